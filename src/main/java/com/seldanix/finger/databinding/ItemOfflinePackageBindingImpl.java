/*
 * Shows one CouponListBean in the offline package row: cover image, title, price and a sold count.
 * The constructor maps five slots, passes four views to ItemOfflinePackageBinding, keeps the root
 * layout and sets flag 0x2 so the first pass fills every view. setItemData sets flag 0x1 and
 * requests a rebind; executeBindings takes and clears mDirtyFlags under the lock, reads the item
 * once and writes all four views.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seldanix.finger.R;

public class ItemOfflinePackageBindingImpl extends ItemOfflinePackageBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null: there are no included layouts and no views found by id alone, so every
        // slot comes from a view marked for binding.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ItemOfflinePackageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root layout in slot 0 and the four passed views in slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemOfflinePackageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the markers mapBindings used to find each view.
        this.ivGoodsPic.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvGoodsPrice.setTag(null);
        this.tvGoodsSale.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning 0x2 drops any pending 0x1, which does no harm because either bit leads to the same
     * full rebind in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * Only variable id 1 is accepted; any other id returns false, and a value of the wrong type
     * makes the cast throw.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItemData((com.seldanix.finger.bean.merchant.MerchantDetailBean.DataBean.CouponListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x1 even for null or an unchanged item, then notifies property listeners of
     * variable 1 and requests a rebind.
     */
    public void setItemData(@Nullable com.seldanix.finger.bean.merchant.MerchantDetailBean.DataBean.CouponListBean ItemData) {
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
        // Copying and zeroing the flags under one lock means an item set during this pass triggers
        // another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double itemDataPrice = 0.0;
        com.seldanix.finger.bean.merchant.MerchantDetailBean.DataBean.CouponListBean itemData = mItemData;
        java.lang.String stringFormatNumItemDataPrice2TvGoodsPriceAndroidContentResourcesGetStringRString = null;
        java.lang.String itemDataTitle = null;
        java.lang.String itemDataCover = null;
        int itemDataConNum = 0;
        java.lang.String stringFormatNumItemDataPrice2 = null;
        java.lang.String stringValueOfItemDataConNum = null;

        // With a null item the price is 0.0, the sold text is "已售：0", and title and cover are
        // null; for conNum 12 the sold text is "已售：12".
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemData != null) {
                    // read itemData.price
                    itemDataPrice = itemData.getPrice();
                    // read itemData.title
                    itemDataTitle = itemData.getTitle();
                    // read itemData.cover
                    itemDataCover = itemData.getCover();
                    // read itemData.conNum
                    itemDataConNum = itemData.getConNum();
                }


                // read com.seldanix.finger.utils.ZjUtils.formatNum(itemData.price, 2)
                stringFormatNumItemDataPrice2 = com.seldanix.finger.utils.ZjUtils.formatNum(itemDataPrice, 2);
                // read ("已售：") + (itemData.conNum)
                stringValueOfItemDataConNum = ("已售：") + (itemDataConNum);


                // read (tvGoodsPrice.getResources().getString(R.string.money_y)) + (com.seldanix.finger.utils.ZjUtils.formatNum(itemData.price, 2))
                stringFormatNumItemDataPrice2TvGoodsPriceAndroidContentResourcesGetStringRString = (tvGoodsPrice.getResources().getString(R.string.money_y)) + (stringFormatNumItemDataPrice2);
        }
        // The price text is the money_y string resource from tvGoodsPrice's resources followed by
        // ZjUtils.formatNum(price, 2); the cover URL goes to loadImage with the value 5.
        if ((dirtyFlags & 0x3L) != 0) {

            com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.ivGoodsPic, itemDataCover, 5);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, itemDataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsPrice, stringFormatNumItemDataPrice2TvGoodsPriceAndroidContentResourcesGetStringRString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsSale, stringValueOfItemDataConNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
