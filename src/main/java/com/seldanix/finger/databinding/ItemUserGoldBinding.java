/*
 * Abstract binding for a gold-record row. It exposes three TextViews for gold, time and title and
 * holds a UserGoldBean as the bindable itemData. The concrete subclass supplies the setter. The
 * getter and the inflate and bind factories here work on R.layout.item_user_gold through
 * ViewDataBinding.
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
import com.seldanix.finger.bean.asset.UserGoldBean;

/**
 * Binding for R.layout.item_user_gold, one gold record bound from itemData.
 */
public abstract class ItemUserGoldBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected UserGoldBean mItemData;

  /**
   * Views arrive in this parameter order: gold, time, title. That order is not the slot order the
   * subclass maps them from.
   */
  protected ItemUserGoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvGold, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGold = tvGold;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the concrete binding. The annotation allows null.
   */
  public abstract void setItemData(@Nullable UserGoldBean itemData);

  /**
   * Returns the bean last stored, or null before any bean is set.
   */
  @Nullable
  public UserGoldBean getItemData() {
    return mItemData;
  }

  @NonNull
  public static ItemUserGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated row to root only when attachToRoot is true.
    return ViewDataBinding.<ItemUserGoldBinding>inflateInternal(inflater, R.layout.item_user_gold, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the row comes back without a parent.
    return ViewDataBinding.<ItemUserGoldBinding>inflateInternal(inflater, R.layout.item_user_gold, null, false, component);
  }

  public static ItemUserGoldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserGoldBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_user_gold.
    return (ItemUserGoldBinding)bind(component, view, R.layout.item_user_gold);
  }
}
