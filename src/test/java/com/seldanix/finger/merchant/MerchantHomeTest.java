/*
 * Robolectric tests, run under AppRunner, that set up a user with Merch.user, open the merchant
 * home activity and read its lists back as pipe-joined text. The first test checks the categories,
 * nearby merchants, coupons, banner and location. The second drives the bottom tab indicator and
 * checks which fragment the view pager holds after each tap.
 */
package com.seldanix.finger.merchant;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.merchant.Merch.open;
import static com.seldanix.finger.merchant.Merch.page;
import static com.seldanix.finger.merchant.Merch.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.seldanix.commonlib.widget.bottomTab.BottomTabIndicator;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.merchant.MerchantHomeActivity;
import com.seldanix.finger.fragment.merchant.HomeFragment;
import com.seldanix.finger.fragment.merchant.MerchantOrderFragment;
import com.seldanix.finger.fragment.merchant.TakeawayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The merchant home, its first page and its tabs. */
@RunWith(AppRunner.class)
public class MerchantHomeTest {

    @Test
    public void homeShowsBannersCategoriesCouponsAndNearbyMerchantsByDistance() throws Exception {
        Merch.user();
        MerchantHomeActivity home = open(MerchantHomeActivity.class, null);
        RecyclerView categories = home.findViewById(R.id.rv_category);
        // rows joins the first three category rows with a pipe after each, so the expected prefix
        // ends in a pipe.
        assertTrue(rows(categories, 3).startsWith("美食|汽车|休闲娱乐|"));
        // Merch.first returns a pipe-joined string of the merchant rows. The empty field between
        // area and distance shows as two pipes. The two nearest shops, at 0.34km and 0.51km, must
        // lead in that order, and the car wash at 4.51km must appear later in the same string.
        String merchants = Merch.first(home.findViewById(R.id.rv_merchant), 3);
        assertTrue(merchants, merchants.startsWith("老街火锅|火锅|芙蓉区||0.34km|买单|街角咖啡|饮品|芙蓉区||0.51km|"));
        assertTrue(merchants, merchants.contains("|洁净洗车|洗车|岳麓区||4.51km|"));
        String coupons = rows(home.findViewById(R.id.rv_coupon), 2);
        assertTrue(coupons, coupons.contains("双人火锅套餐|¥128.0|") && coupons.contains("咖啡两杯|¥39.9|"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.coupon_layout).getVisibility());
        // the top banner has this area's two pictures (one dot each)
        ViewGroup top = home.findViewById(R.id.banner);
        // The banner's content may arrive after open returns, so the test polls. Child 1 of the
        // banner is read as the dot row, and one dot per picture means two children for two
        // pictures.
        assertTrue(waitFor(() -> ((ViewGroup) top.getChildAt(1)).getChildCount() == 2));
        assertEquals("芙蓉区", Merch.text(home, R.id.tv_location));
    }

    @Test
    public void theTabsShowTakeawayOrdersAndBackHome() throws Exception {
        Merch.user();
        MerchantHomeActivity home = open(MerchantHomeActivity.class, null);
        BottomTabIndicator tabs = home.findViewById(R.id.tabIndicator);
        ViewPager pager = home.findViewById(R.id.view_pager_home);
        // Clicking tab 1 moves the pager to page 1. page(pager, 1) then gives the fragment on that
        // page, which is cast to the takeaway fragment.
        tabs.getTabView(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        TakeawayFragment takeaway = (TakeawayFragment) page(pager, 1);
        String list = Merch.first(takeaway.getView().findViewById(R.id.rv_mc), 3);
        // The takeaway list keeps the same distance order, so the nearer shop's name comes before
        // the car wash's.
        assertTrue(list, list.indexOf("老街火锅") < list.indexOf("洁净洗车"));
        // Tab 3 must hold the order fragment, and tab 0 must hold the home fragment again.
        tabs.getTabView(3).performClick();
        assertTrue(page(pager, 3) instanceof MerchantOrderFragment);
        tabs.getTabView(0).performClick();
        assertTrue(page(pager, 0) instanceof HomeFragment);
    }
}
