/*
 * Parses "yyyy-MM-dd HH:mm:ss" timestamp strings and renders them as dates, relative day words, or
 * "N units ago" text; it also formats minute and second counts. A new SimpleDateFormat is built on
 * each call, and parse failures return "" instead of throwing.
 */
package evnevia.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {
    /**
     * 显示日期
     *
     * @param str
     * @return
     */

    public static String showDate(String str) {
        if (str == null)
            return "";
        // The input must have the full date-time layout; a date-only string fails to parse and
        // returns "".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return dateToString("yyyy-MM-dd", date);
    }

    public static String dateToString(String dt, Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(dt);
        return formatter.format(date);
    }

    /**
     * 显示日期
     *
     * @param str
     * @return
     */
    public static String showDate(String str, String df) {
        // Same parse as the one-argument overload, but the output pattern is supplied by the
        // caller through df.
        if (str == null)
            return "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return dateToString(df, date);
    }

    public static String minToString(int min) {
        // Exactly 60 stays "60分钟" because the test is strict. 125 gives "2小时5分钟" and 120 gives
        // "2小时0分钟".
        if (min > 60) {
            return min / 60 + "小时" + min % 60 + "分钟";
        } else {
            return min + "分钟";
        }
    }

    public static String dateToString(String dt, String date) {
        // Both arguments are reduced to their date part. If they fall on the same day, or both
        // fail to parse, the method returns "" before any relative wording is worked out.
        if (showDate(dt).equals(showDate(date))) {
            return "";
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        //取得时间毫秒数  yyyy-MM-dd
        long currentTimeMil = System.currentTimeMillis();
        //转换成时间  yyyy-MM-dd
        String currentTimeStr = formatter.format(new Date(currentTimeMil));

        Date currentTime = null;
        Date feedtime = null;

        long beginTime = 0l;
        try {
            // Formatting now and parsing it back with the date-only pattern gives today's
            // midnight. This must happen before applyPattern switches the same formatter to the
            // full layout used for date.
            currentTime = formatter.parse(currentTimeStr);
            formatter.applyPattern("yyyy-MM-dd HH:mm:ss");
            feedtime = formatter.parse(date);

            // Measures from tomorrow's midnight back to the timestamp. For example, yesterday at
            // 10:00 gives 24h + 14h = 38h, which is 1 whole day and returns 昨天.
            beginTime = currentTime.getTime() + 24 * 60 * 60 * 1000 - feedtime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        if (beginTime > 0) {
            long dayTime = beginTime / (24 * 60 * 60 * 1000);
            if (dayTime == 0) {
                return "今天";
            } else if (dayTime == 1) {
                return "昨天";
            } else if (dayTime == 2) {
                return "前天";
            } else {
                formatter.applyPattern("MM-dd");
                return formatter.format(feedtime);
            }
        } else {
            // A timestamp at or after tomorrow's midnight makes beginTime zero or negative, so it
            // is shown as MM-dd.
            formatter.applyPattern("MM-dd");
            return formatter.format(feedtime);
        }
    }

    public static String getCommentTime(String time) {
        if (time == null) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date commentdate = null;
        try {
            commentdate = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (commentdate == null) {
            return "";
        }
        long currentTimeMil = System.currentTimeMillis();
        long difMil = currentTimeMil - commentdate.getTime();
        // A year is counted as 372 days and a month as 31 days. Each boundary is strict, so
        // exactly 24 hours reads "24小时前" and 90 minutes reads "1小时前".
        if (difMil > 372l * 24l * 60l * 60l * 1000l) {
            //年
            return (difMil / (372l * 24l * 60l * 60l * 1000l)) + "年前";
        } else if (difMil > 31l * 24l * 60l * 60l * 1000l) {
            //月
            return (difMil / (31l * 24l * 60l * 60l * 1000l)) + "个月前";
        } else if (difMil > 24l * 60l * 60l * 1000l) {
            //天
            return (difMil / (24l * 60l * 60l * 1000l)) + "天前";
        } else if (difMil > 60l * 60l * 1000l) {
            //小时
            return (difMil / (60l * 60l * 1000l)) + "小时前";
        } else if (difMil > 60l * 1000l) {
            //分钟
            return (difMil / (60l * 1000l)) + "分钟前";
        } else {
            //秒
            return 1l + "分钟前";
        }
    }

    /**
     * 获取程序运行时间
     *
     * @param runT
     * @return
     */
    public static String getMinute(double runT) {

        // A remainder means a fraction of a minute, so 90 gives "1.5" and 120 gives "2". A
        // negative input has a non-positive remainder and is truncated, so -90 gives "-1".
        double surplus = runT % 60;

        if (surplus > 0) {
            return String.format("%.1f", runT / 60);
        } else {
            return String.valueOf((int) (runT / 60));
        }
    }
}
