/*
 * Holds typed references to every view of the activity_user_home_page layout so screen code can
 * use them without looking views up by id. The static inflate and bind methods build or attach a
 * binding, and the concrete subclass fills the final fields through the protected constructor. The
 * inflate overloads that omit a component fetch DataBindingUtil's default component and pass it to
 * the overload that takes one, which does the inflation. The bind overloads follow the same
 * pattern.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.commonlib.widget.page.PageContainer;
import com.seldanix.commonlib.widget.page.PageScrollView;
import com.seldanix.finger.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Each field is set exactly once in the constructor and is marked non-null, so the views stay
 * available for the binding's whole life.
 */
public abstract class ActivityUserHomePageBinding extends ViewDataBinding {
    @NonNull
    public final CircleIndicator indicator;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivFlag1;
    @NonNull
    public final ImageView ivFlag2;
    @NonNull
    public final ImageView ivFlag3;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final PageContainer pageContainer;
    @NonNull
    public final PageScrollView pageOne;
    @NonNull
    public final StateView stateView;
    @NonNull
    public final SlidingScaleTabLayout tabLayout;
    @NonNull
    public final RadiusTextView tvAddFriend;
    @NonNull
    public final RadiusTextView tvAttend;
    @NonNull
    public final TextView tvCenterTitle;
    @NonNull
    public final RadiusTextView tvEmotion;
    @NonNull
    public final TextView tvFansNum;
    @NonNull
    public final TextView tvGrade;
    @NonNull
    public final RadiusTextView tvGreet;
    @NonNull
    public final TextView tvNailNo;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvUserSign;
    @NonNull
    public final Toolbar twoBar;
    @NonNull
    public final Toolbar userBar;
    @NonNull
    public final ViewPager userPager;
    @NonNull
    public final ViewPager viewPager;
    /**
     * A subclass must pass the views in exactly this parameter order, since the assignments below
     * take them by position. _localFieldCount tells the base class how many observable fields the
     * binding watches.
     */
    protected ActivityUserHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CircleIndicator indicator, ImageView ivBack, ImageView ivFlag1, ImageView ivFlag2,
        ImageView ivFlag3, ImageView ivLeft, ImageView ivMore, ImageView ivRight,
        PageContainer pageContainer, PageScrollView pageOne, StateView stateView,
        SlidingScaleTabLayout tabLayout, RadiusTextView tvAddFriend, RadiusTextView tvAttend,
        TextView tvCenterTitle, RadiusTextView tvEmotion, TextView tvFansNum, TextView tvGrade,
        RadiusTextView tvGreet, TextView tvNailNo, TextView tvTitle, TextView tvUserName,
        TextView tvUserSign, Toolbar twoBar, Toolbar userBar, ViewPager userPager,
        ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.ivBack = ivBack;
        this.ivFlag1 = ivFlag1;
        this.ivFlag2 = ivFlag2;
        this.ivFlag3 = ivFlag3;
        this.ivLeft = ivLeft;
        this.ivMore = ivMore;
        this.ivRight = ivRight;
        this.pageContainer = pageContainer;
        this.pageOne = pageOne;
        this.stateView = stateView;
        this.tabLayout = tabLayout;
        this.tvAddFriend = tvAddFriend;
        this.tvAttend = tvAttend;
        this.tvCenterTitle = tvCenterTitle;
        this.tvEmotion = tvEmotion;
        this.tvFansNum = tvFansNum;
        this.tvGrade = tvGrade;
        this.tvGreet = tvGreet;
        this.tvNailNo = tvNailNo;
        this.tvTitle = tvTitle;
        this.tvUserName = tvUserName;
        this.tvUserSign = tvUserSign;
        this.twoBar = twoBar;
        this.userBar = userBar;
        this.userPager = userPager;
        this.viewPager = viewPager;
    }
    /**
     * Passes root on as the parent for layout parameters. When attachToRoot is true, the inflated
     * hierarchy is also added to root.
     */
    @NonNull
    public static ActivityUserHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUserHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the home page layout and returns its binding, typed by this
        // method's return type. Every inflate overload that takes a parent ends here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_home_page, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUserHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root view gets no parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUserHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityUserHomePageBinding>inflateInternal(inflater, R.layout.activity_user_home_page, null, false, component);
    }
    /**
     * For a view that is already inflated, such as one set as the activity's content, this returns
     * its binding using the default component.
     */
    public static ActivityUserHomePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUserHomePageBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind works against the home page layout id. The cast expects the view to have
        // been inflated from that layout.
        return (ActivityUserHomePageBinding)bind(component, view, R.layout.activity_user_home_page);
    }
}
