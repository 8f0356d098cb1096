/*
 * Shows merchant sub-categories as swipeable tabs, one SubMerchantFragment per category, opened on
 * a chosen tab. The category list, start position and position strings arrive as intent extras.
 * initHeadTab builds the titles and fragments in list order and binds them to the pager and the
 * tab strip. The search button forwards the position to MerchantSearchActivity under the key names
 * that activity reads.
 */
package com.seldanix.finger.activity.merchant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.adapter.HeadTabAdapter;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.merchant.CategoryBean;
import com.seldanix.finger.fragment.merchant.SubMerchantFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家二级列表
 */
public class MerchantSubActivity extends BaseActivity {
    public static final String EXTRAS_CATE = "extras.cate";
    public static final String EXTRAS_POSITION = "extras.position";
    public static final String EXTRAS_LATITUDE = "extras.latitude";
    public static final String EXTRAS_LONGITUDE = "extras.longitude";
    private SlidingTabLayout mTabLayout;
    private TextView mSearchTextView;
    private ViewPager mViewPager;
    private HeadTabAdapter mAdapter;
    private List<CategoryBean> mList;
    private int mPosition;
    private String mLatitude = "";
    private String mLongitude = "";
    private StateView mStateView;

    @Override
    protected void init() {
        mTitleBarView.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(findView(R.id.stoolbar)).navigationBarColor(R.color.c4bc63c).init();
        mTabLayout = (SlidingTabLayout) findView(R.id.tabLayout);
        mViewPager = (ViewPager) findView(R.id.viewPager);
        mSearchTextView = (TextView) findView(R.id.tv_go_search);
        mStateView = (StateView) findView(R.id.state_view);

        // The list must be non-null, since initHeadTab iterates it; a missing position extra
        // yields 0, the first tab.
        mList = (List<CategoryBean>) getIntent().getExtras().getSerializable(EXTRAS_CATE);
        mPosition = getIntent().getExtras().getInt(EXTRAS_POSITION);
        mStateView.setState(StateView.STATE_CONTENT);
        initHeadTab(mList);
    }

    /**
     * 头部tab
     */
    private void initHeadTab(List<CategoryBean> list) {
        List<String> qCmStrings = new ArrayList<>();
        List<Fragment> qTeamFragments = new ArrayList<>();
        String mLatitude = getIntent().getExtras().getString("extras.latitude");
        String mLongitude = getIntent().getExtras().getString("extras.longitude");
        //初始化HeadTabAdapter
        for (int i = 0; i < list.size(); i++) {
            CategoryBean bean = list.get(i);
            qCmStrings.add(bean.getTitle());
            qTeamFragments.add(SubMerchantFragment.getInstance(bean,mLatitude,mLongitude));

        }
        mAdapter = new HeadTabAdapter(getSupportFragmentManager(), qTeamFragments, qCmStrings);
        mViewPager.setAdapter(mAdapter);
        //绑定
        mTabLayout.setViewPager(mViewPager);
        // The pager and the tab strip are both moved only after setViewPager has bound them.
        mViewPager.setCurrentItem(mPosition);
        mTabLayout.setCurrentTab(mPosition);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_merchant;
    }

    @Override
    protected void setListeners() {
        mSearchTextView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Renames the keys to plain "longitude" and "latitude", which MerchantSearchActivity
            // reads in init.
            bundle.putString("longitude", getIntent().getExtras().getString(EXTRAS_LONGITUDE));
            bundle.putString("latitude", getIntent().getExtras().getString(EXTRAS_LATITUDE));
            jumpActivity(MerchantSearchActivity.class, bundle);
        });
    }
}
