/*
 * Opens PayOrderActivity with the extras the app would pass and taps its pay button. It checks the
 * toasts, the result screen, and the payment and bill rows in AppRunner's store. Payment services
 * answer unpaid here, so every recorded payment stays unpaid and orders keep their status. The pay
 * helper calls Screens.later before each open, so the button's repeat-tap guard lets the first tap
 * through. The last tests check SuccessActivity and the WeChat entry screens, which get a pay
 * answer packed the way the WeChat SDK packs one.
 */
package com.seldanix.finger.order;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.order.Screens.couponOrder;
import static com.seldanix.finger.order.Screens.follow;
import static com.seldanix.finger.order.Screens.text;
import static com.seldanix.finger.order.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.activity.comm.PaymentResultActivity;
import com.seldanix.finger.activity.comm.SuccessActivity;
import com.seldanix.finger.wxapi.WXEntryActivity;
import com.seldanix.finger.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Paying an order by WeChat or Alipay, whose services answer unpaid; WeChat's callbacks. */
@RunWith(AppRunner.class)
public class PayTest {

    /**
     * orderNo is null for a phone recharge (FROM_CALL); that case passes a phone number in mobile
     * instead.
     */
    private static PayOrderActivity pay(String orderNo, double price, int from, String mobile) throws Exception {
        Bundle extras = new Bundle();
        extras.putString(PayOrderActivity.EXTRAS_ORDERINFO, orderNo);
        extras.putDouble(PayOrderActivity.EXTRAS_PRICE, price);
        extras.putInt(PayOrderActivity.EXTRAS_ORDER_FROM, from);
        extras.putString(PayOrderActivity.EXTRAS_TITLE, "双人火锅套餐");
        extras.putString(PayOrderActivity.EXTRAS_MOBILE, mobile);
        // Without this, the one-second guard left over from an earlier test's tap could swallow
        // the first tap on the new screen.
        Screens.later();
        return Screens.open(PayOrderActivity.class, extras);
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        JSONObject order = couponOrder(me, 1, 1);
        PayOrderActivity screen = pay(order.getString("orderNo"), 128, PayOrderActivity.FROM_USER, null);

        // With no method chosen, the tap gives only a toast and no payment is recorded.
        screen.findViewById(R.id.btn_pay).performClick();
        assertTrue(toast("请选择支付方式"));
        assertTrue(payments(order).isEmpty());

        screen.findViewById(R.id.cb_ali).performClick();
        screen.findViewById(R.id.btn_pay).performClick();
        // Alipay answers unpaid, so the result screen reports failure under the title from the
        // extras, while the pay screen stays open.
        PaymentResultActivity result = follow(screen, PaymentResultActivity.class);
        assertEquals("购买失败！", text(result, R.id.tv_result));
        assertEquals("双人火锅套餐", text(result, R.id.tv_name));
        assertFalse(screen.isFinishing());

        List<JSONObject> paid = payments(order);
        assertEquals(1, paid.size());
        // Alipay payments are recorded with payType 2 and WeChat ones (below) with 1, both for the
        // full price.
        assertEquals(2, paid.get(0).getIntValue("payType"));
        assertEquals(128.0, paid.get(0).getDoubleValue("amount"), 0);
        assertFalse(paid.get(0).getBooleanValue("paid"));
        assertEquals(1, order.getIntValue("status"));
    }

    @Test
    public void weChatGetsAPayRequestButNothingIsPaid() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        JSONObject order = couponOrder(me, 1, 1);
        PayOrderActivity screen = pay(order.getString("orderNo"), 128, PayOrderActivity.FROM_USER, null);

