/*
 * Shows the cooking-finished and keep-warm screen for one cooker. It first fills the screen from
 * the launching intent's extras and the local recipe data, then refines it with device status
 * fetched through StatusPoller. onResume schedules a delayed poll: pollHandler requests status,
 * and cookerStatusHandler polls again until a status with a non-null state arrives. It then
 * updates times, rice details, the finish sound and the app status text, and sets statusReceived.
 * Device broadcasts can close the page on a cancel message, while sharing, rating, stopping
 * keep-warm and back navigation run through one click listener and onKeyDown.
 */
package com.evnovo.evnevia.module.cuisine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.model.CookerStatus;
import com.evnovo.evnevia.abc.model.CookingRecipe;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.model.DeviceInfo;
import com.evnovo.evnevia.abc.model.ModelConfig;
import com.evnovo.evnevia.abc.model.Recipe;
import com.evnovo.evnevia.abc.model.RiceItem;
import com.evnovo.evnevia.abc.popup.WarnPopupWindow;
import com.evnovo.evnevia.abc.util.ActivityHelper;
import com.evnovo.evnevia.abc.util.DeviceStore;
import com.evnovo.evnevia.abc.util.StageNames;
import com.evnovo.evnevia.abc.util.TimeFormatter;
import com.evnovo.evnevia.bean.CookingMessage;
import com.evnovo.evnevia.bean.CookingStep;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusPoller;
import com.evnovo.evnevia.common.UserManager;
import com.evnovo.evnevia.module.MainActivity;
import com.evnovo.evnevia.module.mall.activity.MenuDetailActivity;
import com.evnovo.evnevia.module.setting.activity.UseTipsActivity;

import cz.msebera.android.httpclient.Header;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import evnevia.core.utils.LogUtil;

/**
 * 烹饪完成&保温提示界面
 */
public class CookFinishActivity extends CMBaseActivity {
    private static final String TAG = "CMK.CookFinishActivity";
  private final String pageTitle = "烹饪完成";
  /**
   * Recipe id used for lookups, sharing and rating; 4 is the default when no extra is supplied,
   * and a status response can replace it.
   */
  private int recipeId = 4;
  /**
   * True while the cooker is keeping food warm; it controls the stop-warm button, the back-key
   * path and whether keep-warm is cancelled on exit.
   */
  private boolean keepWarm = false;
  private boolean isK1;
  /**
   * Receives the share path posted from the upload callback in shareCookingFinish and opens the
   * share screen on this handler's thread, joining the path to a fixed image base address.
   */
  private Handler shareHandler = new Handler() {
    @Override
    public void handleMessage(Message message) {
      super.handleMessage(message);
      String carouselUrl = message.getData().getString("shareUrl");
      String recipeName = CookFinishActivity.this.recipe != null ? CookFinishActivity.this.recipe.getName() : "";
      CookFinishActivity.this.openShareMediaActivity(CookFinishActivity.this.recipeId, "https://img.recipes.example/static/api/" + carouselUrl, recipeName);
      LogUtil.d("1");
    }
  };
  private String location;
  private PopupWindow commentPopup;
  private EditText commentEdit;
  private WarnPopupWindow loadingDialog;
  private Intent intent;
  private Recipe recipe;
  private CookingStep recipeInfo;
  private DeviceInfo deviceInfo;
  /**
   * Cooking duration in minutes; it can come from the intent, the device status, the recipe
   * program or the difference of start and finish times.
   */
  private int cookingTime;
  private int elapsedTime = 0;
  /**
   * Finish time as minutes after midnight; -1 means the intent supplied none, and initData then
   * fills it from the clock.
   */
  private int finishTime = -1;
  /**
   * startCookTime and finishCookTime are minutes after midnight; finishCookTime may be raised by
   * 1440 when cooking crosses midnight.
   */
  private int startCookTime;
  private int finishCookTime;
  private String startCookDateTime;
  private String finishCookDateTime = "";
  /**
   * Set only once a finished status has been handled; until then a comment submission is refused
   * with a slow-network toast.
   */
  private boolean statusReceived = false;
  private String ratingLabelFilled = "★";
  private String ratingLabelEmpty = "☆";
  private TextView[] starViews;
  private TextView scoreText;
  private TextView stopWarmText;
  private TextView shareRecipeText;
  private TextView riceNameText;
  private TextView riceTasteText;
  private TextView recipeNameText;
  private TextView finishTimeText;
  private TextView cleaningRemindText;
  private TextView noticeText;
  private LinearLayout cookInfoLayout;
  private LinearLayout finishBottomLayout;
  private LinearLayout riceLayout;
  private LinearLayout continueLayout;
  private LinearLayout notContinueLayout;
  private LinearLayout tipsLayout;
  private View finishBottomLine;
  private View locationElevationView;
    private String cookingRiceId;
  private String riceName;
  private int firmwareVersion;

