/*
 * Gives typed access to the single image view of the item_vip_detail_img layout, and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. Each factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. When no
 * component is given, the default binding component is used.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seldanix.finger.R;

/**
 * Binding for R.layout.item_vip_detail_img, one picture of a VIP goods detail.
 */
public abstract class ItemVipDetailImgBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned, so callers can load a picture into it
   * directly after inflating.
   */
  @NonNull
  public final ImageView iv;

  protected ItemVipDetailImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
  }

  @NonNull
  public static ItemVipDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component, which is whatever DataBindingUtil.setDefaultComponent
    // last stored. It may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVipDetailImgBinding>inflateInternal(inflater, R.layout.item_vip_detail_img, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipDetailImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so callers must add the returned root view
    // themselves.
    return ViewDataBinding.<ItemVipDetailImgBinding>inflateInternal(inflater, R.layout.item_vip_detail_img, null, false, component);
  }

  public static ItemVipDetailImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipDetailImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_vip_detail_img.
    return (ItemVipDetailImgBinding)bind(component, view, R.layout.item_vip_detail_img);
  }
}
