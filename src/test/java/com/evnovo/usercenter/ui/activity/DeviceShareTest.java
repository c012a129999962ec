/*
 * Exercises cooker sharing between Xiaomi accounts held by MiCloud, with the backend replacement
 * running. setUp creates three users and a cooker owned by the first, starts the IoT layer, and
 * signs in as the owner until the device list holds the cooker. share drives a two-screen flow:
 * the number entry, then confirming the person found. The test shares with two people, withdraws
 * the second invitation from the owner's share list, then signs in as the first invitee and
 * accepts from the shared-devices page. Every step polls with IotTestSupport.runUntil until the
 * expected state appears or the time runs out.
 */
package com.evnovo.usercenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evnovo.evnevia.ui.old.share.MyDevicesActivity;
import com.evnovo.usercenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evnevia.core.base.BaseApplication;
import evnevia.iot.IotTestSupport;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.CiotManager;
import standin.MiCloud;

/**
 * Device sharing: the owner shares a cooker with another account by phone number, the
 * invitee accepts it from the devices shared with them, and the owner withdraws an invitation
 * that is still waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareTest {

    /**
     * The owner's cooker, taken from the device list after sign-in and passed as the "deviceInfo"
     * extra of each sharing screen.
     */
    private CMDevice cooker;

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        MiCloud.get().addUser("mi-owner", "Owner");
        // The invitees get mobile numbers so that sharing by phone number can find them; the owner
        // needs none.
        MiCloud.get().addUser("mi-friend", "Friend").mobile = "13900000002";
        MiCloud.get().addUser("mi-third", "Third").mobile = "13900000003";
        MiCloud.get().addCooker("1001", evnevia.iot.Config.PRO_IH_MODEL, "IH", "mi-owner");
        IotTestSupport.startIot();
        signInXiaomi("mi-owner");
        // The owner has only the one cooker added above, so it is the first device listed.
        cooker = ZWZManager.getDeviceManager().getDevices().get(0);
    }

    /**
     * Switches the Xiaomi user and refetches devices. The wait's result is not checked: it ends as
     * soon as any device is listed, or after 10000 ms.
     */
    private static void signInXiaomi(String userId) throws InterruptedException {
        CiotManager.getInstance().setMiotUserInfo("token", userId);
        ZWZManager.getDeviceManager().sendGetDevices();
        IotTestSupport.runUntil(() -> !ZWZManager.getDeviceManager().getDevices().isEmpty(), 10000);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The owner types the phone number, then confirms the person found. */
    private void share(String mobile) throws InterruptedException {
        Intent add = new Intent(BaseApplication.getAppContext(), DeviceAddShareActivity.class).putExtra("deviceInfo", cooker);
        DeviceAddShareActivity addScreen = start(DeviceAddShareActivity.class, add);
        ((EditText) addScreen.findViewById(R.id.ed_mobile)).setText(mobile);
        addScreen.findViewById(R.id.tv_btn_finish).performClick();
        Intent[] next = new Intent[1];
        // The screen that looks up the number starts the next screen through the application, so
        // the test polls the application's started-activity queue. The intent is kept in an array
        // because a lambda cannot assign a local variable.
        assertTrue(IotTestSupport.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
        assertEquals(DeviceUserInfoActivity.class.getName(), next[0].getComponent().getClassName());

        // Robolectric does not start the next activity by itself, so the captured intent is used
        // to build it.
        DeviceUserInfoActivity person = start(DeviceUserInfoActivity.class, next[0]);
        person.findViewById(R.id.tv_btn_finish).performClick();
        IotTestSupport.runUntil(() -> person.isFinishing(), 5000);
    }

    @Test
    public void shareAcceptAndWithdraw() throws Exception {
        share("13900000002");
        share("13900000003");
        // Only the friend's invitation is counted here; the third person's is withdrawn below.
        assertEquals(1, MiCloud.get().requestsFor("mi-friend").size());

        // the owner withdraws the invitation the third person has not answered
        Intent list = new Intent(BaseApplication.getAppContext(), MyDeviceShareActivity.class).putExtra("deviceInfo", cooker);
        FragmentActivity shares = start(MyDeviceShareActivity.class, list);
        RecyclerView users = shares.findViewById(R.id.recycle_view);
        // Two rows are expected, one per invitation, and row 1 is taken as the third person's. The
        // later check that mi-third has no requests confirms the right row was chosen.
        assertTrue(IotTestSupport.runUntil(() -> users.getAdapter().getItemCount() == 2, 5000));
        // Without a measure and layout the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        users.measure(0, 0);
        users.layout(0, 0, 1000, 2000);
        users.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A condition that is never true turns runUntil into a fixed 200 ms pump, giving the
        // confirmation dialog time to be added.
        IotTestSupport.runUntil(() -> false, 200);
        // The dialog is taken as the last fragment in the screen's fragment list.
        com.evnovo.usercenter.ui.dialog.ButtonDialog dialog = (com.evnovo.usercenter.ui.dialog.ButtonDialog)
                shares.getSupportFragmentManager().getFragments().get(shares.getSupportFragmentManager().getFragments().size() - 1);
        dialog.getView().findViewById(R.id.tv_right).performClick();
        assertTrue(IotTestSupport.runUntil(() -> MiCloud.get().requestsFor("mi-third").isEmpty(), 5000));

        // the invitee accepts from the devices shared with them
        signInXiaomi("mi-friend");
        // MyDevicesActivity comes from the app package, so its views are looked up with ids from
        // com.evnovo.evnevia.R.
        MyDevicesActivity mine = start(MyDevicesActivity.class, new Intent(BaseApplication.getAppContext(), MyDevicesActivity.class));
        ((ViewPager) mine.findViewById(com.evnovo.evnevia.R.id.vp_content)).setCurrentItem(1);
        // Pumps 300 ms after switching the pager to its second page, so that page can load its
        // list.
        IotTestSupport.runUntil(() -> false, 300);
        RecyclerView requests = mine.findViewById(com.evnovo.evnevia.R.id.recycler_view);
        assertTrue(IotTestSupport.runUntil(() -> requests.getAdapter().getItemCount() == 1, 5000));
        requests.measure(0, 0);
        requests.layout(0, 0, 1000, 2000);
        View accept = requests.findViewHolderForAdapterPosition(0).itemView.findViewById(com.evnovo.evnevia.R.id.tv_confirm);
        accept.performClick();
        // Accepting is confirmed once MiCloud lists cooker 1001 under the friend.
        assertTrue(IotTestSupport.runUntil(() -> MiCloud.get().deviceOf("mi-friend", "1001") != null, 5000));
        assertNotNull(MiCloud.get().deviceOf("mi-friend", "1001"));
    }
}
