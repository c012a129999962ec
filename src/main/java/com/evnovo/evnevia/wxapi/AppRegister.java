/*
 * On any broadcast it receives, this receiver registers the configured WeChat app id with the user
 * manager's WeChat API, without reading the intent.
 */
package com.evnovo.evnevia.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnovo.usercenter.manger.server.TokitUserManager;

import evnevia.core.config.SdkConfig;

public class AppRegister extends BroadcastReceiver {
    public AppRegister() {
     }
    @Override
    public void onReceive(Context context, Intent intent) {
        TokitUserManager.getInstance().getWxAccount().getWxApi().registerApp(SdkConfig.getWxAppId());
    }
}
