/*
 * Offers the transfer-income screen's transfer button, money input and two text views as final
 * fields. Bindings for R.layout.activity_transfer_income are created either by inflating it or by
 * binding an existing root. The shorter overloads insert DataBindingUtil.getDefaultComponent() and
 * forward to deprecated ones that call ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * where the concrete subclass is chosen from the layout id.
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
import android.widget.TextView;

import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_transfer_income, each set once in
 * the constructor.
 */
public abstract class ActivityTransferIncomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final ClearEditText etMoney;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIncome;

  /**
   * Parameters arrive in the order btnTransfer, etMoney, tvDesc, tvIncome. A subclass must pass
   * its views in this order, because tvDesc and tvIncome share the TextView type and a swap would
   * still compile.
   */
  protected ActivityTransferIncomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnTransfer, ClearEditText etMoney, TextView tvDesc,
      TextView tvIncome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTransfer = btnTransfer;
    this.etMoney = etMoney;
    this.tvDesc = tvDesc;
    this.tvIncome = tvIncome;
  }

  @NonNull
  public static ActivityTransferIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. root receives the tree only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTransferIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding typed as this class.
    return ViewDataBinding.<ActivityTransferIncomeBinding>inflateInternal(inflater, R.layout.activity_transfer_income, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTransferIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTransferIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree.
    return ViewDataBinding.<ActivityTransferIncomeBinding>inflateInternal(inflater, R.layout.activity_transfer_income, null, false, component);
  }

  public static ActivityTransferIncomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferIncomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires view to be an activity_transfer_income root for the cast.
    return (ActivityTransferIncomeBinding)bind(component, view, R.layout.activity_transfer_income);
  }
}
