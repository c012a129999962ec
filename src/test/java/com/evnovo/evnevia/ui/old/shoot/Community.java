package com.evnovo.evnevia.ui.old.shoot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;

import com.evnovo.usercenter.bean.UserReq;
import com.evnovo.usercenter.manger.accont.AccountManger;
import com.evnovo.usercenter.manger.server.LoginNetWorkManager;

import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import evnevia.core.bean.UserInfo;
import evnevia.core.callback.Callback;
import evnevia.core.utils.Utils;
import stubs.server.BackendServer;

/**
 * What the community tests share: the backend replacement with its seed data, a user signed in as
 * the login screen does it, and waiting for the answers of the server on the main looper.
 */
public final class Community {

    private Community() {
    }

    public static void startBackend() {
        BackendServer.start();
        BackendServer.reset();
    }

    /** Seed user 1 (13800000001), who owns none of the seed works. */
    public static void signIn() {
        UserReq req = new UserReq();
        req.setMobile("13800000001");
        req.setPassword(Utils.md5Encrypt("123456"));
        List<UserInfo> user = new ArrayList<>();
        LoginNetWorkManager.getInstance().login(req, new Callback<UserInfo>() {
            @Override
            public void onSucceed(UserInfo userInfo) {
                AccountManger.getInstance().saveAccount(userInfo);
                user.add(userInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        await(() -> !user.isEmpty());
    }

    /** Small pictures written to files, as a gallery would give their paths. */
    public static ArrayList<String> pictures(TemporaryFolder folder, int count) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = folder.newFile("picture" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /** The text of the last toast (ToastUtils shows it in its own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast_title)).getText().toString();
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
