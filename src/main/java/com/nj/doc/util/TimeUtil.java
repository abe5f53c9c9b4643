/*
 * Turns timestamp strings into formatted dates and computes an age from a birth timestamp. Each
 * format method first pads its input with judgedata so that second-based values become
 * milliseconds. It then parses the result as a long and formats it with one of the shared static
 * patterns.
 */
package com.nj.doc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Description:
 * <p/>
 * 时间戳转换
 */
public class TimeUtil {


    public static final SimpleDateFormat alltime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat yearmouth = new SimpleDateFormat("yyyy年MM月");
    public static final SimpleDateFormat yearmouthday = new SimpleDateFormat("yyyy年MM月dd日");
    public static final SimpleDateFormat mouthdaytime = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Example: "1234567890" becomes "1234567890000" before parsing; non-numeric text makes
     * Long.valueOf throw NumberFormatException.
     */
    public static String alltime(String time) {
        // 时间转换
        return alltime.format(new Date(Long.valueOf(judgedata(time))));

    }

    public static String getyearmouth(String time) {
        // 时间转换
        return yearmouth.format(new Date(Long.valueOf(judgedata(time))));

    }

    public static String getmouthdaytime(String time) {
        // 时间转换
        return mouthdaytime.format(new Date(Long.valueOf(judgedata(time))));

    }

    public static String yearmouthday(String time) {
        // 时间转换
        return yearmouthday.format(new Date(Long.valueOf(judgedata(time))));

    }

    public static int getAgeByBirth(String days) throws ParseException {
        int age = 0;
        Date birthDay;

        // Empty input yields age 0 rather than an error; the value must already be in
        // milliseconds, since judgedata is not applied here.
        if (StringHelper.notEmpty(days)) {
            long millionSeconds = Long.parseLong(days);// 毫秒
            birthDay = new Date(millionSeconds);
        } else {
            return 0;
        }

        Calendar cal = Calendar.getInstance();

        // A birth time later than now is rejected with an IllegalArgumentException.
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);

        int monthNow = cal.get(Calendar.MONTH);

        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDay);

        int yearBirth = cal.get(Calendar.YEAR);

        int monthBirth = cal.get(Calendar.MONTH);

        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        age = yearNow - yearBirth;

        // Subtracts one when this year's birthday is still ahead. E.g. now month 3 day 10 against
        // birth month 3 day 15, or birth month 5, gives yearNow - yearBirth - 1.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                // 同月但还没到生日
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                // 还没到生日所在的月份
                age--;
            }
        }

        return age;
    }

    // 秒级时间戳补零到13位毫秒时间戳
    public static String judgedata(String mtime) {
        String stime = mtime;
        // Inputs of 13 or more characters give a zero or negative count and pass through
        // unchanged.
        int length = 13 - mtime.length();

        for (int i = 0; i < length; i++) {
            stime = stime + "0";
        }

        return stime;

    }
}
