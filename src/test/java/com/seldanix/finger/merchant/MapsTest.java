/*
 * Exercises the map screens: a merchant's map page and the navigation chooser it offers, a shared
 * place shown with navigation, the location chooser started from the merchant home with its nearby
 * list, re-centering, keyword search and result, and the location-info screen sending the device's
 * address. Screens are built in-process from the intents their caller queued, and results go back
 * through receiveResult, so the home reacts as if the chooser had returned. Choosing a navigation
 * app the device lacks must end in a not-installed toast. One case forces a failed location fix
 * through a system property that is cleared afterwards.
 */
package com.seldanix.finger.merchant;

import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.merchant.Merch.extras;
import static com.seldanix.finger.merchant.Merch.follow;
import static com.seldanix.finger.merchant.Merch.open;
import static com.seldanix.finger.merchant.Merch.row;
import static com.seldanix.finger.merchant.Merch.tap;
import static com.seldanix.finger.merchant.Merch.text;
import static com.seldanix.finger.merchant.Merch.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.R;
import com.seldanix.finger.activity.map.ChooseLocationActivity;
import com.seldanix.finger.activity.map.LocationInfoActivity;
import com.seldanix.finger.activity.map.ShowUserLocationActivity;
import com.seldanix.finger.activity.merchant.MerchantHomeActivity;
import com.seldanix.finger.activity.merchant.MerchantInfoActivity;
import com.seldanix.finger.activity.merchant.MerchantMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Maps — a merchant's place with navigation, picking a place by reverse geocoding and search. */
@RunWith(AppRunner.class)
public class MapsTest {

