/*
 * Turns a millisecond timestamp into a short label by comparing its calendar year and day of year
 * with now, in the default time zone.
 */
package com.zchat.ui.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 会话列表的时间显示: 今天显示时分, 昨天显示"昨天", 今年显示月日, 更早显示年月日。
 */
public class TimeFormat {
    private final long timeStamp;

    public TimeFormat(Context context, long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTime() {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeStamp);
        String pattern;
        // The year is checked first, so the day-of-year comparisons below only compare days within
        // one year. For example, a time on Dec 31 of last year shows as yyyy-MM-dd even on Jan 1.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            // Same day as now. For example, 09:05 today gives "09:05".
            pattern = "HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) == 1) {
            // The day of year is exactly one less than today's, for example day 63 when today is
            // day 64.
            return "昨天";
        } else {
            // Any other day in this year, including timestamps later in the year than today.
            pattern = "MM-dd";
        }
        // Formats the timestamp with the pattern chosen above.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeStamp));
    }
}
