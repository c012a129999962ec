/*
 * Entry screen for links that open the app through a URI. It logs the scheme and host, passes the
 * same data URI on to the splash screen and then finishes itself.
 */
package com.evnovo.evnevia.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evnovo.evnevia.ui.old.SplashActivity;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;

import evnevia.core.utils.LogUtil;

/**
 * 通过协议进入app
 */
public class RouteActivity extends BaseActivity {
    private static final String TYPE_FEATURE= "feature";    // 精选
    private static final String TYPE_RECIPE = "recipe";     // 菜谱
    private static final String TYPE_OPUS = "opus";         // 作品
    private static final String TYPE_ACTIVITY = "activity"; // 活动
    private static final String TYPE_FIGURE = "figure";     // 达人
    private static final String TYPE_OTHER = "other";       // 其他

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LogUtil.e("scheme:" + intent.getScheme());
        Uri uri = intent.getData();
        LogUtil.e("scheme: " + uri.getScheme());
        LogUtil.e("host: " + uri.getHost());
        Intent secondIntent = new Intent();
        secondIntent.setClass(this, SplashActivity.class);
        // The link goes on with the splash, which hands it to the main screen.
        secondIntent.setData(uri);
        startActivity(secondIntent);
        // Finishing right after the hand-off keeps this screen out of the back stack, so pressing
        // back from the splash screen does not return to it.
        finish();
    }
}
