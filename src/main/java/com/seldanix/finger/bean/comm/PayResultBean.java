/*
 * Builds a payment result from a string map, keeping only the resultStatus, result and memo
 * entries and ignoring any other keys. A null map leaves all three fields null. isPaySuccess
 * compares resultStatus with the success code constant, and toString prints all three values in
 * one line.
 */
package com.seldanix.finger.bean.comm;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

/*
 * <p>
 * 支付返回结果对象
 * </p>
 * 
 */
public class PayResultBean implements Serializable {
    private String            resultStatus;
    private String            result;
    private String            memo;

    public PayResultBean(Map<String, String> map) {
        if (map == null) {
            return;
        }
        // Keys are matched exactly with TextUtils.equals; a key absent from the map leaves its
        // field null.
        for (String key : map.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = map.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = map.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = map.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    /** 支付成功的结果码 */
    public static final String CODE_PAY_SUCCESS = "9000";

    /**
     * resultStatus 为 CODE_PAY_SUCCESS 时算支付成功。
     * @return 支付成功：true ；否则：false
     */
    public boolean isPaySuccess() {
        // Calling equals on the constant means a null resultStatus gives false instead of
        // throwing.
        if (CODE_PAY_SUCCESS.equals(resultStatus)) {
            return true;
        }
        return false;
    }
}
