/*
 * Downloads a per-model zip package for a device once storage permission is granted, showing a
 * progress popup while it runs, then hands the finished file to UnZipper, which extracts it and
 * opens the device screen. setView must be called before download, because it creates the popup
 * and stores the activity that the listener callbacks and the unzip step use. The transfer runs on
 * a new background thread, and results come back only through the listener. Each failure path
 * dismisses the popup on the UI thread and deletes the zip. The path helpers build the zip
 * location and a marker file location from the model string.
 */
package com.velraria.reactnative.download;

import android.app.Activity;
import android.util.Log;

import com.evnovo.permissions.PermissionCallback;
import com.evnovo.permissions.PermissionHelper;
import com.velraria.reactnative.view.pop.DownLoadPopup;
import com.velraria.reactnative.view.progress.ProgressView;
import com.facebook.react.bridge.UiThreadUtil;

import java.io.File;
import java.io.IOException;

import evnevia.core.base.BaseApplication;
import evnevia.core.config.AppConfig;
import evnevia.core.utils.SdCardUtil;
import evnevia.iot.iot.device.CMDevice;

public class DownLoadManger {
    private DownLoadPopup downLoadPopup;

    private ProgressView progressView;
    private final int MAX_RETRY = 3;
    private int retry_num;

    private Activity activity;

    public DownLoadManger() {
    }

    /**
     * Must run before download: downLoadPopup and activity stay null until then, and download
     * dereferences the popup inside allGranted.
     */
    public void setView(ProgressView view, final Activity activity) {
        downLoadPopup = new DownLoadPopup(activity);
        this.activity = activity;
    }
    /**
     * scriptId is carried through to the device screen opened after extraction. If permission is
     * denied, nothing happens: no popup is shown and no download starts.
     */
    public void download(final CMDevice device,String scriptId){
        PermissionHelper.requestExternalStoragePermission(BaseApplication.getAppContext(),
                new PermissionCallback() {
                    @Override
                    public void allGranted() {
                        // Progress is reset to 0 before showing, so a popup left from an earlier
                        // download does not start at its old value.
                        downLoadPopup.roundNumberProgressBar.setProgress(0);
                        downLoadPopup.showAtCenter();
                        // The URL ends with the current time as a query value, so each call
                        // produces a distinct URL for the same model.
                        downLoadUniApp( getDownLoadUrl(device.getModel()),device,scriptId,"","");
                    }

                    @Override
                    public void denied() {
                    }
        });
    }


    private void  downLoadUniApp(final String url, final CMDevice device, final String laCookingId, String account, final String clientId){
        // The zip path is also given to the popup, and it is the same path that checkDeviceFile
        // later tests.
        final String wgtPath = getDeviceFile(device.getModel());
        downLoadPopup.setPath(wgtPath);
        retry_num++;
        // The target directory is created before downloading so the output file can be opened.
        // mkdirs also creates any missing parent directories.
        File dirsFile = new File(SdCardUtil.getZWZExternalStorageDir(),"zwz/device/.nomedia");
        if (!dirsFile.exists()){
            dirsFile.mkdirs();
        }
        final DownloadUtil downloadUtil = DownloadUtil.getInstance(url, wgtPath,1,
                new DownloadUtil.OnDownloadListener() {
                    /**
                     * 下载成功
                     */
                    @Override
                    public void onDownloadSuccess() {
                        Log.e("onDownloadProgress", "下载完成");
                        try {
                            // Extraction runs inside this callback. On IOException the popup is
                            // closed on the UI thread and the zip is deleted, so checkDeviceFile
                            // does not report a broken package as present.
                            UnZipper.unZipFiles(new File(wgtPath),activity,device,laCookingId,downLoadPopup);
                        } catch (IOException e) {
                            e.printStackTrace();
                            UiThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    downLoadPopup.dismiss();
                                }
                            });
                            UniAppManger.getInstance(BaseApplication.getAppContext()).delete(wgtPath);
                        }
                    }

                    @Override
                    public void onDownloadProgress(int progress) {
                        Log.e("onDownloadProgress", "下载" + progress);
                        downLoadPopup.roundNumberProgressBar.setProgress(progress);
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        Log.e("onDownloadFailed", "下载失败");
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                downLoadPopup.dismiss();
                            }
                        });
                        // Deleting the partial zip keeps checkDeviceFile from treating a truncated
                        // download as a finished one.
                        UniAppManger.getInstance(BaseApplication.getAppContext()).delete(wgtPath);
                    }
                });

        // DownloadUtil.download runs on its own thread, so this method returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadUtil.download();
            }
        }).start();
    }



    /**
     * True when the zip for this model exists on disk. Its contents are not checked.
     */
    public boolean checkDeviceFile(String deviceType){
        String itemPath = getDeviceFile(deviceType);
        boolean isExists = UniAppManger.getInstance(BaseApplication.getAppContext()).fileIsExists(itemPath);
        if (isExists){
            return true;
        }else{
            return false;
        }
    }
    /**
     * The marker file is created by UnZipper after a successful extraction, so this tells whether
     * the package for the model has been unpacked.
     */
    public boolean checkDeviceFileBundle(String deviceType){
        String itemPath = getDeviceFileBundle(deviceType);
        boolean isExists = UniAppManger.getInstance(BaseApplication.getAppContext()).fileIsExists(itemPath);
        if (isExists){
            return true;
        }else{
            return false;
        }
    }
    /**
     * For model M this yields the sd path, the .nomedia directory and M_android.zip. No separator
     * is inserted after getSdPath, so its value must end with one.
     */
    public String getDeviceFile(String deviceType){
        return SdCardUtil.getSdPath()+ "zwz/device/.nomedia/" + deviceType+ "_android.zip";
    }
    public String getDeviceFileBundle(String deviceType){
        // The marker is 1.txt inside a directory named after the model. UnZipper creates it only
        // if it is missing.
        return SdCardUtil.getSdPath()+ "zwz/device/.nomedia/" + deviceType+ File.separator+ "1.txt";
    }
    public String getDownLoadUrl(String sn){
        // The host string is joined directly to the model, so it must end with a slash.
        return AppConfig.getImageHost() + sn + "_android.zip?timestemp=" + System.currentTimeMillis();
    }

}
