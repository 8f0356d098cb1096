/*
 * Exposes the buy button plus the picture, name and price views of the item_vip_main_goods layout,
 * together with the VipGoodsBean they display. Instances come from inflate or bind, and
 * setItemData then hands the bean to the subclass, which schedules the view update. The button is
 * held only as a reference: no bound value is written into it, so any click handling is attached
 * by the code that owns the binding.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanix.finger.R;
import com.seldanix.finger.bean.vip.VipGoodsBean;

/**
 * Binding for R.layout.item_vip_main_goods, one goods cell of the VIP page, bound from itemData;
 * btn_buy is a child click view.
 */
public abstract class ItemVipMainGoodsBinding extends ViewDataBinding {
  /**
   * Found by its id rather than by a binding tag, because no expression in the layout targets it.
   */
  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ImageView ivGoodsPic;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @Bindable
  protected VipGoodsBean mItemData;

  /**
   * Parameters follow the field names alphabetically, not layout order. The subclass supplies
   * btnBuy from index 4 and the other views from 1 to 3.
   */
  protected ItemVipMainGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBuy, ImageView ivGoodsPic, TextView tvGoodsName, TextView tvGoodsPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.ivGoodsPic = ivGoodsPic;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
  }

  /**
   * Stores the bean and defers the view writes to the next rebind pass.
   */
  public abstract void setItemData(@Nullable VipGoodsBean itemData);

  @Nullable
  public VipGoodsBean getItemData() {
    // Null until setItemData is first called, or after null is set.
    return mItemData;
  }

  @NonNull
  public static ItemVipMainGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipMainGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the cell and returns its binding. attachToRoot decides whether the root view is
    // added to root right away.
    return ViewDataBinding.<ItemVipMainGoodsBinding>inflateInternal(inflater, R.layout.item_vip_main_goods, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipMainGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipMainGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation, so the caller adds the root view itself.
    return ViewDataBinding.<ItemVipMainGoodsBinding>inflateInternal(inflater, R.layout.item_vip_main_goods, null, false, component);
  }

  public static ItemVipMainGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipMainGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_vip_main_goods.
    return (ItemVipMainGoodsBinding)bind(component, view, R.layout.item_vip_main_goods);
  }
}
