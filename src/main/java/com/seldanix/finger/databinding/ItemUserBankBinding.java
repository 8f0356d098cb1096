/*
 * Abstract binding for a bank-card row. It exposes the bank name and card number TextViews and
 * holds a UserAssetPkBean.UserBankBean as the bindable itemData. The concrete subclass supplies
 * the setter. The getter and the inflate and bind factories here work on R.layout.item_user_bank
 * through ViewDataBinding.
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

import com.seldanix.finger.R;
import com.seldanix.finger.bean.asset.UserAssetPkBean;

/**
 * Binding for R.layout.item_user_bank, one bank card of the asset package, bound from itemData.
 */
public abstract class ItemUserBankBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBankNo;

  @Bindable
  protected UserAssetPkBean.UserBankBean mItemData;

  /**
   * The two TextViews come from the subclass's mapped array. The count is the number of observable
   * fields watched.
   */
  protected ItemUserBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBankName, TextView tvBankNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBankName = tvBankName;
    this.tvBankNo = tvBankNo;
  }

  /**
   * Implemented by the concrete binding. The annotation allows null.
   */
  public abstract void setItemData(@Nullable UserAssetPkBean.UserBankBean itemData);

  /**
   * Returns the bean last stored, or null before any bean is set.
   */
  @Nullable
  public UserAssetPkBean.UserBankBean getItemData() {
    return mItemData;
  }

  @NonNull
  public static ItemUserBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated row to root only when attachToRoot is true.
    return ViewDataBinding.<ItemUserBankBinding>inflateInternal(inflater, R.layout.item_user_bank, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the row comes back without a parent.
    return ViewDataBinding.<ItemUserBankBinding>inflateInternal(inflater, R.layout.item_user_bank, null, false, component);
  }

  public static ItemUserBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserBankBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_user_bank.
    return (ItemUserBankBinding)bind(component, view, R.layout.item_user_bank);
  }
}
