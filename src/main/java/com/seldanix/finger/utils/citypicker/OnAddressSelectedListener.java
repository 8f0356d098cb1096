/*
 * AddressSelector calls this on each district tap, passing the province, city and district beans
 * that were chosen.
 */
package com.seldanix.finger.utils.citypicker;

import com.seldanix.finger.bean.comm.AreaBean;
import com.seldanix.finger.bean.comm.CityBean;
import com.seldanix.finger.bean.comm.ProvinceBean;

/**
 * 省市区三级都选完时回调
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(ProvinceBean province, CityBean city, AreaBean area);
}
