/*
 * Declares the typed handle for R.layout.activity_emotional_state, whose single exposed view is a
 * RecyclerView, and the static ways to obtain one. Each convenience overload supplies
 * DataBindingUtil.getDefaultComponent() and defers to a deprecated overload. Those overloads pass
 * the layout id to ViewDataBinding.inflateInternal for new views, or to the base bind for an
 * existing tree, and cast the result.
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

import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_emotional_state, each set once in
 * the constructor.
 */
public abstract class ActivityEmotionalStateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityEmotionalStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // ActivityEmotionalStateBindingImpl passes the view it mapped into slot 1 of its bindings
    // array.
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityEmotionalStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only fills in the default component; the inflation itself happens in the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmotionalStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmotionalStateBinding>inflateInternal(inflater, R.layout.activity_emotional_state, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmotionalStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmotionalStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached, so the caller has
    // to place it.
    return ViewDataBinding.<ActivityEmotionalStateBinding>inflateInternal(inflater, R.layout.activity_emotional_state, null, false, component);
  }

  public static ActivityEmotionalStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmotionalStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEmotionalStateBinding)bind(component, view, R.layout.activity_emotional_state);
  }
}
