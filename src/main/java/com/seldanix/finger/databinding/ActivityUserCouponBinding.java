/*
 * Holds typed references to the coupon screen's list, pull-to-refresh container, state view and
 * empty-coupon text. Static factories inflate or bind the activity_user_coupon layout. Each
 * factory without a component argument fetches DataBindingUtil's default component and delegates
 * to its deprecated sibling. That sibling calls ViewDataBinding's inflateInternal or bind with the
 * layout id, and the concrete subclass then fills the final fields through the protected
 * constructor.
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

public abstract class ActivityUserCouponBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final StateView stateView;
    @NonNull
    public final TextView tvNoCoupon;
    /**
     * The fields are assigned once here and are final, so a binding's view references never change
     * after construction. _localFieldCount passes straight to ViewDataBinding unchanged.
     */
    protected ActivityUserCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, SmartRefreshLayout refreshLayout, StateView stateView,
        TextView tvNoCoupon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
        this.tvNoCoupon = tvNoCoupon;
    }
    @NonNull
    public static ActivityUserCouponBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Both non-deprecated inflate overloads supply DataBindingUtil.getDefaultComponent(). A
        // custom component can only be injected through the component-taking overloads.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUserCouponBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityUserCouponBinding>inflateInternal(inflater, R.layout.activity_user_coupon, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUserCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUserCouponBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated tree comes back detached
        // and the caller must add binding.getRoot() to a parent itself.
        return ViewDataBinding.<ActivityUserCouponBinding>inflateInternal(inflater, R.layout.activity_user_coupon, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from the coupon layout instead of inflating a new
     * one, and uses the default component like the inflate overloads.
     */
    public static ActivityUserCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUserCouponBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id given here picks which binding class is built. The result is cast to this
        // type.
        return (ActivityUserCouponBinding)bind(component, view, R.layout.activity_user_coupon);
    }
}
