/*
 * Holds the views of the item_search_friend row and the StrangerBean it displays, and builds the
 * binding from a LayoutInflater or from an existing view. The inflate and bind overloads without a
 * component add DataBindingUtil's default component and delegate to the deprecated overloads,
 * which use R.layout.item_search_friend. A subclass implements setItemData and fills the views,
 * while this class exposes head and iv and returns the stored bean.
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

import com.seldanix.finger.R;
import com.seldanix.finger.bean.comm.StrangerBean;

public abstract class ItemSearchFriendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView head;

  @NonNull
  public final ImageView iv;

  /**
   * Row data, null until the subclass's setItemData stores a bean.
   */
  @Bindable
  protected StrangerBean mItemData;

  /**
   * Subclasses hand over the two image views found in the inflated hierarchy, and both are kept as
   * public final fields.
   */
  protected ItemSearchFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView head, ImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
    this.iv = iv;
  }

  public abstract void setItemData(@Nullable StrangerBean itemData);

  @Nullable
  public StrangerBean getItemData() {
    return mItemData;
  }

  @NonNull
  public static ItemSearchFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchFriendBinding>inflateInternal(inflater, R.layout.item_search_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root view itself.
    return ViewDataBinding.<ItemSearchFriendBinding>inflateInternal(inflater, R.layout.item_search_friend, null, false, component);
  }

  public static ItemSearchFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from item_search_friend.
    return (ItemSearchFriendBinding)bind(component, view, R.layout.item_search_friend);
  }
}
