/*
 * Exception carrying a numeric code and a message; the constructor does not set msg, so callers
 * assign it.
 */
package com.seldanix.commonlib.http;

/**
 * Description：异常处理类
 */
public class ApiException extends Exception {

    public int code;

    public String msg;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

}
