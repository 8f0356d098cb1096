/*
 * Runs the order list against three seeded orders (unpaid, paid and cancelled). It checks tab
 * filtering, deleting the cancelled order and cancelling the unpaid one. Each action is confirmed
 * in a dialog and then checked both on screen and in the JSON that AppRunner's store holds. The
 * second test changes an order in the store after it is listed, and expects the cancel to be
 * refused and the list to catch up on resume.
 */
package com.seldanix.finger.order;

import static com.seldanix.finger.order.Screens.couponOrder;
import static com.seldanix.finger.order.Screens.dialog;
import static com.seldanix.finger.order.Screens.list;
import static com.seldanix.finger.order.Screens.page;
import static com.seldanix.finger.order.Screens.row;
import static com.seldanix.finger.order.Screens.shown;
import static com.seldanix.finger.order.Screens.tap;
import static com.seldanix.finger.order.Screens.toast;
import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.comm.UserOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** My orders by state from the server; cancel an unpaid one, delete a cancelled one. */
@RunWith(AppRunner.class)
public class OrdersTest {

    @Test
    public void ordersAreListedByStateCancelledAndDeleted() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        JSONObject unpaid = couponOrder(me, 1, 1);
        JSONObject paid = couponOrder(me, 2, 2);
        JSONObject cancelled = couponOrder(me, 1, 7);

        UserOrderActivity orders = Screens.open(UserOrderActivity.class, null);
        View all = page(orders, R.id.viewPager, 0);
        RecyclerView rows = list(all, 3);
        // The all tab lists the orders in the reverse of their creation order: cancelled, then
        // paid (to be used), then unpaid.
        assertTrue(shown(rows), shown(rows).matches("已取消\\|.*待使用\\|.*待付款\\|.*"));
        // The paid order's total is 2 × 128.0 = 256.00.
        assertTrue(shown(rows).contains("总价：256.00"));

        RecyclerView toPay = list(page(orders, R.id.viewPager, 1), 1);
        assertTrue(shown(toPay).contains("待付款"));
        list(page(orders, R.id.viewPager, 2), 1);

        rows = list(page(orders, R.id.viewPager, 0), 3);
        row(rows, 0).findViewById(R.id.btn_delete).performClick();
        assertTrue(shown(dialog().getWindow().getDecorView()).contains("确定删除该订单?"));
        tap(dialog().getWindow().getDecorView(), "确定");
        assertTrue(toast("删除成功"));
        // The list reloads after the delete; waiting for two rows confirms that the cancelled row
        // is gone.
        list(all, 2);
        // Deleting sets a flag on the stored record instead of removing it.
        assertTrue(cancelled.getBooleanValue("deleted"));

        // After the delete, row 1 is the unpaid order.
        tap(row(rows, 1), "取消订单");
        tap(dialog().getWindow().getDecorView(), "确定");
        assertTrue(toast("取消成功"));
        // rows was reassigned above, so the lambda needs this effectively final copy.
        RecyclerView reloaded = rows;
        assertTrue(waitFor(() -> shown(row(reloaded, 1)).startsWith("已取消|")));
        assertTrue(shown(row(rows, 1)), shown(row(rows, 1)).endsWith("|删除|"));
        assertEquals(7, unpaid.getIntValue("status"));
        assertEquals(2, paid.getIntValue("status"));
    }

    @Test
    public void anOrderChangedMeanwhileIsNotCancelled() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        JSONObject unpaid = couponOrder(me, 1, 1);
        ActivityController<UserOrderActivity> orders = Robolectric.buildActivity(UserOrderActivity.class).setup();
        RecyclerView rows = list(page(orders.get(), R.id.viewPager, 0), 1);

        // The status changes only in the store, so the listed row still offers cancelling.
        unpaid.put("status", 2);
        tap(row(rows, 0), "取消订单");
        tap(dialog().getWindow().getDecorView(), "确定");
        assertTrue(toast("该订单不能取消"));
        assertEquals(2, unpaid.getIntValue("status"));
        // The test expects the list to reload on resume and show the order as paid.
        orders.pause().resume();
        assertTrue(waitFor(() -> shown(row(rows, 0)).startsWith("待使用|")));
    }
}
