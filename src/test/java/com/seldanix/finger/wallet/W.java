package com.seldanix.finger.wallet;

import com.seldanix.finger.Ui;

import static com.seldanix.finger.AppRunner.store;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.TestUsers;

import java.util.ArrayList;

/** What the wallet tests share beyond Ui: typing, dialogs, users and the store. */
final class W extends Ui {
    private W() {
    }

    static boolean shows(Dialog d, String text) {
        return d != null && find(d.getWindow().getDecorView(), text) != null;
    }

    /** A new user, made the app's user as after log-in. */
    static TestUsers user() throws Exception {
        return TestUsers.register().logIn();
    }

    static long id(TestUsers user) {
        return user.record().getLongValue("id");
    }

    /** A row of one of the wallet's tables for this user, as other parts of the backend write them. */
    static void add(String table, TestUsers user, Object... fields) throws Exception {
        JSONObject row = new JSONObject(true);
        row.put("userMainId", id(user));
        for (int i = 0; i < fields.length; i += 2) row.put((String) fields[i], fields[i + 1]);
        store().table(table).add(row);
    }

    /** A bank card added on the server as the add-card screens do, which also sets the pay password. */
    static void card(TestUsers user, String bankNo, String payPwd) throws Exception {
        user.call("user/addUserBank", "bankNo=" + bankNo + "&bankId=1&bankTypeId=1&manName=张三&papersType=1"
                + "&papersNo=11010519491231002X&phone=" + user.phone + "&payPwd=" + payPwd + "&bankphoto=x");
    }

    /** The image picker's answer (a small PNG on the device) to the screen that opened it. */
    static void pick(Activity screen) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("card.png"));
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the picker was not opened", asked);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
