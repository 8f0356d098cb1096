/*
 * Binds the home screen layout, a frame-layout root with three child views: a paging view, a
 * bottom tab strip and a sector menu button. The public constructor maps the views into an array
 * and passes the typed entries to the parent. No variables are declared, so executeBindings only
 * clears the dirty flags and never writes to a view. The dirty state is one long, read and written
 * under this object's monitor.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.seldanix.commonlib.widget.arcmenu.SectorMenuButton;
import com.seldanix.commonlib.widget.bottomTab.BottomTabIndicator;
import com.seldanix.commonlib.widget.viewPager.ScrollViewPager;
import com.seldanix.finger.R;

public class ActivityUnicomHomeBindingImpl extends ActivityUnicomHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray()  {
        {put(R.id.viewPager, 1);
        put(R.id.tabIndicator, 2);
        put(R.id.btn_arc_menu, 3);
    }};

    // views
    @NonNull
    private final FrameLayout rootLayout;

    public ActivityUnicomHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root slot plus the three mapped views. It must grow whenever an entry
        // is added to sViewsWithIds, or the array is too short for the new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityUnicomHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange returning
        // false for every id.
        super(bindingComponent, root, 0
            , (SectorMenuButton) bindings[3]
            , (BottomTabIndicator) bindings[2]
            , (ScrollViewPager) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns, so mDirtyFlags holds all ones here. This
        // call replaces that with the single invalidate bit and requests a first rebind.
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
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
