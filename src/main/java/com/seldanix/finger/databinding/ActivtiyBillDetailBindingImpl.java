/*
 * Concrete binding for the bill detail screen, filling the icon, the name and a signed amount from
 * a BillDetailBean. It keeps two dirty bits: bit 0 is set by setBillInfo and bit 1 by
 * invalidateAll, and setting either bit requests a rebind. executeBindings later takes both bits
 * under the lock, reads the bean once and pushes its values into the three views.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seldanix.finger.BR;
import com.seldanix.finger.R;

public class ActivtiyBillDetailBindingImpl extends ActivtiyBillDetailBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the list and the state view are found by id, in slots 4 and 5. Slots 1 to 3 (icon,
        // name, amount) hold the views with binding expressions and are found through their tags.
        // Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.state_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivtiyBillDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivtiyBillDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (com.seldanix.commonlib.widget.StateView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags these views carried for the mapping pass, so they hold nothing once
        // binding is set up.
        this.ivBill.setTag(null);
        this.tvName.setTag(null);
        this.tvMoney.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1. Because executeBindings tests the mask 0x3, this still redraws
                // the header from whatever mBillInfo holds.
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
        // Any other id is left unset and reported as false.
        if (BR.billInfo == variableId) {
            setBillInfo((com.seldanix.finger.bean.asset.BillDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBillInfo(@Nullable com.seldanix.finger.bean.asset.BillDetailBean BillInfo) {
        // The field is written before the dirty bit is set, so the pass that the bit triggers sees
        // the new bean.
        this.mBillInfo = BillInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.billInfo);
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
        java.lang.String billInfoIcon = null;
        java.lang.String billInfoName = null;
        double billInfoFree = 0;
        int billInfoStyle = 0;
        java.lang.String billInfoMoney = null;
        com.seldanix.finger.bean.asset.BillDetailBean billInfo = mBillInfo;

        // Either bit triggers the recompute. With a null bean the defaults stay: no icon or name,
        // style 0 and amount 0, so the amount reads "-" followed by formatNum(0, 2).
        if ((dirtyFlags & 0x3L) != 0) {

                if (billInfo != null) {
                    billInfoIcon = billInfo.getIcon();
                    billInfoName = billInfo.getName();
                    billInfoFree = billInfo.getFree();
                    billInfoStyle = billInfo.getStyle();
                }
                // Styles 2, 3 and 4 get a plus sign and every other style a minus. For example,
                // style 3 with free 12.5 gives "+" followed by ZjUtils.formatNum(12.5, 2), while
                // style 1 gives "-" and the same digits.
                billInfoMoney = ((billInfoStyle == 2 || billInfoStyle == 3 || billInfoStyle == 4) ? "+" : "-") + com.seldanix.finger.utils.ZjUtils.formatNum(billInfoFree, 2);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same mask is tested again, so the view setters run only when the values above
            // were recomputed.
            com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.ivBill, billInfoIcon, 1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, billInfoName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, billInfoMoney);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): billInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
