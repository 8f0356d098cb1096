/*
 * Declares the typed handle for R.layout.activity_evaluation_form, which exposes its submit
 * Button, plus static factories. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads. Those hand the layout
 * id to ViewDataBinding.inflateInternal, or to the base bind when the views already exist, and
 * return the result as this type.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_evaluation_form, each set once in
 * the constructor.
 */
public abstract class ActivityEvaluationFormBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  protected ActivityEvaluationFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    // Comes from slot 1 of the array that ActivityEvaluationFormBindingImpl maps, the slot paired
    // with R.id.btn_submit.
    this.btnSubmit = btnSubmit;
  }

  @NonNull
  public static ActivityEvaluationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only takes effect when root is non-null; with a null root the view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEvaluationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEvaluationFormBinding>inflateInternal(inflater, R.layout.activity_evaluation_form, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEvaluationFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEvaluationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEvaluationFormBinding>inflateInternal(inflater, R.layout.activity_evaluation_form, null, false, component);
  }

  public static ActivityEvaluationFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEvaluationFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for view, and the result is cast to this type.
    return (ActivityEvaluationFormBinding)bind(component, view, R.layout.activity_evaluation_form);
  }
}
