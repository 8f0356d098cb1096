/*
 * Implements the user data binding, which shows fields of a StrangerBean. setInfo stores the bean,
 * sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2. executeBindings runs if
 * either bit is set. It reads the bean's fields into locals and formats the add time as a date. It
 * falls back to a fixed placeholder when the user explanation is empty. It then writes the values
 * into seven views, through the project's adapters and TextViewBindingAdapter. The flags are
 * shared with setInfo and invalidateAll under a lock on this.
 */
package com.seldanix.finger.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seldanix.finger.R;

public class FragmentUserDataBindingImpl extends FragmentUserDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views with no binding expression are listed, in slots 8 to 20. Slots 1 to 7 are the
        // views the expressions write to, and mapBindings finds those through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_member, 8);
        sViewsWithIds.put(R.id.ll_honor, 9);
        sViewsWithIds.put(R.id.iv_honor, 10);
        sViewsWithIds.put(R.id.tv_honor_name, 11);
        sViewsWithIds.put(R.id.ll_shop, 12);
        sViewsWithIds.put(R.id.iv_shop, 13);
        sViewsWithIds.put(R.id.tv_shop_name, 14);
        sViewsWithIds.put(R.id.tv, 15);
        sViewsWithIds.put(R.id.tv1, 16);
        sViewsWithIds.put(R.id.tv_greet, 17);
        sViewsWithIds.put(R.id.layout_apply, 18);
        sViewsWithIds.put(R.id.tv_refund, 19);
        sViewsWithIds.put(R.id.tv_agree, 20);
    }
    // views
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    /**
     * invalidateAll in the constructor replaces this start value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUserDataBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 covers the root in slot 0, the seven tagged views in slots 1 to 7 and the
        // thirteen mapped ids in slots 8 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentUserDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order. For example, ivMember comes from slot 1
        // and tvZjh from slot 3. These agree with the tagged slots whose tags are cleared below.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find the bound views. This leaves the tags free
        // once the views are mapped.
        this.ivMember.setTag(null);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEmotional.setTag(null);
        this.tvHometown.setTag(null);
        this.tvMemberName.setTag(null);
        this.tvRegTime.setTag(null);
        this.tvSign.setTag(null);
        this.tvZjh.setTag(null);
        // setRootTag comes after the views are cleared, and invalidateAll comes last. That way the
        // first requested pass sees a fully built binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than OR-ing. A pending 0x1 from setInfo is replaced by 0x2, but
                // 0x2 still passes the 0x3 mask, so the next pass rebinds everything.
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
        // Id 4 is the same id setInfo passes to notifyPropertyChanged, so it is routed to setInfo.
        // Any other id returns false and leaves the binding untouched.
        if (4 == variableId) {
            setInfo((com.seldanix.finger.bean.comm.StrangerBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.seldanix.finger.bean.comm.StrangerBean Info) {
        // The field is written outside the lock. Only the dirty bit is set under it.
        this.mInfo = Info;
        synchronized(this) {
            // ORs in bit 0x1 so a pending invalidateAll bit is kept. For example, right after
            // construction the flags are 0x2, and setInfo makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 4 changed before the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A setInfo that arrives during the pass
        // sets a new bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoUserExplain = null;
        long infoAddTime = 0;
        java.lang.String infoFeeState = null;
        java.lang.String infoHome = null;
        java.lang.String infoNailNo = null;
        java.lang.String infoMemberName = null;
        java.lang.String infoMemberIcon = null;
        // Reads mInfo once into a local, so the whole pass uses a single bean even if setInfo runs
        // at the same time.
        com.seldanix.finger.bean.comm.StrangerBean info = mInfo;
        java.lang.String timeUtilsLongToStringInfoAddTime = null;
        boolean stringUtilsIsEmptyInfoUserExplain = false;

        // Bit 0x1 (setInfo) or bit 0x2 (invalidateAll) leads to a full read. A null bean leaves
        // the strings null and addTime 0, and addTime is still formatted as "yyyy-MM-dd".
        if ((dirtyFlags & 0x3L) != 0) {



                // The bean's getters are called only for a non-null bean. Otherwise the default
                // values set above are kept.
                if (info != null) {
                    // read info.nailNo
                    infoNailNo = info.getNailNo();
                    // read info.memberIcon
                    infoMemberIcon = info.getMemberIcon();
                    // read info.addTime
                    infoAddTime = info.getAddTime();
                    // read info.home
                    infoHome = info.getHome();
                    // read info.userExplain
                    infoUserExplain = info.getUserExplain();
                    // read info.feeState
                    infoFeeState = info.getFeeState();
                    // read info.memberName
                    infoMemberName = info.getMemberName();
                }


                // read TimeUtils.longToString(info.addTime, "yyyy-MM-dd")
                timeUtilsLongToStringInfoAddTime = com.seldanix.commonlib.utils.TimeUtils.longToString(infoAddTime, "yyyy-MM-dd");
                // read StringUtils.isEmpty(info.userExplain)
                stringUtilsIsEmptyInfoUserExplain = com.seldanix.commonlib.utils.StringUtils.isEmpty(infoUserExplain);
            // Records in the local flag copy which branch of the empty check was taken. Bit 0x8
            // means the explanation is empty and bit 0x4 means it is not.
            if((dirtyFlags & 0x3L) != 0) {
                // The result of StringUtils.isEmpty decides the branch.
                if(stringUtilsIsEmptyInfoUserExplain) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Replaces an empty user explanation with the fixed placeholder before display. A
        // non-empty one passes through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

                // read StringUtils.isEmpty(info.userExplain) ? "无" : info.userExplain
                infoUserExplain = ((stringUtilsIsEmptyInfoUserExplain) ? "无" : infoUserExplain);
        }
        // All seven views are written together under the same 0x3 test, so no view is updated
        // apart from the others.
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the member icon string and 0 to the project's loadImage adapter.
            com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.ivMember, infoMemberIcon, 0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmotional, infoFeeState);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHometown, infoHome);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberName, infoMemberName);
            // The label comes from a string resource and is passed as the prefix, with a null
            // suffix and false. The same call shape is used for the signature and tvZjh rows.
            com.seldanix.finger.utils.DatabindingAdapters.setTextPrefixOrSuffix(this.tvRegTime, this.tvRegTime.getResources().getString(R.string.reg_time_label), timeUtilsLongToStringInfoAddTime, (java.lang.String) null, false);
            com.seldanix.finger.utils.DatabindingAdapters.setTextPrefixOrSuffix(this.tvSign, this.tvSign.getResources().getString(R.string.signature_label), infoUserExplain, (java.lang.String) null, false);
            com.seldanix.finger.utils.DatabindingAdapters.setTextPrefixOrSuffix(this.tvZjh, this.tvZjh.getResources().getString(R.string.user_zjh_label), infoNailNo, (java.lang.String) null, false);
        }
    }
}
