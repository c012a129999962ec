/*
 * Application class that starts the device, user and analytics layers and opens the Miot
 * connection. In the main process only, it registers the push receiver, then off the main thread
 * registers the cooker device models, opens Miot and announces success or failure as a local
 * broadcast; it also starts the market and uncap ring services. Push commands and messages reach
 * it as broadcasts and are only logged. Screens keep a status code and message here, and the
 * static of method supplies a lazily created holder instance when the app runs under another
 * application class.
 */
package com.evnovo.evnevia.common;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import androidx.multidex.MultiDex;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.bean.EvnoVoCookerBase;
import com.evnovo.evnevia.service.MarketService;
import com.evnovo.evnevia.service.UncapRingService;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

import com.miot.api.MiotManager;
import miot.service.common.utils.Logger;
import com.miot.common.config.AppConfiguration;
import com.miot.common.model.DeviceModel;
import com.miot.common.model.DeviceModelException;
import com.miot.common.model.DeviceModelFactory;

import org.piwik.sdk.PiwikApplication;
import evnevia.core.utils.LogUtil;

/**
 * 分类: BaseApplication
 */
public class BaseApplication extends PiwikApplication {

    private static final String TAG = "CMK." + BaseApplication.class.getSimpleName();
    public static final String MESSAGE_ACTION = "com.xiaomi.push.message";
    public static final String COMMAND_ACTION = "com.xiaomi.push.command";
    /**
     * Fixed log tag for all push SDK output.
     */
    private static final String LOG_TAG = "Miotpn";

    private int statusCode;
    private String statusMessage;
    private LocalBroadcastManager broadcastManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Device manager and app config are set up before anything else in onCreate, ahead of the
        // Miot tasks and services started below.
        DeviceManager2.getInstance().init(this);

        AppConfig.getInstance().init(this);

        // Sends push SDK logging to the Android debug log; setTag is ignored, so every line keeps
        // LOG_TAG.
        com.xiaomi.mipush.sdk.Logger.setLogger(this, new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                android.util.Log.d(LOG_TAG, content, t);
            }

