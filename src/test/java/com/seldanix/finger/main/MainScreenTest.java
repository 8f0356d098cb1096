/*
 * Opens a logged-in user's main screen before each test, then checks the bottom tabs, the arc
 * menu's entries and the location prompt in front of the merchant home. Tab checks go through the
 * ViewPager's adapter. Menu checks go through tapArc and started, which reads and clears the next
 * started intent, so each assertion sees only the latest tap.
 */
package com.seldanix.finger.main;

import static com.seldanix.finger.main.MainScreens.started;
import static com.seldanix.finger.main.MainScreens.tapArc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.seldanix.commonlib.widget.arcmenu.SectorMenuButton;
import com.seldanix.commonlib.widget.bottomTab.BottomTabIndicator;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.main.MainActivity;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.fragment.DynamicTabFragment;
import com.seldanix.finger.fragment.EmptyFragment;
import com.seldanix.finger.fragment.UserCenterFragment;
import com.seldanix.finger.fragment.UserContactsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its bottom tabs and the arc menu in their middle. */
@RunWith(AppRunner.class)
public class MainScreenTest {
    /**
     * Rebuilt by open before every test, so no two tests share a screen.
     */
    private MainActivity main;

    @Before
    public void open() throws Exception {
        MainScreens.user();
        main = MainScreens.main().get();
    }

    @Test
    public void eachTabShowsItsPage() {
        BottomTabIndicator tabs = main.findViewById(R.id.tabIndicator);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Page classes in tab order. Index 2, the middle of five, holds an EmptyFragment.
        Class<?>[] pages = {DynamicTabFragment.class, RecentContactsFragment.class, EmptyFragment.class,
                UserContactsFragment.class, UserCenterFragment.class};
        assertEquals(pages.length, tabs.getChildCount());
        // Walking the tabs from last to first means each click moves away from the page shown
        // before it.
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getTabView(i).performClick();
            // An always-true poll just lets queued UI work run before the pager is read.
            AppRunner.waitFor(() -> true);
            assertEquals(i, pager.getCurrentItem());
            // instantiateItem returns the fragment already placed at that position, which is the
            // one on screen.
            Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertEquals(pages[i], shown.getClass());
            assertTrue(shown.getView().isShown());
            assertTrue(tabs.getTabView(i).isSelected());
        }
    }

    @Test
    public void arcMenuOpensItsScreens() throws Exception {
        SectorMenuButton menu = main.findViewById(R.id.btn_arc_menu);
        // Entries 3 to 6 each start something, while entry 1 starts nothing and only shows the
        // 敬请期待 toast.
        tapArc(menu, 3);
        assertEquals("com.seldanix.finger.activity.unicom.UnicomHomeActivity", started(main));
        tapArc(menu, 4);
        assertEquals("com.seldanix.finger.activity.vip.VipMainActivity", started(main));
        tapArc(menu, 5);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("com.seldanix.finger.activity.webview.MarketWebViewActivity", market.getComponent().getClassName());
        // The market entry starts the web view with MARKET_URL rather than a screen of its own.
        assertEquals(Constants.MARKET_URL, market.getStringExtra("extras.url"));
        tapArc(menu, 6);
        assertEquals("com.seldanix.finger.activity.merchant.MerchantHomeActivity", started(main));
        tapArc(menu, 1);
        assertNull(started(main));
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void merchantHomeWaitsForLocationToBeOn() throws Exception {
        LocationManager location = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the merchant entry shows a dialog instead of starting a screen.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        tapArc(main.<SectorMenuButton>findViewById(R.id.btn_arc_menu), 6);
        assertNull(started(main));
        MainScreens.visible(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去打开").performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        // Returning from settings with location still off gives a toast and no screen.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNull(started(main));
        assertEquals("位置信息未打开", ShadowToast.getTextOfLatestToast());

        tapArc(main.<SectorMenuButton>findViewById(R.id.btn_arc_menu), 6);
        MainScreens.visible(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去打开").performClick();
        settings = shadowOf(main).getNextStartedActivity();
        // GPS is switched on before the result arrives. The result code is RESULT_CANCELED in both
        // rounds, so the provider state decides the outcome and the merchant home opens this time.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("com.seldanix.finger.activity.merchant.MerchantHomeActivity", started(main));
    }
}
