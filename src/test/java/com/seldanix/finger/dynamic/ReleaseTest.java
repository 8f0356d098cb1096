/*
 * Releases dynamics through the release screen and checks what the server stores and what the
 * square then shows. The picture test passes the first-time guide and is refused without text. It
 * takes a place from the location screen and a picture from the picker, and both results are
 * handed back with receiveResult. The video test returns a cover and a video path from the
 * recorder. Each stored trend is read back from the trends table through mine, filtered by the
 * poster's id.
 */
package com.seldanix.finger.dynamic;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.adapter.PicChooseAdapter;
import com.seldanix.commonlib.imagePicker.bean.MediaFile;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.TestUsers;
import com.seldanix.finger.activity.dynamic.LocationActivity;
import com.seldanix.finger.activity.dynamic.ReleaseDynamicActivity;
import com.seldanix.finger.fragment.dynamic.DynamicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ApiServer;

/** Release a dynamic with text, a picture or a video and a place; it appears in the square. */
@RunWith(AppRunner.class)
public class ReleaseTest {

    /** The release screen as the dynamics tab's '+' menu opens it; past the first-time guide. */
    private static ReleaseDynamicActivity openRelease(boolean first) {
        Dyn.freshClicks();
        Bundle extras = new Bundle();
        extras.putBoolean(ReleaseDynamicActivity.EXTRAS_FIRST, first);
        ReleaseDynamicActivity release = Dyn.open(ReleaseDynamicActivity.class, extras);
        // The guide's release button exists only when EXTRAS_FIRST is true; clicking it moves past
        // the guide to the form.
        assertEquals(first, release.findViewById(R.id.btn_release) != null);
        if (first) release.findViewById(R.id.btn_release).performClick();
        return release;
    }

    private static List<JSONObject> mine(TestUsers user) throws Exception {
        long id = Dyn.id(user);
        List<JSONObject> list = new ArrayList<>();
        // Filters by userInfoId, so dynamics that other users post are not counted.
        for (JSONObject t : store().table("trends")) if (t.getLongValue("userInfoId") == id) list.add(t);
        return list;
    }

    @Test
    public void aPictureAndAPlaceAreReleasedAndShownInTheSquare() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        // Hosted first, so its list is already shown when the release happens; the final check
        // waits for the new dynamic to appear in it.
        RecyclerView square = Dyn.host(new DynamicFragment()).getView().findViewById(R.id.recyclerView);
        ReleaseDynamicActivity release = openRelease(true);

        Dyn.tap(release.getWindow().getDecorView(), "发布");
        assertTrue(Dyn.toast("请填写动态内容"));
        // The refused release must store nothing.
        assertTrue(mine(me).isEmpty());
        ((EditText) release.findViewById(R.id.et_content)).setText("湘江边散步");

        release.findViewById(R.id.tv_location).performClick();
        Intent asked = Dyn.started(release, LocationActivity.class);
        // Built with the very intent the release screen started, so its result can be matched back
        // to that request.
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, asked).setup().get();
        RecyclerView places = location.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> places.getAdapter().getItemCount() > 1));
        // The first row's first text is the place name that the release form and the stored
        // address are later compared with.
        String place = Dyn.shown(places).split("\\|")[0];
        Dyn.row(places, 0).performClick();
        assertTrue(location.isFinishing());
        // Robolectric does not route results between activities, so the location screen's result
        // intent is delivered to the release screen by hand.
        shadowOf(release).receiveResult(asked, Activity.RESULT_OK, shadowOf(location).getResultIntent());
        assertEquals(place, ((TextView) release.findViewById(R.id.tv_location)).getText().toString());

        RecyclerView grid = release.findViewById(R.id.recyclerView);
        Dyn.row(grid, 0).findViewById(R.id.addImageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_pic).performClick();
        Intent picker = shadowOf(release).getNextStartedActivity();
        ArrayList<MediaFile> picked = new ArrayList<>();
        picked.add(new MediaFile(Dyn.picture("walk.png"), 0));
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectItems", picked));
        // The grid held one item before; the picked picture makes it two.
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 2));

        Dyn.tap(release.getWindow().getDecorView(), "发布");
        assertTrue(Dyn.toast("发表成功！"));
        assertTrue(release.isFinishing());
        JSONObject trend = mine(me).get(0);
        assertEquals("湘江边散步", trend.getString("msg"));
        // The address is stored as a JSON string, so it is parsed before its address field is
        // compared.
        assertEquals(place, JSONObject.parseObject(trend.getString("address")).getString("address"));
        JSONArray media = trend.getJSONArray("mediaList");
        assertEquals(1, media.size());
        assertEquals(1, media.getJSONObject(0).getIntValue("type"));
        // The picture was uploaded, so its stored path points into the test server's files/ area
        // rather than at the local file.
        assertTrue(media.getJSONObject(0).getString("mediaPath").startsWith(ApiServer.get().url() + "files/"));

        String name = me.record().getString("nickname");
        assertTrue(waitFor(() -> Dyn.shown(square).startsWith(name + "|刚刚更新|湘江边散步|" + place + "|")));
    }

    @Test
    public void aRecordedVideoIsReleasedWithItsCover() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        ReleaseDynamicActivity release = openRelease(false);
        ((EditText) release.findViewById(R.id.et_content)).setText("一段视频");

        RecyclerView grid = release.findViewById(R.id.recyclerView);
        Dyn.row(grid, 0).findViewById(R.id.addImageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_record).performClick();
        Intent recorder = shadowOf(release).getNextStartedActivity();
        // The video path is made from the test picture's path with a .mp4 name, and the file is
        // written so the path handed back names a real file.
        String video = Dyn.picture("clip.png").replace(".png", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // The recorder's result carries the cover file and the video path as two extras.
        shadowOf(release).receiveResult(recorder, Activity.RESULT_OK, new Intent()
                .putExtra("EXTRA_DATA_FILE_NAME", Dyn.picture("cover.png")).putExtra("EXTRA_VIDEO_PATH", video));
        // Counts the adapter's own list rather than its item count: the video is one chosen item.
        assertTrue(waitFor(() -> ((PicChooseAdapter) grid.getAdapter()).getList().size() == 1));

        Dyn.tap(release.getWindow().getDecorView(), "发布");
        assertTrue(Dyn.toast("发表成功！"));
        JSONArray media = mine(me).get(0).getJSONArray("mediaList");
        // One video is stored as two media, the cover first and then the video with type 2, where
        // the picture earlier was stored with type 1.
        assertEquals(2, media.size());
        assertTrue(media.getJSONObject(0).getString("mediaPath").endsWith("cover.png"));
        assertEquals(2, media.getJSONObject(1).getIntValue("type"));
        assertTrue(media.getJSONObject(1).getString("mediaPath").endsWith("clip.mp4"));

        RecyclerView square = Dyn.host(new DynamicFragment()).getView().findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> Dyn.shown(square).contains("|一段视频|")));
        // A video dynamic's row in the square shows its video layout.
        assertTrue(Dyn.row(square, 0).findViewById(R.id.layout_video).isShown());
    }
}
