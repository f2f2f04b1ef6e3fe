package com.talnoro.wuye.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers; all times are milliseconds since the epoch.
 */
public final class DateUtils {
    /** Used when no pattern is given; the callers passing null build file names from it. */
    public static final String DEFAULT_PATTERN = "yyyyMMddHHmmss";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateUtils() {
    }

    public static String formatTimestamp(long millis, String pattern) {
        // A new format on each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.CHINA)
                .format(new Date(millis));
    }

    /** Returns 0 when text does not match pattern. */
    public static long parseDateTime(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.CHINA)
                    .parse(text).getTime();
        } catch (ParseException e) {
            Logger.logInfo("parseDateTime failed: " + text);
            return 0L;
        }
    }

    /** A remaining time as "HH时mm分ss秒". */
    public static String formatDuration(long millis) {
        // Negative times show as zero, and hours are not capped at 24: 90061000 ms gives
        // 25时01分01秒.
        long seconds = Math.max(0L, millis) / 1000L;
        return String.format(Locale.CHINA, "%02d时%02d分%02d秒",
                seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /** "刚刚", "N分钟前", "N小时前", "昨天", else the date. */
    public static String formatFriendlyTime(long millis) {
        long diff = System.currentTimeMillis() - millis;
        // Future times skip the relative texts and show the date.
        if (diff >= 0) {
            if (diff < MINUTE) {
                return "刚刚";
            }
            if (diff < HOUR) {
                return diff / MINUTE + "分钟前";
            }
            if (diff < DAY) {
                return diff / HOUR + "小时前";
            }
            // "昨天" means 24 to 48 hours ago, not the previous calendar day.
            if (diff < 2 * DAY) {
                return "昨天";
            }
        }
        return formatTimestamp(millis, "yyyy-MM-dd");
    }

    /** Today's Calendar.DAY_OF_WEEK as text: "1" is Sunday, "2" Monday … "7" Saturday. */
    public static String getWeekDay() {
        return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
    }
}
