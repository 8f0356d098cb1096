/*
 * Exposes the Button, RecyclerView and StateView of R.layout.activity_vip_goods_detail as public
 * final fields. Static factories create an instance by inflating that layout or by wrapping an
 * existing view tree. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call ViewDataBinding with
 * the layout id. As the class is abstract, the fields are filled only when a subclass calls the
 * protected constructor.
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
import android.widget.Button;

import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_vip_goods_detail, each set once in
 * the constructor.
 */
public abstract class ActivityVipGoodsDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBuyNow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateView stateView;

  /**
   * Assigns the final fields once; a subclass must pass btnBuyNow, recyclerView and stateView in
   * this order.
   */
  protected ActivityVipGoodsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBuyNow, RecyclerView recyclerView, StateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuyNow = btnBuyNow;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
  }

  @NonNull
  public static ActivityVipGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params, and attachToRoot true also adds the inflated tree under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant ends here with the fixed id R.layout.activity_vip_goods_detail.
    return ViewDataBinding.<ActivityVipGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_vip_goods_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null root and attachToRoot false, so the result is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVipGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_vip_goods_detail, null, false, component);
  }

  public static ActivityVipGoodsDetailBinding bind(@NonNull View view) {
    // Wraps views that were already inflated rather than creating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipGoodsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of R.layout.activity_vip_goods_detail; the layout id decides
    // which binding class is returned and cast.
    return (ActivityVipGoodsDetailBinding)bind(component, view, R.layout.activity_vip_goods_detail);
  }
}
