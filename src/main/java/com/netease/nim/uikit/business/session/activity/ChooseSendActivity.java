/*
 * Lets the user pick a contact or team and send it either an image file or a text string, both
 * passed in as intent extras. init reads the extras, sets up the list and starts an HTTP contact
 * fetch. When that fetch succeeds, getTeam appends the locally known teams to the same mList, so
 * contacts always come before teams. Typing in the search box builds a filtered copy for the
 * adapter and leaves mList untouched. Tapping a row builds a message and a Container, and the real
 * send goes through this activity's sendMessage, which closes the screen only on success.
 */
package com.netease.nim.uikit.business.session.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.bean.ChooseReceiverBean;
import com.seldanix.commonlib.bean.ContactsBean;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.CommService;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.PinyinUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.commonlib.widget.ClearEditText;
import com.seldanix.commonlib.widget.StateView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.adapter.ChooseReceiverAdapter;
import com.netease.nim.uikit.business.session.dialog.SendImageDialog;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ModuleProxy so the activity can be passed into each Container it creates. Only
 * sendMessage does real work; the other callbacks are empty or return false.
 */
public class ChooseSendActivity extends BaseActivity implements ModuleProxy {
    /**
     * A non-empty value under this key switches the screen to image mode. Otherwise the value
     * under EXTRAS_TEXT is sent as a text message.
     */
    public static final String EXTRAS_PATH = "extras.path";
    public static final String EXTRAS_TEXT = "extras.text";

