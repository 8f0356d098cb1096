// Stands in for the IM UI kit's P2P and team chat screens: a session's messages from the IM SDK, a text box that sends through it,
// a long-press menu (forward, favourite) and, for a team, the way to its info page.
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.session.helper.MessageFavoriteUtils;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamInfoActivity;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a chat for one session, given its id and type in the intent, titled with the team name
 * (falling back to the id) or the friend name. It loads the session's stored messages from the SDK
 * on create, again whenever a received batch holds a message of this session, and after each send
 * completes, replacing the whole list each time. While resumed it marks the session as the one
 * being chatted in and clears that on pause. The receive observer is registered on create and
 * removed on destroy. Long-pressing a row offers forwarding for text or image messages, plus the
 * favourite item.
 */
public class MessageActivity extends UI {
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_TYPE = "type";

    private String sessionId;
    private SessionTypeEnum sessionType;
    private final List<IMMessage> messages = new ArrayList<>();
    private BaseAdapter adapter;
    private EditText input;

    private final Observer<List<IMMessage>> incomingObserver = list -> {
        for (IMMessage m : list) {
            if (m.getSessionId().equals(sessionId) && m.getSessionType() == sessionType) {
                reload();
                return;
            }
        }
    };

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, sessionId);
        intent.putExtra(EXTRA_TYPE, sessionType);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE);
        TextView title = findView(R.id.nim_message_title);
        if (sessionType == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(sessionId);
            title.setText(team == null || team.getName() == null ? sessionId : team.getName());
        } else {
            title.setText(ContactDataProvider.friendName(sessionId));
        }
        findView(R.id.nim_message_back).setOnClickListener(v -> finish());
        input = findView(R.id.nim_message_input);
        findView(R.id.nim_message_send).setOnClickListener(v -> send());
        adapter = new MessageAdapter();
        ListView list = findView(R.id.nim_message_list);
        list.setAdapter(adapter);
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            showMenu(messages.get(position));
            return true;
        });
        View teamInfo = findView(R.id.nim_message_team_info);
        teamInfo.setVisibility(sessionType == SessionTypeEnum.Team ? View.VISIBLE : View.GONE);
        teamInfo.setOnClickListener(v -> AdvancedTeamInfoActivity.start(this, sessionId));
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    protected void onPause() {
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        super.onDestroy();
    }

    private void reload() {
        messages.clear();
        messages.addAll(NIMClient.getService(MsgService.class).queryMessageListBlock(sessionId, sessionType));
        adapter.notifyDataSetChanged();
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        input.setText("");
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        // A send whose code is not 200 shows a toast with that code; either way the list is
        // reloaded from the SDK so the message's state shows.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code != 200) {
                    ToastHelper.showToast(MessageActivity.this, getString(R.string.nim_send_failed, code));
                }
                reload();
            }
        });
    }

    /** Forwarding (text or image, to receivers chosen in ChooseSendActivity) and the favourite item. */
    private void showMenu(IMMessage m) {
        CustomAlertDialog menu = new CustomAlertDialog(this);
        boolean isImage = m.getAttachment() instanceof ImageAttachment;
        if (m.getMsgType() == MsgTypeEnum.text || isImage) {
            menu.addItem("转发", () -> startActivity(new Intent(this, ChooseSendActivity.class)
                    .putExtra(isImage ? ChooseSendActivity.EXTRAS_PATH : ChooseSendActivity.EXTRAS_TEXT,
                            isImage ? ((ImageAttachment) m.getAttachment()).getPath() : m.getContent())));
        }
        MessageFavoriteUtils.longClickItemFavorite(new Container(this, sessionId, sessionType, null, false), m, menu);
        menu.show();
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.nim_message_item, parent, false);
            IMMessage m = messages.get(position);
            ((LinearLayout) v).setGravity(m.getDirect() == MsgDirectionEnum.Out ? Gravity.END : Gravity.START);
            String from = m.getDirect() == MsgDirectionEnum.Out ? "" : ContactDataProvider.friendName(m.getFromAccount()) + "  ";
            ((TextView) v.findViewById(R.id.nim_message_from)).setText(from + TimeUtil.getTimeShowString(m.getTime(), false));
            TextView content = v.findViewById(R.id.nim_message_content);
            ImageView image = v.findViewById(R.id.nim_message_image);
            boolean isImage = m.getMsgType() == MsgTypeEnum.image && m.getAttachment() instanceof ImageAttachment;
            content.setVisibility(isImage ? View.GONE : View.VISIBLE);
            image.setVisibility(isImage ? View.VISIBLE : View.GONE);
            if (isImage) {
                Glide.with(image).load(((ImageAttachment) m.getAttachment()).getPath()).into(image);
            } else {
                content.setText(m.getMsgType() == MsgTypeEnum.text ? m.getContent() : "[" + m.getMsgType() + "]");
            }
            return v;
        }
    }
}
