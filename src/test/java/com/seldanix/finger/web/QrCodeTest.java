/*
 * Drives the QR code screens under Robolectric with users registered on the test backend. The
 * shared scan helper mimics a real scan: it presses add friend's scan button and builds the scan
 * screen from the intent it started. It hands the screen decoded text, relays the screen's result
 * back to add friend and runs the main looper. Each test then asserts on the screen add friend
 * started or the toast it showed. A later TestUsers.register().logIn() makes a second user the
 * app's user, so the scanned code always belongs to someone else.
 */
package com.seldanix.finger.web;

import static com.seldanix.finger.order.Screens.decode;
import static com.seldanix.finger.order.Screens.follow;
import static com.seldanix.finger.order.Screens.started;
import static com.seldanix.finger.order.Screens.text;
import static com.seldanix.finger.order.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.comm.AddFriendActivity;
import com.seldanix.finger.activity.comm.QRCodeScanActivity;
import com.seldanix.finger.activity.comm.UserHomePageActivity;
import com.seldanix.finger.activity.mine.PersonalInfoActivity;
import com.seldanix.finger.activity.mine.QRCodeActivity;
import com.seldanix.finger.activity.mine.ShopRecommActivity;
import com.seldanix.finger.activity.platform.AddStoreActivity;
import com.seldanix.finger.activity.webview.WebViewActivity;
import com.seldanix.finger.order.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.Serializable;
import java.util.Collections;

