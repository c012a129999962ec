/*
 * Shows short toasts with custom layouts near the top of the screen. All methods share one static
 * Toast, and each call cancels the one currently held before building a new one, so only the
 * latest message stays visible. The showToast overloads that take a string resource or no color
 * resolve those values and pass them on to the string-and-color overload, using black_60 as the
 * default background.
 */
package evnevia.core.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import evnevia.core.R;

public class ToastUtils {

    private static Toast mToast;

    public static void showToast(Context context, int resId) {
        showToast(context, context.getResources().getString(resId));
    }

    public static void showToast(Context context, CharSequence str) {
        showToast(context, str, R.color.black_60);
    }

    public static void showToast(Context context, int resId,int color) {
        showToast(context, context.getResources().getString(resId),color);
    }

    public static void showToast(Context context, CharSequence str,int color) {
        // The toast is cancelled before the null check, so a call with a null context still
        // dismisses the current toast.
        if (mToast != null) mToast.cancel();
        if (context == null) return;
        mToast = createToast(context);
        TextView mTvToastTitle = mToast.getView().findViewById(R.id.tv_toast_title);
        mTvToastTitle.setText(str);
        // color is a color resource id resolved through the context's resources, not a packed
        // color value.
        mTvToastTitle.setBackgroundColor(context.getResources().getColor(color));
        mToast.show();
    }

    private static Toast createToast(Context context) {
        // The toast and its view are built from the application context, so the static field holds
        // no activity context.
        Context appContext = context.getApplicationContext();
        View inflateView = LayoutInflater.from(appContext).inflate(R.layout.common_view_toast, null, false);
        // Also assigns mToast, so the field holds the new toast even before the caller stores the
        // return value.
        mToast = new Toast(appContext);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(inflateView);
        mToast.setMargin(0, 0);
        mToast.setGravity(Gravity.TOP, 0, DisplayUtils.dipToPx(context, 50));
        return mToast;
    }
    public  static void showFraction(Context context, int fraction,String taskName){
        // Uses its own layout. A fraction of 5 shows "+5". taskName must not be null because concat is
        // called on it.
        if (mToast != null) mToast.cancel();
        if (context == null) return;
        Context appContext = context.getApplicationContext();
        View inflateView = LayoutInflater.from(appContext).inflate(R.layout.common_view_toast2, null, false);
        mToast = new Toast(appContext);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(inflateView);
        mToast.setMargin(0, 0);
        mToast.setGravity(Gravity.TOP, 0, DisplayUtils.dip2px(context,50));
        TextView fractionview =  inflateView.findViewById(R.id.tv_fraction);
        fractionview.setText("".concat("+").concat(String.valueOf(fraction)));
        TextView mTvToastTitle = inflateView.findViewById(R.id.tv_toast_title);
        mTvToastTitle.setText(taskName.concat("成功，获得积分"));
        mToast.show();
    }

}
