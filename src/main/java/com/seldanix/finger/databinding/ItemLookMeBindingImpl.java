/*
 * Fills the row from a LookMeBean: the avatar, the nickname, and the add time formatted as
 * "yyyy-MM-dd HH:mm". The constructor maps four views, clears their tags and marks everything
 * dirty. setItemData and invalidateAll set dirty bits and request a rebind. executeBindings reads
 * the bean once, formats the time, and writes all three views when bit 0x1 or 0x2 is set.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.seldanix.finger.bean.mine.LookMeBean;

public class ItemLookMeBindingImpl extends ItemLookMeBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here has an expression, so none has to be found by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemLookMeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the avatar, the name and the time text, in the order the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLookMeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.nim.uikit.common.ui.imageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the marker tags left on the views by mapBindings.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Queues the first bind so the views are filled even before a bean arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses the everything bit 0x2, which the 0x3 mask in executeBindings also accepts.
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
        // 1 is the id of the itemData variable
        if (1 == variableId) {
            setItemData((LookMeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable LookMeBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // OR keeps a pending invalidate bit set.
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
            // Snapshots and resets the flags atomically, so a concurrent setItemData leads to
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataNickname = null;
        com.seldanix.finger.bean.mine.LookMeBean itemData = mItemData;
        java.lang.String itemDataHeadPronImg = null;
        // Defaults to 0, so with a null bean the formatter still runs on 0 rather than being
        // skipped.
        long itemDataAddTime = 0;
        java.lang.String itemDataAddTimeString = null;

        // The formatting sits outside the null check, so a null bean shows whatever
        // TimeUtils.longToString returns for 0, while the name and avatar get null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (itemData != null) {
                    // read itemData.nickname
                    itemDataNickname = itemData.getNickname();
                    // read itemData.addTime
                    itemDataAddTime = itemData.getAddTime();
                    // read itemData.headPronImg
                    itemDataHeadPronImg = itemData.getHeadPronImg();
                }

                // read TimeUtils.longToString(itemData.addTime,"yyyy-MM-dd HH:mm")
                itemDataAddTimeString = com.seldanix.commonlib.utils.TimeUtils.longToString(itemDataAddTime, "yyyy-MM-dd HH:mm");
        }
        // Repeats the mask so all reads and formatting finish before any view is touched; e.g.
        // flags 0x2 give 0x2 & 0x3 = 2 and all three views are written.
        if ((dirtyFlags & 0x3L) != 0) {
            // Unlike the liked-user row, this loadImage call passes 0x0 as its extra argument.
            com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.ivAvatar, itemDataHeadPronImg, 0x0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemDataNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemDataAddTimeString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
