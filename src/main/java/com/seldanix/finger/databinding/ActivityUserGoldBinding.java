/*
 * Holds typed references to the gold screen's list, pull-to-refresh container, state view and
 * empty-gold text. Static factories inflate or bind the activity_user_gold layout. The overloads
 * without a component fetch DataBindingUtil's default component and forward to the deprecated
 * overloads. Those overloads call ViewDataBinding's inflateInternal or bind with the layout id,
 * and the concrete subclass assigns the final fields through the protected constructor.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityUserGoldBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final StateView stateView;
    @NonNull
    public final TextView tvNoGold;
    /**
     * The four views are fixed at construction and cannot be reassigned. _localFieldCount is
     * passed to ViewDataBinding untouched.
     */
    protected ActivityUserGoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, SmartRefreshLayout refreshLayout, StateView stateView,
        TextView tvNoGold) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
        this.tvNoGold = tvNoGold;
    }
    @NonNull
    public static ActivityUserGoldBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Both non-deprecated inflate overloads supply DataBindingUtil.getDefaultComponent(). A
        // different component can only be passed through the deprecated overloads.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUserGoldBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityUserGoldBinding>inflateInternal(inflater, R.layout.activity_user_gold, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUserGoldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUserGoldBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached tree, which the caller must
        // attach itself, for example with setContentView.
        return ViewDataBinding.<ActivityUserGoldBinding>inflateInternal(inflater, R.layout.activity_user_gold, null, false, component);
    }
    /**
     * Wraps a view already inflated from the gold layout instead of inflating again, and uses the
     * default component.
     */
    public static ActivityUserGoldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUserGoldBinding bind(@NonNull View view, @Nullable Object component) {
        // The gold layout id determines which binding is built. The result is cast to this type.
        return (ActivityUserGoldBinding)bind(component, view, R.layout.activity_user_gold);
    }
}
