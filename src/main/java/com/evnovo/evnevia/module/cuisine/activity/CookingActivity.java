/*
 * Prepares and starts a cook on a connected cooker, showing the chosen recipe's options as rows
 * the user can change: rice type, taste, duration, keep-warm, favourite, appointment and recipe
 * detail. onCreate loads the recipe and per-mode rice setting from the local store, draws the rows
 * in setModeFunction and, for rice modes, downloads a cook profile that profileDownloadListener
 * swaps into the recipe. Status replies from StatusPoller and pushed device messages both arrive
 * on cookerStatusHandler, which mirrors device settings locally and hands over to the cooking page
 * once the cooker runs. Starting goes prepareCook, startCooking, startCook, then a delayed status
 * poll.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.cook.CookProgram;
import com.evnovo.evnevia.abc.model.CookerStatus;
import com.evnovo.evnevia.abc.model.ModelConfig;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.model.DeviceInfo;
import com.evnovo.evnevia.abc.model.Recipe;
import com.evnovo.evnevia.abc.model.CookingRecipe;
import com.evnovo.evnevia.abc.model.RecipeRecord;
import com.evnovo.evnevia.abc.popup.TastePopupWindow;
import com.evnovo.evnevia.abc.popup.WarnPopupWindow;
import com.evnovo.evnevia.abc.util.RecipeCallback;
import com.evnovo.evnevia.abc.util.DeviceStore;
import com.evnovo.evnevia.abc.util.ActivityHelper;
import com.evnovo.evnevia.abc.util.TimeFormatter;
import com.evnovo.evnevia.abc.util.RiceProfileCalculator;
import com.evnovo.evnevia.abc.util.NetworkUtil2;
import com.evnovo.evnevia.abc.util.ClickFilter;
import com.evnovo.evnevia.abc.util.StageNames;
import com.evnovo.evnevia.abc.callback.CookingStepCallback;
import com.evnovo.evnevia.abc.callback.CookingStepInfoCallback;
import com.evnovo.evnevia.abc.stat.StatCallback;
import com.evnovo.evnevia.bean.CookingMessage;
import com.evnovo.evnevia.bean.CookingStep;
import com.evnovo.evnevia.bean.CookingStepInfo;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.StatusPoller;
import com.evnovo.evnevia.module.mall.activity.MenuDetailActivity;
import com.evnovo.evnevia.widget.DurationPopupWindow;
import evnevia.core.utils.LogUtil;

/**
 * Implements TastePopupWindow.Listener so the taste popup's buttons (preset durations, custom
 * time, soft, moderate, hard and custom taste) call back into the on-click methods near the end of
 * this class; the popup is created in the taste row's click case with this activity as its
 * listener.
 */
