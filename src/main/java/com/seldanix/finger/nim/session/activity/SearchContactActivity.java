/*
 * Contact search screen: each edit of the search box runs a query through a UIKit
 * ContactDataAdapter, and SearchGroupStrategy groups the results. The result list is hidden while
 * the text is empty. Scrolling hides the keyboard, and a press that reaches the root view itself
 * closes the screen. Tapping a contact result opens that user's home page.
 */
package com.seldanix.finger.nim.session.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.utils.StatusBarUtils;
import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.UserHomePageActivity;
import com.seldanix.finger.nim.session.viewholder.SearchContactHolder;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.string.StringUtil;

/**
 * 联系人搜索界面
 */
public class SearchContactActivity extends UI implements AdapterView.OnItemClickListener {

    private ListView lvContacts;

    private ContactDataAdapter adapter;
    private ClearEditText etSearch;

    public static final void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchContactActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_contact);
        init();
    }

    /**
     * Suppressed because the root's touch listener handles ACTION_DOWN without calling
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        ImmersionBar.with(this)
                .titleBar(findView(R.id.toolbar))
                .navigationBarColor(R.color.white)
                .keyboardEnable(true)
                .init();
        // Switches the status bar to light mode.
        StatusBarUtils.setStatusBarLightMode(this);
        lvContacts = findViewById(R.id.searchResultList);
        // Hidden until the first non-empty query.
        lvContacts.setVisibility(View.GONE);

        // create adapter
        SearchGroupStrategy groupStrategy = new SearchGroupStrategy();
        // The provider gets the same item type 1 that SearchContactHolder is registered for and
        // that belongs() puts in the FRIEND group.
        ContactDataProvider provider = new ContactDataProvider(1);
        adapter = new ContactDataAdapter(this, groupStrategy, provider);
        // Rows of type −1 are drawn with LabelHolder and rows of type 1 with SearchContactHolder.
        adapter.addViewHolder(-1, LabelHolder.class);
        adapter.addViewHolder(1, SearchContactHolder.class);
        lvContacts.setAdapter(adapter);
        lvContacts.setOnItemClickListener(this);

        lvContacts.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Any change of scroll state, including the start of a drag, hides the keyboard.
                showKeyboard(false);
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });

        // 事件
        findViewById(R.id.global_search_root).setOnTouchListener((view, motionEvent) -> {
            // Only ACTION_DOWN closes the screen and consumes the event; other actions fall
            // through.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                finish();
                return true;
            }
            return false;
        });
        findView(R.id.iv_left).setOnClickListener(v -> {
            finish();
        });
        etSearch = findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the list, but the query still runs with the empty string.
                if (StringUtil.isEmpty(s.toString())) {
                    lvContacts.setVisibility(View.GONE);
                } else {
                    lvContacts.setVisibility(View.VISIBLE);
                }
                adapter.query(s.toString());
            }
        });
        // Search already runs on every edit, so the Done key only hides the keyboard; returning
        // true consumes that action.
        etSearch.setOnEditorActionListener((textView, actionId, event) -> {
            boolean ret = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                showKeyboard(false);
                ret = true;
            }
            return ret;
        });
        // Opens the keyboard on the search box after a delay, so the user can type at once.
        showKeyboardDelayed(etSearch);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drops focus from the search box each time the screen resumes, including on return from a
        // user home page.
        if (etSearch != null)
            etSearch.clearFocus();
    }

    /**
     * Only ContactItem rows open a home page; label rows and other item kinds do nothing. from = 2
     * marks this screen as the origin, and FriendRequestActivity uses 1.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        AbsContactItem item = (AbsContactItem) adapter.getItem(i);
        if (item instanceof ContactItem) {
            // 跳转到用户主页
            Bundle b = new Bundle();
            b.putString("extras.nialNo", ((ContactItem) item).getContact().getContactId());
            b.putInt("extras.from", 2);
            Intent intent = new Intent(this, UserHomePageActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    }

    /**
     * Registers two groups, "?" with 0 and an empty label and FRIEND with 1 and the label 联系人
     * (contacts), and maps each result's item type to a group name.
     */
    private static class SearchGroupStrategy extends ContactGroupStrategy {
        static final String GROUP_MSG = "MSG";
        static final String GROUP_FRIEND = "FRIEND";
        static final String GROUP_TEAM = "TEAM";

        SearchGroupStrategy() {
            add("?", 0, "");
            add(GROUP_FRIEND, 1, "联系人");
        }

        /**
         * 搜索结果分组：消息记录（4）、群聊（2）、联系人（1）
         *
         * @param item
         * @return 分组标签
         */
        @Override
        public String belongs(AbsContactItem item) {
            // Item types other than 1, 2 and 4 map to null, meaning no named group.
            switch (item.getItemType()) {
                case 1:
                    return GROUP_FRIEND;
                case 2:
                    return GROUP_TEAM;
                case 4:
                    return GROUP_MSG;
                default:
                    return null;
            }
        }
    }
}
