/*
 * A started background service that keeps a push websocket connected or disconnected according to
 * the "app_mesg" preference, listens on one receiver for market, download, connectivity, Wi-Fi and
 * favourite-recipe broadcasts, and runs app updates through DownloadManager. onCreate registers
 * MarketReceiver and onDestroy removes it; onStartCommand rebuilds and connects the push client;
 * the receiver reconnects after the network comes back, sends a device and user registration JSON
 * over the socket, opens the installer when the tracked download finishes, and fetches favourite
 * recipes. The pushClient, wasDisconnected, downloadId and apkPath fields are shared between these
 * paths, and the favourite fields must be filled by the receiver before fetchFavouriteRecipes
 * runs.
 */
package com.evnovo.evnevia.service;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import androidx.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.model.FavouriteRecord;
import com.evnovo.evnevia.abc.model.ModelConfig;
import com.evnovo.evnevia.abc.model.Recipe;
import com.evnovo.evnevia.abc.http.DensityUtil;
import com.evnovo.evnevia.abc.http.HttpCallback;
import com.evnovo.evnevia.abc.util.ApiClient;
import com.evnovo.evnevia.abc.util.FavouriteCallback;
import com.evnovo.evnevia.abc.util.NetworkUtil2;
import com.evnovo.evnevia.abc.util.PrefsUtil;
import com.evnovo.evnevia.abc.push.PushProtocol;
import com.evnovo.evnevia.common.PushClient;
import com.evnovo.evnevia.common.UserManager;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.UUID;

import com.miot.api.MiotManager;
import com.miot.common.exception.MiotException;

import org.json.JSONException;
import org.json.JSONObject;
import evnevia.core.utils.LogUtil;

public class MarketService extends Service {
    private static final String LOG_TAG = "CMK.MarketService";

    private boolean started = false;

    private NotificationManager notificationManager;
    private MarketReceiver receiver;
    private ApiClient favouriteRequester;
    /**
     * Rebuilt for the current device on each favourite-recipe broadcast and then read inside the
     * fetch callback, so the callback uses whichever device was current when the request was sent.
     */
    private CookingSetup favouriteRecipeStore;
    private ModelConfig favouriteRecipeDao;
    private PushClient pushClient;
    /**
     * Set when a broadcast arrives while the network type is none, and cleared after the reconnect
     * that follows, so only one reconnect happens per outage.
     */
    private boolean wasDisconnected = false;

    public static final int STATE_DEFAULT = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;
    public static final int STATE_FIVE = 5;
    public static final int STATE_SIX = 6;
    public static final int STATE_SEVEN = 7;
    public static final int STATE_EIGHT = 8;

    public static final String ACTION_UP_DOWNLOAD_APK = "UP_DOWNLOAD_APK_EVNOVO";
    public static final String ACTION_DOWNLOAD_APK = "DOWNLOAD_APK_EVNOVO";
    public static final String ACTION_DOWNLOAD_FAVOURITE_RECIPES = "DOWNLOAD_FAVOURITE_RECIPES";
    /**
     * apkPath and downloadId are written by downloadApk and read when the download-complete
     * broadcast arrives, so only the most recently enqueued download is matched.
     */
    private String apkPath = "";
    private long downloadId = 0;

    public MarketService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        receiver = new MarketReceiver();
        // The receiver is registered here and unregistered in onDestroy, so it lives exactly as
        // long as the service.
        registerActions();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    /**
     * 关闭小米 SDK 的局域网控制，并根据消息设置连接或断开推送 websocket
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Runs on every start command, before the socket handling below.
        enableLanCtrlIfLoggedIn();

        try {
            // An unset preference reads as true, so messaging is on by default; true here means
            // connect, false means disconnect.
            boolean is_closed = PrefsUtil.getBoolean(getApplicationContext(), "app_mesg", true);
            LogUtil.d("websocket：" + is_closed);
            if (is_closed) {
                // The old client is disconnected before a new one replaces it, so each start ends
                // with a single fresh socket.
                if (pushClient != null) {
                    pushClient.disconnect();
                }
                pushClient = new PushClient(MarketService.this, new URI("ws://push.appvendor.example/push.do"), new PushProtocol());
                pushClient.connect();
            } else {
                pushClient.disconnect();
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
            LogUtil.e("URISyntaxException:" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the default start mode of Service.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Requires the app user to be logged in, the Miot device manager to exist and the Miot people
     * manager to report a login; the refresh still runs when disabling LAN control throws.
     */
    private void enableLanCtrlIfLoggedIn() {
        if (UserManager.getInstance().isLogin() && MiotManager.getDeviceManager() != null) {
            boolean isLogin = MiotManager.getPeopleManager().isLogin();
            if (isLogin)

                if (DeviceManager2.getInstance() != null) {
                    try {
                        LogUtil.d("COME IN");
                        MiotManager.getDeviceManipulator().enableLanCtrl(false);

                    } catch (MiotException e) {
                        e.printStackTrace();
                    }
                    DeviceManager2.getInstance().refresh();
                }
        }
    }

