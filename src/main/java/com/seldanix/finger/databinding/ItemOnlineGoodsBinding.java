/*
 * Exposes the picture, name and price views of the item_online_goods layout and the static ways to
 * get a binding for it. The layout declares no bindable data, so callers fill these views
 * themselves through the fields. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.item_online_goods and casts the result. The short forms supply DataBindingUtil's
 * default component.
 */
package com.seldanix.finger.databinding;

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

public abstract class ItemOnlineGoodsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivGoodsPic;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvGoodsPrice;

    /**
     * Stores the three views that the subclass finds by id; they are final and are never
     * reassigned.
     */
    protected ItemOnlineGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivGoodsPic, TextView tvGoodsName, TextView tvGoodsPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGoodsPic = ivGoodsPic;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsPrice = tvGoodsPrice;
    }

    /**
     * root supplies the layout parameters, and attachToRoot decides whether the new view is added
     * to it.
     */
    @NonNull
    public static ItemOnlineGoodsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOnlineGoodsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemOnlineGoodsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_online_goods, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, with a null root and no attaching.
     */
    @NonNull
    public static ItemOnlineGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOnlineGoodsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ItemOnlineGoodsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_online_goods, null, false, component);
    }

    /**
     * Returns the binding for a view that was already inflated from item_online_goods.
     */
    public static ItemOnlineGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOnlineGoodsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOnlineGoodsBinding)bind(component, view, R.layout.item_online_goods);
    }
}
