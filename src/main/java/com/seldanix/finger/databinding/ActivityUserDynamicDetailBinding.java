/*
 * Exposes the nineteen views of the dynamic detail screen as final fields. Holds the one bindable
 * DynamicDetailBean, which the subclass writes into the avatar, name, time, message and like
 * views. Factories inflate or bind activity_user_dynamic_detail through ViewDataBinding, using the
 * default component unless one is given. getBean returns whatever setBean last stored, so it reads
 * null until a bean has been set.
 */
package com.seldanix.finger.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.seldanix.commonlib.widget.CircleImageView;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.dynamic.DynamicDetailBean;

public abstract class ActivityUserDynamicDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final EditText etMsg;
    @NonNull
    public final CircleImageView ivHead;
    @NonNull
    public final ImageView ivLike;
    @NonNull
    public final ImageView ivVideo;
    @NonNull
    public final LinearLayout layoutComment;
    @NonNull
    public final FrameLayout layoutVideo;
    @NonNull
    public final FrameLayout picVideoLayout;
    @NonNull
    public final RecyclerView rvImage;
    @NonNull
    public final StateView stateView;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final RadiusTextView tvAttention;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDynamicAddress;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvReply;
    @NonNull
    public final TextView tvSend;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final ViewPager viewpager;
    @Bindable
    protected DynamicDetailBean mBean;
    /**
     * Parameter order follows the field declarations. A caller that swaps two views of the same
     * type, such as two TextViews, still compiles but binds the wrong views.
     */
    protected ActivityUserDynamicDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppBarLayout appBarLayout, EditText etMsg, CircleImageView ivHead,
        ImageView ivLike, ImageView ivVideo, LinearLayout layoutComment, FrameLayout layoutVideo,
        FrameLayout picVideoLayout, RecyclerView rvImage, StateView stateView,
        SlidingTabLayout tabLayout, RadiusTextView tvAttention, TextView tvContent,
        TextView tvDynamicAddress, TextView tvName, TextView tvReply, TextView tvSend,
        TextView tvTime, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.etMsg = etMsg;
        this.ivHead = ivHead;
        this.ivLike = ivLike;
        this.ivVideo = ivVideo;
        this.layoutComment = layoutComment;
        this.layoutVideo = layoutVideo;
        this.picVideoLayout = picVideoLayout;
        this.rvImage = rvImage;
        this.stateView = stateView;
        this.tabLayout = tabLayout;
        this.tvAttention = tvAttention;
        this.tvContent = tvContent;
        this.tvDynamicAddress = tvDynamicAddress;
        this.tvName = tvName;
        this.tvReply = tvReply;
        this.tvSend = tvSend;
        this.tvTime = tvTime;
        this.viewpager = viewpager;
    }
    /**
     * The implementation stores the bean, sets its dirty bit, notifies property listeners and
     * requests a rebind. Null is accepted: the text views then receive null and the like icon
     * falls back to the unlike drawable.
     */
    public abstract void setBean(@Nullable DynamicDetailBean Bean);
    @Nullable
    public DynamicDetailBean getBean() {
        // Returns the stored reference, not a copy. Edits to the bean's fields reach the views
        // only after the binding is marked dirty again, for example by setBean or invalidateAll.
        return mBean;
    }
    @NonNull
    public static ActivityUserDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Every overload without a component argument uses DataBindingUtil.getDefaultComponent().
        // A custom component can only be injected through the deprecated overloads.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUserDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityUserDynamicDetailBinding>inflateInternal(inflater, R.layout.activity_user_dynamic_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUserDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUserDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and attachToRoot false, so the returned root is detached until the caller adds
        // it to a view group.
        return ViewDataBinding.<ActivityUserDynamicDetailBinding>inflateInternal(inflater, R.layout.activity_user_dynamic_detail, null, false, component);
    }
    public static ActivityUserDynamicDetailBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; no new inflation happens.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUserDynamicDetailBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id selects which binding is built. The result is cast to this type.
        return (ActivityUserDynamicDetailBinding)bind(component, view, R.layout.activity_user_dynamic_detail);
    }
}
