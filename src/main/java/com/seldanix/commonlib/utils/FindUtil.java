/*
 * Copies the text into a SpannableString with a separate colour span on each non-overlapping match
 * of the keyword.
 */
package com.seldanix.commonlib.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Description：搜索结果高亮
 */
public class FindUtil {

    /**
     * text 中每处出现的 keyword 用 color 着色。keyword 为空时不着色，text 为 null 时为空串。
     */
    public static Spannable findSearch(int color, String text, String keyword) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // An empty keyword would match at the same index forever, since the search would never
        // advance, so it returns before the loop.
        if (text == null || StringUtils.isEmpty(keyword)) {
            return span;
        }
        int index = text.indexOf(keyword);
        while (index >= 0) {
            span.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the match, so overlaps are skipped: "aaa" with "aa" colours
            // only the first two characters.
            index = text.indexOf(keyword, index + keyword.length());
        }
        return span;
    }
}
