package com.evnovo.usercenter.config;

import android.app.Activity;

import com.evnovo.usercenter.ui.activity.OneKeyLoginActivity;
import com.umeng.umverify.UMVerifyHelper;

/**
 * The full-screen portrait authorization page. It keeps the host activity's terms state in step
 * with the page.
 */
public class BaseUIConfig implements AuthPageConfig {

    protected Activity mActivity;
    protected UMVerifyHelper mAuthHelper;

    protected BaseUIConfig(Activity activity, UMVerifyHelper authHelper) {
        mActivity = activity;
        mAuthHelper = authHelper;
    }

    public static AuthPageConfig init(Activity activity, UMVerifyHelper authHelper) {
        return new BaseUIConfig(activity, authHelper);
    }

    @Override
    public void configAuthPage(int windowHeight, boolean checked) {
        if (mActivity instanceof OneKeyLoginActivity) {
            ((OneKeyLoginActivity) mActivity).setIsCheck(checked);
        }
    }

    @Override
    public void onResume() {
    }

    /**
     * Nothing is registered with the helper beyond the page itself, which the activity closes.
     */
    @Override
    public void release() {
    }
}
