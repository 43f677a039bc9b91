/*
 * Reads server time strings in any of six layouts and uses the result for display, for comparison
 * with the current time and for a same-day test. Each public method goes through parse, so empty
 * or unreadable input gives "", -1 or false rather than an exception.
 */
package com.telsarel.honghelogistics.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器时间工具类; 服务器会返回"2018/4/3 14:42:13", "1/25/2616 12:09:48 PM", "2014-07-26 09:30:00"等格式(秒可有可无)
 */
public class DateUtils {
    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
            "yyyy/M/d H:mm:ss", "yyyy/M/d H:mm",
            "M/d/yyyy h:mm:ss a", "M/d/yyyy h:mm a"};

    //解析服务器时间, 空或无法解析时返回null
    private static Date parse(String time) {
        if (StringUtils.isEmpty(time)) {
            return null;
        }
        time = time.trim();
        for (String pattern : PATTERNS) {
            // Locale.US lets the "a" field read AM and PM.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Non-lenient parsing makes a wrong layout fail instead of rolling over: under
            // "yyyy/M/d", "1/25/2616" would otherwise read as month 25.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(time, position);
            // The whole trimmed string must be consumed, so any text left over after a pattern's
            // last field makes that pattern fail and the next one is tried.
            if (date != null && position.getIndex() == time.length()) {
                return date;
            }
        }
        return null;
    }

    //显示用的时间, 如"2018-04-03 14:42"; 空或无法解析时返回""
    public static String Time2String(String time) {
        Date date = parse(time);
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
    }

    //时间还没到返回1, 已过或相同返回0/-1, 空或无法解析返回-1
    public static int isDateThis(String time) {
        Date date = parse(time);
        // Date.compareTo gives -1, 0 or 1, so -1 stands both for a past time and for a failed
        // parse.
        return date == null ? -1 : date.compareTo(new Date());
    }

    //是否是今天
    public static boolean isNow(String time) {
        Date date = parse(time);
        if (date == null) {
            return false;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        // Both calendars use the default time zone, so "today" is the device's local day.
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }
}
