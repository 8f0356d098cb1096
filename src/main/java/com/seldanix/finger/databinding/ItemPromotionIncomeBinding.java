/*
 * Holds the views of the item_promotion_income row and the PromotionIncomeBean shown in it, and
 * creates the binding from a LayoutInflater or from an existing view. Every inflate and bind
 * overload ends in ViewDataBinding with the layout id R.layout.item_promotion_income, and the
 * shorter overloads only add DataBindingUtil's default component. A subclass implements
 * setItemData and fills the views, while this class exposes the six views as public final fields
 * and returns the stored bean.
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
import com.seldanix.finger.bean.asset.PromotionIncomeBean;

public abstract class ItemPromotionIncomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvYj;

  /**
   * Row data set through the subclass's setItemData; getItemData returns it, or null before the
   * first call.
   */
  @Bindable
  protected PromotionIncomeBean mItemData;

  /**
   * Subclasses pass the six views in this fixed parameter order, and each is kept as a public
   * final field for callers.
   */
  protected ItemPromotionIncomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView head, TextView nick, TextView tvDesc, TextView tvOrderNo, TextView tvOrderType,
      TextView tvYj) {
    super(_bindingComponent, _root, _localFieldCount);
    this.head = head;
    this.nick = nick;
    this.tvDesc = tvDesc;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderType = tvOrderType;
    this.tvYj = tvYj;
  }

  public abstract void setItemData(@Nullable PromotionIncomeBean itemData);

  @Nullable
  public PromotionIncomeBean getItemData() {
    return mItemData;
  }

  @NonNull
  public static ItemPromotionIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPromotionIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPromotionIncomeBinding>inflateInternal(inflater, R.layout.item_promotion_income, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPromotionIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPromotionIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // view in a container.
    return ViewDataBinding.<ItemPromotionIncomeBinding>inflateInternal(inflater, R.layout.item_promotion_income, null, false, component);
  }

  public static ItemPromotionIncomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPromotionIncomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_promotion_income, whose layout id selects
    // the binding class.
    return (ItemPromotionIncomeBinding)bind(component, view, R.layout.item_promotion_income);
  }
}
