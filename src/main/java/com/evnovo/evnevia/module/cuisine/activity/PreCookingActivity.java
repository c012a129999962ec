/*
 * Shows the countdown for a cooker's scheduled cooking run and moves to the cooking screen once
 * the device starts cooking. onCreate reads the reservation from the intent, picks one of two
 * layouts by recipeId and starts a one-second countdown. onResume asks the device for its status,
 * and statusHandler then refreshes the shared fields, restarts the countdown and subscribes
 * messageReceiver to the device's local broadcasts. Device messages go through
 * handleCookingMessage, which opens the cooking activity, resets the schedule or leaves the screen
 * on cancel. Stopping needs a confirm popup whose choice reaches warnHandler, which asks the
 * device to stop before the screen leaves.
 */
package com.evnovo.evnevia.module.cuisine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.model.CookerStatus;
import com.evnovo.evnevia.abc.model.ModelConfig;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.model.DeviceInfo;
import com.evnovo.evnevia.abc.model.Recipe;
import com.evnovo.evnevia.abc.model.CookingRecipe;
import com.evnovo.evnevia.abc.model.RiceItem;
import com.evnovo.evnevia.abc.popup.WarnPopupWindow;
import com.evnovo.evnevia.abc.util.RecipeCallback;
import com.evnovo.evnevia.abc.util.ActivityHelper;
import com.evnovo.evnevia.abc.util.TimeFormatter;
import com.evnovo.evnevia.abc.util.StageNames;
import com.evnovo.evnevia.bean.CookingMessage;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusPoller;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.module.discover.activity.SearchActivity;
import com.evnovo.evnevia.module.mall.activity.MenuDetailActivity;
import com.evnovo.evnevia.widget.effect.CookProgress2View;
import com.evnovo.evnevia.widget.effect.CookStageTexts;

import java.util.List;
import evnevia.core.utils.LogUtil;
import com.evnovo.evnevia.abc.util.DeviceStore;

