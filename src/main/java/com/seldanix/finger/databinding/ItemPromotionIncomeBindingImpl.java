/*
 * Implements the promotion income row: the constructor locates the views, and each rebind fills
 * the avatar, nickname, time, order number, order type, commission and order amount from one
 * PromotionIncomeBean. setItemData and invalidateAll set bits in mDirtyFlags under this object's
 * lock and request a rebind. executeBindings takes and clears the bits under the same lock, and
 * any set bit leads it to read every bean property once and write all the bound views together.
 * Nothing inside the bean is observed, so edits to it show only after setItemData or invalidateAll
 * is called again.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.seldanix.finger.R;

public class ItemPromotionIncomeBindingImpl extends ItemPromotionIncomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tv_desc is found by id and goes to slot 8; slots 0 to 7 hold views located by their
        // layout tags, which gives the 9 slots asked of mapBindings.
        sViewsWithIds.put(R.id.tv_desc, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView7;

    public ItemPromotionIncomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPromotionIncomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: head is slot 1, nick 2, tvDesc 8, tvOrderNo 6,
        // tvOrderType 4 and tvYj 5, and swapping any index would hand the wrong view to a field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Each tagged view has its lookup tag cleared once stored; tvDesc is skipped because it
        // was found by id.
        this.head.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.nick.setTag(null);
        this.tvOrderNo.setTag(null);
        this.tvOrderType.setTag(null);
        this.tvYj.setTag(null);
        setRootTag(root);
        // Forces a first full rebind, so the views are filled even before any bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 0x2, which executeBindings treats as a reason to recompute
                // everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 matches the id notified in setItemData; a wrong value type throws
        // ClassCastException, and other ids return false.
        if (1 == variableId) {
            setItemData((com.seldanix.finger.bean.asset.PromotionIncomeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.seldanix.finger.bean.asset.PromotionIncomeBean ItemData) {
        // Stored before the dirty bit so the rebind that bit triggers reads the new bean.
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataNickname = null;
        double itemDataMoney = 0;
        com.seldanix.finger.bean.asset.PromotionIncomeBean itemData = mItemData;
        java.lang.String itemDataOrderNo = null;
        java.lang.String itemDataAddTimeMethodLongTo = null;
        java.lang.String itemDataMoneyFormatNum2 = null;
        java.lang.String itemDataHeadPronImg = null;
        long itemDataAddTime = 0;
        double itemDataOrderMoney = 0;
        java.lang.String itemDataOrderTypeMsg = null;
        java.lang.String itemDataOrderMoneyFormatNum2 = null;

        // With a null bean the strings stay null, addTime stays 0 and both amounts stay 0.0, and
        // those numeric defaults are still formatted and shown.
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemData != null) {
                    // read itemData.nickname
                    itemDataNickname = itemData.getNickname();
                    // read itemData.orderTypeMsg
                    itemDataOrderTypeMsg = itemData.getOrderTypeMsg();
                    // read itemData.orderNo
                    itemDataOrderNo = itemData.getOrderNo();
                    // read itemData.headPronImg
                    itemDataHeadPronImg = itemData.getHeadPronImg();
                    // read itemData.addTime
                    itemDataAddTime = itemData.getAddTime();
                    // read itemData.money
                    itemDataMoney = itemData.getMoney();
                    // read itemData.orderMoney
                    itemDataOrderMoney = itemData.getOrderMoney();
                }


                // read TimeUtils.longToString(itemData.addTime,"yyyy.MM.dd HH:mm:ss")
                itemDataAddTimeMethodLongTo = com.seldanix.commonlib.utils.TimeUtils.longToString(itemDataAddTime, "yyyy.MM.dd HH:mm:ss");
                // read ZjUtils.formatNum(itemData.money, 2)
                itemDataMoneyFormatNum2 = com.seldanix.finger.utils.ZjUtils.formatNum(itemDataMoney, 2);
                // read ZjUtils.formatNum(itemData.orderMoney, 2)
                itemDataOrderMoneyFormatNum2 = com.seldanix.finger.utils.ZjUtils.formatNum(itemDataOrderMoney, 2);
        }
        // tvDesc is never written here. mboundView7 shows the formatted money value and tvYj the
        // formatted orderMoney value, each with its own literal prefix, so money 5.0 and
        // orderMoney 100.0 reach formatNum as (5.0, 2) and (100.0, 2).
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar URL goes to loadImage with 0 as its third argument, even when the URL is
            // null.
            com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.head, itemDataHeadPronImg, 0);
            // The date and time get no prefix and the promotion_success string as suffix, read
            // from the view's own resources at each rebind.
            com.seldanix.finger.utils.DatabindingAdapters.setTextPrefixOrSuffix(this.mboundView3, null, itemDataAddTimeMethodLongTo, this.mboundView3.getResources().getString(R.string.promotion_success), false);
            com.seldanix.finger.utils.DatabindingAdapters.setTextPrefixOrSuffix(this.mboundView7, "佣金:", itemDataMoneyFormatNum2, null, false);
            TextViewBindingAdapter.setText(this.nick, itemDataNickname);
            // The order number is prefixed with the order_no_label string resource.
            com.seldanix.finger.utils.DatabindingAdapters.setTextPrefixOrSuffix(this.tvOrderNo, this.tvOrderNo.getResources().getString(R.string.order_no_label), itemDataOrderNo, null, false);
            TextViewBindingAdapter.setText(this.tvOrderType, itemDataOrderTypeMsg);
            com.seldanix.finger.utils.DatabindingAdapters.setTextPrefixOrSuffix(this.tvYj, "金额:", itemDataOrderMoneyFormatNum2, null, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
