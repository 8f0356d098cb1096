/*
 * Files a complaint against another user's event, starting from the detail screen's menu.
 * Submitting is refused with a toast, one rule at a time, until a reason, some text and one
 * picture are all given. The complaint stored on the server is then read back for its type, text,
 * author and image URL.
 */
package com.seldanix.finger.events;

import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.events.EventsComplaintActivity;
import com.seldanix.finger.activity.events.EventsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/** A complaint about an event, from its detail's menu, with a reason, text and a photo. */
@RunWith(AppRunner.class)
public class ComplaintTest {

    @Test
    public void aComplaintNeedsAReasonTextAndPhotoAndIsStored() throws Exception {
        // The event is released by a different user before the complainant logs in, so the
        // complaint never comes from the organiser.
        long id = Ev.release(TestUsers.register(), "可疑的酒局", Ev.LAT, Ev.LNG, 5);
        TestUsers me = Ev.me();
        EventsDetailActivity detail = Ev.detail(id);
        ((ViewGroup) detail.findViewById(R.id.vg_right)).getChildAt(0).performClick();
        // tapDialog climbs from the text to the list row and clicks that row, which picks "投诉"
        // from the menu dialog.
        Ev.tapDialog("投诉");
        Intent asked = Ev.started(detail, EventsComplaintActivity.class);
        EventsComplaintActivity screen = Robolectric.buildActivity(EventsComplaintActivity.class, asked).setup().get();
        RecyclerView reasons = screen.findViewById(R.id.recyclerView);
        // The four reasons are listed in this order. Row indexes below refer to it.
        assertTrue(Ev.shown(reasons), Ev.shown(reasons).startsWith("色情|\n酒托/饭托|\n违反法律|\n其他|"));

        screen.findViewById(R.id.tv_submit).performClick();
        assertTrue(Ev.toast("请选择投诉理由"));
        Ev.row(reasons, 1).performClick();
        screen.findViewById(R.id.tv_submit).performClick();
        assertTrue(Ev.toast("请输入投诉的理由"));
        EditText reason = screen.findViewById(R.id.et_reason);
        // Typing past 200 characters leaves exactly 200 in the field, with the cursor at the end.
        Ev.typePastLimit(reason, 200);
        assertEquals(200, reason.length());
        assertEquals(200, reason.getSelectionStart());
        reason.setText("以活动为名推销高价酒水");
        // The counter shows the text's length against the limit: the 11 characters of the reason
        // give "11/200".
        assertEquals("11/200", Ev.text(screen, R.id.tv_word_num));
        screen.findViewById(R.id.tv_submit).performClick();
        assertTrue(Ev.toast("请上传图片证据"));

        RecyclerView pictures = screen.findViewById(R.id.tv_pic);
        Ev.row(pictures, 0).findViewById(R.id.addImageView).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the picker was not opened", picker);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(Ev.picture("proof.png"));
        // The picker's result carries a list of file paths under "result". Here the list holds one
        // path.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        // The label counts the pictures against a limit of 6. One picked picture gives "(1/6)".
        assertTrue(waitFor(() -> "请上传图片证据(1/6)".equals(Ev.text(screen, R.id.tv_upload_num))));

        screen.findViewById(R.id.tv_submit).performClick();
        assertTrue(Ev.toast("提交成功..."));
        assertTrue(screen.isFinishing());
        JSONObject kept = AppRunner.store().table("activityComplaints").stream()
                .filter(c -> c.getLongValue("activityId") == id).findFirst().orElse(null);
        assertNotNull(kept);
        assertEquals(2, kept.getIntValue("type"));
        assertEquals("以活动为名推销高价酒水", kept.getString("msg"));
        assertEquals(me.record().getLongValue("id"), kept.getLongValue("userInfoId"));
        // A "/files/" path in the stored image shows that the picture was uploaded and stored by
        // its server URL.
        assertTrue(kept.getJSONArray("img").getString(0).contains("/files/"));
    }
}
