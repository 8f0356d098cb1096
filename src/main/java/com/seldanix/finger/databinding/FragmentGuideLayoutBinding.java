/*
 * Exposes two ImageViews and two TextViews of fragment_guide_layout as public final fields, stored
 * once by the protected constructor. Static factories inflate the layout or bind an existing view
 * of it. Calls without a component use DataBindingUtil.getDefaultComponent() and go through the
 * deprecated overloads, which pass R.layout.fragment_guide_layout to ViewDataBinding.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanix.finger.R;

/**
 * Binding for R.layout.fragment_guide_layout, one page of the guide: background, picture and two
 * texts, all set by GuideFragment.
 */
public abstract class FragmentGuideLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  /**
   * FragmentGuideLayoutBindingImpl passes iv1 from slot 2 and iv2 from slot 1, so field names and
   * slot numbers do not line up.
   */
  protected FragmentGuideLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, ImageView iv2, TextView tv, TextView tv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.tv = tv;
    this.tv1 = tv1;
  }

  @NonNull
  public static FragmentGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout; when attachToRoot is true the view is also added to root, and when it
    // is false root only shapes the layout parameters.
    return ViewDataBinding.<FragmentGuideLayoutBinding>inflateInternal(inflater, R.layout.fragment_guide_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached.
    return ViewDataBinding.<FragmentGuideLayoutBinding>inflateInternal(inflater, R.layout.fragment_guide_layout, null, false, component);
  }

  public static FragmentGuideLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuideLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from fragment_guide_layout, since the result is cast to this
    // type.
    return (FragmentGuideLayoutBinding)bind(component, view, R.layout.fragment_guide_layout);
  }
}
