/*
 * Runs in the background to keep the app's red-dot notification flags current and to fetch a newer
 * downloadable package. onCreate starts a handler loop. Every five seconds it asks the server for
 * unread messages and pending device share requests, stores the results in preferences and the
 * local database, and broadcasts a notify action. Each start request checks the server for a
 * higher package version and downloads it on a new thread. The stored version code advances only
 * when the file's MD5 matches the server value. onDestroy removes the pending tick so the loop
 * stops.
 */
package com.evnovo.evnevia.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.evnovo.evnevia.manager.NetWorkManager;
import com.evnovo.evnevia.ui.old.SplashRequestPermissionHelper;
import com.evnovo.usercenter.bean.CountUnReadMsg;
import com.evnovo.usercenter.manger.server.UserNetWorkManager;
import com.velraria.reactnative.download.DownloadUtil;
import com.velraria.reactnative.download.UniAppManger;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import evnevia.core.bean.PushNotifyStateInfo;
import evnevia.core.bean.ShareDeviceInfo;
import evnevia.core.bean.VersionControl;
import evnevia.core.callback.Callback;
import evnevia.core.db.CacheData;
import evnevia.core.db.ProductDatabase;
import evnevia.core.db.SearchHistoryDao;
import evnevia.core.http.GsonUtils;
import evnevia.core.http.HttpCallback;
import evnevia.core.utils.PermissionUtils;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.SdCardUtil;
import evnevia.iot.entity.CMSharedDevice;
import evnevia.iot.manager.CiotManager;

public class AppService extends Service {
    /**
     * Static, so it is shared by every instance of the service; while it is true, further download
     * requests are ignored until a success or failure callback clears it.
     */
    private static boolean download;
    private static final int MSG_RED = 100;
    /**
     * Polling interval in milliseconds: 5 * 1000 = 5000, so the loop runs once every five seconds.
     */
    private static final long TIME = 5 * 1000;
    /**
     * Counts download attempts for this service instance and is never lowered. With MAX_RETRY at
     * 3, retries happen while the count is at most 3, which allows at most four attempts in total
     * (counts 1 to 4).
     */
    private  int retry_num;
    private final int MAX_RETRY=3;

