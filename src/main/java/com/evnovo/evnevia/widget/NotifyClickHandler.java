/*
 * Handles a tapped push message from the Umeng SDK, falling back to opening the app when the
 * message carries no extras.
 */
package com.evnovo.evnevia.widget;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import java.util.Map;

public class NotifyClickHandler {


    public void handleReceiveMsg(Context context, UMessage msg) {

        Map<String, String> extra = msg.extra;

        // Without extras the app's own launch intent is started; FLAG_ACTIVITY_NEW_TASK is
        // required when the context is not an Activity.
        if (extra == null) {
            Intent tt = context.getPackageManager().getLaunchIntentForPackage("com.evnovo.evnevia");
            tt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(tt);
            return;
        }

        String pageType = extra.get("pageType");
        Intent intent = new Intent();

    }
}
