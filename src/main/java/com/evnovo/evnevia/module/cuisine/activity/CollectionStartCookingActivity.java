/*
 * Shows a running cook program on a connected device and follows it until the device reports
 * finish, cancel or a stop. refreshHandler asks StatusPoller for the device status. The reply
 * comes back on cookerStatusHandler, which updates the recipe name, timers and step progress,
 * re-registers messageReceiver for pushed device messages, and schedules the next poll 60 s later.
 * Step metadata arrives from ahacClient and is cached in stepManager. updateStepProgress reads
 * that cache together with the latest cookerStatus, so either source can trigger a redraw. A
 * finish, from either a status reply or a pushed message, opens CookFinishActivity once;
 * finishHandled guards against a second launch.
 */
package com.evnovo.evnevia.module.cuisine.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.callback.CookingStepCallback;
import com.evnovo.evnevia.abc.callback.CookingStepInfoCallback;
import com.evnovo.evnevia.abc.cook.CookBook;
import com.evnovo.evnevia.abc.cook.CookProgram;
import com.evnovo.evnevia.abc.model.CookerStatus;
import com.evnovo.evnevia.abc.model.ModelConfig;
import com.evnovo.evnevia.abc.util.DeviceSubscriber;
import com.evnovo.evnevia.abc.model.Recipe;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.popup.WarnPopupWindow;
import com.evnovo.evnevia.abc.util.ImageLoader2;
import com.evnovo.evnevia.abc.util.PrefsUtil;
import com.evnovo.evnevia.abc.util.ActivityHelper;
import com.evnovo.evnevia.abc.util.TimeFormatter;
import com.evnovo.evnevia.bean.CookingMessage;
import com.evnovo.evnevia.bean.CookingStep;
import com.evnovo.evnevia.bean.CookingStepInfo;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusPoller;
import com.evnovo.evnevia.module.discover.activity.SearchActivity;
import com.evnovo.evnevia.module.mall.activity.MenuDetailActivity;
import com.evnovo.evnevia.service.UncapRingService;

import java.util.Calendar;
import evnevia.core.utils.LogUtil;

