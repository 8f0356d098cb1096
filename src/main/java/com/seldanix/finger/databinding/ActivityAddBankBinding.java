/*
 * Declares the typed view handles for the activity_add_bank layout and the static entry points
 * that create or attach a binding for it. Each inflate and bind overload without a component
 * forwards to the overload that takes DataBindingUtil's default component. That overload hands the
 * work to ViewDataBinding with the layout id, and ActivityAddBankBindingImpl fills the four view
 * fields.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.finger.R;

public abstract class ActivityAddBankBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ClearEditText etBankNo;

  @NonNull
  public final ImageView ivBank;

  @NonNull
  public final FrameLayout layoutUpload;

  /**
   * The views arrive already resolved, so the fields are final and never reassigned.
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected ActivityAddBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, ClearEditText etBankNo, ImageView ivBank, FrameLayout layoutUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etBankNo = etBankNo;
    this.ivBank = ivBank;
    this.layoutUpload = layoutUpload;
  }

  @NonNull
  public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated root is not added to root, and root only supplies
    // layout parameters, as with LayoutInflater.inflate.
    return ViewDataBinding.<ActivityAddBankBinding>inflateInternal(inflater, R.layout.activity_add_bank, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the inflated root is not attached and gets no layout parameters
    // from a container.
    return ViewDataBinding.<ActivityAddBankBinding>inflateInternal(inflater, R.layout.activity_add_bank, null, false, component);
  }

  public static ActivityAddBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddBankBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for an already inflated view. The
    // cast narrows the general ViewDataBinding result to this type.
    return (ActivityAddBankBinding)bind(component, view, R.layout.activity_add_bank);
  }
}
