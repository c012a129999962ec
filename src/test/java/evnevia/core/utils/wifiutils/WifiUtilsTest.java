/*
 * Sets the shadow WifiManager's scan results to a single network and starts a scan through the
 * WifiUtils builder, with found::addAll as the listener. It then idles the main looper and checks
 * that exactly that network was delivered.
 */
package evnevia.core.utils.wifiutils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A Wi-Fi scan (device set-up lists the networks it finds) hands on the system's results.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiUtilsTest {

    @Test
    public void scanDeliversTheNetworksFound() {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ScanResult home = new ScanResult();
        home.SSID = "home-2.4G";
        // Robolectric's shadow returns this list as the system's scan results.
        shadowOf(wifiManager).setScanResults(Collections.singletonList(home));

        final List<ScanResult> found = new ArrayList<>();
        // The listener adds every result it receives to found.
        WifiUtils.withContext(context).scanWifi(found::addAll).start();
        // Runs pending main-looper work before found is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one network was delivered, so nothing was added or duplicated.
        assertEquals(1, found.size());
        assertEquals("home-2.4G", found.get(0).SSID);
    }
}
