/*
 * Gathers the app's server base addresses, page addresses built from them, preference key names
 * and a fixed list of activity type labels as static fields. The hosts are chosen once, during
 * class initialisation, from IS_DEBUG. Every page address is H5_HOST plus a path, so all of them
 * follow the same switch.
 */
package com.seldanix.finger.config;

import com.seldanix.commonlib.config.BaseConfig;

import java.util.Arrays;
import java.util.List;

/**
 * 常量 接口名
 */
public final class Constants extends BaseConfig {

    /**
     * Read only while the static fields below are initialised in declaration order. Changing it
     * later does not rebuild API_HOST, H5_HOST or anything derived from them, and it has to stay
     * declared above them for their initialisers to refer to it.
     */
    private static boolean IS_DEBUG = false;

    public static final String API_HOST = IS_DEBUG ? "http://api.staging.example/im-user/" : "https://api.prod.example/im-user/";
    public static final String H5_HOST =  IS_DEBUG ? "http://web.staging.example/" : "https://h5.prod.example/";

    /**
     * A value in the finger.market.url system property replaces the host chosen by IS_DEBUG.
     * Without that property, the IS_DEBUG choice applies.
     */
    public static final String MARKET_ORDER_URL = System.getProperty("finger.market.url", IS_DEBUG ? "http://api.staging.example/sm/" : "https://api.prod.example/sm/");

    public static final String ONLINE_GOODS_DETAIL_URL = H5_HOST +"merchant/#/merchant/commodityDetails/commodityDetails?";

    public static final String ONLINE_ORDER_URL = H5_HOST + "merchant/#/merchant/placeOrder/placeOrder?";

    public static final String MARKET_GOODS_DETAIL = H5_HOST + "sm/pages/commodityDetails/commodityDetails?";
    /**
     * Several page addresses here end with an empty query parameter (index=, token= or
     * userMainId=). The value has to be appended to the string before the address is used.
     */
    public static final String PROTOCOL_URL = H5_HOST +"share/agreement.html?index=";  //用户协议
    public static final String MARKET_URL =H5_HOST+"sm/?utm_source=banner_button&utm_medium=app&utm_platform=Android&token=";
    public static final String USER_MARKET_ORDER_URL = H5_HOST +"sm/pages/order/order?utm_source=user_center_orders&utm_medium=app&utm_platform=Android&token=";
    public static final String MY_COMMENT_URL = H5_HOST + "sm/pages/comment/myCommentList?utm_source=user_center_comment&utm_medium=app&utm_platform=Android&token=";
    public static final String INVITE_URL = H5_HOST +"share/login.html?userMainId=";   //邀请好友
    public static final String ABOUT_US_URL = H5_HOST +"share/aboutUs.html";              //关于我们
    public static final String QUESTION_URL = H5_HOST +"share/bill.html?index=";//用户常见问题

    public static final String SP_FIRST_OPEN = "isFirstOpen";
    public static final String SP_CURRENT_NAILNO = "sp_current_nailNo";
    public static final String SP_LATITUDE = "sp_latitude ";
    public static final String SP_LONGITUDE = "sp_longitude";
    public static final String SP_USER_NAME = "sp_user_name";
    public static final String SP_ZJH = "sp_zjh";
    public static final String SP_MERCHANT_KEY = "sp_merchant_key";
    public static final String SP_LOCATION_ADDRESS = "sp_location_address";
    public static final String SP_MARKET_NORDERNO = "sp_market_order_no";

    public static final String WX_APP_KEY = "YOUR_WX_APP_ID";
    public static final String HEAD_NAME = "userHead.png";

    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException. The four labels keep this order, so a position can index
     * them.
     */
    public static final List<String> mActivityType =
            Arrays.asList("免费", "AA制", "女生免费", "男生免费");


}
