/*
 * Places a zip at the path DownLoadManger gives for a device model, then calls UnZipper.unZipFiles
 * as the download's success path would. The checks cover several outcomes. The bundle is extracted
 * under the device folder, and an entry climbing out with ".." is not written. DownLoadManger now
 * reports the files present, and the progress popup is closed. RnDeviceActivity is started with
 * the cooking script and the device.
 */
package com.velraria.reactnative.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.evnovo.evnevia.AppRunner;
import com.velraria.reactnative.activity.RnDeviceActivity;
import com.velraria.reactnative.view.pop.DownLoadPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import evnevia.core.utils.SdCardUtil;
import evnevia.iot.iot.device.CMDevice;

/**
 * A device page's plugin, once downloaded (DownLoadManger's success callback), is unpacked
 * beside the zip and the device page opens with the recipe's cooking script.
 */
@RunWith(RobolectricTestRunner.class)
public class UnZipperTest {

    @Test
    public void downloadedPluginIsUnpackedAndTheDevicePageOpens() throws Exception {
        String model = "evnovo.cooker.press1";
        DownLoadManger manager = new DownLoadManger();
        // Before the zip exists the manager reports no plugin for the model, so the later true
        // comes from this test's files.
        assertFalse(manager.checkDeviceFile(model));
        File zip = new File(manager.getDeviceFile(model));
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The entry sits under the model folder, matching the bundle path checked below.
            out.putNextEntry(new ZipEntry(model + "/main.jsbundle"));
            out.write("bundle".getBytes(StandardCharsets.UTF_8));
            // an entry that would land outside the plugin folder is left out
            out.putNextEntry(new ZipEntry("../../outside.txt"));
            out.write("x".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        DownLoadPopup popup = new DownLoadPopup(page);
        popup.showAtCenter();
        CMDevice device = new CMDevice();
        device.setModel(model);

        UnZipper.unZipFiles(zip, page, device, "script-7", popup);
        // Runs the queued work so the extraction and the activity start complete before the
        // checks.
        AppRunner.idle();

        // RnDeviceActivity loads this file for models without a bundled plugin
        File bundle = new File(SdCardUtil.getSdPath() + "zwz/device/.nomedia/" + model + "/main.jsbundle");
        assertEquals("bundle", new String(Files.readAllBytes(bundle.toPath()), StandardCharsets.UTF_8));
        // Resolved from the zip's folder, "../../outside.txt" lands three parents above the zip,
        // so that is where its absence is checked.
        assertFalse(new File(zip.getParentFile().getParentFile().getParentFile(), "outside.txt").exists());
        assertTrue(manager.checkDeviceFile(model));
        assertTrue(manager.checkDeviceFileBundle(model));
        assertFalse(popup.isShowing());
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(RnDeviceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("script-7", opened.getStringExtra("cookScript"));
        assertEquals(model, ((CMDevice) opened.getParcelableExtra("device")).getModel());
    }
}
