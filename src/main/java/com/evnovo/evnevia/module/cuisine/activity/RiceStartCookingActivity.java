/*
 * Shows a rice cooking run in progress and follows the cooker until the run ends. onCreate fills
 * the views from the intent and stored recipe data, then starts a polling loop. refreshHandler
 * asks StatusPoller for the cooker status, and each reply arrives in statusHandler. statusHandler
 * updates the texts and either opens a result screen, exits, or requests the temperature curve.
 * The curve comes back as message 904 and is parsed by updateCurveFromData, which corrects the
 * highest temperature by elevation. Device broadcasts reach handleCookingMessage, which shares the
 * finishHandled flag with the status path so that only one finish screen opens.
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
import com.evnovo.evnevia.abc.model.CookerStatus;
import com.evnovo.evnevia.abc.model.DeviceInfo;
import com.evnovo.evnevia.abc.model.Recipe;
import com.evnovo.evnevia.abc.model.CookingRecipe;
import com.evnovo.evnevia.abc.model.RiceItem;
import com.evnovo.evnevia.abc.popup.WarnPopupWindow;
import com.evnovo.evnevia.abc.util.TimeFormatter;
import com.evnovo.evnevia.abc.util.DeviceStore;
import com.evnovo.evnevia.abc.util.RequestCallback;
import com.evnovo.evnevia.abc.util.ActivityHelper;
import com.evnovo.evnevia.bean.CookingMessage;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.StatusPoller;
import com.evnovo.evnevia.module.discover.activity.SearchActivity;
import com.evnovo.evnevia.module.mall.activity.MenuDetailActivity;
import com.evnovo.evnevia.widget.effect.CookCurveView;
import com.evnovo.evnevia.widget.effect.CookPhaseView;
import com.evnovo.evnevia.widget.effect.CookStageTexts;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import evnevia.core.utils.LogUtil;

/**
 * 精饭，快饭开始烹饪
 */
public class RiceStartCookingActivity extends CMBaseActivity {

    private static final String TAG = "CMK." + RiceStartCookingActivity.class.getSimpleName();

    /**
     * Set from each status reply's recipe, which keeps it current with the cooker rather than with
     * the intent.
     */
    private TextView recipeNameView;
    /**
     * Shows the rice name, the stored setting name, the "optional" label or nothing, depending on
     * the recipe's program.
     */
    private TextView favoriteView;
    private TextView countdownView;
    private TextView targetTimeView;
    private TextView highestTemperatureView;
    private TextView stageNameView;
    private TextView stageDescriptionView;
    /**
     * Five static labels, filled once in onCreate from stageNames indexes 0 to 4.
     */
    private TextView[] stageLabels;
    private LinearLayout maxLayout;
    private CookPhaseView cookPhaseView;
    /**
     * Looked up only at the end of onCreate; statusHandler null-checks it before requesting a
     * curve.
     */
    private CookCurveView cookCurveView;

    private ImageView backButton;
    private ImageView finishButton;
    private ImageView marketButton;
    /**
     * Loaded from the intent id in onCreate, then replaced on every status reply by the recipe the
     * cooker reports, with recipe 1 as the fallback.
     */
    private Recipe recipe;

    private int recipeId;

    /**
     * Used only for the first countdown text in onCreate; later countdowns use remainingTime from
     * the cooker.
     */
    private int progress;
    private int remainingTime;
    /**
     * Stays 0 when no DeviceInfo is stored, which takes the K1 firmware branches in syncRiceTaste
     * and updateCurveFromData off.
     */
    private int firmwareVersion;

    private boolean isCooking;

    /**
     * Read from the "stask" extra; it decides whether exitPage reopens MenuDetailActivity and
     * whether the market button opens SearchActivity.
     */
    private boolean fromTaskList;

    /**
     * Cached once in onCreate for the curve and stage texts; syncRiceTaste and
     * handleCookingMessage call isCookerModel_K1() again instead.
     */
    private boolean isCookerModelK1;

    /**
     * Number of 0xaa markers in the last parsed curve, capped at 5; statusHandler uses it to index
     * stageNames and stageDescriptions, and it is 0 until the first curve arrives.
     */
    private int phaseCount;
    /**
     * String extra "recipeId2"; exitPage reopens the menu only when it is non-empty.
     */
    private String menuRecipeId;

    /**
     * Chosen by cooker model in onCreate; onCreate reads indexes 0 to 4, so each array needs at
     * least five entries.
     */
    private String[] stageNames;
    private String[] stageDescriptions;

