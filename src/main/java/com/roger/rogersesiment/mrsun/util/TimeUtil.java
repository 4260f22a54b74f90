/*
 * Formats epoch milliseconds and the current time as Chinese-locale strings, and turns a timestamp
 * into a relative label. Every call builds its own SimpleDateFormat through format, so the class
 * holds no shared formatter state.
 */
package com.roger.rogersesiment.mrsun.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具
 */
public class TimeUtil {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Sunday is 1 and Saturday is 7.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getToday() {
        return format(FULL, System.currentTimeMillis());
    }

    /** 今天的日期 yyyy-MM-dd */
    public static String getTodayDate() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    /** days 天前的此刻 yyyy-MM-dd HH:mm:ss */
    public static String getYestoday(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls across month and year boundaries: one day before March 1 is the last day
        // of February at the same clock time.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format(FULL, calendar.getTimeInMillis());
    }

    /** 毫秒时间戳 -> yyyy-MM-dd HH:mm:ss */
    public static String longToDate(long time) {
        return format(FULL, time);
    }

    /** 毫秒时间戳 -> yyyy-MM-dd */
    public static String longToDate2(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** 毫秒时间戳 -> 星期几 */
    public static String dateToWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 列表上显示的时间：一分钟内"刚刚"，一小时内"N分钟前"，一天内"N小时前"，七天内"N天前"，更早显示日期。
     * time 可为毫秒时间戳或 yyyy-MM-dd HH:mm:ss；无法识别时原样返回。
     */
    public static String getTimeFormatText(String time) {
        if (time == null || time.trim().length() == 0) {
            return "";
        }
        long millis;
        try {
            // All-digit text is read as millis. Anything else must start with yyyy-MM-dd HH:mm:ss,
            // or the ParseException path returns the input unchanged.
            millis = time.matches("\\d+") ? Long.parseLong(time) : new SimpleDateFormat(FULL, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return time;
        }
        long diff = System.currentTimeMillis() - millis;
        long minute = 60 * 1000L, hour = 60 * minute, day = 24 * hour;
        // Future times and anything a week or older fall back to the plain date.
        if (diff < 0 || diff >= 7 * day) {
            return format("yyyy-MM-dd", millis);
        } else if (diff >= day) {
            // Integer division floors: 3 days 5 hours gives "3天前", 90 minutes gives "1小时前" and 59
            // seconds gives "刚刚".
            return diff / day + "天前";
        } else if (diff >= hour) {
            return diff / hour + "小时前";
        } else if (diff >= minute) {
            return diff / minute + "分钟前";
        }
        return "刚刚";
    }
}
