/*
 * Builds a list of NIM notification switches and applies each toggle through onSwitchChange. Ring,
 * vibrate and LED write straight into the local UserPreferences status-bar config and pass it to
 * NIMClient. Notice, push detail and no-disturb first call MixPushService, store locally from the
 * callback, and reset the switch when the call fails. Each switch's starting state comes from
 * UserPreferences or NimUIKit when initItem runs. The multiport push-config observer is registered
 * in init and removed in onDestroy.
 */
package com.seldanix.finger.activity.mine;

import android.widget.ListView;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.mine.SettingsAdapter;
import com.seldanix.finger.bean.mine.SettingTemplate;
import com.seldanix.finger.nim.DemoCache;
import com.seldanix.finger.nim.config.preference.UserPreferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.settings.SettingsServiceObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知
 */
public class NotificationSettingActivity extends BaseActivity implements SettingsAdapter.SwitchChangeListener {

    /**
     * Ids stored in each SettingTemplate and matched in onSwitchChange to pick the action for a
     * toggled switch.
     */
    private static final int TAG_NOTICE = 1;
    private static final int TAG_PUSH_SHOW_NO_DETAIL = 2;
    private static final int TAG_RING = 3;
    private static final int TAG_VIBRATE = 4;
    private static final int TAG_LED = 5;
    private static final int TAG_NO_DISTURBE = 6;
    private static final int TAG_SPEAKER = 7;

    private ListView mListView;
    private SettingsAdapter mAdapter;
    private List<SettingTemplate> items = new ArrayList<>();
    /**
     * These three items are kept as fields so the asynchronous callbacks can set their checked
     * state after the request finishes.
     */
    private SettingTemplate notificationItem;
    private SettingTemplate pushShowNoDetailItem;
    private SettingTemplate noDisturbItem;
    /**
     * Last no-disturb value the push service accepted. It starts false, changes only on a
     * successful request, and is what a failed request rolls the switch back to.
     */
    private boolean isChecked = false;

    @Override
    protected void init() {
        initTitleBar("消息通知", true);
        mListView = (ListView) findView(R.id.settings_listview);
        initItem();
        // The activity passes itself as the SwitchChangeListener, so every switch flip reaches
        // onSwitchChange.
        mAdapter = new SettingsAdapter(this, this, items);
        mListView.setAdapter(mAdapter);

        registerObservers(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the switches in case a callback changed an item while the screen was hidden.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);
    }

    private void registerObservers(boolean register) {
        NIMClient.getService(SettingsServiceObserver.class).observeMultiportPushConfigNotify(pushConfigObserver, register);
    }

    Observer<Boolean> pushConfigObserver = new Observer<Boolean>() {
        @Override
        public void onEvent(Boolean aBoolean) {
        }
    };

    /**
     * 初始化item
     */
    private void initItem() {
        // Clearing first keeps a repeated call from duplicating the rows.
        items.clear();

        //消息通知开关
        notificationItem = new SettingTemplate(TAG_NOTICE, getString(R.string.msg_notice), 2,
                UserPreferences.getNotificationToggle());
        items.add(notificationItem);

        //通知栏消息是否显示消息详情
        pushShowNoDetailItem = new SettingTemplate(TAG_PUSH_SHOW_NO_DETAIL, getString(R.string.push_no_detail), 2,
                getIsShowPushNoDetail());
        items.add(pushShowNoDetailItem);
        items.add(SettingTemplate.makeSeperator());

        //响铃模式
        items.add(new SettingTemplate(TAG_RING, getString(R.string.ring), 2, UserPreferences.getRingToggle()));
        items.add(SettingTemplate.addLine());

        //震动设置
        items.add(new SettingTemplate(TAG_VIBRATE, getString(R.string.vibrate), 2, UserPreferences.getVibrateToggle()));
        items.add(SettingTemplate.addLine());

        //Led设置
        items.add(new SettingTemplate(TAG_LED, getString(R.string.led), 2, UserPreferences.getLedToggle()));
        items.add(SettingTemplate.addLine());

        //免打扰
        noDisturbItem = new SettingTemplate(TAG_NO_DISTURBE, getString(R.string.no_disturb), 2, UserPreferences.getDownTimeToggle());
        items.add(noDisturbItem);
        items.add(SettingTemplate.addLine());

        //听筒模式
        items.add(new SettingTemplate(TAG_SPEAKER, getString(R.string.msg_speaker), 2, NimUIKit.isEarPhoneModeEnable()));
        items.add(SettingTemplate.addLine());
    }

