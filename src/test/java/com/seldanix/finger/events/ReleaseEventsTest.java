/*
 * Fills in the release form on screen and checks what the server stores and how the event is
 * listed afterwards. The helper filled() sets everything except the number of people. Each test
 * then adds people, limits the sex, or leaves fields empty. The image picker and map picker are
 * answered with Robolectric activity results, not real screens.
 */
package com.seldanix.finger.events;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.events.Ev.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.imagePicker.bean.MediaFile;
import com.seldanix.commonlib.widget.ItemInfoView;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.events.MyEventsActivity;
import com.seldanix.finger.activity.events.ReleaseEventsActivity;
import com.seldanix.finger.activity.map.ChooseLocationActivity;
import com.seldanix.finger.widget.ImageUploadView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;

/** Releasing an event — type, time, place, people; it then shows under my published events. */
@RunWith(AppRunner.class)
public class ReleaseEventsTest {

    /** Adds a picture through the upload grid's add tile and the image picker. */
    private static void addPicture(ReleaseEventsActivity screen) throws Exception {
        // The grid's row 0 holds the add tile.
        ImageUploadView upload = screen.findViewById(R.id.uploadView);
        Ev.row(upload, 0).findViewById(R.id.layout_add).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the picker was not opened", picker);
        ArrayList<MediaFile> picked = new ArrayList<>();
        picked.add(new MediaFile(Ev.picture("event.png"), 0));
        // The picker returns the chosen files as a list of MediaFile under "selectItems".
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectItems", picked));
        // Waits until the picture has an upload path, because a send made before that would have
        // no image.
        assertTrue(waitFor(() -> upload.getUploadPath().size() == 1));
    }

