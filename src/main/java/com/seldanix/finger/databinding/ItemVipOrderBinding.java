/*
 * Exposes the title, order number, money and operate views of the item_vip_order layout, plus the
 * VipOrderBean they show. The factories inflate or wrap this layout, and setItemData passes the
 * bean to the subclass. The subclass also turns the order state into the label of tvOperate.
 * tvOperate therefore carries both a bound label and any listener attached by the code that owns
 * the binding.
 */
package com.seldanix.finger.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldanix.finger.R;
import com.seldanix.finger.bean.vip.VipOrderBean;

/**
 * Binding for R.layout.item_vip_order, one VIP order bound from itemData; tv_operate is a child
 * click view that pays an unpaid order (state 1).
 */
public abstract class ItemVipOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMoney;

  /**
   * Its text is bound from the order state, so text set here directly is overwritten on the next
   * rebind.
   */
  @NonNull
  public final TextView tvOperate;

  /**
   * Receives the order number together with a fixed prefix, which the subclass supplies.
   */
  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected VipOrderBean mItemData;

  /**
   * Parameters follow field names. The subclass takes them from binding indices 3, 4, 2 and 1
   * respectively.
   */
  protected ItemVipOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMoney, TextView tvOperate, TextView tvOrderNo, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMoney = tvMoney;
    this.tvOperate = tvOperate;
    this.tvOrderNo = tvOrderNo;
    this.tvTitle = tvTitle;
  }

  /**
   * Stores the order and schedules a rebind. The views change on the next pass.
   */
  public abstract void setItemData(@Nullable VipOrderBean itemData);

  @Nullable
  public VipOrderBean getItemData() {
    // Null before the first setItemData call, or after null is set.
    return mItemData;
  }

  @NonNull
  public static ItemVipOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates one order row under root. attachToRoot decides whether it is added right away.
    return ViewDataBinding.<ItemVipOrderBinding>inflateInternal(inflater, R.layout.item_vip_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation, so the caller adds the root view itself.
    return ViewDataBinding.<ItemVipOrderBinding>inflateInternal(inflater, R.layout.item_vip_order, null, false, component);
  }

  public static ItemVipOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_vip_order.
    return (ItemVipOrderBinding)bind(component, view, R.layout.item_vip_order);
  }
}
