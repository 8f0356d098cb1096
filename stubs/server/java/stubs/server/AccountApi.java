// Stand-in for the backend's account calls: SMS codes, register, log in and out, passwords,
// the splash ad, uploads.
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import stubs.server.ApiServer.Fail;

final class AccountApi {
    private AccountApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("sendSmsCode", r -> {
            store.newSmsCode(phone(r));
            return null;
        });
        server.on("checkSmsCode", r -> {
            if (!store.takeSmsCode(phone(r), r.get("code"))) throw new Fail(418, "验证码错误");
            return null;
        });
        server.on("register", r -> {
            String phone = phone(r);
            if (store.user(phone) != null) throw new Fail(418, "该手机号已注册");
            if (!store.takeSmsCode(phone, r.get("code"))) throw new Fail(418, "验证码错误");
            JSONObject user = new JSONObject(true);
            long id = store.newId();
            user.put("id", id);
            user.put("userMainId", id);
            user.put("phone", phone);
            user.put("password", r.need("password"));
            user.put("userInfoPassword", r.get("userInfoPassword"));
            user.put("nailNo", String.valueOf(10000000 + id));
            user.put("nickname", "用户" + phone.substring(phone.length() - 4));
            user.put("addTime", System.currentTimeMillis());
            store.addUser(user);
            return user.getString("nailNo");
        });
        server.on("login", r -> {
            String phone = phone(r);
            JSONObject user = store.user(phone);
            if (r.get("code") != null) {
                if (!store.takeSmsCode(phone, r.get("code"))) throw new Fail(418, "验证码错误");
                if (user == null) throw new Fail(409, "该账号未注册");
            } else {
                if (user == null) throw new Fail(409, "该账号未注册");
                if (!user.getString("password").equals(r.need("password"))) throw new Fail(418, "密码错误");
            }
            JSONObject data = new JSONObject(true);
            data.put("token", store.newToken(user));
            data.put("nailNo", user.getString("nailNo"));
            data.put("phone", phone);
            return data;
        });
        server.on("loginOut", r -> {
            r.user();
            store.dropToken(r.authorization);
            return null;
        });
        server.on("revisePwd", r -> {
            JSONObject user = registered(store, r);
            if (!user.getString("password").equals(r.get("pastPassword"))) throw new Fail(418, "原密码错误");
            user.put("password", r.need("newPassword"));
            return null;
        });
        server.on("retrievePwd", r -> {
            JSONObject user = registered(store, r);
            if (!store.takeSmsCode(user.getString("phone"), r.get("code"))) throw new Fail(418, "验证码错误");
            user.put("password", r.need("password"));
            return null;
        });
        server.on("userInfo/reviseHeadAndNickName", r -> {
            JSONObject user = registered(store, r);
            String head = r.get("headPronImg");
            String nickname = r.get("nickname");
            if ((head == null || head.isEmpty()) && (nickname == null || nickname.isEmpty())) {
                throw new Fail(418, "请设置头像或昵称");
            }
            if (head != null && !head.isEmpty()) user.put("headPronImg", head);
            if (nickname != null && !nickname.isEmpty()) user.put("nickname", nickname);
            return null;
        });
        server.on("other/queryAppAdImg", r -> store.table("appAd"));
        server.on("uploadFile", r -> {
            if (r.files.isEmpty()) throw new Fail(418, "没有文件");
            Map.Entry<String, byte[]> file = r.files.entrySet().iterator().next();
            return server.saveFile(file.getKey(), file.getValue());
        });
    }

    private static String phone(ApiServer.Req r) throws Fail {
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(418, "手机号格式错误");
        return phone;
    }

    private static JSONObject registered(Store store, ApiServer.Req r) throws Fail {
        JSONObject user = store.user(phone(r));
        if (user == null) throw new Fail(409, "该账号未注册");
        return user;
    }
}
