/*
 * Gives typed access to the two views of the fragment_offline_package layout, and the ways to
 * obtain a binding for it. The inflate overloads build the view tree and its binding together
 * through ViewDataBinding.inflateInternal. The bind overloads wrap a tree that is already
 * inflated. Each overload without a component passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin. A concrete subclass hands the views it found to the protected constructor,
 * which keeps them in final fields.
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
import android.widget.TextView;

import com.seldanix.finger.R;

/**
 * Binding for R.layout.fragment_offline_package, the coupon list of a merchant.
 */
public abstract class FragmentOfflinePackageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoData;

  /**
   * The views must arrive in this parameter order; _localFieldCount goes to ViewDataBinding
   * unchanged as the number of observed local fields.
   */
  protected FragmentOfflinePackageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentOfflinePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOfflinePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOfflinePackageBinding>inflateInternal(inflater, R.layout.fragment_offline_package, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOfflinePackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the tree is built detached (root null, attachToRoot false), so the root
    // view's layout parameters are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOfflinePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOfflinePackageBinding>inflateInternal(inflater, R.layout.fragment_offline_package, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_offline_package tree; the cast below relies
   * on DataBindingUtil returning this binding type for that layout id.
   */
  public static FragmentOfflinePackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOfflinePackageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOfflinePackageBinding)bind(component, view, R.layout.fragment_offline_package);
  }
}
