/*
 * Holds the StateView, SegmentTabLayout and ViewPager of R.layout.activity_user_pending, plus
 * static factories that inflate that layout or attach to a view already inflated from it. Every
 * factory ends in inflateInternal or bind with that layout id. The overloads without a component
 * use DataBindingUtil.getDefaultComponent(). The class declares no data variables.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SegmentTabLayout;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;

public abstract class ActivityUserPendingBinding extends ViewDataBinding {

  @NonNull
  public final StateView stateView;

  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The fields are final and set once; the subclass passes the views in, already cast from its
   * slot array.
   */
  protected ActivityUserPendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateView stateView, SegmentTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateView = stateView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityUserPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityUserPendingBinding>inflateInternal(inflater, R.layout.activity_user_pending, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree.
    return ViewDataBinding.<ActivityUserPendingBinding>inflateInternal(inflater, R.layout.activity_user_pending, null, false, component);
  }

  public static ActivityUserPendingBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserPendingBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of activity_user_pending.
    return (ActivityUserPendingBinding)bind(component, view, R.layout.activity_user_pending);
  }
}
