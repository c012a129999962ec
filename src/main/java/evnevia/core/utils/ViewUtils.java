/*
 * View helpers: a visibility setter that skips unchanged values, a per-character text width, and
 * ellipsis truncation of text to a length limit.
 */
package evnevia.core.utils;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

public class ViewUtils {

    public static void setVisibility(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static int getTextWidth(Paint paint, String str) {
        int textWidth = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                // Each character's width is rounded up before summing, so widths 2.2 and 3.1 give
                // 7 rather than 6.
                textWidth += (int) Math.ceil(widths[j]);
            }
        }
        return textWidth;
    }

    public static void setTextViewLine(TextView view, String text, int limit) {
        if (view == null) {
            return;
        }
        // Text longer than limit keeps its first limit - 1 characters plus ..., so abcdef with
        // limit 4 shows abc...; null shows the text null through String.valueOf.
        if (text != null && text.length() > limit && text.length() >= 2) {
            view.setText(text.substring(0, limit - 1) + "...");
        } else {
            view.setText(String.valueOf(text));
        }
    }

    public static String setTextViewLine(String text, int limit) {
        if (text != null && text.length() > limit) {
            return text.substring(0, limit - 1) + "...";
        } else {
            return String.valueOf(text);
        }
    }

}
