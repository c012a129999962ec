/*
 * Schedules a recipe on a networked cooker: the user picks a start time, the screen sends a start
 * command, and it moves to the cooking or pre-cooking screen once the cooker confirms. onCreate
 * loads the recipe named by the intent extras, seeds the time picker and shows up to three earlier
 * appointment times for that recipe. The OK click runs startAppointment, which builds the profile
 * string and calls cookerCommander.startCook. Confirmation arrives two ways: pushed messages from
 * the local-broadcast receiver go through handleCookingMessage, and status replies go through
 * statusHandler. Both paths call gotoCooking, and they share the inherited isAppStartCook flag and
 * the enabled state of the OK button.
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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.model.CookerStatus;
import com.evnovo.evnevia.abc.model.CookingRecipe;
import com.evnovo.evnevia.abc.model.DeviceInfo;
import com.evnovo.evnevia.abc.model.Recipe;
import com.evnovo.evnevia.abc.model.RecipeRecord;
import com.evnovo.evnevia.abc.popup.WarnPopupWindow;
import com.evnovo.evnevia.abc.util.ActivityHelper;
import com.evnovo.evnevia.abc.util.DeviceStore;
import com.evnovo.evnevia.abc.util.NetworkUtil2;
import com.evnovo.evnevia.abc.util.RiceProfileCalculator;
import com.evnovo.evnevia.abc.util.TimeFormatter;
import com.evnovo.evnevia.bean.CookingMessage;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusPoller;
import com.evnovo.evnevia.widget.TimePicker;
import evnevia.core.utils.LogUtil;

//预约烹饪
public class AppointmentActivity extends CMBaseActivity {
    private static final String TAG = "CMK.AppointmentActivity";
    private ImageView okButton, backButton;
    private TextView headerText;
    private LinearLayout statusBarLayout;
    private LinearLayout lastTimeLayout, longAgoLayout, dayBeforeLayout;
    private View longAgoView, dayBeforeView;
    private TextView lastTimeText, longAgoTimeText, dayBeforeTimeText;
    private TimePicker timePicker;
    private TextView appointmentTimeText;
    /**
     * selectedHour and selectedMinute are read from the picker only when OK is clicked, so later
     * picker moves do not change a command already sent; firmwareVersion decides which
     * profile-string builder startAppointment uses.
     */
    private int selectedHour, selectedMinute, recipeId, durationMinutes, firmwareVersion;
    /**
     * Built from mDeviceStat in onCreate; it sends both status requests and the start command, and
     * status replies are delivered to statusHandler.
     */
    private StatusPoller cookerCommander;
    /**
     * Created on the first startAppointment call and reused on later calls; its dismiss listener
     * re-enables OK, restores window alpha and cancels the pending acknowledgement check.
     */
    private WarnPopupWindow waitingPopup;
    /**
     * currentStep and deviceStep are copied from each successful status reply and passed to the
     * cooking screen when an immediate start is confirmed.
     */
    private int currentStep;
    private int deviceStep;
    private final String pageTitle = "准备预约";
    private Handler timerHandler = new Handler();
    /**
     * Counts consecutive failed status replies; it is reset to 0 by the next successful reply.
     */
    private int retryCount = 0;
    /**
     * Gets message 1 three seconds after startCook reports success and then requests status once,
     * so navigation can still happen if no pushed message arrives; gotoCooking, onPause and the
     * popup's dismiss listener cancel it.
     */
    private Handler ackTimeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cookerCommander.requestStatus(statusHandler);
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_appointment);
        Analytics.trackPage(pageTitle);
        ActivityHelper.addActivity(this);
        setTitleBarPadding();
        setColor(R.color.bg_actionbar);

        // mDeviceStat must be ready here, because onResume sends the first status request through
        // this poller.
        cookerCommander = new StatusPoller(mDeviceStat);

        okButton = (ImageView) this.findViewById(R.id.btn_ok);
        backButton = (ImageView) this.findViewById(R.id.btn_back);

        okButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        timePicker = (TimePicker) this.findViewById(R.id.settime_picker);
        timePicker.setHourRange(true, 0, 23);
        timePicker.setTimeRange(23, 0, 59, 0, 8, 30);

        this.appointmentTimeText = (TextView) this.findViewById(R.id.appointment_time_text);
        this.headerText = (TextView) this.findViewById(R.id.appointment_header_text);
        this.longAgoTimeText = (TextView) this.findViewById(R.id.longago_timetext);
        this.dayBeforeTimeText = (TextView) this.findViewById(R.id.daybefore_timetext);
        this.lastTimeText = (TextView) this.findViewById(R.id.lasttime_timetext);

        this.longAgoView = this.findViewById(R.id.longago_view);
        this.dayBeforeView = this.findViewById(R.id.daybefore_view);

        this.lastTimeLayout = (LinearLayout) this.findViewById(R.id.lasttime_layout);
        this.longAgoLayout = (LinearLayout) this.findViewById(R.id.longago_layout);
        this.dayBeforeLayout = (LinearLayout) this.findViewById(R.id.daybefore_layout);

        this.lastTimeLayout.setOnClickListener(clickListener);
        this.longAgoLayout.setOnClickListener(clickListener);
        this.dayBeforeLayout.setOnClickListener(clickListener);

        statusBarLayout = (LinearLayout) this.findViewById(R.id.bar_layout);
        statusBarLayout.setOnClickListener(clickListener);

        Intent mIntent = getIntent();
        if (mIntent != null) {
            // With no extra the recipe id falls back to 1, and the same id is used for the history
            // lookup and in startAppointment.
            recipeId = mIntent.getIntExtra("recipeId", 1);

            recipe = dbUtilsHelper.getRecipe(recipeId);
            durationMinutes = mIntent.getIntExtra("durationTime", 0);
            // The duration extra replaces the program's own duration; updateTimeText uses the same
            // value for the end-time text.
            recipe.getProgram().setDuration(durationMinutes);

            // Schedules are stored as minutes after midnight, for example 450 gives hour 450/60 =
            // 7 and minute 450%60 = 30, so the picker opens at 07:30.
            int schedule = mIntent.getIntExtra("schedule", recipe.getSchedule());
            int hour = schedule / 60;
            int minute = schedule % 60;
            this.timePicker.setCurrentHour(hour);
            this.timePicker.setCurrentMinute(minute);

            headerText.setText("预约 " + recipe.getName());
            updateTimeText(hour, minute);
        }

        //加载预约的历史记录
        DeviceInfo deviceInfo = dbUtilsHelper.getDeviceInfo(mDeviceStat.did);
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
        }
        firmwareVersion = deviceInfo.getFirmwareVersion();

        // Each of the three history rows is shown only when its stored minute value is zero or
        // more; a negative value keeps the row hidden, for example lastTime 1290 becomes 21:30
        // after the day prefix.
        try {
            if (dbUtilsHelper.getRecipeRecord(Integer.toString(recipeId)) != null) {
                RecipeRecord record = dbUtilsHelper.getRecipeRecord(Integer.toString(recipeId));

                if (record.getLastTime() >= 0) {
                    int recentHour = record.getLastTime() / 60;
                    int recentMinute = record.getLastTime() % 60;

                    this.lastTimeLayout.setVisibility(View.VISIBLE);
                    this.lastTimeText.setText("预约"
                            + TimeFormatter.formatDayPrefix(record.getLastTime())
                            + String.format("%02d", recentHour) + ":"
                            + String.format("%02d", recentMinute));
                }
                if (record.getDayBeforeTime() >= 0) {
                    int recentHour = record.getDayBeforeTime() / 60;
                    int recentMinute = record.getDayBeforeTime() % 60;

                    this.dayBeforeLayout.setVisibility(View.VISIBLE);
                    this.dayBeforeView.setVisibility(View.VISIBLE);
                    this.dayBeforeTimeText.setText("预约"
                            + TimeFormatter.formatDayPrefix(record.getDayBeforeTime())
                            + String.format("%02d", recentHour) + ":"
                            + String.format("%02d", recentMinute));
                }
                if (record.getLongAgoTime() >= 0) {
                    int recentHour = record.getLongAgoTime() / 60;
                    int recentMinute = record.getLongAgoTime() % 60;
                    this.longAgoLayout.setVisibility(View.VISIBLE);
                    this.longAgoView.setVisibility(View.VISIBLE);
                    this.longAgoTimeText.setText("预约"
                            + TimeFormatter.formatDayPrefix(record.getLongAgoTime())
                            + String.format("%02d", recentHour) + ":"
                            + String.format("%02d", recentMinute));
                }
            }
            // An exception anywhere in this block is swallowed, which skips the remaining rows and
            // this reset; onResume clears the flag again anyway.
            isAppStartCook = false;
        } catch (Exception ex) {
            ex.getMessage();
        }
        // OK is usable only when the device is online and no cooker status bar is showing.
        if (!mDeviceStat.isOnline) {
            okButton.setEnabled(false);
        } else {
            okButton.setEnabled(isStatusBarGone());
        }

        this.timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                updateTimeText(hour, minute);
            }
        });
    }

    @Override
    public void onResume() {
        // Clearing the flag first means a status reply that arrives before the user presses OK
        // only updates the button and does not navigate.
        super.onResume();
        isAppStartCook = false;
        cookerCommander.requestStatus(statusHandler);
        // The action name ends with the device id, so the receiver only hears this device's
        // messages; onPause unregisters it.
        LocalBroadcastManager.getInstance(activity())
                .registerReceiver(messageReceiver, new IntentFilter("device-subscribe-message" + mDeviceStat.did));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending status requests are cancelled so no reply is handled while the screen is in the
        // background; onResume asks for status again.
        ackTimeoutHandler.removeMessages(1);
        pollHandler.removeMessages(1);
        LocalBroadcastManager.getInstance(activity())
                .unregisterReceiver(messageReceiver);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The status bar may have changed while the screen was hidden, so the OK state is worked
        // out again.
        this.okButton.setEnabled(isStatusBarGone());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Every handler is cleared so no delayed message runs against the destroyed activity.
        timerHandler.removeCallbacksAndMessages(null);
        statusHandler.removeCallbacksAndMessages(null);
        ackTimeoutHandler.removeCallbacksAndMessages(null);
        showPopupHandler.removeCallbacksAndMessages(null);
        pollHandler.removeCallbacksAndMessages(null);

        if (waitingPopup != null) {
            waitingPopup = null;
        }

        if (timePicker != null) {
            timePicker.release();
            timePicker.removeAllViews();
            timePicker = null;
        }
    }

    private void updateTimeText(int hour, int minute) {
        // In test mode with a test cooking time, that time overwrites durationMinutes in the
        // field, so later end-time texts use it too.
        if (this.isTestingMode() && this.isTestCookingTimeEnabled()) {
            durationMinutes = this.getTestCookingTime();
        }
        appointmentTimeText.setText(TimeFormatter.formatEndTime("%s %02d:%02d 开饭", hour, minute, durationMinutes));
    }

    /**
     * Shows the waiting popup at the bottom, anchored through the OK button's view, unless the
     * activity is finishing or the popup is already shown; gotoCooking removes a pending message
     * so the popup does not appear after navigation.
     */
    private Handler showPopupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!activity().isFinishing()) {
                if (waitingPopup != null) {
                    if (!waitingPopup.isShowing()) {
                        waitingPopup.showAtLocation((View) activity().findViewById(R.id.btn_ok), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        }
    };

    private void startAppointment() {
        if (recipe == null) {
            recipe = dbUtilsHelper.getRecipe(recipeId);
            if (recipe == null) {
                return;
            }
        }

        // An immediate start is detected by comparing the displayed text with the immediate-start
        // label; any other text stores the picked time as minutes, for example 07:30 gives 7*60+30
        // = 450.
        if (this.appointmentTimeText != null && this.appointmentTimeText.getText().toString().equals("立刻开始煮")) {
            recipe.setPrecook(false);
        } else {
            recipe.setSchedule(selectedHour * 60 + selectedMinute);
            recipe.setPrecook(true);
        }
        dbUtilsHelper.save(recipe);

        // A popup that is already showing is dismissed first, and its listener re-enables OK and
        // cancels the acknowledgement check; it is shown again 200 ms later below.
        if (waitingPopup != null) {
            if (waitingPopup.isShowing()) {
                waitingPopup.dismiss();
            }
        } else {
            // 显示等待的pop
            waitingPopup = new WarnPopupWindow(activity(), 15, null, null);
            waitingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (okButton != null) {
                        if (!okButton.isEnabled()) {
                            okButton.setEnabled(true);
                        }
                    }
                    resetWindowAlpha();
                    ackTimeoutHandler.removeCallbacksAndMessages(null);
                }
            });
        }

        showPopupHandler.sendEmptyMessageDelayed(1, 200);

        // From here on, status replies and pushed messages may navigate away from this screen.
        isAppStartCook = true;

        DeviceInfo deviceInfo = dbUtilsHelper.getDeviceInfo(mDeviceStat.did);
        // Keep-warm follows the device setting only when the program supports it; type 4 recipes
        // always have it turned off.
        if (deviceInfo != null && recipe.getProgram().canKeepWarm()) {
            recipe.setAutoKeepWarm(deviceInfo.isKeepWarmEnabled());
        }

        if (recipe.getType() == 4) {
            recipe.setAutoKeepWarm(false);
        }

        if (deviceInfo != null) {
            dbUtilsHelper.save(deviceInfo);
        }

        if (recipe.getType() == 4 && recipe.isCustom()) {
            recipe.setAutoKeepWarm(false);
        }

        // Taste hardness and rice id stay 0 when no CookingRecipe is stored; for recipe 1 a
        // hardness of zero or more sets the rice settings, and rice id 2 chooses the second set of
        // arguments.
        CookingRecipe defaultSetting = dbUtilsHelper.getCookingRecipe(recipeId);
        int tasteHardness = 0;
        int customRiceId = 0;
        if (defaultSetting != null) {
            // 口感硬度
            tasteHardness = defaultSetting.getTasteLevel();
            // 自定义米种id
            customRiceId = defaultSetting.getRiceId();
            if (recipeId == 1) {
                if (defaultSetting == null) {
                    CookingRecipe.createDefault(dbUtilsHelper);
                    dbUtilsHelper.getCookingRecipe(recipeId);
                }

                if (tasteHardness >= 0) {//有设置口感硬度
                    if (customRiceId == 2) {
                        recipe.getProgram().setRiceSettings(tasteHardness, 10, 24, 6, 6);
                    } else {
                        recipe.getProgram().setRiceSettings(tasteHardness, 10, 23, 6, 8);
                    }
                }
            }
        }

        dbUtilsHelper.save(recipe);


        // The test duration is set after the save, so the saved recipe keeps its normal duration
        // and only the command sent here uses the test value.
        if (this.isTestingMode() && this.isTestCookingTimeEnabled()) {
            recipe.getProgram().setDuration(this.getTestCookingTime());
        }
        LogUtil.i("setDeviceStartCook1 : [ tasteHardness=" + tasteHardness + ",profileData=" + recipe.getProgram().buildProfileData() + "]");

        String profileData;

        // For the named model and recipe 1 the stored rice amount is used, falling back to 200
        // when it is empty or has non-digits, and it is passed with rice id and hardness to
        // RiceProfileCalculator.
        if (!TextUtils.isEmpty(mDeviceStat.model) && mDeviceStat.model.equalsIgnoreCase("evnovo.cooker.normal2")
                && recipeId == 1) {
            String setting = DeviceStore.getRiceAmount(activity(), mDeviceStat.did);
            int riceCupCount = 200;
            if (!TextUtils.isEmpty(setting) && TextUtils.isDigitsOnly(setting)) {
                riceCupCount = Integer.parseInt(setting);
            }
            profileData = recipe.getProgram().buildCustomProfileData(RiceProfileCalculator.calculate(customRiceId, riceCupCount, tasteHardness));
        } else {
            profileData = recipe.getProgram().buildProfileData();
        }

        // The condition means "not K1, or K1 with firmware 37 or newer"; for recipes 1 and 2 it
        // replaces the profile chosen above, passing ids as hex text, for example rice id 10
        // becomes "a".
        if (!isCookerModel_K1() || (isCookerModel_K1() && (firmwareVersion >= 37))) {
            if (recipeId == 1) {
                profileData = recipe.getProgram().buildRiceProfileData(Integer.toHexString(customRiceId), Integer.toHexString(tasteHardness));
            } else if (recipeId == 2) {
                profileData = recipe.getProgram().buildProfileDataWithRice(Integer.toHexString(customRiceId));
            }
        }
        LogUtil.i("setDeviceStartCook2 : [ tasteHardness=" + tasteHardness + ",profileData=" + profileData + "," + "riceId" + customRiceId + " ]");


        // Success only arms the three-second status check, because the real confirmation comes
        // from a message or a status reply; failure re-enables OK so the user can try again.
        cookerCommander.startCook(profileData, new StatusPoller.CookCallback() {
            @Override
            public void onSuccess(String body) {
                ackTimeoutHandler.sendEmptyMessageDelayed(1, 3 * 1000);
            }


            @Override
            public void onFailure(int code) {
                okButton.setEnabled(true);
            }
        });
    }

    //准备等待预约、预约、开始煮界面跳转
    private void gotoCooking(int recipeId, boolean isPrecook, int schedule, int duration) {
        // Disables OK so a second start cannot be sent while moving to the next screen.
        okButton.setEnabled(false);

        RecipeRecord record = dbUtilsHelper.getRecipeRecord(Integer.toString(recipeId));
        if (record == null) {
            record = new RecipeRecord();
        }
        record.setRecipeId("" + recipeId);
        // The history saves the time picked at the OK click, not the schedule parameter passed in.
        record.addTime(selectedHour * 60 + selectedMinute);
        dbUtilsHelper.save(record);

        // The cooker has answered, so the pending three-second status check is no longer needed.
        ackTimeoutHandler.removeMessages(1);

        Intent intentCooking = new Intent();
        intentCooking.putExtra("recipeId", recipeId);

        intentCooking.putExtra("duration", duration);
        if (isPrecook) {
            intentCooking.putExtra("schedule", schedule);
        } else {
            // An immediate start puts the schedule extra in as the text "-1", not as a number.
            intentCooking.putExtra("schedule", "-1");
        }

        showPopupHandler.removeMessages(1);
        if (!activity().isFinishing()) {
            if (waitingPopup != null && waitingPopup.isShowing()) {
                Log.d("gotoCookingpages", "handleMessage: 11  time  " + System.currentTimeMillis());
                waitingPopup.dismiss();
            }
        }

        // Navigation happens only when no status bar is showing and this screen started the cook;
        // otherwise, when the bar is empty, a status bar is shown instead (type 1 with a finish
        // time for immediate starts, type 3 with the schedule for pre-cooks).
        if (!isPrecook) {
            if (isStatusBarGone() && isAppStartCook) {
                Intent mIntent = new Intent();
                mIntent.putExtra("currentStep", currentStep);
                mIntent.putExtra("deviceStep", deviceStep);
                // The cooking screen class depends on the recipe id, and the device and current
                // steps are passed so it can resume at the right point.
                mIntent.setClass(this, getCookingActivityClass(recipeId));
                startActivity(mIntent);
                this.finish();
            } else if (statusBarLayout.getChildAt(0) == null) {
                showCookerStatusBar(1, recipeId, -1, TimeFormatter.formatFinishTime(duration));
            }
        } else {
            if (isStatusBarGone() && isAppStartCook) {
                Log.d("precookings", "gotoCookingPage: 1");
                Log.d("gotoCookingpages", "handleMessage: " + System.currentTimeMillis());
                intentCooking.putExtra("schedule", schedule);
                // Scheduled cooks go to PreCookingActivity with the schedule in minutes.
                intentCooking.setClass(this, PreCookingActivity.class);
                startActivity(intentCooking);
                this.finish();
            } else if (statusBarLayout.getChildAt(0) == null) {
                showCookerStatusBar(3, recipeId, schedule, null);
            }
        }
    }

    //接收处理消息
    @Override
    protected void handleCookingMessage(CookingMessage cookingMessage) {
        // Works in two stages: first the OK state is set from the message name for any sender,
        // then messages are acted on only when this screen started the cook.
        super.handleCookingMessage(cookingMessage);

        if (cookingMessage != null) {
            final String cookingMessageName = cookingMessage.getName();
            if (cookingMessageName.equalsIgnoreCase("finisha") ||
                    cookingMessageName.equalsIgnoreCase("finish") ||
                    cookingMessageName.equalsIgnoreCase("cancel")) {
                // After finish or cancel, OK is enabled only when no status bar is shown and a
                // recipe with a program is loaded; otherwise it stays disabled.
                if (statusBarLayout != null && statusBarLayout.getChildCount() == 0
                        && recipe != null && recipe.getProgram() != null) {
                    if (!okButton.isEnabled()) {
                        okButton.setEnabled(true);
                    }
                } else {
                    okButton.setEnabled(false);
                }
            } else if (cookingMessageName.equalsIgnoreCase("start") ||
                    cookingMessageName.equalsIgnoreCase("cooking") ||
                    cookingMessageName.equalsIgnoreCase("startp") ||
                    cookingMessageName.equalsIgnoreCase("resume") ||
                    cookingMessageName.equalsIgnoreCase("resumep")) {
                if (okButton.isEnabled()) {
                    okButton.setEnabled(false);
                }
            }

            // cancel and waiting re-enable OK; start and resume go to immediate cooking, startp
            // and resumep store the inherited schedule and go to pre-cooking.
            if (isAppStartCook) {
                if (cookingMessage.getName().equalsIgnoreCase("cancel") ||
                        cookingMessage.getName().equalsIgnoreCase("waiting")) {
                    okButton.setEnabled(true);
                }
                if (cookingMessage.getName().equalsIgnoreCase("start")) {
                    Log.d("gotoCookingpages", "handleMessage: 5");
                    gotoCooking(cookingMessage.getRecipeId(), false, cookingMessage.getSchedule(), cookingMessage.getDuration());
                } else if (cookingMessage.getName().equalsIgnoreCase("startp")) {
                    schedule = cookingMessage.getSchedule();
                    gotoCooking(cookingMessage.getRecipeId(), true, cookingMessage.getSchedule(), cookingMessage.getDuration());
                } else if (cookingMessage.getName().equalsIgnoreCase("resume")) {
                    Log.d("gotoCookingpages", "handleMessage: 4");
                    gotoCooking(cookingMessage.getRecipeId(), false, cookingMessage.getSchedule(), cookingMessage.getDuration());
                } else if (cookingMessage.getName().equalsIgnoreCase("resumep")) {
                    Log.d("gotoCookingpages", "handleMessage: 3");
                    schedule = cookingMessage.getSchedule();
                    gotoCooking(cookingMessage.getRecipeId(), true, cookingMessage.getSchedule(), cookingMessage.getDuration());
                } else if (cookingMessage.getName().equalsIgnoreCase("error")) {
                    // Device errors are shown through the inherited failure window.
                    showFailure(cookingMessage.getCode(), handlerErrorWindow);
                } else if (cookingMessage.getName().equalsIgnoreCase("notice")
                        && (cookingMessage.getCode() == 1 && isCookerModel_K1())) {
                    // On K1 models, notice code 1 gives a toast saying the lid is open and cooking
                    // cannot start.
                    Toast.makeText(activity(), "饭煲开盖中, 无法启动烹饪, 请关盖后操作!", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Sets window alpha back to 1 (fully opaque); the waiting popup's dismiss listener calls it.
     */
    public void resetWindowAlpha() {
        Window window = activity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        activity().getWindow().setAttributes(lp);
    }

    /**
     * Requests status each time it fires; statusHandler posts it again 60 s later while a
     * self-started cook has not reached a state that navigates, so polling repeats each minute
     * until onPause or onDestroy clears it.
     */
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cookerCommander.requestStatus(statusHandler);
        }
    };
    private Handler statusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            // The reply is stored in the inherited cookerStatus before it is checked, so a failed
            // reply leaves that field null.
            CookerStatus status = (CookerStatus) bundle.get("cookerStatus");
            cookerStatus = status;
            if (status == null || StatusPoller.WHAT_FAILED == msg.what) {
                // The post-increment allows three retries for counts 0, 1 and 2; the fourth
                // failure in a row shows the status bar with type 0, and further failures keep
                // showing it until a success resets the count.
                if (retryCount++ < 3) {
                    cookerCommander.requestStatus(statusHandler);
                } else {
                    showCookerStatusBar(0, 1, -1, null);
                }
                return;
            } else {
                retryCount = 0;
            }
            deviceStep = cookerStatus.deviceStep;
            currentStep = cookerStatus.currentStep;

            // The recipe id arrives as hex text, for example "1a" is recipe 26, while duration is
            // read as decimal.
            int recipeIdAysn = Integer.parseInt(status.getRecipeId(), 16);
            Recipe recipeAysn = dbUtilsHelper.getRecipe(recipeIdAysn);
            durationAysn = Integer.parseInt(status.duration);
            if (isAppStartCook && status.status.equals("error")) {
                // Error codes are parsed as hex as well, and failures are only shown for a cook
                // this screen started.
                showFailure(Integer.parseInt(cookerStatus.code, 16), handlerErrorWindow);
            }
            // When this page did not start the cook, the status only drives the OK button. It
            // stays disabled while the cooker is running, precooking, keeping warm, or waiting
            // with sub-status "finish".
            if (!isAppStartCook) {
                handleCookerStatus(status, recipeIdAysn);
                if (status.status.equalsIgnoreCase("running") ||
                        status.status.equalsIgnoreCase("precook") ||
                        status.status.equalsIgnoreCase("autokeepwarm") ||
                        (status.status.equalsIgnoreCase("waiting") &&
                                "finish".equalsIgnoreCase(status.subStatus))) {
                    okButton.setEnabled(false);
                } else {
                    okButton.setEnabled(true);
                }
            } else {
                // For a self-started cook, running goes to immediate cooking using the schedule of
                // the recipe found by the status id.
                if (status.status.equalsIgnoreCase("running")) {
                    Recipe recipe = null;
                    if (status.status.equalsIgnoreCase("keep_temp")) {
                        recipe = dbUtilsHelper.getRecipe(Integer.parseInt(status.recipeId, 16));
                    } else {
                        recipe = recipeAysn;
                    }
                    Log.d("gotoCookingpages", "handleMessage: 1");
                    gotoCooking(recipeIdAysn, false, recipe.getSchedule(), durationAysn);
                } else if (status.status.equalsIgnoreCase("autokeepwarm")) {
                    // Keep-warm opens the cooking screen with the keepwarm flag but does not
                    // finish this activity.
                    Intent mIntent = new Intent();
                    mIntent.putExtra("recipeId", recipeIdAysn);
                    mIntent.putExtra("keepwarm", true);
                    mIntent.setClass(AppointmentActivity.this, getCookingActivityClass(recipeIdAysn));
                    startActivity(mIntent);
                } else if (status.status.equalsIgnoreCase("precook")) {
                    schedule = Integer.parseInt(status.getSchedule());
                    Log.d("gotoCookingpages", "handleMessage: 2" + getRunningActivityName());
                    // A pre-cook is only followed when this activity is the one running in front.
                    if (getRunningActivityName().equals(AppointmentActivity.class.getName())) {
                        gotoCooking(recipeIdAysn, true, Integer.parseInt(status.getSchedule()), durationAysn);
                    }
                } else {
                    // Any other state rechecks in 60 s through pollHandler.
                    pollHandler.sendEmptyMessageDelayed(1, 60 * 1000);
                    super.handleMessage(msg);
                }
            }
        }
    };
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    Analytics.onPageEnd(pageTitle);
                    finish();
                    break;
                // The history rows put their stored minutes back into the picker, for example 1290
                // gives 21:30; the picker listener then updates the end-time text.
                case R.id.lasttime_layout:
                    RecipeRecord lastRecord = dbUtilsHelper.getRecipeRecord(Integer.toString(recipeId));
                    int lastMins = lastRecord.getLastTime();
                    timePicker.setCurrentHour(lastMins / 60);
                    timePicker.setCurrentMinute(lastMins % 60);
                    Analytics.trackEvent(pageTitle, "选择最近预约时间：" + TimeFormatter.formatTime(lastMins / 60, lastMins % 60));
                    break;
                case R.id.longago_layout:
                    RecipeRecord longAgoRecord = dbUtilsHelper.getRecipeRecord(Integer.toString(recipeId));
                    int longMins = longAgoRecord.getLongAgoTime();
                    timePicker.setCurrentHour(longMins / 60);
                    timePicker.setCurrentMinute(longMins % 60);
                    Analytics.trackEvent(pageTitle, "选择最近预约时间：" + TimeFormatter.formatTime(longMins / 60, longMins % 60));
                    break;
                case R.id.daybefore_layout:
                    RecipeRecord dayBefRecord = dbUtilsHelper.getRecipeRecord(Integer.toString(recipeId));
                    int dayBefMins = dayBefRecord.getDayBeforeTime();
                    timePicker.setCurrentHour(dayBefMins / 60);
                    timePicker.setCurrentMinute(dayBefMins % 60);
                    Analytics.trackEvent(pageTitle, "选择最近预约时间：" + TimeFormatter.formatTime(dayBefMins / 60, dayBefMins % 60));
                    break;
                case R.id.btn_ok:
                    // The picked time is captured before the network check, so selectedHour and
                    // selectedMinute change even when nothing is sent.
                    selectedHour = timePicker.getCurrentHour();
                    selectedMinute = timePicker.getCurrentMinute();

                    Analytics.trackEvent(pageTitle, "开始预约：" + TimeFormatter.formatTime(selectedHour, selectedMinute));
                    // 开始预约
                    if (NetworkUtil2.isNetworkAvailable(activity())) {
                        startAppointment();
                    } else {
                        // Without a network nothing is sent, and the flag and OK state stay as
                        // they were.
                        Toast.makeText(activity(), "请检查您的网络！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.bar_layout:
                    Analytics.trackEvent(pageTitle, "烹饪状态栏");
                    // The status bar click is passed to the inherited handler with the label for
                    // scheduling.
                    onStatusBarClicked("预约");
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Ends the analytics page in the same way as the on-screen back button.
        super.onBackPressed();
        Analytics.onPageEnd(pageTitle);
    }

    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String did = intent
                    .getStringExtra("deviceId");
            String msg = intent
                    .getStringExtra("message");

            // Only messages for this device are parsed; the riceready and runstatus messages are
            // ignored here, and everything else goes through handleCookingMessage.
            if (did != null && did.equals(mDeviceStat.did)
                    && msg != null && !msg.equals("riceready")
                    && !msg.equals("runstatus")) {
                CookingMessage cookingMessage = CookingMessage.fromData(msg);
                handleCookingMessage(cookingMessage);
            }
        }
    };
}
