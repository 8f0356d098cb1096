/*
 * Plugs the chat UI's location needs into the app's map screens. requestLocation checks that an
 * enabled location provider exists: if none does, a dialog offers to open the system location
 * settings, and otherwise it starts ChooseLocationActivity with the caller's callback. openMap
 * starts ShowUserLocationActivity with the coordinates and address as extras and the navigation
 * button turned on.
 */
package com.seldanix.finger.activity.map;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;

public class YxLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, Callback callback) {
        if (!isLocationEnable(context)) {
            EasyAlertDialog dialog = new EasyAlertDialog(context);
            dialog.setMessage("位置服务未开启");
            dialog.addNegativeButton("取消", -99999999, -100000000, v -> dialog.dismiss());
            dialog.addPositiveButton("设置", -99999999, -100000000, v -> {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Any exception thrown while starting the settings screen is ignored, so the
                // dialog simply stays closed.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {

                }
            });
            dialog.show();
        } else {
            // When providers are on, the callback goes to ChooseLocationActivity; this class never
            // calls it itself.
            ChooseLocationActivity.start(context, false, callback);
        }
    }


    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        Intent intent = new Intent(context, ShowUserLocationActivity.class);
        // Longitude comes before latitude in the parameters, but the extras are keyed by name,
        // matching what ShowUserLocationActivity reads.
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        intent.putExtra("isShowNavigation", true);
        context.startActivity(intent);
    }

    private boolean isLocationEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        // With enabledOnly set to true, getBestProvider returns the name of an enabled provider
        // that fits the loose criteria (coarse accuracy, no altitude, bearing or cost), or null
        // when none is enabled. An empty or null name means location is off.
        String providerName = locationManager.getBestProvider(criteria, true);

        if (!TextUtils.isEmpty(providerName)) {
            return true;
        }

        return false;
    }
}
