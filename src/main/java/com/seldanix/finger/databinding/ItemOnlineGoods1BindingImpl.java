/*
 * Binds one goods record onto a row: picture, name, minimum and market price, sales count, and a
 * gold hint that is hidden when maxIntegral is zero. setItemData and invalidateAll only raise bits
 * in mDirtyFlags under the instance lock and request a rebind. executeBindings later takes and
 * clears those bits in one step. It writes the views only when bit 0x1 (record changed) or 0x2
 * (full invalidate) is set. A null record is read as all zeros and nulls.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.OnlineGoodsBean;

public class ItemOnlineGoods1BindingImpl extends ItemOnlineGoods1Binding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the two views that have ids but no expressions into fixed slots 7 and 8 of the bindings
     * array, after slots 0 to 6, which are filled from tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_add, 7);
        sViewsWithIds.put(R.id.tv_add, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemOnlineGoods1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array from the view tree, and that size must cover slot 8,
        // the highest index the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemOnlineGoods1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; the record is a plain object, so
        // onFieldChange has nothing to track.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that were used to locate the bound views; only the root keeps a tag, set
        // by setRootTag, which ties the view back to this binding.
        this.ivGoodsPic.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvGold.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvGoodsPrice.setTag(null);
        this.tvSales.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views show defaults before any record arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x2 alone is enough to pass the 0x3 test in
                // executeBindings.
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
        if (1 == variableId) {
            setItemData((OnlineGoodsBean.RecordsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable OnlineGoodsBean.RecordsBean ItemData) {
        // The field is written before the flag is raised so the pending pass reads the new record;
        // notifyPropertyChanged(1) then informs listeners of the itemData property.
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
        // Copying and zeroing the flags in one locked step means a setItemData that arrives during
        // this pass raises fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnlineGoodsBean.RecordsBean itemData = mItemData;
        double itemDataMarketPrice = 0;
        int itemDataMaxIntegral = 0;
        java.lang.String stringValueOfItemDataMaxIntegral = null;
        java.lang.String itemDataPicUrl = null;
        java.lang.String stringValueOfItemDataSalesCount = null;
        java.lang.String moneyYItemDataMinPrice2 = null;
        java.lang.String DatabindingAdaptersFormatNumItemDataMinPrice2 = null;
        java.lang.String itemDataName = null;
        int itemDataSalesCount = 0;
        java.lang.String DatabindingAdaptersFormatNumItemDataMarketPrice2 = null;
        int tvGoldVISIBLEGONE = 0;
        double itemDataMinPrice = 0;
        boolean itemDataMaxIntegralEquals0 = false;

        // Every view depends on the same record, so all values are derived together whenever bit
        // 0x1 or 0x2 is present.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record these reads are skipped. maxIntegral then stays 0, which
                // gives the text "0" and hides the gold hint, sales show "0", and the name and
                // picture URL stay null.
                if (itemData != null) {
                    // read itemData.maxIntegral
                    itemDataMaxIntegral = itemData.getMaxIntegral();
                    // read itemData.minPrice
                    itemDataMinPrice = itemData.getMinPrice();
                    // read itemData.salesCount
                    itemDataSalesCount = itemData.getSalesCount();
                    // read itemData.picUrl
                    itemDataPicUrl = itemData.getPicUrl();
                    // read itemData.marketPrice
                    itemDataMarketPrice = itemData.getMarketPrice();
                    // read itemData.name
                    itemDataName = itemData.getName();
                }


                // read String.valueOf(itemData.maxIntegral)
                stringValueOfItemDataMaxIntegral = java.lang.String.valueOf(itemDataMaxIntegral);
                // read (itemData.maxIntegral) == (0)
                itemDataMaxIntegralEquals0 = (itemDataMaxIntegral) == (0);
                // read ZjUtils.formatNum(itemData.minPrice,2)
                DatabindingAdaptersFormatNumItemDataMinPrice2 = com.seldanix.finger.utils.ZjUtils.formatNum(itemDataMinPrice, 2);
                // read String.valueOf(itemData.salesCount)
                stringValueOfItemDataSalesCount = java.lang.String.valueOf(itemDataSalesCount);
                // read ZjUtils.formatNum(itemData.marketPrice,2)
                DatabindingAdaptersFormatNumItemDataMarketPrice2 = com.seldanix.finger.utils.ZjUtils.formatNum(itemDataMarketPrice, 2);
            // Bits 0x4 and 0x8 live only in this local copy and record which visibility branch
            // applies. For example, maxIntegral 30 sets 0x4 and the hint shows, while maxIntegral
            // 0 sets 0x8 and the hint is hidden.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDataMaxIntegralEquals0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // currency symbol followed by the formatted minimum price
            moneyYItemDataMinPrice2 = tvGoodsPrice.getResources().getString(R.string.money_y) + DatabindingAdaptersFormatNumItemDataMinPrice2;
        }
        // hide the gold hint when no integral can be used
        if ((dirtyFlags & 0x8L) != 0) {
                tvGoldVISIBLEGONE = View.GONE;
        } else {
                // If neither 0x1 nor 0x2 was set, this value is computed but never applied, so the
                // visibility stays as it was last bound.
                tvGoldVISIBLEGONE = View.VISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // All view writes happen together under the same 0x3 test, so a partial update of the
            // row never occurs.
            com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.ivGoodsPic, itemDataPicUrl, 5);
            // The market price takes the same money_y prefix as tvGoodsPrice but goes through
            // setTextPrefixOrSuffix, while tvGoodsPrice is given the plain concatenation built
            // above.
            com.seldanix.finger.utils.DatabindingAdapters.setTextPrefixOrSuffix(this.mboundView6, mboundView6.getResources().getString(R.string.money_y), DatabindingAdaptersFormatNumItemDataMarketPrice2, (java.lang.String)null, true);
            this.tvGold.setVisibility(tvGoldVISIBLEGONE);
            // The gold hint combines the highest_available string, the maxIntegral text and a
            // literal suffix.
            com.seldanix.finger.utils.DatabindingAdapters.setTextPrefixOrSuffix(this.tvGold, tvGold.getResources().getString(R.string.highest_available), stringValueOfItemDataMaxIntegral, "金币", false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, itemDataName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsPrice, moneyYItemDataMinPrice2);
            com.seldanix.finger.utils.DatabindingAdapters.setTextPrefixOrSuffix(this.tvSales, "销量：", stringValueOfItemDataSalesCount, (java.lang.String)null, false);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x2;
     * reads and writes happen under this instance's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
