// Stand-in for the backend's database: the API server stand-in's in-memory store, started from
// seed.json (categories, banks, regions, merchants, app version and other starting data).
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

public final class Store {
    private final Map<String, JSONObject> usersByPhone = new HashMap<>();
    private final Map<String, String> phoneByToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            JSONObject seed = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (String name : seed.keySet()) {
                List<JSONObject> rows = table(name);
                JSONArray array = seed.getJSONArray(name);
                for (int i = 0; i < array.size(); i++) rows.add(array.getJSONObject(i));
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** A named list of records (addresses, dynamics, orders ...), created empty on first use. */
    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized long newId() {
        return ++nextId;
    }

    /** Makes a new six-digit code for the phone; the SMS that would carry it isn't sent. */
    public synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The code last sent to the phone (tests and the start read it here, as a user reads an SMS). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks a code and uses it up. */
    public synchronized boolean takeSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    public synchronized JSONObject user(String phone) {
        return phone == null ? null : usersByPhone.get(phone);
    }

    public synchronized JSONObject userByToken(String token) {
        return token == null ? null : user(phoneByToken.get(token));
    }

    public synchronized List<JSONObject> users() {
        return new ArrayList<>(usersByPhone.values());
    }

    public synchronized void addUser(JSONObject user) {
        usersByPhone.put(user.getString("phone"), user);
    }

    /** Logs the user in: a new token that names them. */
    public synchronized String newToken(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        phoneByToken.put(token, user.getString("phone"));
        return token;
    }

    public synchronized void dropToken(String token) {
        phoneByToken.remove(token);
    }

    synchronized String putFile(String name, byte[] data) {
        String key = newId() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, data);
        return key;
    }

    synchronized byte[] file(String key) {
        return files.get(key);
    }
}
