/*
 * Gives typed access to the views of the activity_user_info layout and carries one data variable,
 * a StrangerBean, for that layout's expressions. A concrete subclass supplies the views through
 * the protected constructor and implements setInfo, while getInfo reads the stored bean back. The
 * inflate and bind helpers resolve the default component first and then delegate to the overload
 * that does the work.
 */
package com.seldanix.finger.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.comm.StrangerBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar infoToolbar;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final View lineBottom;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final StateView stateView;
    @NonNull
    public final RadiusTextView tvAdd;
    @NonNull
    public final RadiusTextView tvAttention;
    @NonNull
    public final RadiusTextView tvGreet;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected StrangerBean mInfo;
    /**
     * Views must arrive in this exact order, and the subclass's slot casts depend on it.
     */
    protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar infoToolbar, ImageView ivLeft, ImageView ivRight, LinearLayout layoutBottom,
        View lineBottom, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
        StateView stateView, RadiusTextView tvAdd, RadiusTextView tvAttention,
        RadiusTextView tvGreet, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoToolbar = infoToolbar;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.layoutBottom = layoutBottom;
        this.lineBottom = lineBottom;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
        this.tvAdd = tvAdd;
        this.tvAttention = tvAttention;
        this.tvGreet = tvGreet;
        this.tvTitle = tvTitle;
    }
    /**
     * Null is accepted. getInfo then returns null.
     */
    public abstract void setInfo(@Nullable StrangerBean info);
    @Nullable
    public StrangerBean getInfo() {
        return mInfo;
    }
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is true, the inflated view is also added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_user_info and returns its binding. Every inflate overload that takes a
        // parent ends here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the root view gets no parent layout parameters.
        return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
    }
    public static ActivityUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to come from activity_user_info.
        return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
    }
}
