/*
 * Exercises the market order screens against orders written straight into the fake server's store
 * by MarketApi.addOrder. Each order is for 2 items at 19.9, and its status is overwritten
 * afterwards. The tests open a pager page, act on a row through its button and confirmation
 * dialog, then check both the toast and the status the server now holds in the same JSONObject. In
 * these tests, status 201 rows sit on the to-pay page, 204 on to-receive and 200 on done; a cancel
 * sets 301, and 203 is refused for receipt.
 */
package com.seldanix.finger.market;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.order.Screens.dialog;
import static com.seldanix.finger.order.Screens.follow;
import static com.seldanix.finger.order.Screens.list;
import static com.seldanix.finger.order.Screens.page;
import static com.seldanix.finger.order.Screens.row;
import static com.seldanix.finger.order.Screens.shown;
import static com.seldanix.finger.order.Screens.tap;
import static com.seldanix.finger.order.Screens.text;
import static com.seldanix.finger.order.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.activity.comm.PaymentResultActivity;
import com.seldanix.finger.activity.market.EvaluationFromActivity;
import com.seldanix.finger.activity.market.EvaluationSuccessActivity;
import com.seldanix.finger.activity.market.MarketOrderActivity;
import com.seldanix.finger.activity.market.MarketOrderDetailActivity;
import com.seldanix.finger.order.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.MarketApi;

/** Market orders by state, detail, receipt, cancel, delete, pay; evaluation. */
@RunWith(AppRunner.class)
public class MarketOrdersTest {
    /**
     * Pager positions of the three order pages used here; position 1 is not visited.
     */
    private static final int TO_PAY = 0, TO_RECEIVE = 2, DONE = 3;

    /**
     * The returned object is the server's own row, so later reads of its status see what the app's
     * calls changed.
     */
    private static JSONObject order(TestUsers user, String name, int status) throws Exception {
        JSONObject o = MarketApi.addOrder(AppRunner.store(), user.record(), name, "img/goods.png", 2, 19.9);
        o.put("status", status);
        return o;
    }

    /**
     * Passes only when the page's state view is visible with the empty-data message, that is, the
     * list reloaded and came back empty.
     */
    private static void empty(View page) {
        StateView state = page.findViewById(R.id.state_view);
        assertTrue(waitFor(() -> "暂无数据".equals(state.getMessage()) && state.getVisibility() == View.VISIBLE));
    }

    @Test
    public void ordersAreListedByStateReceivedCancelledAndDeleted() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        JSONObject rice = order(me, "东北大米", 201);
        JSONObject oil = order(me, "花生油", 201);
        JSONObject tea = order(me, "绿茶", 204);
        JSONObject salt = order(me, "海盐", 200);

        MarketOrderActivity orders = Screens.open(MarketOrderActivity.class, null);
        // Waits for two rows; each order's total line reads 39.80, which is 2 × 19.9.
        RecyclerView toPay = list(page(orders, R.id.view_pager, TO_PAY), 2);
        assertTrue(shown(toPay), shown(toPay).startsWith("待付款|"));
        assertTrue(shown(toPay).contains("花生油|") && shown(toPay).contains("东北大米|"));
        assertTrue(shown(toPay).contains("共2件商品 合计：¥39.80|"));

        View received = page(orders, R.id.view_pager, TO_RECEIVE);
        // Confirming receipt of the tea order (204) sets it to 200 and leaves the to-receive page
        // empty.
        row(list(received, 1), 0).findViewById(R.id.btn_receipt).performClick();
        tap(dialog().getWindow().getDecorView(), "确认收货");
        assertTrue(toast("操作成功"));
        empty(received);
        assertEquals(200, tea.getIntValue("status"));

        // The to-pay list is read again after the earlier action; row 0 is the oil order, which
        // becomes 301 while rice stays 201, leaving one row.
        toPay = list(page(orders, R.id.view_pager, TO_PAY), 2);
        row(toPay, 0).findViewById(R.id.btn_cancel_order).performClick();
        tap(dialog().getWindow().getDecorView(), "确认取消");
        assertTrue(toast("操作成功"));
        list(page(orders, R.id.view_pager, TO_PAY), 1);
        assertEquals(301, oil.getIntValue("status"));
        assertEquals(201, rice.getIntValue("status"));

