/*
 * Resolves the four view slots of one layout, hands three to the base class and keeps the
 * LinearLayout root. There are no variables or expressions. invalidateAll only sets bit 0x1 and
 * requests a rebind, and executeBindings only clears the flags again.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.SegmentTabLayout;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;

public class ActivityUserPendingBindingImpl extends ActivityUserPendingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 3 are found by id, and slot 0 is the root, which gives the array size 4 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.state_view, 1);
    sViewsWithIds.put(com.netease.nim.uikit.R.id.tabLayout, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Starts with every bit set until the constructor's invalidateAll sets 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityUserPendingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityUserPendingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Here the slot order matches the base parameter order; a view of another type in any slot
    // fails at construction with ClassCastException.
    super(bindingComponent, root, 0, (StateView) bindings[1], (SegmentTabLayout) bindings[2], (ViewPager) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last so the first rebind sees every field assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards mDirtyFlags, which executeBindings resets under the same monitor.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports true until executeBindings clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
      // Takes and clears the flags under the lock; there are no views to update.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
