/*
 * Builds the concrete home page binding by mapping each id-bearing view of the layout into a slot
 * array, then handing the slots to the abstract constructor as typed views. The layout has no
 * variables and no observable fields. As a result, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear the dirty flags under the object's lock, which is the
 * whole rebind cycle here.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seldanix.finger.R;

public class ActivityUserHomePageBindingImpl extends ActivityUserHomePageBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so no views are reached through includes.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pageContainer, 1);
        sViewsWithIds.put(R.id.pageOne, 2);
        sViewsWithIds.put(R.id.tv_main_title, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.iv_flag1, 5);
        sViewsWithIds.put(R.id.iv_flag2, 6);
        sViewsWithIds.put(R.id.iv_flag3, 7);
        sViewsWithIds.put(R.id.tvGrade, 8);
        sViewsWithIds.put(R.id.tvEmotion, 9);
        sViewsWithIds.put(R.id.tv_nail_no, 10);
        sViewsWithIds.put(R.id.tv_fans_num, 11);
        sViewsWithIds.put(R.id.tv_user_sign, 12);
        sViewsWithIds.put(R.id.indicator, 13);
        sViewsWithIds.put(R.id.stateview, 14);
        sViewsWithIds.put(R.id.user_bar, 15);
        sViewsWithIds.put(R.id.iv_left, 16);
        sViewsWithIds.put(R.id.tv_title, 17);
        sViewsWithIds.put(R.id.iv_right, 18);
        sViewsWithIds.put(R.id.two_bar, 19);
        sViewsWithIds.put(R.id.iv_back, 20);
        sViewsWithIds.put(R.id.tv_center_title, 21);
        sViewsWithIds.put(R.id.iv_more, 22);
        sViewsWithIds.put(R.id.tabLayout, 23);
        sViewsWithIds.put(R.id.userPager, 24);
        sViewsWithIds.put(R.id.tv_greet, 25);
        sViewsWithIds.put(R.id.tv_attend, 26);
        sViewsWithIds.put(R.id.tv_add_friend, 27);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityUserHomePageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array length: the root plus 27 ids. For example, R.id.tabLayout was put at 23,
        // so bindings[23] becomes the tabLayout field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityUserHomePageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing is observed. Each slot is then cast to
        // the type the abstract constructor expects, in its parameter order, and a view of a
        // different type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (me.relex.circleindicator.CircleIndicator) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[18]
            , (com.seldanix.commonlib.widget.page.PageContainer) bindings[1]
            , (com.seldanix.commonlib.widget.page.PageScrollView) bindings[2]
            , (com.seldanix.commonlib.widget.StateView) bindings[14]
            , (com.flyco.tablayout.SlidingScaleTabLayout) bindings[23]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[27]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.support.v7.widget.Toolbar) bindings[19]
            , (android.support.v7.widget.Toolbar) bindings[15]
            , (android.support.v4.view.ViewPager) bindings[24]
            , (android.support.v4.view.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Runs after every field is assigned. It replaces the field initializer's all-ones value
        // with one bit, which leaves a binding pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a pending rebind. This single bit stands for invalidate
                // all.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use to write, so
            // the test never sees a half-done update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags atomically. With no expressions to evaluate, clearing
            // them is the entire rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