    /**
     * Every message is handled the same way whatever its what value, and each run schedules the
     * next one, so a single initial message keeps the loop going.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            UserNetWorkManager.getInstance().getCountUnReadMsg(new evnevia.core.callback.Callback<CountUnReadMsg>() {
                @Override
                public void onSucceed(CountUnReadMsg max) {
                    PushNotifyStateInfo states = SPUtils.getInstance().getRed();
                    // The flag is "0" only when a count object came back with its read flag false;
                    // a null result or a read flag of true stores "1".
                    if (max != null && !max.isReadFlag()) {
                        states.msgRed = "0";
                        SPUtils.getInstance().putRed(states);
                    } else {
                        states.msgRed = "1";
                        SPUtils.getInstance().putRed(states);
                    }
                    Intent intent = new Intent();
                    intent.setAction("com.tokit.app.notify");
                    sendBroadcast(intent);
                }

                @Override
                public void onFailed(int code, String message) {

                }
            });
            // Sent in the same tick as the unread request without waiting for it, so the two
            // callbacks can arrive in either order.
            CiotManager.getInstance().getSharedRequests(new CiotManager.CommonHandler<List<CMSharedDevice>>() {
                @Override
                public void onSucceed(List<CMSharedDevice> bean) {
                    shareDeviceList(bean);
                }

                @Override
                public void onFailed(int code, String message) {
                }
            });
            // Re-posts the same message so the loop repeats. This happens even when both requests
            // fail, because their failure callbacks do nothing.
            mHandler.sendEmptyMessageDelayed(MSG_RED, TIME);
        }
    };

    /**
     * Builds a list of sender names and status names. If any entry is pending, it saves the whole
     * list as JSON under the "device_list" cache key and raises the share red flag. If none is
     * pending, the cache is left as it was and the flag is stored as false.
     */
    private void shareDeviceList(List<CMSharedDevice> bean) {
        List<ShareDeviceInfo> list = new ArrayList<>();
        for (CMSharedDevice device : bean) {
            ShareDeviceInfo shares = new ShareDeviceInfo();
            shares.deviceName = device.getSenderName();
            // Uses the enum constant's name, so the later "pending" comparison matches only if the
            // constant is spelled exactly in lower case.
            shares.deviceState = device.getStatus().name();
            list.add(shares);
        }
        SearchHistoryDao shareList = ProductDatabase.getDefault().searchHistoryDao();
        // Read once before the loop; its null check decides between inserting a new cache row and
        // updating the existing one.
        CacheData shareCache = shareList.getCacheData("device_list");
        boolean isShareRed = false;
        for (ShareDeviceInfo device : list) {
            if ("pending".equals(device.deviceState)) {
                isShareRed = true;
                CacheData data = new CacheData();
                // Serialises the whole list, not just the pending entry. The break below makes
                // sure this write happens at most once per call.
                data.content = GsonUtils.toJson(list);
                data.name = "device_list";
                if (shareCache == null) {
                    shareList.insertCacheDate(data);
                } else {
                    shareList.updateCacheDate(data);
                }
                break;
            }
        }
        // Stored on every call, so a tick with no pending requests clears a flag set by an earlier
        // tick.
        SPUtils.getInstance().putDeviceShareRed(isShareRed);
        if (isShareRed) {
            Intent intent = new Intent();
            intent.setAction("com.tokit.app.notify");
            sendBroadcast(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Posts the first message with no delay; after that, the handler re-posts itself every
        // TIME milliseconds.
        sendHandler();

    }

    private void sendHandler() {
        mHandler.sendEmptyMessage(MSG_RED);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Runs on every start request, so each start asks the server about the package version
        // again.
        super.onStart(intent, startId);
        downLoadUniAppApi();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the self-rescheduling handler would keep firing after the service is gone.
        mHandler.removeMessages(MSG_RED);
    }

    private void downLoadUniAppApi() {

        // The current version is sent with the request; the callback reads the stored code again
        // before comparing.
        int version = SPUtils.getInstance().getUniAppVersionCode();
        NetWorkManager.getInstance().downLoadUniApp(version, new HttpCallback<VersionControl>() {
            @Override
            public void onSuccess(VersionControl versionControl) {
                String downLoadUniApp = versionControl.downloadUrl;
                int versionCode = versionControl.versionCode;
                String packageMd5= versionControl.packageMd5;
                int oldVersionCode = SPUtils.getInstance().getUniAppVersionCode();
                // An empty download URL stops everything, even if a higher version code is
                // reported.
                if (TextUtils.isEmpty(downLoadUniApp)) return;
                if (versionCode > oldVersionCode) {
                    String[] permissions;
                    // Above Android Q only read access is checked; on Q and lower, write access is
                    // needed as well.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                    } else {
                        permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    }
                    // If permission is missing, nothing is downloaded this time; the helper is
                    // called and the version stays unchanged, so a later start tries again.
                    if (PermissionUtils.checkSelfPermissions(AppService.this, permissions)) {
                        AppService.this.downLoadUniApp(downLoadUniApp, packageMd5, versionControl.versionCode);
                    } else {
                        SplashRequestPermissionHelper.getSplashRequestPermission(AppService.this);
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void downLoadUniApp(String downLoadUniApp, String packageMd5, int versionCode) {
        // Leaves right away while another download is running; the flag is set before any file
        // work so a second call cannot slip in.
        if (download) return;
        download = true;
        // mkdirs creates the ".nomedia" entry as a directory, and the package file is then written
        // inside it.
        File fileUp = new File(SdCardUtil.getSdPath() + "zwz/device/.nomedia");
        if (!fileUp.exists()) {
            fileUp.mkdirs();
        }
        String apkPath = SdCardUtil.getSdPath() + "zwz/device/.nomedia/__UNI__8330BC4.wgt";
        boolean fileIsExists = UniAppManger.getInstance(getApplicationContext()).fileIsExists(apkPath);
        // Any file already at the target path is deleted first, so the download never appends to
        // or mixes with an old copy.
        if (fileIsExists) {
            UniAppManger.getInstance(getApplicationContext()).delete(apkPath);
        }
            // Counted before the download starts, so both the first attempt and every retry raise
            // it.
            retry_num++;
        DownloadUtil downloadUtil = DownloadUtil.getInstance(downLoadUniApp, apkPath, 1, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {

                // Cleared before the MD5 check so the recursive retry below is not blocked by the
                // guard at the top of downLoadUniApp.
                download = false;
                String zip = SdCardUtil.getSdPath() + "zwz/device/.nomedia/__UNI__8330BC4.wgt";
                try {
                    String md5= UniAppManger.getInstance(getApplicationContext()).getMD5(zip);
                    // An empty local hash, an empty expected hash or a mismatch all count as a bad
                    // download: the file is deleted and, while attempts remain, fetched again.
                    if (TextUtils.isEmpty(md5)||TextUtils.isEmpty(packageMd5)||!md5.equals(packageMd5)){
                        UniAppManger.getInstance(getApplicationContext()).delete(zip);
                        if (retry_num <= MAX_RETRY){
                            downLoadUniApp(downLoadUniApp, packageMd5, versionCode);
                        }
                    }else {
                        Log.e("onDownloadSuccess",md5);
                        // Saving the new version code only after a verified hash means a bad or
                        // failed download leaves the old code in place and is retried on the next
                        // version check.
                        SPUtils.getInstance().putUniAppVersionCode(versionCode);
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onDownloadProgress(int progress) {
                Log.e("onDownloadProgress", "下载" + progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                Log.e("onDownloadFailed", "下载失败");
                // The partial file is removed first, so checkUniAppFile always finds it missing
                // and restores a copy when permission allows.
                UniAppManger.getInstance(getApplicationContext()).delete(apkPath);
                checkUniAppFile();
                download = false;
            }
        });

        // The download runs off the main thread; its callbacks then use the shared flag and the
        // retry counter.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadUtil.download();
            }
        }).start();

    }

    /**
     * If storage permission is granted and no package file exists at the target path, it clears
     * the stored version string and copies the named project to that path. Both branches do the
     * same thing and differ only in which permissions they check.
     */
    private void checkUniAppFile() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            boolean permission = PermissionUtils.checkSelfPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
            if (permission){
                String apkPath = SdCardUtil.getSdPath() + "zwz/device/.nomedia/__UNI__8330BC4.wgt";
                boolean fileIsExists = UniAppManger.getInstance(getApplicationContext()).fileIsExists(apkPath);
                if (!fileIsExists) {
                    SPUtils.getInstance().putUniAppVersion("");
                    String uniAppNames = "__UNI__8330BC4.wgt";
                    String dstPath = "zwz/device/.nomedia/__UNI__8330BC4.wgt";
                    UniAppManger.getInstance(getApplicationContext()).copyUniProject(uniAppNames, dstPath);
                }
            }
        }else {
            boolean permission = PermissionUtils.checkSelfPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE});
            if (permission){
                String apkPath = SdCardUtil.getSdPath() + "zwz/device/.nomedia/__UNI__8330BC4.wgt";
                boolean fileIsExists = UniAppManger.getInstance(getApplicationContext()).fileIsExists(apkPath);
                if (!fileIsExists) {
                    SPUtils.getInstance().putUniAppVersion("");
                    String uniAppNames = "__UNI__8330BC4.wgt";
                    String dstPath = "zwz/device/.nomedia/__UNI__8330BC4.wgt";
                    UniAppManger.getInstance(getApplicationContext()).copyUniProject(uniAppNames, dstPath);
                }
            }

        }
    }
}
