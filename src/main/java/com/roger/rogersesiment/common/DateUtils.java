/*
 * Gives the current time and the start of a one-month search window as "yyyy-MM-dd HH:mm:ss"
 * strings, read from the device clock on each call.
 */
package com.roger.rogersesiment.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 上报、搜索用的时间
 */
public class DateUtils {

    private static String format(Calendar calendar) {
        // A new formatter per call keeps no formatter state between calls.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(calendar.getTime());
    }

    /** 定稿时间：当前时间 */
    public static String getReportTime() {
        return format(Calendar.getInstance());
    }

    /** 搜索起始时间：一个月前 */
    public static String getStartDate() {
        Calendar calendar = Calendar.getInstance();
        // One calendar month back; Calendar clamps the day when the earlier month is shorter, e.g.
        // day 31 becomes that month's last day.
        calendar.add(Calendar.MONTH, -1);
        return format(calendar);
    }

    /** 搜索结束时间：当前时间 */
    public static String getEndDate() {
        return format(Calendar.getInstance());
    }
}
