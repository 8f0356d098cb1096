/*
 * Fills the shop row from a MineShopBean: logo, shop title, category title, order count and join
 * date. The constructor maps eight slots, passes six views to ItemMineShopBinding and keeps the
 * root layout and the category text view itself. It then sets flag 0x2 so the first pass fills
 * every view. setItemData sets flag 0x1 and requests a rebind; executeBindings takes and clears
 * mDirtyFlags under the lock, reads the bean once and writes all bound views.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seldanix.finger.R;

public class ItemMineShopBindingImpl extends ItemMineShopBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ratingBar and tv have ids but no bound expression, so they are found by id and take
        // slots 6 and 7, after the marked views in slots 0 to 5.
        sViewsWithIds.put(R.id.ratingBar, 6);
        sViewsWithIds.put(R.id.tv, 7);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemMineShopBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one more than the highest slot in use, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMineShopBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the ItemMineShopBinding constructor: image, rating bar, tv, order
        // number, shop name, time. The 0 means there are no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RatingBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // ratingBar and tv are not cleared here because they had no binding marker.
        this.ivShopImg.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvOrderNum.setTag(null);
        this.tvShopName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1, which does no harm because either bit
                // triggers the same full rebind.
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

    /**
     * Only variable id 1 is accepted; other ids return false, and a value of the wrong type makes
     * the cast throw.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItemData((com.seldanix.finger.bean.mine.MineShopBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable com.seldanix.finger.bean.mine.MineShopBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setItemData that arrives during
        // this pass triggers another rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.seldanix.finger.bean.mine.MineShopBean itemData = mItemData;
        int itemDataOrderNum = 0;
        java.lang.String itemDataCateTitle = null;
        long itemDataAddTime = 0;
        java.lang.String stringValueOfItemDataOrderNum = null;
        java.lang.String itemDataLogo = null;
        java.lang.String itemDataTitle = null;
        java.lang.String comLydCommonlibUtilsTimeUtilsLongToStringItemDataAddTimeYyyyMMdd = null;

        // With a null bean the order number shows "0", the date comes from
        // TimeUtils.longToString(0, "yyyy.MM.dd"), and the logo, title and category text are null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemData != null) {
                    // read itemData.orderNum
                    itemDataOrderNum = itemData.getOrderNum();
                    // read itemData.addTime
                    itemDataAddTime = itemData.getAddTime();
                    // read itemData.cateTitle
                    itemDataCateTitle = itemData.getCateTitle();
                    // read itemData.logo
                    itemDataLogo = itemData.getLogo();
                    // read itemData.title
                    itemDataTitle = itemData.getTitle();
                }


                // read String.valueOf(itemData.orderNum)
                stringValueOfItemDataOrderNum = java.lang.String.valueOf(itemDataOrderNum);
                // read com.seldanix.commonlib.utils.TimeUtils.longToString(itemData.addTime, "yyyy.MM.dd")
                comLydCommonlibUtilsTimeUtilsLongToStringItemDataAddTimeYyyyMMdd = com.seldanix.commonlib.utils.TimeUtils.longToString(itemDataAddTime, "yyyy.MM.dd");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.ivShopImg, itemDataLogo, 5);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemDataCateTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNum, stringValueOfItemDataOrderNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopName, itemDataTitle);
            // The date string goes to setTextPrefixOrSuffix with the prefix "入驻时间:", a null suffix
            // and false as the last argument.
            com.seldanix.finger.utils.DatabindingAdapters.setTextPrefixOrSuffix(this.tvTime, "入驻时间:", comLydCommonlibUtilsTimeUtilsLongToStringItemDataAddTimeYyyyMMdd, null, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
