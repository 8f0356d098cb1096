/*
 * Declares the typed binding for a row listing a LookMeBean: an avatar, a name and a time text,
 * plus the bean that drives them. Subclasses implement setItemData, while getItemData returns the
 * stored bean. The static inflate and bind overloads all resolve to the item_look_me layout
 * through ViewDataBinding. The non-deprecated overloads pass DataBindingUtil's default component.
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
import android.widget.TextView;

import com.seldanix.finger.bean.mine.LookMeBean;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

public abstract class ItemLookMeBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;
    @Bindable
    protected LookMeBean mItemData;

    /**
     * The three views arrive in a fixed order, and two share the TextView type, so swapping them
     * would still compile.
     */
    protected ItemLookMeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView ivAvatar, TextView tvName, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }
    /**
     * Implementations must store the bean and request a rebind so that the row picks up the new
     * values.
     */
    public abstract void setItemData(@Nullable LookMeBean itemData);
    @Nullable
    public LookMeBean getItemData() {
        // Null before the first setItemData call or after it has been called with null.
        return mItemData;
    }
    @NonNull
    public static ItemLookMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated row is added to root or only gets its layout
        // parameters from it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLookMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast depends on inflateInternal returning this layout's binding type for
        // item_look_me.
        return (ItemLookMeBinding)ViewDataBinding.inflateInternal(inflater, com.seldanix.finger.R.layout.item_look_me, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLookMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLookMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root means the row root's own XML layout parameters are not applied.
        return (ItemLookMeBinding)ViewDataBinding.inflateInternal(inflater, com.seldanix.finger.R.layout.item_look_me, null, false, bindingComponent);
    }
    public static ItemLookMeBinding bind(@NonNull View view) {
        // Attaches a binding to a view already inflated from item_look_me, such as a recycled
        // item.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLookMeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passing a view from any other layout does not yield this binding type.
        return (ItemLookMeBinding)bind(bindingComponent, view, com.seldanix.finger.R.layout.item_look_me);
    }
}
