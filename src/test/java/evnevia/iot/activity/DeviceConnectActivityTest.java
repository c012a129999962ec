/*
 * Drives DeviceConnectActivity through Wi-Fi setup against a SoftApCooker running in the test.
 * setUp signs in a vendor account and starts the cooker, and tearDown stops it after each test.
 * Each test builds the activity from an intent holding the CMDevice, whose scan result names the
 * cooker's access point, plus the home network's SSID and password. It then makes the shadow
 * WifiManager report that access point and sends a CONNECTED network broadcast. The tests wait for
 * the success or fail layout, using the cooker's recorded SSID and password and its
 * provisionResult to check or steer each step.
 */
package evnevia.iot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import com.miot.api.ICompletionHandler;

import evnevia.core.base.BaseApplication;
import evnevia.iot.IotTestSupport;
import evnevia.iot.R;
import evnevia.iot.iot.device.CMDevice;
import standin.SoftApCooker;

/**
 * Wi-Fi setup: the screen joins the cooker's access point, opens the soft-AP session,
 * hands it the user's network and registers the cooker with the vendor cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectActivityTest {

    /**
     * A fresh cooker for each test; tests read what it received and set provisionResult to make it
     * accept or refuse.
     */
    private SoftApCooker cooker;

    @Before
    public void setUp() throws Exception {
        // signed in first: the backend replacement points the setting at a cooker of its own
        IotTestSupport.signInVendor("13800000001");
        // The product key and device name are set before start(); the first test later looks for
        // "EV20000001" in the vendor's device list, so it must match deviceName.
        cooker = new SoftApCooker();
        cooker.productKey = "a1XXrnmx777";
        cooker.deviceName = "EV20000001";
        cooker.start();
    }

    @After
    public void tearDown() {
        cooker.stop();
    }

    /**
     * Robolectric lets ScanResult's public fields be set directly; "[ESS]" marks an open access
     * point, while "[WPA2-PSK-CCMP][ESS]" marks a secured network.
     */
    private static ScanResult scanResult(String ssid, String capabilities) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = "02:00:00:00:00:01";
        r.capabilities = capabilities;
        // 2437 MHz is channel 6 of the 2.4 GHz band.
        r.frequency = 2437;
        return r;
    }

    @Test
    public void sendsTheNetworkToTheCookerAndRegistersIt() throws Exception {
        Context context = BaseApplication.getAppContext();
        CMDevice device = new CMDevice();
        device.setScanResult(scanResult("cooker-ap", "[ESS]"));
        // A one-element array, so that the anonymous handler can flip a flag the test reads
        // afterwards.
        final boolean[] reported = {false};
        Bundle extras = new Bundle();
        // The completion handler travels as a binder in the extras; the test expects onSucceed
        // once the user presses start on the success screen.
        extras.putBinder("com.evnovo.evnevia.iot.extra_device_ibundle", new ICompletionHandler.Stub() {
            @Override
            public void onSucceed() {
                reported[0] = true;
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
        Intent intent = new Intent(context, DeviceConnectActivity.class)
                .putExtras(extras)
                .putExtra("com.evnovo.evnevia.iot.extra_device", device)
                .putExtra("com.evnovo.evnevia.iot.extra_wifi_device", scanResult("HomeNet", "[WPA2-PSK-CCMP][ESS]"))
                .putExtra("com.evnovo.evnevia.iot.extra_wifi_ssid", "HomeNet")
                .putExtra("com.evnovo.evnevia.iot.extra_wifi_pwd", "secret-pw");
        // setup() takes the activity through create, start and resume, so its views exist before
        // the network events arrive.
        ActivityController<DeviceConnectActivity> controller = Robolectric.buildActivity(DeviceConnectActivity.class, intent).setup();
        DeviceConnectActivity activity = controller.get();

        // the phone joins the cooker's access point
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The SSID matches the scan result given to the CMDevice, so the following broadcast
        // reports the phone on the cooker's network.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("cooker-ap");
        shadowOf(wifi).setConnectionInfo(info);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));

        View success = activity.findViewById(R.id.connect_success_layout);
        // runUntil keeps idling the main looper so the session's posted answers get handled; the
        // wait allows up to 20 seconds.
        assertTrue("setup finished", IotTestSupport.runUntil(() -> success.getVisibility() == View.VISIBLE, 20000));
        assertEquals("HomeNet", cooker.getSsid());
        assertEquals("secret-pw", cooker.getPassword());
        // The signed-in vendor token goes with this request, so the list is that account's
        // devices; finding the device name proves the cooker was registered.
        String devices = IotTestSupport.postVendor("zwz-app/api/device/listUserDevice", new JSONObject()).toString();
        assertTrue(devices, devices.contains("EV20000001"));

        // The flag is checked right after the click without running the looper, so the handler has
        // to be called during the click itself.
        activity.findViewById(R.id.start_action).performClick();
        assertTrue(reported[0]);
    }

    @Test
    public void retryAfterAScanResumesTheFailedStep() throws Exception {
        Context context = BaseApplication.getAppContext();
        // A non-zero result makes the cooker refuse the network, so the setup stops on the fail
        // layout.
        cooker.provisionResult = 1;
        CMDevice device = new CMDevice();
        device.setScanResult(scanResult("cooker-ap", "[ESS]"));
        Intent intent = new Intent(context, DeviceConnectActivity.class)
                .putExtra("com.evnovo.evnevia.iot.extra_device", device)
                .putExtra("com.evnovo.evnevia.iot.extra_wifi_device", scanResult("HomeNet", "[WPA2-PSK-CCMP][ESS]"))
                .putExtra("com.evnovo.evnevia.iot.extra_wifi_ssid", "HomeNet")
                .putExtra("com.evnovo.evnevia.iot.extra_wifi_pwd", "secret-pw");
        DeviceConnectActivity activity = Robolectric.buildActivity(DeviceConnectActivity.class, intent).setup().get();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("cooker-ap");
        shadowOf(wifi).setConnectionInfo(info);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));

        // the cooker refuses the network once; a periodic scan comes in before the user retries
        View fail = activity.findViewById(R.id.connect_fail_layout);
        assertTrue("step failed", IotTestSupport.runUntil(() -> fail.getVisibility() == View.VISIBLE, 20000));
        // A scan broadcast is delivered and handled before the retry, to show that it does not
        // disturb the failed step.
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Reset to 0 before the retry, so that the resumed step succeeds.
        cooker.provisionResult = 0;
        activity.findViewById(R.id.fail_again_action).performClick();

        View success = activity.findViewById(R.id.connect_success_layout);
        assertTrue("setup resumed", IotTestSupport.runUntil(() -> success.getVisibility() == View.VISIBLE, 20000));
    }
}
