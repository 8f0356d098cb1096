/*
 * Checks the user-centre tab of the main screen against the fake server: the profile text and
 * unread badge, the screen each tool and grid entry starts, the membership gates on some entries,
 * and switching between the user's identities. Each test picks a user with MainScreens.user and
 * may change that user's server record; only then does it call open, because the tab reads the
 * server when it loads. Changes made after that show up only after a pause/resume cycle, or at the
 * next click for the gated entries. The fields are filled by open and shared by the steps of one
 * test.
 */
package com.seldanix.finger.main;

import static com.seldanix.finger.main.MainScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.main.MainActivity;
import com.seldanix.finger.bean.mine.UserInfoBean;
import com.seldanix.finger.config.Constants;
import com.seldanix.finger.utils.ZjUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.netease.nim.uikit.api.NimUIKit;
import com.seldanix.commonlib.utils.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The user centre tab: the user's info from the server, the unread badge, the tools. */
@RunWith(AppRunner.class)
public class UserCenterTest {
    /**
     * Package prefix of the app's activities; expected class names are this prefix plus the
     * sub-package and class.
     */
    private static final String P = "com.seldanix.finger.activity.";

    private TestUsers user;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View centre;

    /**
     * Builds the main activity, moves to tab 4 and blocks until the nickname view has text, so
     * callers can read the tab's views without racing its first load.
     */
    private void open() {
        controller = MainScreens.main();
        main = controller.get();
        centre = MainScreens.tab(main, 4);
        AppRunner.waitFor(() -> centre.<TextView>findViewById(R.id.tv_nick).length() > 0);
    }

    /**
     * Adds count unread rows addressed to the current user straight into the server's trendsMsgs
     * table. user must already be set, since its record supplies the receiver id.
     */
    private void unreadMessages(int count) throws Exception {
        List<JSONObject> msgs = AppRunner.store().table("trendsMsgs");
        for (int i = 0; i < count; i++) {
            JSONObject msg = new JSONObject();
            msg.put("receiverId", user.record().getLongValue("id"));
            msg.put("read", false);
            msgs.add(msg);
        }
    }

    @Test
    public void showsTheUsersInfoAndUnreadCount() throws Exception {
        user = MainScreens.user();
        // The nickname goes through the same API the app uses, while the signature is written
        // straight into the record; both must be in place before open.
        user.call("userInfo/reviseHeadAndNickName", "phone=" + user.phone + "&nickname=小明");
        user.record().put("userExplain", "今天也要开心");
        unreadMessages(3);
        open();
        TextView badge = centre.findViewById(R.id.tv_notice_num);
        TextView nick = centre.findViewById(R.id.tv_nick);
        // Waits for both values together so the asserts below do not depend on which update lands
        // first.
        AppRunner.waitFor(() -> "3".equals(badge.getText().toString()) && "小明".equals(nick.getText().toString()));
        assertEquals("小明", nick.getText().toString());
        assertEquals("今天也要开心", centre.<TextView>findViewById(R.id.tv_user_sign).getText().toString());
        assertEquals("3", badge.getText().toString());
        assertEquals(View.GONE, centre.findViewById(R.id.iv_flag1).getVisibility());

        // 3 + 120 = 123 unread rows are more than the badge prints, so after the resume it shows
        // 99+ instead of the number.
        unreadMessages(120);
        controller.pause().resume();
        AppRunner.waitFor(() -> "99+".equals(badge.getText().toString()));
        assertEquals("99+", badge.getText().toString());
    }

    @Test
    public void eachToolOpensItsScreen() throws Exception {
        user = MainScreens.user();
        open();
        // A LinkedHashMap keeps the clicks in insertion order, so a failure points at the first
        // tool that started the wrong screen.
        Map<Integer, String> tools = new LinkedHashMap<>();
        tools.put(R.id.tv_my_dynamic, P + "dynamic.MyDynamicDetailActivity");
        tools.put(R.id.tv_my_asset, P + "asset.AssetPackageActivity");
        tools.put(R.id.tv_my_collection, P + "favorite.FavoriteMnuActivity");
        tools.put(R.id.view_vip_order, P + "vip.VipOrderActivity");
        tools.put(R.id.view_offline_order, P + "comm.UserOrderActivity");
        tools.put(R.id.view_platform, P + "platform.PlatformCoopActivity");
        tools.put(R.id.view_invate, P + "mine.InvitingBenefitsActivtiy");
        tools.put(R.id.view_address, P + "mine.MyShipAddressActivity");
        tools.put(R.id.view_set, P + "mine.SettingActiviy");
        tools.put(R.id.layout_msg, P + "mine.UserMsgActivity");
        tools.put(R.id.view_my_activity, P + "events.MyEventsActivity");
        for (Map.Entry<Integer, String> tool : tools.entrySet()) {
            // Each click must start exactly the screen mapped to its view id.
            centre.findViewById(tool.getKey()).performClick();
            assertEquals(tool.getValue(), started(main));
        }
        // The head opens personal info with the profile passed as a serializable extra, whose
        // nickname must match the server record.
        centre.findViewById(R.id.iv_head).performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(P + "mine.PersonalInfoActivity", info.getComponent().getClassName());
        assertEquals(user.record().getString("nickname"), ((UserInfoBean) info.getSerializableExtra("extras.Info")).getNickname());
        // The market-order and comment entries start a web screen; only the URL extra is checked,
        // built for order state 201 and the comment address.
        centre.findViewById(R.id.view_market_order).performClick();
        assertEquals(ZjUtils.getMarketOrderUrl(201), shadowOf(main).getNextStartedActivity().getStringExtra("extras.url"));
        centre.findViewById(R.id.view_my_comment).performClick();
        assertEquals(Constants.MY_COMMENT_URL, shadowOf(main).getNextStartedActivity().getStringExtra("extras.url"));

        RecyclerView grid = centre.findViewById(R.id.recyclerView);
        // The grid holds four entries; positions 0 and 3 open their screens directly, while 1 and
        // 2 are gated and checked in the membership tests.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("关注", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(P + "mine.MyAttentionActivity", started(main));
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(P + "mine.ShopActivity", started(main));
    }