/**
 * My QR code shows who I am; a scanned code (the camera's decoded text, handed to the
 * scan screen's delegate) opens the user's page, joins the team, opens the store form or the web page.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {

    /**
     * Start extras holding one serializable value, such as a user's info under the key the screen
     * reads.
     */
    private static Bundle extras(String key, Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        return bundle;
    }

    /** Add friend's scan button, the scan screen reading text, and its answer back to add friend. */
    private static AddFriendActivity scan(String text) {
        AddFriendActivity add = Screens.open(AddFriendActivity.class, null);
        // The button's click handler is called directly with a null view.
        add.scan(null);
        // This intent is used twice: to build the scanner and as the request whose result add
        // friend receives.
        Intent asked = started(add, QRCodeScanActivity.class);
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, asked).setup().get();
        // Stands in for the camera: the decoder's text goes straight to the screen's success
        // callback.
        scanner.onScanQRCodeSuccess(text);
        // The scanner finishes after a read, so its result code and intent are final by now.
        assertTrue(scanner.isFinishing());
        // Robolectric does not pass results between activities, so the scanner's result is copied
        // into add friend's result handling here.
        shadowOf(add).receiveResult(asked, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Runs what add friend posted while handling the result, such as server replies and
        // toasts, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return add;
    }

    @Test
    public void myCodeCarriesMeAndScanningItOpensMyPageToAddMe() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        String nailNo = me.record().getString("nailNo");
        PersonalInfoActivity info = Screens.open(PersonalInfoActivity.class, extras(PersonalInfoActivity.EXTRAS_INFO, me.info()));
        info.findViewById(R.id.qrcodeLayout).performClick();
        QRCodeActivity mine = follow(info, QRCodeActivity.class);
        assertEquals("指甲号：" + nailNo, text(mine, R.id.tv_zjh));
        assertEquals(me.record().getString("nickname"), text(mine, R.id.tv_name));
        // The code image decodes to JSON with flag "friend" and the user's nailNo, which the scan
        // flow keys on.
        JSONObject code = JSON.parseObject(decode(mine.findViewById(R.id.iv_qrcode)));
        assertEquals("friend", code.getString("flag"));
        assertEquals(nailNo, code.getString("nailNo"));

        // A second user logs in, so the scan comes from someone other than the code's owner.
        TestUsers.register().logIn();
        Intent page = started(scan(code.toJSONString()), UserHomePageActivity.class);
        assertEquals(nailNo, page.getStringExtra(UserHomePageActivity.EXTRAS_NIALNO));
    }

    @Test
    public void aTeamCodeAsksToJoinAndOnceFreeJoinsAndOpensTheChat() throws Exception {
        TestUsers owner = TestUsers.register();
        // owner.im() is called before each of the owner's team calls, and me.im() before me's, so
        // each call runs for that user.
        owner.im();
        // A one-slot array lets the anonymous callback hand the team id back. It stays null if
        // creation fails, which the assertion after idling catches.
        String[] team = new String[1];
        // An advanced team with only a name and no members besides the owner.
        NIMClient.getService(TeamService.class).createTeam(Collections.singletonMap(TeamFieldEnum.Name, "周末球队"),
                TeamTypeEnum.Advanced, "", Collections.emptyList()).setCallback(new RequestCallback<CreateTeamResult>() {
            @Override
            public void onSuccess(CreateTeamResult result) {
                team[0] = result.getTeam().getId();
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(team[0]);

        TestUsers me = TestUsers.register().logIn();
        me.im();
        // Team codes are "zjhTeam//:" followed by the team id. A fresh team still needs approval,
        // so the scan ends in a join request (the waiting-for-the-owner toast).
        scan("zjhTeam//:" + team[0]);
        assertTrue(toast("已申请加入群聊，请等待群主审核"));

        owner.im();
        // With verification set to Free, the next scan joins at once.
        NIMClient.getService(TeamService.class).updateTeam(team[0], TeamFieldEnum.VerifyType, VerifyTypeEnum.Free);
        me.im();
        AddFriendActivity add = scan("zjhTeam//:" + team[0]);
        assertTrue(toast("已加入群聊"));
        // The chat opens on the team id, and the member lookup uses the joiner's nailNo as the
        // member account.
        assertEquals(team[0], started(add, MessageActivity.class).getStringExtra("account"));
        assertNotNull(NIMClient.getService(TeamService.class).queryTeamMemberBlock(team[0], me.record().getString("nailNo")));

        // Appending "0" gives an id that no created team has, so the not-found toast is expected.
        scan("zjhTeam//:" + team[0] + "0");
        assertTrue(toast("该群不存在"));
    }

    @Test
    public void aShopRecommendationCodeOpensTheStoreFormWithTheRecommender() throws Exception {
        TestUsers friend = TestUsers.register().logIn();
        ShopRecommActivity recommend = Screens.open(ShopRecommActivity.class,
                extras(ShopRecommActivity.EXTRAS_USER_INFO, friend.info()));
        // The recommendation code is decoded from the friend's own recommend screen, not built by
        // hand.
        String code = decode(recommend.findViewById(R.id.iv_shop_qrcode));

        TestUsers.register().logIn();
        AddStoreActivity form = follow(scan(code), AddStoreActivity.class);
        // The store form is prefilled with the recommender's nickname and phone, and the manager
        // field is locked.
        assertEquals(friend.record().getString("nickname"), text(form, R.id.et_manager));
        assertEquals(friend.phone, text(form, R.id.et_manager_mobile));
        assertFalse(form.findViewById(R.id.et_manager).isEnabled());
    }

    @Test
    public void anAddressOpensInTheWebPageAndOtherTextIsShown() throws Exception {
        // An https address is not a friend, team or shop code, so it opens in the web page screen
        // with the address unchanged.
        String invite = "https://h5.prod.example/share/login.html?userMainId=7";
        assertEquals(invite, started(scan(invite), WebViewActivity.class).getStringExtra(WebViewActivity.EXTRAS_URL));
        scan("ABC-123");
        // Other text is shown in a toast, prefixed with the scan-result label.
        assertTrue(toast("扫描结果：ABC-123"));
        scan("");
        assertTrue(toast("未识别到二维码内容"));
    }

    @Test
    public void withoutACameraTheScanScreenSaysSo() {
        // Built with no intent; camera opening fails here, and the screen reports it in a toast.
        Robolectric.buildActivity(QRCodeScanActivity.class).setup();
        assertTrue(toast("打开相机出错"));
    }
}
