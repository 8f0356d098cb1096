/*
 * Declares the typed binding for a market order row. It exposes ten buttons, two image views and
 * six text views as final fields, plus the bindable MarketOrderBean that a subclass uses to fill
 * them. The protected constructor receives every view from the subclass in one fixed positional
 * order and stores each in its field. The static inflate and bind overloads all resolve to the
 * item_market_order layout through ViewDataBinding. The non-deprecated overloads supply
 * DataBindingUtil's default component.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanix.finger.bean.market.MarketOrderBean;

public abstract class ItemMarketOrderBinding extends ViewDataBinding {
    @NonNull
    public final Button btnBuyAgain;
    @NonNull
    public final Button btnCancelOrder;
    @NonNull
    public final Button btnContactSeller;
    /**
     * Has its own field apart from btnContactSeller, so the two are separate views in the layout.
     */
    @NonNull
    public final Button btnContactSeller1;
    @NonNull
    public final Button btnEvaluation;
    @NonNull
    public final Button btnInvitePin;
    @NonNull
    public final Button btnLogistics;
    @NonNull
    public final Button btnOrderDelete;
    @NonNull
    public final Button btnPay;
    @NonNull
    public final Button btnReceipt;
    @NonNull
    public final ImageView ivGoodsPic;
    @NonNull
    public final ImageView ivMarket;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvGoodsNum;
    @NonNull
    public final TextView tvGoodsPrice;
    @NonNull
    public final TextView tvMarketName;
    @NonNull
    public final TextView tvOrderStatus;
    @NonNull
    public final TextView tvTotal;
    @Bindable
    protected MarketOrderBean mItemData;

    /**
     * Ten Buttons, two ImageViews and six TextViews arrive by position; because many share a type,
     * a subclass that passes two of them in swapped order still compiles but binds the wrong
     * views.
     */
    protected ItemMarketOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnBuyAgain, Button btnCancelOrder, Button btnContactSeller
        , Button btnContactSeller1, Button btnEvaluation, Button btnInvitePin
        , Button btnLogistics, Button btnOrderDelete, Button btnPay
        , Button btnReceipt, ImageView ivGoodsPic, ImageView ivMarket
        , TextView tvGoodsName, TextView tvGoodsNum, TextView tvGoodsPrice
        , TextView tvMarketName, TextView tvOrderStatus, TextView tvTotal) {
        // _localFieldCount is passed straight to ViewDataBinding as the number of observable
        // fields to watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBuyAgain = btnBuyAgain;
        this.btnCancelOrder = btnCancelOrder;
        this.btnContactSeller = btnContactSeller;
        this.btnContactSeller1 = btnContactSeller1;
        this.btnEvaluation = btnEvaluation;
        this.btnInvitePin = btnInvitePin;
        this.btnLogistics = btnLogistics;
        this.btnOrderDelete = btnOrderDelete;
        this.btnPay = btnPay;
        this.btnReceipt = btnReceipt;
        this.ivGoodsPic = ivGoodsPic;
        this.ivMarket = ivMarket;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsNum = tvGoodsNum;
        this.tvGoodsPrice = tvGoodsPrice;
        this.tvMarketName = tvMarketName;
        this.tvOrderStatus = tvOrderStatus;
        this.tvTotal = tvTotal;
    }
    /**
     * The subclass defines how the order bean is stored and when the row is rebound.
     */
    public abstract void setItemData(@Nullable MarketOrderBean itemData);
    @Nullable
    public MarketOrderBean getItemData() {
        // Returns the last bean stored, or null if none has been set.
        return mItemData;
    }
    @NonNull
    public static ItemMarketOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot true adds the row to root at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMarketOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast depends on inflateInternal returning this type's binding for item_market_order.
        return (ItemMarketOrderBinding)ViewDataBinding.inflateInternal(inflater, com.seldanix.finger.R.layout.item_market_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMarketOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row is not attached to anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMarketOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false means the root element's XML layout parameters are
        // dropped.
        return (ItemMarketOrderBinding)ViewDataBinding.inflateInternal(inflater, com.seldanix.finger.R.layout.item_market_order, null, false, bindingComponent);
    }
    public static ItemMarketOrderBinding bind(@NonNull View view) {
        // Binds an order row view that was already inflated, for example one handed back for
        // reuse.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMarketOrderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must have been inflated from item_market_order for the cast to match.
        return (ItemMarketOrderBinding)bind(bindingComponent, view, com.seldanix.finger.R.layout.item_market_order);
    }
}
