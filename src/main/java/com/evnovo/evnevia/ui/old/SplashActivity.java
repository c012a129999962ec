/*
 * Runs the launch screen. Once the window is attached it checks the stored user-agreement consent
 * and shows the privacy popup if consent is missing. It then runs startup initialization and may
 * clear the React Native cache. First launches go to the guide; later launches fetch a splash ad.
 * An ad with a picture fades in while a Handler counts down once per second behind a skip label
 * before opening the main screen. Tapping the ad jumps by ad type, and a failed request or an ad
 * without a picture goes straight to main. Pending countdown messages are removed on timeout, on
 * skip, on ad tap and in onDestroy.
 */
package com.evnovo.evnevia.ui.old;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.application.ZWZApplication;
import com.evnovo.evnevia.scheme.SchemeHelper;
import com.evnovo.evnevia.ui.MainActivity;
import com.evnovo.evnevia.ui.old.connect.device.BaseActivity;
import com.evnovo.evnevia.utils.PushHelper;
import com.evnovo.usercenter.manger.NetWorkManager;
import com.evnovo.usercenter.manger.server.TokitUserManager;
import com.velraria.reactnative.download.UniAppManger;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.WebViewActivity;
import evnevia.core.bean.Recipe;
import evnevia.core.bean.ServiceAgreement;
import evnevia.core.bean.SplashAd;
import evnevia.core.http.HttpCallback;
import evnevia.core.manager.ActivityManager;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.SPUtils;
import evnevia.core.utils.SdCardUtil;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.Utils;
import evnevia.core.widget.listener.OnItemClickListener;
import evnevia.core.widget.pop.PrivacyAgreementPopup;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.manager.CiotManager;

/**
 * 启动页
 *
 */
public class SplashActivity extends BaseActivity {

    public static final String V_5_6_0 = "5.6.0";
    private ImageView ivAd;
    private RelativeLayout rlAd;
    private TextView tvCount;

