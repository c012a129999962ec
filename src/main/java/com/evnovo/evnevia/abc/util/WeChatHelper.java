/*
 * Builds one WeChat API handle per helper from the application context and registers it under the
 * configured app id before getApi can hand it out.
 */
package com.evnovo.evnevia.abc.util;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import evnevia.core.config.SdkConfig;

/**
 * The app's WeChat API, registered with the app id.
 */
public class WeChatHelper {

    private final IWXAPI api;

    public WeChatHelper(Context context) {
        // Taking the application context keeps the handle from holding on to the context passed
        // in, such as an activity.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), SdkConfig.getWxAppId(), false);
        api.registerApp(SdkConfig.getWxAppId());
    }

    public IWXAPI getApi() {
        return api;
    }
}