    @Test
    public void fansAndViewersNeedSvip() throws Exception {
        user = MainScreens.user();
        open();
        RecyclerView grid = centre.findViewById(R.id.recyclerView);
        // Position 1 is the fans entry; with no VIP expiry in the record it must show a toast and
        // start nothing.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRunner.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("请先获取SVIP权益", ShadowToast.getTextOfLatestToast());
        assertNull(started(main));

        // Sets the expiry one day (86,400,000 ms) ahead directly in the server record. The next
        // click passes the gate without reopening the tab, and waitStarted is needed because the
        // screen starts only after the app reads the updated record.
        user.record().put("vipExpireTime", System.currentTimeMillis() + 86400000L);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(P + "mine.MyFansActivity", MainScreens.waitStarted(main).getComponent().getClassName());
        centre.findViewById(R.id.tv_look_me).performClick();
        assertEquals(P + "mine.LookMeActivity", MainScreens.waitStarted(main).getComponent().getClassName());
    }

    @Test
    public void superFansAndShopNeedMembership() throws Exception {
        user = MainScreens.user();
        open();
        RecyclerView grid = centre.findViewById(R.id.recyclerView);
        // Without a member name, the shop entry is refused with a toast and no screen starts.
        centre.findViewById(R.id.view_shop).performClick();
        AppRunner.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("请先获取会员权益", ShadowToast.getTextOfLatestToast());
        assertNull(started(main));

        // A member name in the record unlocks both grid position 2 and the shop; the shop receives
        // the user info as a serializable extra.
        user.record().put("memberName", "金卡会员");
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(P + "mine.SuperFansActivity", MainScreens.waitStarted(main).getComponent().getClassName());
        centre.findViewById(R.id.view_shop).performClick();
        Intent shop = MainScreens.waitStarted(main);
        assertEquals(P + "mine.ShopRecommActivity", shop.getComponent().getClassName());
        assertTrue(shop.getSerializableExtra("extras.userInfo") instanceof UserInfoBean);
    }

    @Test
    public void switchingIdentityShowsTheOtherOne() throws Exception {
        user = MainScreens.user();
        // Creates a second identity for the user and returns its number, which is used below to
        // look it up on the server and as the expected chat account.
        String nailNo = MainScreens.secondIdentity(user, "小号");
        open();
        RecyclerView heads = main.findViewById(R.id.rvRole);
        // Only one head is listed at first; the second identity joins the list only after the
        // state change below and a resume.
        AppRunner.waitFor(() -> heads.getAdapter().getItemCount() == 1);
        assertEquals(1, heads.getAdapter().getItemCount());

        JSONObject second = MainScreens.identity(nailNo);
        // Sets the second identity's picture state to 2 through the API, which needs the account
        // password; after the resume, the role list shows two heads.
        user.call("reviseMesssagePicState", "userInfoId=" + second.getLongValue("userInfoId")
                + "&messsagePicState=2&password=" + user.password);
        controller.pause().resume();
        AppRunner.waitFor(() -> heads.getAdapter().getItemCount() == 2);
        assertEquals(2, heads.getAdapter().getItemCount());
        assertTrue(heads.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_online).isShown());

        // Clicking position 0, the identity already in use, must raise no toast. Position 1
        // switches: the server's current info id, the chat account and the stored sp_zjh value all
        // become the second identity, and the tab reloads its nickname.
        heads.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        heads.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRunner.waitFor(() -> "切换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(second.getLongValue("userInfoId"), user.record().getLongValue("currentInfoId"));
        assertEquals(nailNo, NimUIKit.getAccount());
        assertEquals(nailNo, SharedPreUtils.getSPValue(main, "sp_zjh", ""));
        AppRunner.waitFor(() -> "小号".equals(centre.<TextView>findViewById(R.id.tv_nick).getText().toString()));
        assertEquals("小号", centre.<TextView>findViewById(R.id.tv_nick).getText().toString());
        assertTrue(heads.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_online).isShown());
    }
}
