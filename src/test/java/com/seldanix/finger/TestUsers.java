package com.seldanix.finger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.config.BaseConfig;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.finger.bean.mine.UserInfoBean;
import com.seldanix.finger.utils.IMUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import stubs.server.ApiServer;

/**
 * Users for tests that need someone logged in: registered and logged in through the API server
 * stand-in (SMS code, register, login), and able to make calls of their own as another device would.
 */
public final class TestUsers {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));

    public final String phone;
    public final String password = "abc12345";
    public final String token;

    private TestUsers(String phone, String token) {
        this.phone = phone;
        this.token = token;
    }

    /** A new phone registered and logged in on the server. */
    public static TestUsers register() throws Exception {
        String phone = String.format("1360%07d", NEXT.incrementAndGet());
        ok(post("sendSmsCode", "phone=" + phone, null));
        String code = AppRunner.store().smsCode(phone);
        ok(post("register", "phone=" + phone + "&password=abc12345&userInfoPassword=abc12345&code=" + code, null));
        JSONObject login = ok(post("login", "phone=" + phone + "&password=abc12345", null));
        return new TestUsers(phone, login.getJSONObject("data").getString("token"));
    }

    /**
     * Makes this the app's user as its log-in screens do: the token and 指尖号 saved where the app
     * reads them, and the IM logged in with the 指尖号.
     */
    public TestUsers logIn() throws Exception {
        SharedPreUtils.setSPValue(RuntimeEnvironment.getApplication(), BaseConfig.SP_USER_TOKEN, token);
        SharedPreUtils.setSPValue(RuntimeEnvironment.getApplication(), "sp_zjh", record().getString("nailNo"));
        return im();
    }

    /** Logs the IM in as this user with the 指尖号, as IMUtils does (the app's user stays as it is). */
    public TestUsers im() {
        String[] im = new String[1];
        new IMUtils(RuntimeEnvironment.getApplication()).loginYx(record().getString("nailNo"), new IMUtils.IYxOperateListener() {
            @Override
            public void onOperateSuccess() {
                im[0] = "";
            }

            @Override
            public void onOperateFailed(String msg) {
                im[0] = msg;
            }
        });
        if (!AppRunner.waitFor(() -> im[0] != null) || !im[0].isEmpty()) {
            throw new IllegalStateException("IM log-in: " + im[0]);
        }
        return this;
    }

    /** The server's record of this account. */
    public JSONObject record() {
        try {
            return AppRunner.store().user(phone);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The profile as the user centre passes it on (userInfo/getUserInfo). */
    public UserInfoBean info() throws Exception {
        JSONObject data = call("userInfo/getUserInfo", "").getJSONObject("data");
        return JSONUtils.parseDataToBean(data.toJSONString(), UserInfoBean.class);
    }

    /** This user's rows of a table of the server's store (their userMainId is the user's id). */
    public List<JSONObject> rows(String table) throws IOException {
        long id = record().getLongValue("id");
        return AppRunner.store().table(table).stream().filter(r -> r.getLongValue("userMainId") == id).collect(Collectors.toList());
    }

    /** A call this user makes (form fields, authorization header); fails unless the server agrees. */
    public JSONObject call(String path, String form) throws Exception {
        return ok(post(path, form, token));
    }

    private static JSONObject ok(JSONObject answer) {
        if (!answer.getBooleanValue("success")) throw new IllegalStateException(answer.toJSONString());
        return answer;
    }

    private static JSONObject post(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.get().url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("authorization", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }
}
