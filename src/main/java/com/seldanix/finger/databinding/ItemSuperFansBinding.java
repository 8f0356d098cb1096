/*
 * Abstract binding for the super fans item. It holds six public view references, the current
 * SuperFansBean in mItemData, and static factories for R.layout.item_super_fans. Subclasses
 * implement setItemData; getItemData returns whatever was last stored. Factory overloads without a
 * component supply DataBindingUtil.getDefaultComponent() before inflating or binding.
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
import com.seldanix.finger.bean.mine.SuperFansBean;

public abstract class ItemSuperFansBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivFansHead;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvFansName;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected SuperFansBean mItemData;

  protected ItemSuperFansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, ImageView iv2, ImageView ivFansHead, TextView tv1, TextView tvFansName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivFansHead = ivFansHead;
    this.tv1 = tv1;
    this.tvFansName = tvFansName;
    this.tvTime = tvTime;
  }

  /**
   * Implementations also need to set dirty bits and request a rebind, because executeBindings only
   * runs on a requested pass and storing the field alone leaves the views as they were.
   */
  public abstract void setItemData(@Nullable SuperFansBean itemData);

  @Nullable
  public SuperFansBean getItemData() {
    return mItemData;
  }

  @NonNull
  public static ItemSuperFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSuperFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemSuperFansBinding)inflateInternal(inflater, R.layout.item_super_fans, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemSuperFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSuperFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent means the inflated root gets no parent layout params and is not attached.
    return (ItemSuperFansBinding)inflateInternal(inflater, R.layout.item_super_fans, null, false, bindingComponent);
  }

  public static ItemSuperFansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSuperFansBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes view is the root of an item_super_fans layout.
    return (ItemSuperFansBinding)bind(bindingComponent, view, R.layout.item_super_fans);
  }
}
