/*
 * Static helpers for cooking-schedule text and loose value parsing. The time helpers take minutes
 * since midnight, compare them with the device clock, and build Chinese strings from three parts:
 * a today/tomorrow word from getDayStr, a time-of-day word from getDayTag, and a zero-padded
 * HH:mm. The parsing helpers return a fallback ("", 0 or false) instead of throwing. Model checks
 * compare device model strings without regard to case.
 */
package evnevia.core.utils;

import android.content.Context;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

public class CookUtils {

    /**
     * 判断字符串是否是整数
     */
    public static boolean isInteger(String value) {
        // The digit part is optional, so "", "+" and "-" also match, and digit strings too long
        // for an int still match.
        Pattern pattern = Pattern.compile("^[-+]?[\\d]*$");
        return pattern.matcher(value).matches();
    }


    /**
     * @param str 验证一个字符串是不是16进制
     * @return
     */
    public static boolean checkStrIsHexStr(String str) {
        if (str == null || "".equals(str)) {
            return false;
        }
        // Only plain spaces are removed before the check, so "0A 1F" becomes "0A1F" and passes. A
        // string of nothing but spaces becomes empty and also passes, because the pattern allows
        // zero characters.
        String noSpaces = str.replace(" ", "");
        return Pattern.matches("^[\\dA-Fa-f]*$", noSpaces);
    }

