/*
 * Holds app-wide constants: string prefixes and shared-preference keys, an external storage path,
 * the API base address, numeric error codes, and two nested groups of integer type codes for
 * favorites and products. Most members are compile-time constants, but baseUrl and LOGIN_JUMP_TYPE
 * are non-final statics that any caller can reassign, so their current values are shared state for
 * the whole process. The error codes run from 1000 to 1009, except NO_SVIP, which is 424.
 */
package com.seldanix.commonlib.config;

import android.os.Environment;

public class BaseConfig {

    public static final String PREFIX_FRIEND = "friend";

    public static final String SP_TEAM_ADD = "sp_team_add";
    /**
     * Unlike PREFIX_FRIEND and PREFIX_SHOP, this prefix ends in separator characters, so text
     * built from it already marks where the prefix stops.
     */
    public static final String PREFIX_TEAM = "zjhTeam//:";
    public static final String PREFIX_SHOP = "shop";

    /**
     * Computed once, when the class is first loaded, from the external storage directory at that
     * moment; the trailing slash lets callers append a file name directly.
     */
    public static final String ZJ_PATH = Environment.getExternalStorageDirectory() + "/zjh/";
    //基础Url
    public static String baseUrl = System.getProperty("finger.api.url", "http://api-server.example/");

    public static final String SP_USER_TOKEN = "sp_user_token";
    //登录后跳转用的type
    public static int LOGIN_JUMP_TYPE = 0;
    public static final int REQUEST_TOKEN_CODE = 1;

    /* 未知错误 */
    public static final int UNKNOWN = 1000;
    /* 解析错误 */
    public static final int PARSE_ERROR = 1002;
    /* 网络错误 */
    public static final int NETWORK_ERROR = 1001;
    /* 协议出错 */
    public static final int HTTP_ERROR = 1003;
    /* 服务器异常 */
    public static final int SERVER_ERROR = 1004;
    /*数据为空*/
    public static final int DATA_EMPTY_ERROR = 1005;
    /*请求错误*/
    public static final int REQUEST_ERROR = 1006;
    /*token失效*/
    public static final int TOKEN_ERROR = 1007;
    /*环信登录失败*/
    public static final int HX_LOGIN_ERROR = 1008;
    /*身份未注册 需要登录的操作*/
    public static final int NO_REGISTER_ERROR = 1009;
    /*不是svip*/
    public static final int NO_SVIP = 424;

    /**
     * Codes for the kinds of favorited content; they run from 1 to 5 and none is 0.
     */
    public static class FavoriteType {
        //图片
        public static final int TYPE_IMAGE = 1;
        //音频
        public static final int TYPE_AUDIO = 2;
        //聊天
        public static final int TYPE_CHAT = 3;
        //商铺
        public static final int TYPE_SHOP = 4;
        //商品
        public static final int TYPE_GOODS = 5;
    }

    /**
     * Product category codes from 1 to 4; they overlap numerically with FavoriteType, so a bare
     * int does not say which group it belongs to.
     */
    public static class ProductType {
        //离线包
        public static final int TYPE_OFFLINE_PACKAGE = 1;
        //特卖
        public static final int TYPE_SUPER_SPECIAL = 2;
        //线上商品
        public static final int TYPE_ONLINE_GOODS = 3;
        //线下商品
        public static final int TYPE_MARKET_GOODS = 4;

    }
}