        screen.findViewById(R.id.cb_wx).performClick();
        screen.findViewById(R.id.btn_pay).performClick();
        // The WeChat request is recorded asynchronously, so the test waits for the row.
        assertTrue(waitFor(() -> !payments(order).isEmpty()));
        Screens.later();
        assertEquals(1, payments(order).get(0).getIntValue("payType"));
        // With WeChat, the pay screen starts no result screen itself.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(1, order.getIntValue("status"));
    }

    /**
     * Wraps the checked exception so the lookup can run inside a waitFor lambda.
     */
    private static List<JSONObject> payments(JSONObject order) {
        try {
            return Screens.payments(order.getString("orderNo"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void onlyUnpaidOrdersAndRightNumbersArePaid() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        // Status 7: payment is refused for an order that is not unpaid.
        JSONObject cancelled = couponOrder(me, 1, 7);
        PayOrderActivity screen = pay(cancelled.getString("orderNo"), 128, PayOrderActivity.FROM_USER, null);
        screen.findViewById(R.id.cb_ali).performClick();
        screen.findViewById(R.id.btn_pay).performClick();
        assertTrue(toast("该订单不是待付款订单"));

        // A seven-digit number is rejected before any payment is made.
        PayOrderActivity recharge = pay(null, 50, PayOrderActivity.FROM_CALL, "1380000");
        recharge.findViewById(R.id.cb_ali).performClick();
        recharge.findViewById(R.id.btn_pay).performClick();
        assertTrue(toast("请输入正确的手机号码"));
        // After both refusals, no payment row in the store is marked paid, including any rows from
        // earlier steps.
        assertTrue(AppRunner.store().table("payments").stream().noneMatch(p -> p.getBooleanValue("paid")));
    }

    @Test
    public void aMobileRechargeIsBilledAndLeftUnpaid() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        // An eleven-digit number passes, and a phone bill is filed for the user.
        PayOrderActivity screen = pay(null, 50, PayOrderActivity.FROM_CALL, "13800001111");
        assertEquals("¥50.00", text(screen, R.id.tv_price));
        screen.findViewById(R.id.cb_ali).performClick();
        screen.findViewById(R.id.btn_pay).performClick();
        PaymentResultActivity result = follow(screen, PaymentResultActivity.class);
        assertEquals("购买失败！", text(result, R.id.tv_result));
        JSONObject bill = null;
        // If the user had several bills, the last one would win; a newly registered user has just
        // this one.
        for (JSONObject b : AppRunner.store().table("phoneBills")) {
            if (b.getLongValue("userId") == me.record().getLongValue("id")) bill = b;
        }
        assertEquals("13800001111", bill.getString("phone"));
        assertEquals(1, bill.getIntValue("status"));
        // The bill's own orderNo links it to its payment, which stays unpaid.
        assertFalse(payments(bill).get(0).getBooleanValue("paid"));
    }

    @Test
    public void theSuccessScreenShowsItsResultAndCloses() {
        Bundle extras = new Bundle();
        extras.putString(SuccessActivity.EXTRAS_COLOR, "#ED495B");
        extras.putInt(SuccessActivity.EXTRAS_ICON, R.drawable.ic_pay_success);
        extras.putString(SuccessActivity.EXTRAS_RESULT, "评价成功");
        extras.putString(SuccessActivity.EXTRAS_MSG, "老街火锅");
        SuccessActivity success = Screens.open(SuccessActivity.class, extras);
        // The screen adds "!" to the result it is given.
        assertEquals("评价成功!", text(success, R.id.tv_result));
        assertEquals("老街火锅", text(success, R.id.tv_name));
        Screens.tap(success.getWindow().getDecorView(), "完成");
        assertTrue(success.isFinishing());
    }

    /** WeChat's answer to a payment, as WeChat hands it to the app's pay entry screen. */
    private static Intent weChatAnswer(int errCode) {
        // The error code goes in through the SDK's own bundle form, which the entry screen reads
        // back.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // These three values feed both the extras and the checksum call below, so both describe
        // the same message.
        String content = "weixin://sendresp";
        int version = 637928448;
        String from = "com.tencent.mm";
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", from)
                // the checksum WeChat signs its answers with, made by the SDK's own routine
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, version, from));
    }

    @Test
    public void weChatsPayAnswerIsPassedOnAndItsShareEntryCloses() {
        // Code -1 shows the failure text; code -2 leaves the result text empty.
        WXPayEntryActivity failed = Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(-1)).setup().get();
        assertEquals("购买失败！", text(failed, R.id.tv_result));

        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(-2)).setup().get();
        assertEquals("", text(cancelled, R.id.tv_result));

        // Given an empty intent, the share entry screen finishes at once.
        WXEntryActivity share = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        assertTrue(share.isFinishing());
    }
}