public class PreCookingActivity extends CMBaseActivity {
    private static final String TAG = "CMK.PreCookingActivity";
    private StatusPoller statusPoller;
    private WarnPopupWindow cancelPopupWindow;
    /**
     * Comes from the intent (default 1), then from each status reply parsed as hex and from each
     * device message; values up to 2 use the rice layout and the rice-name lookup, higher values
     * use the favourite layout.
     */
    private int recipeId;
    private int duration;
    private int deviceStep;
    private int currentStep;
    private String riceId;
    /**
     * Schedule value turned into milliseconds and clock texts by TimeFormatter; it is set to -1
     * when the device reports a cancel.
     */
    private int schedule;
    private String riceName;
    private int firmwareVersion;
    private String menuRecipeId;
    private final String pageName = "正在预约";
    /**
     * Counts status requests in a row that failed or came back empty; a good reply sets it back to
     * 0.
     */
    private int retryCount = 0;
    /**
     * Read from the "stask" extra; it decides whether leaving the screen opens MenuDetailActivity
     * and whether the market button opens SearchActivity.
     */
    private boolean fromTask = false;
    private boolean isCooking;
    private Recipe recipe;
    /**
     * Milliseconds left in the countdown; countdownHandler lowers it by 1000 on each tick, and a
     * status reply or a "startp" message resets it from schedule.
     */
    private long remainingMillis;
    private long totalMillis;
    /**
     * Ticks once a second while the screen is resumed; onResume, a "startp" message and a failed
     * stop each restart it with removeMessages first, so only one tick chain runs.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            PreCookingActivity.this.remainingMillis = PreCookingActivity.this.remainingMillis - 1000L;
            // Reminder window in milliseconds, e.g. a program reminder of 10 minutes gives 10 * 60
            // * 1000 = 600000; it stays 0 while no recipe is loaded.
            int reminderMillis = PreCookingActivity.this.recipe != null ? PreCookingActivity.this.recipe.getProgram().getReminderMinutes() * 60 * 1000 : 0;
            if (PreCookingActivity.this.recipe != null && PreCookingActivity.this.remainingMillis < reminderMillis) {
                // Inside the reminder window a status refresh is queued 5 s later whenever
                // remainingMillis divides by 5; refreshHandler drops duplicates before it polls.
                if (PreCookingActivity.this.remainingMillis % 5L == 0L) {
                    PreCookingActivity.this.refreshHandler.sendEmptyMessageDelayed(1, 5000L);
                }
                if (PreCookingActivity.this.remainingMillis < 0L) {
                    // Once the countdown passes zero inside the reminder window it restarts at one
                    // minute, so the screen keeps polling until the device reports a start.
                    PreCookingActivity.this.remainingMillis = 60000L;
                }
            }
            // Schedules the next tick; it only stops when removeMessages(1) is called from
            // onPause, a confirmed stop, or a "startp" reset.
            PreCookingActivity.this.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
            super.handleMessage(message);
        }
    };
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Removes any other queued refresh, so several pending requests collapse into one
            // status poll.
            removeMessages(message.what);
            PreCookingActivity.this.statusPoller.requestStatus(PreCookingActivity.this.statusHandler);
        }
    };
    /**
     * Shows the "cancelled" popup built by warnHandler, 500 ms after the device accepts a stop;
     * the guard skips it when the activity is finishing, no popup exists or it is already showing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (!PreCookingActivity.this.activity().isFinishing() && PreCookingActivity.this.cancelPopupWindow != null && !PreCookingActivity.this.cancelPopupWindow.isShowing()) {
                // Anchored to the bottom of the page's root layout.
                PreCookingActivity.this.cancelPopupWindow.showAtLocation((View) PreCookingActivity.this.activity().findViewById(R.id.startcook_maxlayout), Gravity.BOTTOM, 0, 0);
            }
        }
    };
    /**
     * Receives the stop-confirm popup's choice: 901 only closes it, 902 asks the device to stop
     * the reservation.
     */
    private Handler warnHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 901:
                    Analytics.trackEvent("正在预约", "取消停止预约");
                    PreCookingActivity.this.warnpopupwindow.dismiss();
                    break;
                case 902:
                    Analytics.trackEvent("正在预约", "确认停止预约");
                    // Built before the stop request so mHandler can show it after the device
                    // agrees; dismissing it brings the window alpha back to 1.
                    PreCookingActivity.this.cancelPopupWindow = new WarnPopupWindow(PreCookingActivity.this.activity(), 16, null, null);
                    PreCookingActivity.this.cancelPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            PreCookingActivity.this.restoreWindowAlpha();
                        }
                    });
                    // The countdown is paused while the stop request is pending.
                    PreCookingActivity.this.countdownHandler.removeMessages(1);
                    // The screen is left only once the device accepts the cancel.
                    PreCookingActivity.this.statusPoller.stopCook(new StatusPoller.CookCallback() {
                        @Override
                        public void onSuccess(String str) {
                            PreCookingActivity.this.isCookbarGone = true;
                            Toast.makeText(PreCookingActivity.this.activity(), "预约烹饪被取消!", Toast.LENGTH_LONG).show();
                            PreCookingActivity.this.mHandler.sendEmptyMessageDelayed(1, 500L);
                            PreCookingActivity.this.returnToPrevious();
                        }

                        @Override
                        public void onFailure(int i) {
                            // The device refused or did not answer, so the countdown starts again
                            // one second later and the reservation screen stays.
                            PreCookingActivity.this.countdownHandler.removeMessages(1);
                            PreCookingActivity.this.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
                        }
                    });
                    PreCookingActivity.this.warnpopupwindow.dismiss();
                    break;
                default:
                    break;
            }
            super.handleMessage(message);
        }
    };
    /**
     * Handles the back, stop and recipe-market buttons; the market button is only wired up in the
     * layout used for recipeId up to 2.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_back:
                    Analytics.onPageEnd("正在预约");
                    PreCookingActivity.this.returnToPrevious();
                    return;
                case R.id.btn_finishcook:
                    Analytics.trackEvent("正在预约", "停止预约");
                    PreCookingActivity.this.showStopWarning();
                    return;
                case R.id.btn_market:
                    Analytics.trackEvent("正在预约", "食谱列表");
                    // Only a screen not opened from a task opens the recipe search page; the
                    // screen finishes in both cases.
                    if (!PreCookingActivity.this.fromTask) {
                        Intent intent = new Intent(PreCookingActivity.this, SearchActivity.class);
                        intent.putExtra("index", 1);
                        intent.putExtra("type", 2);
                        intent.putExtra("activity", "PreCookingActivity");
                        intent.putExtra("deviceId", DeviceManager2.currentDevice.getDeviceId());
                        intent.putExtra("color", R.color.color_ffc621);
                        PreCookingActivity.this.startActivity(intent);
                    }
                    PreCookingActivity.this.finish();
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Passes on broadcasts for the device shown here only; "riceready" and "runstatus" messages
     * and messages without text are ignored, and the rest are parsed into a CookingMessage.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String deviceId = intent.getStringExtra("deviceId");
            String message = intent.getStringExtra("message");
            if (deviceId != null && deviceId.equals(PreCookingActivity.this.getDeviceStat().did) && message != null && !message.equals("riceready") && !message.equals("runstatus")) {
                PreCookingActivity.this.handleCookingMessage(CookingMessage.fromData(message));
            }
        }
    };
    /**
     * Handles each status reply; the reply's CookerStatus is stored in the shared cookerStatus
     * field before anything else, because loadRiceName reads it from there.
     */
    private Handler statusHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            CookerStatus cookerStatus = (CookerStatus) message.getData().get("cookerStatus");
            PreCookingActivity.this.cookerStatus = cookerStatus;
            if (cookerStatus == null || StatusPoller.WHAT_FAILED == message.what) {
                // Post-increment allows three retries in a row (counts 0, 1 and 2); after the
                // third failure no more requests are made until onResume or the next refresh.
                if (PreCookingActivity.this.retryCount++ < 3) {
                    PreCookingActivity.this.statusPoller.requestStatus(PreCookingActivity.this.statusHandler);
                }
            } else {
                PreCookingActivity.this.deviceStep = PreCookingActivity.this.cookerStatus.deviceStep;
                PreCookingActivity.this.currentStep = PreCookingActivity.this.cookerStatus.currentStep;
                PreCookingActivity.this.loadRiceName();
                // The device sends recipeId in hex, e.g. "1A" becomes 26, while duration and
                // schedule are decimal; a malformed value throws here.
                PreCookingActivity.this.recipeId = Integer.parseInt(cookerStatus.recipeId, 16);
                PreCookingActivity.this.duration = Integer.parseInt(cookerStatus.duration);
                PreCookingActivity.this.schedule = Integer.parseInt(cookerStatus.schedule);
                String status = cookerStatus.status;
                // A running cooker means the reservation has already started, so the cooking
                // activity opens with the current steps; the code below still runs before the
                // finish takes effect.
                if (status.equalsIgnoreCase("running")) {
                    Intent intent = new Intent();
                    intent.putExtra("recipeId", PreCookingActivity.this.recipeId);
                    intent.putExtra("duration", PreCookingActivity.this.duration);
                    intent.putExtra("schedule", PreCookingActivity.this.schedule);
                    intent.putExtra("currentStep", PreCookingActivity.this.currentStep);
                    intent.putExtra("deviceStep", PreCookingActivity.this.deviceStep);
                    intent.setClass(PreCookingActivity.this, PreCookingActivity.this.getCookingActivityClass(PreCookingActivity.this.recipeId));
                    PreCookingActivity.this.startActivity(intent);
                    PreCookingActivity.this.finish();
                }
                PreCookingActivity.this.retryCount = 0;
                if (PreCookingActivity.this.recipe == null) {
                    // Loaded from the database only when the intent lookup or the download did not
                    // supply it; the device's duration then overrides the stored program duration.
                    PreCookingActivity.this.recipe = PreCookingActivity.this.dbUtilsHelper.getRecipe(PreCookingActivity.this.recipeId);
                }
                if (PreCookingActivity.this.recipe != null) {
                    PreCookingActivity.this.recipe.getProgram().setDuration(PreCookingActivity.this.duration);
                }
                // Countdown and progress view restart from the device's schedule, replacing the
                // estimate made from the intent.
                PreCookingActivity.this.remainingMillis = TimeFormatter.scheduleToMillis(PreCookingActivity.this.schedule);
                PreCookingActivity.this.totalMillis = PreCookingActivity.this.remainingMillis;
                if (PreCookingActivity.this.cookProgressView != null) {
                    PreCookingActivity.this.cookProgressView.start(PreCookingActivity.this.totalMillis);
                }
                PreCookingActivity.this.countdownView.setText("预计" + TimeFormatter.formatFinishTime(PreCookingActivity.this.schedule) + "完成");
                PreCookingActivity.this.targetTimeView.setText(TimeFormatter.formatStartTime(PreCookingActivity.this.schedule, PreCookingActivity.this.duration) + "开始烹饪");
                // stageDescribeView is null when the layout has no such view, and then the text is
                // skipped.
                if (PreCookingActivity.this.recipeId >= 3 && PreCookingActivity.this.stageDescribeView != null && PreCookingActivity.this.recipe != null) {
                    PreCookingActivity.this.stageDescribeView.setText("已设置总烹饪时长" + TimeFormatter.formatDuration(PreCookingActivity.this.recipe.getProgram().getHours(), PreCookingActivity.this.recipe.getProgram().getMinutes()));
                }
                // Receives only messages for this device; unregistering first keeps repeated
                // status replies from registering the receiver twice, and onPause removes it
                // again.
                IntentFilter intentFilter = new IntentFilter("device-subscribe-message" + PreCookingActivity.this.mDeviceStat.did);
                LocalBroadcastManager.getInstance(PreCookingActivity.this.activity()).unregisterReceiver(PreCookingActivity.this.messageReceiver);
                LocalBroadcastManager.getInstance(PreCookingActivity.this.activity()).registerReceiver(PreCookingActivity.this.messageReceiver, intentFilter);
                super.handleMessage(message);
            }
        }
    };
    /**
     * Called after loadRiceName asks the server for the rice list because the device's rice was
     * not in the database; it stores the list and then shows the rice name.
     */
    ChooseRiceActivity.RiceListCallback riceCallback = new ChooseRiceActivity.RiceListCallback() {
        @Override
        public void onRiceListLoaded(List<RiceItem> list) {
            // An empty or null list leaves the stored list and the shown name unchanged.
            if (list != null && list.size() >= 1) {
                RiceItem selected = PreCookingActivity.this.dbUtilsHelper.getSelectedRice();
                String selectedId;
                if (selected != null) {
                    selectedId = selected.getRiceId();
                } else {
                    selectedId = "";
                }
                // keep the previously selected rice marked in the refreshed list
                for (RiceItem rice : list) {
                    // The stored selection is carried over only if its id is non-empty and all
                    // digits, e.g. "12" is kept while "" or "a12" marks nothing.
                    if (!TextUtils.isEmpty(selectedId) && TextUtils.isDigitsOnly(selectedId) && selectedId.equals(rice.getRiceId())) {
                        rice.setSelected(true);
                    }
                }
                // The stored list is replaced completely, so rice entries missing from the reply
                // are gone afterwards.
                PreCookingActivity.this.dbUtilsHelper.clearRiceList();
                PreCookingActivity.this.dbUtilsHelper.saveRiceList(list);
                // Looks up the rice the device reported, this time in the newly saved list.
                RiceItem current = PreCookingActivity.this.dbUtilsHelper.getRice(PreCookingActivity.this.riceId);
                if (current != null) {
                    String name = current.getRiceName();
                    if (!TextUtils.isEmpty(name)) {
                        PreCookingActivity.this.riceName = name;
                        PreCookingActivity.this.recipeNameView.setText(PreCookingActivity.this.riceName);
                    }
                }
            }
        }

        @Override
        public void onRemoveResult(String str) {
        }
    };
    private TextView countdownView;
    private TextView targetTimeView;
    private TextView recipeTitleView;
    private TextView stageDescribeView;
    private TextView recipeNameView;
    private ImageView marketicon;
    private ImageView finishicon;
    private ImageView backicon;
    private CookProgress2View cookProgressView;
    private ModelConfig modelConfig;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The returned instance is not kept here; the call only runs the lookup for this device
        // id.
        CookingSetup.getInstance(activity(), this.mDeviceStat.did);
        this.modelConfig = ModelConfig.getInstance(activity(), this.mDeviceStat.model);
        Intent intent = getIntent();
        if (intent != null) {
            // recipeId defaults to 1 and schedule and duration to 0 when the extras are missing.
            this.recipeId = intent.getIntExtra("recipeId", 1);
            this.schedule = intent.getIntExtra("schedule", 0);
            this.duration = intent.getIntExtra("duration", 0);
            this.fromTask = intent.getBooleanExtra("stask", false);
            this.recipe = this.dbUtilsHelper.getRecipe(this.recipeId);
            this.menuRecipeId = intent.getStringExtra("recipeId2");
            this.isCooking = intent.getBooleanExtra("iscooking", false);
        }
        // Recipe ids up to 2 get the rice layout with progress view, rice name and market button;
        // other ids get the favourite layout, where those fields stay null.
        if (this.recipeId <= 2) {
            setContentView(R.layout.activity_newprecooking);
        } else {
            setContentView(R.layout.activity_favoriteprecook);
        }
        ActivityHelper.setTranslucentStatus(this);
        setTitleBarPadding();
        this.statusPoller = new StatusPoller(this.mDeviceStat);
        this.countdownView = (TextView) findViewById(R.id.tv_time_countdown);
        this.targetTimeView = (TextView) findViewById(R.id.tv_time_target);
        this.recipeTitleView = (TextView) findViewById(R.id.tv_recipe_name);
        this.backicon = (ImageView) findViewById(R.id.btn_back);
        this.backicon.setOnClickListener(this.clickListener);
        this.finishicon = (ImageView) findViewById(R.id.btn_finishcook);
        this.finishicon.setOnClickListener(this.clickListener);
        this.stageDescribeView = (TextView) findViewById(R.id.cook_stage_describe);
        if (this.recipeId <= 2) {
            checkBatteryAndLocationStatus();
            if (this.recipeId == 1) {
                // A reservation made on the cooker itself has no stored set-up: plain taste.
                CookingRecipe setting = this.dbUtilsHelper.getCookingRecipe(this.recipeId);
                // Taste level maps to one of three level names: levels 0 to 32 become 30 (index
                // 0), 33 to 98 keep their value (50 gives index 1, 70 gives index 2), and 99 and
                // above become 98, which gives index 2.
                int taste = setting != null ? setting.getTasteLevel() : 0;
                if (taste / 33 == 0) {
                    taste = 30;
                }
                int level = taste / 33 >= 3 ? 98 : taste;
                this.stageDescribeView.setText("已设置" + StageNames.levelNames[level / 33]);
            }
            this.recipeNameView = (TextView) findViewById(R.id.precooking_recipe_name);
            this.marketicon = (ImageView) findViewById(R.id.btn_market);
            this.marketicon.setOnClickListener(this.clickListener);
            this.cookProgressView = (CookProgress2View) findViewById(R.id.vw_cook_progress);
            // First countdown estimate from the intent's schedule; a status reply replaces it.
            this.remainingMillis = TimeFormatter.scheduleToMillis(this.schedule);
            this.totalMillis = this.remainingMillis;
            if (this.cookProgressView != null) {
                // The first status reply, or a "startp" message, restarts the view with the
                // device total.
                this.cookProgressView.start(this.totalMillis);
                // The progress indicator stays hidden on this screen.
                this.cookProgressView.setShowProgressIndicator(false);
            }
            CookingRecipe cookingRecipe = this.dbUtilsHelper.getCookingRecipe(this.recipeId);
            if (cookingRecipe != null && cookingRecipe.getName() != null) {
                this.recipeNameView.setText(this.dbUtilsHelper.getCookingRecipe(this.recipeId).getName());
            }
        }
        // First tick one second from now; onResume replaces it with a 500 ms first tick.
        this.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
        if (this.recipe == null) {
            // Without a stored recipe the title comes from a download; on failure the title stays
            // empty and countdownHandler skips the reminder check.
            this.ahacClient.downloadRecipe(this.dbUtilsHelper, this.mDeviceStat.did, this.recipeId, new RecipeCallback() {
                @Override
                public void onSuccess(Recipe recipe) {
                    PreCookingActivity.this.recipe = recipe;
                    PreCookingActivity.this.recipeTitleView.setText(recipe.getName());
                }

                @Override
                public void onFailure(int i) {
                }
            });
        } else {
            this.recipeTitleView.setText(this.recipe.getName());
        }
        // Shows the estimated start and finish clock times until a status reply or a "startp"
        // message brings the device's values.
        this.targetTimeView.setText(TimeFormatter.formatStartTime(this.schedule, this.duration) + "开始烹饪");
        this.countdownView.setText("预计" + TimeFormatter.formatFinishTime(this.schedule) + "完成");
        // On models other than K1 the fourth stage label is replaced with the matching
        // CookStageTexts name.
        if (!isCookerModel_K1()) {
            ((TextView) findViewById(R.id.tv_stage_4)).setText(CookStageTexts.stageNames[3]);
        }
    }

    /**
     * Shows the location and elevation row only when a current device exists with a non-zero
     * longitude and both values are stored for this device.
     */
    private void checkBatteryAndLocationStatus() {
        String elevation = DeviceStore.getElevation(activity(), this.mDeviceStat.did);
        String location = DeviceStore.getLocation(activity(), this.mDeviceStat.did);
        if (DeviceManager2.currentDevice != null && DeviceManager2.currentDevice.getDevice().getLongitude() != 0.0d && !TextUtils.isEmpty(elevation) && !TextUtils.isEmpty(location)) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_location_elevation);
            TextView textView = (TextView) findViewById(R.id.tv_location_elevation);
            linearLayout.setVisibility(View.VISIBLE);
            // The format string takes the location first, then the elevation.
            textView.setText(String.format(getString(R.string.cooking_location_elevation), new Object[]{location, elevation}));
        }
    }

    /**
     * Opens the stop-confirm popup anchored to the stop button; its choice comes back to
     * warnHandler as 901 or 902.
     */
    private void showStopWarning() {
        this.warnpopupwindow = new WarnPopupWindow(activity(), 9, "", this.warnHandler);
        this.warnpopupwindow.showAtLocation((View) activity().findViewById(R.id.btn_finishcook), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume polls the device again, and the reply re-registers messageReceiver, which
        // onPause removed.
        this.statusPoller.requestStatus(this.statusHandler);
        this.countdownHandler.removeMessages(1);
        // A short first tick restarts the countdown after the pause, removing any tick left
        // queued.
        this.countdownHandler.sendEmptyMessageDelayed(1, 500L);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i("unregister broadcast Receiver");
        // Device messages are not handled while the screen is paused; the next status reply
        // subscribes again.
        LocalBroadcastManager.getInstance(activity()).unregisterReceiver(this.messageReceiver);
        this.countdownHandler.removeMessages(1);
        this.refreshHandler.removeMessages(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending popup show so it cannot run after the activity is destroyed.
        this.mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void handleCookingMessage(CookingMessage cookingMessage) {
        super.handleCookingMessage(cookingMessage);
        if (cookingMessage != null) {
            // Any device message cancels a queued "cancelled" popup.
            this.mHandler.removeMessages(1);
            // Every message replaces recipeId, so the cooking activity opened below matches the
            // device's recipe.
            this.recipeId = cookingMessage.getRecipeId();
            String name = cookingMessage.getName();
            Intent intent;
            // "start" and "resume" both hand over to the cooking activity with the message's
            // duration and the last known steps; only "start" also drops a queued status refresh.
            if (name.equalsIgnoreCase("start")) {
                this.refreshHandler.removeMessages(1);
                intent = new Intent();
                intent.putExtra("recipeId", this.recipeId);
                intent.putExtra("duration", cookingMessage.getDuration());
                intent.putExtra("currentStep", this.currentStep);
                intent.putExtra("deviceStep", this.deviceStep);
                intent.setClass(this, getCookingActivityClass(this.recipeId));
                startActivity(intent);
                finish();
            } else if (name.equalsIgnoreCase("startp")) {
                this.recipe = this.dbUtilsHelper.getRecipe(this.recipeId);
                this.schedule = cookingMessage.getSchedule();
                this.targetTimeView.setText(TimeFormatter.formatStartTime(this.schedule, cookingMessage.getDuration()) + "开始烹饪");
                this.totalMillis = TimeFormatter.scheduleToMillis(this.schedule);
                this.remainingMillis = this.totalMillis;
                this.countdownView.setText("预计" + TimeFormatter.formatFinishTime(this.schedule) + "完成");
                this.countdownHandler.removeMessages(1);
                this.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
                if (this.cookProgressView != null) {
                    this.cookProgressView.start(this.totalMillis);
                }
            } else if (name.equalsIgnoreCase("resume")) {
                intent = new Intent();
                intent.putExtra("recipeId", this.recipeId);
                intent.putExtra("duration", cookingMessage.getDuration());
                intent.putExtra("currentStep", this.currentStep);
                intent.putExtra("deviceStep", this.deviceStep);
                intent.setClass(this, getCookingActivityClass(this.recipeId));
                startActivity(intent);
                finish();
            } else if (name.equalsIgnoreCase("resumep")) {
                // a resumed reservation needs no change here
            } else {
                if (name.equalsIgnoreCase("cancel")) {
                    // Marks the reservation as gone before the screen leaves.
                    this.schedule = -1;
                    returnToPrevious();
                } else if (name.equalsIgnoreCase("error")) {
                    cookingMessage.getCode();
                } else if (name.equalsIgnoreCase("notice")) {
                    int code = cookingMessage.getCode();
                    if (code == 1) {
                        if (isCookerModel_K1()) {
                            Toast.makeText(activity(), getString(R.string.toast_rice_cooker_open_lid_prompt), Toast.LENGTH_SHORT).show();
                        }
                    } else if (code == 2) {
                        // The data holds minutes and seconds, e.g. [1, 30] gives 1 * 60 + 30 = 90
                        // seconds for the warning.
                        showCoverOpeningWarning((cookingMessage.getData()[0] * 60) + cookingMessage.getData()[1], null);
                    } else if (code == 3) {
                        hideCoverOpeningWarning();
                    }
                }
            }
        }
    }

    /**
     * Sets the window back to full opacity; the cancel popup's dismiss listener calls it.
     */
    public void restoreWindowAlpha() {
        WindowManager.LayoutParams attributes = activity().getWindow().getAttributes();
        attributes.alpha = 1.0f;
        activity().getWindow().setAttributes(attributes);
    }

    /**
     * Screens opened from a task go back to the menu detail of menuRecipeId with the task flags;
     * all others just finish.
     */
    private void returnToPrevious() {
        if (this.fromTask && !TextUtils.isEmpty(this.menuRecipeId)) {
            Intent intent = new Intent();
            intent.putExtra("iscook", getIntent().getBooleanExtra("iscook", false));
            intent.putExtra("recipeId", this.menuRecipeId);
            intent.putExtra("iscollect", true);
            intent.putExtra("fromlist", this.fromTask);
            intent.putExtra("isCooking", this.isCooking);
            intent.setClass(this, MenuDetailActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Only recipes up to 2 show a rice name, read from the device's riceId; K1 cookers need
     * firmware above 36 for it, other models always qualify.
     */
    private void loadRiceName() {
        if (this.recipeId <= 2) {
            DeviceInfo deviceInfo = this.dbUtilsHelper.getDeviceInfo(this.mDeviceStat.did);
            if (deviceInfo != null) {
                // Without stored device info the previous firmwareVersion is kept, 0 at first,
                // which leaves K1 cookers without a rice name.
                this.firmwareVersion = deviceInfo.getFirmwareVersion();
            }
            if ((isCookerModel_K1() && this.firmwareVersion > 36) || !isCookerModel_K1()) {
                this.riceId = this.cookerStatus.riceId;
                if (!TextUtils.isEmpty(this.riceId)) {
                    RiceItem dbRiceItem = this.dbUtilsHelper.getRice(this.riceId);
                    if (dbRiceItem != null) {
                        this.riceName = dbRiceItem.getRiceName();
                    } else {
                        // Unknown rice triggers a server request for the list; riceCallback shows
                        // the name once it arrives.
                        this.ahacClient.requestRiceList(this.mDeviceStat.did, this.riceCallback);
                    }
                    // riceName may still hold the name from an earlier reply when the lookup
                    // missed.
                    if (!TextUtils.isEmpty(this.riceName)) {
                        this.recipeNameView.setText(this.riceName);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; the back key leaves through returnToPrevious so task screens return
        // to the menu detail.
        Analytics.onPageEnd("正在预约");
        returnToPrevious();
    }
}
