/*
 * Base binding for the activity_my_dynamic_detail layout. It exposes the layout's toolbar, three
 * image views, a circular avatar, a recycler view, a refresh layout, a state view and a title text
 * as public final fields. It declares no bindable variables, so callers get only direct access to
 * the views. The static inflate and bind methods return an instance typed as this class.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ActivityMyDynamicDetailBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.support.v7.widget.Toolbar infoToolbar;
    @NonNull
    public final android.widget.ImageView ivLeft;
    @NonNull
    public final android.widget.ImageView ivMyBg;
    @NonNull
    public final android.widget.ImageView ivRight;
    @NonNull
    public final com.seldanix.commonlib.widget.CircleImageView ivUserAvatar;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.seldanix.commonlib.widget.StateView stateView;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Each view is stored as passed; the parameter order must match the casts in the subclass
     * constructor, or views land in the wrong fields.
     */
    protected ActivityMyDynamicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.support.v7.widget.Toolbar infoToolbar, android.widget.ImageView ivLeft, android.widget.ImageView ivMyBg, android.widget.ImageView ivRight, com.seldanix.commonlib.widget.CircleImageView ivUserAvatar, android.support.v7.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, com.seldanix.commonlib.widget.StateView stateView, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoToolbar = infoToolbar;
        this.ivLeft = ivLeft;
        this.ivMyBg = ivMyBg;
        this.ivRight = ivRight;
        this.ivUserAvatar = ivUserAvatar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
        this.tvTitle = tvTitle;
    }
    /**
     * Delegates to the four-argument form with DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityMyDynamicDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMyDynamicDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout with the given parent and attach flag and returns
        // the binding, which is cast here to this type.
        return (ActivityMyDynamicDetailBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.seldanix.finger.R.layout.activity_my_dynamic_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyDynamicDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMyDynamicDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the result is detached and its root gets no parent
        // layout params.
        return (ActivityMyDynamicDetailBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.seldanix.finger.R.layout.activity_my_dynamic_detail, null, false, bindingComponent);
    }
    public static ActivityMyDynamicDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMyDynamicDetailBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Attaches to a view that already holds this layout instead of inflating a new one.
        return (ActivityMyDynamicDetailBinding)bind(bindingComponent, view, com.seldanix.finger.R.layout.activity_my_dynamic_detail);
    }
}
