/*
 * Builds single rows of the system-message list the way the adapter would inside a ListView and
 * checks what each row shows and which listener method its controls reach. Messages come from real
 * friend requests made through Im, so rows see what the IM layer delivers. The listener records
 * each call as a short text in calls, letting one assertion check both which callbacks fired and
 * their order. A row's holder is kept as its tag, so an answered request can be refreshed in
 * place.
 */
package com.seldanix.finger.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.nim.session.adapter.SystemMessageAdapter;
import com.seldanix.finger.nim.session.viewholder.SystemMessageViewHolder;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** How a row of the system-message list shows a message and what its buttons answer. */
@RunWith(AppRunner.class)
public class SystemMessageRowTest {

    /**
     * Fresh per test; each entry is a callback name followed by the sender's account.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<SystemMessage> items = new ArrayList<>();

    private View row(SystemMessage message) {
        Context context = RuntimeEnvironment.getApplication();
        // Refilled on each call so the adapter always sees exactly one message, at position 0.
        items.clear();
        items.add(message);
        // The delegate gives one view type, always a SystemMessageViewHolder, and marks positions
        // as not enabled.
        SystemMessageAdapter adapter = new SystemMessageAdapter(context, items, new TAdapterDelegate() {
            @Override
            public int getViewTypeCount() {
                return 1;
            }

            @Override
            public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
                return SystemMessageViewHolder.class;
            }

            @Override
            public boolean enabled(int position) {
                return false;
            }
        }, new SystemMessageViewHolder.SystemMessageListener() {
            @Override
            public void onAgree(SystemMessage m) {
                calls.add("agree " + m.getFromAccount());
            }

            @Override
            public void onReject(SystemMessage m) {
                calls.add("reject " + m.getFromAccount());
            }

            @Override
            public void onLongPressed(SystemMessage m) {
                calls.add("long " + m.getFromAccount());
            }

            @Override
            public void onAvatarClick(SystemMessage m) {
                calls.add("avatar " + m.getFromAccount());
            }
        });
        // No convert view is passed, so a new row and holder are made; the ListView serves as the
        // parent for inflating.
        return adapter.getView(0, null, new ListView(context));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aPendingFriendRequestOffersAgreeAndRejectToTheScreen() {
        String from = Im.newAccount();
        // A request between two fresh accounts; friendRequest leaves the receiver logged in.
        SystemMessage request = Im.friendRequest(from, Im.newAccount(), "我是小王");
        View row = row(request);
        // A pending request shows the agree and reject buttons and hides the result text.
        assertEquals(View.VISIBLE, row.findViewById(R.id.operator_layout).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.operator_result).getVisibility());
        assertEquals("我是小王", text(row, R.id.content_text));
        assertEquals(from, text(row, R.id.from_account_text));

        row.findViewById(R.id.agree).performClick();
        row.findViewById(R.id.reject).performClick();
        row.findViewById(R.id.from_account_head_image).performClick();
        row.performLongClick();
        // Four controls, four callbacks, in click order: agree, reject, avatar, long press.
        assertEquals("[agree " + from + ", reject " + from + ", avatar " + from + ", long " + from + "]", calls.toString());
    }

    @Test
    public void anAnsweredRequestShowsItsAnswerInPlaceOfTheButtons() {
        // With empty words the row shows a fixed request text instead.
        SystemMessage request = Im.friendRequest(Im.newAccount(), Im.newAccount(), "");
        View row = row(request);
        assertEquals("请求添加你为好友", text(row, R.id.content_text));

        request.setStatus(SystemMessageStatus.passed);
        SystemMessageViewHolder holder = (SystemMessageViewHolder) row.getTag();
        // The status is changed and the same holder refreshed, as the list would redraw a row
        // without rebuilding it.
        holder.refreshDirectly(request);
        assertEquals(View.GONE, row.findViewById(R.id.operator_layout).getVisibility());
        assertEquals("已同意", text(row, R.id.operator_result));
    }

    @Test
    public void theRequestersAnswerNoticeOnlyInforms() {
        String requester = Im.newAccount();
        String friend = Im.newAccount();
        SystemMessage request = Im.friendRequest(requester, friend, "hi");
        // The receiver, still logged in, accepts the request; the requester then logs in and finds
        // the answer as its newest system message.
        NIMClient.getService(FriendService.class).ackAddFriendRequest(request.getFromAccount(), true);
        Im.idle();
        Im.login(requester);
        SystemMessage answer = NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(0, 1).get(0);
        // The answer notice has no decision of its own, so its status stays at init.
        assertSame(SystemMessageStatus.init, answer.getStatus());

        View row = row(answer);
        assertEquals("通过了你的好友请求", text(row, R.id.content_text));
        assertEquals(View.GONE, row.findViewById(R.id.operator_layout).getVisibility());
        // A notice of acceptance shows its text but neither buttons nor a result.
        assertEquals(View.GONE, row.findViewById(R.id.operator_result).getVisibility());
    }
}
