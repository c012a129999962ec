/*
 * Base activity that keeps a cooker status bar, held in the bar_layout container, in step with a
 * status code and message stored on the shared BaseApplication. In onCreate it snapshots the
 * current device from DeviceManager2 and opens the per-device CookingSetup store and the per-model
 * ModelConfig store. Device messages (handleCookingMessage) and status snapshots
 * (handleCookerStatus) are mapped to state codes 0 to 4, and, where the recipe is needed, through
 * downloadRecipeAndCook and switchToCooking to showCookerStatusBar. Those codes drive the bar's
 * text and color, the finish ringtone, and the screen a bar tap opens. Most helpers read
 * mDeviceStat and dbUtilsHelper, so they assume onCreate ran while a current device existed; the
 * rest are per-device preference accessors, zip and screenshot helpers, and an input-method
 * reference cleaner.
 */
package com.evnovo.evnevia.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.db.CookDuration;
import com.evnovo.evnevia.abc.model.CookerStatus;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.model.DeviceInfo;
import com.evnovo.evnevia.abc.model.ModelConfig;
import com.evnovo.evnevia.abc.db.PublicRecipe;
import com.evnovo.evnevia.abc.model.Recipe;
import com.evnovo.evnevia.abc.model.RecipeRecord;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.util.ActivityHelper;
import com.evnovo.evnevia.abc.util.ApiClient;
import com.evnovo.evnevia.abc.util.DeviceStore;
import com.evnovo.evnevia.abc.util.RecipeCallback;
import com.evnovo.evnevia.abc.util.TimeFormatter;
import com.evnovo.evnevia.abc.popup.WarnPopupWindow;
import com.evnovo.evnevia.bean.CookingMessage;
import com.evnovo.evnevia.bean.DeviceStat;
import com.evnovo.evnevia.module.cuisine.activity.CollectionStartCookingActivity;
import com.evnovo.evnevia.module.cuisine.activity.CookFinishActivity;
import com.evnovo.evnevia.module.cuisine.activity.PreCookingActivity;
import com.evnovo.evnevia.module.cuisine.activity.RiceStartCookingActivity;
import com.evnovo.evnevia.module.cuisine.activity.StartCookingActivity;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.miot.common.abstractdevice.AbstractDevice;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.DisplayUtils;

public class CMBaseActivity extends FragmentActivity {
    private static final String TAG = "CMK.CMBaseActivity";
    /**
     * Popup for failure and cover warnings; a non-null value means one is up, which showFailure
     * checks so it never stacks a second failure popup. hideCoverOpeningWarning and
     * handlerErrorWindow reset it to null.
     */
    protected WarnPopupWindow warnPopupWindow = null;
    /**
     * True while no status bar is meant to be shown; status handling sets it false when it
     * displays a state, hideCookerStatusBar sets it back to true, and isStatusBarGone reports it.
     */
    public boolean isCookbarGone = true;
    /**
     * Last bar view built by getBarView for a nonzero state; cleared when the bar is hidden.
     */
    private View barview;
    /**
     * Recipe the bar currently describes, loaded in showCookerStatusBar; while it is null
     * onStatusBarClicked does nothing.
     */
    private Recipe barRecipe;
    /**
     * Last message given to handleCookingMessage; state 3 in showCookerStatusBar reads its
     * schedule when no schedule is passed.
     */
    private CookingMessage cookingMessage;
    private BaseApplication baseApplication;
    /**
     * Last state code given to showCookerStatusBar, returned by getState.
     */
    private int state;
    public DeviceStat mDeviceStat;
    /**
     * Per-device store opened with the device id in onCreate and changeDevice; it stays null when
     * there was no current device.
     */
    public CookingSetup dbUtilsHelper;
    protected ApiClient ahacClient;
    /**
     * Per-model store of public recipes; switchToCooking opens it on demand if onCreate could not.
     */
    protected ModelConfig dbPublic;
    private int top;
    /**
     * Color resource id from setColor, used by hideCookerStatusBar as the emptied bar's
     * background; 0 selects transparent.
     */
    private int color;
    /**
     * While true, handleCookingMessage drops every message; onCreate resets it to false.
     */
    protected boolean isAppStartCook;

    protected WarnPopupWindow warnpopupwindow;
    /**
     * Elapsed and total duration parsed from the last cooker status; a bar tap in the cooking
     * state passes them to the cooking screen.
     */
    protected int progressAysn;
    protected int durationAysn;
    /**
     * Scheduled time from the last cooker status; -1 stands for no schedule and is the initial
     * value.
     */
    protected int schedule = -1;
    protected Recipe recipe;

    private static Ringtone ringtone = null;
    private long enterTime;
    private long exitTime;
    private long enterPluginTime;
    private long exitPluginTime;
    private String from;
    /**
     * Static, so one player is shared by every instance of this activity family; a ring started on
     * one screen can be stopped or released from another.
     */
    private static MediaPlayer mMediaPlayer;
    private Uri ringuri;

    /**
     * Delegates with null so the overload resolves the title_bar view itself.
     */
    public void setTitleBarPadding() {
        setTitleBarPadding(null);
    }

