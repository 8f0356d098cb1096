/*
 * Drives the personal-info screen through each of its edit flows against the test server and
 * checks that every change reaches both the stored user record and the screen. Most edits follow
 * one pattern: click the row, keep the intent the screen started, build the child screen from it
 * with follow, try an invalid submit that must be refused, then a valid one, and hand the child's
 * result back with passResult so the parent updates its row. The birthday uses a dialog instead,
 * and the area gets a hand-built result with no child screen. A second screen is then built only
 * from me.info(), so matching rows show the values survive beyond the first screen's views.
 */
package com.seldanix.finger.mine;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.mine.Mine.content;
import static com.seldanix.finger.mine.Mine.extras;
import static com.seldanix.finger.mine.Mine.follow;
import static com.seldanix.finger.mine.Mine.open;
import static com.seldanix.finger.mine.Mine.passResult;
import static com.seldanix.finger.mine.Mine.pick;
import static com.seldanix.finger.mine.Mine.tap;
import static com.seldanix.finger.mine.Mine.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.comm.HeadUploadActivity;
import com.seldanix.finger.activity.mine.BackgroudWallActivity;
import com.seldanix.finger.activity.mine.EmotionalStateActivity;
import com.seldanix.finger.activity.mine.FeedbackActivtiy;
import com.seldanix.finger.activity.mine.GenderSelectActivity;
import com.seldanix.finger.activity.mine.PersonalInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** Each change of the personal info is stored by the server and shown again. */
@RunWith(AppRunner.class)
public class PersonalInfoTest {

    /**
     * Each call builds a new activity from the user's info under EXTRAS_INFO, which lets the test
     * open the screen twice and compare.
     */
    private static PersonalInfoActivity personalInfo(TestUsers me) throws Exception {
        return open(PersonalInfoActivity.class, extras(PersonalInfoActivity.EXTRAS_INFO, me.info()));
    }

    @Test
    public void genderSignatureBirthdayStateAndAreaAreStoredAndShownAgain() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        PersonalInfoActivity info = personalInfo(me);
        assertEquals("未知", content(info, R.id.iv_gender));
        assertEquals("保密", content(info, R.id.iv_birthday));

        info.findViewById(R.id.iv_gender).performClick();
        // Peeked, not taken, so the intent stays queued for follow to build the child from; the
        // copy is kept because passResult must return the result for that same intent.
        Intent toGender = shadowOf(info).peekNextStartedActivity();
        GenderSelectActivity gender = follow(info, GenderSelectActivity.class);
        // Submitting before any gender is picked must be refused with a toast, and the server
        // record must still hold 0 for sex.
        tap(gender, "完成");
        assertTrue(toast("请选择性别"));
        assertEquals(0, me.record().getIntValue("sex"));
        gender.selectFemale(null);
        tap(gender, "完成");
        // The child finishes itself after a successful save; waiting for that ensures its result
        // code and intent are set before passResult reads them.
        assertTrue(waitFor(gender::isFinishing));
        passResult(info, toGender, gender);
        assertEquals("女", content(info, R.id.iv_gender));

        info.findViewById(R.id.iv_sign).performClick();
        Intent toSign = shadowOf(info).peekNextStartedActivity();
        // The signature is edited on the feedback screen, reached the same way as the other child
        // screens.
        FeedbackActivtiy sign = follow(info, FeedbackActivtiy.class);
        EditText text = sign.findViewById(R.id.et_content);
        // 21 characters (two runs of ten plus one), one more than the limit the refusal toast
        // names, so this signature must be rejected.
        text.setText("一二三四五六七八九十一二三四五六七八九十一");
        tap(sign, "完成");
        assertTrue(toast("只能输入20个文字"));
        text.setText("热爱生活");
        tap(sign, "完成");
        assertTrue(waitFor(sign::isFinishing));
        passResult(info, toSign, sign);
        assertEquals("热爱生活", content(info, R.id.iv_sign));

        info.findViewById(R.id.iv_fee).performClick();
        Intent toState = shadowOf(info).peekNextStartedActivity();
        EmotionalStateActivity state = follow(info, EmotionalStateActivity.class);
        tap(state, "完成");
        assertTrue(toast("请选择情感状态"));
        // The option is chosen by position: index 2 must be the label the row is expected to show
        // below, so reordering the options means changing both.
        Mine.row((RecyclerView) state.findViewById(R.id.recyclerView), 2).performClick();
        tap(state, "完成");
        assertTrue(waitFor(state::isFinishing));
        passResult(info, toState, state);
        assertEquals("恋爱中", content(info, R.id.iv_fee));

