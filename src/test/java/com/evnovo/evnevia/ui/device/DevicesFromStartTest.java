package com.evnovo.evnevia.ui.device;

import static com.evnovo.evnevia.AppRunner.await;
import static com.evnovo.evnevia.AppRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evnovo.evnevia.AppRunner;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.MainActivity;
import com.evnovo.evnevia.ui.MainActivityTest;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.ui.dialog.ButtonDialog;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.Gson;
import com.miot.api.MiotManager;
import com.velraria.reactnative.activity.RnDeviceActivity;
import com.velraria.reactnative.download.DownLoadManger;
import com.velraria.reactnative.moudle.CMConfigNetModule;
import com.velraria.reactnative.moudle.CMDeviceModule;
import com.velraria.reactnative.moudle.ShadowWritableNative;
import com.velraria.reactnative.pack.MyReactPackage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import evnevia.core.bean.UserInfo;
import evnevia.iot.IotTestSupport;
import evnevia.iot.activity.SelectWIFIActivity;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.CiotManager;
import standin.MiCloud;
import stubs.server.BackendServer;

/**
 * From the app's start: a new user starts the app and signs in with a seed account bound
 * to a Xiaomi account; the Device tab lists the cookers of both clouds, and the device pages, the
 * Wi-Fi setup and the sharing run from there (the device pages' JS calls their modules as here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWritableNative.BridgeShadow.class, ShadowWritableNative.ArrayShadow.class, ShadowWritableNative.MapShadow.class},
        instrumentedPackages = "com.facebook.react.bridge")
public class DevicesFromStartTest {

    private final AppRunner runner = new AppRunner();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        MiCloud.get().reset();
        BackendServer.start();
        BackendServer.reset();
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main = MainActivityTest.start(runner);
    }

    /** Signs in with a seed account as the login screen does (the one signed in before signs out). */
    private static void signIn(String mobile, String passwordMd5, String xiaomiId) throws Exception {
        AccountManger.getInstance().clearAccount();
        UserInfo user = new Gson().fromJson(IotTestSupport.signIn(mobile, passwordMd5).toString(), UserInfo.class);
        AccountManger.getInstance().saveAccount(user);
        assertTrue("signed in to the Xiaomi account", await(() -> MiotManager.getPeopleManager().isLogin()
                && xiaomiId.equals(MiotManager.getPeopleManager().getPeople().getUserId())));
    }

    /** The Device tab, as a tap on it shows it (without the pager's scroll). */
    private View deviceTab() {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        AppRunner.idle();
        return main.findViewById(R.id.swipe_recycle_view);
    }

    /** The row of the Device tab with this cooker name, or null. */
    private View row(String name) {
        return rowOf((RecyclerView) deviceTab(), R.id.tv_device_name, name);
    }

    /** The row of the list whose text view of this id shows the name, or null; the list laid out first. */
    private static View rowOf(RecyclerView list, int id, String name) {
        AppRunner.idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(id);
            if (title != null && name.contentEquals(title.getText())) return list.getChildAt(i);
        }
        return null;
    }

    private String status(String name) {
        View row = row(name);
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_status)).getText().toString();
    }

    /** The confirmation dialog the screen shows. */
    private static View confirmDialog(Activity screen) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof ButtonDialog) return f.requireView();
        }
        throw new AssertionError("no confirmation on " + screen);
    }

    @Test
    public void theDeviceTabListsTheAccountsCookersWithTheirStatus() throws Exception {
        signIn("13800000002", "c33367701511b4f6020ec61ded352059", "2810000002");

        // the Xiaomi cloud's cooker with the state it reports, and the vendor cloud's cookers
        // the cookers' states are polled every few seconds
        assertTrue(IotTestSupport.runUntil(() -> "烹饪中".equals(status("老王的电饭煲")), 10000));
        assertTrue(IotTestSupport.runUntil(() -> "待机中".equals(status("老王的压力锅")) && "待机中".equals(status("热敏炉")), 10000));
        assertEquals(null, row("厨房电饭煲"));
    }

    private static ScanResult network(String ssid, String bssid, String capabilities) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = bssid;
        r.capabilities = capabilities;
        r.frequency = 2437;
        return r;
    }

    @Test
    public void aNewCookerIsSetUpOverItsSoftApAndListed() throws Exception {
        // the phone's radio: Wi-Fi and location on, the cooker's access point and the home network around
        WifiManager wifi = (WifiManager) AppRunner.app().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setScanResults(Arrays.asList(network("evnovo-cooker-0001", "aa:bb:cc:dd:ee:01", "[ESS]"),
                network("HomeNet", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]")));
        shadowOf((LocationManager) AppRunner.app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        signIn("13800000002", "c33367701511b4f6020ec61ded352059", "2810000002");
        assertTrue(IotTestSupport.runUntil(() -> row("老王的压力锅") != null, 10000));
        // scrolled down, the tab's bar shows with its add button
        main.findViewById(R.id.scrollview).scrollTo(0, 300);
        tap(main.findViewById(R.id.iv_to_search));

        // the search lists the vendor cooker by its access point; the user picks it
        Activity search = runner.next();
        assertTrue(IotTestSupport.runUntil(() -> search.findViewById(R.id.device_line1).isShown(), 20000));
        assertEquals("电饭煲 ee01", ((TextView) search.findViewById(R.id.device_text1)).getText().toString());
        tap(search.findViewById(R.id.device_line1));
        Activity networks = runner.next();
        assertTrue(networks instanceof SelectWIFIActivity);

        // the home network: an empty password is refused
        RecyclerView list = networks.findViewById(evnevia.iot.R.id.rv_wifi_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("HomeNet".contentEquals(((TextView) list.getChildAt(i).findViewById(evnevia.iot.R.id.tv_wifi_name)).getText())) tap(list.getChildAt(i));
        }
        View password = AppRunner.popup().getContentView();
        tap(password.findViewById(evnevia.iot.R.id.tv_confirm));
        assertEquals(null, shadowOf(AppRunner.app()).peekNextStartedActivity());
        ((EditText) password.findViewById(evnevia.iot.R.id.et_wifi_pwd)).setText("secret-pw");
        tap(password.findViewById(evnevia.iot.R.id.tv_confirm));
        Activity setup = runner.next();

        // the phone joins the cooker's access point; the cooker takes the network and is registered
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("evnovo-cooker-0001");
        shadowOf(wifi).setConnectionInfo(joined);
        setup.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        assertTrue(IotTestSupport.runUntil(() -> setup.findViewById(evnevia.iot.R.id.connect_success_layout).isShown(), 20000));
        tap(setup.findViewById(evnevia.iot.R.id.start_action));
        assertTrue(IotTestSupport.runUntil(() -> row("电饭煲") != null, 10000));
        // the search registers the cooker again by its access point's address, its mac: one record still
        AppRunner.runFor(1000);
        assertEquals(3, ((JSONArray) IotTestSupport.postVendor("zwz-app/api/device/listUserDevice", new JSONObject())).length());
    }

    @Test
    public void theAddScreenScansOnceWifiIsTurnedOnInTheSettings() throws Exception {
        WifiManager wifi = (WifiManager) AppRunner.app().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(network("evnovo-cooker-0001", "aa:bb:cc:dd:ee:01", "[ESS]")));
        shadowOf((LocationManager) AppRunner.app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        signIn("13800000002", "c33367701511b4f6020ec61ded352059", "2810000002");
        assertTrue(IotTestSupport.runUntil(() -> row("老王的压力锅") != null, 10000));
        wifi.setWifiEnabled(false);
        main.findViewById(R.id.scrollview).scrollTo(0, 300);
        tap(main.findViewById(R.id.add_device));
        Activity add = runner.next();

        // its JS asks for the scan; with Wi-Fi off the user is sent to the Wi-Fi settings, turns it on and comes back
        new CMConfigNetModule(new ReactApplicationContext(AppRunner.app())).fetchBlueToothDevices();
        AppRunner.idle();
        tap(ShadowDialog.getLatestDialog().findViewById(evnevia.core.R.id.tv_confirm));
        ShadowActivity.IntentForResult settings = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.intent.getAction());
        wifi.setWifiEnabled(true);
        int sent = shadowOf(AppRunner.app()).getBroadcastIntents().size();
        shadowOf(add).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);

        // the scan runs and finds the cooker's access point
        assertTrue(IotTestSupport.runUntil(() -> shadowOf(AppRunner.app()).getBroadcastIntents().stream().skip(sent)
                .anyMatch(i -> CiotManager.ACTION_GET_LOCAL_DEVICES.equals(i.getAction())), 20000));
        assertEquals("evnovo-cooker-0001", CiotManager.getInstance().getLocalDevices().get(0).getSsid());
    }

    /** The main screen's Mine tab -> 我的设备, on the page of the given tab (0: own cookers, 1: cookers shared with me): its list. */
    private RecyclerView myDevices(int tab, int list) {
        main = (MainActivity) runner.start(new Intent(AppRunner.app(), MainActivity.class).putExtra("fragment", 2));
        // the page shows the signed-in user once the server answers
        TextView name = main.findViewById(com.evnovo.usercenter.R.id.tv_my_name);
        assertTrue(await(() -> name.getText().toString().equals(AccountManger.getInstance().getUserInfo().getNickName())));
        tap(main.findViewById(com.evnovo.usercenter.R.id.ll_my_device));
        Activity devices = runner.next();
        ((ViewPager) devices.findViewById(R.id.vp_content)).setCurrentItem(tab, false);
        return devices.findViewById(list);
    }

    /** From the owner's cooker page: the number typed and sent; the screen of the person found, if one opens. */
    private Activity shareTo(Activity shares, String mobile) {
        tap(shares.findViewById(com.evnovo.usercenter.R.id.tv_btn_finish));
        Activity add = runner.next();
        ((EditText) add.findViewById(com.evnovo.usercenter.R.id.ed_mobile)).setText(mobile);
        ShadowToast.reset();
        tap(add.findViewById(com.evnovo.usercenter.R.id.tv_btn_finish));
        // looked up in the background (the vendor cloud's): the person's screen opens, or a toast tells of none
        await(() -> shadowOf(AppRunner.app()).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
        return runner.next();
    }

    @Test
    public void aCookerIsSharedWithTheOtherSeedAccountWhoAcceptsIt() throws Exception {
        signIn("13800000002", "c33367701511b4f6020ec61ded352059", "2810000002");
        RecyclerView own = myDevices(0, R.id.rv_commonshare_devices);
        assertTrue(await(() -> rowOf(own, R.id.tv_name, "老王的电饭煲") != null));
        tap(rowOf(own, R.id.tv_name, "老王的电饭煲"));
        Activity shares = runner.next();

        // an unknown number finds nobody; the other seed account is found by its number and invited
        assertEquals(null, shareTo(shares, "13900000999"));
        Activity person = shareTo(shares, "13800000001");
        tap(person.findViewById(com.evnovo.usercenter.R.id.tv_btn_finish));
        assertTrue(await(() -> MiCloud.get().requestsFor("2810000001").size() == 1));

        // the invitee accepts; the cooker is listed on their Device tab
        signIn("13800000001", "e10adc3949ba59abbe56e057f20f883e", "2810000001");
        RecyclerView offers = myDevices(1, R.id.recycler_view);
        assertTrue(await(() -> rowOf(offers, R.id.tv_name, "老王的电饭煲") != null));
        tap(rowOf(offers, R.id.tv_name, "老王的电饭煲").findViewById(R.id.tv_confirm));
        assertTrue(await(() -> MiCloud.get().deviceOf("2810000001", "MI20000001") != null));
        // back on the main screen's Device tab
        main = (MainActivity) runner.start(new Intent(AppRunner.app(), MainActivity.class).putExtra("fragment", 1));
        assertTrue(IotTestSupport.runUntil(() -> row("老王的电饭煲") != null, 10000));

        // the invitee gives the shared cooker back: the share is cancelled
        row("老王的电饭煲").findViewById(R.id.item).performLongClick();
        tap(AppRunner.popup().getContentView().findViewById(R.id.tv_device_offline_start));
        assertTrue(await(() -> MiCloud.get().sharesOf("2810000002", "MI20000001").isEmpty()));
        assertTrue(await(() -> MiCloud.get().deviceOf("2810000001", "MI20000001") == null));
    }

    @Test
    public void aVendorCookerIsSharedAndTheInvitationListedThenAccepted() throws Exception {
        signIn("13800000001", "e10adc3949ba59abbe56e057f20f883e", "2810000001");
        RecyclerView own = myDevices(0, R.id.rv_commonshare_devices);
        assertTrue(await(() -> rowOf(own, R.id.tv_name, "厨房电饭煲") != null));
        tap(rowOf(own, R.id.tv_name, "厨房电饭煲"));
        tap(shareTo(runner.next(), "13800000002").findViewById(com.evnovo.usercenter.R.id.tv_btn_finish));

        // the app opens the cooker's shares, which list the invitation
        assertTrue(await(() -> shadowOf(AppRunner.app()).peekNextStartedActivity() != null));
        RecyclerView invited = runner.next().findViewById(com.evnovo.usercenter.R.id.recycle_view);
        assertTrue(await(() -> rowOf(invited, com.evnovo.usercenter.R.id.tv_name, "老王的厨房") != null));
        // pending: the hint 等待接受 shows, the button 已接受 does not
        View pending = rowOf(invited, com.evnovo.usercenter.R.id.tv_name, "老王的厨房");
        TextView hint = pending.findViewById(com.evnovo.usercenter.R.id.tv_hint);
        assertEquals("等待接受", hint.getText().toString());
        assertTrue(hint.isShown());
        assertEquals(View.GONE, pending.findViewById(com.evnovo.usercenter.R.id.tv_btn_action).getVisibility());

        // the invitee accepts; the cooker is listed on their Device tab with its state
        signIn("13800000002", "c33367701511b4f6020ec61ded352059", "2810000002");
        RecyclerView offers = myDevices(1, R.id.recycler_view);
        assertTrue(await(() -> rowOf(offers, R.id.tv_name, "厨房电饭煲") != null));
        tap(rowOf(offers, R.id.tv_name, "厨房电饭煲").findViewById(R.id.tv_confirm));
        main = (MainActivity) runner.start(new Intent(AppRunner.app(), MainActivity.class).putExtra("fragment", 1));
        assertTrue(IotTestSupport.runUntil(() -> "待机中 | 共享".equals(status("厨房电饭煲")), 10000));

        // the owner's shares now show the invitee's 已接受
        signIn("13800000001", "e10adc3949ba59abbe56e057f20f883e", "2810000001");
        RecyclerView mine = myDevices(0, R.id.rv_commonshare_devices);
        assertTrue(await(() -> rowOf(mine, R.id.tv_name, "厨房电饭煲") != null));
        tap(rowOf(mine, R.id.tv_name, "厨房电饭煲"));
        RecyclerView shares = runner.next().findViewById(com.evnovo.usercenter.R.id.recycle_view);
        assertTrue(await(() -> rowOf(shares, com.evnovo.usercenter.R.id.tv_name, "老王的厨房") != null));
        TextView accepted = rowOf(shares, com.evnovo.usercenter.R.id.tv_name, "老王的厨房").findViewById(com.evnovo.usercenter.R.id.tv_btn_action);
        assertEquals("已接受", accepted.getText().toString());
        assertTrue(accepted.isShown());
    }

    @Test
    public void aTapOnACookerOpensItsDownloadedPageWhichRenamesAndUnbindsIt() throws Exception {
        signIn("13800000002", "c33367701511b4f6020ec61ded352059", "2810000002");
        assertTrue(await(() -> row("老王的电饭煲") != null));
        tap(row("老王的电饭煲").findViewById(R.id.item));

        // the page is downloaded from the image host and unpacked, then opened for this cooker
        assertTrue(IotTestSupport.runUntil(() -> shadowOf(AppRunner.app()).peekNextStartedActivity() != null, 10000));
        RnDeviceActivity page = (RnDeviceActivity) runner.next();
        CMDevice cooker = page.getIntent().getParcelableExtra("device");
        assertEquals("MI20000001", cooker.getDid());
        assertTrue(new File(new DownLoadManger().getDeviceFile("evnovo.cooker.press1")).isFile());
        assertTrue(new DownLoadManger().checkDeviceFileBundle("evnovo.cooker.press1"));

        // its JS renames the cooker, then unbinds it, through the page's device module
        MyReactPackage pack = new MyReactPackage();
        pack.setDevice(cooker, "");
        CMDeviceModule module = (CMDeviceModule) pack.createNativeModules(new ReactApplicationContext(AppRunner.app())).get(1);
        module.modifyDeviceName(JavaOnlyMap.of("did", "MI20000001"));
        AppRunner.idle();
        View rename = AppRunner.popup().getContentView();
        ((EditText) rename.findViewById(com.velraria.reactnative.R.id.et_name)).setText("厨房电饭煲二号");
        tap(rename.findViewById(com.velraria.reactnative.R.id.tv_true));
        assertTrue(await(() -> "厨房电饭煲二号".equals(MiCloud.get().cooker("MI20000001").name)));

        module.unbindDevice(JavaOnlyMap.of("did", "MI20000001", "model", "evnovo.cooker.press1", "iotType", "0"));
        AppRunner.idle();
        tap(confirmDialog(page).findViewById(com.evnovo.usercenter.R.id.tv_right));
        assertTrue(await(page::isFinishing));
        assertEquals(null, MiCloud.get().cooker("MI20000001").ownerId);
    }

    @Test
    public void theDevicePageReadsAndSetsASpecProperty() throws Exception {
        MiCloud.get().addCooker("MI20000002", "evnovo.pre_cooker.mini1", "压力煲", "2810000002")
                .spec("spec-20000002", "urn:miot-spec-v2:device:pressure-cooker:0000A0B2:evnovo-mini1:1").specProp(2, 1, 1);
        signIn("13800000002", "c33367701511b4f6020ec61ded352059", "2810000002");
        assertTrue(await(() -> row("压力煲") != null));

        // the page's module holds the listed cooker; its JS reads the status, then sets it
        MyReactPackage pack = new MyReactPackage();
        pack.setDevice(ZWZManager.getDeviceManager().getDevice("MI20000002"), "");
        CMDeviceModule module = (CMDeviceModule) pack.createNativeModules(new ReactApplicationContext(AppRunner.app())).get(1);
        Object[][] read = new Object[1][];
        module.getPropertiesValue(JavaOnlyArray.of("spec-20000002.2.1"), args -> read[0] = args);
        assertEquals(true, read[0][0]);
        Map<?, ?> status = (Map<?, ?>) ((List<?>) ShadowWritableNative.valueOf(read[0][1])).get(0);
        assertEquals(1, status.get("value"));

        Object[][] set = new Object[1][];
        module.setPropertiesValue(JavaOnlyArray.of(JavaOnlyMap.of("method", status.get("method"), "value", 2)), args -> set[0] = args);
        assertEquals(true, set[0][0]);
        module.getPropertiesValue(JavaOnlyArray.of("spec-20000002.2.1"), args -> read[0] = args);
        assertEquals(2, ((Map<?, ?>) ((List<?>) ShadowWritableNative.valueOf(read[0][1])).get(0)).get("value"));
    }
}
