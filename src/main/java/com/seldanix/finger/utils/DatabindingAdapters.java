/*
 * Holds static view setters that bind text and images. Each text setter returns early on a null
 * view, treats null strings as empty, and builds plain or span-styled text before setting it.
 */
package com.seldanix.finger.utils;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.widget.TagTextView;

/**
 * 绑定类（databinding）和列表项共用的视图设置方法
 */
public class DatabindingAdapters {

    /**
     * 加载图片，radius 与 ImageUtils.loadImage 相同（0 圆形，-1 原样，其余为圆角）
     */
    public static void loadImage(ImageView imageView, String url, int radius) {
        ImageUtils.loadImage(imageView, url, radius);
    }

    /**
     * 显示 前缀 + 内容 + 后缀，null 按空串；strikeThru 为 true 时整段加删除线（原价、市场价）
     */
    public static void setTextPrefixOrSuffix(TextView textView, String prefix, String content, String suffix, boolean strikeThru) {
        if (textView == null) {
            return;
        }
        textView.setText(nonNull(prefix) + nonNull(content) + nonNull(suffix));
        int flags = textView.getPaintFlags();
        // The flag is set or cleared explicitly, not only set, so a view reused for another item
        // does not keep a strike-through from its previous content.
        textView.setPaintFlags(strikeThru ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 显示 标签 + 内容 + 后缀，标签用 labelColor（颜色值）着色，内容和后缀保持文字本色
     */
    public static void setCommText(TextView textView, String label, String content, int labelColor, String suffix) {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(nonNull(label));
        // The span is added before the content is appended and is exclusive at both ends, so later
        // text is not coloured; a three-character label is coloured from 0 to 3 only, and an empty
        // label colours nothing.
        builder.setSpan(new ForegroundColorSpan(labelColor), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(nonNull(content)).append(nonNull(suffix));
        textView.setText(builder);
    }

    /**
     * 价格前加小一号的 "¥"
     */
    public static void setPricePrifex(TextView textView, String price) {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder("¥");
        // The range 0 to 1 covers just the ¥ sign, drawing it at 70% of the text size while the
        // price keeps full size.
        builder.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(nonNull(price));
        textView.setText(builder);
    }

    /**
     * 地址前加标签（如 "默认"），标签为空只显示地址
     */
    public static void setTagTextView(TagTextView textView, String tag, String text) {
        if (textView == null) {
            return;
        }
        textView.setTagAndText(tag, text);
    }

    /**
     * This helper is what turns every null part into an empty string, so the output never contains
     * the text null.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
