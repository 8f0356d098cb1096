package com.seldanix.finger.mine;

import com.seldanix.finger.Ui;

import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seldanix.commonlib.widget.ItemInfoView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/** What the "mine" tests share beyond Ui: screens that can be closed, results, images to pick. */
final class Mine extends Ui {
    private Mine() {
    }

    private static final Map<Activity, ActivityController<?>> SCREENS = new HashMap<>();

    public static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        return start(cls, intent);
    }

    /** The screen the activity started last, which must be cls, set up from that intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return start(cls, started(from, cls));
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        SCREENS.put(controller.get(), controller);
        return controller.get();
    }

    /** The screen goes away as after finish(): paused, stopped, destroyed. */
    static void close(Activity screen) {
        SCREENS.remove(screen).pause().stop().destroy();
    }

    /** Hands the finished screen's result back to the screen that started it for that intent. */
    static void passResult(Activity caller, Intent started, Activity finished) {
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static Bundle extras(String key, java.io.Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        return bundle;
    }

    /** Waits until the supplier gives the expected text, then checks it (the last value on failure). */
    static void shows(String expected, Supplier<String> actual) {
        waitFor(() -> expected.equals(actual.get()));
        assertEquals(expected, actual.get());
    }

    static String content(Activity a, int id) {
        return ((ItemInfoView) a.findViewById(id)).getContent();
    }

    /** The picker's answer to a screen that asked for an image with this request. */
    static void pick(Activity screen, String name) throws Exception {
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the picker was not opened", asked);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result",
                new ArrayList<>(Collections.singletonList(picture(name)))));
    }
}