    /** Everything but the people: title, text, picture, type, times and place. */
    private static ReleaseEventsActivity filled(String title) throws Exception {
        ReleaseEventsActivity screen = Ev.open(ReleaseEventsActivity.class, null);
        type(screen, R.id.etTitle, title);
        type(screen, R.id.etContent, "带上你的好奇心，一起来玩。");
        // The content's 13 characters against the 200 limit give "13/200".
        assertEquals("13/200", Ev.text(screen, R.id.tvWordNum));
        addPicture(screen);
        screen.findViewById(R.id.viewPay).performClick();
        // The cost is picked from a list dialog. Only "AA制" is used here.
        Ev.tapDialog("AA制");
        assertEquals("AA制", ((ItemInfoView) screen.findViewById(R.id.viewPay)).getContent());
        screen.findViewById(R.id.viewStartTime).performClick();
        // "完成" accepts the time picker's preset value, which is enough to fill the field.
        Ev.tapDialog("完成");
        screen.findViewById(R.id.viewEndTime).performClick();
        Ev.tapDialog("完成");
        assertFalse(((ItemInfoView) screen.findViewById(R.id.viewEndTime)).getContent().isEmpty());
        screen.findViewById(R.id.viewLocation).performClick();
        Intent map = Ev.started(screen, ChooseLocationActivity.class);
        // The map screen's result carries the latitude, longitude and address. Here the place is
        // Ev.LAT and Ev.LNG.
        shadowOf(screen).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("latitude", Ev.LAT)
                .putExtra("longitude", Ev.LNG).putExtra("address", "上海市黄浦区人民大道"));
        assertEquals("上海市黄浦区人民大道", ((ItemInfoView) screen.findViewById(R.id.viewLocation)).getContent());
        return screen;
    }

    private static void send(Activity screen) {
        // The send button is found by its visible text "发布".
        Ev.tap(screen.getWindow().getDecorView(), "发布");
    }

    @Test
    public void aReleasedEventIsStoredAndListedUnderMyPublishedEvents() throws Exception {
        TestUsers me = Ev.me();
        ReleaseEventsActivity screen = filled("周末桌游局");
        // Without a sex limit, the people go into the single total field.
        type(screen, R.id.etTotal, "6");
        send(screen);
        Ev.tapDialog("确定");
        assertTrue(waitFor(screen::isFinishing));
        assertTrue(Ev.toast("创建成功"));

        JSONObject event = AppRunner.store().table("activities").stream()
                .filter(a -> "周末桌游局".equals(a.getString("name"))).findFirst().orElse(null);
        assertNotNull(event);
        assertEquals(me.record().getLongValue("id"), event.getLongValue("userInfoId"));
        assertEquals(2, event.getIntValue("type"));
        assertEquals(6, event.getIntValue("overallNum"));
        assertEquals(Ev.LAT, event.getDoubleValue("latitude"), 1e-6);
        // The cover picture must be a stored server file and must also be one of the event's
        // images.
        assertTrue(event.getString("img"), event.getString("pic").contains("/files/")
                && event.getString("img").contains(event.getString("pic")));

        // A second event released later through the server should be listed above the one made on
        // screen.
        Ev.release(me, "早起读书会", Ev.LAT, Ev.LNG, 4);
        MyEventsActivity mine = Ev.open(MyEventsActivity.class, null);
        RecyclerView published = Ev.page(mine, R.id.viewPager, 0);
        assertTrue(waitFor(() -> published.getAdapter().getItemCount() == 2));
        String rows = Ev.shown(published);
        assertTrue(rows, rows.startsWith("早起读书会|报名中|"));
        // Row 1 is the on-screen release, with its map address, 0/6 people and AA cost.
        assertTrue(rows, rows.split("\n")[1].startsWith("周末桌游局|报名中|"));
        assertTrue(rows, rows.contains("上海市黄浦区人民大道|参与人数：0/6|AA制|"));
    }

    @Test
    public void menAndWomenAreCountedApartWhenTheSexIsLimited() throws Exception {
        Ev.me();
        ReleaseEventsActivity screen = filled("男女搭配羽毛球");
        // rb_yes turns on the sex limit, which hides the total and asks for men and women apart.
        screen.findViewById(R.id.rb_yes).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.etTotal).getVisibility());
        type(screen, R.id.etMan, "3");
        type(screen, R.id.etWoman, "2");
        send(screen);
        Ev.tapDialog("确定");
        assertTrue(waitFor(screen::isFinishing));
        JSONObject event = AppRunner.store().table("activities").stream()
                .filter(a -> "男女搭配羽毛球".equals(a.getString("name"))).findFirst().orElse(null);
        assertEquals(1, event.getIntValue("sexCheck"));
        // The total is stored as the sum of the two counts: 3 + 2 = 5, with sexCheck 1. Ev.release
        // uses sexCheck 2, with no split.
        assertEquals(5, event.getIntValue("overallNum"));
        // The men and women counts are stored as strings.
        assertEquals("3", event.getString("sumMan"));
        assertEquals("2", event.getString("sumWoman"));
    }

    @Test
    public void aFormMissingTitlePictureOrPeopleIsRefused() throws Exception {
        Ev.me();
        // The number of stored events before any send, for comparison at the end.
        int before = AppRunner.store().table("activities").size();
        ReleaseEventsActivity empty = Ev.open(ReleaseEventsActivity.class, null);
        send(empty);
        assertTrue(Ev.toast("请填写活动标题"));
        // This title has 13 characters, one past the 12 allowed.
        type(empty, R.id.etTitle, "这个活动标题超过了十二个字");
        send(empty);
        assertTrue(Ev.toast("活动标题长度为1-12字"));
        // With a valid title and some content, the next rule checked is the picture.
        type(empty, R.id.etTitle, "没有图片");
        type(empty, R.id.etContent, "内容");
        send(empty);
        assertTrue(Ev.toast("请添加图片"));

        // A complete form except for people is refused on the people count alone.
        ReleaseEventsActivity noPeople = filled("没人参加");
        send(noPeople);
        assertTrue(Ev.toast("请填写活动人数"));
        assertFalse(noPeople.isFinishing());
        // None of the refused sends stored an event.
        assertEquals(before, AppRunner.store().table("activities").size());
    }
}
