package com.seldanix.commonlib.base;

/**
 * MVP,Fragment基类
 *
 */
public abstract class MVPFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseFragment {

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
        // Because mPresenter survives onDestroyView, a later init reattaches the same presenter
        // instead of creating a new one.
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
