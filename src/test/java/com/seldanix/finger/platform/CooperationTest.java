/*
 * Checks the platform cooperation menu's rows and the screens the first three rows open. It then
 * walks the business meeting form through its checks in order (name, phone, a valid phone, topic,
 * investment, content) until a complete request is stored and the screen closes. The submit helper
 * taps the button and asserts the toast, naming the expected text if the toast does not appear.
 */
package com.seldanix.finger.platform;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.order.Screens.follow;
import static com.seldanix.finger.order.Screens.list;
import static com.seldanix.finger.order.Screens.row;
import static com.seldanix.finger.order.Screens.shown;
import static com.seldanix.finger.order.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.agent.RegionalAgentDescActivity;
import com.seldanix.finger.activity.platform.BusinessMeetActivity;
import com.seldanix.finger.activity.platform.PlatformCoopActivity;
import com.seldanix.finger.activity.platform.ShopInInfoActivity;
import com.seldanix.finger.order.Screens;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The platform cooperation menu, and a business meeting request that the server stores. */
@RunWith(AppRunner.class)
public class CooperationTest {

    @Test
    public void theMenuOpensShopSignUpAgentsAndBusinessTalks() {
        PlatformCoopActivity coop = Screens.open(PlatformCoopActivity.class, null);
        // The menu is a list of four rows in the screen's own view tree.
        RecyclerView menu = list(coop.getWindow().getDecorView(), 4);
        assertEquals("店铺入驻|区域代理|商务洽谈|联系我们|", shown(menu));
        row(menu, 0).performClick();
        started(coop, ShopInInfoActivity.class);
        row(menu, 1).performClick();
        started(coop, RegionalAgentDescActivity.class);
        row(menu, 2).performClick();
        started(coop, BusinessMeetActivity.class);
    }

    @Test
    public void aMeetingRequestIsCheckedThenStored() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        PlatformCoopActivity coop = Screens.open(PlatformCoopActivity.class, null);
        row(list(coop.getWindow().getDecorView(), 4), 2).performClick();
        BusinessMeetActivity meet = follow(coop, BusinessMeetActivity.class);
        submit(meet, "请输入姓名");
        ((EditText) meet.findViewById(R.id.et_user_name)).setText("王经理");
        submit(meet, "请输入联系人电话");
        ((EditText) meet.findViewById(R.id.et_user_mobile)).setText("1234");
        // Four digits fail the phone-format check.
        submit(meet, "请输入正确的联系方式");
        ((EditText) meet.findViewById(R.id.et_user_mobile)).setText("13912345678");
        submit(meet, "请输入洽谈的主题");
        ((EditText) meet.findViewById(R.id.et_topic)).setText("门店联营");
        submit(meet, "请选择投入的资金");
        // The investment is picked from a dialog instead of typed.
        meet.findViewById(R.id.tv_investment).performClick();
        Platform.pick(Screens.dialog(), "30万-50万（不含）");
        assertEquals("30万-50万（不含）", Screens.text(meet, R.id.tv_investment));
        submit(meet, "请输入洽谈内容");
        ((EditText) meet.findViewById(R.id.et_content)).setText("想在长沙开三家联营店");
        submit(meet, "提交成功,请耐心等待...");
        // Finishing is waited for instead of checked at once, because it can come after the toast.
        assertTrue(waitFor(meet::isFinishing));

        // The stored row is found by the logged-in user's id, which ties it to this request.
        long id = me.record().getLongValue("id");
        JSONObject stored = store().table("cooperations").stream()
                .filter(c -> c.getLongValue("userInfoId") == id).findFirst().get();
        assertEquals("王经理|13912345678|门店联营|30万-50万（不含）|想在长沙开三家联营店", stored.getString("name") + "|"
                + stored.getString("phone") + "|" + stored.getString("title") + "|" + stored.getString("money") + "|"
                + stored.getString("msg"));
    }

    private static void submit(BusinessMeetActivity meet, String toast) {
        meet.findViewById(R.id.btn_submit).performClick();
        assertTrue(toast, Screens.toast(toast));
    }
}
