/*
 * Gives callers typed access to the asset package screen's views, and the static methods that
 * produce a binding for that screen. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_asset_package, and every bind overload
 * ends in ViewDataBinding.bind with the same layout. The concrete object returned is therefore
 * created by the data binding library, not in this class. Overloads without a component argument
 * fill one in from DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_asset_package, each set once in
 * the constructor.
 */
public abstract class ActivityAssetPackageBinding extends ViewDataBinding {
  @NonNull
  public final TextView couponIcon;

  @NonNull
  public final TextView goldIcon;

  @NonNull
  public final TextView incomeIcon;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout layoutBank;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceIcon;

  @NonNull
  public final TextView tvEquity;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvOffer;

  @NonNull
  public final TextView tvPend;

  @NonNull
  public final TextView tvReflect;

  @NonNull
  public final TextView tvTranBalance;

  /**
   * Views arrive in the order of this parameter list, which is alphabetical by field name and not
   * the order of the layout. A subclass must pass them in exactly this order, because each
   * parameter is assigned to the field of the same name.
   */
  protected ActivityAssetPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView couponIcon, TextView goldIcon, TextView incomeIcon, ImageView ivAdd,
      LinearLayout layoutBank, RecyclerView recyclerView, StateView stateView, TextView tvBalance,
      TextView tvBalanceIcon, TextView tvEquity, TextView tvGold, TextView tvIncome,
      TextView tvOffer, TextView tvPend, TextView tvReflect, TextView tvTranBalance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponIcon = couponIcon;
    this.goldIcon = goldIcon;
    this.incomeIcon = incomeIcon;
    this.ivAdd = ivAdd;
    this.layoutBank = layoutBank;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.tvBalance = tvBalance;
    this.tvBalanceIcon = tvBalanceIcon;
    this.tvEquity = tvEquity;
    this.tvGold = tvGold;
    this.tvIncome = tvIncome;
    this.tvOffer = tvOffer;
    this.tvPend = tvPend;
    this.tvReflect = tvReflect;
    this.tvTranBalance = tvTranBalance;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. Otherwise root only supplies
   * layout parameters, and the binding's root view stays unattached.
   */
  @NonNull
  public static ActivityAssetPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that lets the caller pass its own binding component in place of the default
   * one.
   */
  @Deprecated
  @NonNull
  public static ActivityAssetPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAssetPackageBinding>inflateInternal(inflater, R.layout.activity_asset_package, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container, so the root view gets no layout parameters from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static ActivityAssetPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAssetPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, which gives a detached view tree.
    return ViewDataBinding.<ActivityAssetPackageBinding>inflateInternal(inflater, R.layout.activity_asset_package, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated; the view is expected to come from
   * R.layout.activity_asset_package.
   */
  public static ActivityAssetPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAssetPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library produced a binding of this type for the view; a view inflated
    // from another layout will not satisfy it.
    return (ActivityAssetPackageBinding)bind(component, view, R.layout.activity_asset_package);
  }
}
