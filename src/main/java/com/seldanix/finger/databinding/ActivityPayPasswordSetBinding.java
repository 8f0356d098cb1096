/*
 * Declares handles for the pay-password setup layout: a next button, a LinearLayout root
 * container, a GridPasswordView entry grid and two TextViews. It also provides the factories for
 * R.layout.activity_pay_password_set. The inflate overloads end in
 * ViewDataBinding.inflateInternal, while bind uses the base bind and casts the result. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads
 * that take one.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldanix.commonlib.widget.gridpasswordview.GridPasswordView;
import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_pay_password_set, each set once in
 * the constructor.
 */
public abstract class ActivityPayPasswordSetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  /**
   * layoutRoot is a view found by its id and stored like the other fields.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * GridPasswordView comes from the com.seldanix.commonlib.widget.gridpasswordview package.
   */
  @NonNull
  public final GridPasswordView pswView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWarm;

  /**
   * A subclass passes all five views at once. Since the fields are final, none can be replaced
   * after construction.
   */
  protected ActivityPayPasswordSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, LinearLayout layoutRoot, GridPasswordView pswView,
      TextView tvName, TextView tvWarm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.layoutRoot = layoutRoot;
    this.pswView = pswView;
    this.tvName = tvName;
    this.tvWarm = tvWarm;
  }

  /**
   * The tree is attached to root only when root is non-null and attachToRoot is true.
   */
  @NonNull
  public static ActivityPayPasswordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayPasswordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This single layout id is used by every inflation path of this class.
    return ViewDataBinding.<ActivityPayPasswordSetBinding>inflateInternal(inflater, R.layout.activity_pay_password_set, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's XML layout parameters are not resolved against a container.
   */
  @NonNull
  public static ActivityPayPasswordSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayPasswordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPayPasswordSetBinding>inflateInternal(inflater, R.layout.activity_pay_password_set, null, false, component);
  }

  /**
   * Binds an existing pay-password view tree instead of inflating one.
   */
  public static ActivityPayPasswordSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayPasswordSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, which is cast to this class.
    return (ActivityPayPasswordSetBinding)bind(component, view, R.layout.activity_pay_password_set);
  }
}
