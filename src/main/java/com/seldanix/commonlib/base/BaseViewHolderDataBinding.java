/*
 * Adapter view holder that also binds a data-binding object to its item view when it is
 * constructed, and exposes that object through getBinding.
 */
package com.seldanix.commonlib.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 基类的mBinding
 *
 */
public class BaseViewHolderDataBinding<T extends ViewDataBinding> extends BaseViewHolder {

    private T binding;

    public BaseViewHolderDataBinding(View view) {
        super(view);
        // Any exception from binding is dropped and binding stays null, so getBinding can return
        // null.
        try {
            binding = DataBindingUtil.bind(view);
        } catch (Exception e) {

        }

    }

    public T getBinding() {
        return binding;
    }
}
