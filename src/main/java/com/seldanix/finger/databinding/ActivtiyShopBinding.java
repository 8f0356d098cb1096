/*
 * Gives typed access to the refreshable shop list of R.layout.activtiy_shop, its empty layout and
 * the state view. Its inflate and bind overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to those that take one. Those pass the layout id to the
 * ViewDataBinding base and return the binding with all four fields set.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;

/**
 * Binding for R.layout.activtiy_shop: the shop list in its refresh layout, the empty view and the
 * state view. It declares no variables.
 */
public abstract class ActivtiyShopBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateView stateView;

  /**
   * Stores the four views found in the inflated tree. The parameter order is fixed, and the
   * concrete binding passes its slots in this order.
   */
  protected ActivtiyShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutEmpty, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      StateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
  }

  @NonNull
  public static ActivtiyShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivtiyShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivtiyShopBinding>inflateInternal(inflater, R.layout.activtiy_shop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivtiyShopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no layout parameters at this point.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivtiyShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivtiyShopBinding>inflateInternal(inflater, R.layout.activtiy_shop, null, false, component);
  }

  public static ActivtiyShopBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivtiyShopBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivtiyShopBinding)bind(component, view, R.layout.activtiy_shop);
  }
}
