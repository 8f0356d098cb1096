/*
 * Concrete binding for the VIP page goods cell. It shares the same two-bit dirty mask scheme as
 * the plain goods row: 0x1 for a new bean and 0x2 for a full invalidation. Any set bit makes
 * executeBindings rebuild the picture, name and price from the bean. The buy button is located by
 * id and receives no bound value, so it is mapped but never written.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seldanix.finger.BR;
import com.seldanix.finger.R;

public class ItemVipMainGoodsBindingImpl extends ItemVipMainGoodsBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the button needs an id lookup. It goes to index 4, after the three tagged views at
        // indices 1 to 3.
        sViewsWithIds.put(R.id.btn_buy, 4);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ItemVipMainGoodsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5 covers the root, the three bound views and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemVipMainGoodsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button comes from index 4 even though it is the first constructor argument, because
        // the base class orders its parameters by field name.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // btnBuy is absent from these clears because it was matched by id and had no binding tag
        // to remove.
        this.ivGoodsPic.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvGoodsPrice.setTag(null);
        setRootTag(root);
        // The constructor ends with a full invalidation, so the first pass writes every view even
        // before any bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1 bit, but 0x2 alone still satisfies the 0x3 check.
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
        // The only declared variable. A value of another type throws ClassCastException at the
        // cast.
        if (BR.itemData == variableId) {
            setItemData((com.seldanix.finger.bean.vip.VipGoodsBean) variable);
        }
        else {
            // Returning false tells generic callers that the id does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.seldanix.finger.bean.vip.VipGoodsBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // ORing keeps a pending 0x2 bit. The lock pairs with the read-and-clear in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        // Schedules a pass instead of binding now, so several setters within one frame collapse
        // into a single update.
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
        java.lang.String itemDataGoodsPic = null;
        java.lang.String itemDataGoodsName = null;
        double itemDataGoodsMoney = 0;
        java.lang.String itemDataGoodsMoneyFormatNum2 = null;
        // The field is read into a local once, so a setItemData call during the pass cannot split
        // the values across two beans.
        com.seldanix.finger.bean.vip.VipGoodsBean itemData = mItemData;

        // If neither bit is set, nothing is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean gives a null picture and name and money 0, and these are still
                // written so a reused cell is blanked.
                if (itemData != null) {
                    itemDataGoodsPic = itemData.getGoodsPic();
                    itemDataGoodsName = itemData.getGoodsName();
                    itemDataGoodsMoney = itemData.getGoodsMoney();
                }
                // Built even when the bean is null. For example, money 0 gives "¥" +
                // ZjUtils.formatNum(0, 2).
                itemDataGoodsMoneyFormatNum2 = "¥" + com.seldanix.finger.utils.ZjUtils.formatNum(itemDataGoodsMoney, 2);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the picture URL and the value 5 to the app's image adapter.
            com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.ivGoodsPic, itemDataGoodsPic, 5);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, itemDataGoodsName);
            // setText returns early when the text is unchanged, so a rebind with the same price
            // causes no relayout.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsPrice, itemDataGoodsMoneyFormatNum2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
