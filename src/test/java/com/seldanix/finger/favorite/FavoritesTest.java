/*
 * Drives the favourites screens under Robolectric against the in-process test server. Favourites
 * are saved three ways: through MessageFavoriteUtils, through the server API, or by writing rows
 * straight into the store's collects table. Each list screen is then opened and its rows are read
 * with the Screens helpers. Deletions are checked both on screen and through saved, which counts
 * one user's collects rows of one type. Saving is asynchronous, so tests poll with waitFor before
 * opening a screen that should list what was saved.
 */
package com.seldanix.finger.favorite;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.order.Screens.list;
import static com.seldanix.finger.order.Screens.row;
import static com.seldanix.finger.order.Screens.shown;
import static com.seldanix.finger.order.Screens.started;
import static com.seldanix.finger.order.Screens.tap;
import static com.seldanix.finger.order.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.helper.MessageFavoriteUtils;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.favorite.FavAudioActivity;
import com.seldanix.finger.activity.favorite.FavChatMsgActivity;
import com.seldanix.finger.activity.favorite.FavGoodsActivity;
import com.seldanix.finger.activity.favorite.FavImageActivity;
import com.seldanix.finger.activity.favorite.FavShopActivity;
import com.seldanix.finger.activity.favorite.FavoriteMnuActivity;
import com.seldanix.finger.activity.merchant.MerchantInfoActivity;
import com.seldanix.finger.activity.webview.MarketWebViewActivity;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.order.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** My collection lists each kind of favourite the user saved; one is deleted, or a kind cleared. */
@RunWith(AppRunner.class)
public class FavoritesTest {

    /** The user's favourites of that kind the server keeps. */
    private static long saved(TestUsers user, int type) throws Exception {
        // Rows are matched by the numeric id from the user's server record. Stream.count gives a
        // long, so callers compare it with int literals, as in saved(me, 3) == 2.
        long me = user.record().getLongValue("id");
        return store().table("collects").stream()
                .filter(c -> c.getLongValue("userInfoId") == me && c.getIntValue("type") == type).count();
    }

    @Test
    public void theMenuOpensEachKindOfFavourite() {
        // No user is registered here; the test relies only on the menu's own rows.
        FavoriteMnuActivity menu = Screens.open(FavoriteMnuActivity.class, null);
        RecyclerView kinds = list(menu.getWindow().getDecorView(), 5);
        // The expected string is each row's texts followed by '|', in row order.
        assertEquals("图片|语音|聊天|店铺收藏|商品收藏|", shown(kinds));
        // Index i of this array must match row i of the menu: row 0 opens pictures and row 4 opens
        // goods.
        Class<?>[] opens = {FavImageActivity.class, FavAudioActivity.class, FavChatMsgActivity.class,
                FavShopActivity.class, FavGoodsActivity.class};
        // Each click is checked against the started activity before the next click, so a row that
        // opens the wrong screen fails at its own index.
        for (int i = 0; i < opens.length; i++) {
            row(kinds, i).performClick();
            started(menu, opens[i]);
        }
    }

    @Test
    public void savedChatMessagesAreListedAndOneIsDeleted() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        // Type 3 saves a chat message. The last two arguments matter for voice and picture saves,
        // as the 3000 and the .aac and .png URLs below show.
        MessageFavoriteUtils.favRecord(3, "小明", "周六见", 1700050000000L, -1, "");
        // The toast is checked after the first save only; the second save is confirmed through the
        // store count instead.
        assertTrue(toast("收藏成功"));
        MessageFavoriteUtils.favRecord(3, "小红", "带上球", 1700050000000L, -1, "");
        // Saves reach the server asynchronously, so the test polls until both type-3 rows exist.
        // An exception from saved counts as not yet, which keeps the poll going.
        assertTrue(waitFor(() -> {
            try {
                return saved(me, 3) == 2;
            } catch (Exception e) {
                return false;
            }
        }));

