/*
 * Base type for the message detail screen's binding. It holds four views from the
 * activity_msg_detail layout as public final fields, plus a bindable UserMsgDetailBean. Static
 * factories either inflate that layout or attach to an existing view. Subclasses supply setBean
 * and copy the bean's values into the views.
 */
package com.seldanix.finger.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ActivityMsgDetailBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.view.View line;
    @NonNull
    public final com.seldanix.commonlib.widget.StateView stateView;
    @NonNull
    public final android.widget.TextView tvMsgTime;
    @NonNull
    public final android.widget.TextView tvMsgTitle;
    @Bindable
    protected com.seldanix.finger.bean.mine.UserMsgDetailBean mBean;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged; the four views are stored exactly as
     * passed.
     */
    protected ActivityMsgDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View line, com.seldanix.commonlib.widget.StateView stateView, android.widget.TextView tvMsgTime, android.widget.TextView tvMsgTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.stateView = stateView;
        this.tvMsgTime = tvMsgTime;
        this.tvMsgTitle = tvMsgTitle;
    }
    public abstract void setBean(@Nullable com.seldanix.finger.bean.mine.UserMsgDetailBean Bean);
    @Nullable
    public com.seldanix.finger.bean.mine.UserMsgDetailBean getBean() {
        return mBean;
    }
    /**
     * Uses DataBindingUtil's default component; when attachToRoot is true, the inflated layout is
     * added to root.
     */
    @NonNull
    public static ActivityMsgDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMsgDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityMsgDetailBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.seldanix.finger.R.layout.activity_msg_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMsgDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMsgDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and without attaching, so the root view gets no layout
        // params from a parent.
        return (ActivityMsgDetailBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.seldanix.finger.R.layout.activity_msg_detail, null, false, bindingComponent);
    }
    public static ActivityMsgDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMsgDetailBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view against the activity_msg_detail layout id and casts the
        // result to this type.
        return (ActivityMsgDetailBinding)bind(bindingComponent, view, com.seldanix.finger.R.layout.activity_msg_detail);
    }
}
