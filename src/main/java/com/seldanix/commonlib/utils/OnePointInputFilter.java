package com.seldanix.commonlib.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Description：金额输入：只能输入数字和一个小数点，小数点后最多两位。
 * An edit that would break the rule is dropped as a whole, e.g. "12.3" stays as is when "45" is
 * typed after it.
 */
public class OnePointInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (c == '.' ? i != point : (c < '0' || c > '9')) {
                return dest.subSequence(dstart, dend);
            }
        }
        if (point >= 0 && result.length() - point - 1 > DECIMAL_DIGITS) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
