/*
 * Opens the VIP home and reads its pages after the tests have put account, gold and fund rows in
 * the store. The member page shows the nickname, the SVIP end or an offer to open it, three SVIP
 * prices and three goods. The gold page shows income minus spending, and the fund page shows the
 * account's fund, or zero when there is none. The arc menu test checks that one button only
 * toasts, one opens the Unicom home, and one opens the main home and finishes this one.
 */
package com.seldanix.finger.vip;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.vip.Vip.row;
import static com.seldanix.finger.vip.Vip.rows;
import static com.seldanix.finger.vip.Vip.tab;
import static com.seldanix.finger.vip.Vip.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.main.MainActivity;
import com.seldanix.finger.activity.unicom.UnicomHomeActivity;
import com.seldanix.finger.activity.vip.VipMainActivity;
import com.seldanix.finger.order.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The VIP home and its member, equity, fund and gold pages, as the server has them. */
@RunWith(AppRunner.class)
public class VipMainTest {

    @Test
    public void theMemberPageShowsTheAccountThePricesAndTheGoods() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        View page = tab(Screens.open(VipMainActivity.class, null), 0);
        // The nickname arrives after the page opens; waiting for it means the account's data has
        // loaded.
        assertTrue(waitFor(() -> text(page, R.id.tv_vip_nick).length() > 0));
        assertEquals("昵称:" + me.record().getString("nickname"), text(page, R.id.tv_vip_nick));
        // An account with no SVIP end time sees the offer to open it instead of a date.
        assertEquals("SVIP :立即开通", text(page, R.id.tv_vip_time));

        RecyclerView prices = rows(page, R.id.rv_vip_price, 3);
        assertEquals("SVIP 1个月", text(row(prices, 0), R.id.tv_vip_name));
        assertEquals("¥18.00", text(row(prices, 0), R.id.tv_vip_price));
        assertEquals("SVIP 3个月", text(row(prices, 1), R.id.tv_vip_name));
        assertEquals("¥54.00", text(row(prices, 1), R.id.tv_vip_market_price));
        RecyclerView goods = rows(page, R.id.rv_goods, 3);
        assertEquals("银卡会员礼包", text(row(goods, 0), R.id.tv_goods_name));
        assertEquals("钻石会员礼包", text(row(goods, 2), R.id.tv_goods_name));
    }

    @Test
    public void aMemberSeesTheirCardAndTheSvipEnd() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        // 30 days is 2,592,000,000 ms, more than an int holds; the L makes the product long so it
        // doesn't overflow.
        long end = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        me.record().put("memberName", "金卡会员");
        me.record().put("vipExpireTime", end);
        View page = tab(Screens.open(VipMainActivity.class, null), 0);
        assertTrue(waitFor(() -> text(page, R.id.tv_member_name).equals("金卡会员")));
        // The page shows only the day of the end, in the default time zone, as yyyy-MM-dd.
        assertEquals("SVIP :" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(end)), text(page, R.id.tv_vip_time));
    }

    @Test
    public void equityFundAndGoldPages() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        long id = me.record().getLongValue("id");
        JSONObject in = new JSONObject();
        in.put("userMainId", id);
        // Two gold rows: 30 of type 1 and 5 of type 2; the gold page shows 30 − 5 = 25.
        in.put("gold", 30);
        in.put("type", 1);
        JSONObject out = new JSONObject();
        out.put("userMainId", id);
        out.put("gold", 5);
        out.put("type", 2);
        AppRunner.store().table("gold").add(in);
        AppRunner.store().table("gold").add(out);
        VipMainActivity home = Screens.open(VipMainActivity.class, null);

        View equity = tab(home, 1);
        assertEquals("专属名牌", text(row(rows(equity, R.id.recyclerView, 8), 0), R.id.tv_type_name));
        equity.findViewById(R.id.btn_open).performClick();
        // The open button on the equity page goes back to the member page, tab 0.
        assertEquals(0, home.<ViewPager>findViewById(R.id.viewPager).getCurrentItem());

        View fund = tab(home, 3);
        // This account has no fund row yet, so both amounts show as 0.00.
        assertTrue(waitFor(() -> text(fund, R.id.tv_jz).equals("0.00(元)")));
        assertEquals("0.00(元)", text(fund, R.id.tv_yjz));

        View gold = tab(home, 4);
        assertTrue(waitFor(() -> text(gold, R.id.tv_gold).equals("25")));
        assertEquals("我的金币", text(gold, R.id.tv_name));
    }

    @Test
    public void theFundIsTheAccounts() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        JSONObject fund = new JSONObject();
        fund.put("userMainId", me.record().getLongValue("id"));
        fund.put("name", "创业基金");
        // Amounts are shown with two decimals: 1200.5 becomes "1200.50(元)" and 300 becomes
        // "300.00(元)".
        fund.put("canFree", 1200.5);
        fund.put("usedFree", 300);
        AppRunner.store().table("vipFunds").add(fund);
        View page = tab(Screens.open(VipMainActivity.class, null), 3);
        assertTrue(waitFor(() -> text(page, R.id.tv_jz).equals("1200.50(元)")));
        assertEquals("300.00(元)", text(page, R.id.tv_yjz));
    }

    @Test
    public void theArcMenuLeadsToTheOtherHomes() throws Exception {
        TestUsers.register().logIn();
        VipMainActivity home = Screens.open(VipMainActivity.class, null);
        // Here button 1 only toasts, 3 opens the Unicom home and 4 the main home; the Unicom home
        // numbers its buttons differently.
        Vip.tapArc(home, 1);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        Vip.tapArc(home, 3);
        assertEquals(UnicomHomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Vip.tapArc(home, 4);
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Going to the main home also finishes the VIP home.
        assertTrue(home.isFinishing());
    }
}
