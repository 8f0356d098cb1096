/*
 * Abstract binding for the unicom card item layout. It keeps three view references, the current
 * UnicomCardBean in mItemData, and static inflate and bind factories for
 * R.layout.item_unicom_card. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call the base class and cast
 * the result. setItemData is left to a subclass, and getItemData only returns the stored bean.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanix.finger.R;
import com.seldanix.finger.bean.unicom.UnicomCardBean;

public abstract class ItemUnicomCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tv;

  @Bindable
  protected UnicomCardBean mItemData;

  /**
   * The views arrive already located in the inflated layout; the constructor only stores them.
   */
  protected ItemUnicomCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, View line, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.line = line;
    this.tv = tv;
  }

  public abstract void setItemData(@Nullable UnicomCardBean itemData);

  @Nullable
  public UnicomCardBean getItemData() {
    return mItemData;
  }

  @NonNull
  public static ItemUnicomCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUnicomCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemUnicomCardBinding)inflateInternal(inflater, R.layout.item_unicom_card, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemUnicomCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUnicomCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // There is no parent, so the inflated root gets no parent layout params and is not attached.
    return (ItemUnicomCardBinding)inflateInternal(inflater, R.layout.item_unicom_card, null, false, bindingComponent);
  }

  public static ItemUnicomCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUnicomCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes view is the root of an item_unicom_card layout.
    return (ItemUnicomCardBinding)bind(bindingComponent, view, R.layout.item_unicom_card);
  }
}
