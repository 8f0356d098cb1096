/*
 * Opens the detail screen of a dynamic posted by another user and drives its like button, comment
 * box and tap-a-name reply. After each step it checks the tab titles, the comment and liker lists
 * shown by fragments, and the server's stored likes and messages. The helpers find a page's list
 * by fragment class, read a tab title, and collect the message types sent to one user.
 */
package com.seldanix.finger.dynamic;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.dynamic.UserDynamicDetailActivity;
import com.seldanix.finger.databinding.ActivityUserDynamicDetailBinding;
import com.seldanix.finger.fragment.dynamic.DynamicCommentFragment;
import com.seldanix.finger.fragment.dynamic.DynamicLikeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** A dynamic's detail — like and unlike, comment, reply to a comment, who liked it. */
@RunWith(AppRunner.class)
public class DetailTest {

    /**
     * Searches the attached fragments by class rather than by position, so the pager's order does
     * not matter. It fails the test when no such fragment is attached.
     */
    private static RecyclerView list(UserDynamicDetailActivity detail, Class<? extends Fragment> page) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    private static String tab(ActivityUserDynamicDetailBinding b, int i) {
        return b.tabLayout.getTitleView(i).getText().toString();
    }

    private static List<Integer> messageTypes(TestUsers to) throws Exception {
        List<Integer> types = new ArrayList<>();
        for (JSONObject m : store().table("trendsMsgs")) {
            // Prepending reverses the table's order: rows stored as reply, comment, like come out
            // as [1, 2, 3].
            if (m.getLongValue("receiverId") == Dyn.id(to)) types.add(0, m.getIntValue("type"));
        }
        return types;
    }

    @Test
    public void likeCommentAndReplyUpdateTheCounts() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        TestUsers author = TestUsers.register();
        long trend = Dyn.post(author, "今天的晚霞");
        // The author's own comment gives the list one row before the screen opens. It adds no
        // message for the author, since only three are expected below.
        author.call("trends/addTrendsComment", "trendsId=" + trend + "&msg=" + URLEncoder.encode("沙发", "UTF-8"));
        String myName = me.record().getString("nickname");
        String authorName = author.record().getString("nickname");

        UserDynamicDetailActivity detail = Dyn.open(UserDynamicDetailActivity.class, Dyn.detail(trend, false));
        ActivityUserDynamicDetailBinding b = detail.mViewBinding;
        assertTrue(waitFor(() -> "今天的晚霞".equals(b.tvContent.getText().toString())));
        RecyclerView comments = list(detail, DynamicCommentFragment.class);
        assertTrue(waitFor(() -> Dyn.shown(comments).startsWith(authorName + "|沙发|")));
        // The comment tab carries its count; the like tab shows only its label while no one has
        // liked.
        assertEquals("评论 1", tab(b, 0));
        assertEquals("点赞", tab(b, 1));

        b.ivLike.performClick();
        assertTrue(waitFor(() -> "点赞 1".equals(tab(b, 1))));
        RecyclerView likers = list(detail, DynamicLikeFragment.class);
        assertTrue(waitFor(() -> Dyn.shown(likers).startsWith(myName + "|")));
        b.ivLike.performClick();
        assertTrue(waitFor(() -> "点赞".equals(tab(b, 1))));
        // Unliking deletes the stored like, not only the count shown on the tab.
        assertTrue(store().table("trendsGoods").stream().noneMatch(g -> g.getLongValue("trendsId") == trend));
        b.ivLike.performClick();
        assertTrue(waitFor(() -> "点赞 1".equals(tab(b, 1))));

        // Sending with an empty box only toasts, and the comment count stays at 1.
        b.tvSend.performClick();
        assertTrue(Dyn.toast("请输入评论内容"));
        b.etMsg.setText("真好看");
        b.tvSend.performClick();
        assertTrue(Dyn.toast("评论成功！"));
        assertEquals("评论 2", tab(b, 0));
        assertTrue(waitFor(() -> Dyn.shown(comments).startsWith(myName + "|真好看|")));

        // Row 1 is the author's earlier comment, because the comment just sent now sits at row 0.
        // Tapping its name turns the next send into a reply.
        Dyn.row(comments, 1).findViewById(R.id.tv_name).performClick();
        assertEquals("回复" + authorName, b.etMsg.getHint().toString());
        b.etMsg.setText("谢谢分享");
        b.tvSend.performClick();
        assertTrue(waitFor(() -> Dyn.shown(comments).contains(myName + "|回复|" + authorName + "：|谢谢分享|")));
        // After the reply is sent, the box's hint returns to the plain comment prompt.
        assertEquals("写评论", b.etMsg.getHint().toString());

        List<Integer> types = messageTypes(author);
        assertEquals("like (the first taken back), comment, reply", "[1, 2, 3]", types.toString());
    }

    @Test
    public void anUnknownDynamicShowsTheFailure() throws Exception {
        TestUsers.register().logIn();
        // No dynamic is posted in this test, so loading id 1 fails.
        UserDynamicDetailActivity detail = Dyn.open(UserDynamicDetailActivity.class, Dyn.detail(1, false));
        assertTrue(waitFor(() -> "获取数据失败".equals(detail.mViewBinding.stateView.getMessage())));
    }
}
