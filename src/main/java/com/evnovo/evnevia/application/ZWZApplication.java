/*
 * Application object that prepares the process. At class load it installs default header and
 * footer builders for every SmartRefreshLayout. In onCreate it sets the debug flag, loads native
 * libraries, and starts networking, push, permissions and the recipe router. It also owns the
 * single ReactNativeHost, which lists the native packages exposed to JavaScript. Push preinit and
 * the recipe router run only in the main process, and push also waits for the user agreement flag.
 * initImei, createNotificationChannel and initZWZManager are not called from onCreate and run only
 * when invoked.
 */
package com.evnovo.evnevia.application;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.BV.LinearGradient.LinearGradientPackage;
import com.airbnb.android.react.lottie.LottiePackage;
import com.brentvatne.react.ReactVideoPackage;
import com.evnovo.evnevia.FixUniAppWXPayBug;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.utils.PushHelper;
import com.evnovo.permissions.InitPermissionHelper;
import com.evnovo.recipes.RecipesRouterImpl;
import com.velraria.reactnative.pack.MyReactPackage;
import com.velraria.reactnative.pack.RecipePackage;
import com.dylanvann.fastimage.FastImageViewPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.horcrux.svg.SvgPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;

import java.util.Arrays;
import java.util.List;

import evnevia.core.BuildConfig;
import evnevia.core.base.BaseApplication;
import evnevia.core.config.AppConfig;
import evnevia.core.config.Constants;
import evnevia.core.utils.AppUtils;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.SPUtils;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.util.NetWork;

import org.reactnative.camera.RNCameraPackage;

/**
 * 全局
 */

public class ZWZApplication extends BaseApplication implements ReactApplication {

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // SmartRefreshLayout calls this for each layout that needs a header. Besides building
            // the header, it sets the layout's primary colors and a header height of 60, so those
            // settings apply to the whole layout.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.transparent, android.R.color.darker_gray);//全局设置主题颜色
                layout.setHeaderHeight(60);//全局设置Headerhight
                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                // 0xff666666 is an opaque ARGB gray used as the header's accent color.
                classicsHeader.setAccentColor(0xff666666);
                return classicsHeader;//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            layout.setFooterHeight(60);//全局设置Footerhight
            // Bounce on overscroll is turned off for every layout that gets this default footer.
            layout.setEnableOverScrollBounce(false);
            //指定为经典Footer
            ClassicsFooter classicsFooter = new ClassicsFooter(context);
            // The footer's icon size is fixed at 20 for every layout using this default.
            classicsFooter.setDrawableSize(20);
            return classicsFooter;
        });
    }

    /**
     * Created once with the application and returned by getReactNativeHost, so all React screens
     * share this one host.
     */
    private final ReactNativeHost mReactNativeHost =
            new ReactNativeHost(this) {
                @Override
                public boolean getUseDeveloperSupport() {
                    // Developer support follows the DEBUG flag of the evnevia.core module's
                    // BuildConfig, not this app module's.
                    return BuildConfig.DEBUG;
                }

                // Every package listed here registers native modules or views for the JavaScript
                // bundle; a JS module whose package is missing here has no native side at runtime.
                @Override
                protected List<ReactPackage> getPackages() {
                    return Arrays.<ReactPackage>asList(
                            new MainReactPackage(),
                            new MyReactPackage(),
                            new NetInfoPackage(),
                            new RecipePackage(),
                            new SvgPackage(),
                            new RNCWebViewPackage(),
                            new RNCameraPackage(),
                            new LottiePackage(),
                            new ReactVideoPackage(),
                            new RNGestureHandlerPackage(),
                            new AsyncStoragePackage(),
                            new SafeAreaContextPackage(),
                            new RNCViewPagerPackage(),
                            new LinearGradientPackage(),
                            new FastImageViewPackage()
                    );
                }

                @Override
                protected String getJSMainModuleName() {
                    // Name of the entry module that the development server bundles.
                    return "module";
                }
            };

    @Override
    public void onCreate() {
        // super.onCreate runs first so the base class setup is done before any step below.
        super.onCreate();
        // Copies the debug setting into the shared Constants flag read elsewhere.
        Constants.DEBUG = AppConfig.isDebug();
        // Must come before any React Native use, since the framework loads its native libraries
        // through SoLoader; false disables exopackage native loading.
        SoLoader.init(this, /* native exopackage */ false);
        NetWork.init(this);
        // Does nothing until the user has accepted the agreement; see initPushSDK.
        initPushSDK();
        initPermissions();
        FixUniAppWXPayBug.fixBug(this);

        //初始化配方
        if (PushHelper.isMainProcess(this)) {
            // Only the main process registers the application with the recipe router; other
            // processes of the app skip it.
            RecipesRouterImpl.INSTANCE.setApplication(this);
        }
    }

    private void initPushSDK() {
        // Both conditions must hold: a stored agreement acceptance and the main process. A run
        // before consent, or any secondary process, never starts the push SDK.
        if (SPUtils.getInstance().getUserAgreement() && PushHelper.isMainProcess(this)) {
            LogUtil.i("ZWZApplication PushHelper.init");
            // preInit runs on a plain background thread so it does not delay onCreate, and it is
            // given the application context.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.preInit(getApplicationContext());
                }
            }).start();
        }
    }


    public void initImei() {
        // Sets the shared Constants.VID to the id AppUtils computes; until this runs, VID keeps
        // its previous value.
        Constants.VID = AppUtils.getUniqueID(this);
    }

    /**
     * Android invokes onTerminate only in emulated processes, not on real devices, so cleanup
     * placed here would not run there.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    //创建通知栏提醒
    public void createNotificationChannel() {
        // 创建NotificationChannel
        NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.notification_channel_act_id),
                getString(R.string.notification_channel_act_name), NotificationManager.IMPORTANCE_HIGH);
        // 注册channel
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // NotificationChannel needs API level 26 or later. Creating a channel again with the same
        // id makes no duplicate and keeps the user's settings for it.
        notificationManager.createNotificationChannel(notificationChannel);
    }

    private void initPermissions() {
        InitPermissionHelper.init(this);
    }


    /**
     * open() runs on an AsyncTask background thread and its result is not used. onPostExecute then
     * runs on the main thread and routes push SDK logging to Logcat.
     */
    @SuppressLint("StaticFieldLeak")
    public void initZWZManager() {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                return ZWZManager.getInstance().open();
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // Forwards push SDK log lines to Logcat at debug level under the fixed tag Push;
                // setTag is ignored, so the tag never changes.
                LoggerInterface newLogger = new LoggerInterface() {

                    @Override
                    public void setTag(String tag) {
                        // ignore
                    }

                    @Override
                    public void log(String content, Throwable t) {
                        Log.d("Push", content, t);
                    }

                    @Override
                    public void log(String content) {
                        Log.d("Push", content);
                    }
                };
                Logger.setLogger(getAppContext(), newLogger);
                // Also turns on the push SDK's own file log, alongside the Logcat logger set just
                // above.
                Logger.enablePushFileLog(getAppContext());
            }

        }.execute();
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        // Always returns the same host built with the application.
        return mReactNativeHost;
    }

}
