/*
 * Follows VIP goods from the VIP home's list through the detail and confirm screens to payment,
 * and the SVIP price list straight to payment. An address is added for the account with a call to
 * the test server, so the confirm screen has one to show; without one, ordering is refused until
 * one is chosen from the address screen. The orders helper reads the store's memberOrders rows for
 * the account, and the tests check them against the payment intent. Paying by Alipay leaves the
 * order at status 1 with its payment unpaid, and the result screen reports a failed purchase.
 */
package com.seldanix.finger.vip;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.order.Screens.follow;
import static com.seldanix.finger.order.Screens.started;
import static com.seldanix.finger.order.Screens.toast;
import static com.seldanix.finger.vip.Vip.row;
import static com.seldanix.finger.vip.Vip.rows;
import static com.seldanix.finger.vip.Vip.tab;
import static com.seldanix.finger.vip.Vip.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.activity.comm.PaymentResultActivity;
import com.seldanix.finger.activity.mine.MyShipAddressActivity;
import com.seldanix.finger.activity.vip.VipGoodsActivity;
import com.seldanix.finger.activity.vip.VipGoodsDetailActivity;
import com.seldanix.finger.activity.vip.VipMainActivity;
import com.seldanix.finger.activity.vip.VipSureOrderActivity;
import com.seldanix.finger.order.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** VIP goods and SVIP prices, the order confirmed and handed to payment, which stays unpaid. */
@RunWith(AppRunner.class)
public class VipGoodsTest {

    /**
     * The query of a call that adds an address to the account; the confirm screen shows it as the
     * default when it is the only one.
     */
    private static final String ADDRESS = "user/addUserAddress?name=%E7%8E%8B%E4%BA%94&phone=13800000003"
            + "&pcode=110000&ccode=110100&dcode=110105&address=%E5%BB%BA%E5%9B%BD%E8%B7%AF1%E5%8F%B7&orDefault=2";

    /** From the VIP home's "more goods" to the confirm screen of the goods in that row. */
    private static VipSureOrderActivity confirm(int goodsRow) {
        View home = tab(Screens.open(VipMainActivity.class, null), 0);
        rows(home, R.id.rv_goods, 3);
        home.findViewById(R.id.tv_vip_more).performClick();
        // The tab's view belongs to the VIP home, so its context is the screen that started the
        // goods list.
        VipGoodsActivity list = follow((Activity) home.getContext(), VipGoodsActivity.class);
        row(rows(list.getWindow().getDecorView(), R.id.recyclerView, 3), goodsRow).performClick();
        VipGoodsDetailActivity detail = follow(list, VipGoodsDetailActivity.class);
        View decor = detail.getWindow().getDecorView();
        // Buying is only tapped once the detail has loaded its goods.
        assertTrue(waitFor(() -> text(decor, R.id.tv_goods_name).length() > 0));
        detail.findViewById(R.id.btn_buy_now).performClick();
        return follow(detail, VipSureOrderActivity.class);
    }

    @Test
    public void goodsAreConfirmedToTheDefaultAddressAndGoToPayment() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        // The address is added before the confirm screen opens, so the screen can show it at once.
        me.call(ADDRESS, "");
        View home = tab(Screens.open(VipMainActivity.class, null), 0);
        rows(home, R.id.rv_goods, 3);
        home.findViewById(R.id.tv_vip_more).performClick();
        VipGoodsActivity list = follow((Activity) home.getContext(), VipGoodsActivity.class);
        RecyclerView goods = rows(list.getWindow().getDecorView(), R.id.recyclerView, 3);
        assertEquals("金卡会员礼包", text(row(goods, 1), R.id.tv_goods_name));
        row(goods, 1).performClick();
        VipGoodsDetailActivity detail = follow(list, VipGoodsDetailActivity.class);
        View decor = detail.getWindow().getDecorView();
        assertTrue(waitFor(() -> text(decor, R.id.tv_goods_name).equals("金卡会员礼包")));
        assertEquals("¥999.00", text(decor, R.id.tv_price));
        assertEquals("金卡会员创业礼包", text(decor, R.id.tv_info));
        // The detail's own list holds two rows for these goods.
        assertEquals(2, detail.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());

