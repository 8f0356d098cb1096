/*
 * Maps any throwable from a request to an ApiException with a fixed code and message, keeping the
 * original throwable as its cause; BaseObserver.onError(Throwable) relies on it.
 */
package com.seldanix.commonlib.http;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONPathException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * Description：异常工厂类
 */
public final class ExceptionEngine {
    private final static int UNAUTHORIZED = 401;
    private final static int FORBIDDEN = 403;
    private final static int NOT_FOUND = 404;
    private final static int REQUEST_TIMEOUT = 408;
    private final static int INTERNAL_SERVER_ERROR = 500;
    private final static int BAD_GATEWAY = 502;
    private final static int SERVICE_UNAVAILABLE = 503;
    private final static int GATEWAY_TIMEOUT = 504;

    /**
     * Checks run in order and the first match wins. HttpException, a non-2xx HTTP reply, gives
     * 1003. Unknown host gives 1004. Any of the three JSON exceptions gives 1002. ConnectException
     * gives 1001, the same code BaseObserver uses for no network. Anything else gives 1000; a
     * socket timeout, for example, matches none of these and ends as 1000.
     */
    public static ApiException handlerException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            ApiException apiException = new ApiException(e, 1003);
            int code = exception.code();
            apiException.msg = "网络错误";
            return apiException;
        } else if (e instanceof UnknownHostException) {
            UnknownHostException exception = (UnknownHostException) e;
            ApiException apiException = new ApiException(exception, 1004);
            apiException.msg = "服务器错误";
            return apiException;
        } else if (e instanceof JSONException || e instanceof org.json.JSONException || e instanceof JSONPathException) {
            ApiException apiException = new ApiException(e, 1002);
            apiException.msg = "数据解析错误";
            return apiException;
        } else if (e instanceof ConnectException) {
            ApiException apiException = new ApiException(e, 1001);
            apiException.msg = "请求服务器失败";
            return apiException;
        } else {
            ApiException apiException = new ApiException(e, 1000);
            apiException.msg = "未知错误";
            return apiException;

        }
    }
}
