/*
 * Extracts a downloaded device zip into the directory that holds it, then closes the popup, writes
 * the bundle marker file and opens the device screen for the given device and script id. Entries
 * whose canonical path falls outside that directory are skipped. An IOException while reading or
 * writing propagates to the caller before the popup is dismissed or the screen is started, so the
 * caller handles cleanup.
 */
package com.velraria.reactnative.download;

import android.app.Activity;

import com.velraria.reactnative.activity.RnDeviceActivity;
import com.velraria.reactnative.view.pop.DownLoadPopup;
import com.facebook.react.bridge.UiThreadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import evnevia.iot.iot.device.CMDevice;

public class UnZipper {

    /**
     * 解压文件
     *
     * @param zipFile
     * @throws IOException
     */
    public static void unZipFiles(File zipFile, final Activity activity, final CMDevice device, final String scriptId, final DownLoadPopup downLoadPopup) throws IOException {
        final String path = zipFile.getAbsolutePath();
        //解压到压缩包所在的目录
        final String descDir = path.substring(0, path.lastIndexOf("/"));
        // Canonical form with a trailing separator, so a sibling such as /a/bc does not pass the
        // prefix check meant for /a/b.
        final String descDirCanonical = new File(descDir).getCanonicalPath() + File.separator;
        ZipFile zip = new ZipFile(zipFile);
        try {
        for (Enumeration entries = zip.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            String zipEntryName = entry.getName();
            InputStream in = zip.getInputStream(entry);
            try {
            zipEntryName = descDir + "/" + zipEntryName;
            //跳过解压目录以外的条目
            if (!new File(zipEntryName).getCanonicalPath().startsWith(descDirCanonical)) {
                in.close();
                continue;
            }
            //判断路径是否存在,不存在则创建文件路径
            File file = new File(zipEntryName.substring(0, zipEntryName.lastIndexOf('/')));
            if (!file.exists()) {
                file.mkdirs();
            }
            //判断文件全路径是否为文件夹,如果是上面已经上传,不需要解压
            if (new File(zipEntryName).isDirectory()) {
                continue;
            }
            //输出文件路径信息
            System.out.println(zipEntryName);
            OutputStream out = new FileOutputStream(zipEntryName);
            try {

            byte[] buf1 = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns -1, which marks the end of the entry.
            while ((len = in.read(buf1)) > 0) {
                out.write(buf1, 0, len);
            }
            } finally {
                out.close();
            }
            } finally {
                in.close();
            }
        }
        } finally {
            zip.close();
        }
        // The dismissal is posted to the UI thread because this method can run off it.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downLoadPopup.dismiss();
            }
        });
        // A fresh instance is enough here, because the path helpers read no instance state.
        DownLoadManger downLoadManger = new DownLoadManger();
        if (!downLoadManger.checkDeviceFileBundle(device.getModel())){
            File deviceFile = new File(downLoadManger.getDeviceFileBundle(device.getModel()));
            // createNewFile needs the model's directory to exist. That directory exists only if
            // the zip contained it; otherwise an IOException is thrown.
            deviceFile.createNewFile();
        }
        RnDeviceActivity.startActivity(activity, device,scriptId);
    }
}
