/*
 * Gives typed access to the six controls of R.layout.activtiy_business_meet: four text inputs, one
 * text view and the submit button. Each inflate or bind overload without a component argument
 * forwards DataBindingUtil.getDefaultComponent() to the one that takes it, and that overload
 * passes the layout id to the ViewDataBinding base. The fields are final, so each reference stays
 * fixed for the life of the binding.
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
import android.widget.EditText;
import android.widget.TextView;

import com.seldanix.finger.R;

/**
 * Binding for R.layout.activtiy_business_meet, the business meeting form. It declares no
 * variables: the screen reads the inputs and sets the investment text itself.
 */
public abstract class ActivtiyBusinessMeetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTopic;

  @NonNull
  public final EditText etUserMobile;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final TextView tvInvestment;

  /**
   * Receives the controls already found in the inflated tree. _localFieldCount goes to the base as
   * the number of observed fields.
   */
  protected ActivtiyBusinessMeetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText etContent, EditText etTopic, EditText etUserMobile,
      EditText etUserName, TextView tvInvestment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.etTopic = etTopic;
    this.etUserMobile = etUserMobile;
    this.etUserName = etUserName;
    this.tvInvestment = tvInvestment;
  }

  @NonNull
  public static ActivtiyBusinessMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the form is added to root; with false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivtiyBusinessMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivtiyBusinessMeetBinding>inflateInternal(inflater, R.layout.activtiy_business_meet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivtiyBusinessMeetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivtiyBusinessMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivtiyBusinessMeetBinding>inflateInternal(inflater, R.layout.activtiy_business_meet, null, false, component);
  }

  public static ActivtiyBusinessMeetBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivtiyBusinessMeetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivtiyBusinessMeetBinding)bind(component, view, R.layout.activtiy_business_meet);
  }
}
