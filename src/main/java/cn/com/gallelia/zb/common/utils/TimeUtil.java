/*
 * Small helpers for characters and durations.
 */
package cn.com.gallelia.zb.common.utils;

public class TimeUtil {

    public static char charToUpperCase(char c) {
        return Character.toUpperCase(c);
    }

    /** Minutes as hours and minutes, e.g. 125 as "2小时5分钟". */
    public static String getDateFormatCountHour(double minutes) {
        // The cast drops the fraction: 125.9 becomes 125, that is 2 hours and 5 minutes.
        long total = (long) minutes;
        long hours = total / 60;
        return hours > 0 ? hours + "小时" + total % 60 + "分钟" : total + "分钟";
    }
}
