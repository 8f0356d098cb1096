/*
 * Validates mainland resident ID numbers. It trims and upper-cases the input, then branches on its
 * shape. The 18-character form checks the region prefix, the birth date and a weighted mod-11
 * check character. The 15-digit form checks the prefix and a yyMMdd date taken to be in the 1900s.
 */
package com.seldanix.commonlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Description：居民身份证号校验
 * 18 位：省级行政区代码、出生日期（不晚于今天）和校验位（GB 11643）都须正确，末位 x 不分大小写；
 * 15 位老号码（19xx 年出生）：省级代码和 yyMMdd 出生日期须正确。
 */
public class IDCardValidate {

    private static final Set<String> PROVINCES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82"));

    /**
     * Weights for the first 17 digits, matched by position in checkCode.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11, e.g. remainder 2 means 'X'.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a trailing 'x' match the pattern and compare equal to 'X' from
        // CHECK_CODES.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (id.matches("\\d{17}[0-9X]")) {
            // The birth date is at index 6 to 13 in the 18-character form and 6 to 11 (yyMMdd) in
            // the 15-digit one.
            return PROVINCES.contains(id.substring(0, 2))
                    && isBirthday(id.substring(6, 14))
                    && checkCode(id) == id.charAt(17);
        } else if (id.matches("\\d{15}")) {
            return PROVINCES.contains(id.substring(0, 2))
                    && isBirthday("19" + id.substring(6, 12));
        }
        return false;
    }

    private static char checkCode(String id) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Only the first 17 characters enter the sum, and the pattern has already made them
            // digits.
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }

    private static boolean isBirthday(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient parsing rejects a month 13 or February 30 instead of rolling it over;
        // formatting back and comparing also rejects text the parser accepts but does not
        // round-trip.
        format.setLenient(false);
        try {
            Date date = format.parse(text);
            // A date after now, i.e. a future birth date, fails.
            return date != null && !date.after(new Date()) && format.format(date).equals(text);
        } catch (ParseException e) {
            return false;
        }
    }
}
