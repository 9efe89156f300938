/*
 * Date and time helpers over Calendar and SimpleDateFormat, using the default locale and time
 * zone. Parsing returns null or -1 on failure instead of throwing. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package cn.cytaria.framework.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。默认格式 {@value #DEFAULT_FORMAT}；年月选择器的格式 {@value #SIMPLE_FORMAT4}
 * （解析时只读前缀，"1990/1/1" 也可解析）。
 */
public class AppTimeHelper {
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String SIMPLE_FORMAT4 = "yyyy/MM";

    private AppTimeHelper() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getNowString() {
        return millis2String(getNowMills(), new SimpleDateFormat(DEFAULT_FORMAT, Locale.getDefault()));
    }

    public static int getNowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getYear(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.YEAR);
    }

    /**
     * 1-12
     */
    public static int getMonth(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Calendar.MONTH counts from 0, so January becomes 1.
        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * 当前时间减去 years 年（负数则加），格式 {@value #SIMPLE_FORMAT4}。
     */
    public static String getReduceYearDate(int years) {
        Calendar c = Calendar.getInstance();
        // The sign is flipped so that a positive argument goes back in time: 2 moves two years
        // earlier and -1 one year later. The output keeps only year and month.
        c.add(Calendar.YEAR, -years);
        return new SimpleDateFormat(SIMPLE_FORMAT4, Locale.getDefault()).format(c.getTime());
    }

    public static String millis2String(long millis, DateFormat format) {
        // The caller supplies the format, so its pattern and time zone decide the text.
        return format.format(new Date(millis));
    }

    public static String date2String(Date date, DateFormat format) {
        return date == null ? "" : format.format(date);
    }

    /**
     * 按默认格式解析，失败返回 null。
     */
    public static Date string2Date(String time) {
        return string2Date(time, DEFAULT_FORMAT);
    }

    public static Date string2Date(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            // Unparseable text yields null. An invalid pattern letter makes the SimpleDateFormat
            // constructor throw IllegalArgumentException, which is not caught here.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 按给定格式解析为毫秒，失败返回 -1。
     */
    public static long string2Millis(String time, String pattern) {
        Date date = string2Date(time, pattern);
        return date == null ? -1 : date.getTime();
    }

    public static boolean isToday(Date date) {
        if (date == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Matching both year and day of year in the default time zone means the same calendar day,
        // not within 24 hours.
        return now.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(String time) {
        // Uses the default pattern, so text in any other format counts as not today.
        return isToday(string2Date(time));
    }
}
