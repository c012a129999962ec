/*
 * Base screen that gives each activity a local broadcast manager, a translucent status bar and a
 * Handler that passes messages to onMessage. The handler holds the activity only weakly, drops
 * messages once the activity is finishing, and is emptied in onDestroy, so no message reaches a
 * destroyed screen.
 */
package com.evnovo.evnevia.common;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * 分类: BaseActivity
 */
public class BaseActivity extends FragmentActivity {

    private static final String CLASS_TAG = BaseActivity.class.getSimpleName();

    protected LocalBroadcastManager broadcastManager;

    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is created here, so subclasses must call super.onCreate before posting to
        // it. Its no-argument Handler constructor binds it to this thread's looper, which makes
        // onMessage run on the main thread.
        handler = new ActivityHandler(this);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        // The translucent status flag only exists from KitKat on, so older versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            Window window=getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing by default; subclasses override it to handle messages sent through handler.
     */
    public void onMessage(Message message) {

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message and runnable, so none is delivered after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Static and holding a weak reference so that queued messages do not keep a finished activity
     * in memory.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<BaseActivity> activityRef;

        private ActivityHandler(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            if (activityRef != null) {
                BaseActivity activity = activityRef.get();
                if (activity != null) {
                    // Messages that arrive while the activity is finishing are dropped rather than
                    // handled.
                    if (!activity.isFinishing()) {
                        activity.onMessage(message);
                    }
                }
            }
        }
    }

}
