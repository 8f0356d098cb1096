/*
 * Walks one account through the whole store sign-up: the guide, the open-shop screen, then the
 * store form, whose submit is tried after each step so every refusal toast is checked in the
 * form's own order. Screens started for a result are built with next, which records their request
 * in ASKED; passResult later hands their result back to the form under that request. The papers
 * step goes through upload, which feeds a picture to the screen's picker request. At the end the
 * stored join record is read back and each field is compared with what was entered, picked and
 * uploaded.
 */
package com.seldanix.finger.platform;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.order.Screens.follow;
import static com.seldanix.finger.order.Screens.list;
import static com.seldanix.finger.order.Screens.row;
import static com.seldanix.finger.order.Screens.shown;
import static com.seldanix.finger.order.Screens.started;
import static com.seldanix.finger.order.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.platform.AddStoreActivity;
import com.seldanix.finger.activity.platform.CateListActivity;
import com.seldanix.finger.activity.platform.CertificationActivity;
import com.seldanix.finger.activity.platform.MerchantRegisterActivity;
import com.seldanix.finger.activity.platform.OpenShopActivity;
import com.seldanix.finger.activity.platform.ShopInInfoActivity;
import com.seldanix.finger.order.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * From the sign-up guide to the store form: a category from the server, the area, the
 * phone checked by SMS code, the papers uploaded, then the application stored; each missing part refused.
 */
@RunWith(AppRunner.class)
public class OpenShopTest {

    /**
     * Maps each screen built by next to the intent that started it, so passResult can return the
     * result under the caller's original request; without the entry the caller would not match the
     * result to its request.
     */
    private static final Map<Activity, Intent> ASKED = new HashMap<>();

    /** The screen the caller started for a result, set up from that request. */
    private static <T extends Activity> T next(Activity caller, Class<T> cls) {
        // started asserts the caller launched that class and gives its intent, so the new screen
        // sees the same extras the caller sent.
        Intent asked = started(caller, cls);
        T screen = Robolectric.buildActivity(cls, asked).setup().get();
        ASKED.put(screen, asked);
        return screen;
    }

    private static void passResult(Activity caller, Activity finished) {
        // The result is only read once the screen has finished, because its result code and intent
        // are set before it finishes.
        assertTrue(waitFor(finished::isFinishing));
        shadowOf(caller).receiveResult(ASKED.get(finished), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * Each call asserts that the named toast appeared, so a submit that passes a check it should
     * refuse fails here with the expected text as the message.
     */
    private static void submit(AddStoreActivity form, String toast) {
        form.submit(null);
        assertTrue(toast, Screens.toast(toast));
    }

    /** The picker hands back a small picture; the screen uploads it (its loading dialog comes and goes). */
    private static void upload(Activity screen, View tapped) throws Exception {
        // The dialog showing before the tap is kept so the wait below can tell the upload's own
        // loading dialog from an older one.
        Dialog before = ShadowDialog.getLatestDialog();
        tapped.performClick();
        // This takes the picker request out of the screen's queue, so the result goes back under
        // that request.
        Intent asked = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(Screens.picture("paper.png")))));
        // Passes only once a newer dialog has appeared and closed again; if the upload never shows
        // its loading dialog the wait times out and the assertion fails.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void aStoreIsSignedUpWithCategoryAreaCheckedPhoneAndPapers() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        ShopInInfoActivity guide = Screens.open(ShopInInfoActivity.class, null);
        guide.ready(null);
        OpenShopActivity open = follow(guide, OpenShopActivity.class);
        open.gotoShop(null);
        AddStoreActivity form = follow(open, AddStoreActivity.class);
        // On this path the manager name row is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.manager_name_layout).getVisibility());
        // The address is filled in by the form itself, later; it is kept to compare with the
        // stored record at the end.
        assertTrue(waitFor(() -> !text(form, R.id.et_address).isEmpty()));
        String address = text(form, R.id.et_address);

        submit(form, "请填写店铺名称");
        ((EditText) form.findViewById(R.id.tv_store_name)).setText("湘味小馆");
        // Before a category is chosen, the papers button is refused too, because the papers to
        // upload depend on the category.
        submit(form, "请选经营品类");
        form.findViewById(R.id.tv_certify).performClick();
        assertTrue(Screens.toast("请先选择经营品类"));

        form.getCategory(null);
        CateListActivity cates = next(form, CateListActivity.class);
        assertEquals("美食|汽车|休闲娱乐|", shown(list(cates.getWindow().getDecorView(), 3)));
        RecyclerView children = cates.findViewById(R.id.rv_child);
        // The child list loads after the screen opens; choosing before both rows are there would
        // tap rows that don't exist.
        assertTrue(waitFor(() -> children.getAdapter().getItemCount() == 2));
        cates.chooseOver(null);
        assertTrue(Screens.toast("请选择品类"));
        row(children, 0).performClick();
        row(children, 1).performClick();
        // With nothing ticked the finish button only toasts; ticking both children makes the label
        // join them after the parent, as in "美食-火锅、饮品".
        cates.chooseOver(null);
        passResult(form, cates);
        assertEquals("美食-火锅、饮品", text(form, R.id.tv_catogry));

