/*
 * Checks the logged-in user's shop list, the shop recommendation screen and the document example
 * screen. The list is fed two ways: merchant rows written straight into the store with the user as
 * inviter, and a join application another user sends through the API naming the user as inviter. A
 * second, shop-less user then opens the list and must see the empty layout.
 */
package com.seldanix.finger.mine;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.mine.Mine.extras;
import static com.seldanix.finger.mine.Mine.open;
import static com.seldanix.finger.mine.Mine.shown;
import static com.seldanix.finger.mine.Mine.tap;
import static com.seldanix.finger.mine.Mine.text;
import static com.seldanix.finger.mine.Mine.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.mine.IdCardActivity;
import com.seldanix.finger.activity.mine.ShopActivity;
import com.seldanix.finger.activity.mine.ShopRecommActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.URLEncoder;

/** Shops — the shops the user brought in (joined, or applying through the user's code), the shop QR code to recommend, document examples. */
@RunWith(AppRunner.class)
public class ShopsTest {

    /**
     * Writes a merchant row straight into the store; addTime is set back one second per order, so
     * 3 orders means 3 s ago and 8 orders 8 s ago. The inviter is stored as a string of the user's
     * id.
     */
    private static void shop(long inviter, String title, int orders) throws Exception {
        JSONObject row = new JSONObject(true);
        row.put("id", store().newId());
        row.put("title", title);
        row.put("logo", "img/mch-hotpot.png");
        row.put("categoryTitle", "美食");
        row.put("orderNum", orders);
        row.put("inviter", String.valueOf(inviter));
        row.put("addTime", System.currentTimeMillis() - orders * 1000L);
        store().table("merchants").add(row);
    }

    @Test
    public void myShopsAreListedAndAnEmptyListSaysSo() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        long id = me.record().getLongValue("id");
        shop(id, "湘味小馆", 3);
        shop(id, "街角咖啡", 8);
        TestUsers owner = TestUsers.register();
        // The form is URL-encoded by hand; inviter is the user's id, so the application lands in
        // this user's list.
        owner.call("mch/addTmchJoin", "shopName=" + URLEncoder.encode("麓山书屋", "UTF-8") + "&username=" + URLEncoder.encode("王", "UTF-8")
                + "&tel=" + owner.phone + "&cpid=1&cid=12&pcode=430000&ccode=430100&dcode=430104&address=1"
                + "&permit=http%3A%2F%2F127.0.0.1%2Ffiles%2Fp.png&inviter=" + id);

        ShopActivity shops = open(ShopActivity.class, null);
        RecyclerView list = shops.findViewById(R.id.recyclerView);
        // Two store rows plus one application give 3 items; loading is asynchronous, so the count
        // is polled.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
        String rows = shown(list);
        // The application must come first with its category; then the shop with 3 orders, added 3
        // s ago, must come before the one with 8 orders, added 8 s ago.
        assertTrue(rows, rows.startsWith("麓山书屋|美食|") && rows.indexOf("湘味小馆") < rows.indexOf("街角咖啡"));

        // Logging in a new user switches the session, so the next list belongs to a user with no
        // shops.
        TestUsers.register().logIn();
        ShopActivity none = open(ShopActivity.class, null);
        assertTrue(waitFor(() -> none.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE));
    }

    @Test
    public void theShopCodeIsMadeAndSavedAndTheDocumentExamplesShow() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        ShopRecommActivity recommend = open(ShopRecommActivity.class,
                extras(ShopRecommActivity.EXTRAS_USER_INFO, me.info()));
        ImageView code = recommend.findViewById(R.id.iv_shop_qrcode);
        // The QR code is made asynchronously, so the image view is polled until it has a drawable.
        assertTrue(waitFor(() -> code.getDrawable() != null));
        recommend.findViewById(R.id.btn_recommend).performClick();
        // Saving goes through a dialog the recommend button opens.
        tap(Mine.dialog(), "保存图片");
        assertTrue(toast("保存成功"));

        Bundle portrait = new Bundle();
        portrait.putBoolean(IdCardActivity.EXTRAS_TYPE, true);
        // EXTRAS_TYPE set to true selects the portrait-side example; a bundle without it gives the
        // emblem-side text.
        assertEquals("拍照示例：身份证人像面", text(open(IdCardActivity.class, portrait), R.id.tv_info));
        assertEquals("拍照示例：身份证国徽面", text(open(IdCardActivity.class, new Bundle()), R.id.tv_info));
    }
}
