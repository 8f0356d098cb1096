/*
 * Declares the typed view handles for the activity_add_ship_address layout and the static
 * factories that inflate or bind it. The handles cover name, mobile and address inputs, province,
 * city and area TextViews, a SwitchButton and a delete TextView. Overloads without a component
 * forward to the ones that use DataBindingUtil's default component, and every path resolves
 * through ViewDataBinding with this layout id. ActivityAddShipAddressBindingImpl supplies the view
 * instances.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.commonlib.widget.SwitchButton;
import com.seldanix.finger.R;

public abstract class ActivityAddShipAddressBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout chooseLayout;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final ClearEditText etMobile;

  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final LinearLayout layoutDefault;

  @NonNull
  public final SwitchButton sbDefault;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvProvince;

  /**
   * The ten views arrive already resolved and are kept in final fields. The parameters follow the
   * alphabetical order of the field names, and the Impl constructor has to pass the views in that
   * same order.
   */
  protected ActivityAddShipAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout chooseLayout, EditText etAddress,
      ClearEditText etMobile, ClearEditText etName, LinearLayout layoutDefault,
      SwitchButton sbDefault, TextView tvArea, TextView tvCity, TextView tvDelete,
      TextView tvProvince) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseLayout = chooseLayout;
    this.etAddress = etAddress;
    this.etMobile = etMobile;
    this.etName = etName;
    this.layoutDefault = layoutDefault;
    this.sbDefault = sbDefault;
    this.tvArea = tvArea;
    this.tvCity = tvCity;
    this.tvDelete = tvDelete;
    this.tvProvince = tvProvince;
  }

  @NonNull
  public static ActivityAddShipAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddShipAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Either way, root, when
    // given, supplies layout parameters to the new root view.
    return ViewDataBinding.<ActivityAddShipAddressBinding>inflateInternal(inflater, R.layout.activity_add_ship_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddShipAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddShipAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view comes back detached and without container layout
    // parameters.
    return ViewDataBinding.<ActivityAddShipAddressBinding>inflateInternal(inflater, R.layout.activity_add_ship_address, null, false, component);
  }

  public static ActivityAddShipAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddShipAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base class builds for an already inflated view. The
    // cast narrows that general result to this type.
    return (ActivityAddShipAddressBinding)bind(component, view, R.layout.activity_add_ship_address);
  }
}
