package com.seldanix.finger.wallet;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.config.BaseConfig;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.finger.TestUsers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.server.Store;

/** What the wallet tests share: opening and following screens, typing, tapping, reading lists and the store. */
final class W {
    private W() {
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

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean toast(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static void tap(Dialog d, String text) {
        tap(d.getWindow().getDecorView(), text);
    }

    private static void tap(View root, String text) {
        TextView view = find(root, text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
    }

    static boolean shows(Dialog d, String text) {
        return d != null && find(d.getWindow().getDecorView(), text) != null;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts a list shows, all its rows' visible text views in order. */
    static String shown(RecyclerView list) {
        layout(list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) texts(list.getChildAt(i), out);
        return out.toString();
    }

    static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * A new user, registered on the server and made the app's user (token and 指尖号 saved as after
     * log-in). The store lives outside the test's class loader, so records cross it as JSON text.
     */
    static TestUsers user() throws Exception {
        TestUsers user = TestUsers.register();
        SharedPreUtils.setSPValue(RuntimeEnvironment.getApplication(), BaseConfig.SP_USER_TOKEN, user.token);
        SharedPreUtils.setSPValue(RuntimeEnvironment.getApplication(), "sp_zjh", record(user).getString("nailNo"));
        return user;
    }

    /** A copy of the server's record of this account. */
    static JSONObject record(TestUsers user) throws Exception {
        return JSON.parseObject(String.valueOf(Store.class.getMethod("user", String.class).invoke(store(), user.phone)));
    }

    static long id(TestUsers user) throws Exception {
        return record(user).getLongValue("id");
    }

    /** A row of one of the wallet's tables for this user, as other parts of the backend write them. */
    @SuppressWarnings("unchecked")
    static void add(String table, TestUsers user, Object... fields) throws Exception {
        JSONObject row = new JSONObject(true);
        row.put("userMainId", id(user));
        for (int i = 0; i < fields.length; i += 2) row.put((String) fields[i], fields[i + 1]);
        Class<?> json = Class.forName("com.alibaba.fastjson.JSON", true, Store.class.getClassLoader());
        ((List<Object>) (List<?>) store().table(table)).add(json.getMethod("parseObject", String.class).invoke(null, row.toJSONString()));
    }

    /** Copies of this user's rows of a table. */
    static List<JSONObject> rows(String table, TestUsers user) throws Exception {
        long id = id(user);
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : (List<?>) store().table(table)) {
            JSONObject r = JSON.parseObject(String.valueOf(o));
            if (r.getLongValue("userMainId") == id) mine.add(r);
        }
        return mine;
    }

    /** A bank card added on the server as the add-card screens do, which also sets the pay password. */
    static void card(TestUsers user, String bankNo, String payPwd) throws Exception {
        user.call("user/addUserBank", "bankNo=" + bankNo + "&bankId=1&bankTypeId=1&manName=张三&papersType=1"
                + "&papersNo=11010519491231002X&phone=" + user.phone + "&payPwd=" + payPwd + "&bankphoto=x");
    }

    /** The image picker's answer (a small PNG on the device) to the screen that opened it. */
    static void pick(Activity screen) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the picker was not opened", asked);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