    /**
     * text is read only when mPath is empty, and it may be null if the caller omitted the extra.
     */
    private String mPath, text;
    private ClearEditText mClearEditText;
    private StateView mStateView;
    private ChooseReceiverAdapter mAdapter;
    /**
     * The master list, holding contacts with type 1 followed by teams with type 2. filterData
     * always filters from this list and never changes it.
     */
    private List<ChooseReceiverBean> mList = new ArrayList<>();
    /**
     * Kept as a field so a second tap cannot open another dialog while one is showing, and so
     * onSuccess can dismiss it.
     */
    private SendImageDialog mSendImageDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_send;
    }

    @Override
    protected void init() {
        initTitleBar("选择发送人", true);
        // getExtras() must not be null, so callers must launch this screen with at least one
        // extra.
        mPath = getIntent().getExtras().getString(EXTRAS_PATH);
        text = getIntent().getExtras().getString(EXTRAS_TEXT);
        RecyclerView mRecyclerView = findView(R.id.recyclerView);
        mClearEditText = findView(R.id.et_search);
        mStateView = findView(R.id.state_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChooseReceiverAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Starts the load chain: contacts first, then teams.
        getContactList();
    }

    @Override
    protected void setListeners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChooseReceiverBean bean = (ChooseReceiverBean) adapter.getItem(position);
            if (bean != null) {
                Container container;
                IMMessage message;
                SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
                // Type 2 marks a team row. Every other type, including the contacts' type 1, is
                // sent as a person-to-person message.
                if (bean.getType() == 2) {
                    sessionTypeEnum = SessionTypeEnum.Team;
                }
                if (!StringUtil.isEmpty(mPath)) {
                    // Repeated taps are ignored while the confirmation dialog is already up.
                    if (mSendImageDialog != null && mSendImageDialog.isShowing()) {
                        return;
                    }
                    // The lambda runs when the dialog reports a result; its argument is unused. It
                    // recomputes the session type because sessionTypeEnum is reassigned above, so
                    // it is not effectively final and Java will not let the lambda capture it.
                    mSendImageDialog = new SendImageDialog(this, bean.getAvatar(), bean.getNick(), mPath,
                            result -> {
                                showLoadingDialog("正在发送...");
                                File file = new File(mPath);
                                SessionTypeEnum sessionTypeEnum1 = SessionTypeEnum.P2P;
                                if (bean.getType() == 2) {
                                    sessionTypeEnum1 = SessionTypeEnum.Team;
                                }
                                Container container1 = new Container(this, bean.getAccount(), sessionTypeEnum1, this, true);
                                // The file's own name is used as the display name of the image
                                // message.
                                IMMessage message1 = MessageBuilder.createImageMessage(bean.getAccount(), sessionTypeEnum1, file, file.getName());
                                container1.proxy.sendMessage(message1);
                            });
                    mSendImageDialog.show();
                } else {
                    // Text mode sends immediately, with no confirmation step.
                    container = new Container(this, bean.getAccount(), sessionTypeEnum, this, true);
                    message = MessageBuilder.createTextMessage(bean.getAccount(), sessionTypeEnum, this.text);
                    container.proxy.sendMessage(message);
                }
            }
        });

        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String inputStr = charSequence.toString();
                filterData(inputStr);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public boolean sendMessage(IMMessage iMMessage) {
        // Always returns true. Only success closes the screen; a failure dismisses the loading
        // dialog and toasts.
        NIMClient.getService(MsgService.class).sendMessage(iMMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The dialog is null in text mode, hence the check.
                if (mSendImageDialog != null) {
                    mSendImageDialog.dismiss();
                }
                dismissDialog();
                ToastUtils.toastMessage(0, "发送成功");
                finishActivity();
            }

            @Override
            public void onFailed(int i) {
                // On failure the screen stays open, and any image dialog stays showing, so the
                // user can try again.
                dismissDialog();
                ToastUtils.toastMessage(0, "发送失败");
            }

            @Override
            public void onException(Throwable throwable) {
                dismissDialog();
                ToastUtils.toastMessage(0, "发送失败");
            }
        });
        return true;
    }

    /**
     * Loads contacts from the server with the login token. Teams are appended only from the
     * success path, so an error leaves the list without teams.
     */
    private void getContactList() {
        RetrofitManager.getInstance().createService(CommService.class)
                .getContactList(Utils.getLoginToken())
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // Expects the response to carry its contacts as a JSON array under "data".
                        String jsonStr = result.getJSONArray("data").toJSONString();
                        List<ContactsBean> list = JSONUtils.parseDataToList(jsonStr, ContactsBean.class);
                        // When the contact list is empty, the state view is left alone here and
                        // getTeam decides between content and the empty state.
                        if (list != null && list.size() > 0) {
                            mStateView.setState(StateView.STATE_CONTENT);
                            for (int i = 0; i < list.size(); i++) {
                                ContactsBean bean = list.get(i);
                                mList.add(new ChooseReceiverBean(bean.getNicknameNote(), bean.getNailNo(), 1, bean.getHeadPronImg()));
                            }
                            mAdapter.setNewData(mList);
                        }
                        // Runs whether or not any contacts were added, which keeps teams after
                        // contacts in mList.
                        getTeam();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The error path shows the server's message and never reaches getTeam.
                        mStateView.setState(StateView.STATE_ERROR);
                        mStateView.setMessage(e.msg);
                    }
                });
    }

    @Override
    public void onItemFooterClick(IMMessage iMMessage) {

    }

    @Override
    public void shouldCollapseInputPanel() {

    }

    @Override
    public boolean isLongClickEnabled() {
        // Turns off long-click handling for messages built through these containers.
        return false;
    }

    @Override
    public void onInputPanelExpand() {

    }

    /**
     * A row matches if its nick contains the input, or its first-spell string starts with the
     * input compared as given, lowercased or uppercased, or its account contains the input. For
     * example, if a first spell is "ZS", the input "zs" matches through the lowercase check.
     */
    private void filterData(String inputStr) {
        List<ChooseReceiverBean> filterList = new ArrayList<>();
        if (TextUtils.isEmpty(inputStr)) {
            // Empty input shows the master list itself rather than a copy.
            filterList = mList;
        } else {
            filterList.clear();
            for (ChooseReceiverBean bean : mList) {
                String name = bean.getNick();
                if (name.indexOf(inputStr) != -1 || PinyinUtils.getFirstSpell(name).startsWith(inputStr)
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(inputStr)
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(inputStr)
                        || bean.getAccount().contains(inputStr)) {
                    filterList.add(bean);
                }
            }
        }
        if (filterList != null) {
            mAdapter.setNewData(filterList);
        }
    }

    private void getTeam() {
        // A blocking team query on the calling thread. It runs after contacts, inside the HTTP
        // success callback.
        List<Team> teams = NIMClient.getService(TeamService.class).queryTeamListBlock();
        if (teams != null && teams.size() > 0) {
            for (int i = 0; i < teams.size(); i++) {
                Team team = teams.get(i);
                mList.add(new ChooseReceiverBean(team.getName(), team.getId(), 2, team.getIcon()));
            }
        }
        // mList is never null; the size check alone picks between showing rows and the empty state
        // with its message.
        if (mList != null && mList.size() > 0) {
            mAdapter.setNewData(mList);
        } else {
            mStateView.setState(StateView.STATE_EMPTY);
            mStateView.setMessage("暂无联系人");
        }
    }
}
