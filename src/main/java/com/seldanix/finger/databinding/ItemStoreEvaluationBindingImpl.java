/*
 * Static binding for the store evaluation item. All eight views are located by id into slots 1 to
 * 8, with the root ConstraintLayout in slot 0, and then handed to the base class. There are no
 * variables and no observable fields, so executeBindings only clears the dirty flags and never
 * writes to a view.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.seldanix.finger.R;

public class ItemStoreEvaluationBindingImpl extends ItemStoreEvaluationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each number here is the index the constructor reads from the nine-slot bindings array.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_avatar, 1);
    sViewsWithIds.put(R.id.tv_user_name, 2);
    sViewsWithIds.put(R.id.tv, 3);
    sViewsWithIds.put(R.id.rb_merchant, 4);
    sViewsWithIds.put(R.id.tv_ev_time, 5);
    sViewsWithIds.put(R.id.tv_ev_msg, 6);
    sViewsWithIds.put(R.id.nine_gird_view, 7);
    sViewsWithIds.put(R.id.tv_reply, 8);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemStoreEvaluationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: slot 0 holds the root and slots 1 to 8 hold the views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemStoreEvaluationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.netease.nim.uikit.common.ui.imageview.CircleImageView) bindings[1]
        , (com.seldanix.commonlib.widget.ninegridview.NineGridView) bindings[7]
        , (android.widget.RatingBar) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // invalidateAll sets bit 0x1 and requests a pass, which here only clears that bit.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 there is nothing to observe, so this returns false for every
    // call.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are still cleared under the lock so that hasPendingBindings reports false after a
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
