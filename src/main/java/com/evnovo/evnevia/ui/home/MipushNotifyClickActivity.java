/*
 * Handles a notification click delivered through the Umeng push library: it reads the "body"
 * extra, logs it, starts MainActivity with it under "notify_intent_msg" and closes itself.
 */
package com.evnovo.evnevia.ui.home;

import android.content.Intent;
import android.util.Log;

import com.evnovo.evnevia.ui.MainActivity;
import com.umeng.message.UmengNotifyClickActivity;

public class MipushNotifyClickActivity extends UmengNotifyClickActivity {
    private static final String TAG = MipushNotifyClickActivity.class.getSimpleName();

    @Override
    public void onMessage(Intent intent) {
        // The parent's handling runs first, before the body is forwarded.
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        Log.i(TAG, body);
        Intent intent1  = new Intent(this, MainActivity.class);
        intent1.putExtra("notify_intent_msg", body);
        startActivity(intent1);
        finish();
    }
}
