/*
 * Declares handles for three ItemInfoView rows on the pay-management layout: identity, change pay
 * password and forgotten pay password. It also provides factories for
 * R.layout.activity_pay_manage. Inflation ends in ViewDataBinding.inflateInternal, and bind ends
 * in the base bind followed by a cast. Component-less overloads pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldanix.commonlib.widget.ItemInfoView;
import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_pay_manage, each set once in the
 * constructor.
 */
public abstract class ActivityPayManageBinding extends ViewDataBinding {
  /**
   * ItemInfoView comes from the com.seldanix.commonlib.widget package, and all three fields share
   * that type.
   */
  @NonNull
  public final ItemInfoView viewAlertPay;

  @NonNull
  public final ItemInfoView viewForgetPay;

  @NonNull
  public final ItemInfoView viewIdentity;

  /**
   * All three parameters have the same type, so their order alone decides which row lands in which
   * field.
   */
  protected ActivityPayManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInfoView viewAlertPay, ItemInfoView viewForgetPay, ItemInfoView viewIdentity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAlertPay = viewAlertPay;
    this.viewForgetPay = viewForgetPay;
    this.viewIdentity = viewIdentity;
  }

  /**
   * With attachToRoot false, root only provides layout parameters.
   */
  @NonNull
  public static ActivityPayManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflation path uses this one layout id.
    return ViewDataBinding.<ActivityPayManageBinding>inflateInternal(inflater, R.layout.activity_pay_manage, root, attachToRoot, component);
  }

  /**
   * This uses the default component with no parent and no attachment.
   */
  @NonNull
  public static ActivityPayManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPayManageBinding>inflateInternal(inflater, R.layout.activity_pay_manage, null, false, component);
  }

  /**
   * Binds a pay-management view tree that is already inflated.
   */
  public static ActivityPayManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base result is cast to this class.
    return (ActivityPayManageBinding)bind(component, view, R.layout.activity_pay_manage);
  }
}
