/*
 * Walks the ways of finding merchants among the server's seeded shops: word search and its
 * remembered history, a category page and its sub-categories, the takeaway tab's category and
 * distance popups, the type screen, the province, city and area picker, and the list search that
 * leads to paying a store. Lists fill asynchronously, so checks go through Merch.rows and
 * Merch.shows, which wait for an exact row count, or Merch.first, which waits only for a lower
 * bound where other tests may have added merchants. HERE gives the screens that list by distance a
 * fixed position as string extras.
 */
package com.seldanix.finger.merchant;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.merchant.Merch.extras;
import static com.seldanix.finger.merchant.Merch.first;
import static com.seldanix.finger.merchant.Merch.follow;
import static com.seldanix.finger.merchant.Merch.open;
import static com.seldanix.finger.merchant.Merch.page;
import static com.seldanix.finger.merchant.Merch.popup;
import static com.seldanix.finger.merchant.Merch.row;
import static com.seldanix.finger.merchant.Merch.rows;
import static com.seldanix.finger.merchant.Merch.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.discount.CitySelectActivity;
import com.seldanix.finger.activity.discount.MerchantDetailActivity;
import com.seldanix.finger.activity.discount.MerchantListActivity;
import com.seldanix.finger.activity.discount.StorePayActivity;
import com.seldanix.finger.activity.merchant.MerchantHomeActivity;
import com.seldanix.finger.activity.merchant.MerchantSearchActivity;
import com.seldanix.finger.activity.merchant.MerchantSubActivity;
import com.seldanix.finger.activity.merchant.MerchantTypeActivity;
import com.seldanix.finger.fragment.merchant.SubMerchantFragment;
import com.seldanix.finger.fragment.merchant.TakeawayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Finding merchants by word, by category and sub-category, by distance and by city. */
@RunWith(AppRunner.class)
public class FindMerchantsTest {
    private static final Bundle HERE = extras("latitude", "28.1941", "longitude", "112.9823");

    @Test
    public void searchByWordRemembersItAndRefusesAnEmptyWord() {
        MerchantHomeActivity home = open(MerchantHomeActivity.class, null);
        home.findViewById(R.id.tv_search).performClick();
        MerchantSearchActivity search = follow(home, MerchantSearchActivity.class);
        // Searching with the box still empty must be refused with a toast.
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(Merch.toast("输入搜索内容"));
        ((EditText) search.findViewById(R.id.et_search)).setText("咖啡");
        search.findViewById(R.id.tv_search).performClick();
        // At least one row, headed by the coffee shop, and no hotpot row among the shown texts.
        String found = first(search.findViewById(R.id.recyclerView), 1);
        assertTrue(found, found.startsWith("街角咖啡|") && !found.contains("火锅"));

        // A search screen opened afresh must list the earlier word first in its history.
        MerchantSearchActivity again = open(MerchantSearchActivity.class, HERE);
        RecyclerView history = again.findViewById(R.id.rv_history);
        assertTrue(Merch.shown(history).startsWith("咖啡|"));
        // Tapping a history entry reruns that search without typing.
        row(history, 0).performClick();
        assertTrue(first(again.findViewById(R.id.recyclerView), 1).startsWith("街角咖啡|"));
    }

    @Test
    public void aCategoryListsItsMerchantsAndASubCategoryNarrowsThem() {
        MerchantHomeActivity home = open(MerchantHomeActivity.class, null);
        RecyclerView categories = home.findViewById(R.id.rv_category);
        // Waits for all three categories before tapping, since row 0 does not exist until they
        // load.
        rows(categories, 3);
        row(categories, 0).performClick();
        MerchantSubActivity sub = follow(home, MerchantSubActivity.class);
        SubMerchantFragment food = (SubMerchantFragment) page(sub.findViewById(R.id.viewPager), 0);
        RecyclerView merchants = food.getView().findViewById(R.id.recyclerView);
        // Both merchants appear on the first category page in either order, hence contains rather
        // than a prefix.
        String both = rows(merchants, 2);
        assertTrue(both, both.contains("老街火锅") && both.contains("街角咖啡"));
        RecyclerView kinds = food.getView().findViewById(R.id.subRecyclerView);
        shows(kinds, 2, "火锅|饮品|");
        // The second sub-category narrows the same list to just the coffee shop.
        row(kinds, 1).performClick();
        shows(merchants, 1, "街角咖啡|");
    }