public class CookingActivity extends CMBaseActivity implements TastePopupWindow.Listener {
    private static final String TAG = "CMK" + CMBaseActivity.class.getName();
    private final String pageName = "准备烹饪";
    private Button startCookingButton;
    private Button startOrderButton;
    private ImageView favoriteSwitch;
    private ImageView backButton;
    private ImageView keepWarmSwitch;
    private View tasteSeparator;
    private View chooseRiceSeparator;
    private View durationSeparator;
    private View keepWarmSeparator;
    private View favoriteSeparator;
    private TextView countdownText;
    private TextView recipeNameText;
    private TextView riceNameText;
    private TextView chooseRiceValue;
    private TextView tasteDescribe;
    private TextView durationValue;
    private TextView recipeDetailValue;
    private LinearLayout tasteLayout;
    private LinearLayout chooseRiceLayout;
    private LinearLayout durationLayout;
    private LinearLayout recipeDetailLayout;
    private LinearLayout recipeDetailSeparator;
    private LinearLayout favoriteLayout;
    private LinearLayout statusBarLayout;
    private LinearLayout keepWarmLayout;
    /**
     * Counts consecutive status replies that carried no usable CookerStatus; any good reply sets
     * it back to 0, and once it has passed 3 the status bar is drawn as unavailable instead of
     * polling again.
     */
    private int statusRetryCount = 0;
    /**
     * Taste hardness read from the stored rice setting in initData and updated by the taste popup
     * and TasteActivity; -1 until then. getTasteIndex turns it into a name index by dividing by
     * 33, and startCooking bumps 0 to 1 before sending.
     */
    private int tasteLevel = -1;
    /**
     * Cooking mode id from the launching intent's "recipeId" extra, 1 when absent. Modes 1 and 2
     * get the rice row and profile downloads, mode 3 has its own countdown slot on the device,
     * mode 4 is excluded from keep-warm and several status checks, and modes above 4 fetch cooking
     * steps.
     */
    private int currentRecipeId;
    /**
     * Appointment time returned with result code 1; it becomes the recipe schedule as hour * 60 +
     * minute, so 2 h 15 min is stored as 135.
     */
    private int selectedHour;
    private int selectedMinute;
    private WarnPopupWindow waitingPopup;
    private TastePopupWindow tastePopup;
    private DurationPopupWindow durationPopup;
    /**
     * Per-mode rice setting (rice id and name, taste level, firepower, bias); initData puts a
     * blank CookingRecipe here when the store has none for this mode, and onActivityResult
     * re-reads it from the store after result code 0.
     */
    private CookingRecipe riceSetting;
    private StatusPoller statusPoller;
    private ModelConfig modelConfig;
    /**
     * Stored favourite recipe used to decide whether the favourite switch shows on and whether the
     * set-favourite click is refused because this mode is already the favourite.
     */
    private Recipe favoriteRecipe;
    /**
     * Favourite re-read by each syncSetting call; syncDeviceSetting uses its mode id to decide
     * whether the device's fourth set of slot values applies to the current mode, treating a null
     * value as mode id 0.
     */
    private Recipe syncFavoriteRecipe;
    /**
     * Rice name captured by downloadCookProgram; when a child screen returns result code 0 it is
     * written back to the rice row and the store, then cleared to null so it is applied only once.
     */
    private String pendingRiceName;
    /**
     * Style id from the intent's "cookstyleId" extra, 0 when absent; passed as the style argument
     * of every profile download for the current mode.
     */
    private long cookStyleId;
    private boolean isCollect;
    private boolean isUseDevice = true;
    /**
     * False while a cook profile download is in flight; the start button shows a waiting toast
     * instead of starting until profileDownloadListener sets it back to true.
     */
    private boolean profileReady = true;
    /**
     * Rice id as a string, placed into the riceid parameter by buildProfileParams; set from the
     * stored rice setting, from ChooseRiceActivity's result, or by the taste handlers.
     */
    private String selectedRiceId;
    private String recipeName = "";
    /**
     * Name of the running activity captured once in initData; comparing it with
     * getRunningActivityName later lets message handling and navigation act only while this screen
     * is the one in front.
     */
    private String activityName;
    /**
     * Step counters copied from every good status reply and forwarded to the cooking page as the
     * "currentStep" and "deviceStep" extras.
     */
    private int currentStep;
    private int deviceStep;
    /**
     * Firmware version from the stored DeviceInfo; stays 0 when initData had to save default
     * device info, and startCooking needs at least 37 on K1 cookers to use the rice-specific
     * profile formats.
     */
    private int firmwareVersion;
    /**
     * Receives answers from the "set as favourite before cooking" warn popup (created with this
     * handler in initPopupWindows) and results of the set-favourite request. Codes 901 and 902
     * break out of the switch and fall through to startCooking; 904 and 905 return early, so a
     * favourite update never starts a cook.
     */
    private android.os.Handler favoriteHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 901:
                    // 901 means cook without making this recipe the favourite: the popup is closed
                    // and, after the short wait, cooking starts below the switch.
                    Analytics.trackEvent("准备烹饪", "不设自选开始烹饪");
                    if (warnpopupwindow != null && warnpopupwindow.isShowing()) {
                        warnpopupwindow.dismiss();
                    }
                    wait100ms();
                    break;
                case 902:
                    // 902 stores the recipe as the favourite locally and turns the switch on
                    // before falling through to start cooking, so the profile built in
                    // startCooking reflects the new favourite state.
                    Analytics.trackEvent("准备烹饪", "设为自选并开始烹饪");
                    dbUtilsHelper.setFavoriteRecipe(recipe);
                    favoriteSwitch.setBackgroundResource(R.drawable.ic_switch_on);
                    if (warnpopupwindow != null && warnpopupwindow.isShowing()) {
                        warnpopupwindow.dismiss();
                    }
                    wait100ms();
                    break;
                case 904:
                    // 904 follows a successful favourite setting on the device: the recipe is
                    // stored as favourite and favoriteRecipe is re-read so later setModeFunction
                    // calls and the set_favorite check see the change.
                    riceNameText.setVisibility(View.VISIBLE);
                    riceNameText.setText(getString(R.string.optional));
                    dbUtilsHelper.setFavoriteRecipe(recipe);
                    favoriteRecipe = dbUtilsHelper.getFavoriteRecipe();
                    favoriteSwitch.setBackgroundResource(R.drawable.ic_switch_on);
                    Toast.makeText(activity(), "设置自选成功", Toast.LENGTH_SHORT).show();
                    return;
                case 905:
                    // 905 carries the device error code under "error"; the program's favourite
                    // flag set before sending is turned back off so later profiles built from it
                    // do not claim a favourite that the device refused.
                    Bundle bundle = msg.getData();
                    int bcode = bundle.getInt("error");
                    Toast.makeText(activity(), "设置自选失败: " + bcode, Toast.LENGTH_SHORT).show();
                    LogUtil.d("setMenu onFailure code：" + bcode);
                    recipe.getProgram().setFavorite(false);
                    return;
            }
            // Only the 901 and 902 cases, or an unlisted code, get here; they start the cook with
            // whatever settings the recipe currently holds.
            startCooking();
            super.handleMessage(msg);
        }
    };
    /**
     * Handles two message kinds: what 101 comes from deviceMessageReceiver with a device id and
     * message text, and every other code comes from StatusPoller with a CookerStatus under
     * "cookerStatus", or none on failure. The status path updates shared state, syncs settings and
     * decides whether to enable starting or jump to the cooking page.
     */
    private Handler cookerStatusHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    Bundle bundle = msg.getData();
                    String did = bundle.getString("deviceId");
                    String operation = bundle.getString("message");
                    // Pushed messages for another device id, "riceready" and "runstatus" messages
                    // are dropped; others are parsed and acted on only while this screen is in
                    // front.
                    if (did != null && did.equals(getDeviceStat().did)) {
                        if (operation != null && !operation.equals("riceready")) {
                            if (operation.equals("runstatus"))
                                return;
                            CookingMessage cookingMessage = CookingMessage.fromData(operation);
                            Log.d(TAG, "onReceive: did" + did + ",operation=" + operation);
                            if (activityName.equals(getRunningActivityName())) {
                                handleCookingMessage(cookingMessage);
                            }
                        }
                    }
                    break;
                default:
                    Bundle b = msg.getData();
                    // The reply replaces the shared cookerStatus even when it is null, so later
                    // readers such as syncDeviceSetting must cope with a missing status.
                    CookerStatus s = (CookerStatus) b.get("cookerStatus");
                    cookerStatus = s;

                    // statusTimeout becomes 60 only after timeoutHandler's 60 s message; a null
                    // reply after that closes the waiting popup and clears the flag so it fires
                    // once per timeout.
                    if (statusTimeout == 60 && s == null) {
                        dismissWaitingPopup();
                        statusTimeout = 0;
                    }
                    if (s != null && msg.what != StatusPoller.WHAT_FAILED) {
                        syncDeviceSetting();
                        // waitingTimeout becomes 20 after the 20 s message; a "waiting" status
                        // after that point closes the popup and clears the flag.
                        if (waitingTimeout == 20 && s.status != null && s.status.equalsIgnoreCase("waiting")) {
                            dismissWaitingPopup();
                            waitingTimeout = 0;
                        }

                        deviceStep = cookerStatus.deviceStep;
                        currentStep = cookerStatus.currentStep;
                        statusRetryCount = 0;
                        // Device errors are only shown when this screen sent the start command, so
                        // an error from a cook begun elsewhere does not pop up here.
                        if (isAppStartCook && s.status.equals("error")) {
                            // subStatus is parsed as hexadecimal, for example "1a" gives 26. A
                            // non-hex value throws out of this handler, because this line lies
                            // outside the try block.
                            showCookError(Integer.parseInt(cookerStatus.subStatus, 16));
                        }
                        // Any good reply cancels a waiting popup still queued and closes one
                        // already showing; the popup's dismiss listener then re-enables the start
                        // button and cancels pending polls.
                        waitingPopupHandler.removeMessages(1);
                        dismissWaitingPopup();
                        // The device reports its recipe id in hex, for example "102" gives 258,
                        // and that id is looked up in the local store; the schedule below is read
                        // as decimal.
                        int recipeId = Integer.parseInt(s.getRecipeId(), 16);
                        Recipe bundleRecipe = dbUtilsHelper.getRecipe(recipeId);
                        schedule = Integer.parseInt(s.schedule);
                        // With no recipe loaded, the current mode's recipe is downloaded; if its
                        // mode id equals the device's favourite mode id (also hex) it is shown and
                        // stored as the favourite, with precook cleared.
                        if (recipe == null) {
                            ahacClient.downloadRecipe(dbUtilsHelper, mDeviceStat.did, currentRecipeId, new RecipeCallback() {
                                @Override
                                public void onSuccess(Recipe recipe) {
                                    CookingActivity.this.recipe = recipe;
                                    if (recipe.getModeId() == Integer.parseInt(cookerStatus.favoriteModeIdHex, 16)) {
                                        showFavorite(true);
                                        CookingActivity.this.recipe.setPrecook(false);
                                        dbUtilsHelper.setFavoriteRecipe(recipe);
                                    }
                                }

                                @Override
                                public void onFailure(int code) {

                                }
                            });

                        }
                        try {
                            // When the device's recipe is not in the store or has no name it is
                            // requested from the server and the break ends handling of this reply,
                            // so no navigation happens until a later reply finds the recipe.
                            if (bundleRecipe == null || bundleRecipe.getName() == null) {
                                ahacClient.downloadRecipe(dbUtilsHelper, mDeviceStat.did, recipeId, new RecipeCallback() {
                                    @Override
                                    public void onSuccess(Recipe recipe) {

                                    }

                                    @Override
                                    public void onFailure(int code) {

                                    }
                                });
                                break;
                            } else {
                                // favoriteRecipe is refreshed from the stored favourite, then the
                                // rows are rebuilt.
                                favoriteRecipe = dbUtilsHelper.getFavoriteRecipe();
                                // With the device's recipe known, the favourite is re-read and the
                                // rows redrawn so favourite and keep-warm state match what was
                                // just synced.
                                setModeFunction();
                            }
                        } catch (Exception e) {
                            LogUtil.e("cookerStatusHandler", e);
                        }

                        LogUtil.d(isAppStartCook + "");
                        // Replies for cooks this screen did not start are handled here, and every
                        // path inside returns, so the code after this block runs only when
                        // isAppStartCook is true.
                        if (!isAppStartCook) {
                            handleCookerStatus(s, recipeId);

                            // Statuses other than running, precook and autokeepwarm mean the
                            // cooker is not busy with a cook.
                            if (!s.status.equalsIgnoreCase("running") && !s.status.equalsIgnoreCase("precook") &&
                                    !s.status.equalsIgnoreCase("autokeepwarm")) {
                                // A press-type cooker reporting waiting with sub-status "finish"
                                // on a mode other than 4 locks the start button and keep-warm
                                // switch, then returns.
                                if (currentRecipeId != 4 && s.status.equalsIgnoreCase("waiting")
                                        && "finish".equalsIgnoreCase(s.subStatus)
                                        && isCookerModelPress1()) {
                                    LogUtil.d(isAppStartCook + "111");
                                    if (warnPopupWindow != null && warnPopupWindow.isShowing()) {
                                        warnPopupWindow.dismiss();
                                    }
                                    startCookingButton.setEnabled(false);
                                    keepWarmSwitch.setEnabled(false);
                                    int duration = durationAysn = Integer.parseInt(s.duration);
                                    if (s.status.equalsIgnoreCase("running")) {
                                        Recipe bundleRecipe1;
                                        if (s.status.equalsIgnoreCase("keep_temp")) {
                                            int fingertemp = Integer.parseInt(s.tempRecipeIdHex, 16);
                                            bundleRecipe1 = dbUtilsHelper.getRecipe(fingertemp);
                                        } else
                                            bundleRecipe1 = bundleRecipe;

                                        gotoCookingPage(recipeId, false, bundleRecipe1.getSchedule(), duration);
                                    } else if (s.status.equalsIgnoreCase("autokeepwarm")) {
                                        Intent gotointent = new Intent();
                                        gotointent.putExtra("recipeId", recipeId);
                                        gotointent.putExtra("keepwarm", true);
                                    } else if (s.status.equalsIgnoreCase("precook")) {
                                        schedule = Integer.parseInt(s.getPrecookSchedule());
                                        gotoCookingPage(recipeId, true, Integer.parseInt(s.getPrecookSchedule()), duration);
                                    }
                                    return;
                                } else {
                                    // Otherwise the cooker is idle: the screen is kept on and the
                                    // start button and keep-warm switch are enabled for a new
                                    // cook.
                                    ActivityHelper.setKeepScreenOn(CookingActivity.this, true);
                                    startCookingButton.setEnabled(true);
                                    keepWarmSwitch.setEnabled(true);
                                    return;
                                }
                            } else {
                                // The cooker is already running, precooking or keeping warm from a
                                // cook begun elsewhere, so the controls are locked and the status
                                // decides which cooking page to open.
                                LogUtil.d(isAppStartCook + "111");
                                if (warnPopupWindow != null && warnPopupWindow.isShowing()) {
                                    warnPopupWindow.dismiss();
                                }
                                startCookingButton.setEnabled(false);
                                keepWarmSwitch.setEnabled(false);
                                // Duration is parsed as decimal and also kept in durationAysn,
                                // which the rice choice screen uses to compute the finish time.
                                int duration = durationAysn = Integer.parseInt(s.duration);
                                if (s.status.equalsIgnoreCase("running")) {
                                    Recipe bundleRecipe1;
                                    if (s.status.equalsIgnoreCase("keep_temp")) {
                                        int fingertemp = Integer.parseInt(s.tempRecipeIdHex, 16);
                                        bundleRecipe1 = dbUtilsHelper.getRecipe(fingertemp);
                                    } else
                                        bundleRecipe1 = bundleRecipe;

                                    gotoCookingPage(recipeId, false, bundleRecipe1.getSchedule(), duration);
                                } else if (s.status.equalsIgnoreCase("autokeepwarm")) {
                                    Intent gotointent = new Intent();
                                    gotointent.putExtra("recipeId", recipeId);
                                    gotointent.putExtra("keepwarm", true);
                                } else if (s.status.equalsIgnoreCase("precook")) {
                                    // For a precook the device's precook schedule is stored as
                                    // well as passed on, so the cooking page opens in appointment
                                    // form.
                                    schedule = Integer.parseInt(s.getPrecookSchedule());
                                    gotoCookingPage(recipeId, true, Integer.parseInt(s.getPrecookSchedule()), duration);
                                }
                                return;
                            }
                        }
                        // Reached only after this screen started the cook; the reply's status
                        // decides which page to open, and each branch also requires this screen to
                        // be in front.
                        int duration = durationAysn = Integer.parseInt(s.duration);
                        if (s.status.equalsIgnoreCase("running") && activityName.equals(getRunningActivityName())) {
                            Recipe bundleRecipe1;
                            if (s.status.equalsIgnoreCase("keep_temp")) {
                                int fingertemp = Integer.parseInt(s.tempRecipeIdHex, 16);
                                bundleRecipe1 = dbUtilsHelper.getRecipe(fingertemp);
                            } else
                                bundleRecipe1 = bundleRecipe;
                            Log.d("start_cook", "handler" + System.currentTimeMillis());
                            gotoCookingPage(recipeId, false, bundleRecipe1.getSchedule(), duration);
                        } else if (s.status.equalsIgnoreCase("autokeepwarm") && activityName.equals(getRunningActivityName())) {
                            Intent gotointent = new Intent();
                            gotointent.putExtra("recipeId", recipeId);
                            gotointent.putExtra("keepwarm", true);
                            gotointent.setClass(CookingActivity.this, getCookingActivityClass(recipeId));
                            startActivity(gotointent);
                        } else if (s.status.equalsIgnoreCase("precook") && activityName.equals(getRunningActivityName())) {
                            schedule = Integer.parseInt(s.getPrecookSchedule());
                            gotoCookingPage(recipeId, true, Integer.parseInt(s.getPrecookSchedule()), duration);
                        }
                        super.handleMessage(msg);
                    } else {
                        // retry a few times before showing the status bar as unavailable
                        if (statusRetryCount++ < 3) {
                            statusPoller.requestStatus(cookerStatusHandler);
                        } else {
                            showCookerStatusBar(0, 1, -1, null);
                        }
                    }
            }
        }
    };
    /**
     * Any message here triggers one status request whose reply lands on cookerStatusHandler;
     * startCook posts code 1 after 3 s, and timeoutHandler posts code 1 when a timeout fires.
     */
    private android.os.Handler pollHandler = new android.os.Handler() {
        public void handleMessage(android.os.Message msg) {
            statusPoller.requestStatus(cookerStatusHandler);
            super.handleMessage(msg);
        }
    };
    /**
     * Code 1 is posted 200 ms after startCooking begins. It shows the waiting popup at the bottom
     * of the start button unless the activity is finishing or the popup is up, then arms the 20 s
     * and 60 s timeouts.
     */
    private android.os.Handler waitingPopupHandler = new android.os.Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (!activity().isFinishing() && waitingPopup != null && !waitingPopup.isShowing()) {
                waitingPopup.showAtLocation((View) activity().findViewById(R.id.btn_start_cooking), Gravity.BOTTOM, 0, 0);
            }
            timeoutHandler.sendEmptyMessageDelayed(1, 20000);
            timeoutHandler.sendEmptyMessageDelayed(2, 60000);

        }
    };
    /**
     * True only after a rice was chosen with result code 2; reset at the start of each activity
     * result, and read by gotoCookingPage to show the "program recorded" toast for rice modes.
     */
    private boolean riceChanged = false;
    /**
     * Timeout flags set to 20 and 60 by timeoutHandler and cleared back to 0 by
     * cookerStatusHandler once it acts on them.
     */
    private int waitingTimeout;
    private int statusTimeout;
    /**
     * removeMessages drops any later copy of the same timeout already queued, so each flag is set
     * once per arming; the poll posted afterwards gives cookerStatusHandler a fresh reply in which
     * to act on the flag.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            removeMessages(msg.what);
            switch (msg.what) {
                case 1:
                    waitingTimeout = 20;
                    break;
                case 2:
                    statusTimeout = 60;
                    break;
            }
            pollHandler.sendEmptyMessage(1);
        }
    };

    /**
     * Registered in onResume for the action "device-subscribe-message" plus the current device id
     * and unregistered in onPause. Each broadcast is repacked as a what-101 message so it is
     * handled on cookerStatusHandler, in order with status replies.
     */
    private BroadcastReceiver deviceMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String did = intent.getStringExtra("deviceId");
            String operation = intent.getStringExtra("message");
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", did);
            bundle.putString("message", operation);
            msg.setData(bundle);
            msg.what = 101;
            cookerStatusHandler.sendMessage(msg);
        }
    };

    /**
     * Dispatches every clickable row and button on this screen; rapid repeat taps are dropped by
     * ClickFilter before any lookup or analytics call.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (ClickFilter.isFastClick()) {
                return;
            }
            Object localObject;
            // The current mode's stored rice setting is read fresh on each click, so the rice
            // checks below see what the store holds rather than the riceSetting field.
            CookingRecipe Came = dbUtilsHelper.getCookingRecipe(currentRecipeId);
            boolean bool = true;
            switch (v.getId()) {
                case R.id.bar_layout:
                    Analytics.trackEvent("准备烹饪", "烹饪状态栏");
                    onStatusBarClicked();
                    break;
                case R.id.btn_warm:
                    Analytics.trackEvent("准备烹饪", "自动保温");
                    // When isOperation() returns false the tap is ignored; the keep-warm,
                    // favourite, taste, rice and duration cases use this same gate.
                    if (!isOperation()) {
                        return;
                    }
                    // The recipe's keep-warm flag is flipped and the switch image follows; the new
                    // profile is then sent to the device through syncSetting and the recipe saved
                    // locally.
                    if (recipe != null && recipe.isAutoKeepWarm()) {
                        recipe.setAutoKeepWarm(false);
                        keepWarmSwitch.setImageResource(R.drawable.ic_switch_off);
                        Analytics.trackEvent("准备烹饪", "关闭自动保温");
                    } else {
                        recipe.setAutoKeepWarm(true);
                        keepWarmSwitch.setImageResource(R.drawable.ic_switch_on);
                        Analytics.trackEvent("准备烹饪", "开启自动保温");
                    }
                    syncSetting(recipe.getProgram().buildProfileData(), "饭煲同步设置自动保温");
                    dbUtilsHelper.save(recipe);
                    break;
                case R.id.set_favorite:
                    Analytics.trackEvent("准备烹饪", "设为自选");
                    if (!isOperation() || recipe == null) {
                        return;
                    }
                    // A recipe whose mode is already the stored favourite gets a toast; otherwise
                    // the favourite flag is set in the program and the profile sent, with the
                    // result posted to favoriteHandler as 904 or 905 so the screen is updated on
                    // the main thread.
                    if (favoriteRecipe != null && recipe.getModeId() == favoriteRecipe.getModeId()) {
                        Toast.makeText(activity(), getString(R.string.toast_optiona_not_null), Toast.LENGTH_SHORT).show();
                    } else {
                        recipe.getProgram().setFavorite(true);
                        statusPoller.sendSetting(recipe.getProgram().buildProfileData(), new StatusPoller.CookCallback() {
                            @Override
                            public void onSuccess(String arg) {
                                LogUtil.d("onSuccess " + " datas=[" + " s=" + arg + " ]");
                                favoriteHandler.sendEmptyMessage(904);
                            }

                            @Override
                            public void onFailure(int code) {
                                Message msg = new Message();
                                Bundle bundle = new Bundle();
                                bundle.putInt("error", code);
                                msg.setData(bundle);
                                msg.what = 905;
                                favoriteHandler.sendMessage(msg);
                            }
                        });
                    }
                    break;
                case R.id.btn_start_cooking:
                    Analytics.trackEvent("准备烹饪", "开始烹饪");
                    LogUtil.d("cooking_btn_start" + " recipeId:" + currentRecipeId);
                    // Rice modes (ids below 3) need a rice both in the store and shown in the row;
                    // for example a stored rice with an empty row still blocks the start and shows
                    // the toast.
                    if (currentRecipeId < 3 && (Came == null || Came.getRiceName() == null || Came.getRiceName().trim().isEmpty() || TextUtils.isEmpty(chooseRiceValue.getText().toString()))) {
                        if (TimeFormatter.canShowToast())
                            Toast.makeText(activity(), "请选择米种后继续烹饪", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!NetworkUtil2.isNetworkAvailable(activity())) {
                        Toast.makeText(activity(), "请检查您的网络！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Starting is allowed when the current device is online or the device list is
                    // not empty; while a profile download is in flight the user is asked to wait
                    // instead.
                    if (isDeviceOnline() || DeviceManager2.getDevices().size() != 0) {
                        if (profileReady) {
                            recipe.setPrecook(false);
                            prepareCook();
                        } else {
                            Toast.makeText(activity(), "正在为您下载最新的烹饪程序，请稍等...", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        Toast.makeText(activity(), "请检查设备，设备已经离线！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.llo_taste:
                    Analytics.trackEvent("准备烹饪", "口感曲线");
                    if (!isOperation()) {
                        return;
                    }
                    // Only mode 1 needs a rice before the taste popup opens; other modes open it
                    // as long as the recipe has a program.
                    if ((currentRecipeId == 1) && (Came == null || Came.getRiceName() == null || Came.getRiceName().trim().isEmpty())) {
                        Toast.makeText(activity(), "请选择米种后继续设置口感", Toast.LENGTH_LONG).show();
                    } else {
                        if (recipe == null || recipe.getProgram() == null) {
                            return;
                        }
                        tastePopup = new TastePopupWindow(activity(), 4, recipe.getProgram().getTasteSetting(), null, null);
                        tastePopup.setListener(CookingActivity.this);
                        tastePopup.showAtLocation((View) activity().findViewById(R.id.btn_start_cooking),
                                Gravity.BOTTOM, 0, 0);
                    }
                    break;
                case R.id.llo_choose_rice:
                    Analytics.trackEvent("准备烹饪", "米种选择");
                    if (!isOperation()) {
                        return;
                    }
                    // The intent carries the current rice, mode, device use flag, state, schedule
                    // and an expected finish time; onActivityResult acts on the result code
                    // ChooseRiceActivity returns, with 2 meaning a rice was picked.
                    localObject = new Intent();
                    if (riceSetting != null) {
                        ((Intent) localObject).putExtra("recipeName", riceSetting.getRiceName());
                        ((Intent) localObject).putExtra("riceid", String.valueOf(riceSetting.getRiceId()));
                    }
                    ((Intent) localObject).putExtra("recipeId", currentRecipeId);
                    ((Intent) localObject).putExtra("isusedevice", isUseDevice);
                    ((Intent) localObject).putExtra("state", getState());
                    ((Intent) localObject).putExtra("schedule", schedule);
                    // progressAysn of -1 means no progress is known, so the finish time from the
                    // launching intent is passed on; otherwise it is computed from the remaining
                    // durationAysn - progressAysn.
                    if (progressAysn != -1) {
                        ((Intent) localObject).putExtra("cookfinishtime", TimeFormatter.formatFinishTime(durationAysn - progressAysn));
                    } else {
                        ((Intent) localObject).putExtra("cookfinishtime",
                                getIntent().getStringExtra("cookfinishtime"));
                    }
                    ((Intent) localObject).setClass(CookingActivity.this, ChooseRiceActivity.class);
                    startActivityForResult((Intent) localObject, 2);
                    break;
                case R.id.llo_duration:
                    Analytics.trackEvent("准备烹饪", "设置烹饪时长");
                    if (!isOperation()) {
                        return;
                    }
                    // The duration popup is built once with this recipe's program and reused on
                    // later taps, with only the mode id refreshed.
                    if (durationPopup == null) {
                        durationPopup = new DurationPopupWindow(activity(), currentRecipeId, recipe.getProgram(), dbUtilsHelper);
                        durationPopup.setListener(durationListener);
                    } else {
                        durationPopup.setRecipeId(currentRecipeId);
                    }
                    durationPopup.showAtLocation((View) activity().findViewById(R.id.btn_start_cooking), Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.llo_recipe_detail:
                    Analytics.trackEvent("准备烹饪", "食谱详情");
                    localObject = new Intent();
                    ((Intent) localObject).putExtra("name", recipeName);
                    ((Intent) localObject).putExtra("iscook", true);
                    if (statusBarLayout != null) {
                        ((Intent) localObject).putExtra("isCooking", statusBarLayout.getChildCount() > 0);
                    }
                    // The recipe id from the launching intent is preferred, as a string; the
                    // loaded recipe's own id is used only when that extra is absent or 0.
                    if (getIntent().getIntExtra("recipeId", 0) != 0) {
                        ((Intent) localObject).putExtra("recipeId",
                                String.valueOf(getIntent().getIntExtra("recipeId", 0)));
                    } else {
                        ((Intent) localObject).putExtra("recipeId", String.valueOf(recipe.getId()));
                    }
                    ((Intent) localObject).putExtra("profile", recipe.getProgram());
                    ((Intent) localObject).putExtra("iscollect", true);
                    ((Intent) localObject).putExtra("isCookingActivity", true);
                    ((Intent) localObject).setClass(CookingActivity.this, MenuDetailActivity.class);
                    startActivity((Intent) localObject);
                    break;
                case R.id.btn_back:
                    Analytics.onPageEnd("准备烹饪");
                    finish();
                    break;
                case R.id.btn_start_order:
                    Analytics.trackEvent("准备烹饪", "预约");
                    if (currentRecipeId < 3 && (Came == null || Came.getRiceName() == null || Came.getRiceName().trim().isEmpty()
                            || TextUtils.isEmpty(chooseRiceValue.getText().toString()))) {
                        if (TimeFormatter.canShowToast())
                            Toast.makeText(activity(), "请选择米种后继续预约", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    localObject = new Intent();
                    int i = recipe.getSchedule();
                    // "iscollect" is sent inverted: true unless this screen was opened with
                    // isCollect set.
                    if (isCollect) {
                        bool = false;
                    }
                    ((Intent) localObject).putExtra("iscollect", bool);
                    ((Intent) localObject).putExtra("isusedevice", isUseDevice);
                    ((Intent) localObject).putExtra("schedule", i);
                    ((Intent) localObject).putExtra("recipeId", recipe.getId());
                    ((Intent) localObject).putExtra("durationTime", recipe.getProgram().getDuration());
                    ((Intent) localObject).setClass(CookingActivity.this, AppointmentActivity.class);
                    startActivity((Intent) localObject);
                    break;
            }
        }
    };

    /**
     * Called when a cook profile download finishes. Precook, schedule, keep-warm and duration are
     * read before the program is replaced and written back after, so the user's choices survive
     * the new program; the recipe is then saved and starting is allowed again.
     */
    private ProfileListener profileDownloadListener = new ProfileListener() {
        @Override
        public void onProfileDownloaded(String profile) {
            profileReady = true;
            // keep the user's current settings across the newly downloaded program
            boolean precook = recipe.isPrecook();
            int recipeSchedule = recipe.getSchedule();
            boolean keepWarm = recipe.isAutoKeepWarm();
            int duration = recipe.getProgram().getDuration();
            recipe.setProgram(CookProgram.fromProfile(profile));
            LogUtil.d("riceCookProfileDownloaded  test1: " + recipe.getProgram());
            recipe.setSchedule(recipeSchedule);
            recipe.setPrecook(precook);
            recipe.getProgram().setDuration(duration);
            recipe.setAutoKeepWarm(keepWarm);
            LogUtil.d("recipe -----profileDownloadListener" + recipe.getProfileId() + " "
                    + recipe.getModeId() + " keep warm: " + recipe.isAutoKeepWarm());
            dbUtilsHelper.save(recipe);
        }
    };

    /**
     * Splits the picked minutes into hours and minutes, for example 95 gives 1 h 35 min, updates
     * both time labels and the program, then sends the profile to the device through syncSetting.
     */
    private DurationPopupWindow.OnDurationSelectedListener durationListener = new DurationPopupWindow.OnDurationSelectedListener() {
        @Override
        public void onDurationSelected(int minutes) {
            int hour = minutes / 60;
            int minute = minutes % 60;
            String duration = TimeFormatter.formatDuration(hour, minute);
            Analytics.trackEvent("准备烹饪", "设置烹饪时长:" + duration);
            durationValue.setText(duration);
            countdownText.setText(TimeFormatter.formatCountdown(hour, minute));
            recipe.getProgram().setDurationHour(hour);
            recipe.getProgram().setDurationMinute(minute);
            syncSetting(recipe.getProgram().buildProfileData(), "饭煲同步设置时长");
        }
    };

    /**
     * Copies the per-mode settings held by the device into the local store. Keep-warm is synced
     * only when the device flags it, using the jingzhu, xiaofan, xiaochao and zhengfan fields for
     * modes 1, 2, 3 and the favourite; durations use xiaofan, xiaochao, youya and zhengfan for the
     * same modes. Only the first matching mode in each chain is applied.
     */
    public void syncDeviceSetting() {
        if (cookerStatus == null) {
            LogUtil.d("cookerStatus is null");
            return;
        } else if (dbUtilsHelper == null) {
            LogUtil.d("dbUtilsHelper is null");
            return;
        }
        int recipeId = 0;
        // The favourite's mode id picks out the fourth slot; with no favourite it stays 0, so that
        // slot matches only when currentRecipeId is 0.
        if (syncFavoriteRecipe != null) {
            recipeId = syncFavoriteRecipe.getModeId();
        }

        int xiaofan_durationTimeHour = cookerStatus.xiaofanDurationHour;
        int xiaofan_durationTimeMinute = cookerStatus.xiaofanDurationMinute;
        int xiaochao_durationTimeHour = cookerStatus.xiaochaoDurationHour;
        int xiaochao_durationTimeMinute = cookerStatus.xiaochaoDurationMinute;
        int youya_durationTimeHour = cookerStatus.youyaDurationHour;
        int youya_durationTimeMinute = cookerStatus.youyaDurationMinute;
        int zhengfanDurationHour = cookerStatus.zhengfanDurationHour;
        int zhengfanDurationMinute = cookerStatus.zhengfanDurationMinute;

        boolean isSycnAutoKeepwarm = cookerStatus.syncAutoKeepWarm;
        LogUtil.d(" syncDeviceSetting isSycnAutoKeepwarm=" + isSycnAutoKeepwarm);
        if (isSycnAutoKeepwarm) {
            boolean jingzhuAutokeepwarm = cookerStatus.jingzhuAutoKeepWarm;
            boolean xiaofanAutokeepwarm = cookerStatus.xiaofanAutoKeepWarm;
            boolean xiaochaoAutokeepwarm = cookerStatus.xiaochaoAutoKeepWarm;
            boolean zhengfanAutokeepwarm = cookerStatus.zhengfanAutoKeepWarm;

            if (recipe != null) {
                boolean autoKeepWarmEnabled = recipe.isAutoKeepWarm();
                LogUtil.d(" autoKeepWarmEnabled: " + autoKeepWarmEnabled
                        + "," + "currentRecipeId=" + currentRecipeId
                        + "," + "jingzhuAutokeepwarm=" + jingzhuAutokeepwarm);
                boolean changed = false;
                if (currentRecipeId == 1 && autoKeepWarmEnabled != jingzhuAutokeepwarm) {
                    changed = true;
                    recipe.setAutoKeepWarm(jingzhuAutokeepwarm);
                } else if (currentRecipeId == 2 && autoKeepWarmEnabled != xiaofanAutokeepwarm) {
                    changed = true;
                    recipe.setAutoKeepWarm(xiaofanAutokeepwarm);
                } else if (currentRecipeId == 3 && autoKeepWarmEnabled != xiaochaoAutokeepwarm) {
                    changed = true;
                    recipe.setAutoKeepWarm(xiaochaoAutokeepwarm);
                } else if (currentRecipeId == recipeId && autoKeepWarmEnabled != zhengfanAutokeepwarm) {
                    changed = true;
                    recipe.setAutoKeepWarm(zhengfanAutokeepwarm);
                }

                // The switch image and the store are updated only when the device's keep-warm
                // value differed from the local one.
                if (changed) {
                    if (recipe.isAutoKeepWarm()) {
                        keepWarmSwitch.setImageResource(R.drawable.ic_switch_on);
                    } else {
                        keepWarmSwitch.setImageResource(R.drawable.ic_switch_off);
                    }
                    dbUtilsHelper.save(recipe);
                }
            }
        }

        // The duration record is keyed by the mode id as a string; a missing one is created here
        // and saved only if a valid device duration is found.
        RecipeRecord record = dbUtilsHelper.getRecipeRecord(Integer.toString(currentRecipeId));
        if (record == null) {
            record = new RecipeRecord();
            record.setRecipeId(String.valueOf(currentRecipeId));
        }

        boolean changed = false;
        if (currentRecipeId == 1 && isValidTime(xiaofan_durationTimeHour) && isValidTime(xiaofan_durationTimeMinute)) {
            changed = true;
            // Hours and minutes become total minutes, for example 1 h 20 min from the device is
            // stored as 80.
            record.setDuration(xiaofan_durationTimeHour * 60 + xiaofan_durationTimeMinute);
        } else if (currentRecipeId == 2 && isValidTime(xiaochao_durationTimeHour) && isValidTime(xiaochao_durationTimeMinute)) {
            changed = true;
            record.setDuration(xiaochao_durationTimeHour * 60 + xiaochao_durationTimeMinute);
        } else if (currentRecipeId == 3 && isValidTime(youya_durationTimeHour) && isValidTime(youya_durationTimeMinute)) {
            changed = true;
            record.setDuration(youya_durationTimeHour * 60 + youya_durationTimeMinute);
        } else if (currentRecipeId == recipeId && isValidTime(zhengfanDurationHour) && isValidTime(zhengfanDurationMinute)) {
            changed = true;
            record.setDuration(zhengfanDurationHour * 60 + zhengfanDurationMinute);
        }

        if (changed) {
            dbUtilsHelper.save(record);
        }

        int youya_countdownTimeHour = cookerStatus.youyaCountdownHour;
        int youya_countdownTimeMinute = cookerStatus.youyaCountdownMinute;
        int zhengfan_countdownTimeHour = cookerStatus.zhengfanCountdownHour;
        int zhengfan_countdownTimeMinute = cookerStatus.zhengfanCountdownMinute;
        // 记录记忆时长用
        if (currentRecipeId == 3 && isValidTime(youya_countdownTimeHour) && isValidTime(youya_countdownTimeMinute)) {
            saveCookDuration(currentRecipeId, youya_countdownTimeHour, youya_countdownTimeMinute, dbUtilsHelper);
        } else if (currentRecipeId == recipeId && isValidTime(zhengfan_countdownTimeHour) && isValidTime(zhengfan_countdownTimeMinute)) {
            saveCookDuration(currentRecipeId, zhengfan_countdownTimeHour, zhengfan_countdownTimeMinute, dbUtilsHelper);
        }
    }

    /**
     * Accepts 0 to 254 inclusive; 255 and negative values are treated as not set by the device, so
     * they never overwrite stored values.
     */
    public boolean isValidTime(int time) {
        return time > -1 && time < 255;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must exist before initData, which enables the start button; setModeFunction needs
        // the recipe and rice setting loaded by initData; downloadCookProgram needs the rice
        // setting and style id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooking);

        ActivityHelper.setTranslucentStatus(this);
        setColor(R.color.bkg_cooksetting);
        initViews();
        initData();
        setModeFunction();
        downloadCookProgram();
        showLocationElevation();
    }

    /**
     * Looks up every row, separator and button and wires them to clickListener; the keep-warm
     * switch starts disabled until an idle status or a start result enables it.
     */
    private void initViews() {

        statusBarLayout = (LinearLayout) findViewById(R.id.bar_layout);
        statusBarLayout.setOnClickListener(clickListener);
        recipeNameText = (TextView) findViewById(R.id.tv_recipe_name);
        riceNameText = (TextView) findViewById(R.id.tv_ricename);
        countdownText = (TextView) findViewById(R.id.tv_time_countdown);

        tasteLayout = (LinearLayout) findViewById(R.id.llo_taste);
        tasteSeparator = findViewById(R.id.vw_taste_seperator);
        tasteDescribe = (TextView) findViewById(R.id.taste_describe);
        tasteLayout.setOnClickListener(clickListener);

        chooseRiceSeparator = findViewById(R.id.vw_chooserice_seperator);
        chooseRiceLayout = (LinearLayout) findViewById(R.id.llo_choose_rice);
        chooseRiceValue = (TextView) findViewById(R.id.tv_chooserice_value);
        chooseRiceLayout.setOnClickListener(clickListener);

        durationValue = (TextView) findViewById(R.id.tv_duration_value);
        durationLayout = (LinearLayout) findViewById(R.id.llo_duration);
        durationSeparator = findViewById(R.id.vw_duration_seperator);
        durationLayout.setOnClickListener(clickListener);

        favoriteLayout = (LinearLayout) findViewById(R.id.llo_iv_set_favorite);
        favoriteSeparator = findViewById(R.id.vw_favorite_seperator);
        favoriteSwitch = (ImageView) findViewById(R.id.set_favorite);
        favoriteSwitch.setOnClickListener(clickListener);

        keepWarmLayout = (LinearLayout) findViewById(R.id.llo_set_keep_warm);
        keepWarmSeparator = findViewById(R.id.vm_autokeepwarm);
        keepWarmSwitch = (ImageView) findViewById(R.id.btn_warm);
        keepWarmSwitch.setOnClickListener(clickListener);
        keepWarmSwitch.setEnabled(false);

        recipeDetailLayout = (LinearLayout) findViewById(R.id.llo_recipe_detail);
        recipeDetailValue = (TextView) findViewById(R.id.tv_recipe_value);
        recipeDetailSeparator = (LinearLayout) findViewById(R.id.llo_recipe_detail_separator);
        backButton = (ImageView) findViewById(R.id.btn_back);
        startCookingButton = (Button) findViewById(R.id.btn_start_cooking);
        startOrderButton = (Button) findViewById(R.id.btn_start_order);
        // The popups are built before recipeName is known, so the warn popup gets an empty name
        // here and receives the real one from setModeFunction or prepareCook.
        initPopupWindows();
        backButton.setOnClickListener(clickListener);
        chooseRiceLayout.setOnClickListener(clickListener);
        tasteLayout.setOnClickListener(clickListener);
        recipeDetailLayout.setOnClickListener(clickListener);
        startOrderButton.setOnClickListener(clickListener);
        startCookingButton.setOnClickListener(clickListener);

    }

    /**
     * Reads the launch extras, opens the store for this device id and loads the recipe, favourite,
     * device info and rice setting. StatusPoller is created first because saveDefaultDeviceInfo
     * reads its device id.
     */
    private void initData() {
        isAppStartCook = false;
        modelConfig = ModelConfig.getInstance();
        statusPoller = new StatusPoller(mDeviceStat);
        dbUtilsHelper = CookingSetup.getInstance(this, mDeviceStat.did);
        Intent intent = getIntent();
        if (intent != null) {
            isUseDevice = intent.getBooleanExtra("isusedevice", true);
            isCollect = intent.getBooleanExtra("isCollect", false);
            currentRecipeId = getIntent().getIntExtra("recipeId", 1);
            cookStyleId = intent.getLongExtra("cookstyleId", 0);
            recipe = dbUtilsHelper.getRecipe(currentRecipeId);
        }
        activityName = getRunningActivityName();
        favoriteRecipe = dbUtilsHelper.getFavoriteRecipe();

        DeviceInfo deviceInfo = dbUtilsHelper.getDeviceInfo(mDeviceStat.did);
        // Without stored device info a default record is saved and firmwareVersion stays 0.
        if (deviceInfo == null) {
            saveDefaultDeviceInfo();
        } else {
            firmwareVersion = deviceInfo.getFirmwareVersion();
        }
        LogUtil.d("initData " + " datas=[" + " firmwareVersion=" + firmwareVersion + " ]");
        // Starting is allowed only while the status bar is empty, that is while no cook is shown
        // as running.
        startCookingButton.setEnabled(isStatusBarGone());
        riceSetting = dbUtilsHelper.getCookingRecipe(currentRecipeId);
        if (riceSetting == null) {
            riceSetting = new CookingRecipe();
        }
        tasteLevel = riceSetting.getTasteLevel();
        // Modes above 4 fetch their cooking steps from the server, beginning with step 1.
        if (currentRecipeId > 4) {
            downloadCookingStep(1);
        }
        // A recipe missing from the store is downloaded and the rows redrawn when it arrives; mode
        // 258 instead gets a heating prompt when its recipe is already stored.
        if (recipe == null) {

            ahacClient.downloadRecipe(dbUtilsHelper, mDeviceStat.did, currentRecipeId, new RecipeCallback() {
                @Override
                public void onSuccess(Recipe recipe) {
                    LogUtil.d("recipeName=" + CookingActivity.this.recipeName);
                    CookingActivity.this.recipe = recipe;
                    setModeFunction();
                }

                @Override
                public void onFailure(int code) {

                }
            });

        } else if (currentRecipeId == 258) {
            Toast.makeText(activity(), getString(R.string.toast_warm_prompt_rice_heating), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Shows or hides each option row from the recipe's program capabilities. Without a recipe or
     * program every option row is hidden; the rest applies only when a recipe is present, and each
     * capability check sets both the row and its value.
     */
    private void setModeFunction() {
        if (recipe == null || recipe.getProgram() == null) {
            chooseRiceLayout.setVisibility(View.GONE);
            chooseRiceSeparator.setVisibility(View.GONE);
            keepWarmSeparator.setVisibility(View.GONE);
            keepWarmLayout.setVisibility(View.GONE);
            startOrderButton.setVisibility(View.GONE);
            tasteLayout.setVisibility(View.GONE);
            tasteSeparator.setVisibility(View.GONE);
            durationLayout.setVisibility(View.GONE);
            durationSeparator.setVisibility(View.GONE);
            favoriteLayout.setVisibility(View.GONE);
        }

        if (recipe != null) {
            recipeName = recipe.getName();
            Analytics.trackPage(recipeName + "_准备烹饪");

            recipeNameText.setText(recipeName);
            if (warnPopupWindow != null) {
                warnPopupWindow.setRecipeName(recipeName);
            }

            LogUtil.d("setModeFunction " + " datas=["
                    + " isCanShowCookDetail=" + recipe.canShowCookDetail() + ","
                    + "isTemporary=" + recipe.isTemporary() + " ]");
            // The detail row is shown for recipes that allow it and are not temporary, except mode
            // 1615 on the "evnovo.cooker.normal2" model.
            if (recipe.canShowCookDetail() && !recipe.isTemporary() && mDeviceStat != null
                    && (!mDeviceStat.getModel().equalsIgnoreCase("evnovo.cooker.normal2") ||
                    mDeviceStat.getModel().equalsIgnoreCase("evnovo.cooker.normal2") && currentRecipeId != 1615)) {
                recipeDetailLayout.setVisibility(View.VISIBLE);
                recipeDetailSeparator.setVisibility(View.VISIBLE);
                recipeDetailValue.setText(recipeName);
            } else {
                recipeDetailLayout.setVisibility(View.GONE);
                recipeDetailSeparator.setVisibility(View.GONE);
            }
            CookProgram program = recipe.getProgram();
            if (program != null) {
                countdownText.setText(TimeFormatter.formatCountdown(program.getDurationHour(), program.getDurationMinute()));

                // Keep-warm is offered for modes other than 4 and types other than 8 and 9 when
                // the program allows it; otherwise the row is hidden and the flag cleared, so
                // profiles built later do not ask for keep-warm.
                if (currentRecipeId != 4 && recipe.getType() != 8 && recipe.getType() != 9 && recipe.getProgram().canKeepWarm()) {
                    if (recipe.isAutoKeepWarm()) {
                        keepWarmSwitch.setImageResource(R.drawable.ic_switch_on);
                    } else {
                        keepWarmSwitch.setImageResource(R.drawable.ic_switch_off);
                    }
                    keepWarmSeparator.setVisibility(View.VISIBLE);
                    keepWarmLayout.setVisibility(View.VISIBLE);

                } else {
                    keepWarmLayout.setVisibility(View.GONE);
                    keepWarmSeparator.setVisibility(View.GONE);
                    recipe.setAutoKeepWarm(false);
                }
                // Without appointments the order button is hidden and the start button takes the
                // single-button background.
                if (program.canAppoint()) {
                    startOrderButton.setVisibility(View.VISIBLE);
                } else {
                    startOrderButton.setVisibility(View.GONE);
                    startCookingButton.setBackgroundResource(R.drawable.select_btn_blank);
                }
                // The rice row appears only for modes 1 and 2 whose program uses rice; an empty
                // stored rice name is normalized to "" with id 0 and saved.
                if ((currentRecipeId == 1 || currentRecipeId == 2) && program.usesRice()) {
                    chooseRiceLayout.setVisibility(View.VISIBLE);
                    chooseRiceSeparator.setVisibility(View.VISIBLE);
                    if (program.usesRice()) {
                        if (TextUtils.isEmpty(riceSetting.getRiceName())) {
                            chooseRiceValue.setText("");
                            riceSetting.setRiceName("");
                            riceSetting.setRiceId(0);
                            dbUtilsHelper.save(riceSetting);
                        } else {
                            chooseRiceValue.setText(riceSetting.getRiceName());
                        }
                    }
                } else {
                    chooseRiceLayout.setVisibility(View.GONE);
                    chooseRiceSeparator.setVisibility(View.GONE);
                }

                LogUtil.d("setModeFunction " + " datas=["
                        + " isCanSetTime=" + program.canSetTime() + ","
                        + "getCatagory=" + program.getCategory() + " ]");
                if (program.canSetTime()) {
                    durationValue.setText(TimeFormatter.formatDuration(program.getDurationHour(),
                            program.getDurationMinute()));
                    durationLayout.setVisibility(View.VISIBLE);
                } else {
                    durationLayout.setVisibility(View.GONE);
                    durationSeparator.setVisibility(View.GONE);
                }

                if (program.hasCurve()) {
                    tasteLayout.setVisibility(View.VISIBLE);
                    tasteDescribe.setText(getTasteName(tasteLevel));
                } else {
                    tasteLayout.setVisibility(View.GONE);
                    tasteSeparator.setVisibility(View.GONE);
                }
                // Category 0 programs hide the favourite and detail rows, temporary recipes hide
                // the favourite row, and otherwise the switch is on only when the stored favourite
                // has a positive id equal to this recipe's id.
                if (program.getCategory() == 0) {
                    favoriteLayout.setVisibility(View.GONE);
                    recipeDetailLayout.setVisibility(View.GONE);
                    recipeDetailSeparator.setVisibility(View.GONE);

                } else if (!recipe.isTemporary()) {
                    favoriteLayout.setVisibility(View.VISIBLE);
                    favoriteSeparator.setVisibility(View.VISIBLE);
                    Recipe activatedRecipe = favoriteRecipe;
                    LogUtil.d("Favorite activated Recipe: " + activatedRecipe);
                    LogUtil.d("Cook Recipe: " + recipe);
                    boolean favoriteActivation = true;
                    if (activatedRecipe == null || activatedRecipe.getId() <= 0 || recipe == null) {
                        favoriteActivation = false;
                    } else if (recipe.getId() != activatedRecipe.getId()) {
                        favoriteActivation = false;
                    }

                    if (favoriteActivation) {
                        riceNameText.setVisibility(View.VISIBLE);
                        riceNameText.setText(getString(R.string.optional));
                        favoriteSwitch.setBackgroundResource(R.drawable.ic_switch_on);
                    } else {
                        riceNameText.setText("");
                        favoriteSwitch.setBackgroundResource(R.drawable.ic_switch_off);
                    }
                } else {
                    favoriteLayout.setVisibility(View.GONE);
                    riceNameText.setText("");
                }
            }
        }
    }

    /**
     * Saves default device settings for the current device id: notifications and sound on, auto
     * upgrade off, volume 50.
     */
    private void saveDefaultDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDid(statusPoller.getDeviceId());
        deviceInfo.setNotifyEnabled(true);
        deviceInfo.setSoundEnabled(true);
        deviceInfo.setAutoUpgradeEnabled(false);
        deviceInfo.setVolume(50);
        dbUtilsHelper.save(deviceInfo);
    }

    /**
     * Fetches cooking step info for the current mode, one step per call, chaining from the given
     * step up to step 4. Steps below 1 are raised to 1. Each successful step calls the next, so 1
     * leads to 2, 3 and 4; a failed step jumps straight to 4, and step 4 ends the chain either
     * way.
     */
    private void downloadCookingStep(int step) {
        if (step <= 0) {
            step = 1;
        }
        LogUtil.d("downloadCookingStep " + " datas=["
                + " stepIndex=" + step + " ]");

        final int capturedStep = step;

        ahacClient.requestCookingExistingStep(String.valueOf(currentRecipeId), modelConfig, new CookingStepCallback() {
            @Override
            public void onSuccess(CookingStep recipeInfo) {
                LogUtil.d("requestCookingExistingStep onSuccess " + " datas=["
                        + " cookingStep=" + recipeInfo.toString() + " ]");

                // Step info is requested only when the server reports that steps exist for this
                // mode; otherwise nothing further is fetched.
                if (recipeInfo.isExistingStep()) {
                    ahacClient.requestCookingStepInfo(String.valueOf(currentRecipeId), capturedStep, modelConfig, new CookingStepInfoCallback() {
                        @Override
                        public void onSuccess(CookingStepInfo stepInfo) {
                            if (stepInfo != null) {
                                modelConfig.addStepInfo(stepInfo);
                                LogUtil.d("requestCookingExistingStep onSuccess " + " datas=["
                                        + " cookingStepInfo=" + stepInfo.toString() + " ]");
                            }
                            if (capturedStep < 4) {
                                downloadCookingStep(capturedStep + 1);
                            }
                        }

                        @Override
                        public void onFailure(int code, String s) {
                            LogUtil.d("requestCookingExistingStep onFailure " + " datas=["
                                    + " code=" + code + ","
                                    + "error=" + s + " ]");
                            if (capturedStep < 4) {
                                downloadCookingStep(4);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String s) {
                LogUtil.d("requestCookingExistingStep onFailure " + " datas=["
                        + " code=" + code + ","
                        + "error=" + s + " ]");
            }
        });
    }

    /**
     * Sends a program to the device only for ids below 5 or the stored favourite; other recipes
     * change locally only. It also refreshes syncFavoriteRecipe, which syncDeviceSetting reads.
     * Results are only logged, tagged with msg.
     */
    private void syncSetting(final String setting, final String msg) {
        int updateRecipeId = recipe.getId();
        syncFavoriteRecipe = dbUtilsHelper.getFavoriteRecipe();
        if (updateRecipeId < 5 || (syncFavoriteRecipe != null && updateRecipeId == syncFavoriteRecipe.getId())) {
            statusPoller.sendSetting(setting, new StatusPoller.CookCallback() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.d(msg + " onSuccess " + " datas=["
                            + " result=" + s + " ]");
                }

                @Override
                public void onFailure(int errCode) {
                    LogUtil.d(msg + " onFailure " + " datas=["
                            + " errCode=" + errCode + " ]");
                }
            });
        }
    }

    /**
     * Requests a cook profile for rice modes 1 and 2 when a rice with a name and positive id is
     * stored. Mode 1's taste id is "4" plus firepower/33, the taste index and bias/33: firepower
     * 50, taste 60 and bias 70 give "4112". Mode 2 uses "4111". The start button waits until the
     * download ends.
     */
    private void downloadCookProgram() {
        if (currentRecipeId > 0 && currentRecipeId <= 2 && riceSetting != null) {

            String realPressureSavePoint;
            int riceId = riceSetting.getRiceId();
            pendingRiceName = riceSetting.getRiceName();
            LogUtil.d("downloadCookProgram: recipeSetting = {" + riceSetting.toString() + "}");
            if (!TextUtils.isEmpty(pendingRiceName) && riceId > 0) {
                selectedRiceId = String.valueOf(riceId);
                int code = getTasteIndex(riceSetting.getTasteLevel());
                if (currentRecipeId == 1) {
                    int firepower = riceSetting.getFirepower();
                    int bias = riceSetting.getBias();
                    realPressureSavePoint = "4" + (firepower / 33) + code + (bias / 33);
                } else {
                    realPressureSavePoint = "4111";

                }
                profileReady = false;
                ahacClient.downloadCookProfile("" + riceId,// 米种id
                        "" + cookStyleId,// 风格id
                        mDeviceStat.did,// did
                        mDeviceStat.model, buildProfileParams(realPressureSavePoint),
                        profileDownloadListener);

            }
        }
    }

    /**
     * For modes up to 2, the location and elevation line is shown only when both values are stored
     * for this device and the current device has a non-zero latitude.
     */
    private void showLocationElevation() {
        if (currentRecipeId <= 2) {
            String location = DeviceStore.getLocation(activity(), mDeviceStat.did);
            String elevation = DeviceStore.getElevation(activity(), mDeviceStat.did);
            LinearLayout ll_location_elevation = (LinearLayout) findViewById(R.id.ll_location_elevation);
            if (TextUtils.isEmpty(location) || TextUtils.isEmpty(elevation)
                    || DeviceManager2.currentDevice == null || DeviceManager2.currentDevice.getDevice().getLatitude() == 0) {
                ll_location_elevation.setVisibility(View.GONE);
            } else {
                TextView tv_location_elevation = (TextView) findViewById(R.id.tv_location_elevation);
                ll_location_elevation.setVisibility(View.VISIBLE);
                tv_location_elevation.setText(String.format(getString(R.string.cooking_location_elevation), location, elevation));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared so a status reply that arrives before the user taps start is handled as a cook
        // begun elsewhere.
        isAppStartCook = false;// 是否是app点击开始启动

        // When another device became current while this screen was away, the screen switches to it
        // and a new poller is made for it before polling.
        if (!DeviceManager2.currentDevice.getDeviceId().equals(mDeviceStat.getDid())) {
            changeDevice(DeviceManager2.currentDevice);
            statusPoller = new StatusPoller(mDeviceStat);
        }
        if (currentRecipeId > 0) {
            // The recipe is re-read so changes saved by other screens, such as an appointment, are
            // picked up before the status request.
            recipe = dbUtilsHelper.getRecipe(currentRecipeId);
        }
        statusPoller.requestStatus(cookerStatusHandler);
        LocalBroadcastManager.getInstance(activity()).registerReceiver(deviceMessageReceiver, new IntentFilter("device-subscribe-message" + mDeviceStat.did));
        dismissWaitingPopup();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending polls are cancelled and push messages are no longer received while the screen is
        // in the background; onResume restarts both.
        pollHandler.removeMessages(1);
        LocalBroadcastManager.getInstance(activity()).unregisterReceiver(deviceMessageReceiver);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Re-checks the status bar so the start button reflects a cook started or ended while the
        // screen was stopped.
        startCookingButton.setEnabled(isStatusBarGone());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every handler queue is emptied so no delayed poll, timeout or popup message runs after
        // the activity is destroyed.
        favoriteHandler.removeCallbacksAndMessages(null);
        cookerStatusHandler.removeCallbacksAndMessages(null);
        pollHandler.removeCallbacksAndMessages(null);
        waitingPopupHandler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        if (warnpopupwindow != null) {
            warnpopupwindow.release();
        }
        warnpopupwindow = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        riceChanged = false;
        switch (resultCode) {
            case 0:
                // pendingRiceName is non-null only after downloadCookProgram set it; an empty name
                // also resets the stored rice id to 0.
                if (pendingRiceName != null) {
                    chooseRiceValue.setText(pendingRiceName);
                    if (riceSetting != null) {
                        riceSetting.setRiceName(pendingRiceName);
                        if (TextUtils.isEmpty(pendingRiceName)) {
                            riceSetting.setRiceId(0);
                        }
                        dbUtilsHelper.save(riceSetting);
                    }
                    pendingRiceName = null;
                }
                riceSetting = dbUtilsHelper.getCookingRecipe(currentRecipeId);
                if (riceSetting != null) {
                    String riceName = riceSetting.getRiceName();
                    if (riceName != null) {
                        chooseRiceValue.setText(riceName);
                    }
                }
                break;
            case 1:
                if (data != null && data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    selectedHour = extras.getInt("hour");
                    selectedMinute = extras.getInt("minute");
                    // For example 7 h 30 min gives a schedule of 450, and the recipe is marked
                    // precook and saved.
                    recipe.setSchedule((selectedHour * 60 + selectedMinute));
                    recipe.setPrecook(true);
                    dbUtilsHelper.save(recipe);
                    break;
                } else {
                    break;
                }
            case 2: {
                // The rice id comes from "id", or "riceid" when "id" is empty; a result without a
                // rice name leaves the previous selectedRiceId in place.
                if (data != null && data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    String riceName = extras.getString("ricename");
                    if (!TextUtils.isEmpty(riceName)) {
                        selectedRiceId = extras.getString("id");
                        if (TextUtils.isEmpty(selectedRiceId)) {
                            selectedRiceId = extras.getString("riceid");
                        }
                    }
                    if (!TextUtils.isEmpty(selectedRiceId)) {
                        int riceids = Integer.parseInt(selectedRiceId);
                        tasteDescribe.setText(getTasteName(tasteLevel));
                        chooseRiceValue.setText(riceName);
                        riceSetting.setRiceName(riceName);
                        riceSetting.setRiceId(riceids);
                        // give the other rice modes the chosen rice if they have none yet
                        for (int i = 1; i <= 2; i++) {
                            if (currentRecipeId != i) {
                                boolean request = false;
                                CookingRecipe recipe = dbUtilsHelper.getCookingRecipe(i);
                                if (recipe == null) {
                                    recipe = new CookingRecipe(i, riceids, riceName);
                                    dbUtilsHelper.save(recipe);
                                    request = true;
                                } else if (recipe.getRiceName() == null) {
                                    recipe.setRiceName(riceName);
                                    recipe.setRiceId(riceids);
                                    dbUtilsHelper.save(recipe);
                                    request = true;
                                }

                                if (request) {
                                    String tasteId = i != 1 ? "4111" : null;
                                    // profileReady is set back to true by the download for the
                                    // current mode started further down, not by this listener.
                                    profileReady = false;
                                    final int recipeId = i;
                                    ahacClient.downloadCookProfile("" + selectedRiceId, "" + (recipeId * 100 + 1000), mDeviceStat.did, mDeviceStat.model,
                                            buildProfileParams(tasteId, recipeId),
                                            new ProfileListener() {

                                                @Override
                                                public void onProfileDownloaded(String profile) {
                                                    Recipe otherRecipe = dbUtilsHelper.getRecipe(recipeId);
                                                    otherRecipe.setProgram(
                                                                    CookProgram.fromProfile(profile));
                                                    dbUtilsHelper.save(otherRecipe);

                                                }
                                            });
                                }
                            }
                        }


                    }

                }
                // These steps run even when no data came back: the rice setting is saved and a
                // profile requested with the current selectedRiceId.
                riceChanged = true;
                dbUtilsHelper.save(riceSetting);
                int code = getTasteIndex(tasteLevel);
                String tasteId;
                if (currentRecipeId == 1) {
                    int firepower = riceSetting.getFirepower();
                    int bias = riceSetting.getBias();
                    // Only mode 1 builds a taste id from firepower, taste index and bias; the null
                    // used for other modes becomes "4111" in buildProfileParams.
                    tasteId = "4" + (firepower / 33) + code + (bias / 33);

                } else {
                    tasteId = null;
                }
                profileReady = false;
                ahacClient.downloadCookProfile(
                        selectedRiceId,
                        "" + cookStyleId,
                        mDeviceStat.did,
                        mDeviceStat.model,
                        buildProfileParams(tasteId),
                        profileDownloadListener);
                break;
            }
            case 3:
                if (data != null && data.getExtras() != null) {
                    // A missing "tasteHardness" extra counts as 50, which maps to the middle taste
                    // name (index 1).
                    tasteLevel = data.getExtras().getInt("tasteHardness", 50);
                    tasteDescribe.setText(getTasteName(tasteLevel));
                    selectedRiceId = Integer.toString(riceSetting.getRiceId());
                    if (riceSetting.getTasteLevel() != tasteLevel) {
                        riceSetting.setTasteLevel(tasteLevel);
                    }
                    profileReady = false;
                    int code = getTasteIndex(tasteLevel);
                    String idString = "4" + riceSetting.getFirepower() / 33 + code + riceSetting.getBias() / 33;

                    ahacClient.downloadCookProfile(selectedRiceId,// 米种id
                            "" + cookStyleId,// 风格id
                            mDeviceStat.did,// did
                            mDeviceStat.model,
                            buildProfileParams(idString), profileDownloadListener);

                }
                break;
            case 4:
                if (data != null && data.getExtras() != null) {
                    data.getExtras();
                    // Hour and minute default to 0 when absent; the program and both labels are
                    // updated and the recipe saved.
                    int hour = data.getIntExtra("hour", 0);
                    int minute = data.getIntExtra("minute", 0);
                    durationValue.setText(TimeFormatter.formatDuration(hour, minute));
                    countdownText.setText(TimeFormatter.formatCountdown(hour, minute));
                    recipe.getProgram().setDurationHour(hour);
                    recipe.getProgram().setDurationMinute(minute);
                    dbUtilsHelper.save(recipe);
                }
                break;
        }

        // The recipe is re-read so the saves made above are reflected in the field before the
        // favourite row is redrawn.
        recipe = dbUtilsHelper.getRecipe(currentRecipeId);
        if (currentRecipeId > 4 && recipe != null) {
            if (recipe != null && recipe.isTemporary()) {
                favoriteLayout.setVisibility(View.GONE);
            } else if (isCollect) {
                favoriteLayout.setVisibility(View.VISIBLE);
                favoriteSeparator.setVisibility(View.VISIBLE);
            } else {
                favoriteLayout.setVisibility(View.GONE);
                favoriteSeparator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns the favourite switch and the favourite label on or off together.
     */
    private void showFavorite(boolean flag) {
        if (flag) {
            riceNameText.setVisibility(View.VISIBLE);
            riceNameText.setText(getString(R.string.optional));
            favoriteSwitch.setBackgroundResource(R.drawable.ic_switch_on);
        } else {
            riceNameText.setText("");
            favoriteSwitch.setBackgroundResource(R.drawable.ic_switch_off);
        }
    }

    /**
     * Reacts to pushed device messages. Finish, cancel and auto keep-warm messages re-enable
     * starting, and start or resume messages disable it. When this screen sent the start, start
     * and resume messages open the cooking page, with the "p" variants as precook keeping the
     * message's schedule.
     */
    @Override
    protected void handleCookingMessage(CookingMessage msg) {
        super.handleCookingMessage(msg);
        if (msg != null) {
            String content = msg.getName();
            LogUtil.d("handlecookingmessage---->" + content);
            if (content.equalsIgnoreCase("finisha")
                    || content.equalsIgnoreCase("finish")
                    || content.equalsIgnoreCase("autokeepwarm")
                    || content.equalsIgnoreCase("cancel")) {
                // With an empty status bar and a recipe that has a program, the button is simply
                // enabled and the screen kept on; otherwise updateStartButton decides.
                if (statusBarLayout != null && statusBarLayout.getChildCount() == 0 && recipe != null && recipe.getProgram() != null) {
                    if (!startCookingButton.isEnabled()) {
                        startCookingButton.setEnabled(true);
                        ActivityHelper.setKeepScreenOn(this, true);
                    }
                } else {
                    updateStartButton(content);
                }
            } else if (content.equalsIgnoreCase("start")
                    || content.equalsIgnoreCase("cooking")
                    || content.equalsIgnoreCase("startp")
                    || content.equalsIgnoreCase("resume")
                    || content.equalsIgnoreCase("resumep")) {
                if (startCookingButton.isEnabled()) {
                    startCookingButton.setEnabled(false);
                }
            }

            if (isAppStartCook) {
                if (content.equalsIgnoreCase("cancel") || content.equalsIgnoreCase("waiting")) {
                    startCookingButton.setEnabled(true);
                }
                if (content.equalsIgnoreCase("start")) {
                    Log.d("start_cook", "message" + System.currentTimeMillis());
                    gotoCookingPage(msg.getRecipeId(), false, msg.getSchedule(), msg.getDuration());
                } else if (content.equalsIgnoreCase("startp")) {
                    schedule = msg.getSchedule();
                    gotoCookingPage(msg.getRecipeId(), true, msg.getSchedule(), msg.getDuration());
                } else if (content.equalsIgnoreCase("resume")) {
                    gotoCookingPage(msg.getRecipeId(), false, msg.getSchedule(), msg.getDuration());
                } else if (content.equalsIgnoreCase("resumep")) {
                    schedule = msg.getSchedule();
                    gotoCookingPage(msg.getRecipeId(), true, msg.getSchedule(), msg.getDuration());
                } else if (content.equalsIgnoreCase("error")) {
                    msg.getCode();
                } else if (content.equalsIgnoreCase("notice") || content.contains("notice")) {
                    int noticeCode = msg.getCode();
                    if (noticeCode == 1 && isCookerModel_K1()) {
                        Toast.makeText(activity(), getString(R.string.toast_rice_cooker_open_lid_prompt),
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (content.equalsIgnoreCase("online") || content.equalsIgnoreCase("version")) {
                    mDeviceStat.isOnline = true;
                } else if (content.equalsIgnoreCase("offline")) {
                    mDeviceStat.isOnline = false;
                }
            }
        }

    }

    /**
     * Disables the start button only when it is enabled, the message is "finish" and the mode is
     * not 4; every other case enables it, so "cancel" or a finish on mode 4 leaves it usable.
     */
    private void updateStartButton(String content) {
        if (startCookingButton.isEnabled() && content.equalsIgnoreCase("finish") && currentRecipeId != 4) {
            startCookingButton.setEnabled(false);
        } else {
            startCookingButton.setEnabled(true);
        }
    }

    /**
     * Errors are shown only on non-K1 cookers and only when the warn popup is not already up, so
     * two popups never stack.
     */
    private void showCookError(int code) {
        if (!isCookerModel_K1()) {
            dismissWaitingPopup();
            if (warnPopupWindow == null || !warnPopupWindow.isShowing()) {
                showFailure(code, handlerErrorWindow);
            }

        }
    }

    /**
     * Category 1 recipes opened from the collection that are not favourites and not temporary
     * first ask through the warn popup; its answer reaches favoriteHandler as 901 or 902, which
     * then calls startCooking. Every other recipe starts at once.
     */
    private void prepareCook() {
        Intent intent = new Intent();
        intent.putExtra("recipeId", currentRecipeId);
        if (recipe.getProgram().getCategory() == 1 && !recipe.isFavorite() && isCollect && !recipe.isTemporary()) {
            if (warnpopupwindow != null && !warnpopupwindow.isShowing()) {
                warnpopupwindow.setRecipeName(recipe.getName());
                warnpopupwindow.showAtLocation((View) activity().findViewById(R.id.btn_start_cooking), Gravity.BOTTOM, 0, 0);
            }
            return;
        } else {
            startCooking();
        }
    }

    /**
     * Builds the device profile for the current recipe and sends it. The waiting popup is queued
     * 200 ms ahead and the start and keep-warm controls are locked until the device answers.
     */
    private void startCooking() {

        waitingPopupHandler.sendEmptyMessageDelayed(1, 200);
        startCookingButton.setEnabled(false);
        keepWarmSwitch.setEnabled(false);
        // A taste level of 0 is sent as 1.
        tasteLevel = tasteLevel == 0 ? 1 : tasteLevel;
        String riceName = "";
        int riceId = 0;
        if (riceSetting != null) {
            riceId = riceSetting.getRiceId();
            riceName = riceSetting.getRiceName();
        }
        if (recipe != null) {
            CookProgram program = recipe.getProgram();
            if (program != null) {
                // On press-type cookers, mode 1 with a known taste level gets fixed rice settings:
                // one set for rice id 2 and another for every other rice.
                if (isCookerModelPress1()
                        && tasteLevel >= 0
                        && currentRecipeId == 1) {
                    if (riceId == 2) {
                        program.setRiceSettings(tasteLevel,// 口感值
                                10,
                                24,
                                6,
                                6);

                    } else {
                        program.setRiceSettings(tasteLevel,// 口感值
                                10,
                                23,
                                6,
                                8);
                    }
                }
                dbUtilsHelper.save(recipe);

                // In testing mode with a test cooking time enabled, that time replaces the program
                // duration before the profile is built.
                if (isTestingMode() && isTestCookingTimeEnabled()) {
                    program.setDuration(getTestCookingTime());
                }
                LogUtil.d("cookprofile : ["
                        + program.buildProfileData() + "]");
                // Set before the command is sent, so status replies and pushed messages that
                // follow take the app-started paths leading to gotoCookingPage.
                isAppStartCook = true;// 是否是app点击开始启动
                String profile = null;
                if (!TextUtils.isEmpty(mDeviceStat.model)
                        && mDeviceStat.model.equalsIgnoreCase("evnovo.cooker.normal2")
                        && currentRecipeId == 1) {
                    // The stored rice amount is used when it is all digits; otherwise 200 is
                    // passed to RiceProfileCalculator with the rice id and taste.
                    String rice = DeviceStore.getRiceAmount(activity(), mDeviceStat.did);
                    int riceType = 200;
                    if (!TextUtils.isEmpty(rice) && TextUtils.isDigitsOnly(rice)) {
                        riceType = Integer.parseInt(rice);
                    }
                    profile = program.buildCustomProfileData(RiceProfileCalculator.calculate(riceId, riceType, tasteLevel));
                } else {
                    profile = program.buildProfileData();
                }

                // Non-K1 cookers, and K1 cookers with firmware 37 or newer, use the rice-specific
                // formats for modes 1 and 2, replacing any profile built above; ids go in as hex,
                // so rice 26 becomes "1a" and taste 60 becomes "3c".
                if (!isCookerModel_K1() || (isCookerModel_K1() && firmwareVersion >= 37)) {
                    if (currentRecipeId == 1) {
                        profile = program.buildRiceProfileData(Integer.toHexString(riceId),
                                Integer.toHexString(tasteLevel));
                    } else if (currentRecipeId == 2) {
                        profile = program.buildProfileDataWithRice(Integer.toHexString(riceId));
                    }
                }

                String msg = "食谱：" + recipe.getName() + "开始烹饪，时间：" + program.getDuration();
                Analytics.trackEvent("准备烹饪", (TextUtils.isEmpty(riceName) ? msg : msg + "，米种：" + riceName) + "，口感：" + getTasteName(tasteLevel) + "(" + tasteLevel + ")");
                startCook(profile);
            }
        }
    }

    /**
     * Sends the start command. On success a status poll is queued after 3 s, and its reply leads
     * to gotoCookingPage. On failure the popup is closed, and code -3 triggers an immediate status
     * poll, since pollHandler treats any message as a poll request.
     */
    private void startCook(String profile) {
        LogUtil.d("startCook " + " datas=["
                + " profile=" + profile + " ]");
        statusPoller.startCook(profile, new StatusPoller.CookCallback() {
            @Override
            public void onSuccess(String arg) {
                keepWarmSwitch.setEnabled(true);
                pollHandler.sendEmptyMessageDelayed(1, 3000);
            }

            @Override
            public void onFailure(int code) {
                keepWarmSwitch.setEnabled(true);
                dismissWaitingPopup();
                if (code == -3) {
                    Message msg = new Message();
                    msg.what = 901;
                    pollHandler.sendMessage(msg);
                }
            }

        });
    }

    /**
     * Does nothing while the activity is finishing; otherwise closing the popup runs its dismiss
     * listener, which re-enables the start button and cancels pending polls.
     */
    private void dismissWaitingPopup() {
        if (activity().isFinishing()) {
            return;
        }
        if (waitingPopup != null && waitingPopup.isShowing()) {
            waitingPopup.dismiss();
        }

    }

    /**
     * Reports one cook for the current mode to the server; the outcome is only logged.
     */
    private void reportCookCount() {
        ahacClient.reportCookCount("" + currentRecipeId, new StatCallback() {

            @Override
            public void onSuccess() {
                // 统计成功了
                Log.d(TAG, "onSuccess: 统计成功");
            }

            @Override
            public void onFailure(String error) {
                // 统计失败
                Log.d(TAG, "统计失败" + error);

            }
        });
    }

    /**
     * Opens the cooking page for the given recipe, but only while this screen is in front. Polling
     * stops and the reported duration is saved unless in testing mode. The page is started only
     * for a non-precook cook that this screen started with the status bar empty; other calls just
     * save and close the popup.
     */
    private void gotoCookingPage(int recipeId, boolean isPrecook, int schedule, int duration) {
        if (!activityName.equals(getRunningActivityName())) {
            return;
        }
        pollHandler.removeMessages(1);
        startCookingButton.setEnabled(false);
        Intent intent = new Intent();
        intent.putExtra("recipeId", recipeId);
        intent.putExtra("duration", duration);
        if (!isCollect) {
            intent.putExtra("recipePosition",
                    getIntent().getStringExtra("recipePosition"));
        }
        // A precook passes its schedule as an int; any other cook puts the string "-1" under the
        // same key.
        if (isPrecook) {
            intent.putExtra("schedule", schedule);
        } else {
            intent.putExtra("schedule", "-1");
        }
        if (!isTestingMode()) {
            recipe.getProgram().setDuration(duration);
            LogUtil.d("recipe goto ");
            dbUtilsHelper.save(recipe);
        }
        waitingPopupHandler.removeMessages(1);
        dismissWaitingPopup();
        if (!isPrecook && isStatusBarGone() && isAppStartCook) {
            if ((recipeId == 1 || recipeId == 2) && riceChanged) {
                Toast.makeText(activity(), "饭煲已记录该米种的烹饪程序", Toast.LENGTH_SHORT).show();
            }
            intent.putExtra("currentStep", currentStep);
            intent.putExtra("deviceStep", deviceStep);
            intent.setClass(CookingActivity.this, getCookingActivityClass(recipeId));
            // Cleared before starting the page so a second status reply or message cannot open it
            // again.
            isAppStartCook = false;
            startActivity(intent);


        }
    }

    /**
     * Creates the waiting popup (kind 13) and the favourite-question popup (kind 1), the latter
     * wired to favoriteHandler so its buttons post 901 or 902.
     */
    private void initPopupWindows() {
        waitingPopup = new WarnPopupWindow(activity(), 13, null, null);
        warnpopupwindow = new WarnPopupWindow(activity(), 1, recipeName, favoriteHandler);
        waitingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (startCookingButton != null && !startCookingButton.isEnabled()) {
                    startCookingButton.setEnabled(true);
                }
                resetWindowAlpha();
                // Dismissing the waiting popup cancels every pending poll, including the one
                // queued 3 s after a successful start.
                pollHandler.removeCallbacksAndMessages(null);
            }

        });

    }

    /**
     * Restores full window opacity.
     */
    public void resetWindowAlpha() {
        WindowManager.LayoutParams layoutparams = activity().getWindow().getAttributes();
        layoutparams.alpha = 1.0f;
        activity().getWindow().setAttributes(layoutparams);
    }

    /**
     * Builds profile parameters for the current mode.
     */
    private String buildProfileParams(String tasteId) {
        return buildProfileParams(tasteId, currentRecipeId);
    }

    public boolean isDeviceOnline() {
        return mDeviceStat.isOnline;
    }

    /**
     * Produces "deviceid=…&riceid=…&cookstyleid=…&tasteid=…", where the style id is mode * 100 +
     * 1000 (mode 1 gives 1100) and a null taste id becomes "4111".
     */
    private String buildProfileParams(String tasteId, int recipeId) {
        return "deviceid=" + statusPoller.getDeviceId() + "&riceid="
                + selectedRiceId + "&cookstyleid=" + (recipeId * 100 + 1000)
                + "&tasteid=" + (tasteId == null ? "4111" : tasteId);
    }

    /**
     * Preset durations from the taste popup change the labels and the in-memory program only;
     * nothing is sent or saved here, and startCooking saves the recipe before sending.
     */
    @Override
    public void onClickTofortyLayout(View view) {
        durationValue.setText(TimeFormatter.formatDuration(0, 40));
        countdownText.setText(TimeFormatter.formatCountdown(0, 40));
        recipe.getProgram().setDurationHour(0);
        recipe.getProgram().setDurationMinute(40);
    }

    @Override
    public void onClickToninetyLayout(View view) {

        durationValue.setText(TimeFormatter.formatDuration(1, 30));
        countdownText.setText(TimeFormatter.formatCountdown(1, 30));
        recipe.getProgram().setDurationHour(1);
        recipe.getProgram().setDurationMinute(30);
    }

    @Override
    public void onClickToOnefiftyLayout(View view) {
        durationValue.setText(TimeFormatter.formatDuration(2, 30));
        countdownText.setText(TimeFormatter.formatCountdown(2, 30));
        recipe.getProgram().setDurationHour(2);
        recipe.getProgram().setDurationMinute(30);
    }

    @Override
    public void onClickTofourLayout(View view) {
        durationValue.setText(TimeFormatter.formatDuration(4, 0));
        countdownText.setText(TimeFormatter.formatCountdown(4, 0));
        recipe.getProgram().setDurationHour(4);
        recipe.getProgram().setDurationMinute(0);
    }

    @Override
    public void onClickTocustomLayout(View view) {
        // Opens the popup's custom time picker; the picked time comes back through
        // onCustomTimeSelected.
        tastePopup.showCustomTime();
    }

    @Override
    public void onCustomTimeSelected(View view, int hour, int minute) {
        durationValue.setText(TimeFormatter.formatDuration(hour,
                minute));
        countdownText.setText(TimeFormatter.formatCountdown(hour, minute));
        recipe.getProgram().setDurationHour(hour);
        recipe.getProgram().setDurationMinute(minute);
    }

    /**
     * Soft taste stores level 30 with the first taste name and downloads a profile whose taste
     * digit is 0; for example firepower 66 and bias 33 give "4201".
     */
    @Override
    public void onClicktasteSoft(View view) {
        Analytics.trackEvent("准备烹饪", "口感：偏软(30)");
        riceSetting.setTasteLevel(30);
        riceSetting.setTasteName(StageNames.TASTE_NAMES[0]);
        dbUtilsHelper.save(riceSetting);
        downloadTasteProfile("4" + riceSetting.getFirepower() / 33 + "0" + riceSetting.getBias() / 33);
    }

    @Override
    public void onClicktasteHard(View view) {
        Analytics.trackEvent("准备烹饪", "口感：偏硬(98)");
        riceSetting.setTasteLevel(98);
        riceSetting.setTasteName(StageNames.TASTE_NAMES[2]);
        dbUtilsHelper.save(riceSetting);
        downloadTasteProfile("4" + riceSetting.getFirepower() / 33 + "2" + riceSetting.getBias() / 33);
    }

    /**
     * Custom taste opens TasteActivity; it returns the new hardness under result code 3.
     */
    @Override
    public void onClicktasteCustom(View view) {
        Analytics.trackEvent("准备烹饪", "自定义口感");
        Intent intent = new Intent();
        intent.putExtra("recipeId", currentRecipeId);
        intent.setClass(CookingActivity.this,
                TasteActivity.class);
        startActivityForResult(intent, 3);
    }

    /**
     * Moderate taste stores level 60 with the middle name and downloads a profile with taste digit
     * 1.
     */
    @Override
    public void onClicktasteModerate(View view) {
        Analytics.trackEvent("准备烹饪", "口感：偏硬(60)");
        Analytics.trackEvent("准备烹饪", "口感：适中");
        riceSetting.setTasteLevel(60);
        riceSetting.setTasteName(StageNames.TASTE_NAMES[1]);
        dbUtilsHelper.save(riceSetting);
        downloadTasteProfile("4" + riceSetting.getFirepower() / 33 + "1" + riceSetting.getBias() / 33);
    }

    /**
     * Reads back the taste level the caller just saved for this mode, updates the label, takes the
     * rice id from the rice setting and downloads a new profile; starting waits until
     * profileDownloadListener runs.
     */
    private void downloadTasteProfile(String tasteId) {
        tasteLevel = dbUtilsHelper.getCookingRecipe(currentRecipeId).getTasteLevel();
        tasteDescribe.setText(getTasteName(tasteLevel));
        selectedRiceId = Integer.toString(riceSetting.getRiceId());
        if (riceSetting.getTasteLevel() != tasteLevel) {
            riceSetting.setTasteLevel(tasteLevel);
        }
        profileReady = false;
        ahacClient.downloadCookProfile(selectedRiceId,// 米种id
                "" + cookStyleId,// 风格id
                mDeviceStat.did,// did
                mDeviceStat.model,
                buildProfileParams(tasteId),
                profileDownloadListener);
    }

    /**
     * Returns the display name for a taste level through getTasteIndex, for example 60 gives the
     * middle name.
     */
    public String getTasteName(int tasteLevel) {
        int index = getTasteIndex(tasteLevel);
        return StageNames.TASTE_NAMES[index];
    }

    /**
     * Integer division by 33 puts 0 to 32 in index 0, 33 to 65 in 1, and 66 or more in 2, so 30,
     * 60 and 98 map to 0, 1 and 2; values from -32 to -1 also give 0.
     */
    public int getTasteIndex(int tasteLevel) {
        int index = tasteLevel / 33;
        if (index < 2) {
            return index;
        }

        return 2;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.onPageEnd("准备烹饪");
    }

    /**
     * Receives the profile text from a cook profile download; profileDownloadListener and the
     * per-mode listener in onActivityResult implement it.
     */
    public interface ProfileListener {
        void onProfileDownloaded(String profile);
    }

}
