/*
 * Tests start-up. splash grants the runtime permissions and builds the splash screen, which then
 * goes to the guide on first open, to log-in without a saved token, or to main with one. next
 * polls until an activity has started a screen and fails with the last toast if none comes; other
 * test classes reuse it. The ad test puts an image into the stub server's appAd table under the
 * store's lock and removes it in finally.
 */
package com.seldanix.finger.account;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.main.GuideActivity;
import com.seldanix.finger.activity.main.LoginPwdActivity;
import com.seldanix.finger.activity.main.MainActivity;
import com.seldanix.finger.activity.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.server.ApiServer;

/** The splash (with the server's ad image or none), the guide on first open, then log-in or main. */
@RunWith(AppRunner.class)
public class StartTest {

    private static SplashActivity splash() {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before the activity is built, so the splash starts with all
        // of them already held.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO", "android.permission.CAMERA",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CALL_PHONE");
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Returns the first started screen seen while polling. The failure message carries the latest
     * toast, which can show why no screen started.
     */
    static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("no screen started; last toast: " + ShadowToast.getTextOfLatestToast(), next[0]);
        return next[0];
    }

    @Test
    public void firstOpenShowsTheGuideThenTheLogIn() {
        SplashActivity splash = splash();
        Intent guideIntent = next(splash);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        // Reading with a default of true proves the splash stored false on the first open.
        assertEquals(false, SharedPreUtils.getSPValue(splash, "isFirstOpen", true));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        View root = guide.getWindow().getDecorView();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        View open = guide.findViewById(R.id.tv_open);
        // The guide has three pages, and the open button stays hidden on the first one.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(waitFor(() -> Accounts.find(root, "多重身份") != null));
        assertEquals(View.GONE, open.getVisibility());

        pager.setCurrentItem(2);
        // Moving to the last page, index 2, shows the open button; the wait allows for any delay
        // in the change.
        waitFor(() -> open.getVisibility() == View.VISIBLE);
        assertTrue(waitFor(() -> Accounts.find(root, "让赚钱更容易") != null));
        open.performClick();
        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginPwdActivity.class.getName(), login.getComponent().getClassName());
        // Opening from the guide also finishes it.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterOpensGoToTheLogInWithoutTokenAndToTheMainScreenWithOne() {
        Application app = RuntimeEnvironment.getApplication();
        // Marking the first open as done skips the guide, and with no token the log-in receives an
        // empty extrasMobile.
        SharedPreUtils.setSPValue(app, "isFirstOpen", false);
        Intent login = next(splash());
        assertEquals(LoginPwdActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", login.getStringExtra("extrasMobile"));

        // Only the token changes between the two runs, so it alone moves the route from log-in to
        // main.
        SharedPreUtils.setSPValue(app, "sp_user_token", "a-saved-token");
        Intent main = next(splash());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void theSplashShowsTheServersAdImage() throws Exception {
        // A 7 by 5 image gives a distinct size that the check below can match to tell the ad was
        // shown.
        BufferedImage image = new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        JSONObject ad = new JSONObject();
        ad.put("img", ApiServer.get().saveFile("ad.png", png.toByteArray()));
        List<JSONObject> ads = store().table("appAd");
        // The table is changed under the store's lock, the same lock used when the ad is removed.
        synchronized (store()) {
            ads.add(ad);
        }
        try {
            SplashActivity splash = splash();
            ImageView view = splash.findViewById(R.id.iv_splash);
            assertTrue("ad image not shown", waitFor(() -> {
                Drawable d = view.getDrawable();
                if (!(d instanceof BitmapDrawable)) return false;
                Bitmap b = ((BitmapDrawable) d).getBitmap();
                // Only a bitmap with the ad's 7×5 size counts as the ad being shown.
                return b.getWidth() == 7 && b.getHeight() == 5;
            }));
            // Even with an ad shown, the first open still goes on to the guide.
            assertEquals(GuideActivity.class.getName(), next(splash).getComponent().getClassName());
        } finally {
            // Removing the ad in finally keeps it out of later tests, even when an assertion above
            // fails.
            synchronized (store()) {
                ads.remove(ad);
            }
        }
    }
}
