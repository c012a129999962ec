package com.evnovo.usercenter.utils;

import android.content.Context;

import evnevia.core.utils.StatusBarUtil;

/**
 * Screen sizes in pixels: the screen width of the core ScreenUtils, and the status bar height.
 */
public class ScreenUtils extends evnevia.core.qrcode.utils.ScreenUtils {

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }
}
