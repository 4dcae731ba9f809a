/*
 * Stateless date and time helpers. One shifts the local time to UTC, two turn millisecond
 * durations into clock strings, and the rest parse "yyyy-MM-dd" dates and format epoch
 * milliseconds. Each formatter is created per call, so no state is shared between threads.
 */
package cn.talbenia.cytevia.lib.common.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class TimeUtils {

    /**
     * 获取UTC时间
     */
    public static Date getUtcDate() {
        // Subtracts only ZONE_OFFSET and ignores DST_OFFSET. In UTC+8 the offset is 28,800,000 ms,
        // so eight hours are taken off the local time.
        Calendar cal = Calendar.getInstance();// 当地时间
        int offset = cal.get(Calendar.ZONE_OFFSET);
        cal.add(Calendar.MILLISECOND, (-1) * offset);
        return cal.getTime();
    }

    /**
     * 将毫秒数转化为格式为mm:ss的字符
     */
    public static String formatMinutesSeconds(int duration) {
        // Hours are dropped because minutes wrap at 60. For example, 3,725,000 ms gives 3725 s,
        // which is 62 min 5 s, and prints as "02:05". Zero or negative input prints "00:00".
        int minute = 0, second = 0;
        if (duration > 0) {
            second = duration / 1000;
            if (second > 0) {
                minute = second / 60;
                second = second % 60;

                minute = minute > 0 ? minute % 60 : 0;
            }
        }

        return String.format("%02d:%02d", minute, second);
    }

    /**
     * 将毫秒数转化为格式为hh:mm:ss的字符
     */
    public static String formatHoursMinutesSeconds(int duration) {
        // 3,725,000 ms prints "01:02:05". Hours are not capped, and %02d only pads them to at
        // least two digits.
        int minute = 0, second = 0, hour = 0;
        if (duration > 0) {
            second = duration / 1000;
            if (second > 0) {
                minute = second / 60;
                second = second % 60;

                if (minute > 0) {
                    hour = minute / 60;
                    minute = minute % 60;
                }
            }
        }

        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 解析日期
     */
    public static Date parseDate(String date) {
        // Returns null when the text does not start with a yyyy-MM-dd date.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date parsedDate = null;
        try {
            parsedDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }

    /**
     * 格式化时间
     */
    public static String formatDateTime(long time) {
        // The long is boxed and read as milliseconds since the epoch, in the default time zone.
        // Null is returned only if formatting throws.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String retTime = null;
        try {
            retTime = format.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retTime;
    }

}
