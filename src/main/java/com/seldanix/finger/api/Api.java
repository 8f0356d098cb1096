/*
 * Holds the request constants and the helper for the HTTP API. FILE_UPLOAD joins
 * BaseConfig.baseUrl with its path, while the other endpoints are relative paths, so the caller's
 * HTTP client must supply the base for them.
 */
package com.seldanix.finger.api;

import com.seldanix.commonlib.config.BaseConfig;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * api接口信息
 */
public final class Api {
    /**
     * Number of records asked for per page in paged list requests.
     */
    public static final int PAGE_SIZE = 15;

    /**
     * 文件上传
     */
    public static final String FILE_UPLOAD = BaseConfig.baseUrl + "uploadFile";

    /**
     * 发送验证码
     */
    public static final String SENDSMSCODE= "sendSmsCode";

    /**
     * 注册
     */
    public static final String REGISTER = "register";

    /**
     * 重置密码
     */
    public static final String RETRIEVEPWD= "retrievePwd";

    /**
     * 登录
     */
    public static final String LOGIN = "login";


    /**
     * 商户列表
     */
    public static final String MERCHANT_LIST = "mch/selectList";


    /**
     * 商户详情
     */
    public static final String MERCHANT_DETAIL = "mch/queryTmchById";


    /**
     * 返回指定body参数
     */
    public static RequestBody getRequestBody(String bodyContent) {
        // The string is sent as-is with a JSON media type, so callers must pass text that is
        // already serialized JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyContent);
    }

    /**
     * banner展示类型
     */
    public static class BannerStatus {
        //首页顶部banner展示
        public static int MERCHANT_TOP = 20;
        //商家中心
        public static int MERCHANT_CENTER = 21;
        //商家分类
        public static int MERCHANT_CATEGORY = 30;
        //VIP专区
        public static int VIP_FUND = 50;
        //集市首页
        public static int MARKET_HOME = 40;
    }
}
