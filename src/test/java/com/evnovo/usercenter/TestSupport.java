package com.evnovo.usercenter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.usercenter.bean.CollectAndAdmire;
import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.manger.server.LoginNetWorkManager;
import com.evnovo.usercenter.manger.server.UserNetWorkManager;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import evnevia.core.base.BaseApplication;
import evnevia.core.bean.UserInfo;
import evnevia.core.callback.Callback;
import evnevia.core.utils.Utils;
import evnevia.iot.manager.CiotManager;
import stubs.server.BackendServer;

/**
 * Helpers of the user centre tests: the backend replacement with no one signed in, waiting for
 * the answers (they come on an I/O thread and are handed to the main looper), the app's toasts.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts (or resets) the backend replacement and signs out as the app does on logout. The
     * device side is opened first, as the splash screen does at launch.
     */
    public static void signedOut() {
        // answers still coming to an earlier test's screens land before the account is cleared
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        BackendServer.start();
        BackendServer.reset();
        CiotManager.getInstance().openMiot(BaseApplication.getAppContext());
        AccountManger.getInstance().clearAccount();
    }

    /** Signs in with mobile and password as the login screen does, and keeps the account. */
    public static UserInfo signedIn(String mobile, String password) {
        signedOut();
        return signsIn(mobile, password);
    }

    /** Signs in as another user, keeping what the server holds now, and keeps the account. */
    public static UserInfo signsIn(String mobile, String password) {
        Object answer = passwordLogin(mobile, password);
        if (!(answer instanceof UserInfo)) {
            fail("sign-in refused: " + answer);
        }
        AccountManger.getInstance().saveAccount((UserInfo) answer);
        return (UserInfo) answer;
    }

    /** The server's refusal ("code message") of a password login, or null if it lets the user in. */
    public static String passwordLoginRefusal(String mobile, String password) {
        Object answer = passwordLogin(mobile, password);
        return answer instanceof String ? (String) answer : null;
    }

    private static Object passwordLogin(String mobile, String password) {
        UserReq req = new UserReq();
        req.setMobile(mobile);
        req.setPassword(Utils.md5Encrypt(password));
        Object[] answer = new Object[1];
        LoginNetWorkManager.getInstance().login(req, new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo data) {
                answer[0] = data;
            }

            @Override
            public void onFailed(int code, String message) {
                answer[0] = code + " " + message;
            }
        });
        until("the login answer", () -> answer[0] != null);
        return answer[0];
    }

    /** The server's refusal of a user info request with the stored token, or null if it answers. */
    public static String refusal() {
        String[] answer = new String[1];
        boolean[] done = new boolean[1];
        UserNetWorkManager.getInstance().getUserInfo(new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo data) {
                done[0] = true;
            }

            @Override
            public void onFailed(int code, String message) {
                answer[0] = code + " " + message;
                done[0] = true;
            }
        });
        until("the user info answer", () -> done[0]);
        return answer[0];
    }

    /** The signed-in user's praise and favourite counts as the server has them. */
    public static CollectAndAdmire praiseOnServer() {
        CollectAndAdmire[] counts = new CollectAndAdmire[1];
        UserNetWorkManager.getInstance().getAdmireCount(new Callback<CollectAndAdmire>() {
            @Override
            public void onSucceed(CollectAndAdmire data) {
                counts[0] = data;
            }

            @Override
            public void onFailed(int code, String message) {
                fail("counts refused: " + message);
            }
        });
        until("the counts", () -> counts[0] != null);
        return counts[0];
    }

    /** The signed-in user as the server has it now. */
    public static UserInfo userOnServer() {
        UserInfo[] user = new UserInfo[1];
        UserNetWorkManager.getInstance().getUserInfo(new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo data) {
                user[0] = data;
            }

            @Override
            public void onFailed(int code, String message) {
                fail("user info refused: " + message);
            }
        });
        until("the user info", () -> user[0] != null);
        return user[0];
    }

    /** Text of the last toast: the app's toasts are a custom view (ToastUtils). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView title = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast_title);
        return title != null ? title.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
