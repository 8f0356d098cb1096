/*
 * Exposes the three id'd views of R.layout.activity_verify_identidy, one button and two edit
 * texts, as public final fields. Static factories create an instance by inflating the layout or by
 * wrapping a view already inflated from it. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated variants, which pass the
 * layout id to ViewDataBinding. A subclass fills the fields through the protected constructor.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_verify_identidy, each set once in
 * the constructor.
 */
public abstract class ActivityVerifyIdentidyBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etIdcard;

  @NonNull
  public final EditText etName;

  /**
   * The final fields are assigned only here; a subclass must hand btnNext, etIdcard and etName in
   * exactly this order.
   */
  protected ActivityVerifyIdentidyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, EditText etIdcard, EditText etName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etIdcard = etIdcard;
    this.etName = etName;
  }

  @NonNull
  public static ActivityVerifyIdentidyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the new views their layout params, and attachToRoot true also makes them children
    // of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVerifyIdentidyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with R.layout.activity_verify_identidy as the fixed layout id.
    return ViewDataBinding.<ActivityVerifyIdentidyBinding>inflateInternal(inflater, R.layout.activity_verify_identidy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerifyIdentidyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated tree is detached and carries no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVerifyIdentidyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifyIdentidyBinding>inflateInternal(inflater, R.layout.activity_verify_identidy, null, false, component);
  }

  public static ActivityVerifyIdentidyBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyIdentidyBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of R.layout.activity_verify_identidy; the layout id given here selects
    // the binding class that is then cast.
    return (ActivityVerifyIdentidyBinding)bind(component, view, R.layout.activity_verify_identidy);
  }
}
