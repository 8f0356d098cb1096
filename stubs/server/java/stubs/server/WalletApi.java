// Stand-in for the backend's wallet calls: the asset package, bank cards, bills, withdrawal,
// income turned into balance, gold, promotion income and platform rewards, the pay password.
package stubs.server;

import static stubs.server.ApiServer.find;
import static stubs.server.ApiServer.where;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.ApiServer.Fail;
import stubs.server.ApiServer.Req;

/**
 * Records kept here (times in seconds):
 * <ul>
 * <li>On the account: payPwd (six digits, set with the first bank card), shares.</li>
 * <li>Table "userBanks": userMainId, userBankId, bankId, bankName, bankTypeId, bankTypeName,
 * bankNo, bankphoto, manName, papersType, papersNo, phone, addTime.</li>
 * <li>Table "bills": userMainId, userBillId, name, icon, style (1 提现, 2 充值, 3 收益转余额, 4 退款,
 * 5 商家商品购买, 6 超市商品购买, 7 vip商品购买; 2-4 add to the balance, the others take from it),
 * free, state, addTime, lucre (income a style 3 bill took), removed, rows (the detail lines:
 * column, key, value). The balance is the sum of all bills, removed ones included.</li>
 * <li>Table "gold": userMainId, gold, type (1 in, else out), style, orderNo, addTime, expireTime
 * (0 = never); valid while not expired.</li>
 * <li>Table "lucre" (promotion income): userMainId, state (1 pending, 2 paid), money, orderMoney,
 * orderNo, orderType, nickname, headPronImg, userInfoId, addTime.</li>
 * <li>Table "terraceAwards" (platform rewards): userMainId, state (as the app asks: 2 pending,
 * 1 paid), money, addTime.</li>
 * <li>Income that can be turned into balance: paid promotion income and paid rewards, less what
 * style 3 bills took.</li>
 * <li>Seed: "banks" (bankId, bankName), "bankTypes" (bankTypeId, name), "walletSettings"
 * (incomeOutRate in percent, withdrawMin).</li>
 * </ul>
 */
