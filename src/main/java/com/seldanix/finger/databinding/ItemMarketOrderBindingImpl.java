/*
 * Binds one MarketOrderBean to an order row whose bindings array has twenty-two slots. The
 * constructor finds the views through mapBindings, passes eighteen of them to the
 * ItemMarketOrderBinding constructor in a fixed order, keeps four container views itself and
 * schedules a first rebind. setItemData or setVariable stores the bean, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears the flags under the lock, reads
 * the bean once and writes text, an image and visibilities. The order status decides which of
 * three container rows is shown and whether btnLogistics and btnReceipt are visible.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seldanix.finger.R;

public class ItemMarketOrderBindingImpl extends ItemMarketOrderBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression are found by id and placed in slots 12
        // to 21 of the bindings array; slots 0 to 11 hold the views the layout marks for binding.
        sViewsWithIds.put(R.id.iv_market, 12);
        sViewsWithIds.put(R.id.tv_market_name, 13);
        sViewsWithIds.put(R.id.btn_invite_pin, 14);
        sViewsWithIds.put(R.id.btn_contact_seller, 15);
        sViewsWithIds.put(R.id.btn_cancel_order, 16);
        sViewsWithIds.put(R.id.btn_pay, 17);
        sViewsWithIds.put(R.id.btn_contact_seller1, 18);
        sViewsWithIds.put(R.id.btn_order_delete, 19);
        sViewsWithIds.put(R.id.btn_buy_again, 20);
        sViewsWithIds.put(R.id.btn_evaluation, 21);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    public ItemMarketOrderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array and must be one more than the highest slot in use,
        // 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemMarketOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional and must line up with the parameters of the
        // ItemMarketOrderBinding constructor; 0 tells the base class there are no observable
        // fields to track.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the tags removes the markers mapBindings used to find these views; the id-only
        // views in slots 12 to 21 had no marker and are skipped.
        this.btnLogistics.setTag(null);
        this.btnReceipt.setTag(null);
        this.ivGoodsPic.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvGoodsNum.setTag(null);
        this.tvGoodsPrice.setTag(null);
        this.tvOrderStatus.setTag(null);
        this.tvTotal.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Leaves flag 0x2 set and requests a rebind, so the first binding pass fills every view
        // even before an item is set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: a pending 0x1 is dropped, but 0x2 alone still passes the 0x3 mask
     * in executeBindings, so the result is the same full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings zeroes the flags; this layout has no child
     * bindings to ask.
     */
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
     * Only variable id 1 is handled; any other id returns false and changes nothing. A non-null
     * value of another type makes the cast throw ClassCastException, while null clears the item.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItemData((com.seldanix.finger.bean.market.MarketOrderBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Even a null or unchanged bean sets flag 0x1 and requests a rebind; notifyPropertyChanged(1)
     * tells property listeners of this binding that variable 1 changed.
     */
    public void setItemData(@Nullable com.seldanix.finger.bean.market.MarketOrderBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The flags are copied and zeroed inside the lock, so a setItemData that arrives during this
     * pass marks a new rebind instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.seldanix.finger.bean.market.MarketOrderBean itemData = mItemData;
        int itemDataCount = 0;
        double itemDataTotalPrice = 0.0;
        boolean itemDataStatus200 = false;
        boolean itemDataStatus203 = false;
        java.lang.String itemDataTotalMsg = null;
        java.lang.String stringValueOfItemDataCount = null;
        int android360320dpDpVisibility = 0;
        int mboundView11AndroidVisibility = 0;
        java.lang.String stringFormatNumItemDataTotalPrice2 = null;
        java.lang.String itemDataPicUrl = null;
        int mboundView7AndroidVisibility = 0;
        boolean itemDataStatus201 = false;
        java.lang.String itemDataName = null;
        java.lang.String stringFormatNumItemDataTotalPrice2MonYFormattedJavaLangString = null;
        java.lang.String itemDataStatusMsg = null;
        int itemDataStatus = 0;
        int mboundView8AndroidVisibility = 0;

        // Flag 0x1 or 0x2 leads to the same full recompute. With a null bean every read keeps its
        // default: status 0, so all three status rows are hidden. The count text is "x0", the
        // price comes from formatNum(0.0, 2), and name, status message and total message are null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemData != null) {
                    // read itemData.statusMsg
                    itemDataStatusMsg = itemData.getStatusMsg();
                    // read itemData.status
                    itemDataStatus = itemData.getStatus();
                    // read itemData.picUrl
                    itemDataPicUrl = itemData.getPicUrl();
                    // read itemData.totalPrice
                    itemDataTotalPrice = itemData.getTotalPrice();
                    // read itemData.count
                    itemDataCount = itemData.getCount();
                    // read itemData.totalMsg
                    itemDataTotalMsg = itemData.getTotalMsg();
                    // read itemData.name
                    itemDataName = itemData.getName();
                }


                // read itemData.status == 200
                itemDataStatus200 = (itemDataStatus) == (200);
                // read itemData.status == 201
                itemDataStatus201 = (itemDataStatus) == (201);
                // read itemData.status == 203
                itemDataStatus203 = (itemDataStatus) == (203);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDataStatus200) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDataStatus201) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDataStatus203) {
                        dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                                dirtyFlags |= 0x100L;
                }
            }


                // read com.seldanix.finger.utils.ZjUtils.formatNum(itemData.totalPrice, 2)
                stringFormatNumItemDataTotalPrice2 = com.seldanix.finger.utils.ZjUtils.formatNum(itemDataTotalPrice, 2);
                // read ("x") + (itemData.count)
                stringValueOfItemDataCount = ("x") + (itemDataCount);

                // read itemData.status == 200 ? View.VISIBLE : View.GONE
                mboundView11AndroidVisibility = ((itemDataStatus200) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read itemData.status == 201 ? View.VISIBLE : View.GONE
                mboundView7AndroidVisibility = ((itemDataStatus201) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read itemData.status == 203 ? View.VISIBLE : View.GONE
                mboundView8AndroidVisibility = ((itemDataStatus203) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read itemData.status == 203 ? View.GONE : View.VISIBLE
                android360320dpDpVisibility = ((itemDataStatus203) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read ("¥") + (com.seldanix.finger.utils.ZjUtils.formatNum(itemData.totalPrice, 2))
                stringFormatNumItemDataTotalPrice2MonYFormattedJavaLangString = ("¥") + (stringFormatNumItemDataTotalPrice2);
        }
        // Example: status 203 shows mboundView8 and hides mboundView7, mboundView11, btnLogistics
        // and btnReceipt. Status 200 shows mboundView11 and keeps both buttons visible. Status 201
        // shows mboundView7. Any other status hides all three rows and keeps both buttons visible.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnLogistics.setVisibility(android360320dpDpVisibility);
            this.btnReceipt.setVisibility(android360320dpDpVisibility);
            // The picture URL, which may be null, is passed to DatabindingAdapters.loadImage
            // together with the value 5.
            com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.ivGoodsPic, itemDataPicUrl, 5);
            this.mboundView11.setVisibility(mboundView11AndroidVisibility);
            this.mboundView7.setVisibility(mboundView7AndroidVisibility);
            this.mboundView8.setVisibility(mboundView8AndroidVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, itemDataName);
            // A count of 3 displays as "x3".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsNum, stringValueOfItemDataCount);
            // The price text is "¥" followed by the result of ZjUtils.formatNum(totalPrice, 2).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsPrice, stringFormatNumItemDataTotalPrice2MonYFormattedJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderStatus, itemDataStatusMsg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotal, itemDataTotalMsg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
