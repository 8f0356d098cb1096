/*
 * Drives the recharge tab of the Unicom home: an amount is chosen, the payment screen is started
 * with that amount and the account's number, and paying by Alipay writes a phone bill. The helper
 * bills reads the store's phoneBills rows for the logged-in account, and the tests check them
 * after paying. The bill keeps status 1 and its payment stays unpaid, so paying only records the
 * order. A number that is not a mobile is refused on the payment screen, and no bill is written.
 */
package com.seldanix.finger.unicom;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.order.Screens.started;
import static com.seldanix.finger.order.Screens.toast;
import static com.seldanix.finger.vip.Vip.row;
import static com.seldanix.finger.vip.Vip.rows;
import static com.seldanix.finger.vip.Vip.tab;
import static com.seldanix.finger.vip.Vip.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.activity.unicom.UnicomHomeActivity;
import com.seldanix.finger.order.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** An amount chosen for the account's number is billed on paying, and stays unpaid. */
@RunWith(AppRunner.class)
public class MobileRechargeTest {

    /** The recharge page of the Unicom home, once it shows the account's number. */
    private static View recharge(UnicomHomeActivity home, String phone) {
        // Tab 2 is the recharge page; the number arrives after the page opens, so it waits until
        // the expected one shows.
        View page = tab(home, 2);
        assertTrue(waitFor(() -> text(page, R.id.tv_mobile).equals(phone)));
        return page;
    }

    /** Pays the recharge the page started, by Alipay. */
    private static void pay(Intent pay) throws Exception {
        // The payment screen is built from the intent the home started, so it gets the price,
        // number and origin set there.
        PayOrderActivity screen = Robolectric.buildActivity(PayOrderActivity.class, pay).setup().get();
        Screens.later();
        screen.findViewById(R.id.cb_ali).performClick();
        screen.findViewById(R.id.btn_pay).performClick();
    }

    @Test
    public void theChosenAmountIsBilledToTheAccountsNumber() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        UnicomHomeActivity home = Screens.open(UnicomHomeActivity.class, null);
        View page = recharge(home, me.phone);
        // Five amounts are offered; row 2 is the ¥200 one, and tapping it updates the label above
        // the button.
        RecyclerView amounts = rows(page, R.id.recyclerView, 5);
        assertEquals("¥200", text(row(amounts, 2), R.id.tv_money));
        row(amounts, 2).performClick();
        assertEquals("已选充值金额:200", text(page, R.id.tv_recharge_money));
        page.findViewById(R.id.btn_recharge).performClick();
        Intent intent = started(home, PayOrderActivity.class);
        // The delta of 0 makes the price match exactly, so 200 must arrive as 200.0.
        assertEquals(200.0, intent.getDoubleExtra(PayOrderActivity.EXTRAS_PRICE, 0), 0);
        assertEquals(me.phone, intent.getStringExtra(PayOrderActivity.EXTRAS_MOBILE));
        assertEquals(PayOrderActivity.FROM_CALL, intent.getIntExtra(PayOrderActivity.EXTRAS_ORDER_FROM, 0));
        pay(intent);
        // The bill is written after the pay tap returns, so the test waits for exactly one bill
        // before reading it.
        assertTrue(waitFor(() -> bills(me).size() == 1));
        JSONObject bill = bills(me).get(0);
        assertEquals(me.phone, bill.getString("phone"));
        assertEquals(200.0, bill.getDoubleValue("totalAmount"), 0);
        assertEquals(1, bill.getIntValue("status"));
        assertFalse(Screens.payments(bill.getString("orderNo")).get(0).getBooleanValue("paid"));
    }

    @Test
    public void aNumberThatIsNoMobileIsRefused() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        // The account's record gets a landline-style number; the recharge page shows it as it is,
        // and only the payment screen refuses it.
        me.record().put("phone", "0731-8888");
        UnicomHomeActivity home = Screens.open(UnicomHomeActivity.class, null);
        recharge(home, "0731-8888").findViewById(R.id.btn_recharge).performClick();
        pay(started(home, PayOrderActivity.class));
        assertTrue(toast("请输入正确的手机号码"));
        // The refusal happens before any bill is written, so the account has none.
        assertTrue(bills(me).isEmpty());
    }

    private static List<JSONObject> bills(TestUsers me) {
        List<JSONObject> mine = new ArrayList<>();
        // The store calls can throw checked exceptions; wrapping them lets bills run inside
        // waitFor's lambda, which can't throw them.
        try {
            long id = me.record().getLongValue("id");
            for (JSONObject b : AppRunner.store().table("phoneBills")) {
                if (b.getLongValue("userId") == id) mine.add(b);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return mine;
    }
}
