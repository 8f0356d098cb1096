/*
 * Exposes the five views of fragment_fund as public final fields, assigned once by the protected
 * constructor. Static factories inflate the layout or bind a view already inflated from it. The
 * factories without a component argument add DataBindingUtil.getDefaultComponent() and forward to
 * their deprecated counterparts, which give R.layout.fragment_fund to ViewDataBinding.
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
import android.widget.TextView;

import com.ms.banner.Banner;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;

/**
 * Binding for R.layout.fragment_fund: the banner, the two fund amounts and the state view.
 */
public abstract class FragmentFundBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvJz;

  @NonNull
  public final TextView tvYjz;

  /**
   * Parameters follow field order, not slot order: FragmentFundBindingImpl passes bindings[2] as
   * banner and bindings[5] as stateView.
   */
  protected FragmentFundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, StateView stateView, Toolbar toolbar, TextView tvJz, TextView tvYjz) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.stateView = stateView;
    this.toolbar = toolbar;
    this.tvJz = tvJz;
    this.tvYjz = tvYjz;
  }

  @NonNull
  public static FragmentFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFundBinding>inflateInternal(inflater, R.layout.fragment_fund, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFundBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the view is inflated detached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFundBinding>inflateInternal(inflater, R.layout.fragment_fund, null, false, component);
  }

  public static FragmentFundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_fund; ViewDataBinding looks it up by
    // that layout id.
    return (FragmentFundBinding)bind(component, view, R.layout.fragment_fund);
  }
}
