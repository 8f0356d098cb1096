/*
 * Binds a merchant detail bean to the merchant info screen. mapBindings collects the layout's
 * views into a 23-slot array, and the private constructor hands them to the superclass fields.
 * executeBindings then copies five bean values into one image view and four text views. setBean
 * stores the bean, sets dirty bit 0x1 and asks for a rebind, while invalidateAll replaces the
 * flags with bit 0x2. executeBindings takes and clears the flags under the object's lock and
 * applies values only when either bit is set, so every change goes through the same
 * read-then-apply pass.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seldanix.finger.R;

public class ActivityMerchantInfoBindingImpl extends ActivityMerchantInfoBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.banner, 7);
        sViewsWithIds.put(R.id.iv_store, 8);
        sViewsWithIds.put(R.id.ratingBar, 9);
        sViewsWithIds.put(2131297428, 10);
        sViewsWithIds.put(2131297466, 11);
        sViewsWithIds.put(R.id.line, 12);
        sViewsWithIds.put(2131296742, 13);
        sViewsWithIds.put(R.id.tv_coupon, 14);
        sViewsWithIds.put(2131296357, 15);
        sViewsWithIds.put(2131297270, 16);
        sViewsWithIds.put(2131297758, 17);
        sViewsWithIds.put(2131297249, 18);
        sViewsWithIds.put(2131296931, 19);
        sViewsWithIds.put(R.id.ivBack, 20);
        sViewsWithIds.put(2131296757, 21);
        sViewsWithIds.put(R.id.iv_share, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public ActivityMerchantInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one more than the highest slot used, 22, so every index cast below fits in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityMerchantInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has no cases.
        // The casts follow the superclass constructor's parameter order, not slot order, so
        // reordering either side breaks the field assignments.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[6]
            , (com.ms.banner.Banner) bindings[7]
            , (android.support.v7.widget.Toolbar) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[12]
            , (android.support.v7.widget.Toolbar) bindings[19]
            , (android.widget.RatingBar) bindings[9]
            , (com.seldanix.commonlib.widget.StateView) bindings[18]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[17]
            );
        // Slots 0 to 1 and 3 to 5 are the views that take bound values, plus the root; clearing
        // their tags removes the markers mapBindings used to locate them.
        this.ivPic.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.tvBusinessTime.setTag(null);
        this.tvLocation.setTag(null);
        this.tvMerchantName.setTag(null);
        this.tvPicNum.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the views are filled from whatever bean is set, or from nulls,
        // without waiting for a setBean call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced; executeBindings still
                // applies everything because it tests both bits with the 0x3 mask.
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
        // Only variable id 3 is known; any other id returns false and the value is ignored. A
        // value that is not a DataBean throws ClassCastException at the cast.
        if (3 == variableId) {
            setBean((com.seldanix.finger.bean.merchant.MerchantDetailBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.seldanix.finger.bean.merchant.MerchantDetailBean.DataBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 that setVariable accepts, and listeners are notified before the
        // rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so this always
        // reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a setBean that arrives
            // mid-bind sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanBuinessTime = null;
        java.lang.String beanAddress = null;
        java.lang.String beanTitle = null;
        java.lang.String beanImgCount = null;
        java.lang.String beanLogo = null;
        // Read once into a local, so every getter in this pass reads from the same bean.
        com.seldanix.finger.bean.merchant.MerchantDetailBean.DataBean bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean skips every getter and leaves all five values null, which are then
                // passed to the views as they are.
                if (bean != null) {
                    // read bean.buinessTime
                    beanBuinessTime = bean.getBuinessTime();
                    // read bean.address
                    beanAddress = bean.getAddress();
                    // read bean.title
                    beanTitle = bean.getTitle();
                    // read bean.imgCount
                    beanImgCount = bean.getImgCount();
                    // read bean.logo
                    beanLogo = bean.getLogo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The logo string and the literal 5 go straight to the app's image loader. For
            // example, after setBean(x) the flags are 0x1, 0x1 & 0x3 is nonzero, and all five
            // views are refreshed in one pass.
            com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.ivPic, beanLogo, 5);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBusinessTime, beanBuinessTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, beanAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMerchantName, beanTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPicNum, beanImgCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
