/*
 * Supplies the working binding for activity_add_bank. The public constructor walks the inflated
 * view tree once, collects the root and four id-bearing views into a five-slot array, and passes
 * those four views to the abstract class in its parameter order. The layout has no variables or
 * expressions, so the dirty flags only record whether a rebind is pending, and executeBindings
 * clears them without touching any view.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seldanix.finger.R;

public class ActivityAddBankBindingImpl extends ActivityAddBankBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_bank_no, 1);
        sViewsWithIds.put(R.id.layout_upload, 2);
        sViewsWithIds.put(R.id.iv_bank, 3);
        sViewsWithIds.put(R.id.btn_next, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding already counts as pending before the constructor
     * calls invalidateAll, which narrows the flags to bit 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddBankBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus the four ids above, so it has to equal the largest slot in the
        // map plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAddBankBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: btn_next sits in slot 4
        // yet is passed first. Adding a view therefore means changing the array size, the map and
        // this list together.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (com.seldanix.commonlib.widget.ClearEditText) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the root's tag drops the marker that mapBindings read. setRootTag then stores
        // this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
            // Resetting the flags to 0 under the lock is what makes hasPendingBindings return
            // false after a rebind.
            mDirtyFlags = 0;
        }
    }
}
