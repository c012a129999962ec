/*
 * Wraps the DCloud uni mini-program SDK for the host app. It registers Weex modules and
 * initializes the SDK, registers close, event and menu callbacks, unpacks a .wgt package, and
 * launches the mini program with a JSON object of session data. Events sent by the mini program
 * are parsed with fastjson and turned into toasts, activity launches, share intents or EventBus
 * task events. The launch methods call initUniCallBack before the package is released. When the
 * release fails and the package file is missing, they post DownLoadUniApp. A lazily created shared
 * instance holds the Context used to start activities; file-delete and MD5 helpers sit alongside.
 */
package com.evnovo.uniapp.manger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evnovo.uniapp.BuildConfig;
import com.evnovo.uniapp.uniplugin.TestModule;
import com.evnovo.uniapp.uniplugin.TestText;
import com.evnovo.uniapp.utils.FileUtils;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPJSCallback;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.MenuActionSheetItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import evnevia.core.base.BaseApplication;
import evnevia.core.bean.DownLoadUniApp;
import evnevia.core.config.Constants;
import evnevia.core.event.TaskCookEvent;
import evnevia.core.event.TaskPublishEvent;
import evnevia.core.event.TaskPublishNoPop;
import evnevia.core.event.TaskRecipeEvent;
import evnevia.core.event.TaskToHot;
import evnevia.core.event.TaskWorksEvent;
import evnevia.core.http.HeaderInterceptor;
import evnevia.core.manager.DBManager;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.SdCardUtil;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.ToastUtils;
import evnevia.core.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class UniAppManger {

    /**
     * Sent as both "appid" and "version2" in the launch data, and hashed by mobileAES to build the
     * AES key.
     */
    private static final String APP_ID = "YOUR_APP_ID";

    /**
     * Used for startApp, for startActivity calls and for reading the package name and
     * configuration.
     */
    private Context context;
    private static UniAppManger uniAppManger;

    /**
     * Creates the shared instance on the first call and keeps that caller's Context; the context
     * passed on later calls is ignored.
     */
    public static UniAppManger getInstance(Context context) {
        if (uniAppManger == null) {
            uniAppManger = new UniAppManger(context);
        }
        return uniAppManger;
    }

    /**
     * Public, so callers can also build separate instances; the launch methods still route through
     * getInstance.
     */
    public UniAppManger(Context context) {
        this.context = context;
    }

    /**
     * 初始化回调
     */
    public void initUniCallBack() {
        //小程序关闭回调
        uniMPOnCloseCallBack();
        //小程序和宿主通信回调
        onUniMPEventCallBack();
        //监听Menu按钮点击
        menuButtonClickCallBack();
    }

    /**
     * 小程序关闭回调
     */
    private void uniMPOnCloseCallBack() {
        // Only logs the closed mini program's id; no other state changes.
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(new DCUniMPSDK.IUniMPOnCloseCallBack() {
            @Override
            public void onClose(String appid) {
                Log.e("unimp", appid + "被关闭了");
            }
        });
    }

    /**
     * 小程序和宿主通信回调
     */
    private void onUniMPEventCallBack() {
        // Dispatches on the event name. data is parsed before any branch, so every event's payload
        // must have a JSON-parsable toString.
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new DCUniMPSDK.IOnUniMPEventCallBack() {
            @Override
            public void onUniMPEventReceive(String event, Object data, DCUniMPJSCallback invokeCallback) {
                JSONObject jsonData = JSON.parseObject(data.toString());
                // event is null-checked in every branch, so a null event matches nothing and is
                // dropped.
                if (event != null && event.equals("showToast")) {
                    if (jsonData != null) {
                        if (jsonData.containsKey("msg") && jsonData.getString("msg") != null) {
                            //展示吐司
                            ToastUtils.showToast(BaseApplication.getAppContext(), jsonData.getString("msg"));
                        }
                    }
                } else if (event != null && event.equals("jumpDetail")) {
                    // fastjson's getIntValue yields 0 for a missing key, so a payload without "id"
                    // or "type" jumps with 0.
                    RouterActivityPath.jumpActivity(jsonData.getIntValue("id"), jsonData.getIntValue("type"), context, true);
                } else if (event != null && event.equals("share")) {
                    //小程序分享
                    if (jsonData != null) {
                        // Every field defaults to an empty string, so a share payload with missing
                        // keys still builds a complete intent.
                        String title = "";
                        String imgUrl = "";
                        String desc = "";
                        String webUrl = "";
                        if (jsonData.containsKey("title")) {
                            title = jsonData.getString("title");
                        }
                        if (jsonData.containsKey("imgUrl")) {
                            imgUrl = jsonData.getString("imgUrl");
                        }
                        if (jsonData.containsKey("desc")) {
                            desc = jsonData.getString("desc");
                        }

                        if (jsonData.containsKey("webUrl")) {
                            webUrl = jsonData.getString("webUrl");
                        }
                        // FLAG_ACTIVITY_NEW_TASK is set because context may not be an Activity.
                        // The target is a fixed component in another package.
                        Intent mIntent = new Intent();
                        mIntent.putExtra("title", title);
                        mIntent.putExtra("description", desc);
                        mIntent.putExtra("coverImg", imgUrl);
                        mIntent.putExtra("shareUrl", webUrl);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.setComponent(new ComponentName("com.evnovo.evnevia", "com.evnovo.usercenter.ShareActivity"));
                        context.startActivity(mIntent);
                    }
                } else if (event != null && event.equals("integralTask")) {
                    //积分任务
                    int taskType = jsonData.getIntValue("taskType");
                    // A missing "taskType" reads as 0 and posts TaskPublishEvent. Cases 0 to 10
                    // post an EventBus event and close the current mini program so the host screen
                    // can react. Cases 11, 12 and 16 open a host screen without closing it. Any
                    // other value, such as 13, does nothing.
                    switch (taskType) {
                        case 0:
                        case 1:
                            EventBus.getDefault().post(new TaskPublishEvent());
                            DCUniMPSDK.getInstance().closeCurrentApp();
                            break;
                        case 2:
                        case 6:
                        case 8:
                            EventBus.getDefault().post(new TaskRecipeEvent());
                            DCUniMPSDK.getInstance().closeCurrentApp();
                            break;
                        case 3:
                        case 9:
                        case 10:
                            EventBus.getDefault().post(new TaskWorksEvent());
                            DCUniMPSDK.getInstance().closeCurrentApp();
                            break;
                        case 4:
                            EventBus.getDefault().post(new TaskPublishNoPop());
                            DCUniMPSDK.getInstance().closeCurrentApp();
                            break;
                        case 5:
                            EventBus.getDefault().post(new TaskCookEvent());
                            DCUniMPSDK.getInstance().closeCurrentApp();
                            break;
                        case 7:
                            EventBus.getDefault().post(new TaskToHot());
                            DCUniMPSDK.getInstance().closeCurrentApp();
                            break;
                        case 11:
                        case 12:
                            // Passes the stored user info under the "userInfo" key to the user
                            // info route.
                            RouterActivityPath.startActivity("/user/UserInfoActivity", "userInfo", DBManager.getInstance().getUserInfo());
                            break;
                        case 16:
                            Intent intent = new Intent();
                            // The activity class is resolved inside this app's own package, taken
                            // from context.
                            intent.setComponent(new ComponentName(context.getPackageName(), "com.velraria.reactnative.activity.RnDeviceActivity"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 是不是初始化完成
     */
    public boolean isInitialize() {
        // Delegates to the SDK's own flag; use it before launch calls to know whether initialize
        // has finished.
        return DCUniMPSDK.getInstance().isInitialize();
    }

    /**
     * 初始化uniSdK
     */
    public void initialize(IDCUNIMPPreInitCallback preInitCallback) {
        //注册自定义模块和组件
        try {
            // Modules and components are registered before the SDK is initialized. A WXException
            // is only printed, so initialization still proceeds.
            WXSDKEngine.registerModule("TestModule", TestModule.class);
            WXSDKEngine.registerComponent("myText", TestText.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
        //初始化SDK配置信息
        ArrayList<MenuActionSheetItem> items = new ArrayList<MenuActionSheetItem>();
        // The menu action sheet gets an empty list, the capsule and background running are
        // switched off, and the menu font is 16px, black and normal weight.
        DCSDKInitConfig config = new DCSDKInitConfig.Builder()
                .setCapsule(false)
                .setMenuDefFontSize("16px")
                .setMenuDefFontColor("#000000")
                .setMenuDefFontWeight("normal")
                .setMenuActionSheetItems(items)
                .setEnableBackground(false)
                .build();
        // The SDK reports completion asynchronously. The result is forwarded unchanged to this
        // class's own callback type when one is given.
        DCUniMPSDK.getInstance().initialize(context, config, new DCUniMPSDK.IDCUNIMPPreInitCallback() {
            @Override
            public void onInitFinished(boolean success) {
                Log.e("unimp", "onInitFinished----" + success);
                if (preInitCallback != null) {
                    preInitCallback.onInitFinished(success);
                }
            }
        });
    }

    /**
     * 监听Menu点击事件
     */
    private void menuButtonClickCallBack() {
        // Matches userActionID against fixed ids; any other id is ignored.
        DCUniMPSDK.getInstance().setDefMenuButtonClickCallBack(new DCUniMPSDK.IMenuButtonClickCallBack() {
            @Override
            public void onClick(String appid, String userActionID) {
                switch (userActionID) {
                    case "gy":
                        Log.e("unimp", "点击了关于" + appid);
                        //点击了关于，给小程序发消息
                        org.json.JSONObject date = new org.json.JSONObject();
                        try {
                            // Builds the payload {"sj": text} and sends it to the mini program
                            // under the same "gy" event name.
                            date.put("sj", "点击了关于");
                            DCUniMPSDK.getInstance().sendUniMPEvent("gy", date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "hqdqym":
                        Log.e("unimp", "当前页面url=" + DCUniMPSDK.getInstance().getCurrentPageUrl());
                        break;
                }
            }
        });
    }

    /**
     * 判断文件是否存在
     */
    public boolean fileIsExists(String strFile) {
        // Any exception while checking the path, including a null path, yields false instead of
        // propagating.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void copyUniProject(String projectName, String androidPath) {
        // Copies the named assets folder to androidPath. Only success is logged; a failure is
        // silently ignored.
        FileUtils.getInstance(context)
                .copyAssetsToSD(projectName, androidPath)
                .setFileOperateCallback(new FileUtils.FileOperateCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e("uniapp", "success");
                    }

                    @Override
                    public void onFailed(String error) {
                    }
                });
    }

    /**
     * 删除文件
     */
    public boolean delete(String filePath) {
        // A missing path returns false. A regular file is deleted directly; anything else is
        // treated as a directory and removed recursively.
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return deleteSingleFile(filePath);
        } else {
            return deleteDirectory(filePath);
        }
    }

    /**
     * 删除文件夹以及目录下的文件
     *
     * @param filePath
     *            被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public boolean deleteDirectory(String filePath) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        String cfilePath = filePath;
        // Appends the separator when it is missing, so "a/b" becomes "a/b/"; File normalizes the
        // result to the same directory.
        if (!cfilePath.endsWith(File.separator)) {
            cfilePath = cfilePath + File.separator;
        }
        File dirFile = new File(cfilePath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        // Stays true until a child deletion fails. The loop then stops at once, and the directory
        // itself is left in place.
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteSingleFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            } // 删除子目录
            else if (files[i].isDirectory()) {
                // Recurses depth-first, so every nested directory is emptied before its own delete
                // is attempted.
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag)
            return false;
        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false for a missing path or a directory, and also when File.delete fails.
     */
    public boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 获取MD5
     *
     * @throws NoSuchAlgorithmException
     */
    public static String getStringMD5(String info) throws NoSuchAlgorithmException {

        // 生成一个MD5加密计算摘要

        MessageDigest md = MessageDigest.getInstance("MD5");

        // 计算md5函数

        md.update(info.getBytes());

        // digest()返回md5 hash值，取其十六进制表示的中间16位字符

        return getString(md.digest());
    }

    /**
     * Turns each byte into two lowercase hex digits. For example, byte -1 becomes 255 and then
     * "ff", and byte 5 becomes "05". It then keeps characters 8 to 23, the middle 16 of the
     * 32-character MD5 hex string.
     */
    private static String getString(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            int a = b[i];
            if (a < 0) {
                a += 256;
            }
            if (a < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(a));
        }
        return sb.toString().substring(8, 24);
    }

    /**
     * Streams the file through MD5 in 1024-byte chunks, so large files are never loaded whole. It
     * returns the full 32-character lowercase hex digest, unlike getStringMD5, which returns 16
     * characters.
     */
    public String getMD5(String filePath) throws NoSuchAlgorithmException, IOException {

        InputStream in;

        in = new FileInputStream(new File(filePath));

        // 缓冲区大小
        int bufferSize = 1024;

        StringBuffer sb = new StringBuffer();

        MessageDigest digest = MessageDigest.getInstance("MD5");

        byte[] buffer = new byte[bufferSize];

        int len;

        // read returns -1 only at end of file. len can be less than 1024, so only the bytes
        // actually read are hashed.
        while ((len = in.read(buffer)) != -1) {

            digest.update(buffer, 0, len);

        }

        byte[] result = digest.digest();

        StringBuilder builder = new StringBuilder(result.length * 2);

        for (byte b : result) {

            // Masking with 0xFF maps a negative byte such as -16 to 240, giving "f0". This is the
            // same mapping that getString does with +256.
            int v = b & 0xFF;

            if (v < 0x10) {
                builder.append("0");
            }

            builder.append(Integer.toHexString(v));

        }

        return builder.toString().toLowerCase();

    }

    /**
     * Mirrors the SDK's pre-init callback, so callers of initialize do not depend on the SDK type.
     */
    public interface IDCUNIMPPreInitCallback {
        /**
         * 初始化完成后的回调
         *
         * @param success true：初始化成功，false：初始化失败
         */
        public void onInitFinished(boolean success);
    }

    /**
     * Starts the plain release-and-launch, then sets an event callback. "showToast" events are
     * handled here. Every other event gets the reply "收到消息" through the JS callback and is then
     * passed to uniCallBack when one is given.
     */
    public void startUniApp(String wgtPath, String appid, String bundleUrl, final
    UniCallBack uniCallBack) {
        startUniApp(wgtPath, appid, bundleUrl);
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new DCUniMPSDK.IOnUniMPEventCallBack() {
            @Override
            public void onUniMPEventReceive(String event, Object data, DCUniMPJSCallback callback) {
                Log.d("cs", "onUniMPEventReceive    event=" + event);
                if (event != null && event.equals("showToast")) {
                    JSONObject jsonData = JSON.parseObject(data.toString());
                    if (jsonData != null) {
                        if (jsonData.containsKey("msg") && jsonData.getString("msg") != null) {
                            //展示吐司
                            ToastUtils.showToast(BaseApplication.getAppContext(), jsonData.getString("msg"));
                        }
                    }
                } else {
                    callback.invoke("收到消息");
                    if (uniCallBack != null) {
                        uniCallBack.callBack(event, data);
                    }
                }
            }

        });
    }

    public void startUniApp(String wgtPath, final String fileName, final String url) {
        // Unpacks the .wgt at wgtPath into the SDK run path under fileName. The launch happens
        // only in the completion callback, and only when code is 1.
        DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(fileName, wgtPath, new ICallBack() {
            @Override
            public Object onCallBack(int code, Object pArgs) {
                //解压完成后的回调函数
                if (code == 1) {
                    try {
                        // Launch failures are only printed; the caller is not told.
                        DCUniMPSDK.getInstance().startApp(context, fileName, url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("failed", "失败");
                }
                return null;
            }
        });
    }

    /**
     * 打开uniapp
     *
     * @param url  传入路由 123/456
     * @param tag  标识类型
     * @param data 参数
     */
    public void openUniApp(String url, String tag, Object data) {
        // The package path and id are fixed here, so this method always opens the same mini
        // program.
        String wgtPath = SdCardUtil.getSdPath() + "zwz/device/.nomedia/__UNI__8330BC4.wgt";
        int currentNightMode = context.getResources().getConfiguration().uiMode;
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("env", BuildConfig.ENV_TYPE);
            // token and mobile are added only when HeaderInterceptor holds them. The mobile number
            // is sent AES-encrypted rather than in plain text.
            if (HeaderInterceptor.getToken() != null) {
                jsonObject.put("token", HeaderInterceptor.getToken());
            }
            jsonObject.put("appid", APP_ID);
            if (HeaderInterceptor.getMobile() != null) {
                jsonObject.put("mobile", mobileAES());
            }
            // The caller's data is stored under the tag name. Either an empty tag or a null data
            // skips it. For example, tag "goodsId" with data 42 adds "goodsId": 42 and, further
            // down, "action": 1.
            if (!TextUtils.isEmpty(tag) && data != null) {
                jsonObject.put(tag, data);
            }
            jsonObject.put("version2", APP_ID);
            jsonObject.put("vid", Constants.VID);
            if ("goodsId".equals(tag)) {
                jsonObject.put("action", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Goes through the shared instance, which registers the callbacks, releases the package
        // and launches with this JSON.
        UniAppManger.getInstance(context).startUniApp(wgtPath, "__UNI__8330BC4", url, jsonObject);
    }

    /**
     * The AES key is the bytes of the 16-character MD5 string of APP_ID, giving 16 bytes. If MD5
     * is unavailable, the exception is only printed and the key is built from md5's initial value.
     */
    public String mobileAES() {
        String md5 = "";
        try {
            md5 = getStringMD5(APP_ID);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return Utils.encryptAES2(HeaderInterceptor.getMobile(),
                md5.getBytes());
    }

    /**
     * Registers the close, event and menu callbacks before the release starts, so they are in
     * place by the time the mini program runs.
     */
    public void startUniApp(String wgtPath, String fileName, String url, org.json.JSONObject data) {
        //初始化回调
        UniAppManger.getInstance(context).initUniCallBack();
        //拉起uniapp
        DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(fileName, wgtPath, new ICallBack() {
            @Override
            public Object onCallBack(int code, Object pArgs) {
                //解压完成后的回调函数
                if (code == 1) {
                    try {
                        // Passes null for the SDK's second launch argument, with the route url and
                        // the JSON data built by the caller.
                        DCUniMPSDK.getInstance().startApp(context, fileName, null, url, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("failed", "失败");
                    // Checks the fixed package path, not the wgtPath argument. DownLoadUniApp is
                    // posted only when that file is absent, so a release that fails while the file
                    // exists only logs.
                    String wgtPath = SdCardUtil.getSdPath() + "zwz/device/.nomedia/__UNI__8330BC4.wgt";
                    File file = new File(wgtPath);
                    if (!file.exists()) {
                        EventBus.getDefault().post(new DownLoadUniApp());
                    }
                }
                return null;
            }
        });
    }

    /**
     * 打开UNIAPP带回调的方法
     */
    public void openUniAppWithCallback(String url, String tag, Object data,
            OpenUniAppCallBack callback) {
        // Builds the same launch JSON as openUniApp, key for key, but reports the outcome through
        // callback.
        String wgtPath = SdCardUtil.getSdPath() + "zwz/device/.nomedia/__UNI__8330BC4.wgt";
        int currentNightMode = context.getResources().getConfiguration().uiMode;
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("env", BuildConfig.ENV_TYPE);
            if (HeaderInterceptor.getToken() != null) {
                jsonObject.put("token", HeaderInterceptor.getToken());
            }
            jsonObject.put("appid", APP_ID);
            if (HeaderInterceptor.getMobile() != null) {
                jsonObject.put("mobile", mobileAES());
            }
            if (!TextUtils.isEmpty(tag) && data != null) {
                jsonObject.put(tag, data);
            }
            jsonObject.put("version2", APP_ID);
            jsonObject.put("vid", Constants.VID);
            if ("goodsId".equals(tag)) {
                jsonObject.put("action", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback is handed through; its onSuccess and onError run later, from the SDK's
        // release callback.
        UniAppManger.getInstance(context).startUniAppWithCallback(wgtPath, "__UNI__8330BC4", url, jsonObject, callback);
    }

    /**
     * 拉起UNIAPP带回调的方法
     */
    public void startUniAppWithCallback(String wgtPath, String fileName, String url,
            org.json.JSONObject data, OpenUniAppCallBack callBack) {
        //初始化回调
        UniAppManger.getInstance(context).initUniCallBack();
        //拉起uniapp
        DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(fileName, wgtPath, new ICallBack() {
            // Same release-then-launch flow as the four-argument startUniApp, with outcome
            // reporting added.
            @Override
            public Object onCallBack(int code, Object pArgs) {
                //解压完成后的回调函数
                if (code == 1) {
                    try {
                        // onSuccess is called only when startApp returns without throwing. An
                        // exception is printed and neither callback method runs.
                        DCUniMPSDK.getInstance().startApp(context, fileName, null, url, data);
                        // 点击之后没有异常拉起成功，回调到成功
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("failed", "失败");
                    // onError gets the route url, and only when the release failed and the fixed
                    // package file is missing. A failed release with the file present calls
                    // neither method.
                    String wgtPath = SdCardUtil.getSdPath() + "zwz/device/.nomedia/__UNI__8330BC4.wgt";
                    File file = new File(wgtPath);
                    if (!file.exists()) {
                        EventBus.getDefault().post(new DownLoadUniApp());
                        if (callBack != null) {
                            callBack.onError(url);
                        }
                    }
                }
                return null;
            }
        });
    }

    /**
     * Receives every mini-program event except "showToast" from the callback that startUniApp sets
     * when it is given a UniCallBack.
     */
    public interface UniCallBack {
         void callBack(String event, Object data);
    }
}
