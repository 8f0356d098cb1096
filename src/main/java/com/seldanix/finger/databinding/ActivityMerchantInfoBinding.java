/*
 * Holds one final reference for each view with an id in the activity_merchant_info layout, plus
 * the MerchantDetailBean.DataBean that the layout binds. The static inflate and bind factories
 * pass R.layout.activity_merchant_info to ViewDataBinding and cast the result to this type. A
 * concrete subclass supplies the found views through the protected constructor and implements
 * setBean. Callers obtain an instance from a factory, then hand the merchant data to setBean.
 */
package com.seldanix.finger.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.MerchantDetailBean;
import com.ms.banner.Banner;

public abstract class ActivityMerchantInfoBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Toolbar barSpace;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final View line;

  @NonNull
  public final Toolbar mdBar;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvBill;

  @NonNull
  public final TextView tvBusinessTime;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvPicNum;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Read back by getBean. Only an implementation of setBean writes it, so it reads null until a
   * bean has been set.
   */
  @Bindable
  protected MerchantDetailBean.DataBean mBean;

  /**
   * Copies each located view into its final field. The parameters must keep this order, since
   * several share the ImageView, TextView or Toolbar type and a swap would compile silently.
   */
  protected ActivityMerchantInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Banner banner, Toolbar barSpace, ImageView ivBack, ImageView ivCall,
      ImageView ivFav, ImageView ivPic, ImageView ivShare, ImageView ivStore, View line,
      Toolbar mdBar, RatingBar ratingBar, StateView stateView, SlidingTabLayout tabLayout,
      TextView tvBill, TextView tvBusinessTime, TextView tvCoupon, TextView tvDistance,
      TextView tvLocation, TextView tvMerchantName, TextView tvPicNum, ViewPager viewPager) {
    // Passes on the count of observable fields that the base class must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.banner = banner;
    this.barSpace = barSpace;
    this.ivBack = ivBack;
    this.ivCall = ivCall;
    this.ivFav = ivFav;
    this.ivPic = ivPic;
    this.ivShare = ivShare;
    this.ivStore = ivStore;
    this.line = line;
    this.mdBar = mdBar;
    this.ratingBar = ratingBar;
    this.stateView = stateView;
    this.tabLayout = tabLayout;
    this.tvBill = tvBill;
    this.tvBusinessTime = tvBusinessTime;
    this.tvCoupon = tvCoupon;
    this.tvDistance = tvDistance;
    this.tvLocation = tvLocation;
    this.tvMerchantName = tvMerchantName;
    this.tvPicNum = tvPicNum;
    this.viewPager = viewPager;
  }

  /**
   * Must be supplied by the concrete subclass. Null is allowed by the annotation.
   */
  public abstract void setBean(@Nullable MerchantDetailBean.DataBean Bean);

  @Nullable
  public MerchantDetailBean.DataBean getBean() {
    return mBean;
  }

  /**
   * Inflates activity_merchant_info under root with the default component. With attachToRoot
   * false, root only lends layout parameters, and the caller must attach the returned view.
   */
  @NonNull
  public static ActivityMerchantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityMerchantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMerchantInfoBinding)ViewDataBinding.<ActivityMerchantInfoBinding>inflateInternal(inflater, R.layout.activity_merchant_info, root, attachToRoot, component);
  }
  /**
   * Delegates with a null root and attachToRoot false, so the returned hierarchy is detached.
   */
  @NonNull
  public static ActivityMerchantInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityMerchantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMerchantInfoBinding)ViewDataBinding.<ActivityMerchantInfoBinding>inflateInternal(inflater, R.layout.activity_merchant_info, null, false, component);
  }
  /**
   * Wraps a view already inflated from activity_merchant_info, passing that layout id to the base
   * class with the default component.
   */
  public static ActivityMerchantInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityMerchantInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMerchantInfoBinding)bind(component, view, R.layout.activity_merchant_info);
  }
}
