/*
 * Lists the user's teams through the NIM UIKit contact adapter, and a tap on a team opens its chat
 * session. init reads the item type from the launch intent and builds the adapter from a provider
 * for that type and a one-group strategy. A blocking team count then sets the empty or content
 * state before the first load. After that, a team-change observer is registered. It reloads the
 * list whenever a team changes or is removed, and onDestroy unregisters it.
 */
package com.seldanix.finger.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.nim.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

/**
 * 自定义群聊列表界面
 */
public class TeamListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String EXTRA_DATA_ITEM_TYPES = "EXTRA_DATA_ITEM_TYPES";

    /**
     * The item type given here decides which teams the provider loads and which TeamTypeEnum the
     * team count uses in init.
     */
    public static final void start(Context context, int itemType) {
        Intent intent = new Intent();
        intent.setClass(context, TeamListActivity.class);
        intent.putExtra(EXTRA_DATA_ITEM_TYPES, itemType);
        context.startActivity(intent);
    }

    // 数据
    private ContactDataAdapter adapter;
    private StateView mStateView;
    private ListView lvContacts;

    private int itemType;

    @Override
    protected void init() {
        // When the intent has no extra, itemType falls back to 131074. That is the value init maps
        // to TeamTypeEnum.Advanced; any other value counts Normal teams.
        initTitleBar("我的群聊", true);
        // 131074: 高级群列表类型
        itemType = getIntent().getIntExtra(EXTRA_DATA_ITEM_TYPES,
                131074);

        mStateView = (StateView) findView(R.id.state_view);
        lvContacts = (ListView) findView(R.id.group_list);
        // GroupStrategy puts every contact row under one "?" group, so the list has no
        // alphabetical sections.
        GroupStrategy strategy = new GroupStrategy();
        // 数据源
        ContactDataProvider provider = new ContactDataProvider(itemType);

        adapter = new ContactDataAdapter(this, strategy, provider) {

            @Override
            protected void onPreReady() {

            }

            @Override
            protected void onPostLoad(boolean isSuccess, String vague, boolean firstLoad) {
            }

            @Override
            protected List<AbsContactItem> onNonDataItems() {
                // No fixed non-data rows are supplied, so the list holds only what the provider
                // loads.
                return null;
            }
        };
        // Type -1 rows render as labels and type 2 rows as contacts. onItemClick and
        // GroupStrategy.belongs both rely on type 2 meaning a team row.
        adapter.addViewHolder(-1, LabelHolder.class);
        adapter.addViewHolder(2, ContactHolder.class);
        lvContacts.setAdapter(adapter);
        lvContacts.setOnItemClickListener(this);

        lvContacts.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // This is a synchronous SDK query. The count only switches the StateView. For example,
        // with itemType 131074, zero teams shows the empty message and three teams shows content.
        // With any other type, zero teams leaves the state as it was.
        int count = NIMClient.getService(TeamService.class).queryTeamCountByTypeBlock(itemType == 131074 ? TeamTypeEnum.Advanced : TeamTypeEnum.Normal);
        if (count == 0) {
            if (itemType == 131074) {
                mStateView.setState(StateView.STATE_EMPTY);
                mStateView.setMessage("您还没有群");
            }
        } else {
            mStateView.setState(StateView.STATE_CONTENT);
        }
        // The load runs whatever the count, so the adapter is filled even while the empty state is
        // shown.
        adapter.load(true);
        registerTeamUpdateObserver(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team_list;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing false undoes the registration made at the end of init. Without it, the observer
        // would keep reloading this activity's adapter after it is destroyed.
        registerTeamUpdateObserver(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Label rows are ignored. Only type 2 rows are cast to ContactItem, and their contact id
        // is used as the team id for the session.
        AbsContactItem item = (AbsContactItem) adapter.getItem(position);
        if (item.getItemType() == 2) {
            SessionHelper.startTeamSession(TeamListActivity.this, ((ContactItem) item).getContact().getContactId());
        }
    }

    // 群资料变动通知和移除群的通知（包括自己退群和群解散）
    TeamDataChangedObserver teamDataChangedObserver = new TeamDataChangedObserver() {

        @Override
        public void onUpdateTeams(List<Team> teams) {
            // Any update to any team reloads the whole list rather than patching single rows.
            adapter.load(true);
        }

        @Override
        public void onRemoveTeam(Team team) {
            adapter.load(true);
        }
    };

    private void registerTeamUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, register);
    }

    private static class GroupStrategy extends ContactGroupStrategy {

        GroupStrategy() {
            // This registers the only group, "?", which belongs returns for every team row.
            add("?", 0, "");
        }

        @Override
        public String belongs(AbsContactItem item) {
            // Rows that are not type 2 get null instead of a group name.
            if (item.getItemType() != 2) {
                return null;
            }

            return "?";
        }
    }
}
