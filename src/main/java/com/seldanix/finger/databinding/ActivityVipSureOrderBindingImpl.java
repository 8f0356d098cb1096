/*
 * Pushes a VipGoodsDetailBean into four views that are not among the parent's public fields:
 * mboundView1 gets the goods picture, and mboundView2 to mboundView4 get the name and a formatted
 * price. setBean and invalidateAll mark mDirtyFlags and call requestRebind. The later
 * executeBindings takes and clears the mask under the lock and, if either bit is set, reads the
 * bean once and updates all four views together. setVariable is the generic entry point and routes
 * variable id 3 to setBean.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seldanix.finger.R;

/**
 * Binds a VipGoodsDetailBean to the order summary: picture, name, price and total. Bit 0x1
 * marks a new bean and bit 0x2 asks for a full rebind.
 */
public class ActivityVipSureOrderBindingImpl extends ActivityVipSureOrderBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only views without expressions, in slots 5 to 11; slots 0 to 4 are the root and the
     * four views executeBindings writes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.address_layout, 5);
        sViewsWithIds.put(R.id.tv_add, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_mobile, 8);
        sViewsWithIds.put(R.id.tv_address, 9);
        sViewsWithIds.put(R.id.btn_submit, 10);
        sViewsWithIds.put(R.id.state_view, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Picture target; keeps the ImageView in slot 1.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Slots 2 to 4 are TextViews that receive the name and the price string.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Starts all-ones so hasPendingBindings is true from construction; the constructor's
     * invalidateAll then replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityVipSureOrderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, indices 0 through 11: five kept here plus seven passed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityVipSureOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from slot order: addressLayout 5, btnSubmit 10, stateView 11, tvAdd
        // 6, tvAddress 9, tvMobile 8, tvName 7.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[10]
            , (com.seldanix.commonlib.widget.StateView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView4 = (android.widget.TextView) bindings[4];
        // Clears the tags on the five views this class keeps, after mapBindings has located them.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views get filled from a null bean even if setBean is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending 0x1, which does no harm because 0x2
                // alone passes the 0x3 test in executeBindings.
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
        // Id 3 is the only one handled; any other id leaves mBean as it is and returns false.
        if (3 == variableId) {
            setBean((com.seldanix.finger.bean.vip.VipGoodsDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.seldanix.finger.bean.vip.VipGoodsDetailBean Bean) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 3, the same id setVariable accepts, then schedules
        // executeBindings.
        notifyPropertyChanged(3);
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
        // Reads mBean once, so all four views in this pass come from the same bean even if setBean
        // runs meanwhile.
        com.seldanix.finger.bean.vip.VipGoodsDetailBean bean = mBean;
        java.lang.String beanGoodsPic = null;
        java.lang.String beanGoodsName = null;
        double beanGoodsMoney = 0.0;
        java.lang.String priceString = null;

        // 0x3 covers both bits: after setBean the mask is 0x1 and after invalidateAll it is 0x2,
        // and 0x1 & 0x3 and 0x2 & 0x3 are both non-zero, so either one recomputes everything,
        // while a zero mask skips all updates.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean the locals stay null, null and 0.0, so the picture and name
                // become null while the price string is still built from 0.0.
                if (bean != null) {
                    // read bean.goodsPic
                    beanGoodsPic = bean.getGoodsPic();
                    // read bean.goodsName
                    beanGoodsName = bean.getGoodsName();
                    // read bean.goodsMoney
                    beanGoodsMoney = bean.getGoodsMoney();
                }

                // read "¥" + com.seldanix.finger.utils.ZjUtils.formatNum(bean.goodsMoney, 2)
                priceString = "¥" + com.seldanix.finger.utils.ZjUtils.formatNum(beanGoodsMoney, 2);
        }
        // Same test as above, so views are written only in the pass that recomputed their values.
        if ((dirtyFlags & 0x3L) != 0) {

            // beanGoodsPic is passed on even when null; DatabindingAdapters.loadImage gets the
            // ImageView, the picture string and 5.
            com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.mboundView1, beanGoodsPic, 5);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, priceString);
            // mboundView3 and mboundView4 receive the same priceString.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, priceString);
        }
    }
}
