/*
 * Declares the binding for the item_personal_label layout, whose only data is one label string.
 * Instances come from inflate or bind, and callers then hand the text to setItemData. The concrete
 * subclass writes it to the label view on the next binding pass. The short overloads supply
 * DataBindingUtil's default component, and all paths end in ViewDataBinding with
 * R.layout.item_personal_label.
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

public abstract class ItemPersonalLabelBinding extends ViewDataBinding {
    /**
     * Holds the most recent label text, or null until setItemData is called.
     */
    @Bindable
    protected String mItemData;

    /**
     * There are no public view fields, so construction only forwards to ViewDataBinding.
     */
    protected ItemPersonalLabelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the value and schedule a rebind instead of setting the text directly.
     */
    public abstract void setItemData(@Nullable String itemData);

    @Nullable
    public String getItemData() {
        return mItemData;
    }

    @NonNull
    public static ItemPersonalLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPersonalLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemPersonalLabelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_personal_label, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, passing a null root and attachToRoot false.
     */
    @NonNull
    public static ItemPersonalLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPersonalLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ItemPersonalLabelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_personal_label, null, false, component);
    }

    /**
     * Returns the binding for a view already inflated from item_personal_label.
     */
    public static ItemPersonalLabelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPersonalLabelBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPersonalLabelBinding)bind(component, view, R.layout.item_personal_label);
    }
}
