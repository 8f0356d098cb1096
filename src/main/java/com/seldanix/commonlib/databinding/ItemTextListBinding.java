/*
 * Abstract binding for the item_text_list row. It exposes a tick image and a content text view,
 * plus one bindable String, itemData. Writes go through the abstract setItemData, which a subclass
 * implements by storing into mItemData and scheduling a rebind; getItemData reads the field
 * directly. The inflate and bind overloads follow the same pattern as the other bindings, using
 * R.layout.item_text_list.
 */
package com.seldanix.commonlib.databinding;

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

import com.seldanix.commonlib.R;

public abstract class ItemTextListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final TextView tvContent;

  @Bindable
  protected String mItemData;

  protected ItemTextListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTick, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTick = ivTick;
    this.tvContent = tvContent;
  }

  /**
   * A null value is allowed and is passed to the text view as it is.
   */
  public abstract void setItemData(@Nullable String itemData);

  /**
   * Returns the last value passed to setItemData, or null if none was set.
   */
  @Nullable
  public String getItemData() {
    return mItemData;
  }

  /**
   * With a null root, attachToRoot has no effect and the row is returned unattached.
   */
  @NonNull
  public static ItemTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTextListBinding>inflateInternal(inflater, R.layout.item_text_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTextListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTextListBinding>inflateInternal(inflater, R.layout.item_text_list, null, false, component);
  }

  /**
   * The cast depends on the view having been inflated from item_text_list.
   */
  public static ItemTextListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTextListBinding)bind(component, view, R.layout.item_text_list);
  }
}