            @Override
            public void log(String content) {
                android.util.Log.d(LOG_TAG, content);
            }
        });

        // Must be set before OpenMiotTask finishes, since its onPostExecute sends through this
        // manager.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        //初始化用户管理类
        UserManager.getInstance().init(this);

        //Open Miot Service
        if (isMainProcess()) {
            // Limited to the process named after the package, so a secondary process does not open
            // Miot, register the receiver or start services a second time.
            MiotManager.getInstance().initialize(this);
            registerPushReceiver();
            new OpenMiotTask().execute();

            // Runs after UserManager.init, because startMarketServices reads the login state.
            new StartServicesTask().execute();
        }

        //app crash report
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        // Piwik config
        Analytics.getInstance().init(getTrackerUrl(), getSiteId());
    }

    /**
     * From Android 13 (TIRAMISU) the receiver is registered as not exported, so broadcasts from
     * other apps do not reach it.
     */
    public void registerPushReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(COMMAND_ACTION);
        intentFilter.addAction(MESSAGE_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pushReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pushReceiver, intentFilter);
        }
    }

    /**
     * False when the current process cannot be found, because getCurrentProcessName then returns
     * null and the package name is compared against null.
     */
    private boolean isMainProcess() {
        String packageName = getPackageName();
        String processName = getCurrentProcessName();
        return TextUtils.equals(processName, packageName);
    }

    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Finds the process by matching this process's pid; the first match gives the name.
        for (final ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void onTerminate() {
        // Closing runs in its own background task; its result is only logged.
        new CloseMiotTask().execute();
        super.onTerminate();

        LogUtil.d("onTerminate");
    }

    /**
     * Every model must be added before open is called; that is why registration and opening happen
     * in this single background task.
     */
    private class OpenMiotTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            AppConfiguration appConfig = new AppConfiguration();
            appConfig.setAppId(0L);
            appConfig.setAppKey("<MIOT_APP_KEY>");
            MiotManager.getInstance().setAppConfig(appConfig);
            try {
                // Each call links a device model id to an XML description and to EvnoVoCookerBase,
                // so devices of that model are wrapped by it. Two models use the no_sync file and
                // two use the sync file.
                DeviceModel model = DeviceModelFactory.createDeviceModel(BaseApplication.this, "evnovo.cooker.press1", "ddd_EvnoVoCooker_no_sync.xml", EvnoVoCookerBase.class);
                MiotManager.getInstance().addModel(model);
                model = DeviceModelFactory.createDeviceModel(BaseApplication.this, "evnovo.cooker.normal1", "ddd_EvnoVoCooker_no_sync.xml", EvnoVoCookerBase.class);
                MiotManager.getInstance().addModel(model);
                model = DeviceModelFactory.createDeviceModel(BaseApplication.this, "evnovo.cooker.normal2", "ddd_EvnoVoCooker_sync.xml", EvnoVoCookerBase.class);
                MiotManager.getInstance().addModel(model);
                model = DeviceModelFactory.createDeviceModel(BaseApplication.this, "evnovo.cooker.normal3", "ddd_EvnoVoCooker_sync.xml", EvnoVoCookerBase.class);
                MiotManager.getInstance().addModel(model);
                LogUtil.d("doInBackground  datas=[ 进入 ]");
            } catch (DeviceModelException e) {
                e.printStackTrace();
                LogUtil.e("注册支持设备型号: " + e.getMessage(), e);
            }
            return MiotManager.getInstance().open();
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            LogUtil.d("MiotOpen result: " + result);
            Intent intent = new Intent("com.evnovo.evnevia.action.BIND_SERVICE_FAILED");
            // Only a result of 0 sends the succeed action; any other value, for example -1, sends
            // the failed action.
            if (result == 0) {
                intent = new Intent("com.evnovo.evnevia.action.BIND_SERVICE_SUCCEED");
            }
            // A local broadcast, so only receivers inside this process get it.
            broadcastManager.sendBroadcast(intent);
        }
    }

    @Override
    public String getTrackerUrl() {
        return "http://stats.example/piwik.php";
    }

    @Override
    public Integer getSiteId() {
        // Site id passed with the tracker URL to Analytics.init in onCreate.
        return 2;
    }

    private class CloseMiotTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            return MiotManager.getInstance().close();
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            LogUtil.d("MiotClose result: " + result);
        }
    }

    /**
     * Created at most once by of, and only when the running application is not a BaseApplication.
     */
    private static BaseApplication statusHolder;

    /**
     * The application as a BaseApplication for the cooker screens. When the app runs under another
     * application class, a BaseApplication that only holds the cooker status (on the app's
     * context) stands in for it.
     */
    public static synchronized BaseApplication of(android.app.Application application) {
        if (application instanceof BaseApplication) {
            return (BaseApplication) application;
        }
        if (statusHolder == null) {
            statusHolder = new BaseApplication();
            statusHolder.attachBaseContext(application);
        }
        return statusHolder;
    }

    /**
     * Sets code and message together; setStatusCode changes only the code and leaves the last
     * message.
     */
    public void setStatus(int code, String message) {
        this.statusCode = code;
        this.statusMessage = message;
    }

    /**
     * True only when a running process has both this pid and the package name as its process name.
     */
    private boolean isCurrentProcess() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
        String packageName = getPackageName();
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : appList) {
            if (info.pid == pid && packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public void setStatusCode(int code) {
        this.statusCode = code;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
        LogUtil.d("onLowMemory");
    }

    private class StartServicesTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            // Run from a background task so that starting the services stays off the main thread;
            // the Integer result is always null.
            startMarketServices();
            return null;
        }
    }

    private void startMarketServices() {
        Intent marketIntent = new Intent(this, MarketService.class);
        LogUtil.d("" + UserManager.getInstance().isLogin());
        if (UserManager.getInstance().isLogin()) {
            // The login extra is added only for a logged-in user; otherwise the intent carries no
            // such extra.
            marketIntent.putExtra("login", true);
        }
        startService(marketIntent);
        Intent uncapRingIntent = new Intent(this, UncapRingService.class);
        startService(uncapRingIntent);
        LogUtil.d("startMarketService  uncapRingIntent start]");
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context is attached, before onCreate runs.
        MultiDex.install(this);
        LogUtil.d("attachBaseContext");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtil.d("onTrimMemory");
    }

    // mi push receiver
    BroadcastReceiver pushReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each action reads its own extra key; a value of another type is ignored, and so is
            // any other action.
            switch (action) {
                case BaseApplication.COMMAND_ACTION:
                    Object command = intent.getSerializableExtra("command");
                    if (command instanceof MiPushCommandMessage) {
                        MiPushCommandMessage commandMsg = (MiPushCommandMessage) command;
                        Logger.d(TAG, "command: " + commandMsg.toString());
                    }
                    break;
                case BaseApplication.MESSAGE_ACTION:
                    Object message = intent.getSerializableExtra("message");
                    if (message instanceof MiPushMessage) {
                        MiPushMessage miPushMessage = (MiPushMessage) message;
                        Logger.d(TAG, "message: " + miPushMessage.toString());
                    }
                    break;
            }

        }
    };
}
