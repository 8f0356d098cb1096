/*
 * Publishes app versions into the fake server's appVersion table and starts the main screen to
 * check the version dialog it shows at start. The installed version code shows nothing; a higher
 * code is offered and downloaded; a failed download can be retried; a forced update cannot be
 * closed. publish keeps its row in the published field so that unpublish removes it after each
 * test. dialogAtStart waits up to three seconds and returns null if no version dialog appeared.
 */
package com.seldanix.finger.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.utils.SystemUtils;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.dialog.VersionInfoDialog;
import com.seldanix.finger.service.DownloadService;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

/** The version check the main screen makes at start. */
@RunWith(AppRunner.class)
public class VersionTest {
    /**
     * The row added by the current test, kept so that unpublish can take it out of the table.
     */
    private JSONObject published;

    /** Publishes a version on the server, as the backend's admin would. */
    private JSONObject publish(int code, int force, String url) throws Exception {
        published = new JSONObject();
        published.put("platform", "Android");
        // The version name is derived from the code, so the dialog title can be checked against
        // the published row.
        published.put("version", "9." + code);
        published.put("version_number", code);
        published.put("is_force", force);
        published.put("remark", "修复了一些问题");
        published.put("url", url);
        AppRunner.store().table("appVersion").add(published);
        return published;
    }

    @After
    public void unpublish() throws Exception {
        AppRunner.store().table("appVersion").remove(published);
    }

    private VersionInfoDialog dialogAtStart() throws Exception {
        MainScreens.user();
        MainScreens.main();
        // The wait ends on a VersionInfoDialog or after 3000 ms, so a test that expects no dialog
        // still finishes.
        long start = SystemClock.uptimeMillis();
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionInfoDialog
                || SystemClock.uptimeMillis() - start > 3000);
        // Any other dialog, or none, gives null.
        return ShadowDialog.getLatestDialog() instanceof VersionInfoDialog ? (VersionInfoDialog) ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void theSameVersionShowsNothing() throws Exception {
        // Publishing exactly the installed version code must not bring up the dialog.
        publish(SystemUtils.getVersionCode(RuntimeEnvironment.getApplication()), 0, "");
        assertNull(dialogAtStart());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        byte[] apk = "new version".getBytes(StandardCharsets.UTF_8);
        // The APK body is saved on the fake server, which returns the URL the download will fetch.
        String url = ApiServer.get().saveFile("finger-9.apk", apk);
        publish(SystemUtils.getVersionCode(RuntimeEnvironment.getApplication()) + 1, 0, url);
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.setupService(DownloadService.class);
        // Binding to DownloadService is routed to a real service instance, so the dialog's
        // download runs inside the test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(new Intent()));

        VersionInfoDialog dialog = dialogAtStart();
        assertTrue(dialog.isShowing());
        View view = dialog.getWindow().getDecorView();
        assertEquals("是否升级到" + published.getString("version") + "版本？", this.<TextView>find(view, R.id.tv_title).getText().toString());
        assertEquals("修复了一些问题", this.<TextView>find(view, R.id.tv_update_info).getText().toString());
        assertTrue(find(view, R.id.ll_close).isShown());

        // Tapping update shows the progress bar; when the download completes, the dialog closes
        // and an install intent with the package-archive MIME type is started.
        find(view, R.id.tv_update).performClick();
        assertTrue(find(view, R.id.progress_bar).isShown());
        AppRunner.waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aFailedDownloadCanBeTriedAgain() throws Exception {
        // The URL names a file that was never saved on the server, so the download fails; a toast
        // appears and the update button stays shown for another try.
        publish(SystemUtils.getVersionCode(RuntimeEnvironment.getApplication()) + 1, 0, ApiServer.get().url() + "files/gone.apk");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(new Intent()));
        View view = dialogAtStart().getWindow().getDecorView();
        find(view, R.id.tv_update).performClick();
        AppRunner.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("更新失败,请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(find(view, R.id.tv_update).isShown());
    }

    @Test
    public void aForcedUpdateCannotBeClosed() throws Exception {
        // With is_force set to 1, the close control is hidden, and a back key down/up pair leaves
        // the dialog open.
        publish(SystemUtils.getVersionCode(RuntimeEnvironment.getApplication()) + 1, 1, "");
        VersionInfoDialog dialog = dialogAtStart();
        assertFalse(find(dialog.getWindow().getDecorView(), R.id.ll_close).isShown());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(View root, int id) {
        return (T) root.findViewById(id);
    }
}
