/*
 * Shows a stranger's profile and sets its main action from the mode in the arguments. In modes 1
 * and 2, tvGreet opens a chat, or in mode 2 opens SendRequestActivity for non-friends. In mode 3,
 * tvGreet is hidden and a layout with agree and decline buttons answers mSystemMessage through the
 * NIM team or friend service. A successful answer updates the message's status in the local store
 * and in the object, and posts RefreshFriendRequestBus. Agreeing then also calls the backend
 * passFriendApply, whose success moves the fragment into mode 2 as a friend. init relies on the
 * fields that onCreate reads from the arguments.
 */
package com.seldanix.finger.fragment.comm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.base.BaseDatabingFragment;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.comm.SendRequestActivity;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.RefreshFriendRequestBus;
import com.seldanix.finger.bean.comm.StrangerBean;
import com.seldanix.finger.databinding.FragmentUserDataBinding;
import com.seldanix.finger.utils.ZjUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 资料
 */
public class UserDataFragment extends BaseDatabingFragment<FragmentUserDataBinding> {

    /**
     * Page mode read from the arguments: 1, 2 or 3 pick tvGreet's label and click action, and any
     * other value leaves the layout's default label and makes the click do nothing.
     * passFriendApply's success rewrites it to 2.
     */
    private int mFrom;
    private int mPosition;
    private StrangerBean mStrangerBean;
    private SystemMessage mSystemMessage;

    /**
     * Seeded from the bean in init and set to true after the backend accepts a request; the mode-2
     * click reads this field rather than the bean, so it follows that later change.
     */
    private boolean isFriend = false;

    /**
     * Packs every input into the argument bundle under the keys onCreate reads back. The bean and
     * the message must be Serializable, and Android keeps the arguments when it recreates the
     * fragment.
     */
    public static UserDataFragment getInstance(int position, StrangerBean strangerBean, int from, SystemMessage systemMessage) {
        UserDataFragment userDataFragment = new UserDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("from", from);
        bundle.putSerializable("bean", strangerBean);
        bundle.putSerializable("message", systemMessage);
        userDataFragment.setArguments(bundle);
        return userDataFragment;
    }

    @Override
    protected void init() {
        getContentView().setTag(mPosition);
        mViewDataBinding.setInfo(mStrangerBean);

        // Cached here because passFriendApply can later flip it without touching the bean.
        isFriend = mStrangerBean.isFriend();
        // For example, mode 2 with a non-friend shows "添加到通讯录", while the same user in mode 1
        // shows "打招呼".
        if (mFrom == 1) {
            if (isFriend) {
                mViewDataBinding.tvGreet.setText("发消息");
            } else {
                mViewDataBinding.tvGreet.setText("打招呼");
            }
        } else if (mFrom == 2) {
            if (isFriend) {
                mViewDataBinding.tvGreet.setText("发消息");
            } else {
                mViewDataBinding.tvGreet.setText("添加到通讯录");
            }
        } else if (mFrom == 3) {
            // Mode 3 swaps the single action for the agree/decline layout that feeds
            // onSystemNotificationDeal.
            mViewDataBinding.tvGreet.setVisibility(View.GONE);
            mViewDataBinding.layoutApply.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_user_data;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults (mFrom 0, mStrangerBean null), and init
        // dereferences mStrangerBean, so instances come from getInstance.
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
            mFrom = getArguments().getInt("from");
            mStrangerBean = (StrangerBean) getArguments().getSerializable("bean");
            mSystemMessage = (SystemMessage) getArguments().getSerializable("message");
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Mode 3 hides tvGreet, so only modes 1 and 2 act here. Mode 2 branches on isFriend, so it
        // also picks up the friend state set after an accepted request.
        mViewDataBinding.tvGreet.setOnClickListener(v -> {
            if (mFrom == 1) {
                if (mStrangerBean.isFriend()) {
                    NimUIKit.startP2PSession(getActivity(), mStrangerBean.getNailNo());
                } else {
                    NimUIKit.startP2PSession(getActivity(), mStrangerBean.getNailNo());
                }
            } else if (mFrom == 2) {
                if (isFriend) {
                    NimUIKit.startP2PSession(getActivity(), mStrangerBean.getNailNo());
                } else {
                    // A non-friend in mode 2 gets a friend-request screen that receives the whole
                    // bean under "bean".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", mStrangerBean);
                    jumpActivity(SendRequestActivity.class, bundle);
                }
            }
        });

        // Decline and agree share one handler and differ only in the pass flag; both use the
        // message from the arguments.
        mViewDataBinding.tvRefund.setOnClickListener(v -> onSystemNotificationDeal(mSystemMessage, false));

        mViewDataBinding.tvAgree.setOnClickListener(v -> onSystemNotificationDeal(mSystemMessage, true));
    }

    /**
     * 系统通知，同意或拒绝
     */
    private void onSystemNotificationDeal(SystemMessage message, boolean pass) {
        // Only onSuccess and onFailed change the message status. An exception leaves it untouched
        // and shows a toast.
        RequestCallback callback = new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // pass is captured from the enclosing call, so the status chosen later matches the
                // button that was pressed.
                onProcessSuccess(pass, message);
            }

            @Override
            public void onFailed(int code) {
                onProcessFailed(code, message);
            }

            @Override
            public void onException(Throwable exception) {
                // Only a toast is shown here: the status and the layout stay as they were, so the
                // user can press again.
                ToastHelper.showToastLong(getActivity(), "failed, " + exception);
            }
        };

