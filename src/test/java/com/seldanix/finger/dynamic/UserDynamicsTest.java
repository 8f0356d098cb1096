package com.seldanix.finger.dynamic;

import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.dynamic.UserDynamicDetailActivity;
import com.seldanix.finger.bean.comm.StrangerBean;
import com.seldanix.finger.fragment.comm.UserAllDynamicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 5: another user's dynamics, as their page lists them; liking one, opening one. */
@RunWith(AppRunner.class)
public class UserDynamicsTest {

    @Test
    public void aUsersPageListsOnlyTheirDynamics() throws Exception {
        TestUsers.register().logIn();
        TestUsers author = TestUsers.register();
        Dyn.post(TestUsers.register(), "第三人的动态");
        long older = Dyn.post(author, "他的第一条");
        Dyn.post(author, "他的第二条");
        String name = author.record().getString("nickname");
        StrangerBean user = JSON.parseObject("{\"userInfoId\":" + Dyn.id(author) + "}", StrangerBean.class);

        UserAllDynamicFragment page = Dyn.host(UserAllDynamicFragment.Companion.getInstance(0, user));
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        String rows = Dyn.shown(list);
        assertTrue(rows, rows.startsWith(name + "|刚刚更新|他的第二条|0|0|\n" + name + "|刚刚更新|他的第一条|0|0|"));

        Dyn.row(list, 1).findViewById(R.id.tv_like).performClick();
        assertTrue(Dyn.toast("操作成功"));
        assertTrue(Dyn.shown(list).contains("|他的第一条|1|0|"));

        Dyn.row(list, 1).performClick();
        Intent detail = Dyn.started(page.getActivity(), UserDynamicDetailActivity.class);
        assertEquals(older, detail.getLongExtra("extras.id", 0));
    }
}
