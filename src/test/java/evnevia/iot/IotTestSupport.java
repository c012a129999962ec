package evnevia.iot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import evnevia.core.base.BaseApplication;
import evnevia.core.utils.SPUtils;
import stubs.server.BackendServer;

/** Helpers of the device tests: the signed-in vendor account and waiting for async answers. */
public final class IotTestSupport {

    private IotTestSupport() {
    }

    /**
     * Signs in a seed user of the backend replacement (password "123456") and keeps its token
     * where the device cloud requests take it; returns the user's id.
     */
    public static int signInVendor(String mobile) throws Exception {
        return signIn(mobile, "e10adc3949ba59abbe56e057f20f883e").getInt("id");
    }

    /** Signs in on the backend replacement; returns the UserInfo it answered (token kept). */
    public static JSONObject signIn(String mobile, String passwordMd5) throws Exception {
        String base = BackendServer.start();
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/user-service/api/user/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(new JSONObject().put("mobile", mobile).put("password", passwordMd5)
                    .toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        JSONObject user = new JSONObject(body.toString("UTF-8")).getJSONObject("result");
        SPUtils.getInstance(BaseApplication.getAppContext()).putAccountJson(user.getString("token"));
        return user;
    }

    /** Posts JSON to the backend replacement as the signed-in user; returns the answer's result. */
    public static Object postVendor(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.start() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", SPUtils.getInstance(BaseApplication.getAppContext()).getAccountJson());
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(answer);
        }
        return new JSONObject(answer.toString("UTF-8")).opt("result");
    }

    /**
     * Starts the device layer as the app's start does (SplashActivity, ZWZApplication): the MIoT
     * SDK and the vendor cloud through CiotManager, then the device service that ZWZManager binds.
     */
    public static void startIot() throws Exception {
        android.content.Context context = BaseApplication.getAppContext();
        evnevia.iot.manager.CiotManager.getInstance().openMiot(context);
        runUntil(() -> com.miot.api.MiotManager.getInstance().isBound(), 10000);
        // a new process has no device lists and no cached statuses: drop what an earlier test left
        // in the singletons (the app's Xiaomi sign-out empties the lists)
        evnevia.iot.manager.CiotManager.getInstance().clearMiotUserInfo();
        java.lang.reflect.Field statuses = evnevia.iot.manager.DeviceMoudle.class.getDeclaredField("STATUS");
        statuses.setAccessible(true);
        ((java.util.Map<?, ?>) statuses.get(null)).clear();
        // the app's own opening (SplashActivity): the runner's host creates ZWZService on the bind
        evnevia.iot.api.IDeviceManager before = evnevia.iot.api.ZWZManager.getDeviceManager().getiDeviceManager();
        evnevia.iot.api.ZWZManager.getInstance().initialize(context);
        ((com.evnovo.evnevia.application.ZWZApplication) com.evnovo.evnevia.AppRunner.app()).initZWZManager();
        runUntil(() -> evnevia.iot.api.ZWZManager.getDeviceManager().getiDeviceManager() != before, 10000);
    }

    /** Runs the main looper (and lets worker threads answer) until the condition holds. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return true;
    }
}
