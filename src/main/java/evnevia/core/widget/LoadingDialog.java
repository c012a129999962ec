/*
 * Modal loading dialog that shows its loading panel as soon as it is created and ignores touches
 * outside it. It can be told to swallow key presses instead of closing on back. It dismisses
 * defensively, so a finishing activity or a failing dismiss never throws to the caller.
 */
package evnevia.core.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import evnevia.core.R;

public class LoadingDialog extends Dialog {

    private LinearLayout ll_loading;
    private LinearLayout ll_loadingError;
    private TextView tv_loading_empty;
    private Context context;
    private final String TAG = "CMK."+LoadingDialog.class.getSimpleName();
    private boolean isBackDismiss = true;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        this.context = context;
        setContentView(R.layout.dialog_loading);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        ll_loading = findViewById(R.id.ll_loading);
        ll_loadingError = findViewById(R.id.ll_loadingError);
        tv_loading_empty = findViewById(R.id.tv_loading_empty);
        ll_loading.setVisibility(View.VISIBLE);

    }

    public void show() {
        super.show();
    }

    public void dismiss() {
        // When the owning Activity is already finishing, the call returns at once and the dialog
        // is not dismissed by it.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Any exception from super.dismiss() is caught and logged, so callers of dismiss() never
        // see it.
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            Log.e("TAG", "this is dialog IllegalArgumentException");
        } catch (Exception e) {
            Log.e("TAG", "this is dialog Exception");
        }
    }

    public void setBackDismiss(boolean backDismiss) {
        isBackDismiss = backDismiss;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With back dismissal turned off, every key event is consumed here, not only the back key,
        // so none of them reaches the default handling.
        if (!isBackDismiss) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
