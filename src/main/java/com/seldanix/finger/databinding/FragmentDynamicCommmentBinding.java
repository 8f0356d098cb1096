/*
 * Gives typed access to the list, its refresh layout and the no-comment text of
 * R.layout.fragment_dynamic_commment. Inflate and bind overloads without a component argument
 * forward DataBindingUtil.getDefaultComponent(). The overloads that take one pass the layout id to
 * the ViewDataBinding base, which builds the binding. The three fields are final, so each view
 * reference stays fixed once the constructor has run.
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
 * Binding for R.layout.fragment_dynamic_commment, shared by the comment and like lists of a
 * dynamic. It declares no variables.
 */
public abstract class FragmentDynamicCommmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNoComment;

  /**
   * Stores the three views found in the inflated tree. _localFieldCount goes to the base as the
   * number of observed fields.
   */
  protected FragmentDynamicCommmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView tvNoComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvNoComment = tvNoComment;
  }

  @NonNull
  public static FragmentDynamicCommmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDynamicCommmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDynamicCommmentBinding>inflateInternal(inflater, R.layout.fragment_dynamic_commment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDynamicCommmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDynamicCommmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDynamicCommmentBinding>inflateInternal(inflater, R.layout.fragment_dynamic_commment, null, false, component);
  }

  public static FragmentDynamicCommmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDynamicCommmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDynamicCommmentBinding)bind(component, view, R.layout.fragment_dynamic_commment);
  }
}
