/*
 * Checks that a device call made from JS through CMIOTModule.callMethod reaches a simulated cooker
 * and that the cooker's reply comes back to the JS callback. setUp resets the MiCloud simulation
 * and registers cooker "1001" with two properties. It then starts IoT, sets the user info and
 * waits until the device list has loaded, so later lookups of "1001" can resolve. Each test hands
 * in an Answer, polls until its args are set, and then reads the reply.
 */
package com.velraria.reactnative.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;

import evnevia.iot.IotTestSupport;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.manager.CiotManager;
import standin.MiCloud;

/**
 * Device control from a device page: the page's JS calls CMIOTPlugin.callMethod; the RN
 * runtime can't run on the JVM, so the module is called as JS calls it. The call reaches the
 * cooker through the cloud, and the cooker's answer comes back to JS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWritableNative.BridgeShadow.class, ShadowWritableNative.ArrayShadow.class, ShadowWritableNative.MapShadow.class},
        instrumentedPackages = "com.facebook.react.bridge")
public class CMIOTModuleTest {

    // The cooker registered in setUp. Its calls list logs each request it received as the method
    // name, a space and the params text, with the newest entry last.
    private MiCloud.Cooker cooker;

    /** What JS got back. */
    private static class Answer implements Callback {
        /**
         * Stays null until the module invokes the callback, which is what the tests poll for. A
         * second invocation would overwrite the first.
         */
        Object[] args;

        @Override
        public void invoke(Object... args) {
            this.args = args;
        }
    }

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        // The props "2" and 30 are what the first test expects back, in the order they are
        // requested.
        cooker = MiCloud.get().addCooker("1001", evnevia.iot.Config.PRO_IH_MODEL, "IH", "mi-owner")
                .prop("status", "2").prop("t_left", 30);
        IotTestSupport.startIot();
        // The owner passed here is the same one the cooker was added under in MiCloud.
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        ZWZManager.getDeviceManager().sendGetDevices();
        // Waits up to 10000 ms for the device list to fill, so callMethod can find "1001". The
        // boolean that runUntil returns is not checked here.
        IotTestSupport.runUntil(() -> !ZWZManager.getDeviceManager().getDevices().isEmpty(), 10000);
    }

    /** An array as the bridge hands it from JS: its text is the JSON of its values. */
    static JavaOnlyArray jsArray(Object... values) {
        // The anonymous subclass replaces toString with the JSON of its values, so the cooker's
        // log shows the params as JSON text. For example, jsArray("status", "t_left") prints as
        // ["status","t_left"], which the last assertion of the first test expects.
        JavaOnlyArray array = new JavaOnlyArray() {
            @Override
            public String toString() {
                return new org.json.JSONArray(toArrayList()).toString();
            }
        };
        for (Object v : values) {
            // Only String and Integer values are pushed, and any other value is dropped without
            // notice.
            if (v instanceof String) array.pushString((String) v);
            else if (v instanceof Integer) array.pushInt((Integer) v);
        }
        return array;
    }

    private static CMIOTModule module() {
        // A new module is built for each call, on a context over the Robolectric application with
        // no current activity.
        return new CMIOTModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aCallReachesTheCookerAndItsAnswerComesBack() throws Exception {
        Answer answer = new Answer();
        module().callMethod(JavaOnlyMap.of("did", "1001"), "get_prop", jsArray("status", "t_left"), answer);
        // The reply arrives asynchronously. runUntil gives up after 10000 ms and returns false,
        // which fails the assertion.
        assertTrue(IotTestSupport.runUntil(() -> answer.args != null, 10000));

        assertEquals(true, answer.args[0]);
        // args[1] is a WritableNativeMap. valueOf turns it into a Java map whose "result" lists
        // the prop values in the order they were asked for.
        assertEquals(Arrays.asList("2", 30), ((Map) ShadowWritableNative.valueOf(answer.args[1])).get("result"));
        assertEquals("get_prop [\"status\",\"t_left\"]", cooker.calls.get(cooker.calls.size() - 1));
    }

    @Test
    public void aCallToAnOfflineCookerIsAnswered() throws Exception {
        // With the cooker offline, the call is still answered: false first, then a map whose
        // "error" is MiCloud.E_OFFLINE.
        cooker.online = false;
        Answer answer = new Answer();
        module().callMethod(JavaOnlyMap.of("did", "1001"), "get_prop", jsArray("status"), answer);
        assertTrue(IotTestSupport.runUntil(() -> answer.args != null, 10000));

        assertEquals(false, answer.args[0]);
        assertEquals(MiCloud.E_OFFLINE, ((Map) ShadowWritableNative.valueOf(answer.args[1])).get("error"));
    }

    @Test
    public void anUnknownDeviceIsReported() {
        Answer answer = new Answer();
        // No wait is needed here: the callback has already run by the time callMethod returns, so
        // answer.args is set when it is read.
        module().callMethod(JavaOnlyMap.of("did", "9999"), "get_prop", jsArray("status"), answer);
        assertEquals(false, answer.args[0]);
        // For an unknown did, the second argument is a plain string, not a native map.
        assertEquals("未找到设备", answer.args[1]);
    }
}
