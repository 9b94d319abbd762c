package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers over the device time zone. Date-time strings are "yyyy-MM-dd HH:mm:ss", as Bmob's
 * createdAt.
 */
public class DateUtils {

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static long parseDateTime(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime).getTime();
        } catch (ParseException e) {
            // A malformed string surfaces as an unchecked exception wrapping the ParseException.
            throw new IllegalArgumentException(e);
        }
    }

    public static boolean isToday(long time) {
        // Compares calendar dates in the device zone, not a 24-hour window.
        return format(time, "yyyy-MM-dd").equals(format(System.currentTimeMillis(), "yyyy-MM-dd"));
    }

    /**
     * Whole days from start to end; rounded, so a daylight-saving day still counts as one.
     */
    public static int daysBetween(long start, long end) {
        // For example, a 23-hour day is 82800000 / 86400000 ≈ 0.958 and rounds to 1. The result is
        // negative when end precedes start.
        return (int) Math.round((end - start) / 86400000.0);
    }
}