  private StatusPoller keepWarmController;
  /**
   * Polling trigger: clears any other queued message with the same what, so repeated triggers
   * collapse into one request, then asks the poller for status with the reply going to
   * cookerStatusHandler.
   */
  Handler pollHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      removeMessages(msg.what);
      keepWarmController.requestStatus(cookerStatusHandler);
    }
  };

  /**
   * Guards the finish sound so playMusic succeeds at most once per screen instance.
   */
  private boolean musicPlayed;

  private int currentStep;
  private boolean startedFromMain;

  /**
   * Listens for local broadcasts on the action built from this device's id; it handles only
   * messages for this device id and ignores "riceready" and null messages.
   */
  private BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String did = intent.getStringExtra("deviceId");
      String message = intent.getStringExtra("message");

      if (did != null && did.equals(getDeviceStat().did)
              && message != null && !message.equals("riceready")) {
        CookingMessage cookingMessage = CookingMessage.fromData(message);
        handleCookingMessage(cookingMessage);
      }

    }
  };
  private ImageView returnRecipeButton;
  /**
   * Handles each status reply. A null status or failed reply schedules another poll, and so does a
   * status without a state. Otherwise, with no extra poll, it updates the rice views, runs any
   * share that was waiting behind the loading dialog and looks up the recipe. If the cooker
   * reports finish, it copies the device times and handles the sound and keep-warm text. A waiting
   * state without finish returns to the main screen.
   */
  private Handler cookerStatusHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      CookerStatus status = (CookerStatus) msg.getData().get("cookerStatus");
      CookFinishActivity.this.cookerStatus = status;
      if (null != status && StatusPoller.WHAT_FAILED != msg.what) {
        if (status.state == null) {
          pollHandler.sendEmptyMessage(1);
          return;
        } else {
          updateCookerStatus();
          if (!activity().isFinishing()){
              // A showing loading dialog means the user pressed share before status existed;
              // dismissing it and calling shareOrFinish(false) now completes that share.
              if(loadingDialog != null && loadingDialog.isShowing()){
                  loadingDialog.dismiss();
                  shareOrFinish(false);
              }
          }
        }

        LogUtil.d("cookerStatusHandler cookerStatus = " + cookerStatus.toString());
        // The device reports the recipe id in hexadecimal, so "1A" becomes recipe 26.
        recipe = dbUtilsHelper.getRecipe(Integer.parseInt(status.getRecipeId(), 16));
        if (recipe != null) recipeId = recipe.getId();
        LogUtil.d("handleMessage: status " + status.toString());
        if (status.finishState != null && status.finishState.equalsIgnoreCase("finish")) {
          startCookTime = status.startCookTime;
          startCookDateTime = status.startCookDateTime;
          finishCookTime = status.finishCookTime;
          String cookTime = status.getCookingTime();
          if (!TextUtils.isEmpty(cookTime) && TextUtils.isDigitsOnly(cookTime)) {
            cookingTime = Integer.parseInt(cookTime);
          }

          // Recomputes startCookDateTime and finishCookDateTime from the just-copied device
          // fields; finishCookDateTime then serves as the key for the ring record.
          startCookDateTime = formatCookerDateTime();
          LogUtil.d("cookerStatusHandler  datas2=[ cookingTime=" + cookingTime
                  + ",startCookTime=" + startCookTime + ",startCookDateTime=" + startCookDateTime
                  + ",finishCookTime=" + finishCookTime + ",finishCookDateTime=" + finishCookDateTime + " ]");
          //尝试播放提示音
          if (!musicPlayed) {
            // Firmware 36 and above keys the sound on the device finish date-time; older firmware
            // uses today's date plus finishTime in hours and minutes.
            if (firmwareVersion >= 36) {
              musicPlayed = playMusic(finishCookDateTime, recipeId);
            } else {
              musicPlayed = playMusic(new StringBuilder(TimeFormatter.today()).append(" ").
                  append(TimeFormatter.formatTime(finishTime / 60, finishTime % 60)).toString(), recipeId);
            }
          } else if (!DeviceStore.hasRung(activity(), mDeviceStat.did,
              recipeId, finishCookDateTime)) {
            if (firmwareVersion >= 36) {
              DeviceStore.saveRung(activity(), mDeviceStat.did,
                  recipeId, finishCookDateTime);
            } else {
              DeviceStore.saveRung(activity(), mDeviceStat.did,
                  recipeId, new StringBuilder(TimeFormatter.today()).append(" ")
                      .append(TimeFormatter.formatTime(finishTime / 60, finishTime % 60)).toString());
            }

          }
          if (status.state.equalsIgnoreCase("autokeepwarm")) {
            // Keep-warm minutes from the device: 125 is shown as formatTime(2, 5) followed by the
            // finish label.
            elapsedTime = Integer.parseInt(status.getKeepWarmTime());
            finishTimeText.setText(TimeFormatter.formatTime(elapsedTime / 60, elapsedTime % 60) + " " + getString(R.string.cooking_finish_2));
            getBaseApplication().setStatus(2,TimeFormatter.formatTime(elapsedTime) + " 的" + TimeFormatter.getFinishedName(recipe) + ", 正在为您保温。");
            noticeText.setText("保温中，煲内温度过高，开盖请当心");
            keepWarm = true;
          } else if (status.finishState != null && status.finishState.equalsIgnoreCase("finish") &&
              status.state.equalsIgnoreCase("waiting")) {
            // Uses the same status codes as initData: 2 with keep-warm text and 4 for a plain
            // finish.
            getBaseApplication().setStatus(4,TimeFormatter.formatTime(elapsedTime) + " 的" + TimeFormatter.getFinishedName(recipe) + "。");
            keepWarm = false;
          }
          statusReceived = true;
        } else if (status.state.equalsIgnoreCase("waiting")) {
          returnToMain();
        }
      } else {
        pollHandler.sendEmptyMessage(1);
      }
    }
  };

  /**
   * Guards finish() so the several exit paths can call this more than once without repeating it.
   */
  private void finishActivity() {
      if(!isFinishing()){
          finish();
      }
  }

  public CookFinishActivity() {
  }

  /**
   * Builds the share payload and uploads it. Without device status it only shows the loading
   * dialog, and the status handler resumes sharing later. With status it fills in a missing start
   * time, builds a JSON string of time range, duration, rice type, location and taste, and uploads
   * it. Success opens the share screen through shareHandler and failure returns to the main
   * screen.
   */
  public void shareCookingFinish() {
    if (cookerStatus == null) {
        if (!activity().isFinishing()){
            if(loadingDialog != null && !loadingDialog.isShowing()){
                loadingDialog.showAtLocation(returnRecipeButton, Gravity.BOTTOM, 0, 0);
            }

        }
    } else {
        Recipe recipe = dbUtilsHelper.getRecipe(recipeId);
        if (recipe != null) {
            LogUtil.d("cookingFinishShare  recipe : " + recipe.toString());
        LogUtil.d("cookingFinishShare  cookingTime="+this.cookingTime+",finishTime="+this.finishTime+",startCookTime"+this.startCookTime + ",startCookDateTime=" + this.startCookDateTime);
            String title = "";
            String taste = "";
      // Rice type and taste are read back from the views, so they are included only when those
      // views are visible.
      if (riceNameText != null && riceNameText.getVisibility() == View.VISIBLE) {
        title = riceNameText.getText().toString();
      }

      if (riceLayout != null && riceTasteText != null && riceLayout.getVisibility() == View.VISIBLE) {
        taste = riceTasteText.getText().toString();
      }


      String ele = DeviceStore.getLocation(activity(), mDeviceStat.did);
      // Derives a missing start time from the finish and duration, wrapping over midnight:
      // finishTime 30 with cookingTime 60 gives 30 + 1440 - 60 = 1410, that is 23:30.
      if(this.startCookTime <= 0){
        if(this.finishTime < this.cookingTime){
          this.startCookTime = this.finishTime + 1440 - this.cookingTime;
        }else{
          this.startCookTime = this.finishTime - this.cookingTime;
        }
        
      }
      // For firmware below 37 and recipe 4, the duration comes from the recipe program and the
      // start is counted back from finishCookTime with the same midnight wrap.
      if(this.firmwareVersion < 37 && this.recipeId == 4){
        this.cookingTime = recipe.getProgram().getCookTime();
        this.startCookTime = this.finishCookTime < this.cookingTime ? this.finishCookTime + 1440 - this.cookingTime : this.finishCookTime - this.cookingTime;
      }      
      String shareJson = "{\"cooktime\":\"" + TimeFormatter.formatTime(startCookTime / 60, startCookTime % 60) + "-" + TimeFormatter.formatTime(finishTime / 60, finishTime % 60)
          + "\",\"cookduration\":\"" + cookingTime + "\",\"ricetype\":\"" + title + "\",\"ele\":\"" + ele + "\",\"taste\":\"" + taste + "\"}";
      LogUtil.d(" cookingFinishShare datas = [" + shareJson + "]");
      ahacClient.uploadCookingFinish(mDeviceStat.did, String.valueOf(recipeId), shareJson, new ShareResultListener() {
        @Override
        public void onSuccess(String shareUrl) {
          LogUtil.d("cookingFinishShare onSuccess: " + shareUrl);


                        // The result is posted through shareHandler so the share screen is opened
                        // on that handler's thread, not inside the upload callback.
                        Message message = Message.obtain();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("shareUrl", shareUrl);
                        message.setData(bundle);
                        shareHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        returnToMain();
                    }
                });
            }
        }
    }

  /**
   * flag is true only for the share button: without status it shows the loading dialog and waits;
   * otherwise, or when called back from the status handler, it shares and clears the keep-warm app
   * status.
   */
  private void shareOrFinish(boolean flag) {
    if (flag && (cookerStatus == null)) {
        if (!activity().isFinishing()){
            if(loadingDialog != null && !loadingDialog.isShowing()){
                loadingDialog.showAtLocation(shareRecipeText, Gravity.BOTTOM, 0, 0);
            }
        }
    } else {
      shareCookingFinish();
      if (keepWarm) {
        getBaseApplication().setStatus(-1,null);
      }
    }
  }

  /**
   * Cancels keep-warm when the cooker state calls for it, then leaves via the main screen.
   */
  private void finishCooking() {
    cancelKeepWarmIfNeeded();
    returnToMain();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
      ActivityHelper.setTranslucentStatus(this);
    setContentView(R.layout.activity_cook_rice_finish);
    setTitleBarPadding();
    // Turns off the shared StatusPoller switch while this page is open; onDestroy turns it back
    // on.
    StatusPoller.enabled = false;
    CookingSetup.getInstance(activity(), mDeviceStat.did);

    // dbPublic must be set here, before initData, because initData reads the cooking step from it.
    this.dbPublic = ModelConfig.getInstance(activity(), mDeviceStat.model);
    Recipe.init(getApplicationContext(),dbUtilsHelper,mDeviceStat.model, mDeviceStat.did);
    Analytics.trackPage("烹饪完成");
    initViews();
    initData();
  }

  private void initViews() {
    locationElevationView = findViewById(R.id.v_location_elevation);
    noticeText = findViewById(R.id.tv_notice);
    stopWarmText = findViewById(R.id.tv_stopwarm);
    riceNameText = findViewById(R.id.tv_rice_name);
    riceTasteText = findViewById(R.id.tv_rice_taste);
    recipeNameText = findViewById(R.id.tv_recipe_name);
    shareRecipeText = findViewById(R.id.tv_share_recipe);
    finishTimeText = findViewById(R.id.cook_finish_time);
    cleaningRemindText = findViewById(R.id.tv_cleaning_remind);
    returnRecipeButton = findViewById(R.id.btn_return_recipe);
    finishBottomLine = findViewById(R.id.v_finish_bline);
    cookInfoLayout = findViewById(R.id.ll_cook_info);
    finishBottomLayout = findViewById(R.id.ll_finish_bottom);
    tipsLayout = findViewById(R.id.finish_tips_layout);
    continueLayout = findViewById(R.id.ll_continue_operate);
    notContinueLayout = findViewById(R.id.ll_not_continue_operate);
    riceLayout = findViewById(R.id.cook_finish_rice_layout);

    initCommentPopup();
    stopWarmText.setOnClickListener(clickListener);
    shareRecipeText.setOnClickListener(clickListener);
    tipsLayout.setOnClickListener(clickListener);
    returnRecipeButton.setOnClickListener(clickListener);
  }

  /**
   * Copies launch extras into fields, keeping their defaults when no intent exists; -1 marks start
   * and finish times as unknown.
   */
  private void readIntentExtras() {
    intent = getIntent();
    if (intent != null) {
      recipeId = intent.getIntExtra("recipeId", 4);
      keepWarm = intent.getBooleanExtra("keepwarm", false);
      elapsedTime = intent.getIntExtra("elapsed", 0);
      finishTime = intent.getIntExtra("finishTime", -1);
      currentStep = intent.getIntExtra("currentStep", 0);
      startCookTime = intent.getIntExtra("startCookTime", -1);
      finishCookTime = intent.getIntExtra("finishCookTime", -1);
      startCookDateTime = intent.getStringExtra("startCookDateTime");
      startedFromMain = intent.getBooleanExtra("startCookMainActivity", false);
    }
  }

  /**
   * Works out cookingTime, finishCookTime and startCookTime in minutes after midnight.
   * formatCookerDateTime runs first for its side effects on the start fields, and its return value
   * is not used. Example: start 1380 (23:00) and finish 60 (01:00) makes finish 1500, and on
   * firmware 36 or above the duration becomes 120.
   */
  private void computeCookTimes() {
    String cookingTimeStr = intent.getStringExtra("cookTime");
    if (!TextUtils.isEmpty(cookingTimeStr) && TextUtils.isDigitsOnly(cookingTimeStr)) {
      cookingTime = Integer.parseInt(cookingTimeStr);
    }

    formatCookerDateTime();

    // 时间以分钟计，跨天时加上一天的 1440 分钟
    if (finishCookTime < startCookTime) {
      finishCookTime += 1440;
    }

    // A duration of exactly one day is replaced by the start-to-finish difference.
    if (cookingTime == 1440) {
      cookingTime = finishCookTime - startCookTime;
    }

    // Firmware 36 or above with a known start trusts the time difference; otherwise the recipe
    // program's cook time wins when it exists.
    if (firmwareVersion >= 36 && startCookTime > -1) {
      cookingTime = finishCookTime - startCookTime;
    } else if (recipe != null && recipe.getProgram() != null) {
      cookingTime = recipe.getProgram().getCookTime();
    }

    // Example: finish 30 with duration 90 becomes 1470, so a missing start becomes 1470 - 90 =
    // 1380.
    if (finishCookTime < cookingTime) {
      finishCookTime += 1440;
    }

    if (startCookTime <= 0) {
      startCookTime = finishCookTime - cookingTime;
    }
  }

  /**
   * Order matters: the extras must be read before the recipe and device lookups, and
   * firmwareVersion must be set before computeCookTimes, which branches on it.
   */
  private void initData() {
    isK1 = isCookerModel_K1();
    readIntentExtras();

        dbUtilsHelper = CookingSetup.getInstance(activity(), mDeviceStat.did);
        keepWarmController = new StatusPoller(mDeviceStat);
        recipe = dbUtilsHelper.getRecipe(recipeId);
        deviceInfo = dbUtilsHelper.getDeviceInfo(mDeviceStat.did);
        // A missing device record falls back to a new DeviceInfo so the firmware and share setting
        // can still be read.
        if (deviceInfo == null) deviceInfo = new DeviceInfo();
        firmwareVersion = deviceInfo.getFirmwareVersion();
        CookingStep recipeInfo = dbPublic.getCookingStep(String.valueOf(recipeId));

    int totalStep = 0;
    boolean isBackOperation = false;
    if (recipeInfo != null) {
      isBackOperation = recipeInfo.isBackOperation();
      totalStep = recipeInfo.getSetpCount();
    }
        // When no step was passed, back-operation recipes use step 4 and the others use the
        // recipe's step count, which is 0 when no cooking step is stored.
        if (currentStep < 1) {
            currentStep = ((isBackOperation) ? 4 : totalStep);
        }
        computeCookTimes();
        boolean needNotify = true;

        // Without a finish time from the intent, the current clock is used and no app status is
        // set here; at 14:05 finishTime becomes 845.
        if (this.finishTime == -1) {
            needNotify = false;
            Calendar calendar = Calendar.getInstance();
            finishTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        }


        if (isK1) {
            cleaningRemindText.setText(R.string.cookfinish_cleaning_remind_k1);
        } else {
            cleaningRemindText.setText(R.string.cookfinish_cleaning_remind_k2);
        }

        // The share setting and keep-warm each reveal their own button; the divider line appears
        // only when both are shown.
        boolean musicSetting = deviceInfo.isShareEnabled();
        if (keepWarm || musicSetting) {
            finishBottomLayout.setVisibility(View.VISIBLE);
            if (keepWarm && musicSetting) {
                finishBottomLine.setVisibility(View.VISIBLE);
            }
            if (keepWarm) {
                stopWarmText.setVisibility(View.VISIBLE);
            }
            if (musicSetting) {
                shareRecipeText.setVisibility(View.VISIBLE);
            }
        }


        if (keepWarm) {
            if (needNotify) {
                getBaseApplication().setStatus(2,TimeFormatter.formatTime(finishTime) + " 的" + TimeFormatter.getFinishedName(recipe) + ", 正在为您保温。");
            }
        } else if(needNotify){
            getBaseApplication().setStatus(4,TimeFormatter.formatTime(finishTime) + " 的" + TimeFormatter.getFinishedName(recipe) + "。");
        }

        // Recipes 1 and 2 show the recipe name, cooking info and location line; all other recipes
        // show the separate elevation view.
        if (recipeId <= 2) {
            recipeNameText.setText(recipe.getName().toString());
            cookInfoLayout.setVisibility(View.VISIBLE);
            showLocation();
            locationElevationView.setVisibility(View.GONE);
        } else {
            locationElevationView.setVisibility(View.VISIBLE);
        }

        if (recipeInfo != null) {
            LogUtil.d("initData  datas=[ recipeId=" + recipeId + ",parameter2=" + recipeInfo.toString() + " ]");
        }

        // Back-operation recipes above id 4 get the continue layout and a different page
        // background.
        if (recipeId > 4 && isBackOperation) {
            continueLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_finish).setBackgroundColor(Color.parseColor("#e29f4a"));
            notContinueLayout.setVisibility(View.GONE);
        }
        if (!keepWarm) {
            this.noticeText.setText(getString(R.string.cooking_finish_remind));
        }

        // 845 minutes is displayed as "14:05"; a non-positive finishTime falls back to the current
        // clock.
        if (finishTime > 0) {
            finishTimeText.setText(String.format("%02d:%02d", finishTime / 60, finishTime % 60) + " " +
                    getString(R.string.cooking_finish_2));
        } else {
            Calendar calendar = Calendar.getInstance();
            int time = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            finishTimeText.setText(String.format("%02d:%02d", time / 60, time % 60) + " " +
                    getString(R.string.cooking_finish_2));
        }

        CookingRecipe cookingRecipe = dbUtilsHelper.getCookingRecipe(recipeId);
        if (cookingRecipe != null) {
            riceNameText.setText(cookingRecipe.getRiceName());
            // Taste is shown only for recipe 1; the rice name is set for any recipe with a stored
            // cooking record.
            if (recipeId == 1) {
                riceTasteText.setText(cookingRecipe.getTasteName());
                riceLayout.setVisibility(View.VISIBLE);
            }
        }

    }

  /**
   * Shows the location and elevation line only when both stored values are non-empty.
   */
  private void showLocation() {
    location = DeviceStore.getLocation(activity(), mDeviceStat.did);
    String elevation = DeviceStore.getElevation(activity(), mDeviceStat.did);

    TextView locationTextView = findViewById(R.id.tv_location_elevation);
    if (TextUtils.isEmpty(location) || TextUtils.isEmpty(elevation)) {
      locationTextView.setVisibility(View.GONE);
    } else {
      locationTextView.setVisibility(View.VISIBLE);
      locationTextView.setText(String.format(getString(R.string.cooking_location_elevation), location, elevation));
    }
  }

  /**
   * Builds the rating popup and the loading dialog once; the five star views and the submit button
   * share clickListener.
   */
  private void initCommentPopup() {
    LayoutInflater layoutInflater = (LayoutInflater) activity().getSystemService(LAYOUT_INFLATER_SERVICE);
    View commentView = layoutInflater.inflate(R.layout.activity_comment_layout, null);

    TextView starLevel1 = commentView.findViewById(R.id.tv_star_level_1);
    TextView starLevel2 = commentView.findViewById(R.id.tv_star_level_2);
    TextView starLevel3 = commentView.findViewById(R.id.tv_star_level_3);
    TextView starLevel4 = commentView.findViewById(R.id.tv_star_level_4);
    TextView starLevel5 = commentView.findViewById(R.id.tv_star_level_5);
    starViews = new TextView[]{starLevel1, starLevel2, starLevel3, starLevel4, starLevel5};

    scoreText = commentView.findViewById(R.id.tv_score);
    commentEdit = commentView.findViewById(R.id.et_comment);
    Button commentSubmitButton = commentView.findViewById(R.id.btn_comment);

    starViews[0].setOnClickListener(clickListener);
    starViews[1].setOnClickListener(clickListener);
    starViews[2].setOnClickListener(clickListener);
    starViews[3].setOnClickListener(clickListener);
    starViews[4].setOnClickListener(clickListener);
    commentSubmitButton.setOnClickListener(clickListener);

    commentPopup = new PopupWindow();
    commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    commentPopup.setContentView(commentView);
    commentPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    commentPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    commentPopup.setOutsideTouchable(true);
    commentPopup.setFocusable(true);
    commentPopup.setBackgroundDrawable(new BitmapDrawable());

    loadingDialog = new WarnPopupWindow(activity(),13,"正在加载，请稍等...",null);
    loadingDialog.setBackgroundDrawable(new BitmapDrawable());
    // On dismiss, pending polls are cleared once status exists and the dialog is released, so it
    // is not reused after this.
    loadingDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if(cookerStatus != null){
                pollHandler.removeCallbacksAndMessages(null);
            }
            loadingDialog.release();
        }
    });
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }

  /**
   * rating is 0 to 4: stars 0 through rating are filled and the score is shown out of ten, so
   * rating 2 fills three stars and shows 6.
   */
  private void setStarLevel(int rating) {
    scoreText.setText((rating + 1) * 2 + "分");
    for (int i = 0; i < 5; i++) {
      if (i <= rating) {
        starViews[i].setText(ratingLabelFilled);
        starViews[i].setTextColor(Color.parseColor("#FF7E00"));
      } else {
        starViews[i].setText(ratingLabelEmpty);
        starViews[i].setTextColor(Color.parseColor("#B2000000"));
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registers for this device's broadcasts and starts polling 2 seconds later; onPause undoes
    // both.
    IntentFilter intentFilter = new IntentFilter("device-subscribe-message" + mDeviceStat.did);
    LocalBroadcastManager.getInstance(activity()).registerReceiver(deviceReceiver, intentFilter);
    pollHandler.sendEmptyMessageDelayed(1, 2000);
  }

  @Override
  public void onPause() {
    super.onPause();
    LocalBroadcastManager.getInstance(activity()).unregisterReceiver(deviceReceiver);
    // Clearing all three handlers stops late polls, status replies and share launches after the
    // page leaves the foreground.
    pollHandler.removeCallbacksAndMessages(null);
    cookerStatusHandler.removeCallbacksAndMessages(null);
    shareHandler.removeCallbacksAndMessages(null);

  }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.releaseMuise();
    StatusPoller.enabled = true;
    }

    @Override
  protected void handleCookingMessage(CookingMessage cookingMessage) {
    super.handleCookingMessage(cookingMessage);
    //烹饪页响应的消息
    if (cookingMessage != null) {
      if (cookingMessage.getName().equalsIgnoreCase("cancel")) {
        LogUtil.d("2");
        finishActivity();
      }
    }
  }

  /**
   * When this page was not opened from the main screen, it brings MainActivity to the front with
   * the recipe id, reusing the existing instance by clearing the activities above it; it always
   * finishes itself.
   */
  private void returnToMain() {
    if (!this.startedFromMain) {
      Intent intent = new Intent();
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("recipeId", recipe.getId());
      intent.setClass(CookFinishActivity.this, MainActivity.class);
      startActivity(intent);
    }
    LogUtil.d("3");
    finishActivity();
  }

  /**
   * Fire-and-forget request; both outcomes are only recorded as analytics events and the page does
   * not wait for them.
   */
  private void cancelKeepWarm(){
    keepWarmController.cancelKeepWarm(new StatusPoller.CookCallback(){

      @Override
      public void onSuccess(String status) {
        Analytics.trackEvent("烹饪完成", "取消保温成功");
      }

      @Override
      public void onFailure(int errCode) {
        Analytics.trackEvent("烹饪完成", "取消保温失败");
      }
    });
  }

  private void cancelKeepWarmIfNeeded() {
    // Cancels when keep-warm is known to be on, for any non-K1 cooker, or for a K1 whose reported
    // mode is 12.
    if (keepWarm || !isK1 || (isK1 && (cookerStatus != null) && (cookerStatus.mode == 12))) {
      cancelKeepWarm();
    }
  }

  /**
   * Opens the next recipe in MenuDetailActivity, carrying the current step, when the intent names
   * a positive next-recipe id; finishes either way.
   */
  private void openRecipeFromIntent() {
    Intent intent = getIntent();
    int newRecipeId = intent.getIntExtra(StageNames.NEXT_RECIPE_ID, 0);
    if (newRecipeId > 0) {
      Intent roastCookIntent = new Intent();
      roastCookIntent.putExtra("iscook", true);
      roastCookIntent.putExtra("recipeId", String.valueOf(newRecipeId));
      roastCookIntent.putExtra("iscollect", true);
      roastCookIntent.putExtra("isCooking", true);
      roastCookIntent.putExtra("currentStep", currentStep);
      roastCookIntent.setClass(CookFinishActivity.this, MenuDetailActivity.class);
      startActivity(roastCookIntent);
    }
    LogUtil.d("4");
    finishActivity();
  }


  /**
   * Builds startCookDateTime, and sometimes finishCookDateTime, from the device string. It uses
   * the device string only for non-K1 cookers, or K1 on firmware 36 and above, when the string is
   * present. The parsed entries supply start month, day, hour and minute. Otherwise the start
   * date-time becomes today plus finishTime.
   */
  private String formatCookerDateTime() {
    Date currentDate = new Date(getCurrentTimeMillis());

    LogUtil.d("formatCookerDateTime  datas=[ isK1=" + isK1 + ",firmwareVersion=" + firmwareVersion + ",startCookDateTime=" + startCookDateTime + " ]");
    //非K1设备，或固件版本不低于36的K1设备，且有开始时间时，才按设备上报的时间计算
    if (((isK1 && firmwareVersion >= 36) || (!isK1)) && !TextUtils.isEmpty(startCookDateTime)) {
        int[] cookTimes = TimeFormatter.parseDateTime(startCookDateTime);
        if (cookTimes != null && cookTimes.length >= 4) {
          String currentYear = new SimpleDateFormat("yyyy").format(currentDate);
          String startCookMonth = padTwoDigits(cookTimes[0]);
          String startCookDay = padTwoDigits(cookTimes[1]);
          startCookTime = cookTimes[2] * 60 + cookTimes[3];
          LogUtil.d("formatCookerDateTime  datas=[ startCookTime=" + startCookTime + ",forStartCookTime=" + TimeFormatter.formatTime(startCookTime / 60, startCookTime % 60) +
              ",finishCookTime=" +
              finishCookTime + ",forFinishCookTime=" + TimeFormatter.formatTime(finishCookTime / 60, finishCookTime % 60) + " ]");

          // An 8-character device string takes today's date as the finish date, while a
          // 12-character one also supplies the finish month and day in entries 4 and 5.
          if (startCookDateTime.length() == 8) {
            startCookDateTime = currentYear + "-" + startCookMonth + "-" + startCookDay + " " + TimeFormatter.formatTime(startCookTime / 60,startCookTime % 60);
            finishCookDateTime = TimeFormatter.today() + " " + TimeFormatter.formatTime(finishCookTime / 60, finishCookTime % 60);
          } else if (startCookDateTime.length() == 12) {
            int finishCookMonth = cookTimes[4];
            int finishCookDay = cookTimes[5];
            startCookDateTime = currentYear + "-" + startCookMonth + "-" + startCookDay + " " + TimeFormatter.formatTime(startCookTime / 60,startCookTime % 60);
            finishCookDateTime = currentYear + "-" + finishCookMonth + "-" + finishCookDay + " " + TimeFormatter.formatTime(finishCookTime / 60, finishCookTime % 60);
          }
          // Recomputed after any successful parse with at least four entries; callers may later
          // override it.
          cookingTime = finishCookTime - startCookTime;
        }
    } else {
      String currentDateStr = new SimpleDateFormat("yyyy-MM-dd").format(currentDate);
      startCookDateTime = new StringBuilder(currentDateStr).append(" ").
          append(TimeFormatter.formatTime(finishTime / 60, finishTime % 60)).toString();
    }
    return startCookDateTime;
  }

  /**
   * 7 becomes "07", 12 stays "12".
   */
  private String padTwoDigits(int value) {
    return value < 10 ? "0" + value : String.valueOf(value);
  }


  /**
   * Refreshes rice name and taste from status, only for K1 rice recipes (id 1 or 2) above firmware
   * 36 or for any non-K1 cooker. An unknown rice id triggers a network fetch, and riceListListener
   * fills the name in later.
   */
  private void updateCookerStatus() {
    if ((recipeId <= 2 && isK1 && firmwareVersion > 36) || (!isK1)) {
        cookingRiceId = cookerStatus.riceId;
        int riceTaste = cookerStatus.riceTaste;
        if (!TextUtils.isEmpty(cookingRiceId)) {
            RiceItem rice = dbUtilsHelper.getRice(cookingRiceId);
            if (rice != null) {
                riceName = rice.getRiceName();
            } else {
                ahacClient.requestRiceList(mDeviceStat.did, riceListListener);
           }
            if (!TextUtils.isEmpty(riceName)) {
                riceNameText.setText(riceName);
            }
        }

        if (recipeId == 1 && riceTaste > -1) {
            // riceTaste indexes the taste name table; -1 or below means no taste is shown.
            riceTasteText.setText(StageNames.TASTE_NAMES[riceTaste]);
        }
    }
  }

  /**
   * Single click handler for star ratings, comment submit, tips, stop-warm, return-to-recipe and
   * share.
   */
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      int rating = 0;
      String selectedLabel;

      switch (view.getId()) {
        case R.id.tv_star_level_1:
          Analytics.trackEvent("烹饪完成", "食谱评分：2");
          setStarLevel(0);
          break;

        case R.id.tv_star_level_2:
          Analytics.trackEvent("烹饪完成", "食谱评分：4");
          setStarLevel(1);
          break;

        case R.id.tv_star_level_3:
          Analytics.trackEvent("烹饪完成", "食谱评分：6");
          setStarLevel(2);
          break;

        case R.id.tv_star_level_4:
          Analytics.trackEvent("烹饪完成", "食谱评分：8");
          setStarLevel(3);
          break;

        case R.id.tv_star_level_5:
          Analytics.trackEvent("烹饪完成", "食谱评分：10");
          setStarLevel(4);
          break;

        case R.id.btn_comment:
          Analytics.trackEvent("烹饪完成", "提交食谱评价");

          // The first star is filled only after some rating is chosen, so an unfilled first star
          // means no rating yet.
          selectedLabel = starViews[0].getText().toString();
          if (!selectedLabel.equals(ratingLabelFilled)) {
            Toast.makeText(activity(), "亲，给食谱评个分吧！", Toast.LENGTH_SHORT).show();
            return;
          }

          if (!statusReceived) {
            Toast.makeText(activity(), "您的网络较慢，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
          }

          // Scans from the last star for the highest filled one: a third-star choice fills stars 0
          // to 2 and gives rating 3.
          for (int i = 4; i >= 0; i--) {
            if (starViews[i].getText().toString().equals(selectedLabel)) {
              rating = i + 1;
              break;
            }
          }

          String comment = commentEdit.getText().toString();
          long timestamp = 0L;

          ahacClient.commentRecipe(UserManager.getInstance().getUserId(), String.valueOf(recipeId), rating, comment, timestamp, new CommentResultListener() {
            @Override
            public void onSuccess() {
              if (!isFinishing() && commentPopup != null && commentPopup.isShowing()) {
                commentPopup.dismiss();
              }
              Toast.makeText(activity(), "评价成功", Toast.LENGTH_SHORT).show();


              LogUtil.d("showPopupWindow: 评价时间：did=" + mDeviceStat.did + ",recipeId=" + recipeId + ",startCookDateTime=" + startCookDateTime);
              // The comment time is stored under the cook's start date-time, so it is tied to this
              // cooking run.
              DeviceStore.saveCommentTime(activity(), mDeviceStat.did, recipeId, startCookDateTime);
            }

            @Override
            public void onFailure() {
            }
          });
          break;

        case R.id.finish_tips_layout:
          Analytics.trackEvent("烹饪完成", "小贴士");
          startActivity(new Intent()
              .setClass(CookFinishActivity.this, UseTipsActivity.class));
          break;

        // The page closes right after sending the cancel request, without waiting for its result.
        case R.id.tv_stopwarm:
          Analytics.trackEvent("烹饪完成", "取消保温");
          cancelKeepWarm();
          finishActivity();
          break;

        case R.id.btn_return_recipe:
          Analytics.trackEvent("烹饪完成", "断点交互-返回食谱");
          // Reopens the recipe detail at the current step, adding the recipe name when it is
          // known.
          Intent intent = new Intent(CookFinishActivity.this, MenuDetailActivity.class);
          intent.putExtra("recipeId", String.valueOf(recipeId));
          intent.putExtra("recipeId", String.valueOf(recipeId));
          intent.putExtra("currentStep", currentStep);

          if (recipe != null) {
            intent.putExtra("name", recipe.getName());
          }
          startActivity(intent);
          break;

        case R.id.tv_share_recipe:
          Analytics.trackEvent("烹饪完成", "分享食谱");
          // Share waits for device status: it shows the loading dialog until status arrives or
          // shares at once.
          shareOrFinish(true);
          break;
      }
    }
  };

  /**
   * 分享回调
   */
  public interface ShareResultListener {
    void onSuccess(String shareUrl);
    void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
  }

  /**
   * 评论结果回调
   */
  public interface CommentResultListener {
    void onSuccess();
    void onFailure();
  }

  /**
   * Takes over the first back press: during keep-warm it warns, and may open the next recipe,
   * before finishing; otherwise it cancels keep-warm when needed and finishes. Key repeats and
   * other keys go to the base class.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result;

    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
          if (keepWarm) {
            Toast.makeText(activity(), getString(R.string.toast_exit_continue_heat_preservation), Toast.LENGTH_SHORT).show();
            openRecipeFromIntent();
          } else {
            cancelKeepWarmIfNeeded();
            finishActivity();
          }
          Analytics.onPageEnd("烹饪完成");
          result = true;
    } else {
        result = super.onKeyDown(keyCode, event);
    }
    return result;
  }

  /**
   * 米种列表回调
   */
    ChooseRiceActivity.RiceListCallback riceListListener = new ChooseRiceActivity.RiceListCallback() {
        @Override
        public void onRemoveResult(String resultCode) {

        }

        @Override
        public void onRiceListLoaded(List<RiceItem> riceList) {
            if (riceList != null && riceList.size() >= 1) {
                RiceItem dbItem = dbUtilsHelper.getSelectedRice();
                String topRiceId = "";
                if (dbItem != null) {
                    topRiceId = dbItem.getRiceId();
                }
                for (RiceItem item : riceList) {
                    if (item != null) {
                        // Only a numeric stored selection id can mark an item as selected.
                        if (!TextUtils.isEmpty(topRiceId) && TextUtils.isDigitsOnly(topRiceId) && topRiceId.equals(item.getRiceId())) {
                            item.setSelected(true);
                        }

                        LogUtil.d("onSuccess  datas=[ cookingRiceId=" + cookingRiceId + ",rice=" + item.toString() + " ]");

                        // cookingRiceId was set by updateCookerStatus before the fetch, so the
                        // matching item supplies the name that was missing locally.
                        if (cookingRiceId.equals(item.getRiceId())) {
                            String riceItemName = item.getRiceName();
                            if (riceNameText != null && !TextUtils.isEmpty(riceItemName)) {
                                riceName = riceItemName;
                                riceNameText.setText(riceName);
                            }
                        }
                    }
                }
                // Clearing before saving leaves the local rice list equal to the fetched one.
                dbUtilsHelper.clearRiceList();
                dbUtilsHelper.saveRiceList(riceList);
            }
        }
    };


}
