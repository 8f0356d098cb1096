package com.seldanix.finger.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.seldanix.commonlib.base.BaseFragment;
import com.seldanix.commonlib.bean.ContactsBean;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.widget.SiderBarView;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.chat.TeamListActivity;
import com.seldanix.finger.activity.comm.AddFriendActivity;
import com.seldanix.finger.activity.comm.SearchContactActivity;
import com.seldanix.finger.activity.comm.UserHomePageActivity;
import com.seldanix.finger.adapter.mine.UserContactsAdapter;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.ChangeIdentityBus;
import com.seldanix.finger.bean.bus.ContactUnreadBus;
import com.seldanix.finger.bean.bus.UpdateContactBus;
import com.seldanix.finger.nim.session.activity.FriendRequestActivity;
import com.seldanix.finger.utils.ZjUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 通讯录
 */
public class UserContactsFragment extends BaseFragment {


    /**
     * Contacts tab. It reloads the contact list on every resume and on update or identity events,
     * and shows the unread count for new messages.
     */
    private TextView mMsgLabelTextView ;
    private ListView mListView ;
    private ImageView mAddImageView;
    private UserContactsAdapter mAdapter ;
    private SiderBarView mBarView;
    /**
     * Replaced as a whole by each successful load. Search, sidebar jumps and item clicks always
     * read the current list.
     */
    private List<ContactsBean> mList = new ArrayList<>();
    private StateView mStateView ;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_contacts;
    }

    @Override
    protected void init() {
        // The guard keeps a repeated init from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        ImmersionBar.with(this).titleBar(findView(R.id.ctoolbar)).navigationBarColor(R.color.purple).init();
        findView(R.id.layout_search).setVisibility(View.VISIBLE);
        findView(R.id.et_key).setVisibility(View.GONE);
        mAddImageView = (ImageView) findView(R.id.iv_add);
        mMsgLabelTextView = (TextView) findView(R.id.tab_new_msg_label);
        mListView = (ListView) findView(R.id.listView);
        mStateView = (StateView) findView(R.id.state_view);
        mBarView = (SiderBarView) findView(R.id.sidebar);
        mBarView.setTextDialog((TextView) findView(R.id.text_dialog));
    }

    @Override
    protected void setListeners() {

        mAddImageView.setOnClickListener(view -> jumpActivity(AddFriendActivity.class));
        findView(R.id.layout_new).setOnClickListener(view -> FriendRequestActivity.start(getActivity()));
        findView(R.id.tv_team).setOnClickListener(view -> TeamListActivity.start(getActivity() , 131074));
        findView(R.id.layout_search).setOnClickListener(view -> {
            Bundle bundle = new Bundle() ;
            bundle.putSerializable("list" , (Serializable) mList);
            jumpActivity(SearchContactActivity.class , bundle);
        });

        // Jumps to the first contact in list order whose letter matches, ignoring case. A letter
        // with no contacts leaves the scroll position unchanged.
        mBarView.setOnLetterChangedListener((letter, position) -> {
            for (int index = 0; index < mList.size(); index++) {
                if (letter.equalsIgnoreCase(mList.get(index).getNicknameLett())) {
                    mListView.setSelection(index);
                    break;
                }
            }
        });

        // The click position indexes mList directly, so the adapter must show that list in the
        // same order with no extra rows.
        mListView.setOnItemClickListener((adapterView, view, i, l) -> {
            ContactsBean userBean = mList.get(i);
            if (userBean != null) {
                Bundle bundle = new Bundle() ;
                bundle.putString("extras.nialNo" , userBean.getNailNo());
                bundle.putInt("extras.from",2);
                jumpActivity(UserHomePageActivity.class , bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so friends added in other screens appear on return.
        getContactList();
    }

    private void getContactList() {
        RetrofitManager.getInstance().createService(ApiService.class).getContactList(ZjUtils.getToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mList = ZjUtils.getListOfData(jsonObject , ContactsBean.class);
                        if (mList != null && mList.size() > 0) {
                            mStateView.setState(StateView.STATE_CONTENT);
                            // The adapter is created once, on the first non-empty load. Later
                            // loads hand it the new list instead of replacing it.
                            if (mAdapter != null) {
                                mAdapter.setData(mList);
                            }else {
                                mAdapter = new UserContactsAdapter(getActivity() , mList) ;
                                mListView.setAdapter(mAdapter);
                            }
                        }else {
                            // An empty result only switches the state view to the no-friends
                            // message.
                            mStateView.setState(StateView.STATE_EMPTY);
                            mStateView.setMessage("暂无好友，请添加");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mStateView.setState(StateView.STATE_ERROR);
                        mStateView.setMessage(e.msg);
                    }
                });
    }


    /**
     * Same badge rule as showUnredNumEvent. Counts are shown in full with no cap, so 150 shows
     * "150", and zero or less hides the label.
     */
    public void updateUnreadNum(int unreadCount) {
        if (unreadCount > 0){
            mMsgLabelTextView.setVisibility(View.VISIBLE);
            mMsgLabelTextView.setText(unreadCount+"");
        }else {
            mMsgLabelTextView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //刷新联系人列表
    @Subscribe
    public void refreshContact(UpdateContactBus bus){
        getContactList();
    }

    //显示未读消息小红点
    @Subscribe
    public void showUnredNumEvent(ContactUnreadBus bus){
        // Zero or less hides the label, and any positive count is shown as is.
        if (bus.unread > 0){
            mMsgLabelTextView.setVisibility(View.VISIBLE);
            mMsgLabelTextView.setText(bus.unread+"");
        }else {
            mMsgLabelTextView.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onRefreshEvent(ChangeIdentityBus bus){
        // An identity change reloads the list so it matches the new identity.
        getContactList();
    }
}
