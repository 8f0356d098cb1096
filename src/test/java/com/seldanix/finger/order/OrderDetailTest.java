/*
 * Drives the order list, order detail, item detail and pay screens against orders seeded by
 * couponOrder. detailOfFirst opens the given order tab, expects exactly one row there, taps it and
 * waits for the detail to show its order number. Each test then reads views by id and matches them
 * with the seeded order's JSON. A paid order shows a use code for each item, an unpaid order
 * offers payment, and another user's order never appears.
 */
package com.seldanix.finger.order;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.order.Screens.couponOrder;
import static com.seldanix.finger.order.Screens.follow;
import static com.seldanix.finger.order.Screens.list;
import static com.seldanix.finger.order.Screens.page;
import static com.seldanix.finger.order.Screens.row;
import static com.seldanix.finger.order.Screens.shown;
import static com.seldanix.finger.order.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.comm.OrderDetailActivity;
import com.seldanix.finger.activity.comm.OrderItemDetailActivity;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.activity.comm.UserOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** An order's detail and its items, each with its own use code. */
@RunWith(AppRunner.class)
public class OrderDetailTest {

    private static OrderDetailActivity detailOfFirst(int tab) {
        UserOrderActivity orders = Screens.open(UserOrderActivity.class, null);
        // In the tests below, tab 1 holds the unpaid orders and tab 2 the paid ones; list fails if
        // the tab does not end up with exactly one row.
        RecyclerView rows = list(page(orders, R.id.viewPager, tab), 1);
        row(rows, 0).performClick();
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        // The order number arrives after a load, so an empty text means the detail is not filled
        // in yet.
        waitFor(() -> text(detail, R.id.tv_no).length() > 0);
        return detail;
    }

    @Test
    public void aPaidOrderShowsItsItemsAndTheirUseCodes() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        // Two sets at 128.0 each with status 2 (paid): the amount is 2 × 128.0 = 256.00, and the
        // order carries two items, each with its own wroteCode.
        JSONObject order = couponOrder(me, 2, 2);
        JSONObject first = order.getJSONArray("items").getJSONObject(0);
        JSONObject second = order.getJSONArray("items").getJSONObject(1);

        OrderDetailActivity detail = detailOfFirst(2);
        assertEquals("订单编号：" + order.getString("orderNo"), text(detail, R.id.tv_no));
        assertEquals("订单金额：\u00A5256.00", text(detail, R.id.tv_amount));
        // A paid order has no pay button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_pay).getVisibility());
        RecyclerView items = list(detail.getWindow().getDecorView(), 2);
        assertTrue(shown(row(items, 0)), shown(row(items, 0)).contains("店名：老街火锅|"));
        assertTrue(shown(row(items, 1)).contains("扫码验券"));

        // The first item's scan button opens a dialog with that item's code; the QR image appears
        // only after an asynchronous step, hence the wait.
        row(items, 0).findViewById(R.id.btn_scan).performClick();
        Dialog qr = Screens.dialog();
        assertTrue(shown(qr.getWindow().getDecorView()).contains("券码：" + first.getString("wroteCode")));
        ImageView code = qr.findViewById(R.id.iv_qrcode);
        assertTrue(waitFor(() -> code.getDrawable() != null));

        row(items, 1).performClick();
        OrderItemDetailActivity item = follow(detail, OrderItemDetailActivity.class);
        waitFor(() -> text(item, R.id.tv_coupon_code).length() > 0);
        assertEquals(second.getString("wroteCode"), text(item, R.id.tv_coupon_code));
        assertEquals(View.VISIBLE, item.findViewById(R.id.code_ll).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.state_view).getVisibility());
        // The item detail shows the rule that couponOrder set, led by a dash.
        assertEquals("-每桌限用一张", text(item, R.id.tv_rule));
        assertTrue(waitFor(() -> ((ImageView) item.findViewById(R.id.iv_qrcode)).getDrawable() != null));
    }

    @Test
    public void anUnpaidOrderOffersPaymentOfItsAmount() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        // One unpaid set: 1 × 128.0, which the pay screen shows as ¥128.00.
        JSONObject order = couponOrder(me, 1, 1);

        OrderDetailActivity detail = detailOfFirst(1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_pay).getVisibility());
        String unpaid = shown(row(list(detail.getWindow().getDecorView(), 1), 0));
        // An unpaid item shows its shop but no verified mark and no scan button.
        assertTrue(unpaid, unpaid.contains("店名：老街火锅|") && !unpaid.contains("已验证券") && !unpaid.contains("扫码验券"));
        detail.findViewById(R.id.btn_pay).performClick();
        PayOrderActivity pay = follow(detail, PayOrderActivity.class);
        assertEquals("¥128.00", text(pay, R.id.tv_price));
        assertEquals(order.getString("orderNo"), pay.getIntent().getStringExtra(PayOrderActivity.EXTRAS_ORDERINFO));
    }

    @Test
    public void anotherUsersOrderIsNotShown() throws Exception {
        TestUsers other = TestUsers.register();
        couponOrder(other, 1, 2);
        TestUsers.register().logIn();
        UserOrderActivity orders = Screens.open(UserOrderActivity.class, null);
        View all = page(orders, R.id.viewPager, 0);
        // Waiting for the empty-state message first ensures the load has ended, because a row
        // count of zero also holds before any data arrives.
        waitFor(() -> "暂无数据".equals(((com.seldanix.commonlib.widget.StateView) all.findViewById(R.id.state_view)).getMessage()));
        assertEquals(0, list(all, 0).getAdapter().getItemCount());
    }
}
