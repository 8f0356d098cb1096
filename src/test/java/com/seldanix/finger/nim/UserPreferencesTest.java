/*
 * Checks UserPreferences: the toggles' defaults, and that a StatusBarNotificationConfig is saved
 * only when it is handed to setStatusConfig, whose saved state later reads return.
 */
package com.seldanix.finger.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldanix.finger.AppRunner;
import com.seldanix.finger.nim.config.preference.UserPreferences;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The notification settings the settings screens save. */
@RunWith(AppRunner.class)
public class UserPreferencesTest {

    @Before
    public void setUp() {
        // Runs before each test, so DemoCache has the test application when the preferences are
        // read.
        DemoCache.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void beforeAnySettingRingAndVibrateAreOnAndTheRestOff() {
        assertTrue(UserPreferences.getNotificationToggle());
        assertTrue(UserPreferences.getRingToggle());
        assertTrue(UserPreferences.getVibrateToggle());
        assertFalse(UserPreferences.getLedToggle());
        assertFalse(UserPreferences.getDownTimeToggle());
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        assertTrue(config.ring && config.vibrate);
        assertFalse(config.downTimeToggle);
        // With the LED off by default, the saved colour reads as -1.
        assertEquals(-1, config.ledARGB);
    }

    @Test
    public void aSavedConfigIsReadBackAndOnlySetStatusConfigChangesIt() {
        // The down-time toggle is stored apart from the config, so it is also set through its own
        // setter here.
        UserPreferences.setDownTimeToggle(true);
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        config.downTimeToggle = true;
        config.downTimeBegin = "00:00";
        config.downTimeEnd = "59:59";
        config.ring = false;
        UserPreferences.setStatusConfig(config);
        // This change comes after the save, so the read below still gives vibrate as true: the
        // saved config does not follow later edits of this object.
        config.vibrate = false;

        StatusBarNotificationConfig saved = UserPreferences.getStatusConfig();
        assertTrue(UserPreferences.getDownTimeToggle());
        assertTrue(saved.downTimeToggle);
        assertEquals("59:59", saved.downTimeEnd);
        assertFalse(saved.ring);
        assertTrue(saved.vibrate);
    }
}
