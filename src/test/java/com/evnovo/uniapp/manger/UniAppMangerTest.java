/*
 * Checks how UniAppManger opens mini-program pages through DCUniMPSDK. The first test stores a
 * token and a mobile number in SPUtils, creates an empty package file at WGT, and opens a page
 * with one extra argument. It then reads back the host's running app id, current page and
 * arguments, where the mobile arrives transformed by mobileAES. The second test deletes that file
 * and expects onError with the requested URL and no running app.
 */
package com.evnovo.uniapp.manger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import evnevia.core.utils.SPUtils;
import evnevia.core.utils.SdCardUtil;
import io.dcloud.feature.sdk.DCUniMPSDK;

/** The points / orders / shop pages open in the mini-program host with the user's token and encrypted phone number. */
@RunWith(RobolectricTestRunner.class)
public class UniAppMangerTest {

    /**
     * The package path under the SD root; the host reports the file's base name without ".wgt" as
     * the running app id.
     */
    private static final String WGT = "zwz/device/.nomedia/__UNI__8330BC4.wgt";

    @Test
    public void pageOpensInTheHostWithTheUsersToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance(app).putAccountJson("token-42");
        SPUtils.getInstance(app).putUserMobile("13800000000");
        File wgt = new File(SdCardUtil.getSdPath() + WGT);
        wgt.getParentFile().mkdirs();
        // An empty file is enough, since the test relies only on the package file existing.
        new FileOutputStream(wgt).close();

        UniAppManger.getInstance(app).openUniApp("/pages/integral/index", "goodsId", "77");

        DCUniMPSDK host = DCUniMPSDK.getInstance();
        assertEquals("__UNI__8330BC4", host.getRunningAppid());
        assertEquals("/pages/integral/index", host.getCurrentPageUrl());
        assertEquals("token-42", host.getArguments().getString("token"));
        assertEquals("77", host.getArguments().getString("goodsId"));
        assertEquals(1, host.getArguments().getInt("action"));
        String mobile = host.getArguments().getString("mobile");
        assertNotEquals("13800000000", mobile);
        assertEquals(UniAppManger.getInstance(app).mobileAES(), mobile);
        // Closes the mini-program so it does not stay running in the shared host instance.
        host.closeCurrentApp();
    }

    @Test
    public void withoutThePackageNothingOpensAndTheCallerHears() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SdCardUtil.getSdPath() + WGT).delete();
        // A one-element array, because the anonymous callback cannot assign a local variable; it
        // ends up holding "opened" or the URL passed to onError.
        String[] error = new String[1];
        UniAppManger.getInstance(app).openUniAppWithCallback("/pages/order/index", "", "", new OpenUniAppCallBack() {
            @Override
            public void onSuccess() {
                error[0] = "opened";
            }

            @Override
            public void onError(String url) {
                error[0] = url;
            }
        });
        assertNull(DCUniMPSDK.getInstance().getRunningAppid());
        assertEquals("/pages/order/index", error[0]);
    }
}
