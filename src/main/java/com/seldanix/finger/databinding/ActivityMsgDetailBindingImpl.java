/*
 * Fills the message detail screen from a UserMsgDetailBean. Title, message and affix text go
 * straight to text views, while the bean's addTime is formatted twice, once as a date and once as
 * date and time. mapBindings collects eight views: four are kept here privately and four are
 * passed to the superclass. setBean sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings
 * reads and clears these flags under the lock and rebinds all five text views when either bit is
 * set.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seldanix.finger.R;

public class ActivityMsgDetailBindingImpl extends ActivityMsgDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.state_view, 7);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvAffix;
    @NonNull
    private final android.widget.TextView tvMsg;
    @NonNull
    private final android.widget.TextView tvMsgDate;

    public ActivityMsgDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMsgDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes tvMsgTime and slot 1 becomes tvMsgTitle, matching the superclass
        // parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (com.seldanix.commonlib.widget.StateView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tvAffix, tvMsg and tvMsgDate have no field in the superclass, so they are kept here for
        // executeBindings to write to.
        this.tvAffix = (android.widget.TextView) bindings[4];
        this.tvAffix.setTag(null);
        this.tvMsg = (android.widget.TextView) bindings[3];
        this.tvMsg.setTag(null);
        this.tvMsgDate = (android.widget.TextView) bindings[5];
        this.tvMsgDate.setTag(null);
        this.tvMsgTime.setTag(null);
        this.tvMsgTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit; the 0x3 mask in executeBindings still covers
                // this case.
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
        // Id 3 is the only variable handled; any other id returns false.
        if (3 == variableId) {
            setBean((com.seldanix.finger.bean.mine.UserMsgDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.seldanix.finger.bean.mine.UserMsgDetailBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 3 that setVariable accepts, then schedules the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setBean during binding leaves a new bit set and
            // causes a further pass.
            mDirtyFlags = 0;
        }
        java.lang.String beanMsg = null;
        java.lang.String beanTitle = null;
        java.lang.String beanAffix = null;
        java.lang.String stringLongToStringAddTimeYyyyMmMmDdDd = null;
        // Defaults to 0 rather than null, so with a null bean both time strings are still produced
        // by formatting 0.
        long beanAddTime = 0;
        java.lang.String stringLongToStringAddTimeYyyyMmDdHhMmmm = null;
        com.seldanix.finger.bean.mine.UserMsgDetailBean bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.msg
                    beanMsg = bean.getMsg();
                    // read bean.title
                    beanTitle = bean.getTitle();
                    // read bean.affix
                    beanAffix = bean.getAffix();
                    // read bean.addTime
                    beanAddTime = bean.getAddTime();
                }


                // read com.seldanix.commonlib.utils.TimeUtils.longToString(bean.addTime, "yyyy年MM月dd")
                stringLongToStringAddTimeYyyyMmMmDdDd = com.seldanix.commonlib.utils.TimeUtils.longToString(beanAddTime, "yyyy年MM月dd");
                // read com.seldanix.commonlib.utils.TimeUtils.longToString(bean.addTime, "yyyy-MM-dd HH:mm")
                stringLongToStringAddTimeYyyyMmDdHhMmmm = com.seldanix.commonlib.utils.TimeUtils.longToString(beanAddTime, "yyyy-MM-dd HH:mm");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setBean(b) the flags are 0x1, and 0x1 & 0x3 is 1, so all five text
            // views are set; when b is null, the three text values are null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAffix, beanAffix);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsg, beanMsg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsgDate, stringLongToStringAddTimeYyyyMmMmDdDd);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsgTime, stringLongToStringAddTimeYyyyMmDdHhMmmm);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsgTitle, beanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