    public static boolean isInGroupModels(String model, String... models) {
        if (android.text.TextUtils.isEmpty(model)) {
            return false;
        }
        // Only the incoming model is trimmed; each candidate is compared as given, with case
        // ignored.
        for (String m : models) {
            if (m.equalsIgnoreCase(model.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the varargs overload, this one neither trims nor pre-checks the model. A null model
     * reaches equalsIgnoreCase, which returns false for null.
     */
    public static boolean isInGroupModels(String model, List<String> models) {
        for (String m : models) {
            if (m.equalsIgnoreCase(model)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The comparison is called on models, so a null models argument throws while a null model just
     * yields false.
     */
    public static boolean isInGroupModels(String model, String models) {
        return models.equalsIgnoreCase(model);
    }

    /**
     * 算出大概什么时候开始烹饪的时间格式
     * 如：今天下午14:00开始烹饪
     *
     * @param context       上下文
     * @param total_minutes 以分钟计就
     * @return
     */
    public static String getStartPreTimeStr(Context context, int total_minutes, int curTime) {
        // The gap is wrapped by one day when negative. For example, total_minutes 120 and curTime
        // 1320 give -1200, then 240, shown as 04:00 with tag 凌晨.
        int startMins = total_minutes - curTime;
        if (startMins < 0) {
            startMins += 24 * 60;
        }
        // hours is not reduced modulo 24, so a gap of 1440 or more prints an hour of 24 or above.
        int hours = startMins / 60, minutes = startMins % 60;
        String tagstr = getDayTag(context, hours);
        return String.format("%s%s%02d:%02d开始烹饪", getDayStr(context, startMins), tagstr, hours, minutes);
    }

    /**
     * @param context       上下文
     * @param total_minutes 以分钟计就
     * @return
     * @deprecated
     */
    @Deprecated
    public static String getStartPreTimeStr(Context context, int total_minutes) {

        // total_minutes is read as minutes since midnight, so 870 becomes 14:30 with tag 下午.
        int hours = total_minutes / 60, minutes = total_minutes % 60;
        String tagstr = getDayTag(context, hours);
        return String.format("%s%s%02d:%02d开始烹饪", getDayStr(context, total_minutes), tagstr, hours, minutes);
    }

    public static String getEndPreTimeStr(Context context, int total_minutes) {
        int hours = total_minutes / 60, minutes = total_minutes % 60;
        String tagstr = getDayTag(context, hours);
        return String.format("预计%s%s%02d:%02d完成", getDayStr(context, total_minutes), tagstr, hours, minutes);
    }

    /**
     * @param context
     * @param total_minutes 距分钟零时的总分钟数
     * @param consume_min   需要预定烹饪消耗的时间
     * @return
     * @deprecated
     */
    @Deprecated
    public static String getEndPreTimeStr(Context context, int total_minutes, int consume_min) {
        // Adds the cooking time and wraps at midnight. For example, 1380 + 120 = 1500, which
        // becomes 60 and prints 01:00 with tag 凌晨. getDayStr then reports 明天 if the wrapped value
        // is earlier than the current clock minute.
        total_minutes = (total_minutes + consume_min) % (24 * 60);
        int hours = total_minutes / 60, minutes = total_minutes % 60;
        String tagstr = getDayTag(context, hours);
        return String.format("预计%s%s%02d:%02d完成", getDayStr(context, total_minutes), tagstr, hours, minutes);
    }

    /**
     * 传入分钟数判断是 今天还是明天
     *
     * @param context
     * @param total_minutes
     *获得当前系统时间距分钟零时的总分钟数
     * @return
     */
    public static String getDayStr(Context context, int total_minutes) {
        // A time equal to the current minute of day counts as today; anything earlier is taken to
        // be tomorrow.
        if (total_minutes >= Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE)) {
            return "今天";
        } else {
            return "明天";
        }
    }

    /**
     * Uses the same comparison as getDayStr but returns 0 for today and 1 for tomorrow.
     */
    public static int getDayType(Context context, int total_minutes) {
        if (total_minutes >= Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE)) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * hours 几点Count=》传入时间点的小时
     * mins  几分Count=》传入时间点的分钟
     * 获取当前时间到时间点的距离有多少分钟
     * 如下午19点到当前时间
     * 返回预约时间的倒计时分钟数
     */
    public static int getPreCountdownTime(int hours, int mins) {
        //获得当前的小时和分钟
        Calendar cal = Calendar.getInstance();
        int curHour = cal.get(Calendar.HOUR_OF_DAY);
        int curMin = cal.get(Calendar.MINUTE);

        //当前时间 和 传入时间比较
        int dis = 0;
        // Result is the minutes until the next occurrence of hours:mins, in 0..1439. At 14:30, a
        // target of 19:00 gives 270. At 20:10, a target of 19:00 gives 1440 - 70 = 1370. A target
        // equal to the current minute gives 0, not a full day.
        if (hours > curHour) {
            //小时  传入>当前  说明今天的未到
            dis = hours * 60 + mins - (curHour * 60 + curMin);
        } else if (curHour == hours) {
            //今天的传入 && 当前这小时和传入小时一样 下面
            if (curMin > mins) {
                //分钟  当前大于传入 说明明天的 == 24*60 - (当前 - 传入)
                dis = 24 * 60 - (curMin - mins);

            } else {
                //分钟  当前<传入  说明今天  == 传入 - 当前
                dis = mins - curMin;

            }
        } else {
            //小时 说明明天的 == 24*60 - (当前时间转分钟数 - 传入的时间转分钟数)
            dis = 24 * 60 - (curHour * 60 + curMin - (hours * 60 + mins));
        }
        return dis;
    }

    public static String subString(String origin, int startIndex, int endIndex) {
        if (origin == null) {
            return "";
        }
        // Each invalid bound yields "" instead of an exception. A negative endIndex is caught by
        // the startIndex > endIndex check, since startIndex is already known to be non-negative.
        if (startIndex < 0) {
            return "";
        }
        if (startIndex > origin.length()) {
            return "";
        }
        if (endIndex > origin.length()) {
            return "";
        }
        if (startIndex > endIndex) {
            return "";
        }
        return origin.substring(startIndex, endIndex);
    }

    public static int hexToInt(String hex) {
        int n = 0;
        try {
            // "1f" gives 31. Null, text that is not hex, and values above 7fffffff such as
            // "ffffffff" all fall through to 0, so 0 cannot be told apart from a failure.
            n = Integer.parseInt(hex, 16);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Throwable e) {

        }

        return n;
    }

    public static int strToInt(String str) {
        int result = 0;
        try {
            if (str == null || "".equals(str)) {
                return 0;
            }
            try {
                // The input is trimmed first. Any text that does not parse leaves result at 0.
                result = Integer.parseInt(str.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }

        return result;
    }

    public static String intToHex(int n) {
        // Output is lowercase with no padding, and negatives come out as two's complement, so 255
        // gives "ff" and -1 gives "ffffffff".
        return Integer.toHexString(n);
    }

    public static String getListStr(List<String> mList, int position) {
        if (mList == null) {
            return "";
        }
        // An index outside 0..size-1 returns "" rather than throwing.
        if (position < 0 || position >= mList.size()) {
            return "";
        }
        return mList.get(position);
    }

    /**
     * 得到时间的分段标识
     * 0-5点 凌晨   5-11点 早上  11-13点 中午   13-17 下午    17-19点 傍晚   19-24点  晚上
     *
     * @param context
     * @param hours
     * @return
     */
    public static String getDayTag(Context context, int hours) {
        String tag = "";
        // Each band is half-open. Hours of 19 or more, 24 and above, and negative hours all fall
        // to the final 晚上 branch.
        if (hours >= 0 && hours < 5) {
            tag = "凌晨";
        } else if (hours >= 5 && hours < 11) {
            tag = "早上";
        } else if (hours >= 11 && hours < 13) {
            tag = "中午";
        } else if (hours >= 13 && hours < 17) {
            tag = "下午";
        } else if (hours >= 17 && hours < 19) {
            tag = "傍晚";
        } else {
            tag = "晚上";
        }
        return tag;
    }

}
