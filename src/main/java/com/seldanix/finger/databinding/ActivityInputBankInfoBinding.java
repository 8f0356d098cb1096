/*
 * Declares typed handles for the views of the bank-info input layout, plus static factories that
 * create or attach a binding. Every factory ends in either ViewDataBinding.inflateInternal or the
 * base bind with R.layout.activity_input_bank_info. A subclass then hands all eight views to the
 * protected constructor in a single call. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_input_bank_info, each set once in
 * the constructor.
 */
public abstract class ActivityInputBankInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etCredentials;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final TextView tvBankCode;

  @NonNull
  public final TextView tvBankType;

  @NonNull
  public final TextView tvUserProtocol;

  /**
   * Only subclasses call this, passing views already found in the inflated tree. The fields are
   * final, so they cannot be replaced later; a different view tree needs a new binding.
   */
  protected ActivityInputBankInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNextStep, CheckBox cbAgree, EditText etCredentials, EditText etMobile,
      EditText etUserName, TextView tvBankCode, TextView tvBankType, TextView tvUserProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextStep = btnNextStep;
    this.cbAgree = cbAgree;
    this.etCredentials = etCredentials;
    this.etMobile = etMobile;
    this.etUserName = etUserName;
    this.tvBankCode = tvBankCode;
    this.tvBankType = tvBankType;
    this.tvUserProtocol = tvUserProtocol;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated tree is added to root. With false,
   * root only supplies the layout parameters.
   */
  @NonNull
  public static ActivityInputBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInputBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload of this class produces the same view
    // tree.
    return ViewDataBinding.<ActivityInputBankInfoBinding>inflateInternal(inflater, R.layout.activity_input_bank_info, root, attachToRoot, component);
  }

  /**
   * This inflates with no parent, so the XML root's layout parameters are not resolved against a
   * container. Use the three-argument form when the parent is known.
   */
  @NonNull
  public static ActivityInputBankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInputBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInputBankInfoBinding>inflateInternal(inflater, R.layout.activity_input_bank_info, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static ActivityInputBankInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInputBankInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, which is cast here to this class.
    return (ActivityInputBankInfoBinding)bind(component, view, R.layout.activity_input_bank_info);
  }
}
