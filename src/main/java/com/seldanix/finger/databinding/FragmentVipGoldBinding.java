/*
 * Exposes the five views of the fragment_vip_gold layout plus a GoldInfoBean property, and the
 * ways to obtain a binding for that layout. inflate builds the views and the binding together
 * through ViewDataBinding.inflateInternal, and bind wraps an existing tree. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones. The bean is
 * written only through the abstract setBean, which a subclass implements to store it and schedule
 * the view update; getBean reads the stored field.
 */
package com.seldanix.finger.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.vip.GoldInfoBean;

/**
 * Binding for R.layout.fragment_vip_gold: the user's gold bound from bean, and the state view.
 */
public abstract class FragmentVipGoldBinding extends ViewDataBinding {
  @NonNull
  public final StateView stateView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected GoldInfoBean mBean;

  protected FragmentVipGoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateView stateView, Toolbar toolbar, TextView tvExplain, TextView tvGold, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateView = stateView;
    this.toolbar = toolbar;
    this.tvExplain = tvExplain;
    this.tvGold = tvGold;
    this.tvName = tvName;
  }

  /**
   * Implementations must store the bean in mBean, since getBean returns that field; null is
   * allowed.
   */
  public abstract void setBean(@Nullable GoldInfoBean bean);

  @Nullable
  public GoldInfoBean getBean() {
    return mBean;
  }

  @NonNull
  public static FragmentVipGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVipGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVipGoldBinding>inflateInternal(inflater, R.layout.fragment_vip_gold, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVipGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVipGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVipGoldBinding>inflateInternal(inflater, R.layout.fragment_vip_gold, null, false, component);
  }

  public static FragmentVipGoldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipGoldBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes DataBindingUtil returns this binding type for fragment_vip_gold; view must
    // be the root of that layout.
    return (FragmentVipGoldBinding)bind(component, view, R.layout.fragment_vip_gold);
  }
}
