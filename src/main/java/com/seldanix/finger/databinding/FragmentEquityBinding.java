/*
 * Holds the three views of fragment_equity as public final fields, set once by the protected
 * constructor. Static factories either inflate the layout or wrap a view already inflated from it.
 * Each factory without a component argument supplies DataBindingUtil.getDefaultComponent() and
 * delegates to its deprecated twin, which passes R.layout.fragment_equity to ViewDataBinding.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.seldanix.finger.R;

/**
 * Binding for R.layout.fragment_equity: the equity grid and the open button.
 */
public abstract class FragmentEquityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOpen;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views arrive in field order (btnOpen, recyclerView, toolbar), so FragmentEquityBindingImpl
   * must take each one from the right slot of its bindings array.
   */
  protected FragmentEquityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOpen, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpen = btnOpen;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Here root only supplies layout parameters, unless attachToRoot is true; in that case the
    // inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEquityBinding>inflateInternal(inflater, R.layout.fragment_equity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEquityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout parameters and is not
    // attached.
    return ViewDataBinding.<FragmentEquityBinding>inflateInternal(inflater, R.layout.fragment_equity, null, false, component);
  }

  public static FragmentEquityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEquityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_equity, since the result is cast to this
    // type.
    return (FragmentEquityBinding)bind(component, view, R.layout.fragment_equity);
  }
}
