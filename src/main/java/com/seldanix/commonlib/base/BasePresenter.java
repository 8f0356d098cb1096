/*
 * Holds one view for a presenter: attachView sets it, detachView clears it, and getView returns
 * null in between.
 */
package com.seldanix.commonlib.base;

public abstract class BasePresenter<V extends BaseView> {

    private V mView;


    public V getView() {
        return mView;
    }

    /**
     * 建立依赖
     *
     * @param view view
     */
    public void attachView(V view) {
        this.mView = view;

    }

    /**
     * 解除依赖
     */
    public void detachView() {
        mView = null;
    }

}
