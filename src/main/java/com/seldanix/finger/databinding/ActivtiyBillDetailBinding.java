/*
 * Gives typed access to the views of R.layout.activtiy_bill_detail and holds the bill shown in its
 * header. setBillInfo is implemented by the concrete binding, which stores the value in mBillInfo
 * and schedules a rebind; getBillInfo reads that same field back. The inflate and bind overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the ones that take it, and
 * those hand the layout id to the ViewDataBinding base.
 */
package com.seldanix.finger.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.asset.BillDetailBean;

/**
 * Binding for R.layout.activtiy_bill_detail: the bill header bound from billInfo, the list of
 * detail rows and the state view.
 */
public abstract class ActivtiyBillDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBill;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected BillDetailBean mBillInfo;

  /**
   * Receives the five views found in the inflated tree and stores each in its final field;
   * mBillInfo is not set here.
   */
  protected ActivtiyBillDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBill, RecyclerView recyclerView, StateView stateView, TextView tvMoney,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBill = ivBill;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
  }

  /**
   * Accepts null; the header then shows the fallback values worked out in executeBindings.
   */
  public abstract void setBillInfo(@Nullable BillDetailBean billInfo);

  @Nullable
  public BillDetailBean getBillInfo() {
    return mBillInfo;
  }

  @NonNull
  public static ActivtiyBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivtiyBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivtiyBillDetailBinding>inflateInternal(inflater, R.layout.activtiy_bill_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivtiyBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivtiyBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivtiyBillDetailBinding>inflateInternal(inflater, R.layout.activtiy_bill_detail, null, false, component);
  }

  public static ActivtiyBillDetailBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than building a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivtiyBillDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivtiyBillDetailBinding)bind(component, view, R.layout.activtiy_bill_detail);
  }
}
