/*
 * Hosts the VIP home: five fragments in a ScrollViewPager driven by a bottom tab indicator, plus a
 * sector menu of seven icon buttons that open other screens. Two menu destinations need GPS. If
 * GPS is off, a dialog started with request code 1 is shown, and isWebUrl records which
 * destination was chosen so onActivityResult can go on to it. changePage switches tabs from code
 * and keeps the pager and the indicator in step.
 */
package com.seldanix.finger.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.commonlib.widget.arcmenu.ButtonData;
import com.seldanix.commonlib.widget.arcmenu.ButtonEventListener;
import com.seldanix.commonlib.widget.arcmenu.SectorMenuButton;
import com.seldanix.commonlib.widget.bottomTab.BottomTabIndicator;
import com.seldanix.commonlib.widget.viewPager.ScrollViewPager;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.main.MainActivity;
import com.seldanix.finger.activity.merchant.MerchantHomeActivity;
import com.seldanix.finger.activity.unicom.UnicomHomeActivity;
import com.seldanix.finger.activity.webview.MarketWebViewActivity;
import com.seldanix.finger.adapter.comm.BottomTabAdapter;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.dialog.OpenGPSDialog;
import com.seldanix.finger.fragment.EmptyFragment;
import com.seldanix.finger.fragment.vip.EquityFragment;
import com.seldanix.finger.fragment.vip.FundFragment;
import com.seldanix.finger.fragment.vip.GoldFragment;
import com.seldanix.finger.fragment.vip.VipFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * vip首页
 *
 */

public class VipMainActivity extends BaseActivity {
    private BottomTabIndicator mTabIndicator;
    private ScrollViewPager mViewPager;
    private BottomTabAdapter mAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    private SectorMenuButton mMenuButton;
    /**
     * Set before the GPS check: true means the market web page, false means the merchant home.
     * onActivityResult reads it.
     */
    private boolean isWebUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_main;
    }

    @Override
    protected void init() {
        mTabIndicator = findView(R.id.tabIndicator);
        mViewPager = findView(R.id.viewPager);
        mTitleBarView.setVisibility(View.GONE);
        mMenuButton = findView(R.id.btn_arc_menu);
        // Swiping is disabled, so pages change only through the tab indicator or changePage.
        mViewPager.setScrollable(false);
        // The order of this list fixes the page index used by the tab indicator and by changePage;
        // EmptyFragment holds position 2.
        mFragments.add(new VipFragment());
        mFragments.add(new EquityFragment());
        mFragments.add(new EmptyFragment());
        mFragments.add(new FundFragment());
        mFragments.add(new GoldFragment());
        mAdapter = new BottomTabAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mTabIndicator.setViewPager(mViewPager);
        initArcMenu();
    }

    @Override
    protected void setListeners() {

    }

    //初始化菜单按钮
    private void initArcMenu() {
        List<ButtonData> buttonDatas = new ArrayList<>();
        // A button's index in onButtonClicked is its position in this array, so reordering the
        // drawables changes which action each icon triggers.
        int[] drawableId = {R.drawable.ic_vip_center,R.drawable.ic_menu_entertainment, R.drawable.ic_menu_sxy, R.drawable.ic_menu_unicom, R.drawable.ic_menu_im, R.drawable.ic_menu_market, R.drawable.ic_menu_merchant};
        for (int i = 0; i < drawableId.length; i++) {
            ButtonData buttonData = ButtonData.buildIconButton(this, drawableId[i], 0);
            buttonDatas.add(buttonData);
        }
        mMenuButton.setButtonDatas(buttonDatas);
        mMenuButton.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int index) {
                // Index 6 is the last drawable. Both GPS-gated branches open the same dialog with
                // request code 1 and differ only in isWebUrl.
                if (index == 6) {
                    isWebUrl = false;
                    if (Utils.checkGpsIsOpen(VipMainActivity.this)) {
                        jumpActivity(MerchantHomeActivity.class);
                    } else {
                        OpenGPSDialog.showGPSDialog(VipMainActivity.this, 1);
                    }
                } else if (index == 5) {
                    isWebUrl = true;
                    if (Utils.checkGpsIsOpen(VipMainActivity.this)){
                        Bundle bundle = new Bundle();
                        bundle.putString("extras.url", Constants.MARKET_URL);
                        jumpActivity(MarketWebViewActivity.class, bundle);
                    }else {
                        OpenGPSDialog.showGPSDialog(VipMainActivity.this, 1);
                    }
                } else if (index == 4) {
                    // Index 4 opens MainActivity and finishes this activity, so back does not
                    // return here.
                    jumpActivity(MainActivity.class);
                    finishActivity();
                } else if (index == 3) {
                    jumpActivity(UnicomHomeActivity.class);
                }else {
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

    /**
     * Moves the pager and the indicator separately; calling only one of them would let the tab
     * highlight and the visible page disagree.
     */
    public void changePage(int index) {
        mViewPager.setCurrentItem(index);
        mTabIndicator.setTabCurrenItem(index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the value passed to OpenGPSDialog.showGPSDialog. The result code
        // is ignored and the GPS state is checked again instead.
        if (requestCode == 1){
            if (Utils.checkGpsIsOpen(this)){
                if (isWebUrl) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extras.url", Constants.MARKET_URL);
                    jumpActivity(MarketWebViewActivity.class, bundle);
                } else {
                    jumpActivity(MerchantHomeActivity.class);
                }
            }else {
                ToastUtils.toastMessage(R.drawable.ic_toast_failed,"位置信息未打开");
            }
        }
    }
}
