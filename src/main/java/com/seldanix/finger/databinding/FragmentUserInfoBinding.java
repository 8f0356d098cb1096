/*
 * Exposes typed references to the views of the fragment_user_info layout and a nullable
 * StrangerBean that a subclass renders into them. Callers get an instance from the static inflate
 * or bind factories, which all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * that layout id. The concrete class receives the view references through the constructor and
 * implements setBean. The bean lives in the protected mBean field, which getBean reads back.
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

import com.aries.ui.view.radius.RadiusTextView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.comm.StrangerBean;

public abstract class FragmentUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHonor;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RadiusTextView tvAddFriend;

  @NonNull
  public final RadiusTextView tvAttend;

  @NonNull
  public final RadiusTextView tvGreet;

  @NonNull
  public final TextView tvHonorName;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvRegTime;

  @NonNull
  public final TextView tvUserSign;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvZjh;

  /**
   * Written by the subclass's setBean and null until a bean is set; getBean returns it as stored.
   */
  @Bindable
  protected StrangerBean mBean;

  /**
   * Each view argument is stored into its final field without a null check, so the caller must
   * pass views already found in the inflated tree; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected FragmentUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHonor, ImageView ivLevel, ImageView ivVip, RadiusTextView tvAddFriend,
      RadiusTextView tvAttend, RadiusTextView tvGreet, TextView tvHonorName, TextView tvLevelName,
      TextView tvNick, TextView tvRegTime, TextView tvUserSign, TextView tvVipName,
      TextView tvZjh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHonor = ivHonor;
    this.ivLevel = ivLevel;
    this.ivVip = ivVip;
    this.tvAddFriend = tvAddFriend;
    this.tvAttend = tvAttend;
    this.tvGreet = tvGreet;
    this.tvHonorName = tvHonorName;
    this.tvLevelName = tvLevelName;
    this.tvNick = tvNick;
    this.tvRegTime = tvRegTime;
    this.tvUserSign = tvUserSign;
    this.tvVipName = tvVipName;
    this.tvZjh = tvZjh;
  }

  /**
   * The shown implementation stores the bean, marks it dirty and requests a rebind, so views
   * change on the next binding pass rather than at once; null is accepted.
   */
  public abstract void setBean(@Nullable StrangerBean bean);

  @Nullable
  public StrangerBean getBean() {
    return mBean;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, R.layout.fragment_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, R.layout.fragment_user_info, null, false, component);
  }

  public static FragmentUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating; the cast assumes it came from
    // fragment_user_info.
    return (FragmentUserInfoBinding)bind(component, view, R.layout.fragment_user_info);
  }
}
