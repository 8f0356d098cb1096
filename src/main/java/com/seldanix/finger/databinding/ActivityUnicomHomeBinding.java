/*
 * Exposes the id'd views of R.layout.activity_unicom_home as typed public fields, and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * non-deprecated factory fills in DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated twin, which hands the layout id to ViewDataBinding. The class is abstract, so the
 * views reach the fields only when a subclass calls the protected constructor.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldanix.commonlib.widget.arcmenu.SectorMenuButton;
import com.seldanix.commonlib.widget.bottomTab.BottomTabIndicator;
import com.seldanix.commonlib.widget.viewPager.ScrollViewPager;
import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_unicom_home, each set once in the
 * constructor.
 */
public abstract class ActivityUnicomHomeBinding extends ViewDataBinding {
  @NonNull
  public final SectorMenuButton btnArcMenu;

  @NonNull
  public final BottomTabIndicator tabIndicator;

  @NonNull
  public final ScrollViewPager viewPager;

  /**
   * The fields are final, so this is the only place they are assigned, and a subclass must pass
   * the right view for each parameter.
   */
  protected ActivityUnicomHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SectorMenuButton btnArcMenu, BottomTabIndicator tabIndicator, ScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArcMenu = btnArcMenu;
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityUnicomHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the new views, and attachToRoot true also adds them under
    // root, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUnicomHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_unicom_home through DataBindingUtil and returns
    // the binding made for it, typed as this class.
    return ViewDataBinding.<ActivityUnicomHomeBinding>inflateInternal(inflater, R.layout.activity_unicom_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnicomHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUnicomHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUnicomHomeBinding>inflateInternal(inflater, R.layout.activity_unicom_home, null, false, component);
  }

  /**
   * Wraps an existing view rather than inflating a new one.
   */
  public static ActivityUnicomHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnicomHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of R.layout.activity_unicom_home, because the layout id passed here
    // decides which binding class comes back before the cast.
    return (ActivityUnicomHomeBinding)bind(component, view, R.layout.activity_unicom_home);
  }
}
