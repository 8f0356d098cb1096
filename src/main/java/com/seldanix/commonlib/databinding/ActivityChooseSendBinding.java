/*
 * Abstract view binding for the activity_choose_send layout. It exposes the search field, the list
 * and the state view as final fields, which a subclass constructor fills in. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id, and the
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). It declares
 * no bindable variables, so it only gives typed access to views.
 */
package com.seldanix.commonlib.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldanix.commonlib.R;
import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.commonlib.widget.StateView;

public abstract class ActivityChooseSendBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateView stateView;

  /**
   * The subclass passes view references it has already found in the inflated tree;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityChooseSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etSearch, RecyclerView recyclerView, StateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; when root is null, nothing is
   * attached.
   */
  @NonNull
  public static ActivityChooseSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChooseSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseSendBinding>inflateInternal(inflater, R.layout.activity_choose_send, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, the same as calling the four-argument form with a
   * null root and false.
   */
  @NonNull
  public static ActivityChooseSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChooseSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseSendBinding>inflateInternal(inflater, R.layout.activity_choose_send, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_choose_send; the cast depends on the view
   * really coming from that layout.
   */
  public static ActivityChooseSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseSendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChooseSendBinding)bind(component, view, R.layout.activity_choose_send);
  }
}
