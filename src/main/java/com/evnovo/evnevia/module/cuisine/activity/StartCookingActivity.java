/*
 * Shows a running cook on one device and follows it until it finishes, is cancelled or is stopped.
 * onCreate loads the recipe named by the intent and sends the first poll. Each poll goes from
 * refreshHandler through StatusPoller.requestStatus, and the result comes back to
 * cookerStatusHandler. That handler redraws the name, stage and countdown, re-registers
 * messageReceiver for the device's push messages, and schedules the next poll 60 seconds later.
 * Pushed messages go through handleCookingMessage. Both the poll path and the push path can open
 * CookFinishActivity, and finishHandled makes sure only the first one does. Stopping goes through
 * the warning popup, stopCook, and message 904 back on cookerStatusHandler.
 */
package com.evnovo.evnevia.module.cuisine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.cook.CookProgram;
import com.evnovo.evnevia.abc.model.CookerStatus;
import com.evnovo.evnevia.abc.model.ModelConfig;
import com.evnovo.evnevia.abc.model.DeviceInfo;
import com.evnovo.evnevia.abc.model.Recipe;
import com.evnovo.evnevia.abc.model.CookingRecipe;
import com.evnovo.evnevia.abc.popup.WarnPopupWindow;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.abc.util.TimeFormatter;
import com.evnovo.evnevia.bean.CookingMessage;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusPoller;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.module.discover.activity.SearchActivity;
import com.evnovo.evnevia.module.mall.activity.MenuDetailActivity;

import java.util.Calendar;
import evnevia.core.utils.LogUtil;
import com.evnovo.evnevia.abc.util.ActivityHelper;
import com.evnovo.evnevia.abc.model.CookingSetup;

/**
 * Description：开始做饭Activity
 */
public class StartCookingActivity extends CMBaseActivity {
    private static final String TAG = "CMK.StartCookingActivity";


    private TextView stageDescriptionView;
    private TextView stageNameView;
    private TextView recipeNameView;
    private LinearLayout rootLayout;
    private TextView countdownView;
    private TextView targetTimeView;
    private ImageView backButton;
    private ImageView finishCookButton;
    private ImageView marketButton;
    private ImageView cookImageView;
    private TextView favoriteView;
    private ModelConfig modelConfig;
    private int targetCookSeconds;
    private StatusPoller cookController;
    private int startCookTime;
    private String startCookDateTime;

    private final String otherCookingLabel = "其他食谱烹饪中";
    private String pendingText;
    /**
     * Minimum gap between timestamp updates for "cooking" push messages: 50 × 1000 = 50,000 ms.
     */
    private long coverWarningIntervalMs = 50 * 1000;//cooking 消息的处理间隔
    private long lastCookingTimeMillis = 0;
    /**
     * Despite its name, this holds the device's parsed leftTime from the latest running or
     * keep-warm status.
     */
    private int elapsedSeconds = 0;
    private boolean fromTask = false;
    private String secondRecipeId;
    private boolean isCookingFromIntent;
    private int recipeId;
    private Recipe recipe;
    private int remainingSeconds = 0;
    /**
     * Set by whichever finish path runs first, either the poll or the push message, so
     * CookFinishActivity is started only once.
     */
    private boolean finishHandled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setTranslucentStatus(this);
        setContentView(R.layout.activity_startcooking);
        setTitleBarPadding();

        CookingSetup.getInstance(activity(), mDeviceStat.did);
        ModelConfig.getInstance(activity(), mDeviceStat.model);

        // Static flag shared through StatusPoller. It is cleared for each new screen and set to
        // true only when a stop succeeds (message 904).
        StatusPoller.cookStopped = false;
        favoriteView = (TextView) findViewById(R.id.tv_favorite);
        cookController = new StatusPoller(mDeviceStat);
        stageDescriptionView = (TextView) findViewById(R.id.tv_cook_stage_description);
        stageNameView = (TextView) findViewById(R.id.tv_cook_stage_name);
        recipeNameView = (TextView) findViewById(R.id.tv_recipe_name);
        rootLayout = (LinearLayout) findViewById(R.id.startcook_maxlayout);
        countdownView = (TextView) findViewById(R.id.tv_time_countdown);
        targetTimeView = (TextView) findViewById(R.id.tv_time_target);
        backButton = (ImageView) findViewById(R.id.btn_back);
        cookImageView = (ImageView) findViewById(R.id.iv_cookimage);
        backButton.setOnClickListener(clickListener);

