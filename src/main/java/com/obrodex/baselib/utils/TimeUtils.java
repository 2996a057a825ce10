package com.obrodex.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's times (milliseconds since 1970).
 */
public class TimeUtils {

    /**
     * For lists: "HH:mm" for today, "yyyy-MM-dd" for other days.
     */
    public static String format(long time) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String date = day.format(new Date(time));
        if (date.equals(day.format(new Date()))) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
        }
        return date;
    }

    /**
     * "yyyy-MM-dd HH:mm"
     */
    public static String yyyyMMddHHmm(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
