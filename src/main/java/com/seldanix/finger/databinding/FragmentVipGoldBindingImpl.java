/*
 * Looks up the views of fragment_vip_gold and copies the name, detail value and expand text of the
 * bound GoldInfoBean into three text views. setBean, called directly or through setVariable with
 * BR.bean, stores the bean, sets dirty bit 0 and requests a rebind; invalidateAll sets bit 1.
 * executeBindings later takes and clears the bits under synchronized(this) and, when either bit is
 * set, reads the bean and writes the texts. mDirtyFlags is the state these calls share.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seldanix.finger.BR;
import com.seldanix.finger.R;

public class FragmentVipGoldBindingImpl extends FragmentVipGoldBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only toolbar and state_view are mapped by id, at slots 4 and 5; slots 1 to 3 hold the
        // three text views, which mapBindings finds by their view tags, and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.state_view, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentVipGoldBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentVipGoldBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.seldanix.commonlib.widget.StateView) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags mapBindings used to find these views, leaving the tags free for other
        // use.
        this.tvName.setTag(null);
        this.tvGold.setTag(null);
        this.tvExplain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the invalidate-all flag; assigning rather than ORing drops bit 0, but
                // executeBindings tests both bits with 0x3, so the texts are still rewritten.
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
        // Any other id is refused and reported as false.
        if (BR.bean == variableId) {
            setBean((com.seldanix.finger.bean.vip.GoldInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.seldanix.finger.bean.vip.GoldInfoBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that BR.bean changed, then schedules executeBindings
        // rather than writing the views now.
        notifyPropertyChanged(BR.bean);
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
        java.lang.String beanName = null;
        java.lang.String beanDetailValue = null;
        java.lang.String beanExpand = null;
        com.seldanix.finger.bean.vip.GoldInfoBean bean = mBean;

        // After setBean alone the flags are 0x1, and 0x1 & 0x3 is nonzero; after invalidateAll
        // they are 0x2, also nonzero. A null bean leaves all three strings null, so the text views
        // are cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (bean != null) {
                    beanName = bean.getName();
                    beanDetailValue = bean.getDetailValue();
                    beanExpand = bean.getExpand();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, beanName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGold, beanDetailValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExplain, beanExpand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