final class WalletApi {
    private WalletApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("user/queryAssetPack", r -> {
            JSONObject user = r.user();
            long main = user.getLongValue("id");
            JSONObject asset = new JSONObject(true);
            asset.put("canFree", balance(store, main));
            asset.put("canLucre", income(store, main));
            asset.put("gold", gold(store, main));
            asset.put("shares", user.getDoubleValue("shares"));
            List<JSONObject> banks = new ArrayList<>();
            for (JSONObject b : mine(store, "userBanks", main)) {
                JSONObject bank = new JSONObject(true);
                bank.put("userBankId", b.getLongValue("userBankId"));
                bank.put("bankName", b.getString("bankName"));
                bank.put("bankNo", b.getString("bankNo"));
                banks.add(bank);
            }
            asset.put("userBank", banks);
            return asset;
        });
        banks(server, store);
        bills(server, store);
        payPassword(server, store);
        income(server, store);
    }

    private static void banks(ApiServer server, Store store) {
        server.on("other/queryBank", r -> {
            r.user();
            return store.table("banks");
        });
        server.on("other/queryBankType", r -> {
            r.user();
            return store.table("bankTypes");
        });
        server.on("user/addUserBank", r -> {
            JSONObject user = r.user();
            long main = user.getLongValue("id");
            String bankNo = r.need("bankNo").replace(" ", "");
            if (!bankNo.matches("\\d{15,19}")) throw new Fail(418, "请输入正确的银行卡号");
            JSONObject bank = find(store.table("banks"), b -> b.getString("bankId").equals(r.get("bankId")));
            if (bank == null) throw new Fail(418, "请选择银行");
            JSONObject type = find(store.table("bankTypes"), t -> t.getString("bankTypeId").equals(r.get("bankTypeId")));
            if (type == null) throw new Fail(418, "请选择银行卡类型");
            String phone = r.need("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(418, "手机号格式错误");
            String papersNo = r.need("papersNo");
            if (!papersNo.matches("\\d{15}|\\d{17}[\\dXx]")) throw new Fail(418, "身份证号格式错误");
            String payPwd = r.need("payPwd");
            if (!payPwd.matches("\\d{6}")) throw new Fail(418, "支付密码须为6位数字");
            String set = user.getString("payPwd");
            if (set != null && !set.equals(payPwd)) throw new Fail(418, "支付密码错误");
            if (find(mine(store, "userBanks", main), b -> bankNo.equals(b.getString("bankNo"))) != null) {
                throw new Fail(418, "该银行卡已添加");
            }
            JSONObject card = new JSONObject(true);
            card.put("userMainId", main);
            card.put("userBankId", store.newId());
            card.put("bankId", bank.getIntValue("bankId"));
            card.put("bankName", bank.getString("bankName"));
            card.put("bankTypeId", type.getIntValue("bankTypeId"));
            card.put("bankTypeName", type.getString("name"));
            card.put("bankNo", bankNo);
            card.put("bankphoto", r.get("bankphoto"));
            card.put("manName", r.need("manName"));
            card.put("papersType", r.get("papersType"));
            card.put("papersNo", papersNo);
            card.put("phone", phone);
            card.put("addTime", now());
            store.table("userBanks").add(card);
            user.put("payPwd", payPwd);
            return null;
        });
    }

    private static void bills(ApiServer server, Store store) {
        server.on("user/queryUserBill", r -> {
            long main = r.user().getLongValue("id");
            long begin = r.getInt("addTimeBegin", 0);
            long end = r.getInt("addTimeEnd", Integer.MAX_VALUE);
            String style = r.get("style");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject b : mine(store, "bills", main)) {
                long at = b.getLongValue("addTime");
                if (b.getBooleanValue("removed") || at < begin || at > end) continue;
                if (style != null && !style.equals(b.getString("style"))) continue;
                JSONObject bill = new JSONObject(true);
                for (String k : new String[]{"userBillId", "name", "icon", "addTime", "style", "free"}) {
                    bill.put(k, b.get(k));
                }
                list.add(bill);
            }
            return ApiServer.page(list, r);
        });
        server.on("user/queryUserBillDetail", r -> {
            JSONObject b = bill(store, r);
            JSONObject bill = new JSONObject(true);
            for (String k : new String[]{"userBillId", "name", "icon", "free", "style"}) bill.put(k, b.get(k));
            JSONArray rows = b.getJSONArray("rows");
            bill.put("billDetail", (rows == null ? new JSONArray() : rows).toJSONString());
            return bill;
        });
        server.on("user/removeUserBill", r -> {
            bill(store, r).put("removed", true);
            return null;
        });
        server.on("user/userDraw", r -> {
            JSONObject user = r.user();
            long main = user.getLongValue("id");
            double money = amount(r.need("money"));
            JSONObject card = find(mine(store, "userBanks", main), b -> b.getString("userBankId").equals(r.get("userBankId")));
            if (card == null) throw new Fail(418, "请添加银行卡");
            double min = setting(store, "withdrawMin");
            if (money < min) throw new Fail(418, "提现金额须满" + plain(min) + "元");
            if (money > balance(store, main)) throw new Fail(418, "余额不足");
            String no = card.getString("bankNo");
            JSONObject bill = newBill(store, main, 1, "余额提现", money, 1);
            row(bill, "bankName", "提现银行", card.getString("bankName") + "(尾号" + no.substring(no.length() - 4) + ")");
            row(bill, "free", "提现金额", money(money));
            row(bill, "state", "状态", "1");
            row(bill, "addTime", "申请时间", bill.getString("addTime"));
            row(bill, "finishTime", "到账时间", "0");
            return null;
        });
        server.on("user/lucreChangeMoney", r -> {
            long main = r.user().getLongValue("id");
            double lucre = amount(r.need("lucre"));
            if (lucre > income(store, main)) throw new Fail(418, "收益不足");
            double fee = round(lucre * setting(store, "incomeOutRate") / 100);
            JSONObject bill = newBill(store, main, 3, "收益转余额", round(lucre - fee), 2);
            bill.put("lucre", lucre);
            row(bill, "lucre", "转出收益", money(lucre));
            row(bill, "fee", "服务费", money(fee));
            row(bill, "state", "状态", "2");
            row(bill, "addTime", "转出时间", bill.getString("addTime"));
            row(bill, "finishTime", "到账时间", bill.getString("addTime"));
            return null;
        });
        server.on("other/getIncomeOutMoneyAward", r -> {
            r.user();
            return plain(setting(store, "incomeOutRate"));
        });
    }

    private static void payPassword(ApiServer server, Store store) {
        server.on("user/checkPayPwd", r -> {
            checkPayPwd(r.user(), r.get("payPwd"));
            return null;
        });
        server.on("user/revisePayPwd", r -> {
            JSONObject user = r.user();
            checkPayPwd(user, r.get("payPwd"));
            user.put("payPwd", sixDigits(r.get("newPayPwd")));
            return null;
        });
        server.on("user/resettingPayPwd", r -> {
            JSONObject user = r.user();
            if (mine(store, "userBanks", user.getLongValue("id")).isEmpty()) throw new Fail(418, "请先添加银行卡");
            user.put("payPwd", sixDigits(r.get("payPwd")));
            return null;
        });
    }

    private static void income(ApiServer server, Store store) {
        server.on("user/queryUserGoldStream", r -> {
            long main = r.user().getLongValue("id");
            boolean valid = !"2".equals(r.get("state"));
            return ApiServer.page(where(mine(store, "gold", main), g -> valid(g) == valid), r);
        });
        server.on("user/queryUserLucreStream", r -> ApiServer.page(stateOf(store, "lucre", r), r));
        server.on("user/queryUserLucreStreamSumMoney", r -> sum(stateOf(store, "lucre", r)));
        server.on("user/queryTerraceAwardBalance", r -> ApiServer.page(stateOf(store, "terraceAwards", r), r));
        server.on("user/queryTerraceAwardBalanceSumMoney", r -> {
            JSONObject sum = new JSONObject(true);
            sum.put("money", sum(stateOf(store, "terraceAwards", r)));
            return sum;
        });
    }

    private static void checkPayPwd(JSONObject user, String payPwd) throws Fail {
        String set = user.getString("payPwd");
        if (set == null) throw new Fail(418, "未设置支付密码");
        if (!set.equals(payPwd)) throw new Fail(418, "支付密码错误");
    }

    private static String sixDigits(String pwd) throws Fail {
        if (pwd == null || !pwd.matches("\\d{6}")) throw new Fail(418, "支付密码须为6位数字");
        return pwd;
    }

    /** The balance: bills of styles 2-4 add, the others take away. */
    private static double balance(Store store, long main) {
        double sum = 0;
        for (JSONObject b : mine(store, "bills", main)) {
            int style = b.getIntValue("style");
            sum += (style >= 2 && style <= 4 ? 1 : -1) * b.getDoubleValue("free");
        }
        return round(sum);
    }

    /** Paid income that can still be turned into balance. */
    private static double income(Store store, long main) {
        double sum = sum(where(mine(store, "lucre", main), l -> l.getIntValue("state") == 2))
                + sum(where(mine(store, "terraceAwards", main), a -> a.getIntValue("state") == 1));
        for (JSONObject b : mine(store, "bills", main)) sum -= b.getDoubleValue("lucre");
        return round(sum);
    }

    static double gold(Store store, long main) {
        double sum = 0;
        for (JSONObject g : where(mine(store, "gold", main), WalletApi::valid)) {
            sum += (g.getIntValue("type") == 1 ? 1 : -1) * g.getDoubleValue("gold");
        }
        return Math.max(0, sum);
    }

    private static boolean valid(JSONObject gold) {
        long expire = gold.getLongValue("expireTime");
        return expire == 0 || expire > now();
    }

    private static List<JSONObject> stateOf(Store store, String table, Req r) throws Fail {
        long main = r.user().getLongValue("id");
        String state = r.need("state");
        return where(mine(store, table, main), x -> state.equals(x.getString("state")));
    }

    private static double sum(List<JSONObject> rows) {
        double sum = 0;
        for (JSONObject x : rows) sum += x.getDoubleValue("money");
        return round(sum);
    }

    private static JSONObject bill(Store store, Req r) throws Fail {
        long main = r.user().getLongValue("id");
        String id = r.need("userBillId");
        JSONObject bill = find(mine(store, "bills", main), b -> id.equals(b.getString("userBillId")) && !b.getBooleanValue("removed"));
        if (bill == null) throw new Fail(418, "账单不存在");
        return bill;
    }

    private static JSONObject newBill(Store store, long main, int style, String name, double free, int state) {
        JSONObject bill = new JSONObject(true);
        bill.put("userMainId", main);
        bill.put("userBillId", store.newId());
        bill.put("name", name);
        bill.put("style", style);
        bill.put("free", free);
        bill.put("state", state);
        bill.put("addTime", now());
        bill.put("rows", new JSONArray());
        store.table("bills").add(bill);
        return bill;
    }

    private static void row(JSONObject bill, String column, String key, String value) {
        JSONObject row = new JSONObject(true);
        row.put("column", column);
        row.put("key", key);
        row.put("value", value);
        bill.getJSONArray("rows").add(row);
    }

    /** An amount of money as sent: positive, at most two decimals. */
    private static double amount(String text) throws Fail {
        try {
            BigDecimal v = new BigDecimal(text.trim());
            if (v.signum() > 0 && v.scale() <= 2) return v.doubleValue();
        } catch (NumberFormatException ignored) {
        }
        throw new Fail(418, "金额格式错误");
    }

    private static double setting(Store store, String name) {
        List<JSONObject> settings = store.table("walletSettings");
        return settings.isEmpty() ? 0 : settings.get(0).getDoubleValue(name);
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String plain(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A user's rows of a table, newest first. */
    private static List<JSONObject> mine(Store store, String table, long main) {
        List<JSONObject> list = where(store.table(table), x -> x.getLongValue("userMainId") == main);
        list.sort(Comparator.comparingLong(x -> -x.getLongValue("addTime")));
        return list;
    }
}
