/*
 * Converts dp to pixels using the display density with round-half-up, and wraps text into
 * fixed-width lines.
 */
package evnevia.core.utils;

import android.content.Context;

/**
 * Unit conversion and text layout helpers.
 */
public class DisplayUtils {

    public static int dipToPx(Context context, int dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.75 gives
        // 17.5 + 0.5 = 18.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Breaks the text into lines of at most lineLength characters.
     */
    public static String setTextViewLine(String text, int lineLength) {
        if (text == null || text.length() <= lineLength) {
            return text;
        }
        StringBuilder builder = new StringBuilder();
        // "abcdefg" with lineLength 3 gives "abc\ndef\ng"; Math.min keeps the last slice inside
        // the string.
        for (int i = 0; i < text.length(); i += lineLength) {
            if (i > 0) {
                builder.append('\n');
            }
            builder.append(text, i, Math.min(text.length(), i + lineLength));
        }
        return builder.toString();
    }
}
