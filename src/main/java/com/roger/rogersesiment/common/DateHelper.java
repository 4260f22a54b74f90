/*
 * Parses times given as all-digit epoch milliseconds or as text in one of three patterns, then
 * prints them in a chosen pattern. Almost every public method is reformat with a fixed output
 * pattern. Unparsable input comes back unchanged instead of throwing. A new SimpleDateFormat is
 * made per call, so no formatter instance is shared between threads.
 */
package com.roger.rogersesiment.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 时间格式化工具类。入参时间可以是毫秒时间戳（数字串）或 "yyyy-MM-dd HH:mm:ss" 形式的字符串
 */
public class DateHelper {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    /**
     * Longest pattern first: parse reads from the start and ignores trailing text, so trying
     * "yyyy-MM-dd" first would drop the time from a full datetime.
     */
    private static final String[] PATTERNS = {FULL, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private static String format(Date date, String pattern) {
        // Locale.CHINA fixes the digits and separators regardless of device locale.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 数字串按毫秒时间戳解析，否则按常见日期格式解析；解析不了返回 null */
    private static Date toDate(String time) {
        if (StringUtil.isNull(time)) {
            return null;
        }
        time = time.trim();
        // Any all-digit string is taken as epoch milliseconds.
        if (time.matches("\\d+")) {
            return new Date(Long.parseLong(time));
        }
        for (String pattern : PATTERNS) {
            try {
                // Returns at the first pattern that parses; an input matching none falls through
                // to null.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        return null;
    }

    /** 解析失败时原样返回 */
    private static String reformat(String time, String pattern) {
        Date date = toDate(time);
        // Null gives an empty string; unparsable text such as "abc" is returned as is.
        return date == null ? (time == null ? "" : time) : format(date, pattern);
    }

    public static String dateFormat(long millis) {
        return format(new Date(millis), FULL);
    }

    /**
     * This and the next three methods give the same full output pattern.
     */
    public static String timestamp2str(String time) {
        return reformat(time, FULL);
    }

    public static String timestamp3str(String time) {
        return reformat(time, FULL);
    }

    public static String timestampstr(String time) {
        return reformat(time, FULL);
    }

    public static String timestamp2strallFeng(String time) {
        return reformat(time, FULL);
    }

    public static String timestamp2strDay(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    public static String timestamp2strallDay(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm");
    }

    public static String timeFormatYMd(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    public static String timeFormatYMd(long millis) {
        return format(new Date(millis), "yyyy-MM-dd");
    }

    public static String timeFormatHm(String time) {
        return reformat(time, "HH:mm");
    }

    public static String timeFormatMdHm(String time) {
        return reformat(time, "MM-dd HH:mm");
    }

    /** 巡查时间 */
    public static String strToDateLong1(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm");
    }

    /** 我的巡查时间 */
    public static String strMyToDateLong(String time) {
        return reformat(time, "MM-dd HH:mm");
    }

    /**
     * 微博页面时间：不带年份的 "MM-dd HH:mm" 补上当前年份，结果为 yyyy-MM-dd HH:mm:ss
     */
    public static String timewbstamp(String time) {
        // Precondition: time must not be null, since trim is called before any check.
        String t = time.trim();
        // Input starting with month-day such as "MM-dd HH:mm" gets "yyyy-" prepended from the
        // current year before parsing; full dates pass through unchanged.
        if (t.matches("\\d{1,2}-\\d{1,2}.*")) {
            t = Calendar.getInstance().get(Calendar.YEAR) + "-" + t;
        }
        return reformat(t, FULL);
    }

    /**
     * 两个时间之间的时长，如 "2天3小时15分钟"
     */
    public static String calculationDate(String start, String end) {
        Date s = toDate(start);
        Date e = toDate(end);
        if (s == null || e == null) {
            return "";
        }
        // Whole minutes, rounded down; an end before the start clamps to 0, giving "0分钟".
        long minutes = Math.max(0, (e.getTime() - s.getTime()) / 60000);
        long days = minutes / (24 * 60);
        // 3000 minutes gives days 2 (2880), hours 120/60 = 2 and minutes 0, so "2天2小时0分钟"; 45
        // minutes gives "45分钟".
        long hours = minutes % (24 * 60) / 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(days).append("天");
        // Hours always show once days are shown, e.g. 1440 minutes gives "1天0小时0分钟".
        if (days > 0 || hours > 0) sb.append(hours).append("小时");
        sb.append(minutes % 60).append("分钟");
        return sb.toString();
    }

    /**
     * 巡查时间点是否已到。时间点为 "HH:mm"（当天）或完整日期时间
     */
    public static boolean checkXucha(String time) {
        if (StringUtil.isNull(time)) {
            return false;
        }
        String t = time.trim();
        Date date;
        // Bare clock times "H:mm", "HH:mm" or "HH:mm:ss" are taken as today.
        if (t.matches("\\d{1,2}:\\d{2}(:\\d{2})?")) {
            // Five characters or fewer means no seconds, so ":00" is added, e.g. "9:30" becomes
            // today's date plus " 9:30:00".
            date = toDate(format(new Date(), "yyyy-MM-dd") + " " + (t.length() <= 5 ? t + ":00" : t));
        } else {
            date = toDate(t);
        }
        // True once now is at or after the time; unparsable input gives false.
        return date != null && !new Date().before(date);
    }

    /**
     * key "today" 为今天，"today" + days 为 days 天前，格式 yyyy-MM-dd
     */
    public static HashMap<String, String> getTimeMap(int days) {
        HashMap<String, String> map = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        map.put("today", format(calendar.getTime(), "yyyy-MM-dd"));
        // days 7 gives keys "today" and "today7"; 0 or less gives "today" only. Calendar rolls
        // back across month and year ends.
        if (days > 0) {
            calendar.add(Calendar.DAY_OF_MONTH, -days);
            map.put("today" + days, format(calendar.getTime(), "yyyy-MM-dd"));
        }
        return map;
    }
}
