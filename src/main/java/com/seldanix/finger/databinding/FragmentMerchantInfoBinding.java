/*
 * Gives callers the merchant-info layout's RecyclerView and six TextViews as public final fields,
 * set once in the protected constructor. Static factories inflate fragment_merchant_info or bind a
 * view already inflated from it. The factories without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which pass the
 * layout id to ViewDataBinding; every route ends in inflateInternal or bind.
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
import android.widget.TextView;

import com.seldanix.finger.R;

/**
 * Binding for R.layout.fragment_merchant_info, the merchant details tab. The fragment looks its
 * views up by id and fills them itself.
 */
public abstract class FragmentMerchantInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBusinessHours;

  @NonNull
  public final TextView tvConsumptionWay;

  @NonNull
  public final TextView tvExtraInfo;

  @NonNull
  public final TextView tvShopArea;

  @NonNull
  public final TextView tvStoreIntro;

  @NonNull
  public final TextView tvStoreRecruitment;

  /**
   * Arguments come in field order, and FragmentMerchantInfoBindingImpl reorders its slots to fit:
   * for example, tvExtraInfo comes from bindings[7] and tvShopArea from bindings[6].
   */
  protected FragmentMerchantInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvBusinessHours, TextView tvConsumptionWay,
      TextView tvExtraInfo, TextView tvShopArea, TextView tvStoreIntro,
      TextView tvStoreRecruitment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvBusinessHours = tvBusinessHours;
    this.tvConsumptionWay = tvConsumptionWay;
    this.tvExtraInfo = tvExtraInfo;
    this.tvShopArea = tvShopArea;
    this.tvStoreIntro = tvStoreIntro;
    this.tvStoreRecruitment = tvStoreRecruitment;
  }

  @NonNull
  public static FragmentMerchantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the view gets root's layout parameters but is not added; with true,
    // it is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMerchantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMerchantInfoBinding>inflateInternal(inflater, R.layout.fragment_merchant_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMerchantInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMerchantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false builds a detached tree.
    return ViewDataBinding.<FragmentMerchantInfoBinding>inflateInternal(inflater, R.layout.fragment_merchant_info, null, false, component);
  }

  public static FragmentMerchantInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMerchantInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to come from fragment_merchant_info for the cast to hold.
    return (FragmentMerchantInfoBinding)bind(component, view, R.layout.fragment_merchant_info);
  }
}
