/*
 * Bridges script in a WebView page to native screens. Methods marked @JavascriptInterface can be
 * called by the page once the object is registered with the WebView. Each one either builds an
 * Intent with string-keyed extras and starts an activity, asks for the call permission, starts a
 * share, or finishes the host activity. gotoIM, gotoMerchant, gotoVIP, gotoUnicom and gotoMe
 * finish the host after starting their target, while the payment, detail, address, map and share
 * methods leave it open. Data flows back into the page through setShipAddress, which escapes an
 * address and calls the page's addressID function, and through loadUrl.
 */
package com.seldanix.finger.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.seldanix.commonlib.utils.ActivityStackManager;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.activity.comm.PayOrderActivity;
import com.seldanix.finger.activity.discount.StorePayActivity;
import com.seldanix.finger.activity.main.LoginPwdActivity;
import com.seldanix.finger.activity.main.MainActivity;
import com.seldanix.finger.activity.merchant.MerchantHomeActivity;
import com.seldanix.finger.activity.merchant.MerchantInfoActivity;
import com.seldanix.finger.activity.merchant.MerchantMapActivity;
import com.seldanix.finger.activity.mine.MyShipAddressActivity;
import com.seldanix.finger.activity.unicom.UnicomHomeActivity;
import com.seldanix.finger.activity.vip.VipMainActivity;
import com.seldanix.finger.bean.mine.AddressBean;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;

public class WebViewAgent {

    /**
     * The host activity; it starts every screen and receives the address picker's result.
     */
    private Activity mActivity;
    /**
     * Used only to push script or URLs back into the page.
     */
    private WebView mWebView;

