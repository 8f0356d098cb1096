/*
 * Exposes the eight views of the frgment_store_evaluation layout, among them layoutLabel, the four
 * TextViews tvAll, tvGood, tvMid and tvBad, and the list with its SmartRefreshLayout, and the ways
 * to obtain a binding for that layout. inflate goes through ViewDataBinding.inflateInternal with
 * this layout id, and bind wraps a tree already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones. Only the protected constructor
 * assigns the final view fields, using the views a concrete subclass has found.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seldanix.finger.R;

/**
 * Binding for R.layout.frgment_store_evaluation: the score filters and the comment list of a
 * merchant.
 */
public abstract class FrgmentStoreEvaluationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvBad;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvMid;

  @NonNull
  public final TextView tvNoData;

  /**
   * The eight views come in the alphabetical order of their field names; a subclass must keep this
   * order, since swapping two TextView arguments still compiles and binds the wrong views.
   */
  protected FrgmentStoreEvaluationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutLabel, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView tvAll, TextView tvBad, TextView tvGood,
      TextView tvMid, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLabel = layoutLabel;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvAll = tvAll;
    this.tvBad = tvBad;
    this.tvGood = tvGood;
    this.tvMid = tvMid;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FrgmentStoreEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only lends layout
    // parameters, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrgmentStoreEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FrgmentStoreEvaluationBinding>inflateInternal(inflater, R.layout.frgment_store_evaluation, root, attachToRoot, component);
  }

  @NonNull
  public static FrgmentStoreEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrgmentStoreEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a detached tree with no parent and nothing attached, so the root's layout parameters
    // are not taken from a container.
    return ViewDataBinding.<FrgmentStoreEvaluationBinding>inflateInternal(inflater, R.layout.frgment_store_evaluation, null, false, component);
  }

  public static FrgmentStoreEvaluationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrgmentStoreEvaluationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FrgmentStoreEvaluationBinding)bind(component, view, R.layout.frgment_store_evaluation);
  }
}
