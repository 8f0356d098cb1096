/*
 * Drives the VIP order list: the logged-in user creates two orders through the server API, one is
 * marked paid by editing the store, and the screen's rows and operate buttons are then checked.
 * The second test opens the screen for a user with no orders and waits for the empty state.
 */
package com.seldanix.finger.vip;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.order.Screens.started;
import static com.seldanix.finger.order.Screens.toast;
import static com.seldanix.finger.vip.Vip.row;
import static com.seldanix.finger.vip.Vip.rows;
import static com.seldanix.finger.vip.Vip.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.activity.vip.VipOrderActivity;
import com.seldanix.finger.order.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The account's VIP orders; an unpaid one goes to payment, a paid one does not. */
@RunWith(AppRunner.class)
public class VipOrderTest {

    @Test
    public void theAccountsOrdersAreListedAndAnUnpaidOneIsPaidFromThere() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        // The data field of each call is the new order number, kept so the rows and the pay intent
        // can be matched to it.
        String svip = me.call("user/addOrdersMemberGoods?memberGoodsId=1", "").getString("data");
        String goods = me.call("user/addOrdersMemberGoods?memberGoodsId=102", "").getString("data");
        // This order belongs to a second account that is never logged in, so the list must still
        // hold only the logged-in user's two rows.
        TestUsers.register().call("user/addOrdersMemberGoods?memberGoodsId=2", "");
        for (JSONObject o : AppRunner.store().table("memberOrders")) {
            // Setting status 2 in the stored row is what makes this order show as paid; the other
            // order stays as it was created.
            if (svip.equals(o.getString("orderNo"))) o.put("status", 2);
        }

        VipOrderActivity screen = Screens.open(VipOrderActivity.class, null);
        RecyclerView list = rows(screen.getWindow().getDecorView(), R.id.recyclerView, 2);
        // Row 0 is the unpaid goods order and row 1 is the paid SVIP order.
        assertEquals("金卡会员礼包", text(row(list, 0), R.id.tv_title));
        assertEquals("订单号:" + goods, text(row(list, 0), R.id.tv_order_no));
        assertEquals("¥999.00", text(row(list, 0), R.id.tv_money));
        assertEquals("去支付", text(row(list, 0), R.id.tv_operate));
        assertEquals("SVIP 1个月", text(row(list, 1), R.id.tv_title));
        assertEquals("已支付", text(row(list, 1), R.id.tv_operate));

        row(list, 1).findViewById(R.id.tv_operate).performClick();
        assertTrue(toast("暂无开通"));
        // A paid order only shows a toast, and no screen may be started.
        assertNull(shadowOf(screen).getNextStartedActivity());

        row(list, 0).findViewById(R.id.tv_operate).performClick();
        Intent pay = started(screen, PayOrderActivity.class);
        // The pay screen receives the unpaid order's number, its 999 price and the VIP origin.
        assertEquals(goods, pay.getStringExtra(PayOrderActivity.EXTRAS_ORDERINFO));
        assertEquals(999.0, pay.getDoubleExtra(PayOrderActivity.EXTRAS_PRICE, 0), 0);
        assertEquals(PayOrderActivity.FROM_VIP, pay.getIntExtra(PayOrderActivity.EXTRAS_ORDER_FROM, 0));
    }

    @Test
    public void withoutOrdersTheListSaysSo() throws Exception {
        TestUsers.register().logIn();
        VipOrderActivity screen = Screens.open(VipOrderActivity.class, null);
        StateView state = screen.findViewById(R.id.state_view);
        assertTrue(waitFor(() -> state.getState() == StateView.STATE_EMPTY));
        assertEquals("暂无数据", state.getMessage());
    }
}
