/*
 * Declares the abstract binding for the user data screen. It exposes the screen's views as public
 * final fields and holds one bindable StrangerBean, mInfo. Subclasses must implement setInfo to
 * store the bean and schedule a rebind. getInfo returns whatever was last stored. Static inflate
 * and bind overloads create or wrap the fragment_user_data layout, using either DataBindingUtil's
 * default component or one passed in.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.comm.StrangerBean;

public abstract class FragmentUserDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHonor;

  @NonNull
  public final ImageView ivMember;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final LinearLayout layoutApply;

  @NonNull
  public final LinearLayout llHonor;

  @NonNull
  public final LinearLayout llMember;

  @NonNull
  public final LinearLayout llShop;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final RadiusTextView tvAgree;

  @NonNull
  public final TextView tvEmotional;

  @NonNull
  public final RadiusTextView tvGreet;

  @NonNull
  public final TextView tvHometown;

  @NonNull
  public final TextView tvHonorName;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final RadiusTextView tvRefund;

  @NonNull
  public final TextView tvRegTime;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvZjh;

  @Bindable
  protected StrangerBean mInfo;

  /**
   * The parameters follow a fixed order, and the subclass passes views from its bindings slots in
   * that order. Several of them share the TextView type, so a swap would not fail at runtime.
   */
  protected FragmentUserDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHonor, ImageView ivMember, ImageView ivShop, LinearLayout layoutApply,
      LinearLayout llHonor, LinearLayout llMember, LinearLayout llShop, TextView tv, TextView tv1,
      RadiusTextView tvAgree, TextView tvEmotional, RadiusTextView tvGreet, TextView tvHometown,
      TextView tvHonorName, TextView tvMemberName, RadiusTextView tvRefund, TextView tvRegTime,
      TextView tvShopName, TextView tvSign, TextView tvZjh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHonor = ivHonor;
    this.ivMember = ivMember;
    this.ivShop = ivShop;
    this.layoutApply = layoutApply;
    this.llHonor = llHonor;
    this.llMember = llMember;
    this.llShop = llShop;
    this.tv = tv;
    this.tv1 = tv1;
    this.tvAgree = tvAgree;
    this.tvEmotional = tvEmotional;
    this.tvGreet = tvGreet;
    this.tvHometown = tvHometown;
    this.tvHonorName = tvHonorName;
    this.tvMemberName = tvMemberName;
    this.tvRefund = tvRefund;
    this.tvRegTime = tvRegTime;
    this.tvShopName = tvShopName;
    this.tvSign = tvSign;
    this.tvZjh = tvZjh;
  }

  /**
   * The concrete binding must store the bean in mInfo and schedule a rebind. Null is allowed.
   */
  public abstract void setInfo(@Nullable StrangerBean info);

  @Nullable
  public StrangerBean getInfo() {
    return mInfo;
  }

  @NonNull
  public static FragmentUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false gives a detached root, which the caller attaches.
    return ViewDataBinding.<FragmentUserDataBinding>inflateInternal(inflater, R.layout.fragment_user_data, null, false, component);
  }

  @NonNull
  public static FragmentUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // All inflate overloads end here, with the fragment_user_data layout fixed.
    return ViewDataBinding.<FragmentUserDataBinding>inflateInternal(inflater, R.layout.fragment_user_data, parent, attachToParent, component);
  }

  public static FragmentUserDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated from this layout and narrows the general binding that
    // ViewDataBinding.bind returns.
    return (FragmentUserDataBinding)bind(component, view, R.layout.fragment_user_data);
  }
}
