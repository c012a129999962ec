/*
 * Exercises the native modules that the recipe page's JS calls, as MyNativePackage and
 * RecipePackage create them. setUp puts all of them into one map keyed by module name and makes a
 * plain Activity the context's current activity through onHostResume. Tests call module methods
 * directly, with lambdas as callbacks and promises that append to answers. They then check the
 * returned values and constants, the Delete events posted on EventBus, the UniMP app that opens,
 * toasts, and the activities started. The last test instead builds a RecipeLocalActivity and
 * drives it with JumpEvents.
 */
package com.velraria.reactnative.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.AppRunner;
import com.evnovo.evnevia.R;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.velraria.reactnative.activity.RecipeLocalActivity;
import com.velraria.reactnative.activity.RnDeviceActivity;
import com.velraria.reactnative.bean.Delete;
import com.velraria.reactnative.event.JumpEvent;
import com.velraria.reactnative.pack.MyNativePackage;
import com.velraria.reactnative.pack.RecipePackage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evnevia.core.http.RetrofitClient;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.SdCardUtil;
import evnevia.iot.IotTestSupport;
import evnevia.iot.iot.device.CMDevice;
import io.dcloud.feature.sdk.DCUniMPSDK;
import stubs.server.BackendServer;

/**
 * The recipe page's JS reaches the app through the modules its host registers
 * (MyNativePackage and RecipePackage, as RecipeActivity adds them). The RN runtime can't run on
 * the JVM, so each module is called as JS calls it, with a screen as the current activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWritableNative.BridgeShadow.class, ShadowWritableNative.ArrayShadow.class, ShadowWritableNative.MapShadow.class},
        instrumentedPackages = "com.facebook.react.bridge")
public class RecipePageModulesTest {

    // Made the current activity in setUp. Tests check which activities it starts and whether it is
    // finishing.
    private Activity screen;
    // Modules keyed by getName, the name JS uses to reach them, for example "CMNativeSDK" or
    // "ToastModule".
    private final Map<String, NativeModule> modules = new HashMap<>();
    // The values passed back through callbacks and promises, in the order they were delivered.
    private final List<Object> answers = new ArrayList<>();

    // An EventBus subscriber that keeps every Delete posted while it is registered, in posting
    // order.
    public static class Posted {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(Delete delete) {
            events.add(delete);
        }
    }

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(AppRunner.app());
        // Makes screen the current activity. rnCallNative resolves with its component name;
        // without a current activity, rnCallNative is rejected instead (see
        // rnCallNativeWithNoScreenIsRejected).
        context.onHostResume(screen);
        List<NativeModule> all = new ArrayList<>(new MyNativePackage().createNativeModules(context));
        all.addAll(new RecipePackage().createNativeModules(context));
        // put returns the module already stored under that name, so a non-null return means two
        // modules share a name.
        for (NativeModule m : all) {
            // the bridge refuses two modules of one name
            assertNull("registered twice: " + m.getName(), modules.put(m.getName(), m));
        }
    }

    @Test
    public void theRecipePageModulesAnswerItsCalls() throws Exception {
        // The stub backend is reset before signing in, so the account JSON read next is the one
        // this sign-in stored.
        BackendServer.reset();
        IotTestSupport.signInVendor("13800000001");
        // The account JSON serves as the token: it is the second argument of the visitor callback
        // and the "token" constant.
        String token = SPUtils.getInstance().getAccountJson();

        ((CMNativeModule) modules.get("CMNativeSDK")).checkLoginStatus(args -> answers.add(args[0]));
        ((CMRecipeModule) modules.get("CMRecipePluginSDK")).getIsVisitornCallback(args -> answers.add(args[0] + " " + args[1]));
        ((MyNativeModule) modules.get("ToastModule")).rnCallNative("你好", new PromiseImpl(args -> answers.add(args[0]), null));
        // Expected in call order: checkLoginStatus gives true; getIsVisitornCallback gives "false"
        // plus the token, joined by a space in the lambda; rnCallNative resolves with the screen's
        // component name.
        assertEquals(List.of(true, "false " + token, screen.getComponentName().toString()), answers);
        assertEquals(RetrofitClient.baseUrl, ((CMNativeModule) modules.get("CMNativeSDK")).getConstants().get("serverUrl"));
        assertEquals(token, ((CMRecipeModule) modules.get("CMRecipePluginSDK")).getConstants().get("token"));

        // a deleted work or recipe goes to the open RN pages as (type, businessId)
        Posted posted = new Posted();
        // The default EventBus is shared across the process, so the subscriber is unregistered in
        // finally even if the call throws.
        EventBus.getDefault().register(posted);
        try {
            ((CMNativeModule) modules.get("CMNativeSDK")).deleteBusinessWithType("12", "2");
        } finally {
            EventBus.getDefault().unregister(posted);
        }
        // @Subscribe defaults to delivery on the posting thread, so the event is already in the
        // list when deleteBusinessWithType returns. The first argument "12" comes back as the
        // business id and the second, "2", as the type.
        Delete delete = (Delete) posted.events.get(0);
        assertEquals("12", delete.getBusinessId());
        assertEquals("2", delete.getType());
    }

    @Test
    public void rnCallNativeWithNoScreenIsRejected() {
        // A fresh context that onHostResume was never called on, so it has no current activity.
        MyNativeModule toast = new MyNativeModule(new ReactApplicationContext(AppRunner.app()));
        // Both resolve and reject append to answers. The reject payload is a native map whose
        // "code" is read through valueOf.
        toast.rnCallNative("你好", new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0])));
        assertEquals("E_NO_ACTIVITY", ((Map) ShadowWritableNative.valueOf(answers.get(0))).get("code"));
    }

    @Test
    public void shopLinkOpensTheUniAppPage() throws Exception {
        // An empty package file for this app id is placed under the SD path before the shop link
        // is opened.
        File wgt = new File(SdCardUtil.getSdPath() + "zwz/device/.nomedia/__UNI__8330BC4.wgt");
        wgt.getParentFile().mkdirs();
        new FileOutputStream(wgt).close();

        ((CMNativeModule) modules.get("CMNativeSDK")).openUniMPShop(JavaOnlyMap.of("skipType", "1", "goodsUrl", "/pages/goods/detail?id=7"));

        // With skipType "1" and a goodsUrl, the app runs and shows exactly that goodsUrl as its
        // current page.
        assertEquals("__UNI__8330BC4", DCUniMPSDK.getInstance().getRunningAppid());
        assertEquals("/pages/goods/detail?id=7", DCUniMPSDK.getInstance().getCurrentPageUrl());
        // DCUniMPSDK is a singleton, so the running app is closed here to keep it from carrying
        // over into other tests.
        DCUniMPSDK.getInstance().closeCurrentApp();
    }

    @Test
    public void callsWithBadArgumentsOpenNothing() {
        ((CMRecipeModule) modules.get("CMRecipePluginSDK")).pageJumpToUniMP("__UNI__8330BC4", "");
        // The toast uses a custom view, so its text is read from tv_toast_title rather than from
        // the toast itself.
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("参数异常，跳转失败", ((TextView) toast.getView().findViewById(R.id.tv_toast_title)).getText().toString());

        // The calls below are malformed on purpose: a cook view id that is not digits, skipType
        // "1" without a goodsUrl, and skipType "0" with an app id as the goodsUrl.
        CMNativeModule sdk = (CMNativeModule) modules.get("CMNativeSDK");
        sdk.pushRecipeCookView("十二");
        sdk.openUniMPShop(JavaOnlyMap.of("skipType", "1"));
        sdk.openUniMPShop(JavaOnlyMap.of("skipType", "0", "goodsUrl", "__UNI__8330BC4"));
        // Runs the queued work, so that any launch those calls posted would show up before the
        // checks.
        AppRunner.idle();
        // None of the calls started an activity or finished the screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void onlyTheRecipeScreenInFrontOpensTheDeviceScreen() {
        // The media permissions are granted before RecipeLocalActivity is set up.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ActivityController<RecipeLocalActivity> recipe = Robolectric.buildActivity(RecipeLocalActivity.class).setup();
        try {
            // A JumpEvent with a device, posted while the recipe screen is resumed, makes it start
            // RnDeviceActivity.
            EventBus.getDefault().post(new JumpEvent(new CMDevice(), "script-7"));
            AppRunner.idle();
            assertEquals(RnDeviceActivity.class.getName(), shadowOf(recipe.get()).getNextStartedActivity().getComponent().getClassName());
            // covered by that device screen, it leaves the device page's own jump (no device) to it
            recipe.pause();
            EventBus.getDefault().post(new JumpEvent());
            AppRunner.idle();
            // Once paused, the recipe screen starts nothing in response to a JumpEvent without a
            // device.
            assertNull(shadowOf(recipe.get()).getNextStartedActivity());
        } finally {
            // Destroyed in finally so the activity is torn down whether or not the checks pass.
            recipe.destroy();
        }
    }
}
