/*
 * Exposes the search-contacts screen's search field, left image, list and toolbar as typed fields.
 * Static entry points either inflate the layout or attach to a view tree that is already inflated.
 * Every entry point ends in a ViewDataBinding call keyed on R.layout.activity_search_contacts,
 * which picks the concrete binding class for that layout. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;

import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_search_contacts, each set once in
 * the constructor.
 */
public abstract class ActivitySearchContactsBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar sstoolbar;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the subclass
   * shown passes 0. The views arrive already found and cast.
   */
  protected ActivitySearchContactsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText etSearch, ImageView ivLeft, RecyclerView recyclerView,
      Toolbar sstoolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivLeft = ivLeft;
    this.recyclerView = recyclerView;
    this.sstoolbar = sstoolbar;
  }

  @NonNull
  public static ActivitySearchContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchContactsBinding>inflateInternal(inflater, R.layout.activity_search_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the tree is inflated detached and without
    // parent layout parameters.
    return ViewDataBinding.<ActivitySearchContactsBinding>inflateInternal(inflater, R.layout.activity_search_contacts, null, false, component);
  }

  public static ActivitySearchContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_search_contacts tree.
    return (ActivitySearchContactsBinding)bind(component, view, R.layout.activity_search_contacts);
  }
}
