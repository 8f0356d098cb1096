/*
 * Seeds bills, income and platform rewards for a fresh user and drives the asset package's money
 * screens: withdrawing to a card, moving income into the balance, and the pending and paid income
 * tabs. Outcomes are checked on screen and also through the server's asset and bill APIs, and each
 * expected number follows from the seeded rows.
 */
package com.seldanix.finger.wallet;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.wallet.W.add;
import static com.seldanix.finger.wallet.W.card;
import static com.seldanix.finger.wallet.W.follow;
import static com.seldanix.finger.wallet.W.now;
import static com.seldanix.finger.wallet.W.open;
import static com.seldanix.finger.wallet.W.shown;
import static com.seldanix.finger.wallet.W.tap;
import static com.seldanix.finger.wallet.W.text;
import static com.seldanix.finger.wallet.W.toast;
import static com.seldanix.finger.wallet.W.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SegmentTabLayout;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.asset.AssetPackageActivity;
import com.seldanix.finger.activity.asset.BalanceWithdrawalActivity;
import com.seldanix.finger.activity.asset.BillDetailActivity;
import com.seldanix.finger.activity.asset.PendingActivity;
import com.seldanix.finger.activity.asset.TransferIncomeActivity;
import com.seldanix.finger.fragment.asset.PlatformRewardFragment;
import com.seldanix.finger.fragment.asset.PromotionIncomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Withdrawing to a card, turning income into balance, pending and paid income. */
@RunWith(AppRunner.class)
public class MoneyTest {

    private static JSONObject asset(TestUsers me) throws Exception {
        // Reads the user's asset totals straight from the server API, without going through any
        // screen.
        return me.call("user/queryAssetPack", "").getJSONObject("data");
    }

    private static AssetPackageActivity assetScreen(String balance) {
        AssetPackageActivity asset = open(AssetPackageActivity.class, null);
        // Waiting for the expected balance text makes sure the asset data has loaded before
        // anything is tapped.
        assertTrue(waitFor(() -> text(asset, R.id.tv_balance).equals(balance)));
        return asset;
    }