        info.findViewById(R.id.iv_birthday).performClick();
        // The birthday is picked in a dialog and confirmed as it opens; the save is asynchronous,
        // so the row is polled for the expected value rather than read at once.
        tap(Mine.dialog(), "完成");
        assertTrue(waitFor(() -> "1990-01-01".equals(content(info, R.id.iv_birthday))));

        info.findViewById(R.id.iv_area).performClick();
        // Taken with get rather than peek because no screen is built from the area picker; its
        // answer is built by hand with a display name and three region codes.
        Intent toArea = shadowOf(info).getNextStartedActivity();
        shadowOf(info).receiveResult(toArea, Activity.RESULT_OK, new Intent().putExtra("name", "湖南省长沙市岳麓区")
                .putExtra("pCode", "430000").putExtra("cCode", "430100").putExtra("aCode", "430104"));
        assertTrue(toast("修改成功！"));
        assertEquals("湖南省长沙市岳麓区", content(info, R.id.iv_area));

        PersonalInfoActivity again = personalInfo(me);
        assertEquals("女", content(again, R.id.iv_gender));
        assertEquals("热爱生活", content(again, R.id.iv_sign));
        assertEquals("恋爱中", content(again, R.id.iv_fee));
        assertEquals("1990-01-01", content(again, R.id.iv_birthday));
        assertEquals("湖南省长沙市岳麓区", content(again, R.id.iv_area));
    }

    /**
     * Native graphics mode is set on this test alone.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headImageIsUploadedAndStored() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        PersonalInfoActivity info = personalInfo(me);
        info.findViewById(R.id.headLayout).performClick();
        Intent toHead = shadowOf(info).peekNextStartedActivity();
        HeadUploadActivity head = follow(info, HeadUploadActivity.class);
        // Uploading before any picture is chosen must be refused with a toast.
        tap(head, "上传");
        assertTrue(toast("请选需要上传的图片"));
        head.findViewById(R.id.iv_camera).performClick();
        // pick answers the intent the camera icon started with a list holding one picture path.
        pick(head, "head.png");
        tap(head, "上传");
        // The server record only gets a head image once the upload completes, so it is polled.
        assertTrue(waitFor(() -> me.record().getString("headPronImg") != null));
        String url = me.record().getString("headPronImg");
        // The stored URL must point into the test server's files area, showing the picture was
        // uploaded rather than stored as a local path.
        assertTrue(url, url.startsWith(stubs.server.ApiServer.get().url() + "files/"));
        assertTrue(waitFor(head::isFinishing));
        passResult(info, toHead, head);
        // The user's info must now carry that same URL.
        assertEquals(url, me.info().getHeadPronImg());
    }

    @Test
    public void wallPicturesAreUploadedStoredAndDeleted() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        PersonalInfoActivity info = personalInfo(me);
        info.findViewById(R.id.iv_wall).performClick();
        // No intent is kept here, since the wall screen's result is never handed back.
        BackgroudWallActivity wall = follow(info, BackgroudWallActivity.class);
        RecyclerView grid = wall.findViewById(R.id.recyclerView);
        // The grid holds the pictures plus one add cell, so one picture gives 2 items and the next
        // add cell is row 1, and two pictures give 3.
        Mine.row(grid, 0).findViewById(R.id.add_layout).performClick();
        pick(wall, "wall1.png");
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 2));
        Mine.row(grid, 1).findViewById(R.id.add_layout).performClick();
        pick(wall, "wall2.png");
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 3));
        tap(wall, "上传");
        assertTrue(toast("上传成功"));
        // After uploading, both picked pictures are stored as banner images.
        assertEquals(2, me.info().getBannerImg().size());
        // Closed through Mine.close so its controller is paused, stopped and destroyed and leaves
        // the screen table before a second wall screen opens.
        Mine.close(wall);

        BackgroudWallActivity again = open(BackgroudWallActivity.class,
                extras(BackgroudWallActivity.EXTRAS_BEAN, me.info()));
        RecyclerView shown = again.findViewById(R.id.recyclerView);
        // 3 items are the 2 stored pictures plus the add cell, so the new screen loaded them from
        // the info it was given.
        assertEquals(3, shown.getAdapter().getItemCount());
        Mine.row(shown, 0).findViewById(R.id.deleteImageView).performClick();
        assertTrue(toast("删除成功"));
        assertEquals(1, me.info().getBannerImg().size());
        // After deleting row 0, one banner image remains, and the raw field on the server still
        // holds a files URL.
        assertTrue(store().user(me.phone).getString("bannerImg").contains("files/"));
    }
}
