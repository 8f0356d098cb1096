/*
 * Shows a bottom sheet that hands one destination to an external map app for routing. The
 * constructor stores the destination, onCreateView inflates the layout and finds the three text
 * views, and setUiBeforShow attaches the click handlers, so the views must be bound before the
 * handlers are set. The Amap option first converts the stored point through BD2GCJ, while the
 * Baidu option passes it unchanged. Either option shows a toast instead when its app package is
 * not installed, and closes the dialog afterwards.
 */
package com.seldanix.finger.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.seldanix.commonlib.utils.SystemUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.ZjLatLng;

public class NavigationDialog extends BottomBaseDialog<NavigationDialog> {

    private TextView mAmapTextView, mBaiduTextView, mCancelTextView;

    /**
     * Destination given at construction and never reassigned; both handlers read its coordinates
     * at click time.
     */
    private ZjLatLng mTLng;

    public NavigationDialog(Context context, ZjLatLng lng) {
        super(context);
        this.mTLng = lng;
    }

    @Override
    public View onCreateView() {
        View contentView = View.inflate(mContext, R.layout.dialog_location_navigation, null);
        mAmapTextView = (TextView) contentView.findViewById(R.id.tv_amap);
        mBaiduTextView = (TextView) contentView.findViewById(R.id.tv_baidu);
        mCancelTextView = (TextView) contentView.findViewById(R.id.tv_cancel);

        return contentView;
    }

    @Override
    public void setUiBeforShow() {
        mAmapTextView.setOnClickListener(v -> {
            // Only Amap gets converted coordinates; the Baidu handler below sends mTLng as is, and
            // the address text is carried over unchanged.
            ZjLatLng lng = BD2GCJ(mTLng);
            openGaoDeMap(lng.lat, lng.lng, lng.address);
            dismiss();
        });
        mBaiduTextView.setOnClickListener(v -> {
            openBaiduMap(mTLng.lat, mTLng.lng, mTLng.address);
            dismiss();
        });
        mCancelTextView.setOnClickListener(v -> dismiss());

    }

    /**
     * 高德地图 导航
     * sourceApplication 第三方调用应用名字
     * sname 起点名称，我的位置
     * dlat 目标位置纬度，dlon 目标位置经度，dname 目标位置名字
     * dev=0 外部经纬度已经经过加密，m=0 最快捷，t=0 驾车
     */
    private void openGaoDeMap(double dlat, double dlon, String dname) {
        if (SystemUtils.isInstalled(mContext, "com.autonavi.minimap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // dname is URL-encoded so spaces or ampersands in the address cannot break the query;
            // the coordinates are appended in Java's default double formatting.
            intent.setData(Uri.parse("androidamap://route?sourceApplication=" + mContext.getString(R.string.app_name) + "&sname=我的位置&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + Uri.encode(dname) + "&dev=0&m=0&t=0"));
            mContext.startActivity(intent);
        } else {
            ToastUtils.toastMessage(0, "高德地图未安装");
        }
    }

    /**
     * 百度地图 导航，终点以名称和经纬度传递
     */
    private void openBaiduMap(double dlat, double dlon, String dname) {
        if (SystemUtils.isInstalled(mContext, "com.baidu.BaiduMap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Name and coordinates share one destination parameter, split by a bar, with latitude
            // before longitude.
            intent.setData(Uri.parse("baidumap://map/direction?origin=我的位置&destination=name:" + Uri.encode(dname) + "|latlng:" + dlat + "," + dlon + "&mode=transit&sy=3&index=0&target=1"));
            mContext.startActivity(intent); // 启动调用
        } else {
            ToastUtils.toastMessage(0, "百度地图未安装");
        }
    }

    /**
     * 百度坐标系  转  国测局 高德
     */
    private ZjLatLng BD2GCJ(ZjLatLng bdLng) {
        // Worked trace: an input of lng 0.0065, lat 0.006 gives x = 0 and y = 0, so z = 0, theta =
        // -0.000003, and the result is lat 0, lng 0.
        double x = bdLng.lng - 0.0065;
        double y = bdLng.lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        double gcjLng = z * Math.cos(theta);
        double gcjLat = z * Math.sin(theta);

        // Latitude is passed first, then longitude, keeping the original address.
        return new ZjLatLng(gcjLat, gcjLng, bdLng.address);
    }


}
