/*
 * Seeds MiCloud with one cooker owned by an account id and reporting status 2, signs in a seed
 * user, waits for the IoT login, and then hosts DeviceFragment in a bare AppCompatActivity. The
 * test polls the list for the cooker's row and status text, then long-presses the row and chooses
 * unbind from the popup. It then checks that the row disappears and that MiCloud no longer links
 * the cooker to the account. list measures and lays out the RecyclerView on every call, so rows
 * bound since the last call become children that row can search.
 */
package com.evnovo.evnevia.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evnevia.core.bean.UserInfo;
import evnevia.iot.Config;
import evnevia.iot.IotTestSupport;
import standin.MiCloud;

/**
 * The Device tab: after sign-in it lists the account's cookers with the state each one
 * reports, and a long press unbinds one.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {

    private DeviceFragment tab;

    @Before
    public void setUp() throws Exception {
        // Resetting MiCloud first keeps cookers from earlier tests out of this account's list.
        MiCloud.get().reset();
        // the Xiaomi account bound to seed user 2 (ThirdUsers type 3)
        MiCloud.get().addCooker("1001", Config.PRO_IH_MODEL, "My IH cooker", "2810000002").prop("status", "2");
        IotTestSupport.startIot();
        // The sign-in JSON is converted to UserInfo with Gson and saved to AccountManger.
        UserInfo user = new Gson().fromJson(IotTestSupport.signIn("13800000002", "c3a5d5e3db1f84500ea96e43e1d80fe1").toString(), UserInfo.class);
        AccountManger.getInstance().saveAccount(user);
        // The result of this wait is not asserted, so a failed IoT login surfaces as later waits
        // timing out.
        IotTestSupport.runUntil(() -> com.miot.api.MiotManager.getPeopleManager().isLogin(), 10000);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        tab = new DeviceFragment();
        // commitNow attaches the fragment synchronously, so tab.getView() is ready once setUp
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    private RecyclerView list() {
        RecyclerView list = tab.getView().findViewById(R.id.swipe_recycle_view);
        // An exact width of 1080 and a height of up to 4000 leave room for every row to be laid
        // out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private View row(String name) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_device_name);
            // contentEquals compares the CharSequence from getText without converting it to a
            // String first.
            if (title != null && name.contentEquals(title.getText())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void listsTheCookersWithTheirStateAndUnbindsOne() throws Exception {
        // The wait allows up to 20 s because both the listing and the state report arrive
        // asynchronously.
        assertTrue("cooker listed with its state", IotTestSupport.runUntil(() -> {
            View row = row("My IH cooker");
            return row != null && "烹饪中".contentEquals(((TextView) row.findViewById(R.id.tv_status)).getText());
        }, 20000));
        // the vendor cloud's cooker of the same account is listed too
        assertTrue(IotTestSupport.runUntil(() -> row("老王的压力锅") != null, 5000));

        row("My IH cooker").findViewById(R.id.item).performLongClick();
        // The popup opened by the long press is taken from the application's latest popup window.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        // Clicking tv_device_offline_start in the popup is what unbinds the cooker, as the checks
        // below confirm.
        popup.getContentView().findViewById(R.id.tv_device_offline_start).performClick();

        assertTrue("unbound", IotTestSupport.runUntil(() -> row("My IH cooker") == null, 5000));
        // Both the account's link to the device and the cooker's owner must be cleared on the
        // MiCloud side.
        assertNull(MiCloud.get().deviceOf("2810000002", "1001"));
        assertEquals(null, MiCloud.get().cooker("1001").ownerId);
    }
}
