package com.evnovo.evnevia.abc.tools;

import com.evnovo.evnevia.abc.image.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the topic editor.
 */
public class AppUtils {

    /**
     * Title of a topic published without one, e.g. "6月1日的厨艺分享".
     */
    public static String getDefaultTitle() {
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date()) + "的厨艺分享";
    }

    public static String compressImage(String filePath) {
        return DensityUtil.compressImage(filePath);
    }
}
