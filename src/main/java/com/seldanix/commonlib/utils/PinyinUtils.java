/*
 * Maps each character through Cn2Spell.toPinyin and keeps only the upper-cased first letter of the
 * result. Characters with no pinyin pass through unchanged.
 */
package com.seldanix.commonlib.utils;

import java.util.Locale;

/**
 * Description：拼音首字母，用于按拼音搜索联系人
 */
public class PinyinUtils {

    /**
     * 每个汉字取拼音首字母（大写），非汉字原样保留，如 "张三" 为 "ZS"，"Tom张" 为 "TomZ"，null 为 ""。
     */
    public static String getFirstSpell(String chinese) {
        if (chinese == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String pinyin = Cn2Spell.toPinyin(c);
            // A null or empty result means no pinyin, so the character itself is kept and Latin
            // letters keep their case.
            if (pinyin != null && pinyin.length() > 0) {
                builder.append(pinyin.substring(0, 1).toUpperCase(Locale.ROOT));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