        // A fresh activity is opened, so the done page loads both orders now at 200: salt and the
        // received tea. Deleting row 0 sets salt's deleted flag and leaves one row.
        orders = Screens.open(MarketOrderActivity.class, null);
        RecyclerView done = list(page(orders, R.id.view_pager, DONE), 2);
        row(done, 0).findViewById(R.id.btn_order_delete).performClick();
        tap(dialog().getWindow().getDecorView(), "删除");
        assertTrue(toast("操作成功"));
        list(page(orders, R.id.view_pager, DONE), 1);
        assertTrue(salt.getBooleanValue("deleted"));
    }

    @Test
    public void aReceiptOfAnOrderNotShippedIsRefused() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        JSONObject tea = order(me, "绿茶", 204);
        MarketOrderActivity orders = Screens.open(MarketOrderActivity.class, null);
        RecyclerView received = list(page(orders, R.id.view_pager, TO_RECEIVE), 1);
        // The status changes on the server after the list has loaded, so the app still offers the
        // receipt button; the server must refuse the receipt and keep 203.
        tea.put("status", 203);
        row(received, 0).findViewById(R.id.btn_receipt).performClick();
        tap(dialog().getWindow().getDecorView(), "确认收货");
        assertTrue(toast("操作失败该订单不能确认收货"));
        assertEquals(203, tea.getIntValue("status"));
    }

    @Test
    public void anOrdersDetailIsShownAndItsGoodsReceived() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        // An address with these area codes is added first; the detail screen joins the region
        // names for the codes with the street to form the address line checked below.
        me.call("user/addUserAddress", "name=王五&phone=13900000003&pcode=430000"
                + "&ccode=430100&dcode=430104&address=麓山南路3号&orDefault=2");
        JSONObject tea = order(me, "绿茶", 204);

        MarketOrderActivity orders = Screens.open(MarketOrderActivity.class, null);
        row(list(page(orders, R.id.view_pager, TO_RECEIVE), 1), 0).performClick();
        MarketOrderDetailActivity detail = follow(orders, MarketOrderDetailActivity.class);
        assertTrue(waitFor(() -> "绿茶".equals(text(detail, R.id.tv_goods_name))));
        assertEquals("王五", text(detail, R.id.tv_receiver_name));
        assertEquals("湖南省长沙市岳麓区麓山南路3号", text(detail, R.id.tv_receiver_address));

        // Refund only shows a toast.
        detail.findViewById(R.id.btn_refund).performClick();
        assertTrue(toast("暂未实现"));

        detail.findViewById(R.id.btn_receipt).performClick();
        tap(dialog().getWindow().getDecorView(), "确认收货");
        assertTrue(toast("操作成功"));
        // After receipt, the detail screen relabels its first button to delete and hides the
        // receipt button.
        assertTrue(waitFor(() -> "删除订单".equals(text(detail, R.id.btn_contact_seller1))));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_receipt).getVisibility());
        assertEquals(200, tea.getIntValue("status"));
    }

    @Test
    public void anUnpaidOrderGoesToPaymentWhichStaysUnpaid() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        JSONObject rice = order(me, "东北大米", 201);
        MarketOrderActivity orders = Screens.open(MarketOrderActivity.class, null);
        row(list(page(orders, R.id.view_pager, TO_PAY), 1), 0).findViewById(R.id.btn_pay).performClick();
        PayOrderActivity pay = follow(orders, PayOrderActivity.class);
        assertEquals("¥39.80", text(pay, R.id.tv_price));

        Screens.later();
        pay.findViewById(R.id.cb_ali).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // Paying with the Ali option leads to a failure result. The order stays 201, and the
        // server holds exactly one payment record for its order number.
        PaymentResultActivity result = follow(pay, PaymentResultActivity.class);
        assertEquals("购买失败！", text(result, R.id.tv_result));
        assertEquals(201, rice.getIntValue("status"));
        assertEquals(1, Screens.payments(rice.getString("orderNo")).size());
    }

    @Test
    public void aDoneOrderIsEvaluated() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        order(me, "海盐", 200);
        MarketOrderActivity orders = Screens.open(MarketOrderActivity.class, null);
        // A done order's evaluation button opens the form; submitting it as is reaches the success
        // screen, whose finish button closes that screen.
        row(list(page(orders, R.id.view_pager, DONE), 1), 0).findViewById(R.id.btn_evaluation).performClick();
        EvaluationFromActivity form = follow(orders, EvaluationFromActivity.class);
        form.findViewById(R.id.btn_submit).performClick();
        EvaluationSuccessActivity success = follow(form, EvaluationSuccessActivity.class);
        assertTrue(shown(success.getWindow().getDecorView()).contains("评价成功|"));
        tap(success.getWindow().getDecorView(), "完成");
        assertTrue(success.isFinishing());
    }
}
