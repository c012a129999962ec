// Stand-in for the DCloud uni-app mini-program SDK (not served). The real host unpacks a .wgt
// package and runs the mini program in its own activities; this one can run no mini program: it
// checks that the package file is there, and records which mini program was started with which
// page and arguments (getRunningAppid, getCurrentPageUrl, getArguments), so the host side of the
// app can be followed. Events from a mini program reach the app through the callback set with
// setOnUniMPEventCallBack (getOnUniMPEventCallBack hands it to whoever plays the mini program).
package io.dcloud.feature.sdk;

import android.content.Context;

import io.dcloud.common.DHInterface.ICallBack;

import org.json.JSONObject;

import java.io.File;

public class DCUniMPSDK {

    public interface IUniMPOnCloseCallBack {
        void onClose(String appid);
    }

    public interface IOnUniMPEventCallBack {
        void onUniMPEventReceive(String event, Object data, DCUniMPJSCallback callback);
    }

    public interface IDCUNIMPPreInitCallback {
        void onInitFinished(boolean success);
    }

    public interface IMenuButtonClickCallBack {
        void onClick(String appid, String userActionID);
    }

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private boolean initialize;
    private IUniMPOnCloseCallBack onCloseCallBack;
    private IOnUniMPEventCallBack onUniMPEventCallBack;
    private IMenuButtonClickCallBack menuButtonClickCallBack;
    private String runningAppid;
    private String currentPageUrl;
    private JSONObject arguments;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUNIMPPreInitCallback callback) {
        initialize = true;
        if (callback != null) callback.onInitFinished(true);
    }

    public boolean isInitialize() {
        return initialize;
    }

    public void setUniMPOnCloseCallBack(IUniMPOnCloseCallBack callBack) {
        onCloseCallBack = callBack;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        onUniMPEventCallBack = callBack;
    }

    public IOnUniMPEventCallBack getOnUniMPEventCallBack() {
        return onUniMPEventCallBack;
    }

    public void setDefMenuButtonClickCallBack(IMenuButtonClickCallBack callBack) {
        menuButtonClickCallBack = callBack;
    }

    /** Answers 1 when the package file exists (the real SDK unpacks it then), -1 otherwise. */
    public void releaseWgtToRunPathFromePath(String appid, String wgtPath, ICallBack callBack) {
        boolean exists = wgtPath != null && new File(wgtPath).isFile();
        callBack.onCallBack(exists ? 1 : -1, null);
    }

    public void startApp(Context context, String appid, String redirectPath) throws Exception {
        startApp(context, appid, null, redirectPath, null);
    }

    public void startApp(Context context, String appid, Class<?> splashClass, String redirectPath,
                         JSONObject arguments) throws Exception {
        runningAppid = appid;
        currentPageUrl = redirectPath;
        this.arguments = arguments;
    }

    public String getRunningAppid() {
        return runningAppid;
    }

    public String getCurrentPageUrl() {
        return currentPageUrl;
    }

    public JSONObject getArguments() {
        return arguments;
    }

    public boolean sendUniMPEvent(String event, Object data) {
        return runningAppid != null;
    }

    public boolean closeCurrentApp() {
        String appid = runningAppid;
        if (appid == null) return false;
        runningAppid = null;
        currentPageUrl = null;
        arguments = null;
        if (onCloseCallBack != null) onCloseCallBack.onClose(appid);
        return true;
    }
}
