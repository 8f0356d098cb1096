/*
 * Tests the invite screens: the counts and income on the invite-friends screen, the income-detail
 * and invitee lists behind it, and saving the shareable invite image. The income helper adds
 * purse-detail rows straight into the store, each with a time set some seconds before now. This
 * lets the test control the amounts and their order without server calls.
 */
package com.seldanix.finger.mine;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.mine.Mine.extras;
import static com.seldanix.finger.mine.Mine.follow;
import static com.seldanix.finger.mine.Mine.open;
import static com.seldanix.finger.mine.Mine.shown;
import static com.seldanix.finger.mine.Mine.tap;
import static com.seldanix.finger.mine.Mine.text;
import static com.seldanix.finger.mine.Mine.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.utils.FileUtils;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.mine.IncomeDetailActivtiy;
import com.seldanix.finger.activity.mine.InviteFriendsActivity;
import com.seldanix.finger.activity.mine.InvitingBenefitsActivtiy;
import com.seldanix.finger.activity.mine.NumberOfInviteesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;

/** Invites — the invite image to share, invitees, income and its detail. */
@RunWith(AppRunner.class)
public class InviteTest {

    /**
     * Builds one purse-detail row with type 1, the given style and amount, and addTime in epoch
     * seconds minus secondsAgo. new JSONObject(true) keeps keys in insertion order.
     */
    private static void income(long main, int style, double free, long secondsAgo) throws Exception {
        JSONObject row = new JSONObject(true);
        row.put("userMainId", main);
        row.put("userPurseDetailId", store().newId());
        row.put("detailType", 1);
        row.put("detailStyle", style);
        row.put("free", free);
        row.put("addTime", System.currentTimeMillis() / 1000 - secondsAgo);
        store().table("purseDetail").add(row);
    }

    @Test
    public void inviteesAndIncomeAreCountedAndListed() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        long id = me.record().getLongValue("id");
        TestUsers b = TestUsers.register();
        TestUsers c = TestUsers.register();
        b.record().put("inviter", id);
        c.record().put("inviter", id);
        // Three rows, oldest first: style 1 with 12.5, style 2 with 7.5 and style 3 with -5.
        income(id, 1, 12.5, 300);
        income(id, 2, 7.5, 200);
        income(id, 3, -5, 100);

        InviteFriendsActivity invite = open(InviteFriendsActivity.class, null);
        // The invitee count is polled until it reads 2, one each for b and c.
        Mine.shows("2", () -> text(invite, R.id.tv_num));
        // The income of 20.0 equals 12.5 + 7.5, and the second figure of 15.0 equals that total
        // less the 5.
        assertEquals("¥20.0", text(invite, R.id.tv_income));
        assertEquals("¥15.0", text(invite, R.id.tv_reflect));

        invite.findViewById(R.id.tv_income_detail).performClick();
        IncomeDetailActivtiy detail = follow(invite, IncomeDetailActivtiy.class);
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 3));
        String shown = shown(rows);
        // The newest row, style 3, is listed first, and all three style labels appear along with
        // the 12.5 amount.
        assertTrue(shown, shown.startsWith("其它|") && shown.contains("分红|") && shown.contains("销售|") && shown.contains("|12.5|"));

        // goNumOfInvitees is called directly with null in place of a view.
        invite.goNumOfInvitees(null);
        NumberOfInviteesActivity invitees = follow(invite, NumberOfInviteesActivity.class);
        RecyclerView list = invitees.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        String phones = shown(list);
        // One invitee is matched by phone, with its first three digits and its digits from index 7
        // kept around a four-star mask. The other is matched by nickname.
        assertTrue(phones, phones.contains(c.phone.substring(0, 3) + "****" + c.phone.substring(7))
                && phones.contains(b.record().getString("nickname")));
    }

    @Test
    public void theInviteImageIsMadeAndSaved() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        InvitingBenefitsActivtiy benefits = open(InvitingBenefitsActivtiy.class,
                extras(InvitingBenefitsActivtiy.EXTRAS_USER_INFO, me.info()));
        ImageView code = benefits.findViewById(R.id.iv_shop_qrcode);
        // The QR code is drawn after loading, so the test waits for a drawable before sharing.
        assertTrue(waitFor(() -> code.getDrawable() != null));
        tap(benefits, "分享");
        tap(Mine.dialog(), "保存图片");
        assertTrue(toast("保存成功"));
        // Saving writes recommend.png into the directory that FileUtils.getDiskCacheDir gives for
        // cache.
        assertTrue(new File(FileUtils.getDiskCacheDir(benefits, "cache"), "recommend.png").isFile());
    }
}
