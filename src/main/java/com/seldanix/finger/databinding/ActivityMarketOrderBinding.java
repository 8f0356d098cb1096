/*
 * Declares the tab strip and pager handles of the market-order layout, plus the factories that
 * produce a binding for R.layout.activity_market_order. Inflating goes through
 * ViewDataBinding.inflateInternal; binding an existing view goes through the base bind followed by
 * a cast. Component-less overloads pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads that accept one.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_market_order, each set once in the
 * constructor.
 */
public abstract class ActivityMarketOrderBinding extends ViewDataBinding {
  /**
   * The tab strip is a SlidingTabLayout from the com.flyco.tablayout library.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Subclasses pass both views once. The fields are final and cannot be reassigned.
   */
  protected ActivityMarketOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * If attachToRoot is true, root must be non-null for the tree to be added to it.
   */
  @NonNull
  public static ActivityMarketOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMarketOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths of this class use R.layout.activity_market_order, so the views are
    // always of the declared types.
    return ViewDataBinding.<ActivityMarketOrderBinding>inflateInternal(inflater, R.layout.activity_market_order, root, attachToRoot, component);
  }

  /**
   * This passes the default component and inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityMarketOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMarketOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMarketOrderBinding>inflateInternal(inflater, R.layout.activity_market_order, null, false, component);
  }

  /**
   * Binds an existing market-order view tree rather than creating one.
   */
  public static ActivityMarketOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMarketOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast to this class.
    return (ActivityMarketOrderBinding)bind(component, view, R.layout.activity_market_order);
  }
}
