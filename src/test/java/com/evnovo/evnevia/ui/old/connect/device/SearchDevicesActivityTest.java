/*
 * Signs in a vendor account, starts the IoT stack through IotTestSupport and passes the account to
 * CiotManager. It switches on Wi-Fi, the GPS provider and the location permissions, then feeds the
 * Wi-Fi shadow a scan with one open cooker access point and one WPA2 home network. The first test
 * taps the found cooker, checks the CMDevice extra and replays that Intent into
 * SelectWIFIActivity. There it picks HomeNet, enters its password and checks the
 * DeviceConnectActivity extras. The second test swaps in three cookers, two without a BSSID, and
 * waits for a third row. The third taps help and guide, then fetches each opened URL from the stub
 * server. runUntil takes its timeout in milliseconds.
 */
package com.evnovo.evnevia.ui.old.connect.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.evnovo.evnevia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import evnevia.core.base.BaseApplication;
import evnevia.core.utils.SPUtils;
import evnevia.iot.IotTestSupport;
import evnevia.iot.activity.SelectWIFIActivity;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.CiotManager;
import stubs.server.BackendServer;

/**
 * Adding a cooker: the search screen finds a cooker by its access point among the
 * networks around; a tap goes on to the Wi-Fi choice, and the network picked with its password
 * goes to the set-up screen (DeviceConnectActivityTest follows from there).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDevicesActivityTest {

    @Before
    public void setUp() throws Exception {
        // The app context gives the Wi-Fi and location services whose shadows are set up below.
        Context context = BaseApplication.getAppContext();
        int user = IotTestSupport.signInVendor("13800000001");
        IotTestSupport.startIot();
        // The user id returned by signInVendor goes in as a string, together with the account JSON
        // held in SPUtils.
        CiotManager.getInstance().setTokitUserInfo(SPUtils.getInstance().getAccountJson(), String.valueOf(user));
        // Both location permissions, Wi-Fi and the GPS provider are turned on before any screen is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The cooker's access point is open: [ESS] lists no security. Its 2437 MHz frequency is
        // 2.4 GHz channel 6.
        ScanResult cooker = new ScanResult();
        cooker.SSID = "evnovo-cooker-0001";
        cooker.BSSID = "02:00:00:00:00:01";
        cooker.capabilities = "[ESS]";
        cooker.frequency = 2437;
        ScanResult home = new ScanResult();
        home.SSID = "HomeNet";
        home.BSSID = "02:00:00:00:00:02";
        // The home network is WPA2-PSK secured, so the Wi-Fi screen asks for its password later.
        home.capabilities = "[WPA2-PSK-CCMP][ESS]";
        home.frequency = 2437;
        // These two networks become the scan the search screen reads.
        shadowOf(wifi).setScanResults(Arrays.asList(cooker, home));
    }

    @Test
    public void findsTheCookerAndGoesOnToItsWifiSetup() throws Exception {
        SearchDevicesActivity screen = Robolectric.buildActivity(SearchDevicesActivity.class).setup().get();
        View first = screen.findViewById(R.id.device_line1);
        // Allows up to 20 s for the first device row to become visible.
        assertTrue("cooker found", IotTestSupport.runUntil(() -> first.getVisibility() == View.VISIBLE, 20000));
        // The row label is the device type followed by the SSID's last part, 0001.
        assertEquals("电饭煲 0001", ((TextView) screen.findViewById(R.id.device_text1)).getText().toString());

        first.performClick();
        // A one-slot array lets the polling lambda store the Intent it finds.
        Intent[] next = new Intent[1];
        assertTrue(IotTestSupport.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
        assertEquals(SelectWIFIActivity.class.getName(), next[0].getComponent().getClassName());
        CMDevice device = next[0].getParcelableExtra("com.evnovo.evnevia.iot.extra_device");
        assertEquals("a1XXrnmx777", device.getModel());
        assertEquals("evnovo-cooker-0001", device.getScanResult().SSID);

        // the user picks the home network and types its password
        SelectWIFIActivity wifi = Robolectric.buildActivity(SelectWIFIActivity.class, next[0]).setup().get();
        androidx.recyclerview.widget.RecyclerView networks = wifi.findViewById(evnevia.iot.R.id.rv_wifi_list);
        // Measuring and laying out the list at 1000×2000 makes it create its rows. Without this,
        // getChildCount() is 0 and no row is found.
        networks.measure(0, 0);
        networks.layout(0, 0, 1000, 2000);
        View homeRow = null;
        for (int i = 0; i < networks.getChildCount(); i++) {
            TextView name = networks.getChildAt(i).findViewById(evnevia.iot.R.id.tv_wifi_name);
            // getText() returns a CharSequence, so contentEquals compares by content. If HomeNet
            // is missing, homeRow stays null and the click below throws.
            if ("HomeNet".contentEquals(name.getText())) homeRow = networks.getChildAt(i);
        }
        homeRow.performClick();
        // The latest popup is the password entry opened by the row click.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.widget.EditText) popup.getContentView().findViewById(evnevia.iot.R.id.et_wifi_pwd)).setText("secret-pw");
        popup.getContentView().findViewById(evnevia.iot.R.id.tv_confirm).performClick();

        // The Intent is read from the SelectWIFIActivity shadow, because that activity is the one
        // starting the set-up screen.
        Intent setup = shadowOf(wifi).getNextStartedActivity();
        assertEquals(evnevia.iot.activity.DeviceConnectActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals("HomeNet", setup.getStringExtra("com.evnovo.evnevia.iot.extra_wifi_ssid"));
        assertEquals("secret-pw", setup.getStringExtra("com.evnovo.evnevia.iot.extra_wifi_pwd"));
        // The device goes on as a binder in the extras rather than as the parcelable used earlier.
        assertTrue(setup.getExtras().getBinder("com.evnovo.evnevia.iot.extra_device_ibundle") != null);
    }

    @Test
    public void findsEveryCookerAroundWhenSomeReportNoBssid() throws Exception {
        // The last two cookers both report an empty BSSID and differ only in SSID. A visible third
        // row shows that each one is listed on its own.
        String[][] aps = {{"0001", "02:00:00:00:00:0a"}, {"0002", ""}, {"0003", ""}};
        List<ScanResult> around = new ArrayList<>();
        for (String[] ap : aps) {
            ScanResult cooker = new ScanResult();
            cooker.SSID = "evnovo-cooker-" + ap[0];
            cooker.BSSID = ap[1];
            cooker.capabilities = "[ESS]";
            cooker.frequency = 2437;
            around.add(cooker);
        }
        // This replaces the two-network scan set in setUp before the screen is built.
        shadowOf((WifiManager) BaseApplication.getAppContext().getSystemService(Context.WIFI_SERVICE)).setScanResults(around);
        SearchDevicesActivity screen = Robolectric.buildActivity(SearchDevicesActivity.class).setup().get();
        View third = screen.findViewById(R.id.device_line3);
        assertTrue("three cookers found", IotTestSupport.runUntil(() -> third.getVisibility() == View.VISIBLE, 20000));
    }

    @Test
    public void helpAndAddingGuideOpenTheirPagesOnTheBackend() throws Exception {
        SearchDevicesActivity screen = Robolectric.buildActivity(SearchDevicesActivity.class).setup().get();
        // start() returns the server's base URL, which each help link must start with.
        String base = BackendServer.start();
        // The two tap targets pair by index with the page headings expected below.
        int[] taps = {R.id.device_text_help, R.id.iv_right};
        String[] titles = {"找不到设备", "添加设备向导"};
        for (int i = 0; i < taps.length; i++) {
            screen.findViewById(taps[i]).performClick();
            // Each click's Intent is taken off the queue, so the second pass sees the second
            // start.
            Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(HelpWebViewActivity.class.getName(), help.getComponent().getClassName());
            String url = help.getStringExtra("tokit_uri");
            assertTrue(url + " not on " + base, url.startsWith(base + "/"));
            // fetched as the web view loads it (the guide's URL ends in the account's token)
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // The URL is fetched with a plain HTTP request. It must answer 200 with a page whose
            // h1 is the expected title.
            assertEquals(200, c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(page, page.contains("<h1>" + titles[i] + "</h1>"));
            }
        }
    }
}