    @Test
    public void aMerchantsPlaceIsShownAndNavigationOffered() throws Exception {
        Merch.user();
        MerchantInfoActivity shop = open(MerchantInfoActivity.class, extras(MerchantInfoActivity.EXTRAS_ID, "601"));
        assertTrue(waitFor(() -> "老街火锅".equals(text(shop, R.id.tv_merchant_name))));
        shop.findViewById(R.id.tv_location).performClick();
        MerchantMapActivity map = follow(shop, MerchantMapActivity.class);
        assertEquals("老街火锅", text(map, R.id.tv_merchant_name));
        assertEquals("长沙市芙蓉区五一大道188号", text(map, R.id.tv_merchant_address));
        // The look button opens a dialog listing navigation apps; the latest dialog is taken as
        // that one.
        map.findViewById(R.id.btn_look).performClick();
        Dialog navigation = ShadowDialog.getLatestDialog();
        assertTrue(navigation.isShowing());
        tap(navigation.getWindow().getDecorView(), "高德地图");
        assertTrue(toast("高德地图未安装"));

        // These extras are doubles, so the intent is built by hand instead of with Merch.extras,
        // which puts only strings.
        Intent friend = new Intent(RuntimeEnvironment.getApplication(), ShowUserLocationActivity.class)
                .putExtra("latitude", 28.2).putExtra("longitude", 112.97).putExtra("address", "长沙市开福区湘江中路");
        ShowUserLocationActivity place = org.robolectric.Robolectric.buildActivity(ShowUserLocationActivity.class, friend).setup().get();
        assertEquals("长沙市开福区湘江中路", text(place, R.id.tv_location));
        place.findViewById(R.id.iv_navigation).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "百度地图");
        assertTrue(toast("百度地图未安装"));
    }

    @Test
    public void aPlaceIsPickedNearbyOrBySearchAndTheHomeMovesThere() throws Exception {
        // Location permissions are granted up front so the chooser can get a fix without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Merch.user();
        MerchantHomeActivity home = open(MerchantHomeActivity.class, null);
        // a chat's earlier picker, which sends the place it picks to that chat
        String[] sent = new String[1];
        ChooseLocationActivity.start(home, false, (longitude, latitude, address) -> sent[0] = address);
        // The first picker is built from its queued intent and destroyed at once; sent[0] is
        // checked at the end to show the later pick never reached its callback.
        org.robolectric.Robolectric.buildActivity(ChooseLocationActivity.class, shadowOf(home).getNextStartedActivity()).setup().destroy();
        home.findViewById(R.id.tv_location).performClick();
        // The chooser's request is kept: it builds the chooser here, returns the result to home
        // later and builds the failing chooser at the end.
        Intent asked = shadowOf(home).getNextStartedActivity();
        ChooseLocationActivity choose = org.robolectric.Robolectric.buildActivity(ChooseLocationActivity.class, asked).setup().get();
        RecyclerView nearby = choose.findViewById(R.id.recyclerView);
        // At least eight nearby places, with the expected street first.
        assertTrue(Merch.first(nearby, 8).startsWith("五一大道"));
        assertEquals("长沙市", text(choose, R.id.tv_city));
        row(nearby, 3).performClick();
        // after a pan the locate button goes back to the device's place
        BaiduMap map = ((MapView) choose.findViewById(R.id.map_view)).getMap();
        LatLng fix = map.getMapStatus().target;
        // Pans the camera 0.05 degrees of latitude north of the fix; waitFor with a constant true
        // only lets queued work run.
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(fix.latitude + 0.05, fix.longitude)));
        waitFor(() -> true);
        choose.findViewById(R.id.iv_location).performClick();
        // The locate button must return the camera to the original fix, within 1e-9 degrees.
        assertEquals(fix.latitude, map.getMapStatus().target.latitude, 1e-9);
        // the new list of nearby places has its first row ticked, the one that is picked
        assertTrue(waitFor(() -> row(nearby, 0).findViewById(R.id.chose_location).getVisibility() == View.VISIBLE));

        ((EditText) choose.findViewById(R.id.et_address)).setText("公园");
        choose.findViewById(R.id.tv_map_search).performClick();
        assertTrue(waitFor(() -> choose.findViewById(R.id.layout_search).getVisibility() == View.VISIBLE));
        // At least ten results, the first naming the searched word and its address.
        assertTrue(Merch.first(choose.findViewById(R.id.rv_search), 10).startsWith("公园 1|长沙市芙蓉区五一大道"));
        row(choose.findViewById(R.id.rv_search), 1).performClick();
        // With the second result picked, confirming hands it back as the chooser's result.
        tap(choose.getWindow().getDecorView(), "确定");
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Intent picked = shadowOf(choose).getResultIntent();
        assertEquals("芙蓉区", picked.getStringExtra("area"));
        // Any non-zero latitude is accepted; only the area name is checked exactly.
        assertTrue(picked.getDoubleExtra("latitude", 0) != 0);
        assertNull("the earlier chat is sent nothing", sent[0]);

        RecyclerView merchants = home.findViewById(R.id.rv_merchant);
        // The list is captured before the result arrives so a later change can be detected.
        String before = Merch.first(merchants, 3);
        // Delivers the picked place to home as the answer to its own request.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, picked);
        assertEquals("芙蓉区", text(home, R.id.tv_location));
        // the merchants are listed again by their distance from the picked place
        assertTrue(waitFor(() -> !Merch.shown(merchants).equals(before)));

        // a failed fix leaves the map where it starts
        System.setProperty("finger.location.locType", "167");
        try {
            // Built from the same request so only the forced fix differs; waitFor lets pending
            // work run before the map is read.
            ChooseLocationActivity unlocated = org.robolectric.Robolectric.buildActivity(ChooseLocationActivity.class, asked).setup().get();
            waitFor(() -> true);
            assertEquals(28.202361, ((MapView) unlocated.findViewById(R.id.map_view)).getMap().getMapStatus().target.latitude, 1e-6);
        } finally {
            // Cleared even when the assertion fails, or every chooser built later in the same JVM
            // would see the forced fix.
            System.clearProperty("finger.location.locType");
        }
    }

    @Test
    public void theDevicesPlaceIsSentOnceLocationIsOn() {
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is reported as on before the screen opens.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationInfoActivity info = open(LocationInfoActivity.class, null);
        waitFor(() -> true);
        tap(info.getWindow().getDecorView(), "发送");
        // Sending finishes the screen; its result carries the located address.
        assertTrue(waitFor(info::isFinishing));
        Intent sent = shadowOf(info).getResultIntent();
        assertTrue(sent.getStringExtra("address"), sent.getStringExtra("address").contains("芙蓉区五一大道"));
    }
}
