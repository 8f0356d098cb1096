/*
 * Checks a merchant's own screens against the server's seeded merchants 601 and 602: the info
 * screen's pager with goods, packages, evaluations and shop facts, following and unfollowing, the
 * shop page with its services and image galleries, and the cart bar. Server state is read back
 * through the user's API calls or the store's tables, and the cart test writes its lines straight
 * into mchCarts as another client would. Every test logs in a new user, so follows and cart lines
 * belong to a fresh account.
 */
package com.seldanix.finger.merchant;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.merchant.Merch.extras;
import static com.seldanix.finger.merchant.Merch.follow;
import static com.seldanix.finger.merchant.Merch.open;
import static com.seldanix.finger.merchant.Merch.page;
import static com.seldanix.finger.merchant.Merch.row;
import static com.seldanix.finger.merchant.Merch.shows;
import static com.seldanix.finger.merchant.Merch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.merchant.MerchantHomeActivity;
import com.seldanix.finger.activity.merchant.MerchantImageActivity;
import com.seldanix.finger.activity.merchant.MerchantInfoActivity;
import com.seldanix.finger.activity.merchant.ShopDetailActivity;
import com.seldanix.finger.activity.merchant.ShopServiceInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** A merchant's detail — info, goods, packages, evaluations, images — and following the shop. */
@RunWith(AppRunner.class)
public class MerchantDetailTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aMerchantShowsItsGoodsPackagesEvaluationsAndInfo() throws Exception {
        Merch.user();
        MerchantHomeActivity home = open(MerchantHomeActivity.class, null);
        RecyclerView merchants = home.findViewById(R.id.rv_merchant);
        // Waits for at least three merchants; row 0 must then open the hotpot shop.
        Merch.first(merchants, 3);
        row(merchants, 0).performClick();
        MerchantInfoActivity shop = follow(home, MerchantInfoActivity.class);
        assertTrue(waitFor(() -> "老街火锅".equals(text(shop, R.id.tv_merchant_name))));
        assertEquals("长沙市芙蓉区五一大道188号", text(shop, R.id.tv_location));
        ViewPager pager = shop.findViewById(R.id.viewPager);
        assertTrue(shop.findViewById(R.id.tab_layout).getGlobalVisibleRect(new Rect()));
        assertTrue(pager.getGlobalVisibleRect(new Rect()));

        View goods = page(pager, 0).getView();
        shows(goods.findViewById(R.id.rv_cate), 2, "招牌菜|饮料|");
        shows(goods.findViewById(R.id.recyclerView), 2, "秘制牛油锅底|");
        // The second goods category narrows the goods list from two items to one.
        row(goods.findViewById(R.id.rv_cate), 1).performClick();
        shows(goods.findViewById(R.id.recyclerView), 1, "酸梅汤|");

        shows(page(pager, 1).getView().findViewById(R.id.recyclerView), 2, "四人火锅套餐|");

        View evaluations = page(pager, 2).getView();
        // The tab labels carry counts from the server: two evaluations in all, one of them a
        // middle rating.
        assertTrue(waitFor(() -> "全部(2)".equals(((TextView) evaluations.findViewById(R.id.tv_all)).getText().toString())));
        assertEquals("中评(1)", ((TextView) evaluations.findViewById(R.id.tv_mid)).getText().toString());
        // An empty prefix makes this a check of the row count alone.
        shows(evaluations.findViewById(R.id.recyclerView), 2, "");
        // The good-rating tab leaves one evaluation, with its reviewer's name and text.
        evaluations.findViewById(R.id.tv_good).performClick();
        String good = Merch.rows(evaluations.findViewById(R.id.recyclerView), 1);
        assertTrue(good, good.contains("爱吃辣的小王|") && good.contains("锅底很香，服务热情。"));

