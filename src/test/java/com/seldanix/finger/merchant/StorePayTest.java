/*
 * Tests the store-pay screen in two ways: reached from the first merchant's pay label on the
 * merchant home, and opened directly with extras that give a shop id and title. The first test
 * types an amount and submits it. It then follows the started payment activity and finds the new
 * order in the mchPayOrders table by the order number passed in the intent. The second test checks
 * the toasts for an empty, zero or unparseable amount and for an unknown shop id.
 */
package com.seldanix.finger.merchant;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.merchant.Merch.extras;
import static com.seldanix.finger.merchant.Merch.follow;
import static com.seldanix.finger.merchant.Merch.open;
import static com.seldanix.finger.merchant.Merch.row;
import static com.seldanix.finger.merchant.Merch.text;
import static com.seldanix.finger.merchant.Merch.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.activity.discount.StorePayActivity;
import com.seldanix.finger.activity.merchant.MerchantHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Paying a merchant at the store — an amount becomes an unpaid order for the payment screen. */
@RunWith(AppRunner.class)
public class StorePayTest {

    @Test
    public void anAmountPaidAtTheStoreGoesToPayment() throws Exception {
        Merch.user();
        MerchantHomeActivity home = open(MerchantHomeActivity.class, null);
        RecyclerView merchants = home.findViewById(R.id.rv_merchant);
        // The call makes sure the merchant list has rows before row 0's pay label is clicked.
        Merch.first(merchants, 3);
        row(merchants, 0).findViewById(R.id.tv_pay_type).performClick();
        StorePayActivity pay = follow(home, StorePayActivity.class);
        EditText amount = pay.findViewById(R.id.et_amount);
        amount.setText("88.5");
        // The money label shows two decimals, so typing 88.5 gives ¥88.50.
        assertEquals("¥88.50", text(pay, R.id.tv_pay_money));
        pay.findViewById(R.id.btn_sure).performClick();
        // Submitting waits on a server reply, so the test polls until some activity has been
        // started.
        assertTrue(waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null));
        Intent next = Merch.started(pay, PayOrderActivity.class);
        // A store payment is expected to reach the payment screen with order-from 2 and the shop's
        // name as its title.
        assertEquals(2, next.getIntExtra(PayOrderActivity.EXTRAS_ORDER_FROM, 0));
        assertEquals("老街火锅", next.getStringExtra(PayOrderActivity.EXTRAS_TITLE));
        String no = next.getStringExtra(PayOrderActivity.EXTRAS_ORDERINFO);
        JSONObject order = null;
        // The intent carries only the order number. The loop scans every stored order and keeps
        // the last match, whose total of 88.5, status 1 and merchant id 601 are then checked.
        for (JSONObject o : Merch.table("mchPayOrders")) {
            if (no.equals(o.getString("orderNo"))) order = o;
        }
        assertEquals(88.5, order.getDoubleValue("totalAmount"), 0.001);
        assertEquals(1, order.getIntValue("status"));
        assertEquals("601", order.getString("mchId"));
    }

    @Test
    public void anEmptyOrZeroAmountOrAnUnknownShopIsRefused() throws Exception {
        Merch.user();
        StorePayActivity pay = open(StorePayActivity.class,
                extras(StorePayActivity.EXTRAS_ID, "601", StorePayActivity.EXTRAS_TITLE, "老街火锅"));
        pay.findViewById(R.id.btn_sure).performClick();
        assertTrue(toast("请输入消费金额"));
        ((EditText) pay.findViewById(R.id.et_amount)).setText("0");
        pay.findViewById(R.id.btn_sure).performClick();
        assertTrue(toast("输入金额必须大于0"));
        ((EditText) pay.findViewById(R.id.et_amount)).setText(".");
        pay.findViewById(R.id.btn_sure).performClick();
        assertTrue(toast("输入金额必须大于0"));

        // Id 9999 matches no shop, so a valid amount of 10 still ends in the unknown-merchant
        // toast.
        StorePayActivity unknown = open(StorePayActivity.class,
                extras(StorePayActivity.EXTRAS_ID, "9999", StorePayActivity.EXTRAS_TITLE, "?"));
        ((EditText) unknown.findViewById(R.id.et_amount)).setText("10");
        unknown.findViewById(R.id.btn_sure).performClick();
        assertTrue(toast("商家不存在"));
    }
}