public class CollectionStartCookingActivity
        extends CMBaseActivity {
    private final static String LOG_TAG = "CMK." + CollectionStartCookingActivity.class
            .getSimpleName();
    /**
     * Label used for every analytics page and event sent from this screen.
     */
    private final String pageTitle = "断点交互烹饪中";
    private LinearLayout infoLayout;
    private LinearLayout cookingContentLayout;
    private LinearLayout stepImageLayout;

    private TextView recipeNameText;
    private TextView stepProgressText;
    private TextView stepTitleText;
    private TextView reminderText;
    private TextView favoriteText;
    private TextView stepStateText;
    private TextView targetTimeText;
    private TextView countdownText;

    private ImageView backButton;
    private ImageView finishButton;
    private ImageView marketButton;
    private ImageView cookingImage;
    private ImageView cookingImageOverlay;

    private RelativeLayout rootLayout;
    private LinearLayout cookingImageLayout;
    private LinearLayout cookingTimeLayout;
    private FrameLayout stepStateCircle;
    private FrameLayout childContentLayout;
    private ImageView stepImage;

    private AnimatorSet collapseAnimatorSet;
    private AnimatorSet expandAnimatorSet;

    private AnimatorSet circleExpandSet;
    private AnimatorSet circleShrinkSet;

    private RotateAnimation rotateAnimation;

    /**
     * Upward distance for the collapse animation, measured after layout; it keeps its previous
     * value when the measured height is 0.
     */
    private int translateHeight;
    private PopupWindow uncapTipPopup;
    /**
     * Flipped by each tap on the root layout so the next tap plays the opposite animation.
     */
    private boolean isCollapsed;
    /**
     * Both the polled status path and the pushed-message path can see a finish; this flag makes
     * only the first one record times and open the finish screen.
     */
    private boolean finishHandled = false;
    /**
     * Set in onPause and cleared in onResume; while true, cookerStatusHandler drops status replies
     * instead of redrawing.
     */
    private boolean paused;

    private StatusPoller deviceControl;
    private ModelConfig stepManager;
    private CookingStep cookingStep;
    private Recipe recipe;
    /**
     * Read from the "stask" extra; together with secondRecipeId it decides whether leaving reopens
     * MenuDetailActivity.
     */
    private boolean fromList = false;
    private boolean isCooking;
    private int totalCookSeconds = 0;
    private int elapsedSeconds = 0;
    private int startCookTime;
    private String startCookDateTime;
    private int totalStep;
    private boolean backOperation;
    private boolean hasExistingStep;
    /**
     * Step code taken from the device status; it chooses the circle colour group and whether the
     * uncap tip is dismissed.
     */
    private int deviceStep;//cooker_
    /**
     * Step number shown in the progress text: currentStep while below 4, otherwise totalStep.
     */
    private int displayStep;//currentStep2
    private String stepTitle;
    private String stepIconPath;
    private int recipeId;
    private String recipeIdStr;
    private String secondRecipeId;
    /**
     * stateKey from the latest status reply, used as the last part of the preference key built by
     * buildStatusKey.
     */
    private String statusKey;
    private int currentStep;
    /**
     * 50-second window used to throttle the "cooking" message timestamp in handleCookingMessage.
     */
    private long cookingMessageInterval = 50 * 1000;
    private long lastCookingMessageTime = 0;

    /**
     * 根据消息处理相应的业务
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only messages for the current device are handled, and the "riceready" and
            // "runstatus" payloads are ignored here.
            String did = intent.getStringExtra("deviceId");
            String operation = intent.getStringExtra("message");
            LogUtil.i("onReceive  datas=[ did=" + did + ",operation=" + operation + " ]");
            if (did != null && did.equals(mDeviceStat.did) && operation != null && !operation
                    .equals("riceready") && !operation.equals("runstatus")) {
                CookingMessage cm = CookingMessage.fromData(operation);
                handleCookingMessage(cm);
            }
        }
    };

    /**
     * 更新状态的handler
     */
    private Handler cookerStatusHandler = new Handler() {
        // Codes 901 to 904 come from the stop-confirm popup and stopCooking; every other message
        // is treated as a status reply from StatusPoller.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 901:
                    warnpopupwindow.dismiss();
                    return;
                case 902://确认停止烹饪
                    Analytics.trackEvent(pageTitle, "确认关闭烹饪");
                    // stopCooking is asynchronous, so the popup closes at once; a successful stop
                    // arrives later as 904.
                    stopCooking();
                    warnpopupwindow.dismiss();
                    return;
                case 903://取消停止烹饪
                    Analytics.trackEvent(pageTitle, "取消关闭烹饪");
                    warnpopupwindow.dismiss();
                    return;
                case 904:
                    Toast.makeText(activity(), getString(R.string.toast_stop_cooking_prompts),
                            Toast
                                    .LENGTH_LONG).show();
                    // Clears the app-wide status and marks the cook as stopped before closing the
                    // screen.
                    getBaseApplication().setStatus(-1, null);
                    StatusPoller.cookStopped = true;
                    finish();
                    return;
            }

            // Status replies that arrive while paused or after finish are dropped; onResume polls
            // again.
            if (paused || isFinishing()) {
                return;
            }

            // A missing "cookerStatus" bundle or a what of -2 is treated as a failed status reply
            // and triggers an immediate poll.
            CookerStatus cookerStatus = (CookerStatus) msg.getData().get("cookerStatus");
            // Stored so updateStepProgress, recordStartTime and handleCookingMessage all read the
            // newest reply.
            CollectionStartCookingActivity.this.cookerStatus = cookerStatus;
            if (cookerStatus == null || StatusPoller.WHAT_FAILED == msg.what || cookerStatus.runStatus == null) {
                // A failed or incomplete reply triggers another poll right away instead of waiting
                // for the 60-second cycle.
                refreshHandler.sendEmptyMessage(1);
            } else {
                statusKey = CollectionStartCookingActivity.this.cookerStatus.stateKey;
                refreshStepProgress();
                LogUtil.i("cookerStatusHandler cookerStatus = " + CollectionStartCookingActivity
                        .this.cookerStatus.toString());
                // recipe is still null when initData found no recipe for the intent id; the
                // device's recipe id is then parsed as hex, e.g. "1A" gives 26, and parseInt
                // throws on any non-hex text.
                if (recipe == null) {
                    recipe = dbUtilsHelper.getRecipe(Integer.parseInt(cookerStatus.getRecipeId(), 16));
                }
                recipeId = recipe.getId();
                recipeIdStr = String.valueOf(recipe.getId());
                recipeNameText.setText(recipe.getName());
                updateTargetTime();
                // The finish sub-status is handled only once: record the start times and hand over
                // to CookFinishActivity with the times as minutes since midnight, e.g. 18:45 gives
                // 18 * 60 + 45 = 1125.
                if ("finish".equalsIgnoreCase(cookerStatus.subStatus) && !finishHandled) {
                    finishHandled = true;
                    Calendar c = Calendar.getInstance();
                    recordStartTime();
                    Log.d("cookerFinishs", "onStatusBarClicked: start 1");
                    Intent intent = new Intent();
                    // keepwarm is true only when the run status is "autokeepwarm".
                    intent.putExtra("keepwarm", cookerStatus.runStatus.equalsIgnoreCase("autokeepwarm"));
                    intent.putExtra("recipeId", recipe.getId());
                    intent.putExtra("finishTime", c.get(Calendar.HOUR_OF_DAY) * 60 + c.get
                            (Calendar.MINUTE));
                    intent.putExtra("cookTime", CollectionStartCookingActivity.this.cookerStatus
                            .getCookTime());
                    intent.putExtra("currentStep", currentStep);
                    intent.putExtra("startCookingActivity", true);
                    intent.putExtra("startCookTime", startCookTime);
                    intent.putExtra("startCookDateTime", startCookDateTime);
                    intent.putExtra("finishCookTime", c.get(Calendar.HOUR_OF_DAY) * 60 + c.get
                            (Calendar.MINUTE));
                    intent.setClass(CollectionStartCookingActivity.this, CookFinishActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Type 1 programs show the optional label only when the device's default
                    // recipe code equals its current recipe id; programs with a cookbook show that
                    // cookbook's name instead.
                    if (recipe.getProgram().getType() == 1) {
                        if (cookerStatus.getDefaultRecipeCode().equals(cookerStatus.getRecipeId())) {
                            favoriteText.setText(getString(R.string.optional));
                        } else {
                            favoriteText.setText("");
                        }
                    } else if (recipe.getProgram().hasCookBook()) {
                        CookBook cookBook = dbUtilsHelper.getCookBook(recipeId);
                        favoriteText.setText(cookBook.getName());
                    } else {
                        favoriteText.setText("");
                    }
                    // Elapsed time is read only while the device is running, in auto keep-warm or
                    // in keep_temp; parseInt throws if elapsedTime is not a number.
                    if (cookerStatus.runStatus.equalsIgnoreCase("running") || cookerStatus.runStatus
                            .equalsIgnoreCase
                                    ("autokeepwarm") || cookerStatus.runStatus.equalsIgnoreCase
                            ("keep_temp")) {
                        elapsedSeconds = Integer.parseInt(cookerStatus.elapsedTime);
                        // A zero elapsed time leaves the timers alone, except for recipe 4.
                        if (elapsedSeconds != 0 || recipeId ==
                                4) {
                            CookProgram program = recipe.getProgram();
                            totalCookSeconds = program.getCookTime();
                            // The device's total time replaces the program time only when it is
                            // all digits, so an empty or signed value keeps the program time.
                            if (cookerStatus.totalTime != null && cookerStatus.totalTime.matches(
                                    "[0-9]+")) {
                                totalCookSeconds = Integer.parseInt(cookerStatus.totalTime);
                            }
                            if (cookerStatus.subStatus != null &&
                                    cookerStatus.subStatus.equalsIgnoreCase("press")) {
                                // During the "press" sub-status the target time view shows a
                                // cancelling message instead of the time.
                                targetTimeText.setText("正在取消烹饪");
                            } else if (recipeId == 4) {
                                if (totalCookSeconds <= 0) {
                                    totalCookSeconds = recipe.getProgram().getCookTime();
                                }
                                countdownText.setText(TimeFormatter.formatDuration(totalCookSeconds -
                                        elapsedSeconds));
                                Log.d(LOG_TAG, totalCookSeconds + "handleMessage: " + TimeFormatter.formatDuration
                                        (totalCookSeconds - elapsedSeconds));
                            } else {
                                // Other recipes count up from the elapsed time, and the total is
                                // raised to at least the elapsed value.
                                countdownText.setText(TimeFormatter.formatDuration(elapsedSeconds));
                                if (totalCookSeconds < elapsedSeconds) {
                                    totalCookSeconds = elapsedSeconds;
                                }
                            }
                        }
                    }
                    // Unregistering first keeps a single registration, because
                    // LocalBroadcastManager would add another filter entry, and so another
                    // delivery, for each successful reply.
                    IntentFilter mOperationFilter = new IntentFilter(
                            "device-subscribe-message" + mDeviceStat
                                    .did);
                    LocalBroadcastManager.getInstance(activity()).unregisterReceiver(messageReceiver);
                    LocalBroadcastManager.getInstance(activity()).registerReceiver(messageReceiver,
                            mOperationFilter);
                    // Schedules the next poll. refreshHandler drops queued polls with the same
                    // what, so an earlier immediate poll replaces this delayed one rather than
                    // adding to it.
                    refreshHandler.sendEmptyMessageDelayed(1, 60 * 1000);
                    super.handleMessage(msg);
                }
            }
        }
    };

    /*点击事件*/
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    Analytics.onPageEnd(pageTitle);
                    // Same exit path as the system back key.
                    exitActivity();
                    break;
                case R.id.btn_finishcook:
                    Analytics.trackEvent(pageTitle, "停止烹饪");
                    // cookerStatusHandler is passed to the popup; its 901 to 903 cases dismiss
                    // this popup and 902 starts the stop.
                    warnpopupwindow = new WarnPopupWindow(activity(),
                            4, "", cookerStatusHandler);
                    warnpopupwindow.showAtLocation((View) activity().findViewById(R.id
                                    .startcook_maxlayout),
                            Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.tv_roger:
                    Analytics.trackEvent(pageTitle, "开盖提醒-知道了");
                    // Closes the uncap tip and asks UncapRingService to pause its sound through
                    // the isPauseMusic extra.
                    dismissUncapTip();
                    Intent intent = new Intent(activity(), UncapRingService.class);
                    intent.putExtra("isPauseMusic", true);
                    startService(intent);
                    break;
                case R.id.btn_market:
                    Analytics.trackEvent(pageTitle, "食谱列表");
                    intent = new Intent(CollectionStartCookingActivity.this, SearchActivity.class);
                    intent.putExtra("type", 2);

                    // deviceId is added only when a current device exists; the color extra is a
                    // resource id, not a colour value.
                    if (DeviceManager2.currentDevice != null)
                        intent.putExtra("deviceId", DeviceManager2.currentDevice.getDeviceId());

                    intent.putExtra("color", R.color.color_ffc621);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * 请求设备状态的handler
     */
    private Handler refreshHandler = new Handler() {
        // Removing pending messages with the same what keeps at most one poll in flight from this
        // handler. The reply is delivered to cookerStatusHandler, which schedules the next poll.
        @Override
        public void handleMessage(Message msg) {
            removeMessages(msg.what);
            deviceControl.requestStatus(cookerStatusHandler);
        }
    };

    /**
     * 更新烹饪步骤动画的handler
     */
    private Handler animationHandler = new Handler() {
        // Runs a colour-flash chain on the step circle: what 1 to 4 swap backgrounds 75 ms apart,
        // 4 waits 150 ms, and 5 shrinks the circle. It is started one second after circleExpandSet
        // finishes growing. Steps 1, 4 and 7 (and 255 with back operation) end on the green shadow
        // and turn "现在" into "预备"; steps 2, 3, 5, 6, 8 and 9 go the other way. Any other step
        // leaves the chain stopped.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            removeMessages(msg.what);

            String step_state = stepStateText.getText().toString();
            LogUtil.i("handleMessage  datas=[ mDeviceStep=" + deviceStep + ",what=" + msg
                    .what + ",step_state=" + step_state + " ]");
            if (deviceStep == 1 || deviceStep == 4 ||
                    deviceStep == 7 || (deviceStep == 255 && backOperation)) {
                switch (msg.what) {
                    case 1:
                        stepStateCircle.setBackgroundResource(R.color.color_b3fa6e4e);
                        if (step_state.equals("现在")) {
                            stepStateText.setText("预备");
                        }
                        sendEmptyMessageDelayed(2, 75);
                        break;
                    case 2:
                        stepStateCircle.setBackgroundResource(R.color.color_b3ffffff);
                        sendEmptyMessageDelayed(3, 75);
                        break;
                    case 3:
                        stepStateCircle.setBackgroundResource(R.color.color_b35dac81);
                        sendEmptyMessageDelayed(4, 75);
                        break;
                    case 4:
                        stepStateCircle.setBackgroundResource(R.drawable
                                .cooking_circle_shadow_green);
                        sendEmptyMessageDelayed(5, 75 * 2);
                        break;
                    case 5:
                        circleShrinkSet.start();
                        break;
                }
            } else if (deviceStep == 2 || deviceStep == 3 || deviceStep == 5 || deviceStep == 6
                    || deviceStep == 8 || deviceStep == 9) {
                switch (msg.what) {
                    case 1:
                        stepStateCircle.setBackgroundResource(R.color.color_b35dac81);
                        if (step_state.equals("预备")) {
                            stepStateText.setText("现在");
                        }
                        sendEmptyMessageDelayed(2, 75);
                        break;
                    case 2:
                        stepStateCircle.setBackgroundResource(R.color.color_b3ffffff);
                        sendEmptyMessageDelayed(3, 75);
                        break;
                    case 3:
                        stepStateCircle.setBackgroundResource(R.color.color_b3fa6e4e);
                        sendEmptyMessageDelayed(4, 75);
                        break;
                    case 4:
                        stepStateCircle.setBackgroundResource(R.drawable.cooking_circle_shadow);
                        sendEmptyMessageDelayed(5, 75 * 2);
                        break;
                    case 5:
                        circleShrinkSet.start();
                        break;
                }
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up views, and stepManager must exist
        // before initData starts the step requests that use it.
        super.onCreate(savedInstanceState);
        ActivityHelper.setTranslucentStatus(this);
        setContentView(R.layout.activity_collection_startcooking);
        setTitleBarPadding();
        DeviceSubscriber.subscribe(activity(), mDeviceStat.did);
        stepManager = ModelConfig.getInstance(activity(), mDeviceStat.model);
        initViews();
        initData();

    }

    private void initViews() {
        marketButton = (ImageView) findViewById(R.id.btn_market);
        favoriteText = (TextView) findViewById(R.id.tv_favorite);
        recipeNameText = (TextView) findViewById(R.id.tv_recipe_name);
        stepProgressText = (TextView) findViewById(R.id.tv_step_progress);
        reminderText = (TextView) findViewById(R.id.tv_kindly_reminder);
        stepTitleText = (TextView) findViewById(R.id.tv_recipe_step_title);
        stepStateText = (TextView) findViewById(R.id.tv_cooking_step_state);
        targetTimeText = (TextView) findViewById(R.id.tv_cooking_time_target);
        countdownText = (TextView) findViewById(R.id.tv_cooking_time_countdown);
        cookingTimeLayout = (LinearLayout) findViewById(R.id.ll_cooking_time);
        cookingImageLayout = (LinearLayout) findViewById(R.id.ll_cooking_image);
        cookingContentLayout = (LinearLayout) findViewById(R.id.ll_cooking_content);
        stepImageLayout = (LinearLayout) findViewById(R.id.ll_recipe_step_img);
        rootLayout = (RelativeLayout) findViewById(R.id.startcook_maxlayout);
        stepStateCircle = (FrameLayout) findViewById(R.id.fl_cooking_step_state);
        childContentLayout = (FrameLayout) findViewById(R.id.fl_cooking_child_content);
        backButton = (ImageView) findViewById(R.id.btn_back);
        finishButton = (ImageView) findViewById(R.id.btn_finishcook);
        cookingImage = (ImageView) findViewById(R.id.iv_cooking_image);
        cookingImageOverlay = (ImageView) findViewById(R.id.iv_cooking_image2);
        stepImage = (ImageView) findViewById(R.id.iv_recipe_step_img);

        // The countdown uses a condensed font loaded from assets.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/DINCond-Bold.TTF");
        countdownText.setTypeface(myTypeface);

        initUncapPopup();
        initAnimators();

        backButton.setOnClickListener(clickListener);
        marketButton.setOnClickListener(clickListener);
        finishButton.setOnClickListener(clickListener);

        // Returning true consumes ACTION_DOWN, which is what lets the ACTION_UP arrive; each
        // finished tap anywhere on the root toggles collapse and expand.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        toggleExpanded();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Builds the full-screen uncap tip popup. It is focusable and touchable outside, with an empty
     * bitmap background so that outside touches can dismiss it, and dismissing it undims the
     * window that showUncapTip dimmed.
     */
    private void initUncapPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.collection_startcooking_popup_layout, null);
        TextView uncapRemindText = (TextView) view.findViewById(R.id.tv_uncap_remind);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/FZZYJW.TTF");
        uncapRemindText.setTypeface(myTypeface);
        view.findViewById(R.id.tv_roger).setOnClickListener(clickListener);
        uncapTipPopup = new PopupWindow();
        uncapTipPopup.setContentView(view);
        uncapTipPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        uncapTipPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        uncapTipPopup.setOutsideTouchable(true);
        uncapTipPopup.setFocusable(true);
        uncapTipPopup.setBackgroundDrawable(new BitmapDrawable());
        uncapTipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Changes the whole activity window's alpha: 0.7 while the uncap tip shows, 1 after it closes.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    private void toggleExpanded() {
        if (isCollapsed) {
            expandLayout();
        } else {
            collapseLayout();
        }
    }

    /**
     * Cancelling the opposite set first stops the two sets from fighting over the same
     * translations when taps come quickly. Both sets stay empty until the post in initAnimators
     * has run.
     */
    private void collapseLayout() {
        isCollapsed = true;
        expandAnimatorSet.cancel();
        collapseAnimatorSet.start();
    }

    private void expandLayout() {
        isCollapsed = false;
        collapseAnimatorSet.cancel();
        expandAnimatorSet.start();
    }


    private void initData() {
        // The poll is only queued here, and it runs on the main looper after initData returns, so
        // deviceControl, created just below, exists by then.
        refreshHandler.sendEmptyMessage(1);
        StatusPoller.cookStopped = false;

        deviceControl = new StatusPoller(mDeviceStat);
        String recipeName = "";
        Intent intent = getIntent();
        if (intent != null) {
            // The recipe id defaults to 1 when the extra is missing.
            recipeId = intent.getIntExtra("recipeId", 1);
            recipeIdStr = String.valueOf(recipeId);
            fromList = intent.getBooleanExtra("stask", false);
            secondRecipeId = intent.getStringExtra("recipeId2");
            isCooking = intent.getBooleanExtra("iscooking", false);
            currentStep = intent.getIntExtra("currentStep", 0);
            deviceStep = intent.getIntExtra("deviceStep", 0);
            LogUtil.i("initData  datas=[ mCurrentStep=" + currentStep + ",cooker_=" +
                    deviceStep + " ]");
            recipe = dbUtilsHelper.getRecipe(recipeId);
            // Without a recipe, everything below is skipped, including the step requests; the
            // first status reply then looks the recipe up from the device's own id.
            if (recipe == null) {
                LogUtil.i(" onCreate recipe is null recipeId = " + recipeId);
                return;
            }
            recipeName = recipe.getName();
            recipeNameText.setText(recipeName);
            // Until the first status reply arrives, the countdown shows the program's full cook
            // time.
            countdownText.setText(TimeFormatter.formatDuration(recipe.getProgram().getCookTime()));
            Log.d(LOG_TAG, recipe.getProgram().getCookTime() + "onCreate: "
                    + TimeFormatter.formatDuration(recipe.getProgram().getCookTime()));
            if (recipe.getProgram().getType() == 1) {
                // Type 1 programs get an orange background.
                rootLayout.setBackgroundColor(Color.parseColor("#ed921c"));
            }
            if (recipe.isFavorite()) {
                favoriteText.setVisibility(View.VISIBLE);
            }
        }

        Analytics.trackPage(recipeName + "_" + pageTitle);

        updateStepProgress(true);
        updateTargetTime();

        // Both requests answer asynchronously and refresh the step display again when their data
        // is cached.
        loadExistingSteps();
        loadStepInfo(currentStep);
        LogUtil.i("initData2  datas=[ recipeId=" + recipeIdStr + ",isExistingStep=" +
                hasExistingStep + ",isBackOperation=" + backOperation + ",stepTitle=" + stepTitle
                + ",stepImg=" + stepIconPath + ",mCurrentStep=" + currentStep + ",totalStep=" +
                totalStep + "]");
    }

    private void loadExistingSteps() {
        // Asks for the recipe's step summary (count, whether steps exist, back-operation flag) and
        // caches it in stepManager; a failure is only logged, leaving an empty default step for
        // updateStepProgress.
        ahacClient.requestCookingExistingStep(recipeIdStr, stepManager, new CookingStepCallback() {
            @Override
            public void onSuccess(final CookingStep cookingStep) {
                LogUtil.i("requestCookingExistingStep onSuccess  datas=[ cookingStep=" +
                        cookingStep.toString() + " ]");
                totalStep = cookingStep.getSetpCount();
                hasExistingStep = cookingStep.isExistingStep();
                backOperation = cookingStep.isBackOperation();
                stepManager.addCookingStep(cookingStep);
                refreshStepProgress();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                LogUtil.i("requestCookingExistingStep onFailure  datas=[ code=" + errorNo +
                        ",error=" + strMsg + " ]");
            }
        });
    }

    /*加载各步骤信息*/
    private void loadStepInfo(final int stepIndex) {
        // Indexes of 0 or below are raised to 1. Each success caches that step's info and requests
        // the next one, up to step 4, so a start of 0 loads steps 1, 2, 3 and 4 in turn.
        int temIndex = stepIndex;
        if (stepIndex <= 0) {
            temIndex = 1;
        }
        final int stepIndex2 = temIndex;
        ahacClient.requestCookingStepInfo(recipeIdStr, stepIndex2, stepManager, new CookingStepInfoCallback(){
            @Override
            public void onSuccess(final CookingStepInfo cookingStepInfo) {
                for(CookingStepInfo ckInfo : stepManager.getStepInfos()) {
                    LogUtil.i("cookingStepInfos1  datas=[ ckInfo=" + ckInfo.toString() + " ]");
                }
                stepManager.addStepInfo(cookingStepInfo);
                for(CookingStepInfo ckInfo : stepManager.getStepInfos()) {
                    LogUtil.i("cookingStepInfos2  datas=[ ckInfo=" + ckInfo.toString() + " ]");
                }
                LogUtil.i("requestCookingStepInfo onSuccess  datas=[ mCurrentStep=" +
                        currentStep + ",stepIndex=" + stepIndex2 + " ]");
                refreshStepProgress();
                if ( 4 > stepIndex2) {
                    loadStepInfo(stepIndex2 + 1);
                }
                LogUtil.i("requestCookingStepInfo onSuccess  datas=[ cookingStepInfo=" +
                        cookingStepInfo.toString() + " ]");
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                LogUtil.i("requestCookingStepInfo onFailure  datas=[ code=" + errorNo +
                        ",error=" + strMsg + " ]");
                // A failure before step 4 skips ahead to step 4 only when the recipe has a back
                // operation; otherwise loading stops there.
                if ( 4 > stepIndex2 && backOperation) {
                    loadStepInfo(4);
                }
            }
        });
    }

    private void updateStepLayout() {
        LogUtil.i("setCookingStepLayout  datas=[ cooker_step=" + deviceStep +
                ",isExistingStep=" + hasExistingStep + ",isBackOperation=" + backOperation + " ]");
        // Step content is hidden and the reminder text is shown when no step is active, the recipe
        // has no steps, or step 4 is reached without a back operation. The visibility checks only
        // skip redundant sets.
        if (currentStep == 0 || !hasExistingStep || (!backOperation && currentStep == 4)) {
            if (cookingContentLayout.getVisibility() == View.VISIBLE) {
                cookingContentLayout.setVisibility(View.GONE);
            }
            if (childContentLayout.getVisibility() == View.VISIBLE) {
                childContentLayout.setVisibility(View.GONE);
            }
            if (reminderText.getVisibility() == View.GONE) {
                reminderText.setVisibility(View.VISIBLE);
            }
        } else {
            if (cookingContentLayout.getVisibility() == View.GONE) {
                cookingContentLayout.setVisibility(View.VISIBLE);
            }
            if (childContentLayout.getVisibility() == View.GONE) {
                childContentLayout.setVisibility(View.VISIBLE);
            }
            if (reminderText.getVisibility() == View.VISIBLE) {
                reminderText.setVisibility(View.GONE);
            }
        }
    }

    private void refreshStepProgress() {
        updateStepProgress(false);
    }

    private void updateStepProgress(boolean flag) {
        String statusFlag = null;
        // Device values override what came from the intent once any status reply has arrived.
        if (cookerStatus != null) {
            deviceStep = cookerStatus.deviceStep;
            currentStep = cookerStatus.currentStep;
            statusFlag = cookerStatus.subStatus;
        }

        // With nothing cached yet, a default CookingStep supplies the flags and the count.
        cookingStep = stepManager.getCookingStep(recipeIdStr);
        if (cookingStep == null) {
            cookingStep = new CookingStep();
        }
        hasExistingStep = cookingStep.isExistingStep();
        backOperation = cookingStep.isBackOperation();
        totalStep = cookingStep.getSetpCount();
        LogUtil.i("setSetpProgress  datas=[ cookingStep=" + cookingStep.toString() + " ]");
        // Without a step count, the current step stands in for the total while below step 4, e.g.
        // step 2 gives "2 / 2".
        if (totalStep < 1 && hasExistingStep && !backOperation && currentStep < 4) {
            totalStep = currentStep;
        }
        // From step 4 on, the total is shown in place of the step number, e.g. current 5 with
        // total 4 gives "4 / 4".
        displayStep = currentStep<4?currentStep:totalStep;
        LogUtil.i("setSetpProgress currentStep2 datas=[ currentStep=" + displayStep + " ]");
        // INVISIBLE rather than GONE keeps the progress text's space in the layout; it is visible
        // only with a positive total, existing steps and a non-empty sub-status.
        if (totalStep > 0 && hasExistingStep && !TextUtils.isEmpty(statusFlag)) {
            stepProgressText.setVisibility(View.VISIBLE);
        } else {
            stepProgressText.setVisibility(View.INVISIBLE);
        }

        if (deviceStep == 2 || deviceStep == 5 || deviceStep == 8) {
            String statusKey = buildStatusKey();
            boolean isPlaying = PrefsUtil.getBoolean(this, statusKey, false);
            LogUtil.i("setSetpProgress 1 datas=[ isPlaying=" + isPlaying + ",showingKey=" +
                    statusKey + " ]");
        } else if (deviceStep == 3 || deviceStep == 4 || deviceStep == 6
                || deviceStep == 7 || deviceStep == 9 || deviceStep == 255 ||
                deviceStep == 15) {
            // On these steps the uncap tip is closed and the lid image stops rotating.
            dismissUncapTip();
            if (rotateAnimation != null) {
                rotateAnimation.cancel();
            }
        }

        String step_state = stepStateText.getText().toString();
        if (deviceStep == 1 || deviceStep == 4 ||
                deviceStep == 7 || (deviceStep == 255 && backOperation)) {
            // When the label still shows the other group's text, the circle grows and the
            // animationHandler chain later swaps the label; otherwise the label and background are
            // set at once.
            if (step_state.equals("现在")) {
                circleExpandSet.start();
            } else {
                stepStateText.setText("预备");
                stepStateCircle.setBackgroundResource(R.drawable.cooking_circle_shadow_green);
            }
        } else if (deviceStep == 2 || deviceStep == 3 || deviceStep == 5 || deviceStep == 6
                || deviceStep == 8 || deviceStep == 9) {
            if (step_state.equals("预备")) {
                circleExpandSet.start();
            } else {
                stepStateText.setText("现在");
                stepStateCircle.setBackgroundResource(R.drawable.cooking_circle_shadow);
            }
            // The second group also sets the overlay image rocking with the rotate animation.
            if (rotateAnimation != null) {
                cookingImageOverlay.setAnimation(rotateAnimation);
                rotateAnimation.start();
            }
        }

        // Title and icon change only when info for currentStep is cached; otherwise the previous
        // values stay on screen.
        if (hasExistingStep) {
            CookingStepInfo cookingStepInfo = stepManager.getStepInfo(recipeIdStr, currentStep);
            if (cookingStepInfo != null) {
                stepTitle = cookingStepInfo.getStepContent();
                stepIconPath = cookingStepInfo.getStepIconPath();
                LogUtil.i("setSetpProgress  datas=[ cookingStepInfo=" + cookingStepInfo
                        .toString() + " ]");
            }
        }

        // The icon address is a fixed prefix joined with the cached icon path.
        String stepIconUrl = "https://img.recipe-cdn.example/" + stepIconPath;
        LogUtil.i("setSetpProgress  datas=[ recipeIdStr=" + recipeIdStr + ",mCurrentStep=" +
                currentStep + ",totalStep=" + totalStep + ",stepIconPath=" + stepIconUrl + " ]");
        updateStepLayout();
        stepTitleText.setText(stepTitle);
        stepProgressText.setText("开盖进度： " + displayStep + " / " + totalStep);
        // The default image is shown while loading and if the load fails.
        ImageLoader2.loadImage(this, stepIconUrl, R.drawable.default_img_m, stepImage);
    }

    private void updateTargetTime() {
        // The target time always comes from the recipe program, not from the device's total time.
        String cookingTime = TimeFormatter.formatDuration(recipe.getProgram().getCookTime());
        targetTimeText.setText(cookingTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        // paused is cleared before polling so the reply is not dropped.
        paused = false;
        refreshHandler.sendEmptyMessage(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Stops pushed messages and clears queued replies and polls so nothing updates the screen
        // in the background; the next successful status reply re-registers the receiver.
        LocalBroadcastManager.getInstance(activity()).unregisterReceiver(messageReceiver);
        cookerStatusHandler.removeCallbacksAndMessages(null);
        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The stop-confirm popup exists only if the finish button was tapped.
        if (warnpopupwindow != null)
            warnpopupwindow.release();
    }

    @Override
    protected void handleCookingMessage(CookingMessage cm) {
        super.handleCookingMessage(cm);
        // Handles pushed device messages: "finish" and "finisha" open the finish screen ("finisha"
        // sets keepwarm), "cancel" closes the screen, "error" is ignored, "notice" handles lid
        // events, and "cooking" only updates a timestamp.
        if (cm != null) {
            LogUtil.i("handleCookingMessage  datas=[ cpm=" + cm.getName() + " ]");
            if ((cm.getName().equalsIgnoreCase("finish") || cm.getName()
                    .equalsIgnoreCase("finisha")) && !finishHandled) {
                finishHandled = true;
                Calendar c = Calendar.getInstance();
                LocalBroadcastManager.getInstance(activity()).unregisterReceiver(messageReceiver);
                recordStartTime();
                Log.d("cookerFinishs", "onStatusBarClicked: start 2");
                Intent intent = new Intent();
                intent.putExtra("keepwarm", cm.getName().equalsIgnoreCase("finisha"));
                intent.putExtra("recipeId", recipe.getId());
                intent.putExtra("finishTime", c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar
                        .MINUTE));
                // Cook time comes from the latest polled status, since the pushed message carries
                // none.
                intent.putExtra("cookTime", cookerStatus.getCookTime());
                intent.putExtra("currentStep", currentStep);
                intent.putExtra("startCookingActivity", true);
                intent.putExtra("startCookTime", startCookTime);
                intent.putExtra("startCookDateTime", startCookDateTime);
                intent.putExtra("finishCookTime", c.get(Calendar.HOUR_OF_DAY) * 60 + c.get
                        (Calendar.MINUTE));
                intent.setClass(this, CookFinishActivity.class);
                startActivity(intent);
                finish();
            } else if (cm.getName().equalsIgnoreCase("cancel")) {
                hideCoverOpeningWarning();
                // The receiver is dropped before finishing so later broadcasts do not reach a
                // closing screen.
                LocalBroadcastManager.getInstance(activity()).unregisterReceiver(messageReceiver);
                finish();
            } else if (cm.getName().equalsIgnoreCase("error")) {
                // 错误消息不做处理
            } else if (cm.getName().equalsIgnoreCase("notice")) {
                // Other models re-poll on every notice, while only model K1 shows the open-lid
                // toast for code 1.
                if (!isCookerModel_K1()) {
                    refreshHandler.sendEmptyMessage(1);
                }
                int code = cm.getCode();
                if (code == 1) {
                    if (isCookerModel_K1()) {
                        Toast.makeText(activity(), getString(R.string
                                .toast_rice_cooker_open_lid_prompt), Toast.LENGTH_SHORT).show();
                    }
                } else if (code == 2) {
                    // The warning time is built from two data fields as data[0] * 60 + data[1],
                    // e.g. [2, 30] gives 150.
                    showCoverOpeningWarning(cm.getData()[0] * 60 + cm.getData()[1], null);
                } else if (code == 3) {
                    hideCoverOpeningWarning();
                }
            } else if (cm.getName().equalsIgnoreCase("cooking")) {
                long now = System.currentTimeMillis();
                // The stored time moves forward at most once per 50-second window.
                if (lastCookingMessageTime == 0 || (now - lastCookingMessageTime) >=
                        cookingMessageInterval) {
                    lastCookingMessageTime = now;
                }
            }
        }
    }

    private void stopCooking() {
        // Sends the stop command twice: the second call starts only after the first succeeds, and
        // only its success posts 904 to close the screen. A failure of the first call does
        // nothing, and a failure of the second is only tracked in analytics.
        deviceControl.stopCook(new StatusPoller.CookCallback() {
            @Override
            public void onSuccess(String object) {
                deviceControl.stopCook(new StatusPoller.CookCallback() {
                    @Override
                    public void onSuccess(String object) {
                        Analytics.trackEvent(pageTitle, "关闭烹饪成功");
                        Message msg = new Message();
                        msg.what = 904;
                        cookerStatusHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        Analytics.trackEvent(pageTitle, "关闭烹饪失败");
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    private void exitActivity() {
        // Opened from a list with a second recipe id, leaving reopens that recipe's
        // MenuDetailActivity and passes on the caller's "iscook" extra; the screen finishes in
        // every case.
        if (fromList && !TextUtils.isEmpty(secondRecipeId)) {
            LogUtil.i("KEYBACK");
            Intent i = new Intent();
            i.putExtra("iscook", getIntent().getBooleanExtra("iscook", false));
            i.putExtra("recipeId", secondRecipeId);
            i.putExtra("iscollect", true);
            i.putExtra("fromlist", fromList);
            i.putExtra("isCooking", isCooking);
            i.setClass(this, MenuDetailActivity.class);
            startActivity(i);
        }
        finish();
    }

    /**
     * Device values win; a start time of 0 or below falls back to the intent extra, or -1 if that
     * is missing, e.g. device 0 with intent 480 gives 480. An empty device date falls back to the
     * intent's date.
     */
    public void recordStartTime() {
        startCookTime = cookerStatus.getStartCookTime();
        startCookDateTime = cookerStatus.getStartCookDateTime();
        startCookTime = startCookTime > 0 ? startCookTime : getIntent().getIntExtra("startCookTime",
                -1);
        startCookDateTime = !TextUtils.isEmpty(startCookDateTime) ? startCookDateTime :
                getIntent().getStringExtra("startCookDateTime");
    }

    private void initAnimators() {
        // Rotates from 0 to -22 degrees around the view's top-left corner once a second, repeating
        // until cancelled.
        rotateAnimation = new RotateAnimation(0, -22, 0, 0);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        collapseAnimatorSet = new AnimatorSet();
        expandAnimatorSet = new AnimatorSet();

        circleExpandSet = new AnimatorSet();
        circleShrinkSet = new AnimatorSet();

        // Scales the step circle up to 18 times its size and back down in 300 ms each; growth and
        // shrink are separate sets that the step logic starts.
        ObjectAnimator circleAnimator1 = ObjectAnimator.ofFloat(stepStateCircle, "ScaleX", 1, 18)
                .setDuration(300);
        ObjectAnimator circleAnimator2 = ObjectAnimator.ofFloat(stepStateCircle, "ScaleY", 1, 18)
                .setDuration(300);
        ObjectAnimator circleAnimator3 = ObjectAnimator.ofFloat(stepStateCircle, "ScaleX", 18, 1)
                .setDuration(300);
        ObjectAnimator circleAnimator4 = ObjectAnimator.ofFloat(stepStateCircle, "ScaleY", 18, 1)
                .setDuration(300);

        circleExpandSet.play(circleAnimator1).with(circleAnimator2);
        circleShrinkSet.play(circleAnimator3).with(circleAnimator4);

        // When the growth ends, the colour-flash chain starts one second later and finishes by
        // playing circleShrinkSet.
        circleAnimator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationHandler.sendEmptyMessageDelayed(1, 1000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // 布局完成后才能取得高度，再创建收起/展开动画
        cookingImageLayout.post(new Runnable() {
            @Override
            public void run() {
                // Collapse distance is the image block's top margin plus its height, e.g. 40 + 360
                // = 400 px. The time views move up by 400 and the step views by 400 plus the 50
                // margin dimension.
                int height = ((ViewGroup.MarginLayoutParams) cookingImageLayout.getLayoutParams())
                        .topMargin + cookingImageLayout.getHeight();
                translateHeight = (height > 0) ? height : translateHeight;
                int margin = getResources().getDimensionPixelSize(R.dimen.margin_size_50);
                // The cooking image shrinks to nothing in 250 ms while the other views slide up
                // over 400 ms.
                ObjectAnimator scaleXAnimator1 = ObjectAnimator.ofFloat(cookingImageLayout,
                        "ScaleX", 1f, 0).setDuration(250);
                ObjectAnimator scaleYAnimator1 = ObjectAnimator.ofFloat(cookingImageLayout,
                        "ScaleY", 1f, 0).setDuration(250);
                ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(targetTimeText,
                        "translationY", -translateHeight).setDuration(400);
                ObjectAnimator alphaAnimator3 = ObjectAnimator.ofFloat(cookingTimeLayout, "translationY",
                        -translateHeight).setDuration(400);
                ObjectAnimator gravityAnimator1 = ObjectAnimator.ofFloat(childContentLayout,
                        "translationY", 0f, -(translateHeight + margin)).setDuration(400);
                ObjectAnimator gravityAnimator2 = ObjectAnimator.ofFloat(stepTitleText,
                        "translationY", 0f, -(translateHeight + margin)).setDuration(400);
                ObjectAnimator gravityAnimator3 = ObjectAnimator.ofFloat(stepImageLayout,
                        "translationY", 0f, -(translateHeight + margin)).setDuration(400);
                ObjectAnimator scrollAnimator = ObjectAnimator.ofInt(stepImage, "scrollY",
                        0, 0).setDuration(400);

                ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(cookingImageLayout,
                        "ScaleX", 0f, 1).setDuration(250);
                ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(cookingImageLayout,
                        "ScaleY", 0f, 1).setDuration(250);
                ObjectAnimator alphaAnimator4 = ObjectAnimator.ofFloat(targetTimeText,
                        "translationY", 0f).setDuration(400);
                ObjectAnimator alphaAnimator6 = ObjectAnimator.ofFloat(cookingTimeLayout, "translationY",
                        0).setDuration(400);
                ObjectAnimator gravityAnimator4 = ObjectAnimator.ofFloat(childContentLayout,
                        "translationY", -(translateHeight + margin), 0f).setDuration(400);
                ObjectAnimator gravityAnimator5 = ObjectAnimator.ofFloat(stepTitleText,
                        "translationY",
                        -(translateHeight + margin), 0f).setDuration(400);
                ObjectAnimator gravityAnimator6 = ObjectAnimator.ofFloat(stepImageLayout,
                        "translationY", -(translateHeight + margin), 0f).setDuration(400);
                ObjectAnimator scrollAnimator2 = ObjectAnimator.ofInt(stepImage, "scrollY",
                        0, 0).setDuration(400);

                // All collapse animators start together.
                collapseAnimatorSet.play(scaleXAnimator1)
                        .with(scaleYAnimator1)
                        .with(alphaAnimator1)
                        .with(alphaAnimator3)
                        .with(gravityAnimator1)
                        .with(gravityAnimator2)
                        .with(gravityAnimator3)
                        .with(scrollAnimator);

                // On expand, every translation runs together and the image scales back in only
                // after they end, so it reappears in the space they left.
                expandAnimatorSet.play(alphaAnimator4)
                        .with(alphaAnimator6)
                        .with(gravityAnimator4)
                        .with(gravityAnimator5)
                        .with(gravityAnimator6)
                        .with(scrollAnimator2)
                        .before(scaleXAnimator2)
                        .before(scaleYAnimator2);

            }
        });
    }

    /**
     * Shows the tip centred over the step content and dims the window. Calls other than the first
     * also store a shown flag in preferences under the key from buildStatusKey.
     */
    private void showUncapTip(boolean isFirst) {
        if (!isFinishing() && !uncapTipPopup.isShowing()) {
            uncapTipPopup.showAtLocation(cookingContentLayout, Gravity.CENTER, 0, 0);
            setWindowAlpha(0.7f);

            if (!isFirst) {
                String statusKey = buildStatusKey();
                PrefsUtil.putBoolean(this, statusKey, true);
            }
        }
    }

    private void dismissUncapTip() {
        if (!isFinishing() && uncapTipPopup.isShowing()) {
            uncapTipPopup.dismiss();
        }
    }

    /**
     * Key is device id, recipe id, current step and state key joined by underscores, e.g. recipe
     * 12 at step 2 gives "<device>_12_2_<stateKey>". DeviceManager2.currentDevice must be set when
     * this is called.
     */
    private String buildStatusKey() {
        return DeviceManager2.currentDevice.getDeviceId() + "_" + recipeIdStr + "_" +
                currentStep + "_" + statusKey;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so exitActivity alone decides where the user goes
        // next.
        Analytics.onPageEnd(pageTitle);
        exitActivity();
    }

}
