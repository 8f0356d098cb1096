/*
 * Base binding for the activity_my_fans layout. It exposes the layout's recycler view, smart
 * refresh layout and state view as public final fields and has no bindable variables. The static
 * inflate methods build the layout, and bind attaches to an existing view; each returns this type.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ActivityMyFansBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.seldanix.commonlib.widget.StateView stateView;

    /**
     * Fields are set in the same order as the parameters, and the subclass constructor must pass
     * its casts in that order.
     */
    protected ActivityMyFansBinding(Object _bindingComponent, View _root, int _localFieldCount, android.support.v7.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, com.seldanix.commonlib.widget.StateView stateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
    }
    @NonNull
    public static ActivityMyFansBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Default-component shortcut for the form that takes a parent and an attach flag.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMyFansBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityMyFansBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.seldanix.finger.R.layout.activity_my_fans, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyFansBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMyFansBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and false: the root is returned unattached, with no parent layout params.
        return (ActivityMyFansBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.seldanix.finger.R.layout.activity_my_fans, null, false, bindingComponent);
    }
    public static ActivityMyFansBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMyFansBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Expects a view already inflated from activity_my_fans and casts the binding to this
        // type.
        return (ActivityMyFansBinding)bind(bindingComponent, view, com.seldanix.finger.R.layout.activity_my_fans);
    }
}
