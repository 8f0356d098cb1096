/*
 * Shows a three-page intro in a ViewPager, with a row of dot indicators and an open button that
 * appears on the last page. initData builds one GuideBean per page, turns each into a
 * GuideFragment, and creates one dot per bean, so the pages, the dots and mList line up by index.
 * The page-change listener reads mList and diandianArray, so initData must have run before any
 * page is selected.
 */
package com.seldanix.finger.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldanix.commonlib.base.BaseDatabingActivity;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.GuideAdapter;
import com.seldanix.finger.bean.GuideBean;
import com.seldanix.finger.databinding.ActivityGuideBinding;
import com.seldanix.finger.fragment.GuideFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航页
 */
public class GuideActivity extends BaseDatabingActivity<ActivityGuideBinding> {
    private List<GuideBean> mList;
    /**
     * imageView only holds the dot created last in initData; diandianArray keeps every dot,
     * indexed by page.
     */
    private ImageView imageView, diandianArray[];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init() {
        mTitleBarView.setVisibility(View.GONE);
        initData();
    }

    @Override
    protected void setListeners() {
        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //设置其当前点，及与其他点
                for (int i = 0; i < diandianArray.length; i++) {
                    diandianArray[position].setImageResource(R.drawable.black_circle_dot);
                    if (i != position) {
                        diandianArray[i].setImageResource(R.drawable.gray_circle_dot);
                    }
                }
                // The open button is visible only on the last page, index mList.size() - 1, which
                // is 2 for the three beans built in initData.
                if (position == mList.size() - 1) {
                    mViewBinding.tvOpen.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.tvOpen.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewBinding.tvOpen.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Passes an empty number under LoginActivity's mobile key, then finishes so that going
            // back from the next screen does not return to the guide.
            bundle.putString(LoginActivity.EXTRAS_MOBILE, "");

            jumpActivity(LoginPwdActivity.class, bundle);
            finish();
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        mList.add(new GuideBean(R.drawable.ic_guide_1, R.drawable.ic_guide_2, "多重身份", "让社交更随心"));
        mList.add(new GuideBean(R.drawable.ic_guide_3, R.drawable.ic_guide_4, "多种方式", "让消费更省钱"));
        mList.add(new GuideBean(R.drawable.ic_guide_5, R.drawable.ic_guide_6, "多条渠道", "让赚钱更容易"));

        List<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < mList.size(); i++) {
            fragments.add(GuideFragment.getInstance(mList.get(i)));
        }
        GuideAdapter adapter = new GuideAdapter(getSupportFragmentManager(), fragments);

        // Dots are sized from mList, so adding a bean adds both a page and its dot.
        diandianArray = new ImageView[mList.size()];
        for (int i = 0; i < diandianArray.length; i++) {
            imageView = new ImageView(this);
            diandianArray[i] = imageView;
            //初始化时第一页突出显示
            if (i == 0) {
                diandianArray[i].setImageResource(R.drawable.black_circle_dot);
            } else {
                diandianArray[i].setImageResource(R.drawable.gray_circle_dot);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, which leaves 30 px between neighbouring dots.
            params.leftMargin = 15;
            params.rightMargin = 15;
            mViewBinding.indicatorLayout.addView(imageView, params);
        }
        // The adapter is set last, after every dot has been added to the indicator row.
        mViewBinding.viewPager.setAdapter(adapter);
    }
}
