/*
 * Declares the typed view handles and the bindable StrangerBean variable for
 * R.layout.activity_user_info_tab. It also holds static factories that either inflate that layout
 * or attach to a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). Subclasses supply setInfo and
 * the code that pushes mInfo into the views.
 */
package com.seldanix.finger.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.seldanix.commonlib.widget.CircleImageView;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.comm.StrangerBean;

public abstract class ActivityUserInfoTabBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final View line;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final SlidingScaleTabLayout tabLayout;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final RadiusTextView tvAttention;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The single data variable; the subclass reads it when bindings execute, and it is written
   * through setInfo.
   */
  @Bindable
  protected StrangerBean mInfo;

  /**
   * Each view field is final and assigned once here; the subclass passes the views in, already
   * cast from its slot array.
   */
  protected ActivityUserInfoTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, CircleImageView ivUserAvatar,
      View line, StateView stateView, SlidingScaleTabLayout tabLayout, TextView tvArea,
      RadiusTextView tvAttention, TextView tvUserName, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivUserAvatar = ivUserAvatar;
    this.line = line;
    this.stateView = stateView;
    this.tabLayout = tabLayout;
    this.tvArea = tvArea;
    this.tvAttention = tvAttention;
    this.tvUserName = tvUserName;
    this.viewPager = viewPager;
  }

  /**
   * An implementation must store the value in mInfo and schedule a rebind, or the views keep their
   * old content.
   */
  public abstract void setInfo(@Nullable StrangerBean info);

  @Nullable
  public StrangerBean getInfo() {
    // Returns the last value given to setInfo, or null before any call.
    return mInfo;
  }

  @NonNull
  public static ActivityUserInfoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityUserInfoTabBinding>inflateInternal(inflater, R.layout.activity_user_info_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; no parent is involved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return ViewDataBinding.<ActivityUserInfoTabBinding>inflateInternal(inflater, R.layout.activity_user_info_tab, null, false, component);
  }

  public static ActivityUserInfoTabBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of activity_user_info_tab.
    return (ActivityUserInfoTabBinding)bind(component, view, R.layout.activity_user_info_tab);
  }
}
