/*
 * Runs the coupon and package screens against the fake server's tables, read and written through
 * Merch. The tests browse a package, its items and one item's detail, then buy a package or a
 * group coupon; each purchase must start the payment screen for a matching couponOrders row.
 * ordered ties the screen to the server by the order number passed to the payment screen. The last
 * test hosts DiscountTabFragment in a bare activity to check the nearby list and its switch to
 * offline coupons.
 */
package com.seldanix.finger.merchant;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.merchant.Merch.extras;
import static com.seldanix.finger.merchant.Merch.follow;
import static com.seldanix.finger.merchant.Merch.open;
import static com.seldanix.finger.merchant.Merch.row;
import static com.seldanix.finger.merchant.Merch.shows;
import static com.seldanix.finger.merchant.Merch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.activity.discount.ExpTicketActivity;
import com.seldanix.finger.activity.discount.GroupDetailActivity;
import com.seldanix.finger.activity.discount.TicketBuyActivtiy;
import com.seldanix.finger.activity.merchant.PackageItemActivity;
import com.seldanix.finger.activity.webview.MarketWebViewActivity;
import com.seldanix.finger.activity.merchant.PackageItemDetailActivity;
import com.seldanix.finger.activity.merchant.PackageListActivity;
import com.seldanix.finger.bean.merchant.CouponBean;
import com.seldanix.finger.fragment.merchant.DiscountTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Coupons and packages — browse them, buy one (an unpaid order goes to payment). A bought
 * coupon's QR code is shown from the order screens (order tests).
 */
@RunWith(AppRunner.class)
public class CouponsTest {

    /** The order the payment screen was opened for, as the server keeps it. */
    private static JSONObject ordered(Activity from, double price) throws Exception {
        // Waits until an activity start is queued, since the order is created on a server round
        // trip; peek leaves it in place for Merch.started to read.
        assertTrue(waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent pay = Merch.started(from, PayOrderActivity.class);
        // The price extra must equal the expected price to within 0.001.
        assertEquals(price, pay.getDoubleExtra(PayOrderActivity.EXTRAS_PRICE, 0), 0.001);
        String no = pay.getStringExtra(PayOrderActivity.EXTRAS_ORDERINFO);
        // Scans couponOrders for the row whose order number was sent as the order-info extra;
        // finding none fails the test.
        for (JSONObject o : Merch.table("couponOrders")) {
            if (no.equals(o.getString("orderNo"))) return o;
        }
        throw new AssertionError("no order " + no);
    }

    @Test
    public void aPackageOfTheAreaIsBoughtAndGoesToPayment() throws Exception {
        TestUsers me = Merch.user();
        PackageListActivity packages = open(PackageListActivity.class, null);
        shows(packages.findViewById(R.id.recyclerView), 2, "双人火锅套餐|1种|¥128.00|198.0|");
        row(packages.findViewById(R.id.recyclerView), 0).performClick();
        PackageItemActivity item = follow(packages, PackageItemActivity.class);
        shows(item.findViewById(R.id.recyclerView), 2, " 火锅双人餐|体验人数：2|店名：老街火锅|地址：长沙市芙蓉区五一大道188号|");
        // The expected validity text is computed with TimeUtils from the end time instead of being
        // written out as a date.
        assertEquals("有效期至 " + TimeUtils.longToString(1900000000000L, "yyyy.MM.dd"), text(item, R.id.tv_wran_tip));

        row(item.findViewById(R.id.recyclerView), 1).performClick();
        PackageItemDetailActivity part = follow(item, PackageItemDetailActivity.class);
        assertTrue(waitFor(() -> "饭后饮品两杯".equals(text(part, R.id.tv_pk_title))));
        assertEquals("-堂食或外带", text(part, R.id.tv_scope));

        Bundle coffee = new Bundle();
        // The second coupon row is turned into a CouponBean by a JSON round trip and passed as the
        // bean extra, which opens the single-ticket screen directly.
        coffee.putSerializable("bean", JSON.parseObject(JSON.toJSONString(Merch.table("coupons").get(1)), CouponBean.class));
        ExpTicketActivity ticket = open(ExpTicketActivity.class, coffee);
        shows(ticket.findViewById(R.id.recyclerView), 1, " 美式咖啡两杯|体验人数：2|店名：街角咖啡|");

        item.findViewById(R.id.btn_buy).performClick();
        TicketBuyActivtiy buy = follow(item, TicketBuyActivtiy.class);
        // The buy screen's total is 128.0. Submitting creates an order with status 1 and
        // couponType 2, and the user's own order query at status 1 lists it.
        assertEquals("128.0", text(buy, R.id.tv_total));
        buy.findViewById(R.id.btn_submit).performClick();
        JSONObject order = ordered(buy, 128);
        assertEquals(1, order.getIntValue("status"));
        assertEquals(2, order.getIntValue("couponType"));
        assertEquals("双人火锅套餐", order.getString("title"));
        assertTrue(me.call("user/queryTcouponOrderList", "status=1").toJSONString().contains(order.getString("orderNo")));
    }

    @Test
    public void aGroupCouponIsBoughtAndAnExpiredOneIsRefused() throws Exception {
        Merch.user();
        GroupDetailActivity group = open(GroupDetailActivity.class, extras("id", "701"));
        assertTrue(waitFor(() -> "四人火锅套餐".equals(text(group, R.id.tv_group_title))));
        assertNotNull(Merch.find(group.getWindow().getDecorView(), "¥198.0"));
        shows(group.findViewById(R.id.recyclerView), 3, "牛油锅底||58.0元|微辣可选|肥牛拼盘|");
        group.findViewById(R.id.btn_pay).performClick();
        JSONObject order = ordered(group, 198);
        // A group coupon order has couponType 1 and the merchant id 601 of coupon 701.
        assertEquals(1, order.getIntValue("couponType"));
        assertEquals("601", order.getString("mchId"));

        // An extra group coupon is inserted whose end time has already passed, so tapping pay is
        // refused with a toast instead of creating an order.
        Merch.insert("groupCoupons", "{\"id\":799,\"mchId\":601,\"title\":\"过期套餐\",\"images\":[],\"price\":9.9,"
                + "\"startDate\":1600000000000,\"endDate\":1600000000001,\"detailList\":[]}");
        GroupDetailActivity expired = open(GroupDetailActivity.class, extras("id", "799"));
        assertTrue(waitFor(() -> "过期套餐".equals(text(expired, R.id.tv_group_title))));
        expired.findViewById(R.id.btn_pay).performClick();
        assertTrue(Merch.toast("该套餐已过期"));
    }

    @Test
    public void nearbyDiscountsShowTheAreasPackagesAndTheNearestShopsCouponsFirst() throws Exception {
        Merch.user();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DiscountTabFragment()).commitNow();
        String packages = Merch.rows(host.findViewById(R.id.recyclerView), 2);
        assertTrue(packages, packages.startsWith("双人火锅套餐|有效期:") && packages.contains("|¥ 128.00|咖啡两杯|"));
        host.findViewById(R.id.tvOffline).performClick();
        waitFor(() -> true);
        // After switching to offline, the list shows three rows with the hot-pot shop's coupon
        // first. Its first row opens the market web screen with a package-detail URL for id 701.
        shows(host.findViewById(R.id.recyclerView), 3, "四人火锅套餐|老街火锅|");
        row(host.findViewById(R.id.recyclerView), 0).performClick();
        Intent detail = Merch.started(host, MarketWebViewActivity.class);
        assertTrue(detail.getStringExtra("extras.url").contains("packageDetails?id=701&"));
    }
}
