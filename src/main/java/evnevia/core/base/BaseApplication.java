package evnevia.core.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import evnevia.core.BuildConfig;

/**
 * Application base of the app. It keeps the running instance for the static getters and sets up
 * ARouter, which every route call of the app goes through.
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Log and debug mode only in debug builds; init must run before the first navigation.
        if (BuildConfig.DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance;
    }
}
