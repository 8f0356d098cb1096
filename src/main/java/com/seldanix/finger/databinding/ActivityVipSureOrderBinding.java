/*
 * Exposes the seven id'd views of R.layout.activity_vip_sure_order as public final fields and
 * carries one layout variable, a VipGoodsDetailBean kept in mBean. Writes go through the abstract
 * setBean, and getBean returns whatever mBean holds, so an implementation must assign mBean for
 * getBean to see it. Static factories inflate the layout or wrap an existing view, with the
 * non-deprecated ones supplying DataBindingUtil.getDefaultComponent() to the deprecated overloads.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.vip.VipGoodsDetailBean;

/**
 * Holds final references to the id'd views of R.layout.activity_vip_sure_order, each set once in
 * the constructor.
 */
public abstract class ActivityVipSureOrderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  /**
   * Null until setBean assigns it; protected so the subclass can write it directly.
   */
  @Bindable
  protected VipGoodsDetailBean mBean;

  /**
   * Assigns the seven final view fields once; the subclass must pass them in this parameter order.
   */
  protected ActivityVipSureOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressLayout, Button btnSubmit, StateView stateView, TextView tvAdd,
      TextView tvAddress, TextView tvMobile, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLayout = addressLayout;
    this.btnSubmit = btnSubmit;
    this.stateView = stateView;
    this.tvAdd = tvAdd;
    this.tvAddress = tvAddress;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
  }

  /**
   * The bean is nullable, so getBean may return null.
   */
  public abstract void setBean(@Nullable VipGoodsDetailBean Bean);

  @Nullable
  public VipGoodsDetailBean getBean() {
    // Returns the stored reference without any copy or check.
    return mBean;
  }

  @NonNull
  public static ActivityVipSureOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and attachToRoot true also adds the inflated tree under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipSureOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant ends here with R.layout.activity_vip_sure_order as the layout id.
    return ViewDataBinding.<ActivityVipSureOrderBinding>inflateInternal(inflater, R.layout.activity_vip_sure_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipSureOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipSureOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVipSureOrderBinding>inflateInternal(inflater, R.layout.activity_vip_sure_order, null, false, component);
  }

  public static ActivityVipSureOrderBinding bind(@NonNull View view) {
    // Wraps an already inflated tree; the bean still has to be set afterwards.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipSureOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of R.layout.activity_vip_sure_order, since that layout id chooses the
    // binding class that is cast.
    return (ActivityVipSureOrderBinding)bind(component, view, R.layout.activity_vip_sure_order);
  }
}