        View info = page(pager, 3).getView();
        assertEquals("300平方米", ((TextView) info.findViewById(R.id.tv_shop_area)).getText().toString());
        // Facilities are checked as a prefix, in the seeded order.
        assertTrue(Merch.shown(info.findViewById(R.id.recyclerView)).startsWith("停车位|餐饮服务|WIFI|包间|宝宝椅|"));
    }

    @Test
    public void followingAShopIsKeptAndUndone() throws Exception {
        TestUsers me = Merch.user();
        MerchantInfoActivity shop = open(MerchantInfoActivity.class, extras(MerchantInfoActivity.EXTRAS_ID, "602"));
        assertTrue(waitFor(() -> "街角咖啡".equals(text(shop, R.id.tv_merchant_name))));
        // Tapping the follow icon follows the shop and is confirmed by a toast.
        shop.findViewById(R.id.iv_fav).performClick();
        assertTrue(Merch.toast("收藏成功"));
        JSONObject kept = me.call("userInfo/queryExistUserCollect", "type=4&pkId=602");
        // The server's lookup for this user, type 4 and shop 602 must give the same id the screen
        // holds.
        assertEquals(shop.getMFavId(), kept.getIntValue("data"));

        MerchantInfoActivity again = open(MerchantInfoActivity.class, extras(MerchantInfoActivity.EXTRAS_ID, "602"));
        // A fresh screen learns of the follow from the server and holds the same id.
        assertTrue(waitFor(() -> again.getMFavId() == shop.getMFavId()));
        again.findViewById(R.id.iv_fav).performClick();
        // Tapping again unfollows: the id drops to 0 on the screen and the server's lookup no
        // longer has a data field.
        assertTrue(waitFor(() -> again.getMFavId() == 0));
        assertTrue(!me.call("userInfo/queryExistUserCollect", "type=4&pkId=602").containsKey("data"));
    }

    @Test
    public void theShopPageLeadsToItsServicesAndImages() throws Exception {
        Merch.user();
        ShopDetailActivity shop = open(ShopDetailActivity.class, extras(ShopDetailActivity.EXTRAS_ID, "601"));
        assertTrue(waitFor(() -> "老街火锅".equals(text(shop, R.id.tv_store_name))));
        assertEquals("线下套餐（2）", text(shop, R.id.tv_group_num));
        assertEquals("营业时间：10:00-22:00", text(shop, R.id.tv_sell_time));
        // The prefix runs from the first package's name and price into the second package's name.
        shows(shop.findViewById(R.id.recyclerView), 2, "四人火锅套餐||¥198.00||双人火锅套餐|");

        shop.findViewById(R.id.tv_shop_detail).performClick();
        ShopServiceInfoActivity services = follow(shop, ShopServiceInfoActivity.class);
        assertEquals("营业中", text(services, R.id.tv_status));
        assertEquals("通用", text(services, R.id.tv_cons_type));
        shows(services.findViewById(R.id.recyclerView), 5, "停车位|餐饮服务|WIFI|包间|宝宝椅|");

        shop.findViewById(R.id.iv_pic).performClick();
        MerchantImageActivity images = follow(shop, MerchantImageActivity.class);
        // Each gallery shows the seeded count: one store image, two banners, one in the third
        // gallery.
        assertEquals(1, ((RecyclerView) images.findViewById(R.id.rv_store)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) images.findViewById(R.id.rv_banner)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) images.findViewById(R.id.rv_hj)).getAdapter().getItemCount());
    }

    @Test
    public void theCartAtTheShopIsCountedChangedAndEmptied() throws Exception {
        TestUsers me = Merch.user();
        // The user's server id ties the inserted cart lines to this account.
        long id = me.record().getLongValue("id");
        for (String goods : new String[]{"\"skuId\":9101,\"name\":\"秘制牛油锅底\",\"price\":58.0,\"marketPrice\":68.0,\"count\":1,\"stock\":2",
                "\"skuId\":9103,\"name\":\"酸梅汤\",\"price\":12.0,\"marketPrice\":15.0,\"count\":2,\"stock\":9"}) {
            // Each line gets a fresh id from the store; the first has count 1 and stock 2, the
            // second count 2 and stock 9.
            Merch.insert("mchCarts", "{\"id\":" + AppRunner.store().newId() + ",\"userId\":" + id + ",\"mchId\":\"601\","
                    + "\"propertyValue\":\"标准\",\"picUrl\":\"\"," + goods + "}");
        }
        MerchantInfoActivity shop = open(MerchantInfoActivity.class, extras(MerchantInfoActivity.EXTRAS_ID, "601"));
        View cart = shop.getWindow().getDecorView();
        // The badge counts units, not lines: 1 + 2 = 3.
        assertTrue(waitFor(() -> "3".equals(((TextView) cart.findViewById(R.id.tvCartNum)).getText().toString())));
        // The total is 58.0 × 1 + 12.0 × 2 = 82.00, taken from price rather than marketPrice.
        assertEquals("¥82.00", ((TextView) cart.findViewById(R.id.tvDisPrice)).getText().toString());
        assertEquals("免费配送", ((TextView) cart.findViewById(R.id.tvCartInfo)).getText().toString());

        cart.findViewById(R.id.iv_cart).performClick();
        RecyclerView lines = cart.findViewById(R.id.shoppingCartRecycle);
        shows(lines, 2, "秘制牛油锅底|标准|");
        // One more hotpot base makes 2 of a stock of 2, so the badge reads 4.
        row(lines, 0).findViewById(R.id.iv_add).performClick();
        assertTrue(waitFor(() -> "4".equals(((TextView) cart.findViewById(R.id.tvCartNum)).getText().toString())));
        row(lines, 0).findViewById(R.id.iv_add).performClick();
        // A third unit would exceed the stock of 2 and is refused with a toast.
        assertTrue(Merch.toast("购买数量已超过库存"));

        cart.findViewById(R.id.shoppingCartDelete).performClick();
        assertTrue(waitFor(() -> cart.findViewById(R.id.layoutEmpty).getVisibility() == View.VISIBLE));
        assertEquals("满¥20.0起送", ((TextView) cart.findViewById(R.id.tvEmptyBeginFee)).getText().toString());
        // Emptying the cart also removes this user's lines from the server table.
        for (JSONObject line : Merch.table("mchCarts")) assertTrue(line.getLongValue("userId") != id);
    }
}
