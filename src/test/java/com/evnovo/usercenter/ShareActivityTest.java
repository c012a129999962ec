/*
 * Opens ShareActivity for a signed-in user with a title, a description, recipe id 1 and a share
 * URL containing %d. It checks three ways out of the sheet: copying the link, the Weibo answer and
 * the WeChat answer. Taps are sent as raw down/up touch events, and a client counts as installed
 * once its package name is registered with the shadow package manager. The WeChat test builds the
 * response the way that SDK's channel sends it to WXEntryActivity, then lets the SDK handle it.
 */
package com.evnovo.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.evnovo.evnevia.wxapi.WXEntryActivity;
import com.evnovo.usercenter.manger.server.TokitUserManager;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import evnevia.core.config.SdkConfig;

/**
 * Sharing a recipe: the link, and the Weibo and WeChat clients' answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * The controller is kept so tests can reach the current activity and deliver a new intent to
     * it.
     */
    private ActivityController<ShareActivity> sheet;

    /**
     * Each test gets a fresh sheet that has already been through setup; the %d in shareUrl is
     * filled with the id, so the copied link ends in id=1.
     */
    @Before
    public void setUp() {
        TestSupport.signedIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("title", "番茄炒蛋").putExtra("description", "家常快手菜").putExtra("id", 1)
                .putExtra("shareUrl", "https://share.vendor.example/recipe?id=%d");
        sheet = Robolectric.buildActivity(ShareActivity.class, intent).setup();
    }

    /**
     * Dispatches ACTION_DOWN and then ACTION_UP at (1, 1) with one timestamp directly on the view,
     * so handlers that read touch events see a complete tap.
     */
    private void tap(int id) {
        View view = sheet.get().findViewById(id);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void linkIsCopied() {
        tap(evnevia.core.R.id.ll_copy_link);

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.vendor.example/recipe?id=1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", TestSupport.lastToast());
        assertTrue(sheet.get().isFinishing());
    }

    @Test
    public void weiboAnswerClosesTheSheet() {
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        // With the Weibo package registered, the sheet hands off the share and stays open until
        // the client answers.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        tap(evnevia.core.R.id.ll_send_weibo);
        assertTrue(!sheet.get().isFinishing());

        // The client's answer arrives as a new intent with error code 0, and the sheet then shows
        // success and finishes.
        sheet.newIntent(new Intent().putExtra(WbShareHandler.RESP_ERRCODE, 0));

        assertEquals("分享成功", TestSupport.lastToast());
        assertTrue(sheet.get().isFinishing());
        // a share earns the day's points
        TestSupport.until("the share's points", () -> TestSupport.lastToast().endsWith("成功，获得积分"));
    }

    @Test
    public void wechatAnswerIsHandedOn() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        tap(evnevia.core.R.id.ll_send_wechat);
        // Unlike with Weibo, the sheet finishes straight after handing the share to WeChat.
        assertTrue(sheet.get().isFinishing());

        // the WeChat client answers the share through its SDK's channel, to the app's entry screen
        Bundle answer = new Bundle();
        new SendMessageToWX.Resp().toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + SdkConfig.getWxAppId();
        args.bundle = answer;
        // Clearing earlier starts means getNextStartedActivity returns the intent that
        // MMessageActV2.send has just issued.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // the entry screen's onCreate hands the intent to the SDK, whose handleIntent calls its onResp:
        // handled (no exception in onResp), the result handed on and the screen closed
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).get();
        // The entry screen is built but not created, so handleIntent is called here directly, with
        // its intent and the screen as handler.
        assertTrue(TokitUserManager.getInstance().getWxAccount().getWxApi().handleIntent(intent, entry));
        assertTrue(entry.isFinishing());
    }
}
