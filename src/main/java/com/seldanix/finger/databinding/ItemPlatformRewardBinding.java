/*
 * Exposes the views of the item_platform_reward row and the PlatformRewardBean it displays, and
 * creates the binding either by inflating that layout or by attaching to a view already inflated
 * from it. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which do the work through ViewDataBinding with
 * R.layout.item_platform_reward. setItemData is abstract, so a subclass stores the bean and
 * refreshes the views, while getItemData only reads the protected field that the subclass writes.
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
import com.seldanix.finger.bean.asset.PlatformRewardBean;

public abstract class ItemPlatformRewardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  /**
   * Current row data, written by the subclass's setItemData and returned by getItemData; it stays
   * null until a setter call.
   */
  @Bindable
  protected PlatformRewardBean mItemData;

  /**
   * Called only by subclasses, which pass views already located in the inflated hierarchy; iv and
   * tv are then reachable by callers as public final fields without any view lookup.
   */
  protected ItemPlatformRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tv = tv;
  }

  public abstract void setItemData(@Nullable PlatformRewardBean itemData);

  @Nullable
  public PlatformRewardBean getItemData() {
    return mItemData;
  }

  @NonNull
  public static ItemPlatformRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlatformRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlatformRewardBinding>inflateInternal(inflater, R.layout.item_platform_reward, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlatformRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlatformRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the row is inflated without a parent, so the caller
    // must add the returned root view to a container itself.
    return ViewDataBinding.<ItemPlatformRewardBinding>inflateInternal(inflater, R.layout.item_platform_reward, null, false, component);
  }

  public static ItemPlatformRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlatformRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_platform_reward, the layout id
    // that selects the binding class.
    return (ItemPlatformRewardBinding)bind(component, view, R.layout.item_platform_reward);
  }
}
