/*
 * Watches the lifecycle of every activity in the application so that a payment mediator activity
 * can be closed once the user comes back to it. fixBug registers one callback object.
 * onActivityCreated remembers an activity only when its class name and its "__class__" intent
 * extra match the two constants. A later pause marks it, and the next resume finishes it. Only one
 * such activity is tracked at a time.
 */
package com.evnovo.evnevia;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 修复UniApp微信支付完成后不能自动返回APP的问题
 * <p>
 * 解决方式：在APP初始化的时候注册{@link android.app.Application.ActivityLifecycleCallbacks}，在回调中判断当前创建的页面是否为目标类，
 * 且__class__参数为微信支付中转类，如果是则在该页面暂停后再次恢复时关闭该页面。
 *
 * <pre>
 * {@code
 *     public void onCreate() {
 *         super.onCreate();
 *         FixUniAppWXPayBug.fixBug(this);
 *     }
 * }
 * </pre>
 */
public class FixUniAppWXPayBug {

    /**
     * Compared with activity.getClass().getName(), so the full class name must match exactly.
     */
    private static final String PROCESS_MEDIATOR_NAME = "io.dcloud.ProcessMediator";
    private static final String WX_PAY_MEDIATOR_NAME = "io.dcloud.feature.payment.weixin.WXPayMediator";

    /**
     * 在Application中初始化，初始化后对应的界面可正常返回APP界面
     *
     * @param application Application对象
     */
    public static void fixBug(Application application) {
        application.registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());
    }

    /**
     * Each fixBug call registers a separate instance with its own tracked activity and flag.
     */
    private static class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        /**
         * Holds the tracked activity until it is finished or destroyed. A newer matching creation
         * replaces it and resets isPaused.
         */
        private Activity mProcessMediator;
        private boolean isPaused = false;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // 判断当前创建的页面是否为目标类
            if (PROCESS_MEDIATOR_NAME.equals(activity.getClass().getName())) {
                // 判断__class__参数是否为目标类
                if (WX_PAY_MEDIATOR_NAME.equals(activity.getIntent().getStringExtra("__class__"))) {
                    mProcessMediator = activity;
                    isPaused = false;
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // 暂停后再次恢复时关闭中转页面
            if (activity == mProcessMediator && isPaused) {
                activity.finish();
                mProcessMediator = null;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // 支付界面出现时，中转页面触发onPause
            if (activity == mProcessMediator) {
                isPaused = true;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // 释放资源
            if (activity == mProcessMediator) {
                mProcessMediator = null;
            }
        }
    }
}