    /**
     * Countdown driver, created on the main thread during construction. Each message lowers count,
     * shows it in the skip label and queues the next one a second later. Starting from 4, the
     * label reads 3, 2, 1, then at 0 the main screen opens, about three seconds after the ad
     * appears.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The decrement comes before display, so the first message shows 3, not 4.
            count -= 1;
            tvCount.setText("点击跳过" + count);
            tvCount.setVisibility(View.VISIBLE);
            // At zero no further message is queued, and leftovers are removed so startMainActivity
            // cannot run twice.
            if (count <= 0) {
                startMainActivity();
                handler.removeCallbacksAndMessages(null);
                return;
            }
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Ticks left in the ad countdown, shared between the handler and its messages.
     */
    private int count = 4;
    /**
     * Kept in a field so onDestroy can dismiss a popup that is still showing.
     */
    private PrivacyAgreementPopup privacyAgreementPopup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the system bars before the content view is set, so the splash draws full screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).fitsSystemWindows(false).init();//状态栏全屏显示

        setContentView(R.layout.activity_splash);
        initView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The consent check and the whole startup chain start here, after onCreate has set the
        // layout and initView has found the ad views.
        updateUI();
    }


    private void initView() {
        rlAd = findViewById(R.id.rl_ad);
        ivAd = findViewById(R.id.iv_ad);
        tvCount = findViewById(R.id.tv_count);
    }

    private void updateUI() {
        //判断用户是否同意用户协议
        boolean userAgreement = SPUtils.getInstance().getUserAgreement();
        if (userAgreement) {
            // Consent already stored: startup continues directly. Otherwise it waits for the
            // popup's success callback.
            showGuideMethod();
        } else {
            showPop();
        }
    }

    private void showGuideMethod() {
        //获取权限
        SPUtils.getInstance().getPermission();
        showGuideActivity();
    }

    public void showPop() {
        // The two entries' content strings match the bracketed names in the message text, each
        // paired with the page it opens.
        List<ServiceAgreement> list = new ArrayList<>();
        ServiceAgreement agreement1 = new ServiceAgreement();
        agreement1.content = "<<用户协议>>";
        agreement1.url = "https://img.cooker.example/subject/cebf03ef4ff740e997785e9f5b48f464.html";
        list.add(agreement1);
        ServiceAgreement agreement2 = new ServiceAgreement();
        agreement2.content = "<<隐私政策>>";
        agreement2.url = "https://img.cooker.example/subject/f9294f1197094d478725eda854a8d865.html";
        list.add(agreement2);
        privacyAgreementPopup = new PrivacyAgreementPopup(this);
        privacyAgreementPopup.refreshData(0L, "温馨提示", "感谢您对知吾煮一直以来的信任！\n为帮助您安全使用产品和服务，请认真阅读<<用户协议>>和<<隐私政策>>。特向您说明如下：\n" +
                "1、个人信息：在您同意并授权的基础上，我们可能会收集、使用必要的信息；\n" +
                "2、设备权限：基于您的授权，我们可能会获取您的位置、通讯录、麦克风、相机等的调用；\n" +
                "3、我们会采取业界先进的安全措施保护您的信息安全；\n" +
                "4、未经您同意，我们不会从第三方处获取、共享或向其提供您的信息\n" +
                "当您点击同意，并开始使用产品或服务，即表示您已理解并同意接受各项条款的约束。", list);
        privacyAgreementPopup.show();
        // The listener is set after show(). On success it resumes the same path an
        // already-consented user takes.
        privacyAgreementPopup.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSuccess(Object o) {
                showGuideMethod();
            }
        });
    }

    /**
     * The shared ActivityManager callbacks are unregistered before registering, so a second pass
     * through this method does not register the same instance twice and deliver each lifecycle
     * event twice.
     */
    private void showGuideActivity() {
        //首页跳转参数init
        SchemeHelper.setAppStart();


        //初始化Activity的生命周期回调
        ((ZWZApplication) getApplication()).unregisterActivityLifecycleCallbacks(
                ActivityManager.getInstance());
        ((ZWZApplication) getApplication()).registerActivityLifecycleCallbacks(
                ActivityManager.getInstance());

        //推送初始化制定app
        if (!SPUtils.getInstance().getUserAgreement()) {
            // Push is set up only when the stored agreement flag reads false here. The direct path
            // from updateUI, where the flag was already true, skips it.
            PushHelper.init(getApplicationContext());
        }
        // The result gates the device, user and Miot manager setup below; IMEI init runs either
        // way.
        boolean isInit = Utils.isShouldInit(SplashActivity.this);

        if (isInit) {
            //设备相关初始化
            ZWZManager.getInstance().initialize(getApplicationContext());
            ((ZWZApplication) getApplication()).initZWZManager();
            TokitUserManager.getInstance().init(getApplication());
            CiotManager.getInstance().openMiot(this);
        }
        //初始化imei
        ((ZWZApplication) getApplication()).initImei();
        //判断是否为第一次启动
        boolean isFirst = SPUtils.getInstance().getGuideFirst();
        //是否删除ReactNative缓存
        if (needDeleteReactNativeCache()) {
            // This must run before the first-launch flag is cleared below, because
            // needDeleteReactNativeCache reads that flag. Reversing the order would stop the
            // first-launch deletion.
            deleteReactNativeCache(this);
        }
        if (isFirst) {
            //保存第一次启动标志
            SPUtils.getInstance().putGuideFirst(false);
            // A first launch goes to the guide instead of fetching an ad, and the splash finishes
            // so it is not left on the back stack.
            SchemeHelper.splashToGuide(this);
            finish();
        } else {
            getData();
        }
    }

    // 显示开屏广告并开始倒计时
    private void startOpenAdActivity(final SplashAd splashAd) {
        // The ad container becomes visible at alpha 0, then fades to fully opaque over 500 ms.
        rlAd.setVisibility(View.VISIBLE);
        // 广告淡入动画
        ObjectAnimator anim = ObjectAnimator.ofFloat(rlAd, "alpha", 0f, 1.0f);
        anim.setDuration(500);
        anim.start();
        rlAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 marks an ad with no target. Such taps are ignored and the countdown keeps
                // running.
                if (splashAd.getType() != 0) {
                    fromTypeJump(splashAd.getTargetUrl(), splashAd.getType());
                }
            }
        });
        // This runs from a network callback, so the image load is skipped if the activity has
        // already been destroyed by then.
        if (!isDestroyed()) {
            GlideUtils.showUrl(splashAd.getPicUrl(), ivAd);
        }
        tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMainActivity();
                handler.removeCallbacksAndMessages(null);
            }
        });
        // The first tick is sent with no delay, so the label appears at 3 as soon as the ad shows.
        handler.sendEmptyMessageDelayed(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the popup and clearing queued ticks keep a late countdown from opening the
        // main screen after this activity is gone.
        if (privacyAgreementPopup != null) {
            privacyAgreementPopup.dismiss();
        }
        handler.removeCallbacksAndMessages(null);
    }

    private void getData() {
        try {
            // Blocks the calling thread for one second before the ad request. An interruption is
            // only printed, and the request still goes out.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // 开屏广告
        NetWorkManager.getInstance().getOpenAd(new HttpCallback<SplashAd>() {
            @Override
            public void onSuccess(SplashAd splashAd) {
                // Only a null picture URL skips the ad; any non-null value, even empty, takes the
                // ad path.
                if (splashAd.getPicUrl() != null) {
                    startOpenAdActivity(splashAd);
                } else {
                    startMainActivity();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed ad request must still leave the splash, so it opens the main screen.
                startMainActivity();
            }
        });


    }


    /**
     * 广告跳转类型（0无，17020菜谱，17040.H5,17050作品）
     */
    private void fromTypeJump(String targetUrl, int type) {
        // The countdown is stopped first so it cannot also open main. MainActivity starts before
        // the target, so the target sits above it. For example, type 17020 with targetUrl "123"
        // opens the recipe page for id 123, and unknown types open main alone.
        handler.removeCallbacksAndMessages(null);
        Intent intent0 = new Intent();
        intent0.setClass(getContext(), MainActivity.class);
        startActivity(intent0);
        switch (type) {
            case 17020:  //菜谱
                // A parse or routing exception is swallowed, leaving only the main screen open.
                try {
                    int recipeId = TextUtils.parseInt(targetUrl);
                    Recipe recipe = new Recipe();
                    recipe.setRecipeId(recipeId);
                    RouterActivityPath.startActivity("/Recipe/RecipeActivity", "recipeJson", recipe);
                } catch (Exception e) {

                }
                break;
            case 17040://H5
                Intent intent3 = new Intent();
                intent3.setClass(this, WebViewActivity.class);
                intent3.putExtra("zwz_uri", targetUrl);
                startActivity(intent3);
                break;
            case 17050://作品id
                Intent intent4 = new Intent();
                try {
                    int actionId = TextUtils.parseInt(targetUrl);
                    // The target screen is named by a string inside this package, so it is
                    // launched by ComponentName.
                    String name = "com.evnovo.evnevia.ui.old.shoot.activity.ActionDetailActivity2";
                    intent4.setComponent(new ComponentName(getPackageName(), name));
                    intent4.putExtra("action_id", actionId);
                    startActivity(intent4);
                } catch (Exception e) {

                }


                break;
        }

        // Every type, matched or not, ends by finishing the splash.
        finish();
    }


    private void startMainActivity() {
        // Shared exit used by the countdown, the skip label, a missing picture and a failed
        // request.
        SchemeHelper.splashOrGuideToMain(this);
        finish();
    }


    private void deleteReactNativeCache(Context context) {
        // The stored version code is reset together with deleting the directory below.
        SPUtils.getInstance().putUniAppVersionCode(-1);
        // The path is plain concatenation with no separator added between the SD path and the
        // relative part.
        String MINIAPPS_DIR_PATH = SdCardUtil.getSdPath() + "zwz/device/.nomedia";
        UniAppManger.getInstance(context).delete(MINIAPPS_DIR_PATH);
    }


    /**
     * Returns true only when the first-launch flag is set. Both other branches return false.
     */
    private boolean needDeleteReactNativeCache() {
        boolean guideFirst = SPUtils.getInstance().getGuideFirst();
        if (guideFirst) {
            return true;
        }

        boolean userAgreement = SPUtils.getInstance().getUserAgreement();
        if (!userAgreement) {
            return false;
        }
        SPUtils.getBoolean(this, "is_delete_rn_cache");
        return false;
    }


}