    /**
     * 获取通知栏是否显示详情item
     */
    private boolean getIsShowPushNoDetail() {
        // The local config is the source of truth for whether push messages hide their content.
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();

        // 推送服务的设置与本地配置不一致时，以本地配置为准同步
        if (NIMClient.getService(MixPushService.class).isPushShowNoDetail() ^ config.hideContent) {
            // For example, if the service reports true while the local value is false, true ^
            // false is true, so the service is told false. When both agree nothing is sent.
            updateShowPushNoDetail(config.hideContent);
        }

        // Returns the local value at once, even while the sync request is still in flight.
        return config.hideContent;
    }

    private void updateShowPushNoDetail(final boolean isShowPushNoDetail) {
        // The local config is only updated once the service replies.
        NIMClient.getService(MixPushService.class).setPushShowNoDetail(isShowPushNoDetail).setCallback(
                new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        // Code 200 counts as success; only then is hideContent written locally and
                        // handed to NIMClient.
                        if (code == 200) {
                            StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
                            config.hideContent = isShowPushNoDetail;
                            UserPreferences.setStatusConfig(config);
                            NIMClient.updateStatusBarNotificationConfig(config);
                            ToastHelper.showToast(NotificationSettingActivity.this, "设置成功");
                        } else {
                            // Any other code turns the switch back to the opposite of the
                            // requested value and redraws the list.
                            pushShowNoDetailItem.setChecked(!isShowPushNoDetail);
                            mAdapter.notifyDataSetChanged();
                            ToastHelper.showToast(NotificationSettingActivity.this, "设置失败");
                        }
                    }
                });
    }

    /**
     * SwitchChangeListener监听，处理开关切换
     */
    @Override
    public void onSwitchChange(SettingTemplate item, boolean on) {
        // Each case applies the new value; the item itself is marked after the switch.
        switch (item.getId()) {
            case TAG_NOTICE:
                setMessageNotify(on);
                break;
            case TAG_PUSH_SHOW_NO_DETAIL:
                updateShowPushNoDetail(on);
                break;
            case TAG_RING:
                UserPreferences.setRingToggle(on);
                // config is declared in this case and reused by the later cases, since all cases
                // share the switch's scope.
                StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
                config.ring = on;
                UserPreferences.setStatusConfig(config);
                NIMClient.updateStatusBarNotificationConfig(config);
                break;
            case TAG_VIBRATE:
                UserPreferences.setVibrateToggle(on);
                config = UserPreferences.getStatusConfig();
                config.vibrate = on;
                UserPreferences.setStatusConfig(config);
                NIMClient.updateStatusBarNotificationConfig(config);
                break;
            case TAG_LED:
                UserPreferences.setLedToggle(on);
                config = UserPreferences.getStatusConfig();
                // LED values are copied from DemoCache only when turning on with a cached config
                // present. Turning off, or having no cached config, writes -1 to all three fields.
                StatusBarNotificationConfig customConfig = DemoCache.getNotificationConfig();
                if (on && customConfig != null) {
                    config.ledARGB = customConfig.ledARGB;
                    config.ledOnMs = customConfig.ledOnMs;
                    config.ledOffMs = customConfig.ledOffMs;
                } else {
                    config.ledARGB = -1;
                    config.ledOnMs = -1;
                    config.ledOffMs = -1;
                }
                UserPreferences.setStatusConfig(config);
                NIMClient.updateStatusBarNotificationConfig(config);
                break;
            case TAG_NO_DISTURBE:
                setNoDisturbReq(on);
                break;
            case TAG_SPEAKER:
                NimUIKit.setEarPhoneModeEnable(on);
                break;
            default:
                break;

        }
        // Marks the switch at once. The asynchronous callbacks for notice, push detail and
        // no-disturb may later overwrite it.
        item.setChecked(on);
    }

    /**
     * 消息通知开关
     */
    private void setMessageNotify(final boolean checkState) {
        // The notice switch is only stored locally once the push service answers.
        NIMClient.getService(MixPushService.class).enable(checkState).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                ToastHelper.showToast(NotificationSettingActivity.this, R.string.user_info_update_success);
                notificationItem.setChecked(checkState);
                setToggleNotification(checkState);
            }

            @Override
            public void onFailed(int code) {
                // The switch is first set back to the old value. Code 2 then overrides that,
                // marking and storing the requested value as on success. Code 416 gets its own
                // too-frequent message.
                notificationItem.setChecked(!checkState);
                if (code == 2) {
                    notificationItem.setChecked(checkState);
                    setToggleNotification(checkState);
                } else if (code == 416) {
                    ToastHelper.showToast(NotificationSettingActivity.this, R.string.operation_too_frequent);
                } else {
                    ToastHelper.showToast(NotificationSettingActivity.this, R.string.user_info_update_failed);
                }

                // Redraw after every failure code, because one of the setChecked calls above has
                // changed the item.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onException(Throwable exception) {
                notificationItem.setChecked(!checkState);
                mAdapter.notifyDataSetChanged();
                ToastHelper.showToast(NotificationSettingActivity.this, R.string.user_info_update_failed);
            }
        });
    }

    private void setToggleNotification(boolean checkState) {
        // Exceptions from storing or toggling are only printed, so the switch keeps the state
        // already set.
        try {
            setNotificationToggle(checkState);
            NIMClient.toggleNotification(checkState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNotificationToggle(boolean on) {
        UserPreferences.setNotificationToggle(on);
    }


    /**
     * 设置通知栏的免打扰
     */
    private void setNoDisturbReq(final boolean checkState) {
        // The same begin and end strings are written into the local config by saveStatusConfig, so
        // the two places must be changed together.
        NIMClient.getService(MixPushService.class).setPushNoDisturbConfig(checkState, "00:00", "59:59").setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // isChecked is updated before saveStatusConfig because that method reads the
                // field.
                isChecked = checkState;
                saveStatusConfig();
                ToastHelper.showToast(NotificationSettingActivity.this, "免打扰设置成功 ");
            }

            @Override
            public void onFailed(int code) {
                // Rolls back to the last accepted value, not simply the opposite of the request.
                // Before any success isChecked is false, so a failure shows the switch off.
                resetFail(isChecked);
                ToastHelper.showToast(NotificationSettingActivity.this, "免打扰设置失败 " + code);
            }

            @Override
            public void onException(Throwable exception) {
                resetFail(isChecked);
                ToastHelper.showToast(NotificationSettingActivity.this, "免打扰设置失败 ");
            }
        });
    }

    private void resetFail(final boolean checkState) {
        noDisturbItem.setChecked(checkState);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Persists the accepted no-disturb state both as the standalone toggle and inside the
     * status-bar config, with notifications during the quiet period turned off.
     */
    private void saveStatusConfig() {
        UserPreferences.setDownTimeToggle(isChecked);
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        config.downTimeToggle = isChecked;
        config.downTimeBegin = "00:00";
        config.downTimeEnd = "59:59";
        config.downTimeEnableNotification = false;
        UserPreferences.setStatusConfig(config);
        NIMClient.updateStatusBarNotificationConfig(config);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_notifition_setting;
    }

    @Override
    protected void setListeners() {}
}
