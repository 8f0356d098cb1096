package com.seldanix.finger.chat;

import com.seldanix.finger.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.bean.comm.StrangerBean;

import org.robolectric.shadows.ShadowToast;

/** What the chat tests share beyond Ui: users logged in to the app and the IM, taps on list rows. */
final class Chat extends Ui {
    private Chat() {
    }

    /** A new user, made the app's user and logged in to the IM under their 指尖号, as after log-in. */
    static TestUsers user() throws Exception {
        return TestUsers.register().logIn();
    }

    /** The IM logs in as this user (the app's user stays whoever logged in last). */
    static void im(TestUsers user) throws Exception {
        user.im();
        assertEquals(no(user), NimUIKit.getAccount());
    }

    /** A and b become friends as the app makes them: a asks (IM and server), b accepts (IM and server). */
    static void friends(TestUsers a, TestUsers b) throws Exception {
        im(a);
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(no(b), VerifyType.VERIFY_REQUEST, "hi"));
        a.call("userInfo/addFriendByNailNo", "nailNo=" + no(b) + "&msg=hi");
        im(b);
        NIMClient.getService(FriendService.class).ackAddFriendRequest(no(a), true);
        b.call("userInfo/passUserFriend", "userInfoId=" + id(a));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The card viewer sees of another user, as the user pages load it. */
    static StrangerBean card(TestUsers viewer, TestUsers of) throws Exception {
        JSONObject data = viewer.call("userInfo/getUsetInfoByNailNo", "value=" + no(of)).getJSONObject("data");
        return JSONUtils.parseDataToBean(data.toJSONString(), StrangerBean.class);
    }

    static String no(TestUsers user) throws Exception {
        return user.record().getString("nailNo");
    }

    static long id(TestUsers user) throws Exception {
        return user.record().getLongValue("id");
    }

    static String name(TestUsers user) throws Exception {
        return user.record().getString("nickname");
    }

    public static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    public static void tap(Dialog d, String text) {
        shown(d.getWindow().getDecorView());
        tap(d.getWindow().getDecorView(), text);
    }

    /** Clicks the view that shows the text, or the nearest of its parents that listens to clicks (a list row). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view; a toast the click brings is then told apart from earlier ones. */
    static void click(View view) {
        ShadowToast.reset();
        view.performClick();
    }

    /** The texts a list shows: all its rows' visible text views in order. */
    public static String shown(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        texts(list, out);
        return out.toString();
    }

}
