/*
 * Declares the typed view holder for the store evaluation item layout. It keeps eight public final
 * view references, set once by the constructor, and static factories that inflate or bind
 * R.layout.item_store_evaluation. Each overload without a component forwards to its deprecated
 * twin with DataBindingUtil.getDefaultComponent(), which calls the base class and casts the
 * result. No data variable is declared here.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.seldanix.commonlib.widget.ninegridview.NineGridView;
import com.seldanix.finger.R;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

public abstract class ItemStoreEvaluationBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final NineGridView nineGirdView;

  @NonNull
  public final RatingBar rbMerchant;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvEvMsg;

  @NonNull
  public final TextView tvEvTime;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvUserName;

  /**
   * Subclasses pass in views already located in the layout; _localFieldCount tells the base class
   * how many observable fields to track.
   */
  protected ItemStoreEvaluationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivAvatar, NineGridView nineGirdView, RatingBar rbMerchant, TextView tv,
      TextView tvEvMsg, TextView tvEvTime, TextView tvReply, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.nineGirdView = nineGirdView;
    this.rbMerchant = rbMerchant;
    this.tv = tv;
    this.tvEvMsg = tvEvMsg;
    this.tvEvTime = tvEvTime;
    this.tvReply = tvReply;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemStoreEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root is only used to
    // build its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoreEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemStoreEvaluationBinding)inflateInternal(inflater, R.layout.item_store_evaluation, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemStoreEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoreEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false means the inflated root gets no layout params from a
    // parent.
    return (ItemStoreEvaluationBinding)inflateInternal(inflater, R.layout.item_store_evaluation, null, false, bindingComponent);
  }

  public static ItemStoreEvaluationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoreEvaluationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes view was inflated from item_store_evaluation.
    return (ItemStoreEvaluationBinding)bind(bindingComponent, view, R.layout.item_store_evaluation);
  }
}
