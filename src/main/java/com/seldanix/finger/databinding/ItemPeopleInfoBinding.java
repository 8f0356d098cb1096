/*
 * Declares the binding for the item_people_info layout, whose only data is one string. Callers get
 * an instance through inflate or bind and then pass the text to setItemData. The concrete subclass
 * shows that text on the layout's label view. Overloads without a component use DataBindingUtil's
 * default, and every path ends in ViewDataBinding for R.layout.item_people_info.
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

import com.seldanix.finger.R;

public abstract class ItemPeopleInfoBinding extends ViewDataBinding {
    /**
     * Last string passed to setItemData, or null until one is set.
     */
    @Bindable
    protected String mItemData;

    /**
     * No view fields are exposed, so the constructor only forwards to ViewDataBinding.
     */
    protected ItemPeopleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations record the value and request a rebind; the label updates on the next pass,
     * not within this call.
     */
    public abstract void setItemData(@Nullable String itemData);

    @Nullable
    public String getItemData() {
        return mItemData;
    }

    @NonNull
    public static ItemPeopleInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPeopleInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemPeopleInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_people_info, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, using a null root and attachToRoot false.
     */
    @NonNull
    public static ItemPeopleInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPeopleInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ItemPeopleInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_people_info, null, false, component);
    }

    public static ItemPeopleInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPeopleInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPeopleInfoBinding)bind(component, view, R.layout.item_people_info);
    }
}