    @Test
    public void takeawayFiltersByCategoryAndDistance() {
        MerchantHomeActivity home = open(MerchantHomeActivity.class, null);
        TakeawayFragment takeaway = (TakeawayFragment) page(home.findViewById(R.id.view_pager_home), 1);
        RecyclerView list = takeaway.getView().findViewById(R.id.rv_mc);
        // Waits for the unfiltered list so that later counts reflect the filters, not the first
        // load.
        first(list, 3);
        takeaway.getView().findViewById(R.id.tv_all).performClick();
        // Both lists live in the one category popup; popup() returns whichever popup opened last.
        RecyclerView parents = popup().findViewById(R.id.recyclerView);
        RecyclerView children = popup().findViewById(R.id.rv_child);
        shows(parents, 4, "全部分类|美食|汽车|休闲娱乐|");
        row(parents, 1).performClick();
        shows(children, 3, "全部|火锅|饮品|");
        // Parent row 1 fills the child list; child row 1 then narrows the takeaway list to the
        // hotpot shop.
        row(children, 1).performClick();
        shows(list, 1, "老街火锅|");

        takeaway.getView().findViewById(R.id.tv_nearby).performClick();
        RecyclerView distances = popup().findViewById(R.id.rvDistance);
        shows(distances, 9, "附近|500米|800米|");
        // Row 2 is the third distance choice; afterwards the list still holds only the hotpot
        // shop.
        row(distances, 2).performClick();
        shows(list, 1, "老街火锅|");

        MerchantTypeActivity types = open(MerchantTypeActivity.class, HERE);
        assertTrue(first(types.findViewById(R.id.rv_mc), 3).startsWith("老街火锅|"));
        types.findViewById(R.id.tv_all).performClick();
        // Its result is not asserted: popup() below fails on its own if no popup opened.
        waitFor(() -> popup().findViewById(R.id.recyclerView) != null);
        row(popup().findViewById(R.id.recyclerView), 2).performClick();
        // Row 2 of the category popup picks the third category, which lists the car wash and no
        // hotpot.
        String cars = first(types.findViewById(R.id.rv_mc), 1);
        assertTrue(cars, cars.startsWith("洁净洗车|") && !cars.contains("老街火锅"));
    }

    @Test
    public void aCityIsPickedProvinceCityAreaAndAListIsSearchedByWord() {
        CitySelectActivity city = open(CitySelectActivity.class, null);
        RecyclerView list = city.findViewById(R.id.recyclerView);
        shows(list, 3, "湖南省|北京市|");
        ((EditText) city.findViewById(R.id.et_key)).setText("湖南");
        // Typing the key narrows the province list to one row before it is tapped.
        rows(list, 1);
        row(list, 0).performClick();
        shows(list, 2, "长沙市|株洲市|");
        row(list, 0).performClick();
        shows(list, 2, "芙蓉区|岳麓区|");
        // Picking the second area ends the picker, whose result carries the joined full name and
        // the area code.
        row(list, 1).performClick();
        Intent picked = shadowOf(city).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        assertEquals("湖南省长沙市岳麓区", picked.getStringExtra("name"));
        assertEquals("430104", picked.getStringExtra("aCode"));

        MerchantListActivity merchants = open(MerchantListActivity.class, HERE);
        RecyclerView found = merchants.findViewById(R.id.recyclerView);
        first(found, 3);
        EditText word = merchants.findViewById(R.id.et_search);
        word.setText("洗车");
        // The search runs on the keyboard's search action, which is sent directly here.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String wash = first(found, 1);
        assertTrue(wash, wash.startsWith("洁净洗车|") && !wash.contains("火锅"));
        row(found, 0).performClick();
        MerchantDetailActivity detail = follow(merchants, MerchantDetailActivity.class);
        detail.findViewById(R.id.tv_bill).performClick();
        // The bill button starts the store-pay screen with the shop's name as its title extra.
        assertEquals("洁净洗车", Merch.started(detail, StorePayActivity.class).getStringExtra(StorePayActivity.EXTRAS_TITLE));
    }
}
