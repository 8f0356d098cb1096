/*
 * Gives typed access to the balance withdrawal screen's six id'd views, and the static methods
 * that produce a binding for them. Inflate overloads end in ViewDataBinding.inflateInternal, and
 * bind overloads end in ViewDataBinding.bind, both with R.layout.activity_balance_withdrawal.
 * Overloads lacking a component take DataBindingUtil.getDefaultComponent().
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_balance_withdrawal, each set once
 * in the constructor.
 */
public abstract class ActivityBalanceWithdrawalBinding extends ViewDataBinding {
  @NonNull
  public final Button btnWithdrawal;

  /**
   * Typed as ClearEditText, so the layout's et_money element must be that widget class. Otherwise
   * the cast in the subclass constructor fails when the binding is created.
   */
  @NonNull
  public final ClearEditText etMoney;

  @NonNull
  public final ImageView ivBank;

  @NonNull
  public final TextView tvAddBank;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvMoney;

  /**
   * The six views must be supplied in this parameter order; each one is assigned to the field of
   * the same name.
   */
  protected ActivityBalanceWithdrawalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnWithdrawal, ClearEditText etMoney, ImageView ivBank,
      TextView tvAddBank, TextView tvBank, TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWithdrawal = btnWithdrawal;
    this.etMoney = etMoney;
    this.ivBank = ivBank;
    this.tvAddBank = tvAddBank;
    this.tvBank = tvBank;
    this.tvMoney = tvMoney;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the inflated tree is left
   * unattached.
   */
  @NonNull
  public static ActivityBalanceWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit binding component in place of the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityBalanceWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBalanceWithdrawalBinding>inflateInternal(inflater, R.layout.activity_balance_withdrawal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBalanceWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBalanceWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached tree with no container layout
    // parameters.
    return ViewDataBinding.<ActivityBalanceWithdrawalBinding>inflateInternal(inflater, R.layout.activity_balance_withdrawal, null, false, component);
  }

  public static ActivityBalanceWithdrawalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from R.layout.activity_balance_withdrawal.
   */
  @Deprecated
  public static ActivityBalanceWithdrawalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBalanceWithdrawalBinding)bind(component, view, R.layout.activity_balance_withdrawal);
  }
}
