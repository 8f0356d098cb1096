/*
 * Declares the views and the item variable of the item_mine_shop row, plus the static ways to get
 * one: by inflating the layout or by binding a view already inflated from it. A subclass receives
 * the six views through the constructor and implements setItemData. getItemData returns whatever
 * that method last stored, or null before any item is set.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.seldanix.finger.R;
import com.seldanix.finger.bean.mine.MineShopBean;

public abstract class ItemMineShopBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivShopImg;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView tv;
    @NonNull
    public final TextView tvOrderNum;
    @NonNull
    public final TextView tvShopName;
    @NonNull
    public final TextView tvTime;
    @Bindable
    protected MineShopBean mItemData;

    protected ItemMineShopBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivShopImg,
            RatingBar ratingBar, TextView tv, TextView tvOrderNum, TextView tvShopName, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivShopImg = ivShopImg;
        this.ratingBar = ratingBar;
        this.tv = tv;
        this.tvOrderNum = tvOrderNum;
        this.tvShopName = tvShopName;
        this.tvTime = tvTime;
    }

    public abstract void setItemData(@Nullable MineShopBean itemData);

    @Nullable
    public MineShopBean getItemData() {
        return mItemData;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot false the parent only supplies
     * layout parameters and the view is not added to it.
     */
    @NonNull
    public static ItemMineShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemMineShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_mine_shop and returns the binding made for it;
        // the cast relies on that layout mapping to this type.
        return ((ItemMineShopBinding)android.databinding.ViewDataBinding.<ItemMineShopBinding>inflateInternal(inflater, R.layout.item_mine_shop, root, attachToRoot, component));
    }
    @NonNull
    public static ItemMineShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemMineShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ItemMineShopBinding)android.databinding.ViewDataBinding.<ItemMineShopBinding>inflateInternal(inflater, R.layout.item_mine_shop, null, false, component));
    }
    /**
     * The view must come from item_mine_shop, since the binding is looked up by that layout id.
     */
    public static ItemMineShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMineShopBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMineShopBinding)bind(component, view, R.layout.item_mine_shop);
    }
}
