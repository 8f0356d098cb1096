package com.seldanix.finger.chat;

import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.bean.comm.StrangerBean;
import com.seldanix.finger.utils.IMUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the chat tests share: users logged in to the app and the IM, screens, views, toasts. */
final class Chat {
    private Chat() {
    }

    /** A new user, made the app's user and logged in to the IM under their 指尖号, as after log-in. */
    static TestUsers user() throws Exception {
        TestUsers user = TestUsers.register().logIn();
        im(user);
        return user;
    }

    /** The IM logs in as this user (the app's user stays whoever logged in last). */
    static void im(TestUsers user) throws Exception {
        new IMUtils(RuntimeEnvironment.getApplication()).loginYx(no(user), new IMUtils.IYxOperateListener() {
            @Override
            public void onOperateSuccess() {
            }

            @Override
            public void onOperateFailed(String msg) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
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

    static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen the activity started last, which must be cls, set up from that intent. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static boolean toast(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static void tap(Dialog d, String text) {
        shown(d.getWindow().getDecorView());
        tap(d.getWindow().getDecorView(), text);
    }

    /** Clicks the view that shows the text, or the nearest of its parents that listens to clicks (a list row). */
    private static void tap(View root, String text) {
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

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts a list shows: all its rows' visible text views in order. */
    static String shown(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        texts(list, out);
        return out.toString();
    }

    static View row(RecyclerView list, int position) {
        shown(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
