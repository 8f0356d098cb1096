/*
 * Holds references to the container and the four text views of the item_vip_price layout, with the
 * usual inflate and bind factories. It declares no data variable, so all content is written into
 * the views by the code that owns the binding. A rebind never restores or clears that content.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldanix.finger.R;

/**
 * Binding for R.layout.item_vip_price, one VIP package price, filled by VipPriceAdapter.
 */
public abstract class ItemVipPriceBinding extends ViewDataBinding {
  /**
   * Located by the id info_layout. The subclass supplies it from index 1.
   */
  @NonNull
  public final LinearLayout infoLayout;

  /**
   * None of these text views has a binding expression, so text set on them stays until the owner
   * changes it.
   */
  @NonNull
  public final TextView tvVipInfo;

  @NonNull
  public final TextView tvVipMarketPrice;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvVipPrice;

  /**
   * Parameters follow field names. The subclass fills them from binding indices 1, 5, 4, 2 and 3.
   */
  protected ItemVipPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout infoLayout, TextView tvVipInfo, TextView tvVipMarketPrice, TextView tvVipName,
      TextView tvVipPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoLayout = infoLayout;
    this.tvVipInfo = tvVipInfo;
    this.tvVipMarketPrice = tvVipMarketPrice;
    this.tvVipName = tvVipName;
    this.tvVipPrice = tvVipPrice;
  }

  @NonNull
  public static ItemVipPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates one price item under root. attachToRoot decides whether it is added right away.
    return ViewDataBinding.<ItemVipPriceBinding>inflateInternal(inflater, R.layout.item_vip_price, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation, so the caller adds the root view itself.
    return ViewDataBinding.<ItemVipPriceBinding>inflateInternal(inflater, R.layout.item_vip_price, null, false, component);
  }

  public static ItemVipPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipPriceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_vip_price.
    return (ItemVipPriceBinding)bind(component, view, R.layout.item_vip_price);
  }
}
