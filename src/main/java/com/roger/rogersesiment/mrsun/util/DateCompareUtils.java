/*
 * Computes the absolute gap between two times, or between a time and now, as a "days,hours"
 * string. Both overloads pick a SimpleDateFormat from the pattern argument, parse, subtract, and
 * split the milliseconds into whole days plus leftover whole hours; minutes are dropped. Results
 * pass through the shared static day and hour fields. A parse failure is swallowed, so it returns
 * the previous call's values, or "0,0" if no call has succeeded yet.
 */
package com.roger.rogersesiment.mrsun.util;

import com.roger.rogersesiment.common.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateCompareUtils {
  private static long day ,hour;

  public static String DateCpDate(String time, String str) {
    SimpleDateFormat formatter;
    // Only these two patterns are recognized; any other str falls back to the date-only format.
    switch (str) {
      case "yyyy-MM-dd HH:mm:ss":
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        break;
      case "yyyy-MM-dd":
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        break;
      default:
        // 设置默认格式为  "yyyy-MM-dd"
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        break;
    }
    try {
      long diff = 0;//计算时间差  通过当前时间和 time进行比较
      Date curDate = new Date(System.currentTimeMillis());//获取当前时间
      String currentDate=formatter.format(curDate); //当前时间拼装字符串
      // Formatting and reparsing truncates now to the pattern's precision. With "yyyy-MM-dd", now
      // becomes today's midnight, so the gap is normally whole days and hours is 0.
      Date now = formatter.parse(currentDate);//手机当前时间
      Date sys = formatter.parse(time);//指令通知时间

      // At most one branch runs; equal times leave diff at 0 and give "0,0".
      if (now.before(sys)) {
        diff = sys.getTime() - now.getTime();
      }
      if (sys.before(now)) {
        diff = now.getTime() - sys.getTime();
      }
      // Example: diff 90,000,000 ms gives days 1 and hours 25 − 24 = 1, returned as "1,1". The
      // constant 86,400,000 fits in an int.
      long days = diff / (1000 * 60 * 60 * 24);//相差天数
      long hours = (diff / (1000 * 60 * 60) - (days * 24));//获得小时差

      day=days;
      hour=hours;
      LogUtil.dd("DateCompareUtils","手机时间与指令通知时间差=="+day+"天"+hour+"小时");
    } catch (Exception e) {

    }
    return day+","+hour;
  }
  public static String DateCpDate(String time,String time2, String str) {
    SimpleDateFormat formatter;
    switch (str) {
      case "yyyy-MM-dd HH:mm:ss":
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        break;
      case "yyyy-MM-dd":
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        break;
      default:
        // 设置默认格式为  "yyyy-MM-dd"
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        break;
    }
    try {
      long diff = 0;//计算时间差  通过 time 和 time2 进行比较
      // Both strings must follow the same pattern; their order does not matter, since the
      // difference is taken in whichever direction is positive.
      Date now = formatter.parse(time);
      Date sys = formatter.parse(time2);

      if (now.before(sys)) {
        diff = sys.getTime() - now.getTime();
      }
      if (sys.before(now)) {
        diff = now.getTime() - sys.getTime();
      }
      long days = diff / (1000 * 60 * 60 * 24);//相差天数
      long hours = (diff / (1000 * 60 * 60) - (days * 24));//获得小时差

      day=days;
      hour=hours;
      LogUtil.dd("DateCompareUtils","手机时间与指令通知时间差=="+day+"天"+hour+"小时");
    } catch (Exception e) {

    }
    return day+","+hour;
  }
}
