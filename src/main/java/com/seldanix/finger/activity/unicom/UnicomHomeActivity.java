/*
 * Hosts a three-page screen switched by a bottom tab indicator, plus a sector menu of seven icon
 * buttons that launch other parts of the app. Swiping is turned off, so pages change only through
 * the indicator. Buttons 5 and 6 need GPS. When GPS is off they show a dialog with request code 1
 * and leave isWebUrl set, so onActivityResult can resume the right destination once GPS is on.
 * Buttons 3 and 4 open screens directly, and the remaining buttons only show a toast.
 */
package com.seldanix.finger.activity.unicom;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.seldanix.commonlib.base.BaseDatabingActivity;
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
import com.seldanix.finger.activity.vip.VipMainActivity;
import com.seldanix.finger.activity.webview.MarketWebViewActivity;
import com.seldanix.finger.adapter.comm.BottomTabAdapter;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.databinding.ActivityUnicomHomeBinding;
import com.seldanix.finger.dialog.OpenGPSDialog;
import com.seldanix.finger.fragment.EmptyFragment;
import com.seldanix.finger.fragment.unicom.ApplyCardFragment;
import com.seldanix.finger.fragment.unicom.MobileRechargeFragment;

import java.util.ArrayList;
import java.util.List;

public class UnicomHomeActivity extends BaseDatabingActivity<ActivityUnicomHomeBinding> {

    private BottomTabIndicator mTabIndicator;
    private ScrollViewPager mViewPager;
    private SectorMenuButton mMenuButton;

    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Written by menu buttons 5 (true) and 6 (false) before their GPS check, and read in
     * onActivityResult to choose between the market web page and MerchantHomeActivity. It stays
     * false until one of those buttons is pressed.
     */
    private boolean isWebUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unicom_home;
    }

    @Override
    protected void init() {
        hideTitleBarView();
        mTabIndicator = (BottomTabIndicator) findView(R.id.tabIndicator);
        mViewPager = (ScrollViewPager) findView(R.id.viewPager);
        mMenuButton = (SectorMenuButton) findView(R.id.btn_arc_menu);
        // With scrolling disabled, the user cannot swipe between pages; only mTabIndicator changes
        // them.
        mViewPager.setScrollable(false);
        mFragments.add(new ApplyCardFragment());
        mFragments.add(new EmptyFragment());
        mFragments.add(new MobileRechargeFragment());
        BottomTabAdapter adapter = new BottomTabAdapter(getSupportFragmentManager(), mFragments);
        // The limit equals the page count (3), so every page stays alive once created and
        // switching tabs does not rebuild fragments.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mTabIndicator.setViewPager(mViewPager);
        initArcMenu();
    }

    private void initArcMenu() {
        List<ButtonData> list = new ArrayList<>();
        // Array order fixes the index passed to onButtonClicked: entry 0 becomes index 0 and the
        // last entry becomes index 6. Reordering icons without updating the index checks changes
        // what each button opens.
        int[] resources_id = {
                R.drawable.ic_unicom_center,
                R.drawable.ic_menu_entertainment,
                R.drawable.ic_menu_sxy,
                R.drawable.ic_menu_im,
                R.drawable.ic_menu_zone,
                R.drawable.ic_menu_market,
                R.drawable.ic_menu_merchant
        };
        for (int i = 0; i < resources_id.length; i++) {
            list.add(ButtonData.buildIconButton(this, resources_id[i], 0));
        }
        mMenuButton.setButtonDatas(list);
        mMenuButton.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int index) {
                Log.d("MainActivity", "index:" + index);
                // Index 6 opens MerchantHomeActivity, but only if GPS is already on. Otherwise the
                // GPS dialog is shown and the jump is deferred to onActivityResult.
                if (index == 6) {
                    isWebUrl = false;
                    if (Utils.checkGpsIsOpen(UnicomHomeActivity.this)) {
                        jumpActivity(MerchantHomeActivity.class);
                    } else {
                        // Request code 1 must match the requestCode check in onActivityResult, or
                        // the deferred jump never happens.
                        OpenGPSDialog.showGPSDialog(UnicomHomeActivity.this, 1);
                    }
                } else if (index == 5) {
                    // isWebUrl is set before the GPS check so the deferred path in
                    // onActivityResult knows this press came from the market button.
                    isWebUrl = true;
                    if (Utils.checkGpsIsOpen(UnicomHomeActivity.this)) {
                        Bundle bundle = new Bundle();
                        // Passes Constants.MARKET_URL under the key "extras.url". onActivityResult
                        // builds the same bundle, so the two must stay in step.
                        bundle.putString("extras.url", Constants.MARKET_URL);
                        jumpActivity(MarketWebViewActivity.class, bundle);
                    } else {
                        OpenGPSDialog.showGPSDialog(UnicomHomeActivity.this, 1);
                    }
                } else if (index == 4) {
                    jumpActivity(VipMainActivity.class);
                } else if (index == 3) {//云信
                    jumpActivity(MainActivity.class);
                } else {
                    // Indices 0, 1 and 2 fall here and only show a toast.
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

    }

    /**
     * Handles only request code 1, the code given to the GPS dialog. resultCode is not examined;
     * GPS is checked again directly. If it is now on, the destination recorded in isWebUrl is
     * opened; if not, a failure toast is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (Utils.checkGpsIsOpen(this)) {
                if (isWebUrl) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extras.url", Constants.MARKET_URL);
                    jumpActivity(MarketWebViewActivity.class, bundle);
                } else {
                    jumpActivity(MerchantHomeActivity.class);
                }
            } else {
                ToastUtils.toastMessage(R.drawable.ic_toast_failed, "位置信息未打开");
            }
        }
    }
}