        finishCookButton = (ImageView) findViewById(R.id.btn_finishcook);
        finishCookButton.setOnClickListener(clickListener);

        marketButton = (ImageView) findViewById(R.id.btn_market);
        marketButton.setOnClickListener(clickListener);

        modelConfig = ModelConfig.getInstance();

        String recipeName = "";
        if (getIntent() != null) {
            // Falls back to recipe id 1 when the extra is absent.
            recipeId = getIntent().getIntExtra("recipeId", 1);
            fromTask = getIntent().getBooleanExtra("stask", false);
            secondRecipeId = getIntent().getStringExtra("recipeId2");
            isCookingFromIntent = getIntent().getBooleanExtra("iscooking", false);
            //根据当前id查询recipe
            recipe = dbUtilsHelper.getRecipe(recipeId);
            // This return leaves onCreate entirely, so the target time, stage text and immediate
            // poll are skipped. The delayed poll from onResume still runs, and cookerStatusHandler
            // then tries to load the recipe from the device's own recipe id.
            if (recipe == null) {
                LogUtil.i(" onCreate recipe is null recipeId = " + recipeId);
                return;
            }
            //查询当前recipe name
            recipeName = recipe.getName();
            recipeNameView.setText(recipeName);
            countdownView.setText("约 " + TimeFormatter.formatDuration(recipe.getProgram().getCookTime()) + " 完成");
            Log.d(TAG, recipe.getProgram().getCookTime() + "onCreate: " + TimeFormatter.formatDuration(recipe.getProgram().getCookTime()));

            // Program mode 1 gets an orange background; the same mode also changes how the
            // favorite label is filled in cookerStatusHandler.
            if (recipe.getProgram().getMode() == 1) {
                rootLayout.setBackgroundColor(Color.parseColor("#ed921c"));
            }

            if (recipe.isFavorite()) {
                favoriteView.setVisibility(View.VISIBLE);
            }
        }
        Analytics.trackPage(recipeName + "_" + otherCookingLabel);
        updateTargetTime();
        stageNameView.setText(getString(R.string.in_the_cooking));
        updateStageDescription();
        // This message is handled after onResume has queued its own delayed one. refreshHandler
        // removes pending messages with the same what before polling, so the two collapse into a
        // single poll.
        refreshHandler.sendEmptyMessage(1);

    }

    /**
     * 使用现有的数据更新时间描述
     */
    private void updateTargetTime() {
        targetTimeView.setText(TimeFormatter.getTargetTimeText(recipe));
    }

    /**
     * 更新做饭阶段描述
     */
    private void updateStageDescription() {
        // Only recipe ids 3 and 4 have their own text; a null recipe and every other id share the
        // cook_other string.
        if (recipe == null) {
            stageDescriptionView.setText(this.getString(R.string.cook_other));
        } else {
            switch (recipe.getId()) {
                case 3://煮粥
                    stageDescriptionView.setText(this.getString(R.string.cook_conjee));
                    break;
                case 4://保温
                    stageDescriptionView.setText(this.getString(R.string.cook_keeptemp));
                    break;
                default:
                    stageDescriptionView.setText(this.getString(R.string.cook_other));
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts polling 3 seconds after each resume, because onPause removes every queued poll
        // and status message.
        refreshHandler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The push receiver and both handlers are cleared together, so nothing updates the views
        // while paused. The next status result re-registers the receiver.
        LocalBroadcastManager.getInstance(activity()).unregisterReceiver(messageReceiver);
        cookerStatusHandler.removeCallbacksAndMessages(null);
        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the popup created by the stop button, if one was ever created.
        if (warnpopupwindow != null) {
            warnpopupwindow.release();//正常取消，关闭结束dialog
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    Analytics.onPageEnd(otherCookingLabel);
                    handleBack();
                    break;
                case R.id.btn_finishcook:
                    Analytics.trackEvent(otherCookingLabel,
                            "停止烹饪");
                    // A new popup is made on each tap and given cookerStatusHandler, which
                    // receives its 901, 902 and 903 results.
                    warnpopupwindow = new WarnPopupWindow(activity(), 4, "", cookerStatusHandler);
                    warnpopupwindow.showAtLocation((View) activity().findViewById(R.id.startcook_maxlayout), Gravity.BOTTOM, 0, 0);//显示关闭警告

                    break;
                case R.id.btn_market:
                    Analytics.trackEvent(otherCookingLabel,
                            "食谱列表");
                    // When opened from a task, the search screen is skipped. In both cases this
                    // screen closes.
                    if (!fromTask) {
                        Intent intent = new Intent(StartCookingActivity.this, SearchActivity.class);
                        // Recipe id 4 is the keep-warm program, as in updateStageDescription, so
                        // the search is told to treat it as such.
                        if (recipeId == 4) {
                            intent.putExtra("keepwarm", true);
                        }
                        intent.putExtra("isCooking", true);
                        intent.putExtra("iscook", true);//正在做饭跳转标示
                        intent.putExtra("type", 2);//标示为搜索
                        intent.putExtra("activity", "StartCookingActivity");
                        intent.putExtra("deviceId", DeviceManager2.currentDevice.getDeviceId());
                        intent.putExtra("color", R.color.color_ffc621);
                        startActivity(intent);
                    }
                    finish();
                    break;
            }

        }

    };

    /**
     * 处理状态返回等数据
     */
    private Handler cookerStatusHandler = new Handler() {

        public void handleMessage(Message msg) {
            //处理Message
            switch (msg.what) {
                // Each popup or stop code returns early, so the status-handling code below only
                // runs for poller results.
                case 901://取消弹窗
                    warnpopupwindow.dismiss();
                    return;
                case 902://确认关闭烹饪
                    Analytics.trackEvent(otherCookingLabel,
                            "确认关闭烹饪");

                    // stopCook works asynchronously; the popup is dismissed right away, and the
                    // screen closes only when 904 arrives.
                    stopCooking();
                    warnpopupwindow.dismiss();
                    return;
                case 903://取消关闭烹饪
                    Analytics.trackEvent(otherCookingLabel,
                            "取消关闭烹饪");
                    warnpopupwindow.dismiss();
                    return;
                case 904:
                    Toast.makeText(activity(), getString(R.string.toast_stop_cooking_prompts), Toast.LENGTH_LONG).show();
                    // Clears the application-wide cooking status before the screen closes.
                    getBaseApplication().setStatus(-1, null);// 清空数据
                    StatusPoller.cookStopped = true;
                    finish();
                    return;
            }
            // The poller's result comes in the message bundle under "cookerStatus". It is also
            // stored in the shared cookerStatus field, which the push-finish path and
            // refreshStartTime read later.
            CookerStatus status = (CookerStatus) msg.getData().get("cookerStatus");
            cookerStatus = status;
            // A failed poll, or a missing status, leads to an immediate new poll (the final else
            // branch), not a 60-second wait.
            if (status != null && StatusPoller.WHAT_FAILED != msg.what) {
                if (status.status == null) {
                    // A status object with no state string is also polled again at once, with no
                    // delay.
                    refreshHandler.sendEmptyMessage(1);

                } else {
                    LogUtil.i("cookerStatusHandler cookerStatus = " + cookerStatus.toString());
                    if (recipe == null) {
                        // The device reports the recipe id as hexadecimal text, so "1a" looks up
                        // recipe 26.
                        recipe = dbUtilsHelper.getRecipe(Integer.parseInt(status.getRecipeId(), 16));
                    }
                    if (recipe == null) {
                        // With no matching local recipe, the screen waits 60 seconds and polls
                        // again without touching the views or the receiver.
                        refreshHandler.sendEmptyMessageDelayed(1, 60 * 1000);
                        return;
                    }
                    updateStageDescription();
                    recipeId = recipe.getId();
                    recipeNameView.setText(recipe.getName());
                    updateTargetTime();

                    if (recipe.isFavorite() && favoriteView.getVisibility() == View.GONE) {
                        favoriteView.setVisibility(View.VISIBLE);
                    }
                    //判断是否是完成状态
                    if ("finish".equalsIgnoreCase(status.subStatus) && !finishHandled) {
                        finishHandled = true;
                        Calendar calendar = Calendar.getInstance();
                        // This must run before the extras are added, because it fills
                        // startCookTime and startCookDateTime from the status just received.
                        refreshStartTime();
                        Log.d("cookerFinishs", "onStatusBarClicked: " + "start 1");
                        Intent intent = new Intent();
                        // Keep-warm is reported to the finish screen only when the main status is
                        // "autokeepwarm".
                        intent.putExtra("keepwarm", status.status.equalsIgnoreCase("autokeepwarm"));
                        intent.putExtra("recipeId", recipe.getId());
                        // Times are given in minutes since midnight: at 14:35 this is 14 × 60 + 35
                        // = 875.
                        intent.putExtra("finishTime", calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE));
                        intent.putExtra("cookTime", cookerStatus.getCookTime());

                        intent.putExtra("startCookingActivity", true);
                        intent.putExtra("startCookTime", startCookTime);
                        intent.putExtra("startCookDateTime", startCookDateTime);
                        intent.putExtra("finishCookTime", calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE));
                        intent.setClass(StartCookingActivity.this, CookFinishActivity.class);
                        StartCookingActivity.this.startActivity(intent);
                        finish();
                    } else {
                        //时间以及名称相关的信息显示
                        if (recipe.getProgram().getMode() == 1) {
                            // For mode 1 programs, the label reads "optional" only when the
                            // device's current recipe code equals its default recipe code.
                            if (status.getDefaultRecipeCode().equals(status.getRecipeId())) {
                                favoriteView.setText(getString(R.string.optional));
                            } else {
                                favoriteView.setText("");
                            }
                        } else {
                            if (!recipe.getProgram().isCombined()) {//非组合菜谱
                                favoriteView.setText("");
                            } else {
                                // Combined programs show the description of the matching cooking
                                // recipe stored in the local database.
                                CookingRecipe cookingRecipe = dbUtilsHelper.getCookingRecipe(recipeId);
                                favoriteView.setText(cookingRecipe.getDescription());
                            }
                        }
                        //判断下当前的状态
                        if (status.status.equalsIgnoreCase("running")
                                || status.status.equalsIgnoreCase("autokeepwarm")
                                || status.status.equalsIgnoreCase("keep_temp")) {
                            // leftTime must be plain decimal digits, or parseInt throws here.
                            elapsedSeconds = Integer.parseInt(status.leftTime);
                            // A leftTime of zero leaves the countdown as it was, except for recipe
                            // 4.
                            if (elapsedSeconds == 0
                                    && recipeId != 4) {
                                //这时候就不更新剩余时间
                            } else {
                                CookProgram cookStage = recipe.getProgram();
                                remainingSeconds = cookStage.getCookTime();
                                // totalTime replaces the program's cook time only when it is made
                                // entirely of digits; "90" is used, while "" or "-5" keeps the
                                // program value.
                                if (status.totalTime != null && status.totalTime.matches("[0-9]+")) {
                                    remainingSeconds = Integer.parseInt(status.totalTime);
                                }
                                if (status.subStatus != null && status.subStatus.equalsIgnoreCase("press")) {
                                    targetTimeView.setText("正在取消烹饪");
                                    countdownView.setText("约 " + TimeFormatter.formatDuration(targetCookSeconds / 60) + " 可以开盖.");
                                } else {
                                    // Keep-warm shows total minus left. With totalTime 120 and
                                    // leftTime 30, formatDuration receives 90. A total of zero or
                                    // less first falls back to the program's cook time.
                                    if (recipeId == 4) {
                                        if (remainingSeconds <= 0) {
                                            remainingSeconds = recipe.getProgram().getCookTime();
                                        }
                                        countdownView.setText("约 " + TimeFormatter.formatDuration(remainingSeconds - elapsedSeconds) + " 完成");
                                        Log.d(TAG, remainingSeconds + "handleMessage: " + TimeFormatter.formatDuration(remainingSeconds - elapsedSeconds));
                                    } else {
                                        // Other programs show leftTime itself, and
                                        // remainingSeconds is raised so it is never below that
                                        // value.
                                        countdownView.setText("约 " + TimeFormatter.formatDuration(elapsedSeconds) + " 完成");
                                        if (remainingSeconds < elapsedSeconds) {
                                            remainingSeconds = elapsedSeconds;
                                        }
                                    }
                                }
                            }
                        }
                        //注册接受广播
                        IntentFilter intentFilter = new IntentFilter(
                                "device-subscribe-message" + mDeviceStat.did);
                        // Every successful poll reaches this point. Unregistering first keeps the
                        // receiver registered once for this device's action rather than once per
                        // poll.
                        LocalBroadcastManager.getInstance(activity()).unregisterReceiver(messageReceiver);
                        LocalBroadcastManager.getInstance(activity())
                                .registerReceiver(messageReceiver, intentFilter);
                        // The next poll is scheduled 60 seconds later. refreshHandler drops any
                        // duplicate still queued.
                        refreshHandler.sendEmptyMessageDelayed(1, 60 * 1000);
                        super.handleMessage(msg);
                    }
                }

            } else {

                refreshHandler.sendEmptyMessage(1);
            }
        }
    };

    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String did = intent.getStringExtra("deviceId");
            String message = intent.getStringExtra("message");
            // Only messages for this screen's device are parsed; "riceready" and "runstatus" texts
            // are dropped before parsing.
            if (did != null && did.equals(mDeviceStat.did) && message != null
                    && !message.equals("riceready") && !message.equals("runstatus")) {
                CookingMessage cm = CookingMessage.fromData(message);
                handleCookingMessage(cm);
            }
        }
    };

    /**
     * 更新时间信息和流程节奏信息
     */
    private Handler refreshHandler = new Handler() {

        public void handleMessage(Message msg) {
            //处理Message
            refreshHandler.removeMessages(msg.what);
            cookController
                    .requestStatus(cookerStatusHandler);

        }

    };

    /**
     * 处理设备推送的烹饪消息
     */
    @Override
    protected void handleCookingMessage(CookingMessage message) {

        // The base class handles the message first; the code below only adds this screen's
        // reactions.
        super.handleCookingMessage(message);
        if (message != null) {
            if (message.getName().equalsIgnoreCase("finish") ||
                    message.getName().equalsIgnoreCase("finisha")) {
                // The poll path may already have opened the finish screen; this return stops a
                // second launch.
                if (finishHandled) {
                    return;
                }
                finishHandled = true;
                Calendar calendar = Calendar.getInstance();
                //取消监听广播
                LocalBroadcastManager.getInstance(activity()).unregisterReceiver(messageReceiver);
                refreshStartTime();
                Log.d("cookerFinishs", "onStatusBarClicked: " + "start 2");
                Intent intent = new Intent();
                // "finisha" marks a finish that continues into keep-warm, while plain "finish"
                // does not.
                intent.putExtra("keepwarm", message.getName().equalsIgnoreCase("finisha"));
                intent.putExtra("recipeId", recipe.getId());
                intent.putExtra("finishTime", calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE));

                // Cook time and start time come from the last polled status in cookerStatus, not
                // from the pushed message.
                intent.putExtra("cookTime", cookerStatus.getCookTime());
                intent.putExtra("startCookingActivity", true);
                intent.putExtra("startCookTime", startCookTime);
                intent.putExtra("startCookDateTime", startCookDateTime);
                intent.putExtra("finishCookTime", calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE));
                intent.setClass(StartCookingActivity.this, CookFinishActivity.class);
                StartCookingActivity.this.startActivity(intent);
                StartCookingActivity.this.finish();
            } else if (message.getName().equalsIgnoreCase("cancel")) {
                // A cancel pushed by the device hides any lid warning, stops listening and closes
                // the screen, without the 904 toast or status reset.
                hideCoverOpeningWarning();
                LocalBroadcastManager.getInstance(activity()).unregisterReceiver(messageReceiver);
                finish();//停止烹饪

            } else if (message.getName().equalsIgnoreCase("error")) {
                // 错误消息不做处理
            } else if (message.getName().equalsIgnoreCase("notice")) {
                int code = message.getCode();
                if (code == 1) {
                    // Lid-open notice (code 1) shows a toast only on the K1 cooker model.
                    if (isCookerModel_K1()) {
                        Toast.makeText(activity(), getString(R.string.toast_rice_cooker_open_lid_prompt), Toast.LENGTH_SHORT).show();
                    }
                } else if (code == 2) {
                    // The two data bytes are combined as first × 60 + second, so [2, 30] gives 150
                    // for the lid warning.
                    int closeSeconds = message.getData()[0] * 60 + message.getData()[1];
                    showCoverOpeningWarning(closeSeconds, null);
                } else if (code == 3) {
                    hideCoverOpeningWarning();
                }
            } else if (message.getName().equalsIgnoreCase("cooking")) {
                long currentTimeMillis = System.currentTimeMillis();
                // The stored time changes at most once per interval. With the last update at 0 s,
                // a message at 30 s keeps 0, and one at 55 s moves it to 55 s.
                if (lastCookingTimeMillis == 0
                        || currentTimeMillis
                        - lastCookingTimeMillis >= coverWarningIntervalMs) {
                    lastCookingTimeMillis = currentTimeMillis;
                }
            }
        }
    }

    /**
     * 停止烹饪
     */
    private void stopCooking() {
        // Success is sent back as 904 so the toast and finish run on cookerStatusHandler. Failure
        // is only recorded in analytics, and the screen stays open.
        cookController.stopCook(new StatusPoller.CookCallback() {
            @Override
            public void onSuccess(String s) {
                Analytics.trackEvent(otherCookingLabel, "关闭烹饪成功");
                Message msg = new Message();
                msg.what = 904;
                cookerStatusHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(int i) {
                Analytics.trackEvent(otherCookingLabel, "关闭烹饪失败");
            }

        });
    }

    private void handleBack() {
        // Returns to the detail of the second recipe only when opened from a task with that id
        // present. Every path then finishes this screen.
        if (fromTask && !TextUtils.isEmpty(secondRecipeId)) {
            LogUtil.i("KEYBACK");
            Intent intent = new Intent();
            intent.putExtra("iscook", getIntent().getBooleanExtra("iscook", false));
            intent.putExtra("recipeId", secondRecipeId);
            intent.putExtra("iscollect", true);
            intent.putExtra("fromlist", fromTask);
            intent.putExtra("isCooking", isCookingFromIntent);
            intent.setClass(StartCookingActivity.this, MenuDetailActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; handleBack decides where to go and closes the screen.
        Analytics.onPageEnd(otherCookingLabel);
        handleBack();
    }


    /**
     * Reads the start time from the last polled status in cookerStatus, so it depends on at least
     * one successful poll having arrived.
     */
    public void refreshStartTime() {
        startCookTime = cookerStatus.getStartCookTime();
        startCookDateTime = cookerStatus.getStartCookDateTime();
        // A start time of zero or less falls back to the intent's "startCookTime", and to -1 if
        // that extra is also absent. An empty or null date string falls back to the intent's date
        // in the same way.
        startCookTime = startCookTime > 0 ? startCookTime : getIntent().getIntExtra("startCookTime", -1);
        startCookDateTime = !TextUtils.isEmpty(startCookDateTime) ? startCookDateTime : getIntent().getStringExtra("startCookDateTime");
    }
}