    public void setTitleBarPadding(View view) {
        if (view == null) {
            view = findViewById(R.id.title_bar);
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Empties the bar container, repaints its background, and resets the shared status to code -1
     * with a null message so other screens rebuilding from BaseApplication show no bar. Any
     * exception is caught and ignored, so a throw in an early step skips the remaining resets.
     */
    public void hideCookerStatusBar() {
        try {
            LinearLayout layoutBarCooker = (LinearLayout) this.findViewById(R.id.bar_layout);
            if (layoutBarCooker != null) {
                layoutBarCooker.removeAllViews();
                if (color != 0) {
                    layoutBarCooker.setBackgroundColor(getResources().getColor(color));
                } else {
                    layoutBarCooker.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
            barview = null;
            isCookbarGone = true;
            baseApplication.setStatus(-1, null);
            barRecipe = null;
        } catch (NullPointerException e) {

        } catch (Exception e) {


        }
    }

    public int getState() {
        return state;
    }

    public DeviceStat getDeviceStat() {
        return mDeviceStat;
    }

    /**
     * Uses isShowTop for the top-inset flag.
     */
    public void showCookerStatusBar(int state, int recipeId, int schedule, String datetime) {
        showCookerStatusBar(state, recipeId, schedule, datetime, isShowTop());
    }

    /**
     * Records the state, loads the recipe, builds the bar text for the state, stores code and text
     * on BaseApplication, rebuilds the bar view only when its text changed, colors the container,
     * and then either rings or stops the finish sound. Every exception is swallowed, so a failure
     * part way leaves the bar partly updated.
     */
    public void showCookerStatusBar(int state, int recipeId, int schedule, String datetime, boolean isShowTop) {

        try {
            Log.d(TAG, "showCookerStatusBar state: " + state+"recipeId"+recipeId);
            this.state = state;
            LinearLayout layoutBarCooker = (LinearLayout) this.findViewById(R.id.bar_layout);
            // An unknown recipe id falls back to recipe 1, so the text builders below still get a
            // recipe when the local store has it.
            barRecipe = dbUtilsHelper.getRecipe(recipeId);
            if (barRecipe == null) {
                barRecipe = dbUtilsHelper.getRecipe(1);
            }
            String appendMessage = null;
            // Each known state produces its own text from the recipe and datetime; any other code
            // leaves the message null.
            switch (state) {
                case 0:
                    appendMessage = "设备已离线。";
                    break;
                case 1:
                    appendMessage = TimeFormatter.getCookingName(barRecipe) + "，预计" + datetime + "完成。";
                    break;
                case 2:
                    appendMessage = datetime + " 的" + TimeFormatter.getFinishedName(barRecipe) + ", 正在为您保温。";
                    break;
                case 3:
                    // A negative schedule argument means use the schedule of the last device
                    // message; with schedule 90 passed in, 90 is formatted directly.
                    int countTime = schedule < 0 ? cookingMessage.getSchedule() : schedule;
                    appendMessage = "预约了" + TimeFormatter.formatScheduleTime(countTime) + "完成的" + barRecipe.getName() + "。";
                    break;
                case 4:
                    appendMessage = datetime + " 的" + TimeFormatter.getFinishedName(barRecipe) + "。";
                    break;
                default:
                    break;
            }
            // Storing the text on the application lets onCreate and onRestart of any screen
            // rebuild the same bar later.
            baseApplication.setStatus(state, appendMessage);
            if (layoutBarCooker != null) {
                if (findViewById(R.id.title_bar) != null) {
                    // A title bar still carrying the 20 dp top padding has it reduced through
                    // setTitleBarPaddingZero before the bar is added.
                    if (findViewById(R.id.title_bar).getPaddingTop() == DisplayUtils.dip2px(activity(), 20.0F)) {
                        setTitleBarPaddingZero();
                    }
                }
                LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                childParams.gravity = Gravity.CENTER_VERTICAL;
                // Only re-inflate when the displayed text differs from the new message, so
                // repeated identical status updates keep the existing view; a container with no
                // text view is always rebuilt.
                if (layoutBarCooker.findViewById(R.id.device_statebar_text) != null) {
                    if (!((TextView)layoutBarCooker.findViewById(R.id.device_statebar_text)).getText().toString().equals(appendMessage)) {
                        layoutBarCooker.removeAllViews();
                        layoutBarCooker.addView(getBarView(state, appendMessage,isShowTop), childParams);
                    }
                } else {
                    layoutBarCooker.removeAllViews();
                    layoutBarCooker.addView(getBarView(state, appendMessage,isShowTop), childParams);
                }
                // The right arrow stays in the layout but is hidden for state 0, so the text does
                // not shift when the device goes offline.
                View rightArrow = layoutBarCooker.findViewById(R.id.device_statebar_rightarrow);
                if (rightArrow != null) {

                    if (state == 0) {
                        rightArrow.setVisibility(View.INVISIBLE);
                    } else {
                        rightArrow.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The container color is set here in addition to the color getBarView puts on the
            // inner layout; states 2 and 4 share the warming color.
            if (findViewById(R.id.bar_layout) != null) {
                switch (state) {
                    case 0:
                        findViewById(R.id.bar_layout).setBackgroundResource(R.color.bar_offline);
                        break;
                    case 1:
                        findViewById(R.id.bar_layout).setBackgroundResource(R.color.bar_cooking);
                        break;
                    case 2:
                        findViewById(R.id.bar_layout).setBackgroundResource(R.color.bar_warming);
                        break;
                    case 3:
                        findViewById(R.id.bar_layout).setBackgroundResource(R.color.bar_preing);
                        break;
                    case 4:
                        findViewById(R.id.bar_layout).setBackgroundResource(R.color.bar_warming);
                        break;
                    default:
                }
            }

            // States 2 and 4 ring. The key is today's date from TimeFormatter.today, a space and
            // datetime, so with datetime 18:30 the same recipe rings once per finish time per day;
            // any other state stops playback.
            if(state == 2 || state == 4){
                playMusic(TimeFormatter.today() + " " + datetime, recipeId);
            }else{
                stopMuise();
            }
        } catch (Exception e) {
        }
    }

    public void onStatusBarClicked() {
        onStatusBarClicked(false, null, false, false, false);
    }

    /**
     * The source label is kept in the field and is reused for analytics by later taps, including
     * the no-argument overload.
     */
    public void onStatusBarClicked(String from) {
        this.from = from;
        onStatusBarClicked(false, null, false, false, false);
    }

    /**
     * Routes by the application's status code rather than the local state field, and needs both
     * barRecipe and cookerStatus to be loaded. The recipeId2 group of extras is added only when
     * recipeId2 is given.
     */
    protected void onStatusBarClicked(boolean stask, String recipeId2, boolean iscollect, boolean iscook, boolean iscooking) {
        if (barRecipe == null || cookerStatus == null) {
            return;
        }
        int status = getBaseApplication().getStatusCode();
        Log.d(TAG, "status: " + status);
        Intent intent = new Intent();
        if (recipeId2 != null) {
            intent.putExtra("recipeId2", recipeId2);
            intent.putExtra("iscollect", iscollect);
            intent.putExtra("iscook", iscook);
            intent.putExtra("iscooking", iscooking);
        }
        switch (status) {
            // Cooking: the screen class comes from getCookingActivityClass with the recipe id as
            // menu type, and the saved progress, duration and device steps go along.
            case 1:
                intent.putExtra("recipeId",barRecipe.getId());
                intent.putExtra("schedule", schedule);
                intent.putExtra("progress", progressAysn);
                intent.putExtra("duration", durationAysn);
                if (cookerStatus != null) {
                    intent.putExtra("currentStep", cookerStatus.currentStep);
                    intent.putExtra("deviceStep", cookerStatus.deviceStep);
                }

                intent.putExtra("stask", stask);
                intent.setClass(this, getCookingActivityClass(barRecipe.getId()));
                startActivity(intent);
                if (this.from != null) {
                    Analytics.trackEvent(this.from, "点击", "烹饪中");
                }
                break;
            // Keep-warm and finished (case 4) both open CookFinishActivity with the same extras;
            // only the keepwarm flag differs.
            case 2:
                Log.d("cookerFinishs", "onStatusBarClicked: cmbase 1");
                // finishTime and elapsed are parsed as decimal strings; a non-numeric value throws
                // NumberFormatException out of this method.
                int ontime = Integer.parseInt(cookerStatus.finishTime);
                intent.putExtra("recipeId", barRecipe.getId());
                intent.putExtra("keepwarm", true);
                intent.putExtra("elapsed", Integer.parseInt(cookerStatus.elapsed));
                intent.putExtra("cookTime", cookerStatus.getCookTime());
                intent.putExtra("finishTime", ontime);
                intent.putExtra("startCookTime", cookerStatus.getStartCookTime());
                intent.putExtra("startCookDateTime", cookerStatus.getStartCookDateTime());
                intent.putExtra("finishCookTime", cookerStatus.getFinishCookTime());
                intent.setClass(this, CookFinishActivity.class);
                startActivity(intent);
                if (this.from != null) {
                    Analytics.trackEvent(this.from, "点击", "保温");
                }
                break;
            // Scheduled cooking opens PreCookingActivity with the schedule field as scheduleTime.
            case 3:
                Log.d("precookings", "cmbase: 1");
                intent.putExtra("recipeId", barRecipe.getId());
                intent.putExtra("scheduleTime", schedule);
                intent.putExtra("stask", stask);
                intent.setClass(this, PreCookingActivity.class);
                startActivity(intent);
                if (this.from != null) {
                    Analytics.trackEvent(this.from, "点击", "预约中");
                }
                break;
            case 4:
                Log.d("cookerFinishs", "onStatusBarClicked: cmbase 2");
                int ontime2 = Integer.parseInt(cookerStatus.finishTime);
                intent.putExtra("recipeId", barRecipe.getId());
                intent.putExtra("keepwarm", false);
                intent.putExtra("elapsed", Integer.parseInt(cookerStatus.elapsed));
                intent.putExtra("cookTime", cookerStatus.getCookTime());
                intent.putExtra("finishTime", ontime2);
                intent.putExtra("startCookTime", cookerStatus.getStartCookTime());
                intent.putExtra("startCookDateTime", cookerStatus.getStartCookDateTime());
                intent.putExtra("finishCookTime", cookerStatus.getFinishCookTime());
                intent.setClass(this, CookFinishActivity.class);
                startActivity(intent);
                if (this.from != null) {
                    Analytics.trackEvent(this.from, "点击", "烹饪完成");
                }
                break;
            default:
                break;
        }
    }

    public void setTitleBarPaddingZero() {
        // Converts 20 dp to pixels for this screen's density and hands it to
        // ActivityHelper.reducePaddingTop with the title bar view.
        ActivityHelper.reducePaddingTop(DisplayUtils.dip2px(activity(), 20.0F), findViewById(R.id.title_bar));
    }

    public Activity activity() {
        return this;
    }


    /**
     * Resolves the application object on each call, unlike the baseApplication field cached in
     * onCreate.
     */
    public BaseApplication getBaseApplication() {
        return BaseApplication.of(getApplication());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // baseApplication must be set before anything else here, because the bar restore below and
        // most status methods read it.
        super.onCreate(savedInstanceState);
        baseApplication = BaseApplication.of(getApplication());
        // A null snapshot, when DeviceManager2 has no current device, leaves both stores null.
        mDeviceStat = getDevice();
        if (mDeviceStat != null) {
            dbUtilsHelper = CookingSetup.getInstance(activity(), mDeviceStat.did);
            dbPublic = ModelConfig.getInstance(activity(), mDeviceStat.model);
        }

        // Restores a bar that another screen published on BaseApplication, so this screen shows
        // the same status from its first frame.
        if (findViewById(R.id.bar_layout) != null) {
            if (baseApplication.getStatusMessage() != null) {
                LinearLayout layoutBarCooker = (LinearLayout) this.findViewById(R.id.bar_layout);
                // Only an empty container gets a bar, so a bar is never added twice.
                if (layoutBarCooker.getChildAt(0) == null) {
                    if (findViewById(R.id.title_bar) != null) {
                        if (findViewById(R.id.title_bar).getPaddingTop() == DisplayUtils.dip2px(activity(), 20.0F)) {
                            setTitleBarPaddingZero();
                        }
                    }
                    isCookbarGone = false;
                    LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutBarCooker.addView(getBarView(baseApplication.getStatusCode(), baseApplication.getStatusMessage()), childParams);
                }
            }
        }

        // The client is used later by downloadRecipeAndCook to fetch recipes missing from the
        // local store.
        ahacClient = new ApiClient(activity());
        isAppStartCook = false;
    }

    /**
     * The snapshot is rebuilt from DeviceManager2.currentDevice rather than from the argument, and
     * only the per-device store is reopened; dbPublic keeps the model it was opened for.
     */
    public void changeDevice(AbstractDevice device) {
        mDeviceStat = getDevice();
        if (mDeviceStat != null) {
            dbUtilsHelper = CookingSetup.getInstance(activity(), mDeviceStat.did);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An offline device shows state 0 with fallback recipe 1 every time the screen returns to
        // the foreground.
        if (mDeviceStat != null) {
            if (!mDeviceStat.isOnline) {
                showCookerStatusBar(0, 1, -1, null, isShowTop());
            }
        }
        View titleBar = findViewById(R.id.title_bar);
        if (titleBar != null && titleBar != null && titleBar.getPaddingTop() == 0) {
            setTitleBarPadding();
        }
    }

    /**
     * While this screen was stopped another screen may have changed the shared status, so the bar
     * is removed when the message is gone or fully rebuilt from the stored code and text
     * otherwise.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        if (baseApplication.getStatusMessage() == null) {
            hideCookerStatusBar();
        } else if (findViewById(R.id.bar_layout) != null) {
            isCookbarGone = false;
            if (findViewById(R.id.title_bar) != null) {
                if (findViewById(R.id.title_bar).getPaddingTop() == DisplayUtils.dip2px(activity(), 20.0F)) {
                    setTitleBarPaddingZero();
                }
            }
            View titleBar = findViewById(R.id.title_bar);
            if (titleBar != null && titleBar != null && titleBar.getPaddingTop() == 0) {
                setTitleBarPadding();
            }
            LinearLayout layoutBarCooker = (LinearLayout) this.findViewById(R.id.bar_layout);
            // Unlike showCookerStatusBar, this path always replaces the child and invalidates the
            // container, even when the text is unchanged.
            layoutBarCooker.removeAllViewsInLayout();
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutBarCooker.addView(
                    getBarView(baseApplication.getStatusCode(), baseApplication.getStatusMessage(), isShowTop()),
                    childParams);
            layoutBarCooker.invalidate();
        }
    }

    public boolean isShowTop() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        } else {
            int flag = activity().getWindow().getAttributes().flags;
            if ((flag & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) ==
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) {
                return false;
            }
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void wait100ms() {
        delay(100);
    }

    public View getBarView(int state, String datetime) {
        return getBarView(state, datetime, isShowTop());
    }

    /**
     * Inflates a fresh device_statebar layout and switches off light status-bar mode on every
     * call. For a nonzero state it sets the text, colors the inner layout, shows that state's icon
     * and hides the offline icon; state 0 returns the layout as inflated.
     */
    public View getBarView(int state, String datetime, boolean isShowTop) {
        ActivityHelper.setStatusBarLightMode(activity(), false);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bar = mInflater.inflate(R.layout.device_statebar, null);
        LinearLayout barLayout = (LinearLayout) bar.findViewById(R.id.device_statebar_layout);
        TextView mTV = (TextView) barLayout.findViewById(R.id.tv_title_top1);
        if (!isShowTop) {
            if (mTV != null) {
                mTV.setVisibility(View.VISIBLE);
            } else {
                mTV.setVisibility(View.GONE);
            }
        }
        if (state != 0) {
            ImageView offline = (ImageView) bar.findViewById(R.id.device_statebar_offineimg);
            TextView MessageName = (TextView) bar.findViewById(R.id.device_statebar_text);
            // The datetime parameter carries the full message text, not just a time.
            MessageName.setText(datetime);
            switch (state) {
                case 2:
                    barLayout.setBackgroundColor(getResources().getColor(R.color.bar_warming));
                    bar.findViewById(R.id.device_statebar_warmimg).setVisibility(View.VISIBLE);
                    offline.setVisibility(View.GONE);
                    break;
                case 4:
                    barLayout.setBackgroundColor(getResources().getColor(R.color.bar_warming));
                    bar.findViewById(R.id.device_statebar_warmimg).setVisibility(View.VISIBLE);
                    offline.setVisibility(View.GONE);
                    break;
                case 3:
                    barLayout.setBackgroundColor(getResources().getColor(R.color.bar_preing));
                    bar.findViewById(R.id.device_statebar_preimg).setVisibility(View.VISIBLE);
                    offline.setVisibility(View.GONE);
                    break;
                case 1:
                    barLayout.setBackgroundColor(getResources().getColor(R.color.bar_cooking));
                    bar.findViewById(R.id.device_statebar_cookimg).setVisibility(View.VISIBLE);
                    offline.setVisibility(View.GONE);
                    break;
                default:
            }
            // Side effect: the nonzero state and its text are written to BaseApplication again, so
            // building a bar also publishes it.
            barview = bar;
            baseApplication.setStatus(state, datetime);
        }
        return bar;
    }

    public void delay(int ms) {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }
    }

    /**
     * True only for the press1 model string compared case-insensitively; a missing device or empty
     * model gives false.
     */
    protected boolean isCookerModel_K1() {
        if (mDeviceStat != null) {
            String model = mDeviceStat.model;
            if (!TextUtils.isEmpty(mDeviceStat.model)) {
                if (model.equalsIgnoreCase("evnovo.cooker.press1")) {//饭煲
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing while any popup reference is held. The device code is offset by 100 for the
     * popup, so code 3 opens popup type 103, anchored at the bottom of the content view.
     */
    public void showFailure(int code, Handler handler) {
        if (warnPopupWindow == null) {
            Log.d(TAG, "showFailure " + code + ".");
            warnPopupWindow = new WarnPopupWindow(activity(), code + 100, "", handler);
            warnPopupWindow.showAtLocation((View) activity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Opens popup type 10 with a countdown started from schedule and replaces whatever popup
     * reference was held.
     */
    public void showCoverOpeningWarning(int schedule, Handler handler) {
        warnPopupWindow = new WarnPopupWindow(activity(), 10, "", null);
        warnPopupWindow.startCountdown(schedule);
        warnPopupWindow.showAtLocation((View) activity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Stops the countdown before dismissing and clears the reference so showFailure can open a
     * popup again.
     */
    public void hideCoverOpeningWarning() {
        if (warnPopupWindow != null) {
            warnPopupWindow.removeCountdown();
            warnPopupWindow.dismiss();
            warnPopupWindow = null;
        }
    }

    public void removeCountdownTime() {
        if (warnPopupWindow != null) {
            warnPopupWindow.removeCountdown();
        }
    }

    /**
     * Stops playback but keeps the player, so playMusic can reuse it with reset and a new data
     * source.
     */
    public void stopMuise() {
        if (ringtone != null) {
            ringtone.stop();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    /**
     * Frees the shared player and sets it to null, so the next ring goes through
     * MediaPlayer.create again.
     */
    public void releaseMuise() {
        stopMuise();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    /**
     * Returns true without playing when the shared player is already playing, and false when this
     * device, recipe and time key has already rung. Otherwise it makes sure device settings exist,
     * sets media volume to 10, and plays the configured finish ring only if the ring is enabled
     * and a ring URI is set; it returns true only when playback started.
     */
    public boolean playMusic(String tiemeString, int recipeId) {
        boolean boolPlay = false;
        LogUtil.i("playMusic  datas=[ mMediaPlayer="+(mMediaPlayer==null)+" ]");
        if(mMediaPlayer != null){
            LogUtil.i("playMusic  datas=[ isPlaying="+mMediaPlayer.isPlaying()+" ]");
        }
        if(mMediaPlayer != null && mMediaPlayer.isPlaying()){
            Toast.makeText(activity(),"当前有音乐正在播放",Toast.LENGTH_SHORT).show();
            return true;
        }
        if (DeviceStore.hasRung(activity(), mDeviceStat.did, recipeId, tiemeString)) {
            return false;
        } else {

            StatusPoller deviceStatHelper = new StatusPoller(mDeviceStat);
            DeviceInfo deviceInfo = dbUtilsHelper.getDeviceInfo(deviceStatHelper.getDeviceId());
            // The first ring for a device creates and saves default settings, with finish ring
            // enabled and volume 50, so a device never configured still rings.
            if (deviceInfo == null) {
                deviceInfo = new DeviceInfo();
                deviceInfo.setDid(deviceStatHelper.getDeviceId());
                deviceInfo.setNotifyEnabled(true);
                deviceInfo.setFinishRingEnabled(true);
                deviceInfo.setLeadingPolicy(true);
                deviceInfo.setVolume(50);
                dbUtilsHelper.save(deviceInfo);
            }
            if (deviceInfo != null) {
                if (deviceInfo.isFinishRingEnabled()) {
                    String ringPath = deviceInfo.getFinishRingUri();
                    TimeFormatter.setMediaVolume(activity(), 10);

                    if (!TextUtils.isEmpty(ringPath)) {


                        //播放自定义的铃声
                        ringuri = Uri.parse(ringPath);

                        // A new player from MediaPlayer.create comes back prepared; a reused one
                        // is reset, pointed at the URI and prepared synchronously, and a failure
                        // there is only logged.
                        if (mMediaPlayer == null) {
                            mMediaPlayer = MediaPlayer.create(activity(), ringuri);
                        } else {
                            try {
                                mMediaPlayer.reset();
                                mMediaPlayer.setDataSource(activity(), ringuri);
                                mMediaPlayer.prepare();
                            } catch (Exception e) {
                                LogUtil.e("playMusic: mMediaPlayer.setDataSource ", e);
                            }
                        }

                    } else {
                        // An empty ring URI releases the player, leaving it null, so nothing
                        // starts and the method returns false.
                        releaseMuise();
                        LogUtil.i("playMusic  datas=[ releaseMuise ]");
                    }
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                        //保存已经报时的记录
                        DeviceStore.saveRung(activity(), mDeviceStat.did, recipeId, tiemeString);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String date = format.format(new Date());
                        LogUtil.i("Cooking finish ring start  dateTime=" + date);
                        // The listener only logs the completion time; nothing is released when
                        // playback ends.
                        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String date = format.format(new Date());
                                LogUtil.i("Cooking finish ring play completion  dateTime=" + date);
                            }

                        });

                        boolPlay = true;
                    }

                }
            }

            return boolPlay;
        }
    }

    /**
     * Draws the view at its measured size; an unmeasured view has width 0, createBitmap throws,
     * and the catch returns null. Out-of-memory also gives null, and a null view gives null.
     */
    public Bitmap captureView(View v) {
        Bitmap screenshot = null;

        try {
            if (v != null) {
                screenshot = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(screenshot);
                v.draw(c);
            }
        } catch (OutOfMemoryError ex) {
            LogUtil.i("Failed to capture screenshot because:" + ex.getMessage());
            return null;
        } catch (Exception ex) {
            LogUtil.i("Failed to capture screenshot because:" + ex.getMessage());
            return null;
        }
        return screenshot;
    }


    /**
     * 压缩成ZIP
     *
     * @param srcDir  要压缩的文件或文件夹路径
     * @param zipName 压缩文件输出路径
     */
    public void zip(String srcDir, String zipName) throws IOException {
        ZipOutputStream out = null;
        try {
            File file = new File(zipName);
            File sourceFile = new File(srcDir);
            out = new ZipOutputStream(new FileOutputStream(file));
            if (sourceFile.isFile()) {
                // 压缩单个文件
                zipFileOrDirectory(out, sourceFile, "");
            } else {
                File[] fileList = sourceFile.listFiles();
                // 将目录下的所有文件添加到压缩文件根目录下
                for (int i = 0; i < fileList.length; i++) {
                    zipFileOrDirectory(out, fileList[i], "");
                }
            }
        } catch (IOException e) {
            throw e;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Recurses through directories, growing the entry prefix by the directory name and a slash;
     * only files become entries, so empty directories leave no trace. Files are copied in
     * 4096-byte chunks and each entry is closed before the next is opened.
     */
    private void zipFileOrDirectory(ZipOutputStream out, File fileToZip, String lastDirName) throws IOException {
        FileInputStream in = null;
        try {
            if (fileToZip.isDirectory()) {
                File[] files = fileToZip.listFiles();
                for (int i = 0; i < files.length; i++) {
                    zipFileOrDirectory(out, files[i], lastDirName
                            + fileToZip.getName() + "/");
                }
            } else {
                byte[] buffer = new byte[4096];
                int bytes_read;
                in = new FileInputStream(fileToZip);
                ZipEntry entry = new ZipEntry(lastDirName + fileToZip.getName());

                out.putNextEntry(entry);
                while ((bytes_read = in.read(buffer)) != -1)
                    out.write(buffer, 0, bytes_read);

                out.closeEntry();
            }
        } catch (IOException e) {
            throw e;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取保存的路径
     */

    public String getScreenshotPath(Bitmap bitmap) throws Exception {
        // 路径
        String path = android.os.Environment.getExternalStorageDirectory()
                + "/MIpotpicture/screenshot.zip";
        File dire = new File(android.os.Environment.getExternalStorageDirectory(),
                "/MIpotpicture");
        if (!dire.exists()) {
            dire.mkdirs();
        }
        File mIcon = new File(dire, "screenshot.png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != fos) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 40, fos);
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mIcon.getPath();
    }

    /**
     * Reads from the sharedPreferencesPublic file under the device id plus deviceLocation,
     * defaulting to empty; this is a separate value from getTestLoaction, which uses the testMode
     * file.
     */
    protected String getTestLocation() {
        SharedPreferences sharedPreferences = getSharedPreferences("sharedPreferencesPublic", MODE_PRIVATE);
        return sharedPreferences.getString(mDeviceStat.did + "deviceLocation", "");
    }

    protected void setTestLocation(String location) {

        SharedPreferences sharedPreferences = getSharedPreferences("sharedPreferencesPublic", MODE_PRIVATE); //私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putString(mDeviceStat.did + "deviceLocation", location);
        editor.commit();//提交修改

    }

    /**
     * Latest cooker status; handleCookingMessage fills it in place, handleCookerStatus replaces
     * it, and it is null until either runs, which blocks onStatusBarClicked and makes isOperation
     * refuse.
     */
    protected CookerStatus cookerStatus;

    /**
     * Ensures a recipe record with this id is saved, then opens PreCookingActivity and finishes
     * this screen.
     */
    private void gotoCookingPage(int recipeId, boolean stask, int schedule, int duration) {
        RecipeRecord rec = dbUtilsHelper.getRecipeRecord(Integer.toString(recipeId));
        if (rec == null) {
            rec = new RecipeRecord();
        }
        rec.setRecipeId("" + recipeId);
        dbUtilsHelper.save(rec);

        Intent intent = new Intent();
        intent.putExtra("recipeId", recipeId);
        intent.putExtra("duration", duration);
        if (stask) {
            intent.putExtra("schedule", schedule);
        } else {
            intent.putExtra("schedule", "-1");
        }
        intent.putExtra("schedule", schedule);

        intent.setClass(this, PreCookingActivity.class);
        startActivity(intent);
        Log.d("precookings", "cmbase: 2");
        finish();

    }

    //传入数据刷新
    protected void handleCookingMessage(CookingMessage cookingMessage) {
        if (cookingMessage == null || isAppStartCook) {
            return;
        }
        if (cookerStatus == null) {
            cookerStatus = new CookerStatus();
        }
        TimeFormatter.fillCookerStatus(cookerStatus, cookingMessage);
        this.cookingMessage = cookingMessage;

        if (cookingMessage.getName().equalsIgnoreCase("cancel")) {
            hideCookerStatusBar();
        }
        if (cookingMessage.getName().equalsIgnoreCase("start")) {
            downloadRecipeAndCook(cookingMessage.getRecipeId(), false, 0, cookingMessage.getDuration(), -1);
        } else if (cookingMessage.getName().equalsIgnoreCase("cooking")) {

        } else if (cookingMessage.getName().equalsIgnoreCase("startp")) {
            downloadRecipeAndCook(cookingMessage.getRecipeId(), true, 0, cookingMessage.getDuration(), schedule);
        } else if (cookingMessage.getName().equalsIgnoreCase("resume")) {
            downloadRecipeAndCook(cookingMessage.getRecipeId(), false, 0, cookingMessage.getDuration(), -1);
        } else if (cookingMessage.getName().equalsIgnoreCase("resumep")) {
            downloadRecipeAndCook(cookingMessage.getRecipeId(), true, 0, cookingMessage.getDuration(), schedule);
        } else if (cookingMessage.getName().equalsIgnoreCase("finish")) {
            // The status code is set before the bar is drawn, so a tap on the new bar already
            // routes to the finished screen.
            baseApplication.setStatusCode(4);
            SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
            showCookerStatusBar(4, cookingMessage.getRecipeId(), -1, sf.format(new Date()), isShowTop());
        } else if (cookingMessage.getName().equalsIgnoreCase("finisha")) {
            baseApplication.setStatusCode(2);
            SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
            showCookerStatusBar(2, cookingMessage.getRecipeId(), -1, sf.format(new Date()), isShowTop());
        } else if (cookingMessage.getName().equalsIgnoreCase("cancel")) {
            getBaseApplication().setStatus(-1, null);
            hideCookerStatusBar();
        } else if (cookingMessage.getName().equalsIgnoreCase("notice")) {
            // Notice code 4 with a status other than waiting resumes recipe 4 with the remaining
            // time: elapsed 10, duration 40 and progressAysn 10 give 30. A null or waiting status
            // hides the bar instead.
            if (cookingMessage.getCode() == 4) {
                if (cookerStatus.status != null && !cookerStatus.status.equalsIgnoreCase("waiting")) {
                    downloadRecipeAndCook(4, false, Integer.parseInt(cookerStatus.elapsed), Integer.parseInt(cookerStatus.duration) - progressAysn, -1);
                } else {
                    hideCookerStatusBar();
                }
            } else if (cookingMessage.getCode() == 1) {
                if (isCookerModel_K1()) {
                    Toast.makeText(activity(), getString(R.string.toast_rice_cooker_open_lid_prompt), Toast.LENGTH_SHORT).show();
                }
            } else if (cookingMessage.getCode() == 5) {
                Toast.makeText(activity(), getString(R.string.toast_cancel_with_pressure_warn), Toast.LENGTH_SHORT).show();
            }

        } else if (cookingMessage.getName().equalsIgnoreCase("offline")) {
            baseApplication.setStatus(0, "offline");

            // Only this screen's snapshot changes; getDevice builds new snapshots from
            // DeviceManager2 that do not carry this flag.
            mDeviceStat.isOnline = false;
            showCookerStatusBar(0, cookingMessage.getRecipeId(), -1, null, isShowTop());
        } else if (cookingMessage.getName().equalsIgnoreCase("online")) {
            mDeviceStat.isOnline = true;
            getBaseApplication().setStatus(-1, null);
            hideCookerStatusBar();
        } else if (cookingMessage.getName().equalsIgnoreCase("error")) {
            showFailure(cookingMessage.getCode(), handlerErrorWindow);
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it is bound to
     * that thread's looper. A message clears the popup so showFailure can open another.
     */
    protected Handler handlerErrorWindow = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (warnPopupWindow != null) {
                warnPopupWindow.dismiss();
                CMBaseActivity.this.warnPopupWindow = null;
                Log.d(TAG, "handlerErrorWindow  closed.");
            }
        }
    };

    /**
     * A recipe already in the local store goes straight to switchToCooking. Otherwise the recipe
     * is downloaded first, and on success the progress and duration fields are refreshed from
     * cookerStatus, which must be set by then. On failure nothing happens and the bar is not
     * updated.
     */
    protected void downloadRecipeAndCook(int recipeId, boolean precook, int progress, int duration, int schedule) {

        Recipe recipe = dbUtilsHelper.getRecipe(recipeId);
        if (recipe == null) {
            ahacClient.downloadRecipe(dbUtilsHelper, mDeviceStat.did, recipeId, new RecipeCallback() {
                @Override
                public void onSuccess(Recipe recipe) {

                    progressAysn = Integer.parseInt(cookerStatus.elapsed);
                    durationAysn = Integer.parseInt(cookerStatus.duration);

                    // switchToCooking looks the recipe up again by id instead of using the
                    // callback's argument.
                    switchToCooking(recipeId, precook, progress, duration, schedule);
                }

                @Override
                public void onFailure(int errorCode) {

                }
            });
        } else {
            switchToCooking(recipeId, precook, progress, duration, schedule);
        }
    }

    /**
     * Loads or creates the device settings; defaults here use leading policy false, unlike the
     * true default in playMusic. Device values are copied only when leadingSet exceeds 32, so 33
     * copies and 32 keeps the stored ones. The settings are saved either way, so the first call
     * persists the defaults.
     */
    protected void updateDeviceSetting(CookerStatus cookerStatus) {

        DeviceInfo deviceInfo = dbUtilsHelper.getDeviceInfo(mDeviceStat.did);
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
            deviceInfo.setDid(mDeviceStat.did);
            deviceInfo.setNotifyEnabled(true);
            deviceInfo.setFinishRingEnabled(true);
            deviceInfo.setLeadingPolicy(false);
            deviceInfo.setVolume(50);
        }
        if (cookerStatus.getLeadingSet() > 32) {
            deviceInfo.setLeadingSet(cookerStatus.getLeadingSet());
            deviceInfo.setLeadingPolicy(cookerStatus.getLeadingPolicy());
            String leading = cookerStatus.getLeadingTimes();
            if (!TextUtils.isEmpty(leading) && TimeFormatter.isIntList(leading)) {
                // Only the first number of the leading-times list is kept.
                int[] leadingTimes = TimeFormatter.parseIntList(leading);
                if (leadingTimes != null && leadingTimes.length > 0) {
                    deviceInfo.setLeadingTime(leadingTimes[0]);
                }
            }
            deviceInfo.setWarmSetting(cookerStatus.warmSetting);
            deviceInfo.setRiceSetting(cookerStatus.riceSetting);
            deviceInfo.setTasteSetting(cookerStatus.tasteSetting);

        }

        dbUtilsHelper.save(deviceInfo);

    }

    public void switchToCooking(int recipeId, boolean precook, int progress, int duration, int schedule) {
        Intent intent = new Intent();
        intent.putExtra("recipeId", recipeId);
        intent.putExtra("schedule", schedule);
        intent.putExtra("progress", progress);
        intent.putExtra("duration", duration);
        // The local per-device store is searched first, then the per-model public store, which
        // yields a Recipe built with category index 11.
        Recipe recipe = dbUtilsHelper.getRecipe(recipeId);
        if (recipe == null) {
            // Public recipes are looked up by model. If neither store has the recipe, recipe stays
            // null and the calls below throw.
            if (dbPublic == null) {
                dbPublic = ModelConfig.getInstance(activity(), mDeviceStat.model);
            }
            PublicRecipe publicRecipe = dbPublic.getPublicRecipe(String.valueOf(recipeId));
            if (publicRecipe != null) {
                recipe = new Recipe(publicRecipe.getName(), publicRecipe.getRecipeId(),
                        Recipe.CATEGORIES[11], publicRecipe.getImage(), publicRecipe.getName());
            }
        }
        // Precook shows state 3 with the schedule; otherwise state 1 with a finish time formatted
        // from the remaining duration.
        if (precook) {
            recipe.setSchedule(schedule);
            showCookerStatusBar(3, recipe.getId(), schedule, null, isShowTop());
        } else {
            showCookerStatusBar(1, recipe.getId(), schedule, TimeFormatter.formatFinishTime(duration), isShowTop());
        }
    }


    public boolean isDeviceOnline() {
        return mDeviceStat.isOnline;
    }


    public void handleCookerStatus(CookerStatus cookerStatus, int recipeId){
        handleCookerStatus(cookerStatus,recipeId,isShowTop());
    }

    /**
     * Parses elapsed, duration and schedule as decimal strings, keeps the status, and maps the
     * status name to a bar state. Running with elapsed 600 and duration 1800 resumes with 1200
     * remaining; precook passes the full duration; waiting with subStatus finish shows state 4; an
     * unknown status hides the bar.
     */
    public void handleCookerStatus(CookerStatus cookerStatus, int recipeId, boolean isHasTopStatusBar) {
        LogUtil.i("CookerStatus: " + new Gson().toJson(cookerStatus));
        progressAysn = Integer.parseInt(cookerStatus.elapsed);
        durationAysn = Integer.parseInt(cookerStatus.duration);
        schedule = Integer.parseInt(cookerStatus.getSchedule());
        this.cookerStatus = cookerStatus;
        if (cookerStatus.status.equalsIgnoreCase("running")) {
            isCookbarGone = false;
            if (recipeId != 4)
                downloadRecipeAndCook(recipeId, false, progressAysn, durationAysn - progressAysn, -1);
            else {
                downloadRecipeAndCook(recipeId, false, progressAysn, durationAysn - Integer.parseInt(cookerStatus.elapsed), -1);
            }
            // A running cooker under pressure also shows the pressure warning toast.
            if (cookerStatus.subStatus != null && cookerStatus.subStatus.equalsIgnoreCase("press")) {
                Toast.makeText(activity(), R.string.toast_cancel_with_pressure_warn, Toast.LENGTH_SHORT).show();
            }
        } else if (cookerStatus.status.equalsIgnoreCase("autokeepwarm")) {
            isCookbarGone = false;
            // Keep-warm after a finish or with a schedule set shows state 2 with the formatted
            // schedule; otherwise recipe 4 is treated as still cooking.
            if ((cookerStatus.subStatus != null && cookerStatus.subStatus.equalsIgnoreCase("finish")) || schedule != -1) {
                showCookerStatusBar(2, recipeId, 0, TimeFormatter.formatTime(schedule), isHasTopStatusBar);
            } else {
                downloadRecipeAndCook(4, false, progressAysn, durationAysn - Integer.parseInt(cookerStatus.elapsed), -1);
            }

        } else if (cookerStatus.status.equalsIgnoreCase("precook")) {
            isCookbarGone = false;
            downloadRecipeAndCook(recipeId, true, progressAysn, durationAysn, schedule);
        } else if (cookerStatus.status.equalsIgnoreCase("waiting") && cookerStatus.subStatus != null
                && cookerStatus.subStatus.equalsIgnoreCase("finish")) {
            isCookbarGone = false;
            showCookerStatusBar(4, recipeId, 0, TimeFormatter.formatTime(schedule), isHasTopStatusBar);
        } else if (cookerStatus.status.equalsIgnoreCase("error")) {
            // The error subStatus is parsed as hexadecimal, so 1a gives 26, which showFailure
            // opens as popup type 126.
            showFailure(Integer.parseInt(cookerStatus.subStatus, 16), handlerErrorWindow);
        } else {
            isCookbarGone = true;
            hideCookerStatusBar();
        }
    }



    /**
     * Per-device flag in the testMode file, false until enabled.
     */
    public boolean isTestingMode() {
        SharedPreferences sharedPreferences = getSharedPreferences("testMode", MODE_PRIVATE); //私有数据
        boolean value = sharedPreferences.getBoolean(mDeviceStat.did + "enableTestingMode", false);
        Log.d(TAG, "is Testing mode: " + value);
        return value;
    }

    public void enableTestingMode(boolean b) {
        SharedPreferences sharedPreferences = getSharedPreferences("testMode", MODE_PRIVATE); //私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putBoolean(mDeviceStat.did + "enableTestingMode", b);
        editor.commit();//提交修改
    }


    /**
     * Test cooking time in the testTime file, defaulting to 5 when never set.
     */
    public int getTestCookingTime() {
        SharedPreferences sharedPreferences = getSharedPreferences("testTime", MODE_PRIVATE);
        return sharedPreferences.getInt(mDeviceStat.did + "testTime", 5);
    }

    public void setTestCookingTime(int min) {
        SharedPreferences sharedPreferences = getSharedPreferences("testTime", MODE_PRIVATE); //私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putInt(mDeviceStat.did + "testTime", min);
        editor.commit();//提交修改
    }

    /**
     * Defaults to true when never set, so a fresh device reports the test time as enabled.
     */
    public boolean isTestCookingTimeEnabled() {
        SharedPreferences sharedPreferences = getSharedPreferences("testTime", MODE_PRIVATE);
        return sharedPreferences.getBoolean(mDeviceStat.did + "testTimeEnabled", true);
    }

    public void setTestCookingTimeEnabled(boolean enabled) {
        SharedPreferences sharedPreferences = getSharedPreferences("testTime", MODE_PRIVATE); //私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putBoolean(mDeviceStat.did + "testTimeEnabled", enabled);
        editor.commit();
    }

    /**
     * Writes the minutes and the enabled flag in one commit, so readers never see only one of them
     * changed.
     */
    protected void setTestCookingTimeEnabled(boolean enabled, int min) {
        SharedPreferences sharedPreferences = getSharedPreferences("testTime", MODE_PRIVATE); //私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putInt(mDeviceStat.did + "testTime", min);
        editor.putBoolean(mDeviceStat.did + "testTimeEnabled", enabled);
        editor.commit();
    }

    /**
     * Push is treated as enabled for a device until it is explicitly turned off.
     */
    protected boolean isPushEnabled() {
        SharedPreferences sharedPreferences = getSharedPreferences("device_push", MODE_PRIVATE);
        return sharedPreferences.getBoolean(mDeviceStat.did + "device_push", true);

    }

    protected void setPushEnabled(boolean pushFlag) {
        SharedPreferences sharedPreferences = getSharedPreferences("device_push", MODE_PRIVATE); //私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(mDeviceStat.did + "device_push", pushFlag);
        editor.commit();
    }


    protected void setTestLoactionEnabled(boolean enabled) {
        SharedPreferences sharedPreferences = getSharedPreferences("testMode", MODE_PRIVATE); //私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putBoolean(mDeviceStat.did + "testLocationEnabled", enabled);
        editor.commit();//提交修改
    }

    protected void setTestLoaction(String location) {
        SharedPreferences sharedPreferences = getSharedPreferences("testMode", MODE_PRIVATE); //私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putString(mDeviceStat.did + "testLocation", location);
        editor.commit();//提交修改
    }

    /**
     * Writes both the location and its enabled flag to the testMode file in one commit.
     */
    protected void setTestLoaction(boolean testLoactionEnabled, String location) {
        SharedPreferences sharedPreferences = getSharedPreferences("testMode", MODE_PRIVATE); //私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putString(mDeviceStat.did + "testLocation", location);
        editor.putBoolean(mDeviceStat.did + "testLocationEnabled", testLoactionEnabled);
        editor.commit();//提交修改
    }

    /**
     * Defaults to true when the flag has never been written.
     */
    protected boolean isTestLocation() {
        SharedPreferences sharedPreferences = getSharedPreferences("testMode", MODE_PRIVATE);
        return sharedPreferences.getBoolean(mDeviceStat.did + "testLocationEnabled", true);
    }

    protected String getTestLoaction() {
        SharedPreferences sharedPreferences = getSharedPreferences("testMode", MODE_PRIVATE);
        return sharedPreferences.getString(mDeviceStat.did + "testLocation", "");
    }

    public boolean isStatusBarGone() {
        return isCookbarGone;
    }

    public void openShareMediaActivity(int type, String title, String text) {
        String subtitle = getString(R.string.share_title_k2);
        if (mDeviceStat.model.equalsIgnoreCase("evnovo.cooker.press1")) {
            subtitle = getString(R.string.share_title_k1);
        }
        if (type > 4 && type != 258 && type != 259 && type != 260) {
            if (!TextUtils.isEmpty(text)) {
                subtitle = "~我刚刚发现了一道" + text + "，小伙伴们也来看看o(^▽^)o";
            }
        }
    }

    /**
     * Picks a uniformly random entry from the given string-array resource; an empty array makes
     * Random.nextInt throw IllegalArgumentException.
     */
    public String getShareSubtitle(int array) {
        String[] shareSubtitles = getResources().getStringArray(array);
        Random random = new Random();
        int index = random.nextInt(shareSubtitles.length);
        return shareSubtitles[index];
    }

    /**
     * Same model test as isCookerModel_K1, but it dereferences mDeviceStat and the model without
     * null checks.
     */
    protected boolean isCookerModelPress1() {
        String model = mDeviceStat.model;
        if (model.equalsIgnoreCase("evnovo.cooker.press1")) {
            return true;
        }
        return false;
    }

    //判断是否可以进行设置
    protected boolean isOperation() {
        boolean isOperation = false;
        if (mDeviceStat != null && cookerStatus != null) {
            String status = cookerStatus.getStatus();
            String waitStatus = cookerStatus.getSubStatus();
            if (mDeviceStat != null) {
                if (!mDeviceStat.isOnline) {
                    Toast.makeText(activity(), "饭煲已离线,无法进行设置.", Toast.LENGTH_SHORT).show();
                    return isOperation;
                }
            }
            if (status != null) {
                if (status.equalsIgnoreCase("precook")) {
                    Toast.makeText(activity(), "饭煲正在预约烹饪中, 无法进行设置.", Toast.LENGTH_SHORT).show();
                } else if (status.equalsIgnoreCase("running")) {
                    Toast.makeText(activity(), "饭煲正在烹饪中, 无法进行设置.", Toast.LENGTH_SHORT).show();
                } else if (status.equalsIgnoreCase("keep_temp")) {
                    Toast.makeText(activity(), "饭煲正在保温中, 无法进行设置.", Toast.LENGTH_SHORT).show();
                } else if (status.equalsIgnoreCase("autokeepwarm")) {
                    Toast.makeText(activity(), "烹饪完成自动保温中, 无法进行设置.", Toast.LENGTH_SHORT).show();
                } else if (isCookerModelPress1() && status.equalsIgnoreCase("waiting") && waitStatus != null && waitStatus.equalsIgnoreCase("finish")) {
                    Toast.makeText(activity(), "烹饪完成未开盖, 无法进行设置.", Toast.LENGTH_SHORT).show();
                } else {
                    isOperation = true;
                }
            } else {
                isOperation = true;
            }
        } else {
            Toast.makeText(activity(), "正在同步饭煲状态中, 请稍后再试.", Toast.LENGTH_SHORT).show();
        }
        return isOperation;
    }

    /**
     * Menu types 1 and 2 pick the rice screen; types above 4 pick the collection screen except on
     * the press1 model; all others, including 7 on press1, pick the standard cooking screen.
     */
    public  Class getCookingActivityClass(int menuType){
        boolean isK1RiceCooker = isCookerModel_K1();
        if (menuType == 1 || menuType == 2) {
            return RiceStartCookingActivity.class;
        } else if (!isK1RiceCooker && menuType > 4) {
            return CollectionStartCookingActivity.class;
        } else {
            return StartCookingActivity.class;
        }
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
    /**
     * Works on the passed store, not the field. With no saved durations it seeds four presets:
     * maxTime 60, default 20, coefficient 35 give interval 12 and presets 20, 40, 50, 60 after
     * rounding to tens. With saved presets it stores the selection as cookTimes*60 plus
     * modifyTimes, so 1 and 15 give 75.
     */
    public void saveCookDuration(int recipeId, int cookTimes, int modifyTimes, CookingSetup dbUtilsHelper) {
        Recipe recipe = dbUtilsHelper.getRecipe(recipeId);
        int maxTime = 0;
        int defaultTime = 0;
        int coefficient = 0;
        if (recipe != null && recipe.getDurationRange() != null) {
            maxTime = recipe.getDurationRange().getMaxTime();
            defaultTime = recipe.getDurationRange().getDefaultTime();
            coefficient = recipe.getDurationRange().getCoefficient();
        }
        CookDuration cookDuration = dbUtilsHelper.getCookDuration(Integer.toString(recipeId));
        if (cookDuration == null || cookDuration.getDurations() == null || cookDuration.getDurations().length == 0) {
            cookDuration = new CookDuration();
            cookDuration.setRecipeId(Integer.toString(recipeId));
            int durationInterval = (maxTime - coefficient) / 2;
            // When the coefficient equals the maximum or default, it is moved to default plus a
            // third of the range: default 30, max 60 gives interval 10, coefficient 40 and presets
            // 30, 40, 50, 60. A missing recipe leaves every value 0, so all four presets are 0.
            if (coefficient == maxTime || coefficient == defaultTime) {
                durationInterval = (maxTime - defaultTime) / 3;
                coefficient = defaultTime + durationInterval;
            }
            Integer durations[] = {defaultTime, (int) Math.rint(coefficient / 10.0) * 10,
                    (int) Math.rint((coefficient + durationInterval) / 10.0) * 10,
                    maxTime};
            // Rounding to tens can push the middle presets outside the range, so the unrounded
            // values are used when that happens.
            if (durations[1] < defaultTime) {
                durations[1] = coefficient;
            }
            if (durations[2] > maxTime) {
                durations[2] = coefficient + durationInterval;
            }
            LogUtil.i("init " +
                    " datas=[ "
                    + "durations1=" + durations[0]
                    + ",durations2=" + durations[1]
                    + ",durations3=" + durations[2]
                    + ",durations4=" + durations[3] + " ]");

            cookDuration.setDurations(durations);
            dbUtilsHelper.save(cookDuration);
        } else {
            cookDuration.setSelectedDuration(cookTimes * 60 + modifyTimes);
            dbUtilsHelper.save(cookDuration);
        }
    }

    /**
     * Reads the top activity of the most recent task; since Android 5.0 getRunningTasks only
     * reports the caller's own tasks, and an empty list throws IndexOutOfBoundsException.
     */
    public String getRunningActivityName() {

        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        String runningActivity = runningTaskInfos.get(0).topActivity.getClassName();
        return runningActivity;
    }


    /**
     * Builds a new snapshot from DeviceManager2.currentDevice on each call, or returns null when
     * there is none. Process id and reset flag are fixed at 0 and the user id is the ownership
     * enum's name.
     */
    public DeviceStat getDevice() {
        DeviceStat deviceStat =null;
        if(DeviceManager2.currentDevice != null){
            deviceStat = new DeviceStat();
            deviceStat.setDid(DeviceManager2.currentDevice.getDeviceId());
            deviceStat.setName(DeviceManager2.currentDevice.getName());
            deviceStat.setMac(DeviceManager2.currentDevice.getAddress());
            deviceStat.setModel(DeviceManager2.currentDevice.getDeviceModel());
            deviceStat.setExtrainfo(DeviceManager2.currentDevice.getDevice().getModelDescription());
            deviceStat.setIp(DeviceManager2.currentDevice.getDevice().getAddress());
            deviceStat.setParentId(DeviceManager2.currentDevice.getDevice().getParentDeviceId());
            deviceStat.setParentModel(DeviceManager2.currentDevice.getDevice().getParentDeviceModel());
            deviceStat.setToken(DeviceManager2.currentDevice.getDevice().getDeviceToken());
            deviceStat.setUserId(DeviceManager2.currentDevice.getDevice().getOwnership().name());
            deviceStat.setPid(0);
            deviceStat.setIsOnline(DeviceManager2.currentDevice.isOnline());
            deviceStat.setResetFlag(0);
        }
        return deviceStat;
    }


    /**
     * Sets three private InputMethodManager fields to null through reflection so the manager drops
     * its references to the views they held. Any failure, such as a field missing on the running
     * platform, is caught and only printed.
     */
    protected void fixInputMethodManagerLeak(Context context) {

        if (context == null) {return;}

        try {
            InputMethodManager  imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {return;}
            Field mCurRootView       = imm.getClass().getDeclaredField("mCurRootView");
            Field mServedView        = imm.getClass().getDeclaredField("mServedView");
            Field mNextServedView    = imm.getClass().getDeclaredField("mNextServedView");

            //mCurRootView
            if (!mCurRootView.isAccessible()) {
                mCurRootView.setAccessible(true);
            }

            Object mCurRootViewObj = mCurRootView.get(imm);
            if (mCurRootViewObj != null) {
                mCurRootView.set(imm, null);
            }

            //mServedView
            if (!mServedView.isAccessible()) {
                mServedView.setAccessible(true);
            }

            Object mServedViewObj = mServedView.get(imm);
            if (mServedViewObj != null) {
                mServedView.set(imm, null);
            }

            //mNextServedView
            if (!mNextServedView.isAccessible()) {
                mNextServedView.setAccessible(true);
            }

            Object mNextServedViewObj = mNextServedView.get(imm);
            if (mNextServedViewObj != null) {
                mNextServedView.set(imm, null);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
