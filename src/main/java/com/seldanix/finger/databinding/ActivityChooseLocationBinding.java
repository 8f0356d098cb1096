/*
 * Gives typed access to the location-choosing screen's views, including a Baidu map MapView, two
 * RecyclerViews and two LinearLayouts, and the static methods that create a binding. Inflate
 * overloads end in ViewDataBinding.inflateInternal, and bind overloads end in
 * ViewDataBinding.bind, both with R.layout.activity_choose_location. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_choose_location, each set once in
 * the constructor.
 */
public abstract class ActivityChooseLocationBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout layoutSearch;

  /**
   * Typed as the Baidu map MapView, so the layout's mapView element must be that class for the
   * subclass cast to succeed.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second RecyclerView, separate from recyclerView; each one is matched to its own id in the
   * layout.
   */
  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvMapSearch;

  /**
   * The nine views must be passed in this order, and each is assigned to the field of the same
   * name. Because the two RecyclerView parameters, and likewise the two LinearLayout ones, share a
   * type, swapping them compiles but wires the wrong view.
   */
  protected ActivityChooseLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etAddress, ImageView ivLocation, LinearLayout layoutSearch,
      MapView mapView, RecyclerView recyclerView, RecyclerView rvSearch, LinearLayout searchBar,
      TextView tvCity, TextView tvMapSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddress = etAddress;
    this.ivLocation = ivLocation;
    this.layoutSearch = layoutSearch;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.rvSearch = rvSearch;
    this.searchBar = searchBar;
    this.tvCity = tvCity;
    this.tvMapSearch = tvMapSearch;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that accepts a caller-supplied binding component.
   */
  @Deprecated
  @NonNull
  public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseLocationBinding>inflateInternal(inflater, R.layout.activity_choose_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, producing a detached tree.
   */
  @Deprecated
  @NonNull
  public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseLocationBinding>inflateInternal(inflater, R.layout.activity_choose_location, null, false, component);
  }

  public static ActivityChooseLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast requires that the view was inflated from R.layout.activity_choose_location.
   */
  @Deprecated
  public static ActivityChooseLocationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChooseLocationBinding)bind(component, view, R.layout.activity_choose_location);
  }
}
