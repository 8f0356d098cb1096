/*
 * Formats epoch times as display text in the device's default time zone and locale. Each public
 * method that takes a long first passes it through toMillis, so for present-day times a seconds
 * value and a milliseconds value of the same instant give the same text. getInterval and
 * getTimeShowString compare against the current clock and fall back to longToString for older
 * times. getTimeShowString and the month helpers share setStartOfDay to zero the time of day.
 */
package com.seldanix.commonlib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Description：时间格式化，使用设备时区。
 * Times are milliseconds since the epoch. The server sends some times in whole seconds and the
 * screens pass them on as they are, so a value below 10,000,000,000 (under 2286 as seconds, before
 * April 1970 as milliseconds) is read as seconds.
 */
public class TimeUtils {

    private static final long SECONDS_LIMIT = 10_000_000_000L;
    /**
     * Durations in milliseconds; DAY works out to 86,400,000.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static long toMillis(long time) {
        // The limit is tested on the absolute value, so negative seconds are scaled too, and the
        // product stays under 10^13, far from long overflow; for example 1567296000 becomes
        // 1567296000000, while 1567296000000 is already over the limit and passes through
        // unchanged.
        return Math.abs(time) < SECONDS_LIMIT ? time * 1000L : time;
    }

    /**
     * 按 pattern 格式化，如 longToString(1567296000000L, "yyyy-MM-dd") 在东八区为 "2019-09-01"
     */
    public static String longToString(long time, String pattern) {
        // A new SimpleDateFormat is built on each call because that class keeps mutable state and
        // must not be shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(toMillis(time)));
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 距今多久：不到 1 分钟 "刚刚"，不到 1 小时 "n分钟前"，不到 1 天 "n小时前"，不到 30 天 "n天前"，
     * 更早为 "yyyy-MM-dd"。未来的时间也算 "刚刚"。
     */
    public static String getInterval(long time) {
        long millis = toMillis(time);
        // A time in the future gives a negative diff, which the first branch catches; for example
        // 90 minutes ago gives a diff of 5,400,000, which is under DAY, and 5,400,000 / HOUR
        // truncates to 1.
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        // longToString runs toMillis again on the value, which leaves present-day millisecond
        // values unchanged.
        return longToString(millis, "yyyy-MM-dd");
    }

    /**
     * 消息时间：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd"
     */
    public static String getTimeShowString(long time) {
        long millis = toMillis(time);
        Calendar today = Calendar.getInstance();
        // Midnight today in the device zone divides today from yesterday; anything at or after it,
        // future times included, is shown as HH:mm.
        setStartOfDay(today);
        long startOfToday = today.getTimeInMillis();
        if (millis >= startOfToday) {
            return longToString(millis, "HH:mm");
        }
        // Moving the same Calendar back a day gives midnight yesterday, with Calendar handling
        // month and year rollover, so on the first of a month it lands on the last day of the
        // month before.
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (millis >= today.getTimeInMillis()) {
            return "昨天 " + longToString(millis, "HH:mm");
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // Calendar years are compared, so on the first of January a time from the last days of the
        // previous year gets the full date and not MM-dd.
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return longToString(millis, "MM-dd HH:mm");
        }
        return longToString(millis, "yyyy-MM-dd");
    }

    /**
     * 周岁：生日在今年还没到就少算一岁。生日在未来时为 0。
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        if (birth.after(now)) {
            return 0;
        }
        // For example, with a birthday on the 15th of June and today the 14th of June 24 years
        // later, the year difference is 24; the month is the same and 14 < 15, so 23 is returned.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * 某月第一天 00:00:00.000，month 从 1 开始
     */
    public static Calendar getFirstDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current date and time first, so the result depends only on year and
        // month; month - 1 converts to Calendar's zero-based months.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        setStartOfDay(calendar);
        return calendar;
    }

    /**
     * 某月最后一天 23:59:59.999，month 从 1 开始
     */
    public static Calendar getLastDayOfMonth(int year, int month) {
        Calendar calendar = getFirstDayOfMonth(year, month);
        // One month after the first day is the first of the next month, and December rolls into
        // January of the next year; stepping back 1 ms then gives the last instant of the
        // requested month, whatever its length.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar;
    }

    /**
     * Only the time-of-day fields are zeroed; the date fields stay as they are.
     */
    private static void setStartOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
