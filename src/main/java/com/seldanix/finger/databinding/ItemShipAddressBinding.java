/*
 * Exposes the views of the item_ship_address row and the AddressBean it displays, and creates the
 * binding by inflating R.layout.item_ship_address or by attaching to a view already inflated from
 * it. The inflate and bind overloads without a component add DataBindingUtil's default component
 * and delegate to the deprecated overloads, which call ViewDataBinding with that layout id.
 * setItemData is abstract, so a subclass stores the bean and fills the views, while this class
 * holds the six views and returns the stored bean.
 */
package com.seldanix.finger.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldanix.commonlib.widget.TagTextView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.mine.AddressBean;

public abstract class ItemShipAddressBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, since nothing beyond View is needed from it here.
   */
  @NonNull
  public final View line;

  /**
   * The address view uses TagTextView from commonlib rather than a plain TextView, so callers can
   * reach its own methods.
   */
  @NonNull
  public final TagTextView tvAddress;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  /**
   * Row data, null until a subclass's setItemData stores an AddressBean.
   */
  @Bindable
  protected AddressBean mItemData;

  /**
   * Subclasses pass the six views in this parameter order, and each one is stored as a public
   * final field.
   */
  protected ItemShipAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, TagTextView tvAddress, TextView tvEdit, TextView tvFirst, TextView tvMobile,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.tvAddress = tvAddress;
    this.tvEdit = tvEdit;
    this.tvFirst = tvFirst;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
  }

  public abstract void setItemData(@Nullable AddressBean itemData);

  @Nullable
  public AddressBean getItemData() {
    return mItemData;
  }

  @NonNull
  public static ItemShipAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShipAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShipAddressBinding>inflateInternal(inflater, R.layout.item_ship_address, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShipAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShipAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<ItemShipAddressBinding>inflateInternal(inflater, R.layout.item_ship_address, null, false, component);
  }

  public static ItemShipAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShipAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_ship_address, whose layout id selects the
    // binding class.
    return (ItemShipAddressBinding)bind(component, view, R.layout.item_ship_address);
  }
}
