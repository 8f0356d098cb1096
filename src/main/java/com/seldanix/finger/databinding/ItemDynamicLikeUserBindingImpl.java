/*
 * Fills the liked-user row from a LikeUserBean: the avatar image, the nickname and a short
 * explanation text. The constructor takes all four views from the root, clears their marker tags
 * and marks everything dirty. setItemData stores the bean and sets bit 0x1, and invalidateAll sets
 * bit 0x2. executeBindings then reads the bean's three getters once and writes the image and both
 * texts whenever either bit is set. A null bean writes null into all three views.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.seldanix.finger.bean.dynamic.LikeUserBean;

public class ItemDynamicLikeUserBindingImpl extends ItemDynamicLikeUserBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view in this layout carries an expression, so none is found by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Kept private because the explanation text view has no id, so the parent class exposes no
     * field for it.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemDynamicLikeUserBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the avatar, the name and the explanation text, matching the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDynamicLikeUserBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.nim.uikit.common.ui.imageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the marker tags that mapBindings used to locate each bound view.
        this.head.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Queues the initial bind, so the views get their first values from whatever bean is set
        // by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the everything bit, which the 0x3 mask in
                // executeBindings covers together with the itemData bit.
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
            setItemData((LikeUserBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable LikeUserBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // ORs so that an already pending invalidate bit survives.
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
            // Reading and clearing under one lock lets a change made during binding schedule a
            // fresh pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Starting these at null means a null bean clears the avatar and both texts rather than
        // leaving old values.
        java.lang.String itemDataNickname = null;
        java.lang.String itemDataUserExplain = null;
        java.lang.String itemDataHeadPronImg = null;
        com.seldanix.finger.bean.dynamic.LikeUserBean itemData = mItemData;

        if ((dirtyFlags & 0x3L) != 0) {
                // Guards the getters; with no bean, the three locals stay null.
                if (itemData != null) {
                    // read itemData.nickname
                    itemDataNickname = itemData.getNickname();
                    // read itemData.userExplain
                    itemDataUserExplain = itemData.getUserExplain();
                    // read itemData.headPronImg
                    itemDataHeadPronImg = itemData.getHeadPronImg();
                }
        }
        // The same mask is tested again, so all reads finish before any view is written; e.g.
        // flags 0x1 gives 0x1 & 0x3 = 1 and all three views are updated.
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar URL, possibly null, goes through the app's DatabindingAdapters.loadImage
            // with a fixed extra argument of 0x1.
            com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.head, itemDataHeadPronImg, 0x1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemDataUserExplain);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemDataNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
