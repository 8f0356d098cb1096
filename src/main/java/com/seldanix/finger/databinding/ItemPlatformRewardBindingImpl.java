/*
 * Implements the platform reward row binding: the constructor locates the views, and each later
 * rebind writes the item's date and amount into two text views. setItemData and invalidateAll set
 * bits in mDirtyFlags while holding this object's lock and then request a rebind. executeBindings
 * takes and clears those bits under the same lock and, if bit 0x1 or 0x2 is set, recomputes both
 * strings from mItemData and applies them. No observed fields are registered, so a change made
 * inside the bean shows only after setItemData or invalidateAll is called again.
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

public class ItemPlatformRewardBindingImpl extends ItemPlatformRewardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: iv goes to slot 3 and tv to slot 4, after
        // the tagged views in slots 0 to 2, which is why mapBindings is asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv, 3);
        sViewsWithIds.put(R.id.tv, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemPlatformRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPlatformRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 agrees with onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the lookup tag the layout put on each bound view now that the reference is held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind fills the views even if setItemData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x2, which executeBindings treats as a
                // reason to recompute everything.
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
        // Only variable id 1 is accepted, the same id setItemData passes to notifyPropertyChanged;
        // a value that is not a PlatformRewardBean throws ClassCastException at the cast, and any
        // other id returns false with no effect.
        if (1 == variableId) {
            setItemData((com.seldanix.finger.bean.asset.PlatformRewardBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.seldanix.finger.bean.asset.PlatformRewardBean ItemData) {
        // The field is written before the dirty bit is set, so the rebind that bit triggers reads
        // the new bean.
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
        java.lang.String itemDataAddTimeMethodLongTo = null;
        double itemDataMoney = 0;
        com.seldanix.finger.bean.asset.PlatformRewardBean itemData = mItemData;
        java.lang.String itemDataMoneyFormatNum2 = null;
        long itemDataAddTime = 0;

        // Both bits share one refresh path. With a null bean, addTime stays 0 and money stays 0.0,
        // and these defaults are still formatted and displayed rather than skipped; for money 12.5
        // the call is formatNum(12.5, 2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemData != null) {
                    // read itemData.addTime
                    itemDataAddTime = itemData.getAddTime();
                    // read itemData.money
                    itemDataMoney = itemData.getMoney();
                }


                // read TimeUtils.longToString(itemData.addTime,"yyyy.MM.dd")
                itemDataAddTimeMethodLongTo = com.seldanix.commonlib.utils.TimeUtils.longToString(itemDataAddTime, "yyyy.MM.dd");
                // read ZjUtils.formatNum(itemData.money, 2)
                itemDataMoneyFormatNum2 = com.seldanix.finger.utils.ZjUtils.formatNum(itemDataMoney, 2);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, itemDataAddTimeMethodLongTo);
            // The amount gets a fixed literal prefix, no suffix and false as the last argument;
            // the date is set as plain text on the view above.
            com.seldanix.finger.utils.DatabindingAdapters.setTextPrefixOrSuffix(this.mboundView2, "金额:", itemDataMoneyFormatNum2, null, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
