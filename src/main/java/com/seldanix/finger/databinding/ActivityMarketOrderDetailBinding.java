/*
 * Holds one final reference for each view with an id in the activity_market_order_detail layout,
 * together with the order bean that the layout's expressions read. The static inflate and bind
 * factories pass that layout id to ViewDataBinding and cast the result to this type. The subclass
 * finds the views, hands them to the protected constructor and implements setInfo. Callers inflate
 * or bind first, then pass a MarketOrderDetailBean to setInfo and can read it back with getInfo.
 */
package com.seldanix.finger.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.market.MarketOrderDetailBean;

public abstract class ActivityMarketOrderDetailBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final Button btnContactSeller1;

  @NonNull
  public final Button btnLogistics;

  @NonNull
  public final Button btnReceipt;

  @NonNull
  public final Button btnRefund;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivGoodsPic;

  @NonNull
  public final ImageView ivMarket;

  @NonNull
  public final LinearLayout orderInfoLayout;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvDeliveryWay;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvMarketName;

  @NonNull
  public final TextView tvOrderGold;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTotal;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvReceiverMobile;

  @NonNull
  public final TextView tvReceiverName;

  /**
   * Holds the order last passed to setInfo. The subclass writes it and getInfo returns it
   * unchanged, so it reads null until setInfo is first called and again after setInfo(null).
   */
  @Bindable
  protected MarketOrderDetailBean mInfo;

  /**
   * Stores each view the subclass already located in its matching final field. The argument order
   * must match exactly: many positions share the TextView type, so swapping two of them would
   * still compile but bind text to the wrong view.
   */
  protected ActivityMarketOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomLayout, Button btnContactSeller1, Button btnLogistics, Button btnReceipt,
      Button btnRefund, ImageView ivAddress, ImageView ivGoodsPic, ImageView ivMarket,
      LinearLayout orderInfoLayout, StateView stateView, TextView tv, TextView tv1, TextView tv2,
      TextView tv3, TextView tvDeliveryWay, TextView tvFee, TextView tvGoodsName, TextView tvGoodsNum,
      TextView tvGoodsPrice, TextView tvMarketName, TextView tvOrderGold, TextView tvOrderStatus,
      TextView tvOrderTotal, TextView tvReceiverAddress, TextView tvReceiverMobile,
      TextView tvReceiverName) {
    // _localFieldCount is the number of observable fields the base class must track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnContactSeller1 = btnContactSeller1;
    this.btnLogistics = btnLogistics;
    this.btnReceipt = btnReceipt;
    this.btnRefund = btnRefund;
    this.ivAddress = ivAddress;
    this.ivGoodsPic = ivGoodsPic;
    this.ivMarket = ivMarket;
    this.orderInfoLayout = orderInfoLayout;
    this.stateView = stateView;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvDeliveryWay = tvDeliveryWay;
    this.tvFee = tvFee;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNum = tvGoodsNum;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvMarketName = tvMarketName;
    this.tvOrderGold = tvOrderGold;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTotal = tvOrderTotal;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverMobile = tvReceiverMobile;
    this.tvReceiverName = tvReceiverName;
  }

  /**
   * The subclass stores the bean, marks it dirty and schedules a rebind. Null is accepted, and the
   * views are then bound from default values.
   */
  public abstract void setInfo(@Nullable MarketOrderDetailBean Info);

  @Nullable
  public MarketOrderDetailBean getInfo() {
    return mInfo;
  }

  /**
   * Inflates activity_market_order_detail under root with the default binding component. With
   * attachToRoot false, root only supplies layout parameters, and the caller must add the returned
   * root view itself.
   */
  @NonNull
  public static ActivityMarketOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Variant with an explicit binding component, which is passed on to inflateInternal together
   * with the layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityMarketOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMarketOrderDetailBinding)ViewDataBinding.<ActivityMarketOrderDetailBinding>inflateInternal(inflater, R.layout.activity_market_order_detail, root, attachToRoot, component);
  }
  /**
   * Delegates with a null root and attachToRoot false, so the result is detached and has no parent
   * layout parameters.
   */
  @NonNull
  public static ActivityMarketOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityMarketOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityMarketOrderDetailBinding)ViewDataBinding.<ActivityMarketOrderDetailBinding>inflateInternal(inflater, R.layout.activity_market_order_detail, null, false, component);
  }
  /**
   * Wraps a view already inflated from this layout. The layout id is passed so the base class can
   * build the binding that belongs to that layout.
   */
  public static ActivityMarketOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityMarketOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMarketOrderDetailBinding)bind(component, view, R.layout.activity_market_order_detail);
  }
}