    public WebViewAgent(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    /**
     * 即时通讯
     */
    @JavascriptInterface
    public void gotoIM() {
        Intent intent = new Intent();
        intent.setClass(mActivity, MainActivity.class);
        mActivity.startActivity(intent);
        // Finishing after the start removes the page from the back stack, so back from the new
        // screen does not return here.
        mActivity.finish();
    }

    /**
     * 商家
     */
    @JavascriptInterface
    public void gotoMerchant() {
        Intent intent = new Intent();
        intent.setClass(mActivity, MerchantHomeActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    /**
     * VIP会员
     */
    @JavascriptInterface
    public void gotoVIP() {
        Intent intent = new Intent();
        intent.setClass(mActivity, VipMainActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    /**
     * 联盟
     */
    @JavascriptInterface
    public void gotoUnicom() {
        Intent intent = new Intent();
        intent.setClass(mActivity, UnicomHomeActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    /**
     * 支付订单
     */
    @JavascriptInterface
    public void payOrder(String orderNo, String price, String title) {
        Bundle mBundle = new Bundle();
        mBundle.putString("extras.orderNo", orderNo);
        // An empty price becomes 0.00; non-numeric text makes parseDouble throw
        // NumberFormatException.
        mBundle.putDouble("extras.price", StringUtils.isEmpty(price) ? 0.00 : Double.parseDouble(price));
        // payOffline sends 1 to the same screen, so this value is what separates the two entry
        // points.
        mBundle.putInt("extras.from", 4);
        mBundle.putString("extras.title", title);
        Intent intent = new Intent();
        intent.setClass(mActivity, PayOrderActivity.class);
        intent.putExtras(mBundle);
        mActivity.startActivity(intent);
    }

    /**
     * 我的
     */
    @JavascriptInterface
    public void gotoMe() {
        Bundle bundle = new Bundle();
        // Same target as gotoIM, but with position 4 in its extras.
        bundle.putInt("position", 4);
        Intent intent = new Intent();
        intent.setClass(mActivity, MainActivity.class);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    /**
     * 个人主页
     */
    @JavascriptInterface
    public void gotoMerchantInfo(String id, boolean isShowList) {
        Bundle bundle = new Bundle();
        bundle.putString("extras.id", id);
        bundle.putBoolean("extras.isShowList", isShowList);
        Intent intent = new Intent();
        intent.setClass(mActivity, MerchantInfoActivity.class);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    /**
     * 送货地址
     */
    @JavascriptInterface
    public void gotoShipAddress() {
        Bundle bundle = new Bundle();
        bundle.putInt("extras.operate", 1);
        Intent intent = new Intent();
        intent.setClass(mActivity, MyShipAddressActivity.class);
        intent.putExtras(bundle);
        // Request code 1 is what the host activity's onActivityResult must match to receive the
        // chosen address.
        mActivity.startActivityForResult(intent, 1);
    }

    /**
     * 设置收货地址
     */
    public void setShipAddress(AddressBean bean) {
        // Not annotated, so page script cannot call it; it touches the WebView directly and must
        // run on the UI thread. Fields are joined in the order userAddressId, name, phone, Pname,
        // Cname, Dname, address, and a null field appears as the text null.
        String arg = bean.getUserAddressId() + "," + bean.getName() + "," + bean.getPhone() + "," + bean.getPname() + "," + bean.getCname() + "," + bean.getDname() + "," + bean.getAddress();
        // 转义后放入 JS 字符串字面量
        arg = escapeJsString(arg);
        // The escaped text holds no quote or backslash, so it stays one single-quoted literal.
        mWebView.loadUrl("javascript:addressID('" + arg + "')");
    }

    private static String escapeJsString(String value) {
        // Only an initial capacity; the builder grows when six-char escapes exceed it.
        StringBuilder sb = new StringBuilder(value.length() * 2);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ',') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * 拨打合作商家电话
     */
    @JavascriptInterface
    public void callPhone(final String phone) {
        // The call starts only after the runtime CALL_PHONE permission is granted; a denial shows
        // a toast and places no call.
        AndPermission.with(mActivity)
                .runtime()
                .permission("android.permission.CALL_PHONE")
                .onGranted(permissions -> {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // ACTION_CALL dials immediately rather than opening the dialer.
                    intent.setData(Uri.parse("tel:" + phone));
                    mActivity.startActivity(intent);
                }).onDenied(permissions ->
                ToastUtils.toastMessage(Toast.LENGTH_SHORT, "获取电话权限失败")
        ).start();
    }

    @JavascriptInterface
    public void gotoLogin() {
        // Clears all preferences first, so isFirstOpen must be written afterwards for it to
        // survive the clear.
        SharedPreUtils.clearAll(mActivity);
        // Finishes every activity tracked by the stack manager before the login screen is started.
        ActivityStackManager.getInstance().killAllActivity();
        IMUtils imUtils = new IMUtils(mActivity);
        imUtils.exitLogin();
        SharedPreUtils.setSPValue(mActivity, "isFirstOpen", false);
        Bundle bundle = new Bundle();
        bundle.putString("extrasMobile", "");
        Intent intent = new Intent(mActivity, LoginPwdActivity.class).putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void payMerchant(String id, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("extras.id", id);
        bundle.putString("extras.title", title);
        Intent intent = new Intent(mActivity, StorePayActivity.class).putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void shareGoods(String title, String desc, String url, String imgUrl) {
        // Shares only to the WEIXIN channel; the listener ignores start, result, error and cancel.
        ZjUtils.shareUrl(mActivity, title, desc, url, SHARE_MEDIA.WEIXIN, imgUrl, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {

            }

            @Override
            public void onResult(SHARE_MEDIA shareMedia) {

            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {

            }
        });
    }

    @JavascriptInterface
    public void gotoMap(String lat, String lon, String address, String name) {
        // Missing coordinates stop here with a toast, so parseDouble below only sees non-empty
        // text.
        if (StringUtil.isEmpty(lat) || StringUtil.isEmpty(lon)) {
            ToastUtils.toastMessage(Toast.LENGTH_SHORT, "经纬度不存在");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("extras.lat", Double.parseDouble(lat));
        bundle.putDouble("extras.lon", Double.parseDouble(lon));
        bundle.putString("extras.address", address);
        bundle.putString("extras.name", name);
        Intent intent = new Intent(mActivity, MerchantMapActivity.class).putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void close() {
        mActivity.finish();
    }

    /**
     * 跳转线下消费页
     */
    @JavascriptInterface
    public void payOffline(String merchantId, String price, String merchantName) {
        double consume = 0.00;
        if (!StringUtil.isEmpty(price)) {
            consume = Double.parseDouble(price);
        }
        Bundle bundle = new Bundle();
        // The merchant id travels under the orderNo key, matching the extras payOrder sends to
        // PayOrderActivity.
        bundle.putString("extras.orderNo", merchantId);
        bundle.putDouble("extras.price", consume);
        bundle.putInt("extras.from", 1);
        bundle.putString("extras.title", merchantName);
        Intent intent = new Intent(mActivity, PayOrderActivity.class).putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void loadUrl(String url) {
        // Bridge calls can arrive off the UI thread, so the load is posted to it.
        mActivity.runOnUiThread(() -> mWebView.loadUrl(url));
    }


}