    /**
     * 注册市场、下载、网络变化和收藏食谱的广播
     */
    public void registerActions() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.evnovo.evnevia.market");
        filter.addAction(ACTION_DOWNLOAD_APK);
        filter.addAction(ACTION_UP_DOWNLOAD_APK);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ACTION_DOWNLOAD_FAVOURITE_RECIPES);

        // From API 33 the export flag can be passed, and the app-internal actions are registered
        // as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            // The download provider is another app, so its completion broadcast needs an exported filter.
            this.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            // Before API 33 a single filter carries every action, including download completion.
            filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            this.registerReceiver(receiver, filter);
        }
    }

    /**
     * 查询App版本
     */
    public void fetchAppInfo() {
        ApiClient apiClient = new ApiClient(getApplicationContext());

        HttpCallback<String> callback = new HttpCallback<String>() {
            @Override
            public void onSuccess(String t) {
                LogUtil.d(t);
                JSONObject object;
                try {
                    object = new JSONObject(t);
                    // A missing "state" reads as -6, so only an explicit 1 counts as success, and
                    // only the first entry of "result" is read.
                    if (object.optInt("state", -6) == 1) {
                        JSONObject appInfo = object.optJSONArray("result").optJSONObject(0);
                        String filePath = appInfo.optString("appFilePath", "");
                        String version = appInfo.optString("releaseVersion", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int state) {

            }
        };
        String appId = DensityUtil.getAppId(getApplicationContext());
        // The request is keyed by the app id from DensityUtil; failures are ignored.
        apiClient.checkAppVersion(appId, callback);
    }

    /**
     * 启用DownloadManager系统下载服务，进行APP更新
     * 下载地址固定，不使用参数 url
     */
    public void downloadApk(String url, String newVersion) {
        // 获得下载服务
        DownloadManager downloadManager = (DownloadManager) getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        String testUrl = "https://files.appvendor.example/static/indenpendent/app/zizhu.apk";
        url = testUrl;
        LogUtil.d("url  ：" + url);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 设置下载网络类型为WiFi下
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

        // 显示在下载中心
        request.setVisibleInDownloadsUi(true);
        // 文件名
        String fileName = "update_" + newVersion + "_" + DensityUtil.getTimestamp() + ".apk";

        // This is the path the completion handler later opens in the installer, built from
        // DensityUtil's cache directory and the same file name.
        apkPath = DensityUtil.getCacheDir() + fileName;
        // 设置文件的下载目录
        request.setDestinationInExternalPublicDir("EvnoVoCache", fileName);

        // 把下载任务加入队列
        downloadId = downloadManager.enqueue(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // One unregister call removes every filter registered for this receiver, including the
        // second registration made on API 33 and later.
        this.unregisterReceiver(receiver);
        if (pushClient != null) {
            pushClient.disconnect();
        }
    }


    /**
     * One receiver serves every registered action; each broadcast first runs the network check and
     * reconnect logic, then the market handling, then the action switch.
     */
    class MarketReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            int networkType = NetworkUtil2.getNetworkType(context);
            boolean is_closed = PrefsUtil.getBoolean(getApplicationContext(), "app_mesg", true);

            // Any broadcast, not only connectivity ones, can record the outage, because the
            // network type is read on each call.
            if (networkType == NetworkUtil2.TYPE_NONE) {
                wasDisconnected = true;
            } else if (pushClient != null && !pushClient.isConnected() && is_closed && wasDisconnected) {
                // 网络恢复后重新连接推送
                try {
                    // If the URI fails to parse, pushClient keeps the previous instance and
                    // connect is called on that one.
                    pushClient = new PushClient(context, new URI("ws://push.appvendor.example/push.do"), new PushProtocol());
                    if (DeviceManager2.getInstance() != null)
                        DeviceManager2.getInstance().refresh();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                pushClient.connect();
                wasDisconnected = false;
                // A market broadcast that caused a reconnect returns here, so no registration
                // message is sent in the same call.
                if ("com.evnovo.evnevia.market".equals(intent.getAction()))
                    return;
            }

            Log.d(LOG_TAG, "onReceive: " + intent.getAction() + networkType);

            // Market broadcasts are handled only once a push client exists; with none, they reach
            // the switch, which has no case for them.
            if (intent != null && pushClient != null && intent.getAction().equals("com.evnovo.evnevia.market")) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String userId = bundle.getString("userId");
                    String message = bundle.getString("message");
                    int status = bundle.getInt("status");
                    // Status 0 or 2 blanks the user id, giving a message like
                    // {"deviceid":"<uuid>","userid":""}.
                    if (status == 0 || status == 2)
                        userId = "";

                    // A registration message is built only when no "message" extra is supplied; a
                    // supplied message is not sent here.
                    if (message == null) {
                        message = "{\"deviceid\":\"" + getDeviceUuid() + "\",\"userid\":\"" + userId + "\"" + "}";
                        LogUtil.d(message + pushClient.isConnected() + pushClient.getStatus());
                        // Connected and enabled sends the registration; disconnected but enabled
                        // opens a new socket instead, and the registration is not sent in that
                        // call.
                        if (pushClient.isConnected() && is_closed) {
                            pushClient.send(message);
                        } else if (is_closed) {
                            try {
                                pushClient = new PushClient(context, new URI("ws://push.appvendor.example/push.do"), new PushProtocol());
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                            pushClient.connect();
                        }
                    }
                } else if (is_closed && !pushClient.isConnected()) {
                    try {
                        pushClient = new PushClient(context, new URI("ws://push.appvendor.example/push.do"), new PushProtocol());
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    pushClient.connect();
                }
            }

            LogUtil.d("intent-------action" + intent.getAction());
            // Connectivity, Wi-Fi and market actions have no case here and end after the handling
            // above.
            switch (intent.getAction()) {
                case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                    //下载完成的广播
                    long download_id = intent.getLongExtra(
                            DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    //对应的id
                    if (downloadId == download_id) {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        // The new-task flag is needed because the activity is started from a
                        // receiver context rather than an activity.
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        LogUtil.d("APK: " + apkPath);
                        install.setDataAndType(Uri.fromFile(new File(apkPath)),
                                "application/vnd.android.package-archive");
                        context.startActivity(install);
                        //intent跳转到安装apk的页面
                    }
                    break;

                case ACTION_DOWNLOAD_APK:
                    // apk 进行下载
                    String url = intent.getStringExtra("url");
                    String version = intent.getStringExtra("Version");
                    LogUtil.d("URL:" + url + "  Version:" + version);
                    downloadApk(url, version);
                    break;
                case ACTION_UP_DOWNLOAD_APK:

                    break;
                case ACTION_DOWNLOAD_FAVOURITE_RECIPES:
                    // 获取私有收藏夹
                    LogUtil.d("get_favourite_recipe");
                    // Without a current device, the broadcast does nothing; otherwise the
                    // requester and stores are recreated for that device before the fetch.
                    if (DeviceManager2.currentDevice != null) {
                        favouriteRequester = new ApiClient(MarketService.this);
                        favouriteRecipeStore = CookingSetup.getInstance(MarketService.this, DeviceManager2.currentDevice.getDeviceId());
                        favouriteRecipeDao = ModelConfig.getInstance(MarketService.this, DeviceManager2.currentDevice.getDeviceModel());
                        fetchFavouriteRecipes();
                    }
                    break;
            }
        }

    }

    /**
     * Assumes the favourite fields were just set by the receiver and that
     * DeviceManager2.currentDevice is still non-null.
     */
    private void fetchFavouriteRecipes() {
        FavouriteCallback callback = new FavouriteCallback() {
            @Override
            public void onSuccess(List<Recipe> recipes, String json) {
                // 网络请求私有收藏夹成功
                LogUtil.d(recipes.size() + "收藏食谱");

                // An empty result leaves both the stored record and the saved favourites
                // untouched.
                if (recipes.isEmpty()) {
                    return;
                }
                try {

                    // Updates the device's record, or creates one keyed by device id, with the raw
                    // JSON, then clears and re-saves the recipe list so stale favourites are
                    // removed.
                    FavouriteRecord record = favouriteRecipeDao.findFavouriteRecord(DeviceManager2.currentDevice.getDeviceId());
                    if (record == null) {
                        record = new FavouriteRecord();
                        record.setDeviceId(DeviceManager2.currentDevice.getDeviceId());
                    }
                    record.setRecipesJson(json);
                    favouriteRecipeDao.saveFavouriteRecord(record);
                    favouriteRecipeStore.clearFavourites();
                    favouriteRecipeStore.saveFavourites(recipes);

                    // Listeners are told to reload only after every store step succeeds; any
                    // exception is logged and no broadcast is sent.
                    Intent broadcast = new Intent("com.evnovo.device.favourite.recipes");
                    MarketService.this.sendBroadcast(broadcast);
                } catch (NullPointerException e) {
                    LogUtil.e(e.getMessage(), e);
                } catch (Exception e) {
                    LogUtil.e(e.getMessage(), e);
                }

            }

            @Override
            public void onFailure(int state) {

            }
        };
        // 一系列参数给到接口中进行私有收藏夹的查询
        favouriteRequester.queryFavourites
                (DeviceManager2.currentDevice.getDeviceId(), null, String.valueOf(UserManager.getInstance().getUserId()), DeviceManager2.currentDevice.getDeviceModel(), callback);
    }


    /**
     * IMEI + serial + android_id
     */
    public String getDeviceUuid() {
        // Concatenating with an empty string turns any null value into the text "null", so hashing
        // never sees null; the UUID's high 64 bits come from the Android ID hash and its low 64
        // bits combine the IMEI hash shifted left by 32 with the SIM serial hash, so the same
        // three values always give the same id.
        TelephonyManager TelephonyMgr = (TelephonyManager) getBaseContext().getSystemService(TELEPHONY_SERVICE);
        String szImei = "" + TelephonyMgr.getDeviceId();
        String serial = "" + TelephonyMgr.getSimSerialNumber();
        String m_szAndroidID = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID deviceUuid = new UUID(m_szAndroidID.hashCode(), ((long) szImei.hashCode() << 32) | serial.hashCode());
        String uniqueId = deviceUuid.toString();
        return uniqueId;
    }
}
