/*
 * Declares the typed handle for R.layout.activity_evaluation_merchant, which has ten view fields
 * (a Button, CheckBox, EditText, ImageView, RatingBar, RecyclerView and four TextViews), plus
 * static factories. Overloads without a component supply DataBindingUtil's default and defer to
 * deprecated overloads. Those use the layout id with ViewDataBinding.inflateInternal to inflate,
 * or with the base bind for an existing tree, and cast the result.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_evaluation_merchant, each set once
 * in the constructor.
 */
public abstract class ActivityEvaluationMerchantBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbAnonymous;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivGoodsPic;

  @NonNull
  public final RatingBar rbMerchant;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvResult;

  /**
   * The parameters follow alphabetical order of field name, from btnSubmit to tvResult, and each
   * is stored unchanged. ActivityEvaluationMerchantBindingImpl reads its mapped slots in this same
   * order.
   */
  protected ActivityEvaluationMerchantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, CheckBox cbAnonymous, EditText etContent,
      ImageView ivGoodsPic, RatingBar rbMerchant, RecyclerView recyclerView, TextView tvGoodsName,
      TextView tvGoodsNum, TextView tvGoodsPrice, TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so these assignments are their only writes and must all happen in this
    // constructor.
    this.btnSubmit = btnSubmit;
    this.cbAnonymous = cbAnonymous;
    this.etContent = etContent;
    this.ivGoodsPic = ivGoodsPic;
    this.rbMerchant = rbMerchant;
    this.recyclerView = recyclerView;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNum = tvGoodsNum;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvResult = tvResult;
  }

  @NonNull
  public static ActivityEvaluationMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the four-argument overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEvaluationMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEvaluationMerchantBinding>inflateInternal(inflater, R.layout.activity_evaluation_merchant, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEvaluationMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEvaluationMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<ActivityEvaluationMerchantBinding>inflateInternal(inflater, R.layout.activity_evaluation_merchant, null, false, component);
  }

  public static ActivityEvaluationMerchantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEvaluationMerchantBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build for view, and the result is cast to
    // this type.
    return (ActivityEvaluationMerchantBinding)bind(component, view, R.layout.activity_evaluation_merchant);
  }
}
