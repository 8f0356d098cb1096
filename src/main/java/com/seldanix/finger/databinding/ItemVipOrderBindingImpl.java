/*
 * Renders one VipOrderBean into four text views under a two-bit dirty mask: 0x1 for a new bean and
 * 0x2 for a full invalidation. When either bit is set, executeBindings reads the title, order
 * number, total money and state, then derives the money text and the operate label. The flags are
 * swapped under the object lock, and the views are written afterwards outside it.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seldanix.finger.BR;
import com.seldanix.finger.R;

public class ItemVipOrderBindingImpl extends ItemVipOrderBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All four text views carry binding tags, so no id map is needed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ItemVipOrderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 holds the root at index 0, then the title, order number, money and operate views
        // at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemVipOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order follows the layout (title at 1, order number at 2, money at 3, operate at
        // 4), while the arguments follow field names.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tags of the mapped views keeps the layout-time markers off them.
        this.tvTitle.setTag(null);
        this.tvOrderNo.setTag(null);
        this.tvMoney.setTag(null);
        this.tvOperate.setTag(null);
        setRootTag(root);
        // Runs after the all-ones field initializer, so the mask becomes exactly 0x2 before the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any 0x1 bit, which is harmless because 0x2
                // passes the same 0x3 test.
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
        // The only variable this layout declares. A non-VipOrderBean value throws
        // ClassCastException at the cast.
        if (BR.itemData == variableId) {
            setItemData((com.seldanix.finger.bean.vip.VipOrderBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.seldanix.finger.bean.vip.VipOrderBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // ORed so that a pending 0x2 bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Listeners see the new order before the views are redrawn.
        notifyPropertyChanged(BR.itemData);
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
        java.lang.String itemDataTitle = null;
        java.lang.String itemDataOrderNo = null;
        double itemDataSumMoney = 0;
        int itemDataState = 0;
        java.lang.String itemDataSumMoneyFormatNum2 = null;
        java.lang.String itemDataStateText = null;
        // A single read of the field keeps all the derived values from one bean.
        com.seldanix.finger.bean.vip.VipOrderBean itemData = mItemData;

        // Both bits are tested. A pass with a clear mask writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

                if (itemData != null) {
                    itemDataTitle = itemData.getTitle();
                    itemDataOrderNo = itemData.getOrderNo();
                    itemDataSumMoney = itemData.getSumMoney();
                    // For a null bean, the state stays 0, the money stays 0 and the strings stay
                    // null.
                    itemDataState = itemData.getState();
                }
                // Money 0, from the order itself or from a null bean, gives "¥" +
                // ZjUtils.formatNum(0, 2).
                itemDataSumMoneyFormatNum2 = "¥" + com.seldanix.finger.utils.ZjUtils.formatNum(itemDataSumMoney, 2);
                // Only state 1 maps to "去支付" (go to pay). Any other value, such as 2 or the 0 left
                // by a null bean, shows "已支付" (paid).
                itemDataStateText = (itemDataState == 1) ? "去支付" : "已支付";
        }
        // The same mask test as above. The view writes happen only when a flag was set.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemDataTitle);
            // Hands the prefix "订单号:" (order no.:), the order number, a null suffix and false to
            // the app adapter, which builds this text.
            com.seldanix.finger.utils.DatabindingAdapters.setTextPrefixOrSuffix(this.tvOrderNo, "订单号:", itemDataOrderNo, null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, itemDataSumMoneyFormatNum2);
            // The label changes with the state, so code that relies on the text of tvOperate must
            // rebind after the state changes.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOperate, itemDataStateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
