package com.alibaba.android.arouter.routes;

import android.content.Intent;

import com.evnovo.usercenter.ui.activity.MessageActivity;
import com.evnovo.usercenter.ui.activity.MyDeviceActivity;
import com.evnovo.usercenter.ui.activity.OneKeyLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evnevia.core.router.RouterActivityPath;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The route tables are found when the app starts (ARouter.init in the application) and take each
 * path the app navigates to, in any of their groups, to its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {

    @Test
    public void pathsOfEachGroupOpenTheirScreens() {
        RouterActivityPath.startLoginActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), nextScreen().getComponent().getClassName());

        RouterActivityPath.startActivity(RouterActivityPath.Message.ACTIVITY_MESSAGE);
        assertEquals(MessageActivity.class.getName(), nextScreen().getComponent().getClassName());

        RouterActivityPath.startActivity(RouterActivityPath.Device.ACTIVITY_MY_DEVICE);
        assertEquals(MyDeviceActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    private static Intent nextScreen() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
