/*
 * Gives typed access to the views of the activity_user_info_more layout: three ConstraintLayout
 * rows, each holding a SwitchButton, three ItemInfoView entries, three divider views and a text
 * view labelled for deleting a friend. It declares no data variables, so it only holds views. Its
 * static inflate and bind helpers fetch the default component and delegate to the overloads that
 * inflate or bind R.layout.activity_user_info_more.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldanix.commonlib.widget.ItemInfoView;
import com.seldanix.commonlib.widget.SwitchButton;
import com.seldanix.finger.R;

/**
 * A concrete subclass assigns each non-null view field once through the constructor.
 */
public abstract class ActivityUserInfoMoreBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layoutBlack;
    @NonNull
    public final ConstraintLayout layoutDisturb;
    @NonNull
    public final ConstraintLayout layoutTop;
    @NonNull
    public final View line;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final SwitchButton sbBlack;
    @NonNull
    public final SwitchButton sbDisturb;
    @NonNull
    public final SwitchButton sbTop;
    @NonNull
    public final TextView tvDeleteFriend;
    @NonNull
    public final ItemInfoView viewClear;
    @NonNull
    public final ItemInfoView viewGroup;
    @NonNull
    public final ItemInfoView viewRemark;
    /**
     * Parameters are taken by position, so a subclass must pass the views in this order.
     */
    protected ActivityUserInfoMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout layoutBlack, ConstraintLayout layoutDisturb, ConstraintLayout layoutTop,
        View line, View line1, View line2, SwitchButton sbBlack, SwitchButton sbDisturb,
        SwitchButton sbTop, TextView tvDeleteFriend, ItemInfoView viewClear, ItemInfoView viewGroup,
        ItemInfoView viewRemark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBlack = layoutBlack;
        this.layoutDisturb = layoutDisturb;
        this.layoutTop = layoutTop;
        this.line = line;
        this.line1 = line1;
        this.line2 = line2;
        this.sbBlack = sbBlack;
        this.sbDisturb = sbDisturb;
        this.sbTop = sbTop;
        this.tvDeleteFriend = tvDeleteFriend;
        this.viewClear = viewClear;
        this.viewGroup = viewGroup;
        this.viewRemark = viewRemark;
    }
    @NonNull
    public static ActivityUserInfoMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is true, the inflated view is also added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUserInfoMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All parent-taking inflate overloads end here and inflate activity_user_info_more.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_info_more, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUserInfoMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUserInfoMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the root gets no parent layout
        // parameters.
        return ViewDataBinding.<ActivityUserInfoMoreBinding>inflateInternal(inflater, R.layout.activity_user_info_more, null, false, component);
    }
    public static ActivityUserInfoMoreBinding bind(@NonNull View view) {
        // Binds a view that was already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUserInfoMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to have been inflated from activity_user_info_more.
        return (ActivityUserInfoMoreBinding)bind(component, view, R.layout.activity_user_info_more);
    }
}
