/*
 * Hands callers a Button, a Toolbar, a RecyclerView and four TextViews of fragment_mobile_recharge
 * as public final fields, set once by the protected constructor. Static factories either inflate
 * the layout or bind a view already inflated from it. Those without a component argument add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which pass
 * R.layout.fragment_mobile_recharge to ViewDataBinding.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.seldanix.finger.R;

/**
 * Binding for R.layout.fragment_mobile_recharge: the phone number, the amount grid and the
 * recharge, customer service and feedback actions.
 */
public abstract class FragmentMobileRechargeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final Toolbar rechargeTool;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvRechargeMoney;

  /**
   * Parameters are in field order, which differs from slot order:
   * FragmentMobileRechargeBindingImpl passes bindings[5] as btnRecharge and bindings[1] as
   * rechargeTool.
   */
  protected FragmentMobileRechargeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRecharge, Toolbar rechargeTool, RecyclerView recyclerView,
      TextView tvCustomer, TextView tvFeedback, TextView tvMobile, TextView tvRechargeMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecharge = btnRecharge;
    this.rechargeTool = rechargeTool;
    this.recyclerView = recyclerView;
    this.tvCustomer = tvCustomer;
    this.tvFeedback = tvFeedback;
    this.tvMobile = tvMobile;
    this.tvRechargeMoney = tvRechargeMoney;
  }

  @NonNull
  public static FragmentMobileRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Here root gives layout parameters, and the view is added to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMobileRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMobileRechargeBinding>inflateInternal(inflater, R.layout.fragment_mobile_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMobileRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMobileRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root means no parent layout parameters are applied.
    return ViewDataBinding.<FragmentMobileRechargeBinding>inflateInternal(inflater, R.layout.fragment_mobile_recharge, null, false, component);
  }

  public static FragmentMobileRechargeBinding bind(@NonNull View view) {
    // Binds a view inflated earlier, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMobileRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view must have been inflated from fragment_mobile_recharge.
    return (FragmentMobileRechargeBinding)bind(component, view, R.layout.fragment_mobile_recharge);
  }
}
