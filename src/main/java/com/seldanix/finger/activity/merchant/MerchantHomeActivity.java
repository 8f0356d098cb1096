/*
 * Hosts five pages in a pager that cannot be swiped and is driven by a bottom tab indicator. It
 * also provides a sector menu of seven icon buttons that open other screens. Tab changes are
 * stored in currentTabIndex, and for tabs 0 and 2 an EventBus event is posted so subscribers can
 * refresh. Menu presses are sent by index to the matching screen or to a "coming soon" toast.
 */
package com.seldanix.finger.activity.merchant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.arcmenu.ButtonData;
import com.seldanix.commonlib.widget.arcmenu.ButtonEventListener;
import com.seldanix.commonlib.widget.arcmenu.SectorMenuButton;
import com.seldanix.commonlib.widget.bottomTab.BottomTabIndicator;
import com.seldanix.commonlib.widget.viewPager.ScrollViewPager;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.main.MainActivity;
import com.seldanix.finger.activity.unicom.UnicomHomeActivity;
import com.seldanix.finger.activity.vip.VipMainActivity;
import com.seldanix.finger.activity.webview.MarketWebViewActivity;
import com.seldanix.finger.adapter.comm.BottomTabAdapter;
import com.seldanix.finger.bean.bus.LocationEventBus;
import com.seldanix.finger.bean.bus.UpdateDynamicEventBus;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.fragment.EmptyFragment;
import com.seldanix.finger.fragment.UserCenterFragment;
import com.seldanix.finger.fragment.merchant.HomeFragment;
import com.seldanix.finger.fragment.merchant.MerchantOrderFragment;
import com.seldanix.finger.fragment.merchant.TakeawayFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商户展示界面
 */
public class MerchantHomeActivity extends BaseActivity {

    /**
     * Insertion order fixes the tab index: 0 home, 1 takeaway, 2 EmptyFragment, 3 orders, 4 user
     * centre.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private BottomTabIndicator mTabIndicator;
    private ScrollViewPager mViewPager;
    private int currentTabIndex;
    private BottomTabAdapter mAdapter;
    private SectorMenuButton mMenuButton;

    @Override
    protected void init() {
        mTabIndicator = findView(R.id.tabIndicator);
        mViewPager = findView(R.id.view_pager_home);
        // The base title bar is hidden for this screen.
        mTitleBarView.setVisibility(View.GONE);
        mMenuButton = findView(R.id.btn_arc_menu);
        // Swiping is turned off, so pages change only through the tab indicator.
        mViewPager.setScrollable(false);
        mFragments.add(new HomeFragment());
        mFragments.add(new TakeawayFragment());
        mFragments.add(new EmptyFragment());
        mFragments.add(new MerchantOrderFragment());
        mFragments.add(new UserCenterFragment());

        mAdapter = new BottomTabAdapter(getSupportFragmentManager(), mFragments);
        // The off-screen limit equals the page count, so all five fragments stay alive and are not
        // rebuilt when tabs change.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(mAdapter);
        mTabIndicator.setViewPager(mViewPager);
        initArcMenu();
    }

    private void initArcMenu() {
        List<ButtonData> buttonDatas = new ArrayList<>();
        // The position in this array is the index later passed to onButtonClicked.
        int[] drawable = {R.drawable.ic_merchant_center, R.drawable.ic_menu_entertainment, R.drawable.ic_menu_sxy,
                R.drawable.ic_menu_unicom, R.drawable.ic_menu_zone, R.drawable.ic_menu_market, R.drawable.ic_menu_im};

        // The bound of 7 must match the drawable array length, or the loop goes past its end.
        for (int i = 0; i < 7; i++) {
            ButtonData buttonData = ButtonData.buildIconButton(this, drawable[i], 0);
            buttonDatas.add(buttonData);
        }

        mMenuButton.setButtonDatas(buttonDatas);
        mMenuButton.setButtonDatas(buttonDatas);
        mMenuButton.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int index) {
                // Index 6 opens MainActivity and index 4 opens the VIP screen, and both finish
                // this one. Index 5 opens the market web page and index 3 the Unicom screen,
                // keeping this screen on the back stack. Indices 0 to 2 only show a toast.
                if (index == 6) {
                    jumpActivity(MainActivity.class);
                    finishActivity();
                } else if (index == 5) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extras.url", Constants.MARKET_URL);
                    jumpActivity(MarketWebViewActivity.class, bundle);
                } else if (index == 4) {
                    jumpActivity(VipMainActivity.class);
                    finishActivity();
                } else if (index == 3) {
                    jumpActivity(UnicomHomeActivity.class);
                } else {
                    ToastUtils.toastMessage(0, "敬请期待");
                }
            }

            @Override
            public void onExpand() {

            }

            @Override
            public void onCollapse() {

            }
        });
    }

    @Override
    protected void setListeners() {
        // The lambda parameter shadows the field, so "this." is needed to store it.
        mTabIndicator.setOnTabChangedListner(currentTabIndex -> {
            this.currentTabIndex = currentTabIndex;
            if (currentTabIndex == 0) {
                // Tab 0 requests a location update and tab 2 a dynamic refresh. Other tabs post
                // nothing.
                EventBus.getDefault().post(new LocationEventBus());//定位
            } else if (currentTabIndex == 2) {
                EventBus.getDefault().post(new UpdateDynamicEventBus());//更新动态
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_layout;
    }
}
