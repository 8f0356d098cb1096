/*
 * Binds one card row. setItemData stores a UnicomCardBean, sets bit 0 of the dirty word and
 * schedules a rebind. executeBindings then copies the bean's icon, title and description into the
 * ImageView and two TextViews. Bit 1 means a full refresh and is set by invalidateAll, so the
 * constructor forces a first pass even if no bean is ever set.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seldanix.finger.BR;
import com.seldanix.finger.R;

public class ItemUnicomCardBindingImpl extends ItemUnicomCardBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only line is listed, at slot 4. The three views with bound values take slots 1 to 3
        // without appearing in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 4);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemUnicomCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemUnicomCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is iv (slot 1), line (slot 4), tv (slot 2). Slot 3, the description
        // view, has no superclass field and is kept in mboundView3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iv.setTag(null);
        this.tv.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, so the next pass rewrites all three views even
                // if itemData is unchanged.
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
        // Accepts only BR.itemData and returns false for any other id. The cast throws
        // ClassCastException if the value is not a UnicomCardBean.
        if (BR.itemData == variableId) {
            setItemData((com.seldanix.finger.bean.unicom.UnicomCardBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.seldanix.finger.bean.unicom.UnicomCardBean ItemData) {
        // The bean is stored before bit 0 is set, so the pass that finds the bit reads this bean.
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        int itemDataIcon = 0;
        java.lang.String itemDataTitle = null;
        java.lang.String itemDataDesc = null;
        com.seldanix.finger.bean.unicom.UnicomCardBean itemData = mItemData;

        // 0x3L tests both bits. After setItemData alone the word is 0x1, and 0x1 & 0x3 = 1, so the
        // views update. After invalidateAll the word is 0x2, so they update too.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves icon 0 and both texts null, and those values are still
                // written to the views below.
                if (itemData != null) {
                    itemDataIcon = itemData.getIcon();
                    itemDataTitle = itemData.getTitle();
                    itemDataDesc = itemData.getDesc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.iv.setImageResource(itemDataIcon);
            // TextViewBindingAdapter.setText skips the call when the displayed text already equals
            // the new value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv, itemDataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemDataDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