        submit(form, "请选所在区域");
        form.findViewById(R.id.tv_area).performClick();
        // Each pick closes one list and opens the next level, so province, city and district must
        // be picked in this order.
        Platform.pick(Screens.dialog(), "湖南省");
        Platform.pick(Screens.dialog(), "长沙市");
        Platform.pick(Screens.dialog(), "芙蓉区");
        assertEquals("湖南省 长沙市 芙蓉区", text(form, R.id.tv_area));

        submit(form, "请填写注册人姓名");
        ((EditText) form.findViewById(R.id.et_user_name)).setText("李湘");
        submit(form, "请填写注册人身份证信息");
        ((EditText) form.findViewById(R.id.et_user_idcard)).setText("430102199003071235");
        // The two ID numbers differ only in the last character; the form checks the number itself,
        // not just that one was entered.
        submit(form, "请填写正确的身份证信息");
        ((EditText) form.findViewById(R.id.et_user_idcard)).setText("430102199003071234");
        submit(form, "请验证手机号码");

        // Tapping the phone field doesn't edit it; it opens the verification screen for a result.
        form.findViewById(R.id.et_user_mobile).performClick();
        MerchantRegisterActivity phone = next(form, MerchantRegisterActivity.class);
        phone.findViewById(R.id.tv_code).performClick();
        assertTrue(Screens.toast("请填写手机号码"));
        ((EditText) phone.findViewById(R.id.et_mobile)).setText(me.phone);
        phone.findViewById(R.id.tv_code).performClick();
        assertTrue(Screens.toast("验证码发送成功！"));
        ((EditText) phone.findViewById(R.id.et_code)).setText("000000".equals(store().smsCode(me.phone)) ? "111111" : "000000");
        phone.findViewById(R.id.btn_done).performClick();
        assertTrue(Screens.toast("验证码错误"));
        ((EditText) phone.findViewById(R.id.et_code)).setText(store().smsCode(me.phone));
        phone.findViewById(R.id.btn_done).performClick();
        passResult(form, phone);
        assertEquals(me.phone, text(form, R.id.et_user_mobile));

        submit(form, "请上传资质证明");
        form.findViewById(R.id.tv_certify).performClick();
        CertificationActivity papers = next(form, CertificationActivity.class);
        // Besides the license and the two ID sides, the category asks for two optional papers,
        // shown in this list.
        RecyclerView others = list(papers.getWindow().getDecorView(), 2);
        assertEquals("食品经营许可证|健康证|", shown(others));
        papers.findViewById(R.id.btn_upload).performClick();
        assertTrue(Screens.toast("请上传营业执照"));
        upload(papers, papers.findViewById(R.id.license_layout));
        papers.findViewById(R.id.btn_upload).performClick();
        assertTrue(Screens.toast("请上传身份证头像面"));
        upload(papers, papers.findViewById(R.id.positive_add));
        upload(papers, papers.findViewById(R.id.negative_add));
        // Only the second optional paper is uploaded, so the record below must hold exactly one
        // paper.
        upload(papers, row(others, 1));
        papers.findViewById(R.id.btn_upload).performClick();
        passResult(form, papers);

        submit(form, "请同意协议信息");
        ((CheckBox) form.findViewById(R.id.cb_protocol)).setChecked(true);
        submit(form, "提交成功！");
        assertTrue(waitFor(form::isFinishing));

        // get() throws if no join record has this phone, which fails the test.
        JSONObject join = store().table("mchJoins").stream().filter(j -> me.phone.equals(j.getString("tel"))).findFirst().get();
        // The fields are compared as one joined string, so a failure shows all of them at once;
        // "11,12" lists both ticked children.
        assertEquals("湘味小馆|李湘|1|11,12|430000|430100|430102|" + address, join.getString("shopName") + "|"
                + join.getString("username") + "|" + join.getString("cpid") + "|" + join.getString("cid") + "|"
                + join.getString("pcode") + "|" + join.getString("ccode") + "|" + join.getString("dcode") + "|"
                + join.getString("address"));
        // The license and ID pictures are stored apart from the optional papers; permit must not
        // be empty.
        assertFalse(join.getString("permit").isEmpty());
        JSONArray paper = JSON.parseArray(join.getString("paper"));
        assertEquals(1, paper.size());
        assertEquals(1102, paper.getJSONObject(0).getIntValue("categoryPaperId"));
        // The uploaded file is served from the local test server, so its path starts with the
        // loopback address.
        assertTrue(paper.getJSONObject(0).getString("paperPath").startsWith("http://127.0.0.1"));
    }
}
