package com.seldanix.commonlib.base;

/**
 * MVP的懒加载Fragment
 *
 */
public abstract class MVPLazyFragment<V extends BaseView, P extends BasePresenter<V>> extends LazyLoadFragment {

    protected P mPresenter;
    protected V mView;

    @Override
    protected void init() {
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        if (mView == null) {
            mView = createView();
        }
        // Same create-once and attach rule as MVPFragment: a recreated view reattaches the
        // existing presenter.
        if (mPresenter != null && mView != null) {
            mPresenter.attachView(mView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches when the fragment goes away; the presenter stays attached while only the view
        // is recreated.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract P createPresenter();

    protected abstract V createView();
}
