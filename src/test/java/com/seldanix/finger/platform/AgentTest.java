/*
 * Fills in the regional agent form as a user would and checks each validation toast and what the
 * store keeps. form logs the user in, goes from the description screen to the form, and fills in
 * name and phone. regions waits for a region list to be visible with the expected number of rows,
 * and pick taps the row whose shown text is exactly the name. The first user takes a province. The
 * second user then finds that province's row in another colour and cannot pick it. That user takes
 * a city and, on a new form, a district, reaching each level by selecting its tab before picking
 * down the chain.
 */
package com.seldanix.finger.platform;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.order.Screens.follow;
import static com.seldanix.finger.order.Screens.row;
import static com.seldanix.finger.order.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.agent.AgentInfoActivity;
import com.seldanix.finger.activity.agent.RegionalAgentDescActivity;
import com.seldanix.finger.order.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * An agent application for a province, a city or a district picked from the server's
 * regions; a region that has its agent can't be picked again.
 */
@RunWith(AppRunner.class)
public class AgentTest {

    private static AgentInfoActivity form(TestUsers user) throws Exception {
        user.logIn();
        RegionalAgentDescActivity desc = Screens.open(RegionalAgentDescActivity.class, null);
        // The description screen's button handler is called directly, with no view.
        desc.agentClick(null);
        AgentInfoActivity form = follow(desc, AgentInfoActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("赵代理");
        ((EditText) form.findViewById(R.id.et_mobile)).setText(user.phone);
        return form;
    }

    /** The visible list of regions once it shows that many. */
    private static RecyclerView regions(AgentInfoActivity form, int id, int rows) {
        RecyclerView list = form.findViewById(id);
        assertTrue(waitFor(() -> list.getVisibility() == android.view.View.VISIBLE && list.getAdapter().getItemCount() == rows));
        return list;
    }

    /** Taps the region row that shows the name. */
    private static void pick(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // shown joins a row's texts, each followed by "|", so a row with one text reads
            // "name|".
            if (shown(row(list, i)).equals(name + "|")) {
                row(list, i).performClick();
                return;
            }
        }
        // The error lists the whole region list to show what was there.
        throw new AssertionError("no " + name + " in " + shown(list));
    }

    private static void submit(AgentInfoActivity form, String toast) {
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(toast, Screens.toast(toast));
    }

    @Test
    public void provinceCityAndDistrictAgentsAreAppliedForOnce() throws Exception {
        TestUsers first = TestUsers.register();
        AgentInfoActivity form = form(first);
        RecyclerView provinces = regions(form, R.id.recyclerView, 3);
        assertEquals("湖南省|北京市|广东省|", shown(provinces));
        ((EditText) form.findViewById(R.id.et_name)).setText("");
        // With the name cleared, the form checks the name before the region.
        submit(form, "请输入联系人姓名");
        ((EditText) form.findViewById(R.id.et_name)).setText("赵代理");
        submit(form, "请选择省份");
        pick(provinces, "广东省");
        submit(form, "提交数据成功!");
        // A province agent is stored with type 1 and the province's code and name.
        assertEquals("1|440000|广东省", first.rows("agents").get(0).getString("type") + "|"
                + first.rows("agents").get(0).getString("pcode") + "|" + first.rows("agents").get(0).getString("pname"));

        TestUsers second = TestUsers.register();
        form = form(second);
        provinces = regions(form, R.id.recyclerView, 3);
        // Row 2 is 广东省, which is now taken; its name is drawn in this colour, and picking it below
        // leaves the province unset.
        assertEquals(0xFF999999, ((TextView) row(provinces, 2).findViewById(R.id.tv_name)).getCurrentTextColor());
        pick(provinces, "广东省");
        submit(form, "请选择省份");

        TabLayout levels = form.findViewById(R.id.tl_agent_type);
        // Tab 1 is the city level: picking a province there opens its cities.
        levels.getTabAt(1).select();
        pick(regions(form, R.id.recyclerView, 3), "湖南省");
        RecyclerView cities = regions(form, R.id.rv_city, 2);
        assertEquals("长沙市|株洲市|", shown(cities));
        submit(form, "请选择城市");
        pick(cities, "长沙市");
        submit(form, "提交数据成功!");

        // A new form for the same user; the helper logs in again.
        form = form(second);
        levels = form.findViewById(R.id.tl_agent_type);
        levels.getTabAt(2).select();
        pick(regions(form, R.id.recyclerView, 3), "湖南省");
        pick(regions(form, R.id.rv_city, 2), "长沙市");
        RecyclerView districts = regions(form, R.id.rv_area, 2);
        submit(form, "请选择区县");
        pick(districts, "岳麓区");
        submit(form, "提交数据成功!");

        List<JSONObject> mine = second.rows("agents");
        // Only the city and district rows belong to the second user; the refused province adds
        // none.
        assertEquals(2, mine.size());
        assertEquals("2|430100|长沙市", mine.get(0).getString("type") + "|" + mine.get(0).getString("ccode") + "|"
                + mine.get(0).getString("cname"));
        // The levels are stored as type 2 with the city code and type 3 with the district code.
        assertEquals("3|430104|岳麓区", mine.get(1).getString("type") + "|" + mine.get(1).getString("dcode") + "|"
                + mine.get(1).getString("dname"));
    }
}
