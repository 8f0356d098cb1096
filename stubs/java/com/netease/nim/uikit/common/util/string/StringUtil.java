// Stands in for the IM UI kit's StringUtil.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {
    /** Null or no characters at all. */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
