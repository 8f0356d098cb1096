/*
 * Declares handles for the shipping-address layout: an empty-state container, a RecyclerView list
 * and a StateView. It also provides the factories for R.layout.activity_my_ship_address. Inflation
 * goes through ViewDataBinding.inflateInternal; attaching to an existing tree goes through the
 * base bind plus a cast. Overloads without a component pass DataBindingUtil.getDefaultComponent()
 * on to the deprecated overloads.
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
import android.widget.LinearLayout;

import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_my_ship_address, each set once in
 * the constructor.
 */
public abstract class ActivityMyShipAddressBinding extends ViewDataBinding {
  /**
   * This is a LinearLayout that is separate from the list.
   */
  @NonNull
  public final LinearLayout layoutNoAddress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * StateView comes from the com.seldanix.commonlib.widget package.
   */
  @NonNull
  public final StateView stateView;

  /**
   * Each view is assigned exactly once. Because the fields are final, a subclass must supply all
   * three here.
   */
  protected ActivityMyShipAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutNoAddress, RecyclerView recyclerView, StateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNoAddress = layoutNoAddress;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
  }

  /**
   * The tree is added to root only if root is non-null and attachToRoot is true.
   */
  @NonNull
  public static ActivityMyShipAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyShipAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every overload yields the same three views.
    return ViewDataBinding.<ActivityMyShipAddressBinding>inflateInternal(inflater, R.layout.activity_my_ship_address, root, attachToRoot, component);
  }

  /**
   * This inflates without a parent, so the caller attaches the root view itself.
   */
  @NonNull
  public static ActivityMyShipAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyShipAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyShipAddressBinding>inflateInternal(inflater, R.layout.activity_my_ship_address, null, false, component);
  }

  /**
   * Binds a view tree that is already inflated.
   */
  public static ActivityMyShipAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyShipAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The base binding is cast to this class before it is returned.
    return (ActivityMyShipAddressBinding)bind(component, view, R.layout.activity_my_ship_address);
  }
}
