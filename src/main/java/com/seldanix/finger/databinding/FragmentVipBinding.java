/*
 * Holds typed references to the views of the fragment_vip layout, among them a toolbar, a refresh
 * container, two RecyclerViews, a StateView and a buy button, and provides static factories that
 * inflate or bind that layout. There is no bindable variable, so callers fill these views directly
 * through the public fields. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_vip, and the variants without a component use
 * DataBindingUtil's default.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentVipBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageView ivBigVip;

  @NonNull
  public final ImageView ivMember;

  @NonNull
  public final ImageView ivPlaceIcon;

  @NonNull
  public final ImageView ivSmallVip;

  @NonNull
  public final ImageView ivVipHead;

  /**
   * line and line1 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  /**
   * Typed as SmartRefreshLayout, so its refresh API is reachable without casting.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This class assigns no adapter or layout manager to rvGoods or rvVipPrice.
   */
  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvVipPrice;

  /**
   * StateView comes from com.seldanix.commonlib.widget.
   */
  @NonNull
  public final StateView stateView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvVipInfo;

  @NonNull
  public final TextView tvVipMarket;

  @NonNull
  public final TextView tvVipMore;

  @NonNull
  public final TextView tvVipNick;

  @NonNull
  public final TextView tvVipTime;

  /**
   * Twenty-two views arrive in the same order as the fields and are stored without null checks, so
   * the caller must pass them already located in the inflated tree.
   */
  protected FragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBuy, ConstraintLayout clTop, LinearLayout iconLayout, ImageView ivBigVip,
      ImageView ivMember, ImageView ivPlaceIcon, ImageView ivSmallVip, ImageView ivVipHead,
      View line, View line1, SmartRefreshLayout refreshLayout, RecyclerView rvGoods,
      RecyclerView rvVipPrice, StateView stateView, Toolbar toolbar, TextView tv,
      TextView tvMemberName, TextView tvVipInfo, TextView tvVipMarket, TextView tvVipMore,
      TextView tvVipNick, TextView tvVipTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.clTop = clTop;
    this.iconLayout = iconLayout;
    this.ivBigVip = ivBigVip;
    this.ivMember = ivMember;
    this.ivPlaceIcon = ivPlaceIcon;
    this.ivSmallVip = ivSmallVip;
    this.ivVipHead = ivVipHead;
    this.line = line;
    this.line1 = line1;
    this.refreshLayout = refreshLayout;
    this.rvGoods = rvGoods;
    this.rvVipPrice = rvVipPrice;
    this.stateView = stateView;
    this.toolbar = toolbar;
    this.tv = tv;
    this.tvMemberName = tvMemberName;
    this.tvVipInfo = tvVipInfo;
    this.tvVipMarket = tvVipMarket;
    this.tvVipMore = tvVipMore;
    this.tvVipNick = tvVipNick;
    this.tvVipTime = tvVipTime;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, and the returned binding still
    // refers to the views of the inflated layout.
    return ViewDataBinding.<FragmentVipBinding>inflateInternal(inflater, R.layout.fragment_vip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<FragmentVipBinding>inflateInternal(inflater, R.layout.fragment_vip, null, false, component);
  }

  public static FragmentVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes it was inflated from fragment_vip.
    return (FragmentVipBinding)bind(component, view, R.layout.fragment_vip);
  }
}
