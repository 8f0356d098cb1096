/*
 * Null-aware string checks and formatting: each method accepts null and answers true, false or ""
 * instead of throwing. Both patterns are applied with matches, so they must cover the whole
 * string.
 */
package com.seldanix.commonlib.utils;

import java.util.regex.Pattern;

/**
 * Description：字符串工具
 */
public class StringUtils {

    /**
     * 中国大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 同时含有字母和数字，且只由字母和数字组成
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]+$");

    /**
     * null or no characters. No trimming: " " is not empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isPhone(String mobile) {
        // 13812345678 matches, for example, while 12812345678 fails on its second digit.
        return mobile != null && PHONE.matcher(mobile).matches();
    }

    /**
     * 字母与数字组合的密码。长度由调用方检查。
     */
    public static boolean verifyPassword(String password) {
        // The lookaheads need at least one digit and one letter anywhere, and only ASCII letters
        // and digits may appear: "abc123" passes, while "abc" and "abc_123" fail.
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 隐藏手机号中间四位，如 13812345678 显示为 138****5678。不是 11 位时原样返回（null 为 ""）。
     */
    public static String formatMobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        if (mobile.length() != 11) {
            return mobile;
        }
        // Keeps index 0 to 2 and 7 to 10; any 11 characters are masked, digits or not.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
