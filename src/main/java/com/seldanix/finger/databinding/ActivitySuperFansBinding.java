/*
 * Exposes the super-fans screen's RecyclerView, SmartRefreshLayout and StateView as final fields.
 * Static factories create a binding for R.layout.activity_super_fans. Each inflate overload
 * without a component supplies DataBindingUtil.getDefaultComponent() and falls through to a
 * deprecated overload, which calls ViewDataBinding.inflateInternal. bind does the same through
 * ViewDataBinding.bind, with a cast to this type.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_super_fans, each set once in the
 * constructor.
 */
public abstract class ActivitySuperFansBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateView stateView;

  /**
   * The subclass has already found and cast the views. This constructor only stores them after the
   * superclass records root and the local field count.
   */
  protected ActivitySuperFansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, StateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
  }

  @NonNull
  public static ActivitySuperFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root receives the inflated tree only when attachToRoot is true. Otherwise it only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuperFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySuperFansBinding>inflateInternal(inflater, R.layout.activity_super_fans, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuperFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuperFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivitySuperFansBinding>inflateInternal(inflater, R.layout.activity_super_fans, null, false, component);
  }

  public static ActivitySuperFansBinding bind(@NonNull View view) {
    // Uses the default component, so it behaves like the deprecated overload given
    // DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuperFansBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_super_fans tree for the cast to succeed.
    return (ActivitySuperFansBinding)bind(component, view, R.layout.activity_super_fans);
  }
}
