// Stands in for the Baidu search SDK's GeoCoder: names a point in the city LocationSetting gives, and lists places near it.
package com.baidu.mapapi.search.geocode;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.search.core.Places;

/**
 * Names points locally from LocationSetting and Places and posts each answer to the main looper,
 * where the SDK asks Baidu's server; there is no forward geocode.
 */
public class GeoCoder {
    /** How many places the server knows round any point. */
    private static final int PLACES_NEAR_A_POINT = 8;

    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option.location == null) {
            result.error = ReverseGeoCodeResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            LocationSetting setting = LocationSetting.read();
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = setting.province;
            detail.city = setting.city;
            detail.district = setting.district;
            detail.street = setting.street;
            result.location = option.location;
            result.addressDetail = detail;
            result.address = setting.province + setting.city + setting.district
                    + Places.streetAddress(setting, option.location);
            result.poiList = Places.around(option.location, option.radius, null,
                    option.pageNum * option.pageSize, option.pageSize, PLACES_NEAR_A_POINT);
        }
        Places.deliver(() -> {
            if (mListener != null) {
                mListener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
