/*
 * Declares the button, toolbar and image handles of the invite-benefits layout, plus the factories
 * that build or attach a binding for R.layout.activity_invite_benefits. The four-argument inflate
 * and its component-less sibling both end in ViewDataBinding.inflateInternal. bind ends in the
 * base bind and casts the result. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_invite_benefits, each set once in
 * the constructor.
 */
public abstract class ActivityInviteBenefitsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRecommend;

  @NonNull
  public final Toolbar commToolbar;

  @NonNull
  public final ImageView ivShopQrcode;

  /**
   * The three views arrive already found and typed. Each is stored once, and the fields cannot
   * change afterwards.
   */
  protected ActivityInviteBenefitsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRecommend, Toolbar commToolbar, ImageView ivShopQrcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecommend = btnRecommend;
    this.commToolbar = commToolbar;
    this.ivShopQrcode = ivShopQrcode;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater: the tree is added to root only when root is
   * non-null and attachToRoot is true.
   */
  @NonNull
  public static ActivityInviteBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInviteBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteBenefitsBinding>inflateInternal(inflater, R.layout.activity_invite_benefits, root, attachToRoot, component);
  }

  /**
   * Inflating with no parent and no attachment is done so the caller can attach the returned root
   * view later.
   */
  @NonNull
  public static ActivityInviteBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInviteBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteBenefitsBinding>inflateInternal(inflater, R.layout.activity_invite_benefits, null, false, component);
  }

  /**
   * Use this when the layout was inflated elsewhere and only the typed view handles are needed.
   */
  public static ActivityInviteBenefitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null. It goes to the base bind together with the layout id.
   */
  @Deprecated
  public static ActivityInviteBenefitsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInviteBenefitsBinding)bind(component, view, R.layout.activity_invite_benefits);
  }
}
