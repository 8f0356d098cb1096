package com.seldanix.finger.account;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.Ui;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.ApiServer;

import static com.seldanix.finger.AppRunner.store;

/** What the account tests share: fresh phone numbers, an account made on the server. */
final class Accounts extends Ui {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 5000));

    private Accounts() {
    }

    /** A phone number no other test has used in this run. */
    static String newPhone() {
        return String.format("1390000%04d", NEXT.incrementAndGet());
    }

    /** The server's record of the user (by phone, or by token). */
    static JSONObject user(String phone) throws Exception {
        return store().user(phone);
    }

    static JSONObject userByToken(String token) throws Exception {
        return store().userByToken(token);
    }

    /** Registers the phone on the server as a user would: code by SMS, then register. */
    static void register(String phone, String password) throws Exception {
        post("sendSmsCode", "phone=" + phone);
        String code = store().smsCode(phone);
        String answer = post("register", "phone=" + phone + "&password=" + URLEncoder.encode(password, "UTF-8")
                + "&userInfoPassword=" + URLEncoder.encode(password, "UTF-8") + "&code=" + code);
        if (!answer.contains("\"success\":true")) throw new IllegalStateException(answer);
    }

    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.get().url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
