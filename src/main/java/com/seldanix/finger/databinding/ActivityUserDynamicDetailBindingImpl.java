/*
 * Copies a DynamicDetailBean into five views of the dynamic detail layout: avatar image, like
 * icon, message, nickname and relative update time. setBean, or setVariable with id 3, stores the
 * bean, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings later takes and clears the flags under the monitor. When either bit is set, it
 * reads the bean once and pushes its values to the views. The other fourteen mapped views are
 * exposed only through the parent's fields and are not written here.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.commonlib.widget.CircleImageView;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.dynamic.DynamicDetailBean;
import com.seldanix.finger.utils.DatabindingAdapters;

public class ActivityUserDynamicDetailBindingImpl extends ActivityUserDynamicDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray()  {
        {put(R.id.state_view, 6);
        put(R.id.app_bar_layout, 7);
        put(R.id.tv_attention, 8);
        put(R.id.pic_video_layout, 9);
        put(R.id.rv_image, 10);
        put(R.id.layout_video, 11);
        put(R.id.iv_video, 12);
        put(R.id.tv_dynamic_address, 13);
        put(R.id.tab_layout, 14);
        put(R.id.viewpager, 15);
        put(R.id.layout_comment, 16);
        put(R.id.tv_reply, 17);
        put(R.id.et_msg, 18);
        put(R.id.tv_send, 19);
    }};

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityUserDynamicDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: the root at 0, the five bound views at 1 to 5, and the fourteen id'd views
        // at 6 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityUserDynamicDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[7]
            , (EditText) bindings[18]
            , (CircleImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[16]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[9]
            , (RecyclerView) bindings[10]
            , (StateView) bindings[6]
            , (SlidingTabLayout) bindings[14]
            , (RadiusTextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[17]
            , (TextView) bindings[19]
            , (TextView) bindings[3]
            , (ViewPager) bindings[15]
            );
        // Clears the tags on the five bound views and the root once mapping has read them.
        this.ivHead.setTag(null);
        this.ivLike.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvContent.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask in executeBindings. Every bound view is
                // therefore rewritten even if no bean was ever set, and then gets null text and
                // the unlike icon.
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
        // Id 3 is the same id setBean passes to notifyPropertyChanged. Any other id returns false,
        // which tells the caller this binding has no such variable.
        if (3 == variableId) {
            setBean((DynamicDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable DynamicDetailBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so an earlier full-refresh request is
            // not dropped.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told before the rebind is scheduled; getBean already returns the new bean
        // at this point.
        notifyPropertyChanged(3);
        super.requestRebind();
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
            // Taking and zeroing the flags in one locked step means a setBean arriving while views
            // are being updated sets a fresh bit and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all five views are filled from the same bean even if mBean is
        // replaced meanwhile.
        DynamicDetailBean bean = mBean;

        boolean beanGood = false;
        java.lang.String beanMsg = null;
        java.lang.String beanNickname = null;
        java.lang.String beanHeadPronImg = null;
        long beanUpdateTime = 0L;
        Drawable beanGoodDrawable = null;
        java.lang.String beanUpdateTimeInterval = null;

        // Either 0x1 or 0x2 triggers the reads below. Inside, updateTime is multiplied by 1000
        // before TimeUtils.getInterval, so 90 becomes 90000. A value above roughly 9.2e15 would
        // overflow the long.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean the defaults remain: null strings, updateTime 0 and good false.
                if (bean != null) {
                    // read bean.msg
                    beanMsg = bean.getMsg();
                    // read bean.nickname
                    beanNickname = bean.getNickname();
                    // read bean.headPronImg
                    beanHeadPronImg = bean.getHeadPronImg();
                    // read bean.updateTime
                    beanUpdateTime = bean.getUpdateTime();
                    // read bean.good
                    beanGood = bean.getGood();
                }

                // The good flag selects the like drawable below: ic_like when true, and ic_unlike
                // when false or when the bean is null. Bits 0x8 and 0x4 change only the local
                // copy, never mDirtyFlags.
                if ((dirtyFlags & 0x3L) != 0) {
                    if(beanGood) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

            // read bean.updateTime * 1000L
            beanUpdateTime = beanUpdateTime * 1000L;

                // read bean.good ? @drawable/ic_like : @drawable/ic_unlike
                beanGoodDrawable = beanGood ? getDrawableFromResource(ivLike, R.drawable.ic_like) : getDrawableFromResource(ivLike, R.drawable.ic_unlike);
                // read TimeUtils.getInterval(bean.updateTime * 1000L)
                beanUpdateTimeInterval = TimeUtils.getInterval(beanUpdateTime);
        }
        // One mask covers all five views, so any bean change rewrites all of them. The avatar is
        // loaded from headPronImg through DatabindingAdapters.loadImage.
        if ((dirtyFlags & 0x3L) != 0) {
            DatabindingAdapters.loadImage(this.ivHead, beanHeadPronImg, 1);
            ImageViewBindingAdapter.setImageDrawable(this.ivLike, beanGoodDrawable);
            TextViewBindingAdapter.setText(this.tvContent, beanMsg);
            TextViewBindingAdapter.setText(this.tvName, beanNickname);
            TextViewBindingAdapter.setText(this.tvTime, beanUpdateTimeInterval);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