        FavChatMsgActivity chats = Screens.open(FavChatMsgActivity.class, null);
        RecyclerView rows = list(chats.getWindow().getDecorView(), 2);
        // The second save is listed first. startsWith leaves room for anything the screen shows
        // after these rows, and the failure message is the shown text.
        assertTrue(shown(rows), shown(rows).startsWith("带上球|来自小红|2023-11-15|周六见|来自小明|"));
        // The long press brings up the delete action that the tap on 删除 inside rootLayout then
        // picks.
        row(rows, 0).performLongClick();
        tap(chats.findViewById(R.id.rootLayout), "删除");
        assertTrue(toast("操作成功！"));
        // Both the adapter and the store must drop exactly one row, so a delete that only hides
        // the row fails.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(1, saved(me, 3));
    }

    @Test
    public void savedPicturesAndVoicesAreListedAndAKindIsCleared() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        FavImageActivity pictures = Screens.open(FavImageActivity.class, null);
        // Clearing an empty list shows a toast rather than the confirm dialog used later.
        tap(pictures.getWindow().getDecorView(), "清空");
        assertTrue(toast("您还没有收藏哦"));

        // Type 1 saves a picture, with its URL as the last argument. Two pictures plus one voice
        // let the test tell clearing pictures apart from clearing everything.
        MessageFavoriteUtils.favRecord(1, "小明", "", 1700050000000L, -1, "http://127.0.0.1/a.png");
        MessageFavoriteUtils.favRecord(1, "小明", "", 1700050000000L, -1, "http://127.0.0.1/b.png");
        // A duration of 3000 in this slot is shown as 3′′ on the voice list.
        MessageFavoriteUtils.favRecord(2, "小红", "", 1700050000000L, 3000, "http://127.0.0.1/hi.aac");
        assertTrue(waitFor(() -> {
            try {
                return saved(me, 1) == 2 && saved(me, 2) == 1;
            } catch (Exception e) {
                return false;
            }
        }));
        // A new screen is opened because the first one was built while nothing was saved.
        FavImageActivity saved = Screens.open(FavImageActivity.class, null);
        list(saved.getWindow().getDecorView(), 2);
        tap(saved.getWindow().getDecorView(), "清空");
        // Clearing a non-empty list asks for confirmation in a dialog, and 确定 accepts it.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The state view's message is polled because the clear completes asynchronously.
        assertTrue(waitFor(() -> shown(saved.findViewById(R.id.stateView)).contains("您还没有收藏哦，赶快去收藏吧！")));
        // Only type 1 rows are removed; the voice saved alongside stays, both in the store and on
        // the voice list.
        assertEquals(0, saved(me, 1));

        FavAudioActivity voices = Screens.open(FavAudioActivity.class, null);
        assertEquals("3′′|来自小红|2023-11-15|", shown(list(voices.getWindow().getDecorView(), 1)));
        assertEquals(1, saved(me, 2));
    }

    @Test
    public void favouriteShopsOpenTheirPageAndOneIsUnfavourited() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        // type=4 with a pkId saves a shop favourite through the server API, without the UI.
        me.call("userInfo/insertUserCollect", "type=4&pkId=601");
        me.call("userInfo/insertUserCollect", "type=4&pkId=602");
        FavShopActivity shops = Screens.open(FavShopActivity.class, null);
        RecyclerView rows = list(shops.getWindow().getDecorView(), 2);
        // Each row shows the shop name and its 取消收藏 button.
        assertEquals("街角咖啡|取消收藏|老街火锅|取消收藏|", shown(rows));
        // Row 1 is shop 601, the one saved first, because the newer shop 602 is listed at the top.
        row(rows, 1).performClick();
        // The merchant page receives the shop id as a string extra.
        assertEquals("601", started(shops, MerchantInfoActivity.class).getStringExtra("extras.id"));
        // Unfavouriting row 0 removes shop 602. The remaining row and a store count of 1 show the
        // other shop is untouched.
        row(rows, 0).findViewById(R.id.deleteView).performClick();
        assertTrue(toast("操作成功！"));
        assertEquals("老街火锅|取消收藏|", shown(rows));
        assertEquals(1, saved(me, 4));
    }

    @Test
    public void favouriteGoodsShowTheirPriceAndOpenTheirPage() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        // saved on the market's goods page (a web page): goods 9101 of the hot-pot shop's online goods
        JSONObject goods = new JSONObject();
        // The row carries the fields saved filters on (userInfoId and type) plus pkId and
        // productType.
        goods.put("id", store().newId());
        goods.put("userInfoId", me.record().getLongValue("id"));
        goods.put("type", 5);
        goods.put("pkId", "9101");
        goods.put("productType", 4);
        store().table("collects").add(goods);

        FavGoodsActivity list = Screens.open(FavGoodsActivity.class, null);
        RecyclerView rows = list(list.getWindow().getDecorView(), 1);
        // None of these texts are in the stored row, so they come from looking up goods 9101.
        assertTrue(shown(rows), shown(rows).startsWith("秘制牛油锅底|1人收藏|58|"));
        row(rows, 0).performClick();
        Intent page = started(list, MarketWebViewActivity.class);
        // Checking smId=9101 followed by '&' keeps a longer id that starts with 9101 from
        // matching.
        assertTrue(page.getStringExtra("extras.url").contains("smId=9101&"));
        // the page has the app's bridge, so a link to another site does not load in it
        MarketWebViewActivity web = org.robolectric.Robolectric.buildActivity(MarketWebViewActivity.class, page).setup().get();
        // The WebView is the first child inside web_view, not web_view itself.
        android.webkit.WebView inner = (android.webkit.WebView) ((ViewGroup) web.findViewById(R.id.web_view)).getChildAt(0);
        ShadowWebView view = shadowOf(inner);
        String goodsPage = view.getLastLoadedUrl();
        // Calling the client directly stands in for a link tap. A URL outside H5_HOST must leave
        // the goods page as the last loaded URL, while one under H5_HOST must load.
        view.getWebViewClient().shouldOverrideUrlLoading(inner, "https://other.example/");
        assertEquals(goodsPage, view.getLastLoadedUrl());
        view.getWebViewClient().shouldOverrideUrlLoading(inner, Constants.H5_HOST + "sm/");
        assertEquals(Constants.H5_HOST + "sm/", view.getLastLoadedUrl());
        // Deleting the only goods favourite brings the type-5 count to zero.
        row(rows, 0).findViewById(R.id.deleteView).performClick();
        assertTrue(toast("操作成功！"));
        assertEquals(0, saved(me, 5));
    }
}