    @Test
    public void aWithdrawalGoesToTheCardAndLowersTheBalance() throws Exception {
        TestUsers me = W.user();
        card(me, "6222020200112233445", "246810");
        add("bills", me, "userBillId", 21L, "name", "余额充值", "style", 2, "free", 100.0, "addTime", now() - 10);
        AssetPackageActivity asset = assetScreen("100.00");
        tap(asset, "提现");
        BalanceWithdrawalActivity draw = follow(asset, BalanceWithdrawalActivity.class);
        // The withdrawal screen names the card by its last five digits, 33445 from
        // 6222020200112233445.
        assertTrue(waitFor(() -> "银联卡(33445)".equals(text(draw, R.id.tv_bank))));

        type(draw, R.id.et_money, "150");
        // 150 exceeds the balance of 100, so the warning appears as soon as the amount is typed,
        // before anything is submitted.
        assertEquals("输入金额已超过可提现金额", text(draw, R.id.tv_money));
        tap(draw, "提现");
        assertTrue(toast("提现金额不足"));
        type(draw, R.id.et_money, "12.5");
        tap(draw, "提现");
        // 12.5 is within the balance but is not a whole amount, so it is refused as not a multiple
        // of 1.
        assertTrue(toast("提现金额须为1的整数倍"));
        type(draw, R.id.et_money, "30");
        tap(draw, "提现");
        assertTrue(toast("提现成功"));
        assertTrue(draw.isFinishing());

        // 70 is the balance of 100 less the 30 withdrawn.
        assertEquals(70.0, asset(me).getDoubleValue("canFree"), 0.001);
        // The newest style 1 bill is the withdrawal just made, carrying the 30 taken out.
        JSONObject bill = me.call("user/queryUserBill", "style=1").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals(30.0, bill.getDoubleValue("free"), 0.001);
        Bundle id = new Bundle();
        id.putInt(BillDetailActivity.EXTRAS_BILL_ID, bill.getIntValue("userBillId"));
        BillDetailActivity detail = open(BillDetailActivity.class, id);
        RecyclerView lines = detail.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 5));
        // The detail names the bank by its last four digits, 3445, and shows the withdrawal as
        // still under review.
        assertTrue(shown(lines), shown(lines).startsWith("提现银行|中国工商银行(尾号3445)|提现金额|30.00|状态|审核中|"));
    }

    @Test
    public void incomeIsTurnedIntoBalanceLessTheFee() throws Exception {
        TestUsers me = W.user();
        add("lucre", me, "state", 2, "money", 50.0, "addTime", now() - 20);
        add("terraceAwards", me, "state", 1, "money", 5.0, "addTime", now() - 10);
        AssetPackageActivity asset = assetScreen("0.00");
        // 55.00 is the state 2 income row (50) plus the state 1 platform reward (5).
        assertEquals("55.00", text(asset, R.id.tv_income));
        tap(asset, "转出");
        TransferIncomeActivity transfer = follow(asset, TransferIncomeActivity.class);
        assertTrue(waitFor(() -> text(transfer, R.id.tv_desc).startsWith("收益转出至余额收取5%的服务费")));

        transfer.findViewById(R.id.btn_transfer).performClick();
        assertTrue(toast("请输入金额"));
        type(transfer, R.id.et_money, "25");
        transfer.findViewById(R.id.btn_transfer).performClick();
        // 25 is refused because it is not a multiple of 10; 60 is a multiple but exceeds the 55 of
        // income; 50 passes both checks.
        assertTrue(toast("转出金额须为10的整数倍"));
        type(transfer, R.id.et_money, "60");
        transfer.findViewById(R.id.btn_transfer).performClick();
        assertTrue(toast("收益不足"));
        type(transfer, R.id.et_money, "50");
        transfer.findViewById(R.id.btn_transfer).performClick();
        assertTrue(toast("转出成功"));

        JSONObject after = asset(me);
        // A 5% fee on 50 is 2.5, so the balance rises to 47.5, and income drops from 55 to 5.
        assertEquals(47.5, after.getDoubleValue("canFree"), 0.001);
        assertEquals(5.0, after.getDoubleValue("canLucre"), 0.001);
    }

    /**
     * Finds the first fragment of the given class in the activity, waits for its list to hold
     * count rows and returns that list. It throws AssertionError if no fragment of that class is
     * attached.
     */
    private static RecyclerView list(PendingActivity pending, Class<? extends Fragment> cls, int count) {
        for (Fragment f : pending.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                assertTrue(waitFor(() -> list.getAdapter().getItemCount() == count));
                return list;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void pendingAndPaidIncomeAreShownByKind() throws Exception {
        TestUsers me = W.user();
        // Pending promotion income comes from the state 1 income rows, 3.0 and 4.5, which give the
        // 7.50 tab title.
        add("lucre", me, "state", 1, "money", 3.0, "orderMoney", 30.0, "orderNo", "A1001", "orderType", 1, "nickname", "小王", "addTime", now() - 30);
        add("lucre", me, "state", 1, "money", 4.5, "orderMoney", 45.0, "orderNo", "A1002", "orderType", 5, "nickname", "小李", "addTime", now() - 20);
        add("lucre", me, "state", 2, "money", 50.0, "orderMoney", 500.0, "orderNo", "A0999", "orderType", 3, "nickname", "小张", "addTime", now() - 900);
        // For platform rewards the states are reversed: here state 2 is pending (1.50) and state 1
        // is paid (5.00).
        add("terraceAwards", me, "state", 2, "money", 1.5, "addTime", now() - 10);
        add("terraceAwards", me, "state", 1, "money", 5.0, "addTime", now() - 800);
        AssetPackageActivity asset = assetScreen("0.00");

        tap(asset, "待发放");
        PendingActivity pending = follow(asset, PendingActivity.class);
        SegmentTabLayout tabs = pending.findViewById(R.id.tabLayout);
        assertTrue(waitFor(() -> tabs.getTitleView(0).getText().toString().equals("推广收益:7.50")
                && tabs.getTitleView(1).getText().toString().equals("平台奖励:1.50")));
        String rows = shown(list(pending, PromotionIncomeFragment.class, 2));
        // Both pending orders are listed, and one of their order types is shown as the asserted
        // label.
        assertTrue(rows, rows.contains("小李|") && rows.contains("订单类型:超市订单|") && rows.contains("小王|"));
        list(pending, PlatformRewardFragment.class, 1);

        // The asset package is still open, so its income detail entry is tapped there, which opens
        // a second PendingActivity for paid income.
        tap(asset, "收益明细");
        PendingActivity income = follow(asset, PendingActivity.class);
        SegmentTabLayout paid = income.findViewById(R.id.tabLayout);
        assertTrue(waitFor(() -> paid.getTitleView(0).getText().toString().equals("推广收益:50.00")
                && paid.getTitleView(1).getText().toString().equals("平台奖励:5.00")));
        // Only the state 2 income row, order A0999, is paid, so the paid promotion list holds one
        // row.
        assertTrue(shown(list(income, PromotionIncomeFragment.class, 1)).contains("订单编号：A0999|"));
    }
}
