/*
 * Turns millisecond times into text in one fixed pattern and computes the time a whole number of
 * days from now. Every public text method goes through the same private format, so they all return
 * identical output.
 */
package com.roger.rogersesiment.vesion_2.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 筛选页的日期：文字一律 yyyy-MM-dd HH:mm:ss（与时间选择器解析的格式相同）
 */
public class DateUtil {

    private static String format(long time) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
        // device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /** 距今 days 天（负数为之前）的此刻，毫秒 */
    public static long getOldTimeDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    /** 距今 days 天（负数为之前）的此刻，文字 */
    public static String getOldDate(int days) {
        return format(getOldTimeDate(days));
    }

    public static String getDate(long time) {
        return format(time);
    }

    public static String formatDate(long time) {
        return format(time);
    }

    public static String createformatDate(long time) {
        return format(time);
    }

    public static String getDateTimeFromMillisecond(long time) {
        return format(time);
    }
}
