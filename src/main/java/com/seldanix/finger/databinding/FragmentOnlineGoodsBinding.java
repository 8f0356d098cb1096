/*
 * Gives typed access to the five views of the fragment_online_goods layout, among them a
 * SmartRefreshLayout and two RecyclerViews, and the ways to obtain a binding for it. inflate
 * builds the tree and its binding in one step through ViewDataBinding.inflateInternal, while bind
 * attaches to a tree inflated elsewhere. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. The protected
 * constructor stores the views a concrete subclass has looked up in final fields, once.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seldanix.finger.R;

/**
 * Binding for R.layout.fragment_online_goods: the category list beside the goods of the chosen
 * category.
 */
public abstract class FragmentOnlineGoodsBinding extends ViewDataBinding {
  @NonNull
  public final TextView cateName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCate;

  @NonNull
  public final TextView tvNoData;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout order; a subclass
   * that casts its views array must pass them in exactly this order, or the fields get the wrong
   * views.
   */
  protected FragmentOnlineGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cateName, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      RecyclerView rvCate, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cateName = cateName;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rvCate = rvCate;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentOnlineGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnlineGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnlineGoodsBinding>inflateInternal(inflater, R.layout.fragment_online_goods, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnlineGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnlineGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnlineGoodsBinding>inflateInternal(inflater, R.layout.fragment_online_goods, null, false, component);
  }

  public static FragmentOnlineGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnlineGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding DataBindingUtil finds or creates for view under fragment_online_goods;
    // view has to be the root of that layout.
    return (FragmentOnlineGoodsBinding)bind(component, view, R.layout.fragment_online_goods);
  }
}
