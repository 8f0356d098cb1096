/*
 * Implements the search friend row: the constructor locates the views, and each rebind loads the
 * stranger's avatar into head and sets the nickname text. setItemData and invalidateAll set bits
 * in mDirtyFlags under this object's lock and request a rebind. executeBindings takes and clears
 * those bits under the same lock and, if either bit is set, reads both bean properties and applies
 * them. Changes inside the bean are not observed, so they show only after setItemData or
 * invalidateAll is called again.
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

public class ItemSearchFriendBindingImpl extends ItemSearchFriendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only iv is found by id and goes to slot 3, after the tagged views in slots 0 to 2, hence
        // the 4 slots passed to mapBindings.
        sViewsWithIds.put(R.id.iv, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemSearchFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSearchFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // head comes from slot 1 and iv from slot 3; iv keeps its id and is never written during
        // rebinds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the lookup tags of the tagged views once they are stored.
        this.head.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces an initial full rebind so the row is filled even without a bean.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the bit that makes executeBindings recompute everything.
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
        // Id 1 is the same id notified in setItemData; a value that is not a StrangerBean throws
        // ClassCastException, and other ids return false.
        if (1 == variableId) {
            setItemData((com.seldanix.finger.bean.comm.StrangerBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.seldanix.finger.bean.comm.StrangerBean ItemData) {
        // Stored before the dirty bit so the scheduled rebind sees the new bean.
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
        java.lang.String itemDataNickname = null;
        java.lang.String itemDataHeadPronImg = null;
        com.seldanix.finger.bean.comm.StrangerBean itemData = mItemData;

        // With a null bean both strings stay null, so the nickname is set to null text and
        // loadImage receives a null URL.
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemData != null) {
                    // read itemData.nickname
                    itemDataNickname = itemData.getNickname();
                    // read itemData.headPronImg
                    itemDataHeadPronImg = itemData.getHeadPronImg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // loadImage is called with 0 as its third argument on every rebind.
            com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.head, itemDataHeadPronImg, 0);
            TextViewBindingAdapter.setText(this.mboundView2, itemDataNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
