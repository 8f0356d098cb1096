/*
 * Declares the typed binding for the liked-user row: an avatar view, a name view and the bindable
 * LikeUserBean that feeds them. A subclass supplies setItemData, and the getter returns whatever
 * was last stored. The static inflate and bind overloads all resolve to the item_dynamic_like_user
 * layout through ViewDataBinding. The non-deprecated ones fill in DataBindingUtil's default
 * component.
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

import com.seldanix.finger.bean.dynamic.LikeUserBean;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

public abstract class ItemDynamicLikeUserBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView head;
    @NonNull
    public final TextView tvName;
    @Bindable
    protected LikeUserBean mItemData;

    /**
     * _localFieldCount is how many observable fields the binding watches; views must be passed in
     * the order the fields below expect.
     */
    protected ItemDynamicLikeUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView head, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.head = head;
        this.tvName = tvName;
    }
    /**
     * Implementations store the bean and then schedule a rebind that refreshes the row's views.
     */
    public abstract void setItemData(@Nullable LikeUserBean itemData);
    @Nullable
    public LikeUserBean getItemData() {
        // Returns null until setItemData has been called, or after it has been called with null.
        return mItemData;
    }
    @NonNull
    public static ItemDynamicLikeUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated row is added to root; otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDynamicLikeUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding for it, and the cast relies
        // on that binding being this type.
        return (ItemDynamicLikeUserBinding)ViewDataBinding.inflateInternal(inflater, com.seldanix.finger.R.layout.item_dynamic_like_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDynamicLikeUserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is neither attached nor measured against one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDynamicLikeUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root, LayoutInflater ignores the layout parameters of the row's root
        // element.
        return (ItemDynamicLikeUserBinding)ViewDataBinding.inflateInternal(inflater, com.seldanix.finger.R.layout.item_dynamic_like_user, null, false, bindingComponent);
    }
    public static ItemDynamicLikeUserBinding bind(@NonNull View view) {
        // Binds a view that was already inflated, for example a recycled item view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDynamicLikeUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from item_dynamic_like_user for the returned binding to match.
        return (ItemDynamicLikeUserBinding)bind(bindingComponent, view, com.seldanix.finger.R.layout.item_dynamic_like_user);
    }
}
