package com.evnovo.usercenter.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.TestSupport;
import com.evnovo.usercenter.bean.CollectAndAdmire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evnevia.core.utils.SPUtils;

/**
 * The Mine tab (job 14): the signed-in user's header, or the way to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private View showMine() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyFragment fragment = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInUserSeesNamePointsAndPraise() {
        TestSupport.signedIn("13800000001", "123456");

        View mine = showMine();

        TestSupport.until("the user's name", () -> "小厨娘".equals(text(mine, R.id.tv_my_name)));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_user_info).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_un_login).getVisibility());
        TestSupport.until("the points", () -> "120积分".equals(text(mine, R.id.tv_fraction)));
        CollectAndAdmire counts = TestSupport.praiseOnServer();
        TestSupport.until("the praise count", () -> text(mine, R.id.tv_fabulous).equals("获赞与收藏 " + (counts.getCollectCount() + counts.getAdmireCount())));
        mine.findViewById(R.id.ll_my_myworks).performClick();
        assertEquals("我的作品", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void signedOutUserSeesTheLoginEntry() {
        TestSupport.signedOut();

        View mine = showMine();

        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_un_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_user_info).getVisibility());
        assertTrue(text(mine, R.id.tv_my_name).isEmpty());
    }

    @Test
    public void startsTheAppServiceAndShowsItsShareRedDot() {
        TestSupport.signedOut();
        View mine = showMine();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.evnovo.evnevia.service.AppService", service.getComponent().getClassName());
        assertEquals(View.GONE, mine.findViewById(R.id.iv_device_read).getVisibility());

        // what AppService does when a share waits for this user
        SPUtils.getInstance().putDeviceShareRed(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tokit.app.notify"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_device_read).getVisibility());
    }
}
