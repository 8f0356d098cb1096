/*
 * Implements the user center binding. A static table maps 26 view ids to slots 1 through 26, with
 * the root FrameLayout in slot 0. The constructor reads each slot and passes it to the base class
 * in the base class's parameter order. It then clears the root's tag, sets the root tag and marks
 * the binding dirty. The screen declares no variables and tracks no observable fields, so each
 * binding pass only takes and clears the dirty flag.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seldanix.finger.R;

public class FragmentUserCenterBindingImpl extends FragmentUserCenterBinding {

    /**
     * A null value means this layout contains no included binding layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers are the indexes the private constructor reads. For example,
        // R.id.iv_head goes to slot 4, which becomes ivHead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_head_bg, 1);
        sViewsWithIds.put(R.id.layout_msg, 2);
        sViewsWithIds.put(R.id.tv_notice_num, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.layout_nick, 5);
        sViewsWithIds.put(R.id.tv_nick, 6);
        sViewsWithIds.put(R.id.iv_flag1, 7);
        sViewsWithIds.put(R.id.iv_flag2, 8);
        sViewsWithIds.put(R.id.iv_flag3, 9);
        sViewsWithIds.put(R.id.tv_user_sign, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.tv_my_dynamic, 12);
        sViewsWithIds.put(R.id.tv_look_me, 13);
        sViewsWithIds.put(R.id.tv_my_asset, 14);
        sViewsWithIds.put(R.id.tv_my_collection, 15);
        sViewsWithIds.put(R.id.view_market_order, 16);
        sViewsWithIds.put(R.id.view_vip_order, 17);
        sViewsWithIds.put(R.id.view_offline_order, 18);
        sViewsWithIds.put(R.id.view_my_comment, 19);
        sViewsWithIds.put(R.id.view_my_activity, 20);
        sViewsWithIds.put(R.id.view_platform, 21);
        sViewsWithIds.put(R.id.view_shop, 22);
        sViewsWithIds.put(R.id.view_invate, 23);
        sViewsWithIds.put(R.id.view_address, 24);
        sViewsWithIds.put(R.id.view_set, 25);
        // The last slot is 26, so the array passed to mapBindings must have 27 entries.
        sViewsWithIds.put(R.id.state_view, 26);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * invalidateAll in the constructor replaces this all-ones start value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUserCenterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 27 covers the root in slot 0 plus the 26 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentUserCenterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order, not slot order. For example, the first
        // argument is slot 7 (ivFlag1) and the fourth is slot 4 (ivHead). A wrong slot here would
        // give either a ClassCastException or a field that holds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.netease.nim.uikit.common.ui.imageview.CircleImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (com.seldanix.commonlib.widget.StateView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (com.seldanix.commonlib.widget.ItemInfoView) bindings[24]
            , (android.view.View) bindings[1]
            , (com.seldanix.commonlib.widget.ItemInfoView) bindings[23]
            , (com.seldanix.commonlib.widget.ItemInfoView) bindings[16]
            , (com.seldanix.commonlib.widget.ItemInfoView) bindings[20]
            , (com.seldanix.commonlib.widget.ItemInfoView) bindings[19]
            , (com.seldanix.commonlib.widget.ItemInfoView) bindings[18]
            , (com.seldanix.commonlib.widget.ItemInfoView) bindings[21]
            , (com.seldanix.commonlib.widget.ItemInfoView) bindings[25]
            , (com.seldanix.commonlib.widget.ItemInfoView) bindings[22]
            , (com.seldanix.commonlib.widget.ItemInfoView) bindings[17]
            );
        // Slot 0 is the root FrameLayout. Clearing its tag after mapping leaves the root's tag
        // free for setRootTag.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a pass, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flag rather than OR-ing it in. The lock orders the write against
                // executeBindings reading and clearing the flag on another thread.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or invalidateAll until executeBindings sets the flags
        // back to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the flags under the lock. No view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        return;
    }
}
