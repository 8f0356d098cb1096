/*
 * Drives six NumberPicker columns, year through second, and keeps the chosen moment inside an
 * optional inclusive range. Value changes, setPicker and setRangDate all pass the column values to
 * show. show rebuilds each column's bounds from the columns before it and clamps the value.
 * getTime builds a Calendar from the current columns and formats it.
 */
package com.seldanix.finger.dialog;

import android.view.View;
import android.widget.NumberPicker;

import com.seldanix.finger.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间滚轮：dialog_bill_date_pick 中年、月、日、时、分、秒六列（type 为 false 的列隐藏），
 * 取值限制在 setRangDate 的范围内，getTime 按 dateFormat 输出
 */
public class WheelTime {
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private Calendar mStart;
    private Calendar mEnd;

    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        for (int i = 0; i < mPickers.length; i++) {
            mPickers[i] = view.findViewById(ids[i]);
            // type needs at least six entries; hidden columns are still clamped and still feed
            // getTime.
            mPickers[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            mPickers[i].setWrapSelectorWheel(false);
            // Re-running show re-bounds the later columns, so picking February 2020 drops the day
            // maximum to 29.
            mPickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> show(values()));
        }
        // Installs the formatters even without labels, so the zero-based months show as 01 to 12.
        setLabels("", "", "", "", "", "");
    }

    /**
     * 可选范围（含两端）
     */
    public void setRangDate(Calendar start, Calendar end) {
        mStart = start;
        mEnd = end;
        show(values());
    }

    /**
     * 当前选中的时间，月份从 0 开始
     */
    public void setPicker(int year, int month, int day, int hour, int minute, int second) {
        show(new int[]{year, month, day, hour, minute, second});
    }

    /**
     * 每列数字后的单位文字
     */
    public void setLabels(String... labels) {
        for (int i = 0; i < mPickers.length; i++) {
            final String label = i < labels.length && labels[i] != null ? labels[i] : "";
            final int offset = i == 1 ? 1 : 0;
            mPickers[i].setFormatter(value -> String.format(Locale.getDefault(), "%02d", value + offset) + label);
        }
    }

    /**
     * 平台滚轮的分隔线颜色由主题决定
     */
    public void setDividerColor(int color) {
    }

    public String getTime() {
        return dateFormat.format(calendar(values()).getTime());
    }

    private int[] values() {
        int[] values = new int[mPickers.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = mPickers[i].getValue();
        }
        return values;
    }

    private static Calendar calendar(int[] values) {
        Calendar c = Calendar.getInstance();
        c.clear();
        for (int i = 0; i < FIELDS.length; i++) {
            c.set(FIELDS[i], values[i]);
        }
        return c;
    }

    /**
     * 逐列（年到秒）按范围收紧：上一列都取在范围端点时，本列的边界取端点的值，否则取该月/该日的全部取值
     */
    private void show(int[] values) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // These stay true only while every earlier column sits exactly on the start or end value;
        // a null bound makes them false from the first column.
        boolean atStart = mStart != null;
        boolean atEnd = mEnd != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            // Example: start 2020-03-15 and values 2020-01-20. The year equals the start year, so
            // month min is 2 and 0 is raised to 2. Day min is then 15 and 20 stays, so atStart
            // turns false and hour min falls back to 0.
            int min = atStart ? mStart.get(field) : i == 0 ? 1900 : c.getActualMinimum(field);
            // Without a bound, years run 1900 to 2100 and other columns use the actual range for
            // the fields already set on c.
            int max = atEnd ? mEnd.get(field) : i == 0 ? 2100 : c.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, values[i]));
            c.set(field, value);
            atStart &= value == min;
            atEnd &= value == max;
            mPickers[i].setMinValue(min);
            mPickers[i].setMaxValue(max);
            mPickers[i].setValue(value);
        }
    }
}
