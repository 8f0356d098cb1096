/*
 * Activity base that creates a presenter and its view once in onCreate through the subclass
 * factories and attaches the view to the presenter. onDestroy detaches the view again.
 */
package com.seldanix.commonlib.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Activity基类
 *
 */
public abstract class MVPBaseActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity {

    protected P mPresenter;
    private V mView;

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null checks keep any presenter or view already set, so each factory is only called
        // while its field is still null.
        if (mPresenter == null) {
            mPresenter = initPresenter();
        }
        if (mView == null) {
            mView = createView();
        }
        // Attaching needs both objects, so if either factory returns null the view is never
        // attached, while onDestroy still detaches any non-null presenter.
        if (mPresenter != null && mView != null) {
            mPresenter.attachView(mView);
        }
    }

    protected abstract P initPresenter();

    protected abstract V createView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

}
