/*
 * Declares the views and the item variable for the item_offline_package row, which shows one
 * MerchantDetailBean.DataBean.CouponListBean. It also offers the static ways to inflate that
 * layout or bind a view already inflated from it. The subclass receives the four views through the
 * constructor and implements setItemData. getItemData returns the last stored item, or null before
 * one is set.
 */
package com.seldanix.finger.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.MerchantDetailBean;

public abstract class ItemOfflinePackageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivGoodsPic;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvGoodsPrice;
    @NonNull
    public final TextView tvGoodsSale;
    @Bindable
    protected MerchantDetailBean.DataBean.CouponListBean mItemData;

    protected ItemOfflinePackageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivGoodsPic,
            TextView tvGoodsName, TextView tvGoodsPrice, TextView tvGoodsSale) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGoodsPic = ivGoodsPic;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsPrice = tvGoodsPrice;
        this.tvGoodsSale = tvGoodsSale;
    }

    public abstract void setItemData(@Nullable MerchantDetailBean.DataBean.CouponListBean itemData);

    @Nullable
    public MerchantDetailBean.DataBean.CouponListBean getItemData() {
        return mItemData;
    }

    /**
     * Passes the default DataBindingComponent; with attachToRoot false the parent only supplies
     * layout parameters.
     */
    @NonNull
    public static ItemOfflinePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemOfflinePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_offline_package and returns its binding; the cast
        // relies on that layout mapping to this type.
        return ((ItemOfflinePackageBinding)android.databinding.ViewDataBinding.<ItemOfflinePackageBinding>inflateInternal(inflater, R.layout.item_offline_package, root, attachToRoot, component));
    }
    @NonNull
    public static ItemOfflinePackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the root view gets no layout parameters from one.
     */
    @Deprecated
    @NonNull
    public static ItemOfflinePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ItemOfflinePackageBinding)android.databinding.ViewDataBinding.<ItemOfflinePackageBinding>inflateInternal(inflater, R.layout.item_offline_package, null, false, component));
    }
    /**
     * The view must have been inflated from item_offline_package, because the binding is looked up
     * by that layout id.
     */
    public static ItemOfflinePackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemOfflinePackageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOfflinePackageBinding)bind(component, view, R.layout.item_offline_package);
    }
}
