/*
 * Tests MyFragment hosted in a bare AppCompatActivity. Signed in, it shows the user's name, points
 * and praise total, and its rows open that user's own pages. Signed out, it shows the login entry
 * and routes taps to OneKeyLoginActivity. It also starts AppService and shows the share red dot
 * when the notify broadcast arrives. Row pages are fetched from BackendServer and searched for the
 * user's data, and one test switches users midway to show the praise page follows the session.
 */
package com.evnovo.usercenter.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnovo.evnevia.ui.old.shoot.manager.RecipeManager;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.TestSupport;
import com.evnovo.usercenter.bean.CollectAndAdmire;
import com.evnovo.usercenter.ui.activity.OneKeyLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import evnevia.core.http.HttpCallback;
import evnevia.core.utils.SPUtils;
import stubs.server.BackendServer;

/**
 * The Mine tab: the signed-in user's header, or the way to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * commitNow attaches the fragment synchronously, so its view exists on return; the host
     * activity stays running for the rest of the test.
     */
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
        // The expected text is the sum of the collect and admire counts read from the server, so
        // it holds whatever numbers the server holds.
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
        mine.findViewById(R.id.my_purchase_list).performClick();
        assertEquals(OneKeyLoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startsTheAppServiceAndShowsItsShareRedDot() {
        TestSupport.signedOut();
        View mine = showMine();
        // Read before any tap, so the first started service is the one the fragment started while
        // being shown.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.evnovo.evnevia.service.AppService", service.getComponent().getClassName());
        assertEquals(View.GONE, mine.findViewById(R.id.iv_device_read).getVisibility());

        // what AppService does when a share waits for this user
        SPUtils.getInstance().putDeviceShareRed(true);
        // The flag is set before the broadcast so the fragment finds it when notified; idling the
        // main looper delivers the broadcast before the check.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tokit.app.notify"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_device_read).getVisibility());
    }

    /** Taps the row and gives the page it opens, checking that it is the replacement's path. */
    private String pageOf(View mine, int row, String extra, String path) throws IOException {
        mine.findViewById(row).performClick();
        String url = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(extra);
        // The URL must be the server base, then the path, then a "?", so the page always carries a
        // query; the URL itself is the failure message.
        assertTrue(url, url.startsWith(BackendServer.start() + path + "?"));
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theRowsPagesAreTheSignedInUsers() throws Exception {
        TestSupport.signedIn("13800000001", "123456");
        View mine = showMine();

        assertTrue(pageOf(mine, R.id.iv_my_news, "zwz_uri", "/message/center").contains("[未读] 欢迎使用：感谢注册，开始你的美食之旅吧"));
        String list = pageOf(mine, R.id.my_purchase_list, "url", "/purchasing/list");
        assertTrue(list, list.contains("五常大米 5kg") && list.contains("鸡蛋 12个") && list.contains("生抽 1瓶"));
        String works = pageOf(mine, R.id.ll_my_myworks, "url", "/my/public");
        // The works page must list this user's two works and leave out the other user's work.
        assertTrue(works, works.contains("我的作品") && works.contains("早餐粥") && works.contains("五谷豆浆") && !works.contains("南瓜小米粥"));

        // 13800000001 likes 13800000002's 南瓜小米粥 as the work's page does; 13800000002's praise page lists it
        boolean[] liked = new boolean[1];
        // The one-element array carries the answer out to the wait below; any refusal fails the
        // test at once.
        RecipeManager.getInstance().admireOpus(7, true, new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean admired) {
                liked[0] = admired;
            }

            @Override
            public void onFailure(int code, String msg) {
                fail("like refused: " + msg);
            }
        });
        TestSupport.until("the like", () -> liked[0]);
        // The session changes while the same fragment view stays shown, so the next tap opens the
        // page for the new user.
        TestSupport.signsIn("13800000002", "654321");
        String praised = pageOf(mine, R.id.ll_my_myfabulous, "url", "/my/public");
        assertTrue(praised, praised.contains("我的获赞") && praised.contains("南瓜小米粥  赞 1"));
    }
}
