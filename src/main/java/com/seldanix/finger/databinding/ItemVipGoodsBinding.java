/*
 * Exposes the picture, name and price views of the item_vip_goods layout and holds the
 * VipGoodsBean shown in them. Callers obtain an instance through inflate or bind, then hand the
 * bean to setItemData. The subclass marks the bean dirty and schedules a rebind that writes its
 * fields into the three views. getItemData returns whatever was last set, including null.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanix.finger.R;
import com.seldanix.finger.bean.vip.VipGoodsBean;

/**
 * Binding for R.layout.item_vip_goods, one goods row of the VIP goods list, bound from itemData.
 */
public abstract class ItemVipGoodsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGoodsPic;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @Bindable
  protected VipGoodsBean mItemData;

  protected ItemVipGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGoodsPic, TextView tvGoodsName, TextView tvGoodsPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGoodsPic = ivGoodsPic;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
  }

  /**
   * Implementations store the bean, mark it dirty and request a rebind. The views change on the
   * next rebind pass, not during this call, unless executePendingBindings is called.
   */
  public abstract void setItemData(@Nullable VipGoodsBean itemData);

  @Nullable
  public VipGoodsBean getItemData() {
    // Returns null before the first setItemData call, or after null was set.
    return mItemData;
  }

  @NonNull
  public static ItemVipGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_vip_goods under root. With attachToRoot false, root only supplies layout
    // params, as is usual when creating a list row.
    return ViewDataBinding.<ItemVipGoodsBinding>inflateInternal(inflater, R.layout.item_vip_goods, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, callers attach the returned root themselves.
    return ViewDataBinding.<ItemVipGoodsBinding>inflateInternal(inflater, R.layout.item_vip_goods, null, false, component);
  }

  public static ItemVipGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated row. The cast assumes the view came from item_vip_goods.
    return (ItemVipGoodsBinding)bind(component, view, R.layout.item_vip_goods);
  }
}
