/*
 * Builds the concrete user info binding. A static table links view ids to slots, mapBindings fills
 * a 13-slot array from the root, and the constructor casts those slots into the abstract class's
 * fields. The info variable arrives through setVariable or setInfo, and dirty-flag methods guarded
 * by the object's lock track whether a rebind is pending.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.yuyh.library.imgsel.R;

/**
 * Here R is com.yuyh.library.imgsel.R, so bare R.id.recyclerView comes from that class. Every
 * other id is qualified with com.seldanix.finger.R.
 */
public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is cast to SmartRefreshLayout below, so this id must belong to the refresh layout
        // in activity_user_info.
        sViewsWithIds.put(com.seldanix.finger.R.id.user_root_layout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(com.seldanix.finger.R.id.line_bottom, 3);
        sViewsWithIds.put(com.seldanix.finger.R.id.layout_bottom, 4);
        sViewsWithIds.put(com.seldanix.finger.R.id.tv_greet, 5);
        sViewsWithIds.put(com.seldanix.finger.R.id.tv_attention, 6);
        sViewsWithIds.put(com.seldanix.finger.R.id.tv_add, 7);
        sViewsWithIds.put(com.seldanix.finger.R.id.state_view, 8);
        sViewsWithIds.put(com.seldanix.finger.R.id.info_toolbar, 9);
        sViewsWithIds.put(com.seldanix.finger.R.id.iv_left, 10);
        sViewsWithIds.put(com.seldanix.finger.R.id.tv_title, 11);
        sViewsWithIds.put(com.seldanix.finger.R.id.iv_right, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root FrameLayout at 0 plus the 12 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts slots in the abstract constructor's parameter order. For example, slot 9
        // (info_toolbar) becomes infoToolbar and slot 2 becomes recyclerView.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.Toolbar) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.seldanix.commonlib.widget.StateView) bindings[8]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[7]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[6]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view, so a later bind on that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. Any non-zero value makes hasPendingBindings return true until
                // executeBindings clears it.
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
        // 4 is the generated variable id of "info"
        if (4 == variableId) {
            // A value that is not a StrangerBean throws ClassCastException. Null passes the cast
            // and is stored.
            setInfo((com.seldanix.finger.bean.comm.StrangerBean) variable);
        }
        else {
            // Unknown ids return false, so a caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.seldanix.finger.bean.comm.StrangerBean Info) {
        // Only stores the reference that getInfo returns.
        this.mInfo = Info;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. Nothing else happens after that.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
