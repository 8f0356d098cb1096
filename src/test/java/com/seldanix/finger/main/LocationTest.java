/*
 * Checks that the main screen uploads a location fix to the server, with the fix set through
 * system properties; reset clears them after each test so one test's setting does not carry into
 * the next.
 */
package com.seldanix.finger.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.TestUsers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The main screen sends the device's position to the server once it is located. */
@RunWith(AppRunner.class)
public class LocationTest {

    @After
    public void reset() {
        System.clearProperty("finger.location.lat");
        System.clearProperty("finger.location.locType");
    }

    @Test
    public void thePositionIsStoredOnTheServer() throws Exception {
        // Only latitude is set; the longitude checked below has no property of its own.
        System.setProperty("finger.location.lat", "28.2282");
        TestUsers user = MainScreens.user();
        MainScreens.main();
        JSONObject record = user.record();
        // The record is fetched once before polling, so the poll succeeds only if the upload
        // changes that object in place.
        AppRunner.waitFor(() -> record.containsKey("latitude"));
        assertEquals(28.2282, record.getDoubleValue("latitude"), 1e-9);
        assertEquals(112.9823, record.getDoubleValue("longitude"), 1e-9);
    }

    @Test
    public void aFailedFixSendsNothing() throws Exception {
        // Setting locType makes the fix fail, and latitude must then never appear.
        System.setProperty("finger.location.locType", "167");
        TestUsers user = MainScreens.user();
        MainScreens.main();
        JSONObject record = user.record();
        long start = SystemClock.uptimeMillis();
        // The condition depends only on time, so the app runs for more than 5000 ms of uptime,
        // giving a late upload the chance to show.
        AppRunner.waitFor(() -> SystemClock.uptimeMillis() - start > 5000);
        assertFalse(record.containsKey("latitude"));
    }
}
