/*
 * Turns one push message into a system notification. onMessage parses the text as JSON and takes a
 * title, falling back to the app name, and a content, falling back to an empty string. On Android
 * 8 and later it makes sure the notification channel exists. It then posts a notification that
 * dismisses itself when tapped.
 */
package com.evnovo.evnevia.abc.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.evnovo.evnevia.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the app's push channel carries: each message is JSON with a "title" and a "content", shown
 * as a notification.
 */
public class PushProtocol {

    private static final String CHANNEL = "push";
    /**
     * Counter that starts at 100 for each instance and goes up after every post, so later messages
     * get new ids and stack instead of replacing earlier ones.
     */
    private int nextId = 100;

    public void onMessage(Context context, String text) {
        String title;
        String content;
        try {
            JSONObject json = new JSONObject(text);
            title = json.optString("title", context.getString(R.string.app_name));
            content = json.optString("content", "");
        } catch (JSONException e) {
            // Text that is not a JSON object shows no notification at all.
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and later drop notifications on a channel that was never created; creating
            // it again on later messages keeps the existing channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(nextId++, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_mihome)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .build());
    }
}