        // The request is chosen by message type: team invites and join applications go to
        // TeamService, and friend requests go to FriendService with the pass flag passed straight
        // through. Any other type sends nothing, so no callback fires and the UI stays unchanged.
        if (message.getType() == SystemMessageType.TeamInvite) {
            if (pass) {
                NIMClient.getService(TeamService.class).acceptInvite(message.getTargetId(), message.getFromAccount()).setCallback(callback);
            } else {
                NIMClient.getService(TeamService.class).declineInvite(message.getTargetId(), message.getFromAccount(), "").setCallback(callback);
            }
        } else if (message.getType() == SystemMessageType.ApplyJoinTeam) {
            if (pass) {
                NIMClient.getService(TeamService.class).passApply(message.getTargetId(), message.getFromAccount()).setCallback(callback);
            } else {
                NIMClient.getService(TeamService.class).rejectApply(message.getTargetId(), message.getFromAccount(), "").setCallback(callback);
            }
        } else if (message.getType() == SystemMessageType.AddFriend) {
            NIMClient.getService(FriendService.class).ackAddFriendRequest(message.getFromAccount(), pass).setCallback(callback);
        }
    }

    /**
     * pass maps to passed and otherwise to declined. The status is written both to the NIM store
     * and to the in-memory message before the event is posted, so subscribers that read the posted
     * message see the new status.
     */
    private void onProcessSuccess(boolean pass, SystemMessage message) {
        SystemMessageStatus status;
        if (pass) {
            status = SystemMessageStatus.passed;
        } else {
            status = SystemMessageStatus.declined;
        }
        NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
        message.setStatus(status);

        EventBus.getDefault().post(new RefreshFriendRequestBus(message));

        // An accepted request keeps the agree/decline layout visible until the backend confirms; a
        // declined one hides it at once.
        if (pass) {
            passFriendApply(message.getFromAccount());
        } else {
            mViewDataBinding.layoutApply.setVisibility(View.GONE);
        }
    }

    /**
     * Every failure shows its code. Code 408 then returns with nothing else changed, and any other
     * code, such as 500, marks the message expired both in the store and in the object, without
     * posting the refresh event.
     */
    private void onProcessFailed(int code, SystemMessage message) {
        ToastHelper.showToastLong(getActivity(), "failed, error code=" + code);
        // 408: request timed out, keep the message status unchanged
        if (code == 408) {
            return;
        }
        SystemMessageStatus status = SystemMessageStatus.expired;
        NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
        message.setStatus(status);
    }

    /**
     * Sends the sender's account as userInfoId, together with the session token, to the backend.
     * The result is delivered on the main thread, so the callbacks can touch views directly.
     */
    private void passFriendApply(String userInfoId) {
        Map<String, String> params = new HashMap<>();
        params.put("userInfoId", userInfoId);
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .passFriendApply(ZjUtils.getToken(), params)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        mViewDataBinding.layoutApply.setVisibility(View.GONE);
                        mViewDataBinding.tvGreet.setText("发消息");
                        mViewDataBinding.tvGreet.setVisibility(View.VISIBLE);
                        // Moving to mode 2 with isFriend set sends the next tvGreet click down the
                        // friend branch, which opens a chat.
                        mFrom = 2;
                        isFriend = true;
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Concatenating with an empty string turns a null message into the text
                        // "null" rather than passing null to the toast.
                        ToastUtils.toastMessage(0, e.msg + "");
                    }
                });
    }
}