        detail.findViewById(R.id.btn_buy_now).performClick();
        VipSureOrderActivity sure = follow(detail, VipSureOrderActivity.class);
        View page = sure.getWindow().getDecorView();
        assertTrue(waitFor(() -> text(page, R.id.tv_name).equals("王五")));
        assertEquals("13800000003", text(page, R.id.tv_mobile));
        sure.findViewById(R.id.btn_submit).performClick();
        // Submitting creates the order and starts payment in one step; the order number passed on
        // must be the one stored.
        Intent pay = started(sure, PayOrderActivity.class);
        JSONObject order = orders(me).get(0);
        // Row 1 of the list orders goods 102; the no-address test orders row 0 and finds 101.
        assertEquals(102, order.getLongValue("memberGoodsId"));
        assertEquals(1, order.getIntValue("status"));
        assertEquals(order.getString("orderNo"), pay.getStringExtra(PayOrderActivity.EXTRAS_ORDERINFO));
        assertEquals(999.0, pay.getDoubleExtra(PayOrderActivity.EXTRAS_PRICE, 0), 0);
        assertEquals(PayOrderActivity.FROM_VIP, pay.getIntExtra(PayOrderActivity.EXTRAS_ORDER_FROM, 0));

        PayOrderActivity payment = Robolectric.buildActivity(PayOrderActivity.class, pay).setup().get();
        assertEquals("¥999.00", Screens.text(payment, R.id.tv_price));
        Screens.later();
        payment.findViewById(R.id.cb_ali).performClick();
        payment.findViewById(R.id.btn_pay).performClick();
        PaymentResultActivity result = follow(payment, PaymentResultActivity.class);
        // Paying by Alipay doesn't complete, so the result screen reports failure and the order
        // stays at status 1, with no paid payment.
        assertEquals("购买失败！", Screens.text(result, R.id.tv_result));
        assertEquals(1, order.getIntValue("status"));
        assertFalse(Screens.payments(order.getString("orderNo")).get(0).getBooleanValue("paid"));
    }

    @Test
    public void withoutAnAddressNothingIsOrderedUntilOneIsChosen() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        VipSureOrderActivity sure = confirm(0);
        // With no address yet, the confirm screen shows its add prompt; submitting now must create
        // no order.
        assertTrue(waitFor(() -> sure.findViewById(R.id.tv_add).getVisibility() == View.VISIBLE));
        sure.findViewById(R.id.btn_submit).performClick();
        assertTrue(toast("请选择收货地址"));
        assertTrue(orders(me).isEmpty());

        // The address is added only now, so the address screen opened next lists exactly one row.
        me.call(ADDRESS, "");
        sure.findViewById(R.id.address_layout).performClick();
        Intent choose = started(sure, MyShipAddressActivity.class);
        MyShipAddressActivity addresses = Robolectric.buildActivity(MyShipAddressActivity.class, choose).setup().get();
        row(rows(addresses.getWindow().getDecorView(), R.id.recyclerView, 1), 0).performClick();
        // The address screen's result is handed back under the confirm screen's own request, so
        // the confirm screen fills in the chosen address.
        shadowOf(sure).receiveResult(choose, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("王五", text(sure.getWindow().getDecorView(), R.id.tv_name));
        sure.findViewById(R.id.btn_submit).performClick();
        started(sure, PayOrderActivity.class);
        assertEquals(101, orders(me).get(0).getLongValue("memberGoodsId"));
    }

    @Test
    public void theChosenSvipPriceIsOrdered() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        VipMainActivity home = Screens.open(VipMainActivity.class, null);
        View page = tab(home, 0);
        RecyclerView prices = rows(page, R.id.rv_vip_price, 3);
        // Row 2 of the SVIP prices is 12 months at 168; buying starts payment directly, with no
        // confirm screen.
        row(prices, 2).performClick();
        page.findViewById(R.id.btn_buy).performClick();
        Intent pay = started(home, PayOrderActivity.class);
        assertEquals(168.0, pay.getDoubleExtra(PayOrderActivity.EXTRAS_PRICE, 0), 0);
        assertEquals("SVIP 12个月", pay.getStringExtra(PayOrderActivity.EXTRAS_TITLE));
        assertEquals(3, orders(me).get(0).getLongValue("memberGoodsId"));
        // The order alone doesn't extend SVIP; the account's end time stays 0 until payment.
        assertEquals(0, me.record().getLongValue("vipExpireTime"));
    }

    @Test
    public void unknownGoodsShowTheServersMessage() throws Exception {
        TestUsers.register().logIn();
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("goodsId", "999");
        // Goods id 999 isn't on the server, so the state view shows the server's message and the
        // buy button starts nothing.
        VipGoodsDetailActivity detail = Screens.open(VipGoodsDetailActivity.class, extras);
        StateView state = detail.findViewById(R.id.state_view);
        assertTrue(waitFor(() -> "商品不存在".equals(state.getMessage())));
        detail.findViewById(R.id.btn_buy_now).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    private static List<JSONObject> orders(TestUsers me) throws Exception {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : AppRunner.store().table("memberOrders")) {
            // An order counts only when its userId equals the account's record id.
            if (o.getLongValue("userId") == me.record().getLongValue("id")) mine.add(o);
        }
        return mine;
    }
}
