/*
 * Declares the view handles and the single bindable goods record for the item_online_goods_1
 * layout, plus the static ways to get a binding for it. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.item_online_goods_1 and casts what it returns to this type. The
 * short overloads supply DataBindingUtil's default component. Callers then pass a record to
 * setItemData, and the concrete subclass turns it into view state.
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

import com.aries.ui.view.radius.RadiusTextView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.OnlineGoodsBean;

public abstract class ItemOnlineGoods1Binding extends ViewDataBinding {
    /**
     * Each view is assigned once in the constructor and stays final; ivAdd and tvAdd are handles
     * only, because the subclass never writes record data to them.
     */
    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivGoodsPic;

    @NonNull
    public final RadiusTextView tvAdd;

    @NonNull
    public final TextView tvGold;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvGoodsPrice;

    @NonNull
    public final TextView tvSales;

    /**
     * Last record passed to setItemData; it may be null, and then the subclass shows its zero and
     * null defaults.
     */
    @Bindable
    protected OnlineGoodsBean.RecordsBean mItemData;

    protected ItemOnlineGoods1Binding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivAdd, ImageView ivGoodsPic, RadiusTextView tvAdd, TextView tvGold,
        TextView tvGoodsName, TextView tvGoodsPrice, TextView tvSales) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.ivGoodsPic = ivGoodsPic;
        this.tvAdd = tvAdd;
        this.tvGold = tvGold;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsPrice = tvGoodsPrice;
        this.tvSales = tvSales;
    }

    /**
     * Implementations store the record, mark it dirty and request a rebind, so the views change on
     * the next binding pass rather than inside this call.
     */
    public abstract void setItemData(@Nullable OnlineGoodsBean.RecordsBean itemData);

    @Nullable
    public OnlineGoodsBean.RecordsBean getItemData() {
        return mItemData;
    }

    /**
     * root supplies the layout parameters, and attachToRoot decides whether the new view is added
     * to it.
     */
    @NonNull
    public static ItemOnlineGoods1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOnlineGoods1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemOnlineGoods1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_online_goods_1, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent by passing a null root and attachToRoot false.
     */
    @NonNull
    public static ItemOnlineGoods1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOnlineGoods1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ItemOnlineGoods1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_online_goods_1, null, false, component);
    }

    /**
     * Returns the binding for a view that was already inflated from item_online_goods_1.
     */
    public static ItemOnlineGoods1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOnlineGoods1Binding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOnlineGoods1Binding)bind(component, view, R.layout.item_online_goods_1);
    }
}
