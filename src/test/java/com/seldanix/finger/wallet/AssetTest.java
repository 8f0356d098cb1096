/*
 * Seeds the store's bills, income and gold tables for a fresh user, then checks what the asset
 * package, the gold screens and the coupon screens display. Each expected number follows from the
 * seeded rows, so changing a seed value means changing the matching assertion.
 */
package com.seldanix.finger.wallet;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.wallet.W.add;
import static com.seldanix.finger.wallet.W.follow;
import static com.seldanix.finger.wallet.W.now;
import static com.seldanix.finger.wallet.W.open;
import static com.seldanix.finger.wallet.W.shown;
import static com.seldanix.finger.wallet.W.tap;
import static com.seldanix.finger.wallet.W.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.asset.AssetPackageActivity;
import com.seldanix.finger.activity.asset.UserCouponActivity;
import com.seldanix.finger.activity.asset.UserGoldActivity;
import com.seldanix.finger.activity.asset.UserInvalidCouponActivity;
import com.seldanix.finger.activity.asset.UserInvalidGoldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The asset package, gold (valid and expired) and coupons. */
@RunWith(AppRunner.class)
public class AssetTest {

    @Test
    public void assetPackageShowsWhatTheServerCounts() throws Exception {
        TestUsers me = W.user();
        // The expected 2.49万 matches 25000 less the style 5 bill's 100, which is 24900 written in
        // ten-thousands.
        add("bills", me, "userBillId", 1L, "style", 2, "free", 25000.0, "addTime", now() - 60);
        add("bills", me, "userBillId", 2L, "style", 5, "free", 100.0, "addTime", now() - 30);
        // Only the state 2 income row, 12.5, reaches tv_income; the state 1 row of 99 is left out.
        add("lucre", me, "state", 2, "money", 12.5, "addTime", now());
        add("lucre", me, "state", 1, "money", 99.0, "addTime", now());
        // The 22.0 gold total matches 30 from the type 1 row less 8 from the type 2 row.
        add("gold", me, "type", 1, "gold", 30, "style", 5, "addTime", now(), "expireTime", 0);
        add("gold", me, "type", 2, "gold", 8, "style", 6, "addTime", now());

        AssetPackageActivity asset = open(AssetPackageActivity.class, null);
        assertTrue(waitFor(() -> text(asset, R.id.tv_balance).equals("2.49万")));
        assertEquals("12.50", text(asset, R.id.tv_income));
        assertEquals("22.0", text(asset, R.id.tv_gold));
        // iv_add stays visible while the user has no bank card.
        assertEquals(View.VISIBLE, asset.findViewById(R.id.iv_add).getVisibility());
    }

    @Test
    public void goldListsValidAndExpiredCoins() throws Exception {
        TestUsers me = W.user();
        add("gold", me, "type", 1, "gold", 30, "style", 5, "addTime", now() - 100, "expireTime", now() + 86400);
        add("gold", me, "type", 2, "gold", 8, "style", 7, "addTime", now() - 50);
        // Because its expireTime is in the past, this row appears on the expired screen and not in
        // the valid list.
        add("gold", me, "type", 1, "gold", 5, "style", 1, "addTime", now() - 900, "expireTime", now() - 10);

        AssetPackageActivity asset = open(AssetPackageActivity.class, null);
        asset.findViewById(R.id.tv_gold).performClick();
        UserGoldActivity gold = follow(asset, UserGoldActivity.class);
        RecyclerView list = gold.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        String rows = shown(list);
        // The newer row, added 50 seconds ago, comes first; type 2 is shown with a minus sign and
        // type 1 with a plus sign.
        assertTrue(rows, rows.startsWith("生活缴费||-8|注册送|有效期:") && rows.endsWith("|+30|"));

        tap(gold, "失效币");
        UserInvalidGoldActivity invalid = follow(gold, UserInvalidGoldActivity.class);
        RecyclerView expired = invalid.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> expired.getAdapter().getItemCount() == 1));
        assertTrue(shown(expired).startsWith("券订单|有效期:"));
    }

    @Test
    public void couponsShowNoneAndLeadToExpiredOnes() throws Exception {
        W.user();
        AssetPackageActivity asset = open(AssetPackageActivity.class, null);
        tap(asset, "优惠券");
        UserCouponActivity coupons = follow(asset, UserCouponActivity.class);
        assertEquals("没有可用的优惠券", text(coupons, R.id.tv_no_coupon));
        // With no coupons the screen shows its own tv_no_coupon text and keeps the state view
        // hidden, and the expired coupon screen keeps its state view hidden too.
        assertEquals(View.GONE, coupons.findViewById(R.id.state_view).getVisibility());
        tap(coupons, "失效券");
        assertEquals(View.GONE, follow(coupons, UserInvalidCouponActivity.class).findViewById(R.id.state_view).getVisibility());
    }
}