    /**
     * Name of the rice the cooker reports, found in the local store or filled later by
     * riceCallback; when empty, the status path falls back to settingName.
     */
    private String riceName;
    private String cookingRiceId;
    /**
     * Both start values are filled by recordStartTime just before a finish screen is opened, and
     * are passed on as extras.
     */
    private String startCookDateTime;
    private int startCookTime;
    /**
     * Used as the analytics page and event title throughout the page.
     */
    private final String statusTitle = "精煮、快煮烹饪中";
    private int duration;
    private StatusPoller deviceController;
    /**
     * Computed once in showLocationElevation from temperatureLimitHigh. It stands in when the
     * highest-temperature query fails, returns no digits, or returns a value below 1.
     */
    private int fallbackTemperature;
    /**
     * Highest temperature shown on screen. updateCurveFromData overwrites it with each new curve
     * maximum until the elevation threshold is reached; after that the value stays unless
     * updateCookCurve is given another one.
     */
    private int highestTemperature = 0;
    /**
     * True until a finish path runs. The three status-driven finish branches and the broadcast
     * finish branch each check it and clear it, so a status reply and a device message arriving
     * close together open only one result screen.
     */
    private boolean finishHandled = true;
    /**
     * Captured in onCreate; status-driven navigation happens only while getRunningActivityName()
     * still returns this value.
     */
    private String runningActivityName;
    /**
     * Any message triggers one status request sent to statusHandler. Dropping queued messages with
     * the same what first means a pending delayed refresh is cancelled when an earlier one fires.
     * For example, the delay set in onResume is discarded by the immediate refresh from onCreate.
     */
    private Handler refreshHandler = new Handler() {
        public void handleMessage(Message msg) {
            removeMessages(msg.what);
            deviceController.requestStatus(statusHandler);
        }
    };
    /**
     * Accepts only messages whose deviceId equals the current device and whose message is
     * non-null. The "riceready" and "runstatus" texts are ignored, and every other text is parsed
     * into a CookingMessage. The receiver is registered in statusHandler and unregistered in
     * onPause and the finish and cancel paths.
     */
    private BroadcastReceiver deviceMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String did = intent.getStringExtra("deviceId");
            String message = intent.getStringExtra("message");
            if (did != null && did.equals(getDeviceStat().did) && message != null) {
                if (!message.equals("riceready") && !message.equals("runstatus")) {
                    CookingMessage cookingMessage = CookingMessage.fromData(message);
                    handleCookingMessage(cookingMessage);
                }
            }
        }
    };
    /**
     * Codes 901 to 903 answer the stop popup, 904 carries curve data and 905 reports a successful
     * stop. Any other what is treated as a status reply carrying "cookerStatus", and what -2 or a
     * missing status leads to a retry.
     */
    private Handler statusHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 901:
                    warnpopupwindow.dismiss();
                    return;
                case 902://确认关闭烹饪
                    Analytics.trackEvent(statusTitle, "确认关闭烹饪");
                    stopCooking();
                    warnpopupwindow.dismiss();
                    return;
                case 903://取消关闭烹饪
                    Analytics.trackEvent(statusTitle, "取消关闭烹饪");
                    warnpopupwindow.dismiss();
                    return;
                case 904: {
                    Bundle bundle = msg.getData();
                    String data = bundle.getString("info");
                    // Curve parsing runs here, on the handler, because the curve callback posts
                    // its string as message 904 instead of parsing it directly.
                    updateCurveFromData(data);
                    return;
                }
                case 905://关闭烹饪
                    Toast.makeText(activity(), getString(R.string.toast_stop_cooking_prompts), Toast.LENGTH_LONG).show();
                    // Sets a static flag on StatusPoller, which onCreate resets to false for the
                    // next run.
                    StatusPoller.cookStopped = true;
                    getBaseApplication().setStatus(-1, null);
                    return;
            }

            Bundle bundle = msg.getData();
            cookerStatus = (CookerStatus) bundle.get("cookerStatus");
            // A reply counts only with a status, a run status and a what other than -2; anything
            // else goes to the retry at the end.
            if (cookerStatus != null && -2 != msg.what && cookerStatus.runStatus != null) {
                // Runs before the recipe lookup so that riceName may already be set when
                // favoriteView is filled below.
                syncRiceTaste();
                // Reloads elevation only while it is empty; once isTemperatureReached or
                // queryHighestTemperature has stored "16", the stored value is not read again
                // here.
                if (TextUtils.isEmpty(elevation)) {
                    elevation = DeviceStore.getElevation(activity(), mDeviceStat.did);
                }
                LogUtil.i("cookerStatusHandler cookerStatus = " + cookerStatus.toString());
                // The cooker reports the recipe id as hexadecimal text, so "0a" selects recipe 10.
                // An id with no stored recipe falls back to recipe 1.
                recipe = dbUtilsHelper.getRecipe(Integer.parseInt(cookerStatus.getRecipeId(), 16));
                if (recipe == null) {
                    recipe = dbUtilsHelper.getRecipe(1);
                }
                recipeId = recipe.getId();
                recipeNameView.setText(recipe.getName());
                targetTimeView.setText(TimeFormatter.getTargetTimeText(recipe));

                if (recipe.hasOptions() && favoriteView.getVisibility() == View.GONE) {
                    favoriteView.setVisibility(View.VISIBLE);
                }

                // The cooker's cookDuration overrides the program duration only when it is all
                // digits; for example "45" gives 45, while an empty or "null" text keeps the
                // program value.
                int duration1 = Integer.parseInt(cookerStatus.remainingTime);
                duration = recipe.getProgram().getDuration();
                if (cookerStatus.cookDuration != null && cookerStatus.cookDuration.matches("[0-9]+")) {
                    duration = Integer.parseInt(cookerStatus.cookDuration);
                }

                remainingTime = duration1;
                // While the substatus is "press" the countdown gets remainingTime / 60 (300 gives
                // 5); otherwise it gets remainingTime unchanged.
                if (cookerStatus.subStatus != null && cookerStatus.subStatus.equalsIgnoreCase("press")) {
                    targetTimeView.setText("正在取消烹饪");
                    countdownView.setText("约 " + TimeFormatter.formatDuration(remainingTime / 60) + " 可以开盖.");
                } else {
                    countdownView.setText("约 " + TimeFormatter.formatDuration(remainingTime) + " 完成");
                }
                // Status-driven navigation runs only while this activity is the one the running
                // name check reports.
                if (runningActivityName.equals(getRunningActivityName())) {
                    if (cookerStatus.runStatus.equalsIgnoreCase("waiting")) {
                        // A finished waiting run opens CookFinishActivity once. A waiting status
                        // after the finish was handled, or without a finish, leaves through
                        // exitPage.
                        if ("finish".equalsIgnoreCase(cookerStatus.subStatus) && finishHandled) {
                            finishHandled = false;
                            // Finish times are minutes since midnight; 14:35 gives 35 + 14 * 60 =
                            // 875.
                            Calendar current = Calendar.getInstance();

                            cookPhaseView.stop();

                            // Must run before the extras below, which read the start values it
                            // sets.
                            recordStartTime();

                            Log.d("cookerFinishs", "onStatusBarClicked: Ricestart 1");
                            Intent finishIntent = new Intent();
                            finishIntent.putExtra("recipeId", recipe.getId());
                            finishIntent.putExtra("finishTime", (current.get(Calendar.MINUTE) + current.get(Calendar.HOUR_OF_DAY) * 60));
                            finishIntent.putExtra("cookTime", cookerStatus.getCookTime());
                            finishIntent.putExtra("startCookingActivity", true);
                            finishIntent.putExtra("startCookTime", startCookTime);
                            finishIntent.putExtra("startCookDateTime", startCookDateTime);
                            finishIntent.putExtra("finishCookTime", current.get(Calendar.MINUTE) + current.get(Calendar.HOUR_OF_DAY) * 60);

                            finishIntent.setClass(RiceStartCookingActivity.this, CookFinishActivity.class);
                            startActivity(finishIntent);
                            finish();
                        } else {
                            exitPage();
                        }
                    } else {
                        // Keep-warm after a finish opens CookFinishActivity with keepwarm set.
                        // Keep-warm without a finish opens StartCookingActivity for recipe 4 with
                        // an "HH:mm" finish time. finish() below runs in every keep-warm case,
                        // including when finishHandled was already cleared.
                        if (cookerStatus.runStatus.equalsIgnoreCase("autokeepwarm")) {
                            if ("finish".equalsIgnoreCase(cookerStatus.subStatus) && finishHandled) {
                                finishHandled = false;
                                Calendar current = Calendar.getInstance();

                                cookPhaseView.stop();
                                recordStartTime();
                                Log.d("cookerFinishs", "onStatusBarClicked: Ricestart 2");

                                Intent finishIntent = new Intent();
                                finishIntent.putExtra("recipeId", recipe.getId());
                                finishIntent.putExtra("keepwarm", true);
                                finishIntent.putExtra("finishTime", (current.get(Calendar.MINUTE) + current.get(Calendar.HOUR_OF_DAY) * 60));
                                finishIntent.putExtra("cookTime", cookerStatus.getCookTime());
                                finishIntent.putExtra("startCookTime", startCookTime);
                                finishIntent.putExtra("startCookDateTime", startCookDateTime);
                                finishIntent.putExtra("finishCookTime", current.get(Calendar.MINUTE) + current.get(Calendar.HOUR_OF_DAY) * 60);

                                finishIntent.setClass(RiceStartCookingActivity.this, CookFinishActivity.class);
                                startActivity(finishIntent);
                            } else if (finishHandled) {
                                finishHandled = false;
                                cookPhaseView.stop();

                                Intent finishIntent = new Intent();
                                finishIntent.putExtra("recipeId", 4);
                                finishIntent.putExtra("keepwarm", true);
                                SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
                                String format = df.format(new Date()); // new Date()为获取当前系统时间
                                finishIntent.putExtra("finishtime", format);
                                finishIntent.setClass(RiceStartCookingActivity.this, StartCookingActivity.class);
                                startActivity(finishIntent);
                            }
                            finish();
                        } else if (cookerStatus.runStatus.equalsIgnoreCase("running")
                                || cookerStatus.runStatus.equalsIgnoreCase("keep_temp")
                                || cookerStatus.runStatus.equalsIgnoreCase("keeptemp")) {

                            // Stage texts follow phaseCount from the previous curve parse, and are
                            // skipped while the substatus is missing, the text "null", or "press".
                            if (cookerStatus.getSubStatus() != null && !cookerStatus.getSubStatus().equals("null") && !cookerStatus.subStatus.equals("press")) {
                                stageNameView.setText(stageNames[phaseCount]);
                                stageDescriptionView.setText(stageDescriptions[phaseCount]);
                                cookPhaseView.setPhase(phaseCount);

                                LogUtil.i("handleMessage  datas=[ phaseCount=" + phaseCount + ",cook_stages=" + stageNames[phaseCount] + ",cook_stage_describe=" + stageDescriptions[phaseCount] + " ]");
                            }
                            // The curve view is reset with the stage names before every request. A
                            // failed request leaves the curve untouched until the next poll, which
                            // requests it again.
                            if(cookCurveView != null) {
                                if (recipe.getProgram().hasCurve()) {
                                    cookCurveView.reset(stageNames);
                                    deviceController.requestCurve(new StatusPoller.CookCallback() {
                                        @Override
                                        public void onSuccess(String data) {

                                            android.os.Message message = new android.os.Message();
                                            message.what = 904;
                                            Bundle bundle = new Bundle();
                                            bundle.putString("info", data);
                                            message.setData(bundle);
                                            statusHandler.sendMessage(message);
                                        }

                                        @Override
                                        public void onFailure(int errorCode) {

                                        }
                                    });
                                }
                            }

                            // Mode 1 programs show the optional label only when the optional
                            // recipe code equals the reported recipe id. Rice programs show the
                            // rice name, or the stored setting name when no rice name is known.
                            if (recipe.getProgram().getMode() == 1) {
                                if (cookerStatus.getOptionalRecipeCode().equals(cookerStatus.getRecipeId())) {
                                    favoriteView.setText(getString(R.string.optional));
                                } else {
                                    favoriteView.setText("");
                                }
                            } else if (recipe.getProgram().usesRice()) {
                                if (TextUtils.isEmpty(riceName)) {
                                    favoriteView.setText(settingName(recipeId));
                                } else {
                                    favoriteView.setText(riceName);
                                }
                            } else {
                                favoriteView.setText("");
                            }

                        }

                        // Runs for every run status other than waiting. Unregistering first keeps
                        // repeated polls from registering the receiver twice, and the next poll is
                        // scheduled 60000 ms later.
                        IntentFilter intentFilter = new IntentFilter("device-subscribe-message" + mDeviceStat.did);
                        LocalBroadcastManager.getInstance(activity()).unregisterReceiver(deviceMessageReceiver);
                        LocalBroadcastManager.getInstance(activity()).registerReceiver(deviceMessageReceiver, intentFilter);
                        refreshHandler.sendEmptyMessageDelayed(1, 60000);
                        super.handleMessage(msg);
                    }
                }
            } else {
                // Failed or empty replies are retried after delay(3000) instead of waiting for the
                // 60000 ms refresh.
                delay(3000);
                deviceController.requestStatus(statusHandler);
            }
        }
    };

    /**
     * Looks up the reported rice only on non-K1 cookers or on K1 firmware above 36. A rice found
     * in the local store sets riceName directly. An unknown one triggers a remote rice list
     * request whose callback sets the name, and an empty rice id does nothing.
     */
    private void syncRiceTaste() {
        boolean isCookerModel_K1 = isCookerModel_K1();
        LogUtil.i("syncStageRiceTaste  datas=[ isCookerModel_K1=" + isCookerModel_K1 + ",firmwareVersion=" + firmwareVersion + ",riceid=" + cookerStatus.riceId + " ]");
        if ((isCookerModel_K1 && firmwareVersion > 36) || !isCookerModel_K1) {
            cookingRiceId = cookerStatus.riceId;
            if (!TextUtils.isEmpty(cookingRiceId)) {
                RiceItem rice = dbUtilsHelper.getRice(cookingRiceId);
                LogUtil.i("syncStageRiceTaste  datas=[ riceId=" + cookingRiceId + ",parameter2=" + (rice == null) + " ]");
                if (rice != null) {
                    riceName = rice.getRiceName();
                } else {
                    ahacClient.requestRiceList(mDeviceStat.did, riceCallback);
                }
            }
        }
    }

    /**
     * Parses the comma list from the cooker. Every 0xaa value counts as a phase marker and every
     * other value as a temperature sample. The phase, the maximum sample and the sample counts
     * found here decide which temperature updateCookCurve receives.
     */
    private void updateCurveFromData(String data) {
        wait100ms();
        int[] tempData = TimeFormatter.parseIntList(data);
        if (tempData == null || tempData.length == 0)
            return;
        if (tempData[0] == 0xaa) {
            int count = 0;
            for (int i = 0; i < tempData.length; i++) {
                if (tempData[i] == 0xaa) {
                    count++;
                }
            }
            if (count != count) {
                tempData = Arrays.copyOfRange(tempData, 1, tempData.length);
            }
        }
        // Trace for [aa,30,aa,60,aa,98,99,aa,101,103]: four markers give phaseCount 4. temp4Count
        // is 3, counting the third marker and the samples 98 and 99. At the fourth marker the
        // maximum is reset to the next value, 101, and then rises to 103. temp counts 6 non-marker
        // samples.
        phaseCount = 0;
        int temp = 0;
        int temp4Count = 0;
        int hottestTemperature = 0;
        for (int i = 0; i < tempData.length; i++) {
            if (tempData[i] == 0xaa) {
                phaseCount += 1;
            }
            if (phaseCount == 3) {
                temp4Count += 1;
            } else if (phaseCount == 4) {
                if (i < tempData.length - 1) {
                    if (tempData[i] == 0xaa) {
                        hottestTemperature = tempData[i + 1];
                    }
                }
            }
            int t = tempData[i];
            if (t != 0xaa) {
                if (t > hottestTemperature) {
                    hottestTemperature = t;
                }
                temp += 1;
            }
        }

        // Capped at 5 because phaseCount also indexes the stage texts in statusHandler.
        phaseCount = phaseCount > 5 ? 5 : phaseCount;
        LogUtil.i("onSuccess  datas=[ temp=" + hottestTemperature + ",phaseCount=" + phaseCount + " ]");
        // Once the cached value reaches the elevation threshold it is kept; below it, each new
        // curve maximum replaces it.
        if (!isTemperatureReached(this.highestTemperature)) {
            this.highestTemperature = hottestTemperature;
        }
        // On K1 firmware 36 or later, a phase 4 maximum is used if it reaches the low limit.
        // Otherwise a cached value that reached its threshold is used, and failing both the server
        // is asked, counting each sample as 12000 ms. Phase 3 maxima are first raised by
        // adjustTemperature.
        if (isCookerModelK1 && firmwareVersion >= 36) {
            if (phaseCount == 4) {
                if (hottestTemperature >= temperatureLimitLow() &&
                        hottestTemperature >= highestTemperature) {
                    updateCookCurve(hottestTemperature, tempData);
                } else if (isTemperatureReached(highestTemperature)) {
                    updateCookCurve(highestTemperature, tempData);
                } else
                    queryHighestTemperature(hottestTemperature, temp * 12000, tempData);
                LogUtil.i("phase4 temp=" + hottestTemperature + ",hightestTemperature=" + highestTemperature + ",tempCount=" + temp);
            } else if (phaseCount == 3) {
                hottestTemperature = adjustTemperature(hottestTemperature, temp4Count);
                updateCookCurve(hottestTemperature, tempData);
            } else {
                updateCookCurve(hottestTemperature, tempData);
            }
        } else {
            // Non-K1 cookers clamp readings from 101 to 130 down to 100; K1 cookers on older
            // firmware pass unchanged.
            if (!isCookerModelK1 && hottestTemperature > 100 && hottestTemperature <= 130) {
                hottestTemperature = 100;
            }
            updateCookCurve(hottestTemperature, tempData);
        }
    }

    /**
     * Ignores a temperature below 1 or an empty curve. Otherwise it stores the temperature, hands
     * the whole curve to the view, and refreshes the stage texts when addTemperatures returns
     * true.
     */
    private void updateCookCurve(int temp, int[] tempData) {

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < tempData.length; i++) {
            buffer.append(tempData[i] + ",");
        }

        LogUtil.i("updateCookCurve: highestTemp=" + temp + ",tempData=[" + buffer.toString() + "]");
        if (temp < 1 || tempData.length < 1) {
            return;
        }
        if (highestTemperature != temp) {
            highestTemperature = temp;
        }
        if (cookCurveView.addTemperatures(tempData)) {//到达某一个阶段
            updateStageText();
        }
        highestTemperatureView.setText(highestTemperature + "℃");
    }

    /**
     * Returns false while the temperature is below the threshold for its elevation band: 103 up to
     * 200, 102 up to 500, 100 up to 1000, 99 up to 1500 and 97 up to 2000. Elevation 800 with 99
     * gives false. Outside 0 to 2000 no band applies and the result is true. An empty elevation is
     * replaced by "16" in the field itself.
     */
    private boolean isTemperatureReached(int temp) {
        if (TextUtils.isEmpty(elevation)) {
            elevation = "16";
        }
        float eleValue = Float.parseFloat(elevation);
        return !((eleValue >= 0 && eleValue <= 200 && temp < 103)
                || (eleValue > 200 && eleValue <= 500 && temp < 102)
                || (eleValue > 500 && eleValue <= 1000 && temp < 100)
                || (eleValue > 1000 && eleValue <= 1500 && temp < 99)
                || (eleValue > 1500 && eleValue <= 2000 && temp < 97));
    }

    /**
     * Applies only with a known elevation and more than 10 phase 3 samples. The floor is 100 for
     * 11 to 15 samples and 101 above that, lowered by band. For example, 12 samples at elevation
     * 300 raise 97 to 99.
     */
    private int adjustTemperature(int hottestTemperature, int temp4Count) {
        if (!TextUtils.isEmpty(elevation)) {
            float value = Float.parseFloat(elevation);
            int tempHigh = temp4Count > 10 && temp4Count <= 15 ? 100 : 101;
            if (temp4Count > 10) {
                hottestTemperature = adjustByAltitude(hottestTemperature, tempHigh, value);
            }
        }
        return hottestTemperature;
    }

    /**
     * Starts from 106, and adjustByAltitude from 0 returns the band floor: elevation 1200 gives
     * 102. An empty elevation keeps 106. A non-empty elevation outside 0 to 2000 matches no band
     * and gives 0.
     */
    private int temperatureLimitHigh() {
        int tempHigh = 106;
        if (!TextUtils.isEmpty(elevation)) {
            float value = Float.parseFloat(elevation);
            tempHigh = adjustByAltitude(0, tempHigh, value);
        }
        return tempHigh;
    }

    /**
     * Starts from 103, so the results are 103, 102, 100, 99 and 97 across the bands, the same
     * thresholds isTemperatureReached checks.
     */
    private int temperatureLimitLow() {
        int tempLow = 103;
        if (!TextUtils.isEmpty(elevation)) {
            float value = Float.parseFloat(elevation);
            tempLow = adjustByAltitude(0, tempLow, value);
        }
        return tempLow;
    }

    /**
     * Raises temp to tempHigh lowered by 0, 1, 3, 4 or 6 for the bands up to 200, 500, 1000, 1500
     * and 2000. It never lowers a value, and outside those bands it returns temp unchanged. For
     * example, (98, 103, 300) gives 102.
     */
    public int adjustByAltitude(int temp, int tempHigh, float value) {
        int hottestTemperature = temp;
        if (value >= 0 && value <= 200) {
            if (hottestTemperature < tempHigh) {
                hottestTemperature = tempHigh;
            }
        } else if (value > 200 && value <= 500) {
            if (hottestTemperature < tempHigh - 1) {
                hottestTemperature = tempHigh - 1;
            }
        } else if (value > 500 && value <= 1000) {
            if (hottestTemperature < tempHigh - 3) {
                hottestTemperature = tempHigh - 3;
            }
        } else if (value > 1000 && value <= 1500) {
            if (hottestTemperature < tempHigh - 4) {
                hottestTemperature = tempHigh - 4;
            }
        } else if (value > 1500 && value <= 2000) {
            if (hottestTemperature < tempHigh - 6) {
                hottestTemperature = tempHigh - 6;
            }
        }
        return hottestTemperature;
    }

    /**
     * The start time is the current time minus cookingTime. For 50 samples, 50 * 12000 = 600000 ms
     * puts the start ten minutes back. The reply must be digits only to be used, and a parsed
     * value below 1, a non-numeric reply or a failure all draw the curve with fallbackTemperature.
     */
    private void queryHighestTemperature(int hottestTemperature, long cookingTime, int[] tempData) {
        if (TextUtils.isEmpty(elevation)) {
            elevation = "16";
        }
        long startTime = (getCurrentTimeMillis() - cookingTime);
        String startDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(startTime));
        LogUtil.i("getPhase4HighestTemperature: temp=" + hottestTemperature + ",cookingTime" + cookingTime + ",startTime" + startTime + ",startDateTime=" + startDateTime);

        ahacClient.requestHighestTemperature(mDeviceStat.did, startTime, elevation, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data != null && !TextUtils.isEmpty(data.toString()) && TextUtils.isDigitsOnly(data.toString())) {
                    int tempHigh = Integer.parseInt(data.toString());
                    tempHigh = tempHigh < 1 ? fallbackTemperature : tempHigh;
                    LogUtil.i("onSuccess: hightestTemperature=" + highestTemperature + ",tempHigh=" + tempHigh);
                    updateCookCurve(tempHigh, tempData);
                } else {
                    updateCookCurve(fallbackTemperature, tempData);
                }
            }

            @Override
            public void onFailure(String msg) {
                updateCookCurve(fallbackTemperature, tempData);
            }
        });
    }

    /**
     * Back and the system back key both end the page through exitPage. The market button opens
     * SearchActivity only when not started from the task list, so its "stabar" extra is false
     * there, and the page finishes in both cases. The stop button hands statusHandler to the
     * popup, whose cases 901 to 903 dismiss it; 902 also stops cooking.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.btn_back://返回上一页
                    Analytics.onPageEnd(statusTitle);
                    exitPage();
                    break;
                case R.id.btn_market://跳到食谱市场
                    Analytics.trackEvent(statusTitle, "食谱列表");
                    if (!fromTaskList) {
                        Intent intent1 = new Intent(RiceStartCookingActivity.this, SearchActivity.class);
                        intent1.putExtra("isCooking", true);
                        intent1.putExtra("iscook", true);
                        intent1.putExtra("stabar", fromTaskList);
                        intent1.putExtra("type", 2);
                        intent1.putExtra("activity", "RiceStartCookingActivity");
                        intent1.putExtra("deviceId", DeviceManager2.currentDevice.getDeviceId());
                        intent1.putExtra("color", R.color.color_ffc621);
                        startActivity(intent1);
                    }
                    finish();
                    break;
                case R.id.btn_finishcook://停止烹饪
                    Analytics.trackEvent(statusTitle, "停止烹饪");
                    // Skips showing the popup once the activity is finishing.
                    if (activity().isFinishing()) {
                        return;
                    }
                    warnpopupwindow = new WarnPopupWindow(activity(), 4, "", statusHandler);
                    warnpopupwindow.showAtLocation((View) activity().findViewById(R.id.startcook_maxlayout), Gravity.BOTTOM, 0, 0);

                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The running name is captured first, and the stage arrays are chosen before the labels
        // read them. cookCurveView must be found before updateStageText, and showLocationElevation
        // must set elevation and fallbackTemperature before the first status request at the end.
        super.onCreate(savedInstanceState);
        ActivityHelper.setTranslucentStatus(this);
        setContentView(R.layout.activity_rice_cooking);
        runningActivityName = getRunningActivityName();
        setTitleBarPadding();
        DeviceStore.saveDeviceId(activity(), mDeviceStat.did);
        DeviceStore.saveModel(activity(), mDeviceStat.model);
        StatusPoller.cookStopped = false;
        favoriteView = (TextView) findViewById(R.id.tv_favorite);
        isCookerModelK1 = isCookerModel_K1();
        if (isCookerModelK1) {
            stageNames = CookStageTexts.k1StageNames;
            stageDescriptions = CookStageTexts.k1StageDescriptions;
        } else {
            stageNames = CookStageTexts.stageNames;
            stageDescriptions = CookStageTexts.stageDescriptions;
        }

        deviceController = new StatusPoller(mDeviceStat);
        stageDescriptionView = (TextView) findViewById(R.id.tv_cook_stage_description);
        stageNameView = (TextView) findViewById(R.id.tv_cook_stage_name);
        recipeNameView = (TextView) findViewById(R.id.tv_recipe_name);
        maxLayout = (LinearLayout) findViewById(R.id.startcook_maxlayout);
        cookPhaseView = (CookPhaseView) findViewById(R.id.vw_cook_phase_view);
        highestTemperatureView = (TextView) findViewById(R.id.tv_highest_temperature);
        targetTimeView = (TextView) findViewById(R.id.tv_time_target);
        countdownView = (TextView) findViewById(R.id.tv_time_countdown);
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);
        finishButton = (ImageView) findViewById(R.id.btn_finishcook);
        finishButton.setOnClickListener(clickListener);
        marketButton = (ImageView) findViewById(R.id.btn_market);
        marketButton.setOnClickListener(clickListener);
        stageLabels = new TextView[5];
        stageLabels[0] = (TextView) findViewById(R.id.tv_stage_1);
        stageLabels[1] = (TextView) findViewById(R.id.tv_stage_2);
        stageLabels[2] = (TextView) findViewById(R.id.tv_stage_3);
        stageLabels[3] = (TextView) findViewById(R.id.tv_stage_4);
        stageLabels[4] = (TextView) findViewById(R.id.tv_stage_5);
        for (int i = 0; i < stageLabels.length; i++) {
            stageLabels[i].setText(stageNames[i]);
        }

        String title = "";
        if (getIntent() != null) {
            // The duration extra overrides the program duration and is written back into the
            // program, so the progress default and the target time text below use it.
            fromTaskList = getIntent().getBooleanExtra("stask", false);
            recipeId = getIntent().getIntExtra("recipeId", 1);
            recipe = dbUtilsHelper.getRecipe(recipeId);
            title = recipe.getName();
            duration = getIntent().getIntExtra("duration", recipe.getProgram().getDuration());
            recipe.getProgram().setDuration(duration);
            recipeNameView.setText(title);

            menuRecipeId = getIntent().getStringExtra("recipeId2");
            isCooking = getIntent().getBooleanExtra("iscooking", false);
            progress = getIntent().getIntExtra("progress", recipe.getProgram().getDuration());
            countdownView.setText("约 " + TimeFormatter.formatDuration(progress) + " 完成");

            // Recipes 1 and 2 show their stored setting name; recipe 4 shows nothing, and other
            // ids leave the text as laid out.
            if (recipeId <= 2) {
                favoriteView.setText(settingName(recipeId));
            } else if (recipeId == 4) {
                favoriteView.setText("");
            }
        } else {
            if (recipe != null) {
                if (recipe.getProgram() != null && recipe.getProgram().getMode() == 1) {
                    maxLayout.setBackgroundColor(Color.parseColor("#ed921c"));

                    if (recipe.hasOptions()) {
                        favoriteView.setText(getString(R.string.optional));
                    } else {
                        favoriteView.setText("");
                    }
                }
            }
        }
        Analytics.trackPage(title + "_" + statusTitle);


        // firmwareVersion stays 0 when no device info is stored for this device.
        DeviceInfo deviceInfo = dbUtilsHelper.getDeviceInfo(mDeviceStat.did);
        if (deviceInfo != null) {
            firmwareVersion = deviceInfo.getFirmwareVersion();
        }
        if (recipe != null) {
            targetTimeView.setText(TimeFormatter.getTargetTimeText(recipe));
        }
        cookPhaseView.start(0);
        cookCurveView = (CookCurveView) findViewById(R.id.cooking_curve);
        updateStageText();
        showLocationElevation();
        refreshHandler.sendEmptyMessage(1);
    }

    /**
     * Hides the location row when the elevation or address is empty, or either coordinate is 0.
     * Otherwise it fills the row with the address and elevation. It then derives
     * fallbackTemperature, which depends on the elevation loaded here.
     */
    private void showLocationElevation() {
        elevation = DeviceStore.getElevation(activity(), mDeviceStat.did);
        String address = DeviceStore.getLocation(activity(), mDeviceStat.did);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_location_elevation);
        if (TextUtils.isEmpty(elevation)
                || TextUtils.isEmpty(address)
                || DeviceManager2.currentDevice.getDevice().getLatitude() == 0
                || DeviceManager2.currentDevice.getDevice().getLongitude() == 0) {
            linearLayout.setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) findViewById(R.id.tv_location_elevation);
            linearLayout.setVisibility(View.VISIBLE);
            String result = String.format(getString(R.string.cooking_location_elevation), address, elevation);
            textView.setText(result);
        }
        fallbackTemperature = temperatureLimitHigh();
    }

    /**
     * Re-arms polling after onPause cleared the handlers. On first start the immediate refresh
     * from onCreate cancels this delayed one.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshHandler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * Restarts cookPhaseView, which onPause stopped.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        cookPhaseView.resume();
    }

    /**
     * Clearing both handlers stops the refresh loop and any queued status or curve message while
     * paused; onResume starts the loop again.
     */
    @Override
    public void onPause() {
        super.onPause();
        cookPhaseView.stop();
        LocalBroadcastManager.getInstance(activity()).unregisterReceiver(deviceMessageReceiver);
        statusHandler.removeCallbacksAndMessages(null);
        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup exists only if the stop button was pressed.
        if (warnpopupwindow != null) {
            warnpopupwindow.release();
        }
        warnpopupwindow = null;
        fixInputMethodManagerLeak(this);
    }

    /**
     * "finish" ends the page while the finish is not yet handled. "finisha" ends it only while this
     * activity is running and the finish is not yet handled, and it sets keepwarm.
     */
    @Override
    protected void handleCookingMessage(CookingMessage cookingMessage) {
        super.handleCookingMessage(cookingMessage);
        if (cookingMessage != null) {
            // Only one finish is handled. A "finish" message always counts, while "finisha" counts
            // only while this activity is the running one. The recorded curve temperatures go to
            // the result screen as cookData, and cookTime comes from the last status reply.
            if (finishHandled && (cookingMessage.getName().equalsIgnoreCase("finish")
                    || (cookingMessage.getName().equalsIgnoreCase("finisha") && runningActivityName.equals(getRunningActivityName())))) {
                finishHandled = false;
                Calendar current = Calendar.getInstance();
                LocalBroadcastManager.getInstance(activity()).unregisterReceiver(deviceMessageReceiver);
                recordStartTime();
                Log.d("cookerFinishs", "onStatusBarClicked: Ricestart 3");
                Intent intent = new Intent();
                intent.putExtra("keepwarm", cookingMessage.getName().equalsIgnoreCase("finisha"));
                intent.putExtra("recipeId", recipe.getId());
                intent.putExtra("finishTime", (current.get(Calendar.MINUTE) + current.get(Calendar.HOUR_OF_DAY) * 60));
                intent.putExtra("cookData", (Serializable) cookCurveView.getTemperatures().toArray(new Integer[0]));
                intent.putExtra("cookTime", cookerStatus.getCookTime());
                intent.putExtra("startCookingActivity", true);
                intent.putExtra("startCookTime", startCookTime);
                intent.putExtra("startCookDateTime", startCookDateTime);
                intent.putExtra("finishCookTime", current.get(Calendar.MINUTE) + current.get(Calendar.HOUR_OF_DAY) * 60);
                intent.setClass(this, CookFinishActivity.class);
                startActivity(intent);
                finish();
            } else if (cookingMessage.getName().equalsIgnoreCase("cancel")) {
                hideCoverOpeningWarning();
                LocalBroadcastManager.getInstance(activity()).unregisterReceiver(deviceMessageReceiver);
                final Intent intent = new Intent();
                intent.putExtra("recipeId", recipe.getId());
                exitPage();
            } else if (cookingMessage.getName().equalsIgnoreCase("notice")) {
                int code = cookingMessage.getCode();
                // Notice code 1 shows a lid toast on K1 cookers only. Code 2 passes data[0] * 60 +
                // data[1] to the warning, so [2, 30] gives 150. Code 3 hides the warning.
                if (code == 1) {
                    if (isCookerModel_K1()) {
                        Toast.makeText(activity(), getString(R.string.toast_rice_cooker_open_lid_prompt), Toast.LENGTH_SHORT).show();
                    }
                } else if (code == 2) {
                    int[] temps = cookingMessage.getData();
                    showCoverOpeningWarning(temps[0] * 60 + temps[1], null);
                } else if (code == 3) {
                    hideCoverOpeningWarning();
                }
            }
        }
    }

    /**
     * The stage index comes from the curve view and is used only while it is within stageNames.
     * The description comes directly from the model's text array.
     */
    private void updateStageText() {
        int stage = cookCurveView.getCurrentPhase();
        if (stage < stageNames.length) {
            stageNameView.setText(stageNames[stage]);
            stageDescriptionView.setText(isCookerModelK1 ? CookStageTexts.k1StageDescriptions[stage] : CookStageTexts.stageDescriptions[stage]);
        }
    }

    /**
     * Success is passed on as message 905 so the toast and status reset run on the handler.
     * Failure is only tracked, and the popup has already been dismissed by case 902.
     */
    private void stopCooking() {
        deviceController.stopCook(new StatusPoller.CookCallback() {
            @Override
            public void onSuccess(String data) {
                Analytics.trackEvent(statusTitle, "关闭烹饪成功");
                android.os.Message message = new android.os.Message();
                message.what = 905;
                statusHandler.sendMessage(message);
            }

            @Override
            public void onFailure(int errorCode) {
                Analytics.trackEvent(statusTitle, "关闭烹饪失败");
            }
        });
    }

    /**
     * Reopens the menu detail only when started from the task list with a menu recipe id; the page
     * finishes in every case.
     */
    private void exitPage() {
        if (fromTaskList && !TextUtils.isEmpty(menuRecipeId)) {
            Intent intent = new Intent();
            intent.putExtra("iscook", getIntent().getBooleanExtra("iscook", false));
            intent.putExtra("recipeId", menuRecipeId);
            intent.putExtra("iscollect", true);
            intent.putExtra("fromlist", fromTaskList);
            intent.putExtra("isCooking", isCooking);
            intent.setClass(this, MenuDetailActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Prefers the start values from the last status reply, and falls back to the intent extras
     * when the reply's time is not positive or its date text is empty. With neither, the start
     * time is -1. It reads cookerStatus, so a status reply must have arrived first.
     */
    public void recordStartTime() {
        startCookTime = cookerStatus.getStartCookTime();
        startCookDateTime = cookerStatus.getStartCookDateTime();
        startCookTime = startCookTime > 0 ? startCookTime : getIntent().getIntExtra("startCookTime", -1);
        startCookDateTime = !TextUtils.isEmpty(startCookDateTime) ? startCookDateTime : getIntent().getStringExtra("startCookDateTime");
    }

    /**
     * Empty until loaded from DeviceStore; isTemperatureReached and queryHighestTemperature store
     * "16" when it is empty. It is parsed as a float wherever elevation bands are used.
     */
    private String elevation = "";
    /**
     * Marks the stored selected rice in the downloaded list when its id is digits only. It takes
     * the name of the rice matching cookingRiceId and shows it. The stored rice list is then
     * replaced with the downloaded one.
     */
    ChooseRiceActivity.RiceListCallback riceCallback = new ChooseRiceActivity.RiceListCallback() {
        @Override
        public void onRiceListLoaded(List<RiceItem> list) {
            LogUtil.i("onSuccess  datas=[ riceList=" + (list == null ? null : list.size()) + " ]");
            // An empty or null list changes nothing, including the stored rice list.
            if (list != null && list.size() >= 1) {
                RiceItem defaultRice = dbUtilsHelper.getSelectedRice();
                String defaultRiceID = (defaultRice != null) ? defaultRice.getRiceId() : "";
                for (RiceItem rice : list) {
                    if (rice == null) continue;
                    if (!TextUtils.isEmpty(defaultRiceID) && TextUtils.isDigitsOnly(defaultRiceID) && defaultRiceID.equals(rice.getRiceId())) {
                        rice.setSelected(true);
                    }
                    LogUtil.i("onSuccess  datas=[ cookingRiceId=" + cookingRiceId + ",rice=" + rice.toString() + " ]");
                    if (cookingRiceId.equals(rice.getRiceId())) {
                        String riceName_ = rice.getRiceName();
                        if (favoriteView != null && !TextUtils.isEmpty(riceName_)) {
                            riceName = riceName_;
                            favoriteView.setText(riceName);
                        }
                    }
                }
                dbUtilsHelper.clearRiceList();
                dbUtilsHelper.saveRiceList(list);
            }
        }

        @Override
        public void onRemoveResult(String id) {
        }
    };

    @Override
    public void onBackPressed() {
        Analytics.onPageEnd(statusTitle);
        exitPage();
    }

    /** The name of the stored set-up of the recipe; none for a cooking started on the cooker itself. */
    private String settingName(int id) {
        CookingRecipe setting = dbUtilsHelper.getCookingRecipe(id);
        // Returns an empty string when there is no stored setting or it has no name.
        return setting != null && setting.getName() != null ? setting.getName() : "";
    }
}
