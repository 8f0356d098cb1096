/*
 * Exercises the settings screen and the screens it leads to, each reached by clicking a row and
 * building the child from the intent settings started. Feedback and log-out are checked on the
 * server side through the test store; the about and account pages against the package version and
 * the user record; the ring switch against UserPreferences and a freshly opened screen. Rows with
 * no id used here are found by their label text, and the label's parent row is clicked. The last
 * test also sends an already ended token, so the log-out failure path is shown.
 */
package com.seldanix.finger.mine;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.mine.Mine.content;
import static com.seldanix.finger.mine.Mine.extras;
import static com.seldanix.finger.mine.Mine.follow;
import static com.seldanix.finger.mine.Mine.open;
import static com.seldanix.finger.mine.Mine.tap;
import static com.seldanix.finger.mine.Mine.text;
import static com.seldanix.finger.mine.Mine.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.config.BaseConfig;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.commonlib.widget.SwitchButton;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.main.LoginPwdActivity;
import com.seldanix.finger.activity.mine.AboutUsActivtiy;
import com.seldanix.finger.activity.mine.AccoutSettingActivity;
import com.seldanix.finger.activity.mine.FeedbackActivtiy;
import com.seldanix.finger.activity.mine.NotificationSettingActivity;
import com.seldanix.finger.activity.mine.SettingActiviy;
import com.seldanix.finger.nim.config.preference.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Settings — notification switches, about page, account page, feedback, log out. */
@RunWith(AppRunner.class)
public class SettingsTest {

    /**
     * The settings screen gets the user's info under the plain key "info".
     */
    private static SettingActiviy settings(TestUsers me) throws Exception {
        return open(SettingActiviy.class, extras("info", me.info()));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        SettingActiviy settings = settings(me);
        settings.findViewById(R.id.view_feedback).performClick();
        FeedbackActivtiy feedback = follow(settings, FeedbackActivtiy.class);
        tap(feedback, "完成");
        // An empty feedback must be refused with a toast before anything is submitted.
        assertTrue(toast("请输入内容"));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        tap(feedback, "完成");
        assertTrue(toast("提交成功，谢谢您的宝贵意见！"));
        assertTrue(feedback.isFinishing());
        // The newest row of the opinions table is taken as this feedback, so nothing else may
        // write there during the test; its userInfoId must match the sender's id.
        JSONObject opinion = store().table("opinions").get(store().table("opinions").size() - 1);
        assertEquals("希望增加夜间模式", opinion.getString("msg"));
        assertEquals(me.record().getLongValue("id"), opinion.getLongValue("userInfoId"));
    }

    @Test
    public void aboutAndAccountPagesShowTheAppAndTheAccount() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        SettingActiviy settings = settings(me);
        settings.findViewById(R.id.view_about).performClick();
        AboutUsActivtiy about = follow(settings, AboutUsActivtiy.class);
        // The version is read from the package manager, so the check follows whatever versionName
        // the build has; both version views show it with a "V" prefix.
        String version = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        assertEquals("V" + version, text(about, R.id.tv_version));
        assertEquals("V" + version, content(about, R.id.iv_version));
        // Only the app name's presence is checked, not its text.
        assertFalse(text(about, R.id.tv_app_name).isEmpty());

        ((View) Mine.find(settings.getWindow().getDecorView(), "账号设置").getParent()).performClick();
        // follow takes the account page's intent, the newest one started by settings, even though
        // the about page is still open.
        AccoutSettingActivity account = follow(settings, AccoutSettingActivity.class);
        assertEquals(me.record().getString("nailNo"), content(account, R.id.iv_zjh));
        // The mobile number is masked as its first 3 digits, four stars, then everything from
        // index 7; an 11-digit 12345678901 becomes 123****8901.
        assertEquals(me.phone.substring(0, 3) + "****" + me.phone.substring(7), content(account, R.id.iv_mobile));
    }

    @Test
    public void notificationSwitchesAreKept() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        SettingActiviy settings = settings(me);
        ((View) Mine.find(settings.getWindow().getDecorView(), "消息提醒设置").getParent()).performClick();
        NotificationSettingActivity notice = follow(settings, NotificationSettingActivity.class);
        // A freshly logged-in user starts with ringing on.
        assertTrue(UserPreferences.getRingToggle());
        SwitchButton ring = ringSwitch(notice);
        // Clearing the invalidation flag first shows that this click, not setup, redrew the
        // switch.
        shadowOf(ring).clearWasInvalidated();
        ring.performClick();
        assertTrue("the switch is drawn again", shadowOf(ring).wasInvalidated());
        assertFalse(UserPreferences.getRingToggle());
        // One click turns ringing off both in the ring toggle and in the stored status config.
        assertFalse(UserPreferences.getStatusConfig().ring);

        // Opened without extras; its switch must reflect the kept preference.
        NotificationSettingActivity again = open(NotificationSettingActivity.class, null);
        assertFalse(ringSwitch(again).isChecked());
    }

    /**
     * The list is measured and laid out at 1080 by 4000 so the ListView creates its row views;
     * without layout there would be no rows to search. The row is found by the ring label's text,
     * and the toggle is taken from that same row.
     */
    private static SwitchButton ringSwitch(NotificationSettingActivity screen) {
        ListView list = screen.findViewById(R.id.settings_listview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = (View) Mine.find(list, screen.getString(R.string.ring)).getParent();
        return row.findViewById(R.id.sb_toggle);
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensTheLogIn() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        SettingActiviy settings = settings(me);
        settings.findViewById(R.id.tv_exit).performClick();
        // Log-out runs asynchronously, so the started intent is polled for rather than expected at
        // once.
        assertTrue(waitFor(() -> org.robolectric.Shadows.shadowOf(settings).peekNextStartedActivity() != null));
        Mine.started(settings, LoginPwdActivity.class);
        // The server must no longer know the token, and the locally saved token must be cleared to
        // an empty string.
        assertNull(store().userByToken(me.token));
        assertEquals("", SharedPreUtils.getSPValue(settings, BaseConfig.SP_USER_TOKEN, ""));

        // A new, never logged-in user's screen is given the ended token, so the server refuses the
        // log-out and the failure toast must show.
        SettingActiviy stale = settings(TestUsers.register());
        SharedPreUtils.setSPValue(stale, BaseConfig.SP_USER_TOKEN, me.token);
        stale.findViewById(R.id.tv_exit).performClick();
        assertTrue(toast("退出登录失败"));
    }
}
