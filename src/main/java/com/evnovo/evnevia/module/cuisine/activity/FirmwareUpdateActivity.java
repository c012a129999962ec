/*
 * Shows firmware status for the current device and runs its over-the-air upgrade through the
 * MiotManager device manager. Device callbacks only post numbered messages to one main-thread
 * Handler, whose switch changes the views, so the codes act as a small state machine. A query ends
 * in 1 (up to date), 2 (update offered) or 3 (query failed). Starting an upgrade ends in 4 or 7,
 * after which 5 and 9 alternate every two seconds to poll progress until 6 (done) or 7 (failed). A
 * background thread moves the shown percentage toward the polled value through message 10.
 */
package com.evnovo.evnevia.module.cuisine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.util.VersionUtil;
import com.evnovo.evnevia.abc.util.NetworkUtil2;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.common.Analytics;
import evnevia.core.utils.LogUtil;
import com.evnovo.evnevia.widget.SeekArc;

import java.lang.reflect.Method;

import com.miot.api.CompletionHandler;
import com.miot.api.DeviceManager;
import com.miot.api.MiotManager;
import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.device.firmware.MiotFirmware;
import com.miot.common.exception.MiotException;

public class FirmwareUpdateActivity extends CMBaseActivity
    implements
        View.OnClickListener {

  private final String         logTag                      = "CMK." + FirmwareUpdateActivity.class.getSimpleName();
  /**
   * 页面名称
   */
  private final String         pageTitle                   = "固件升级";

  private Button               nowButton;                      //立即更新
  private TextView             updateInfoText;                 //更新信息
  private TextView             warnText;                       //更新提示
  private TextView             newVersionText;                 //最新版本
  private TextView             descriptionText;                //版本信息
  private TextView             currentVersionText;             //当前版本
  private Button               checkButton;                    //检测更新
  private Button               confirmButton;                  //确认
  private Button               cancelButton;                   //取消
  private Button               retryButton;                    //重试
  private LinearLayout         retryLayout;                    //重试布局
  private SeekArc              progressArc;                    //设置更新进度
  private FrameLayout          progressLayout;                 //更新进度布局
  private ImageView            iconView;                       //更新图标
  private TextView             titleText;                      //标题

  private TextView             progressText;                   //进度百分比
  private Handler              handler;
  private String               currentVersionName;
  private String               latestVersionName;              //固件最新版本名称
  private String               description;                    //固件更新描述
  private AbstractDevice       device;                         //待升级的设备

  /**
   * Integer target version from the "lastVersion" intent extra, 0 when absent. Copied into
   * currentVersion once message 6 reports completion.
   */
  private int                  lastVersion;

  /**
   * Order matters: setButtonState maps state n to index n - 1, so 1 is nowButton, 2 confirmButton,
   * 3 retryLayout and 4 checkButton.
   */
  private View[]               buttons;
  /**
   * Same index rule as buttons: setInfoState(1) addresses updateInfoText, and warnText is last at
   * index 4.
   */
  private View[]               infoViews;
  private Activity             activity;

  /**
   * Integer version from the "currVersion" extra, read by isVersionTooLow to decide whether the
   * user may leave.
   */
  private int                  currentVersion;
  /**
   * False while an animation thread is running, so message 5 does not start a second one.
   */
  private volatile boolean     progressAnimating           = true;
  /**
   * Percentage shown on screen. Only the animation thread raises it, one step at a time, and
   * message 10 copies it into the arc and label.
   */
  private volatile int         displayedProgress;
  /**
   * Last progress reported by the device. -1 before any report, so a first animation has nothing
   * to climb to. Any value above 100 ends the upgrade through message 6.
   */
  private volatile int         otaProgress                 = -1;
  /**
   * True from message 4 until message 6 or 7.
   */
  private boolean              upgrading;

  @SuppressWarnings("HandlerLeak")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cuisine_firmware_update_layout);
    StatusBarUtil.setColor(this, this.getResources().getColor(R.color.color_ffc621));

    // Created in onCreate on the main thread, so it runs on the main looper and the SDK callbacks
    // below can post to it and still have every view change happen on the UI thread.
    handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LogUtil.d("handleMessage  datas=[ msg.what=" + msg.what + " ]");
        switch (msg.what) {
          case 1://已是最新版本
            setButtonState(2);
            // Leaves only updateInfoText visible among the info views.
            setInfoState(1);
            progressLayout.setVisibility(View.GONE);
            updateInfoText.setText(String.format(FirmwareUpdateActivity.this.getString(R.string.firmware_is_latest_version_title),
                    latestVersionName));
            break;
          case 3:
            // Only retryLayout stays visible, offering a new query.
            setButtonState(3);
            iconView.setImageResource(R.drawable.icon_fail);
            break;
          case 2://有新版本
            setButtonState(1);
            // With false the first info view, updateInfoText, is hidden and the other four shown;
            // warnText is then hidden on the next line, leaving the version and description texts.
            setInfoState(1, false);
            warnText.setVisibility(View.GONE);
            descriptionText.setText(description);
            iconView.setImageResource(R.drawable.icon_success);
            newVersionText.setText(String.format(FirmwareUpdateActivity.this.getString(R.string.firmware_new_version_title), latestVersionName));
            currentVersionText.setText(String.format(FirmwareUpdateActivity.this.getString(R.string.firmware_current_version_title), currentVersionName));
            break;
          case 5://更新中
            // Drops any duplicate 5 already queued so only one polling chain runs.
            removeMessages(msg.what);
            // Holds a reported 100 at 99 so the arc never reaches 100 until message 6 confirms the
            // end.
            if (otaProgress == 100) {
              otaProgress = 99;
            }
            if (otaProgress > 100) {
              sendEmptyMessage(6);
            } else {
              // After the clamp above this is true for every value up to 99. A poll that returns
              // -1 or no change starts an animation that ends at once.
              if (otaProgress < 100) {
                if (progressAnimating) {
                  animateProgress();
                }
              }
              // Message 9 polls the device two seconds later, and the poll sends 5 again, so 5 and
              // 9 alternate until 6 or 7.
              sendEmptyMessageDelayed(9, 2000);
            }
            break;
          case 6:
            // Clears the pending poll so no further 5 or 9 arrives after completion.
            removeCallbacksAndMessages(null);
            upgrading = false;
            otaProgress = 100;
            // With the target version now current, isVersionTooLow no longer keeps the user on
            // this page.
            currentVersion = lastVersion;
            // Called without checking progressAnimating; the thread waits on the activity lock for
            // any running animation and then climbs to 100.
            animateProgress();
            setButtonState(2);
            setInfoState(1);
            iconView.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            updateInfoText.setText(String.format(FirmwareUpdateActivity.this.getString(R.string.firmware_update_completed_version_title), latestVersionName));
            break;
          case 4://开始更新
            // -1 hides every button so nothing can be pressed during the upgrade.
            setButtonState(-1);
            upgrading = true;
            setInfoState(1);
            progressText.setVisibility(View.VISIBLE);
            updateInfoText.setText("更新中...");
            iconView.setVisibility(View.GONE);
            warnText.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
            // The first tick sees otaProgress -1 and mainly schedules the first poll.
            sendEmptyMessage(5);

            break;
          case 10:
            progressArc.setProgress(displayedProgress);
            progressText.setText(String.valueOf(displayedProgress) + "%");
            break;
          case 7:
            // Also drops the queued poll, ending the 5 and 9 cycle.
            removeCallbacksAndMessages(null);
            upgrading = false;
            setButtonState(3);
            iconView.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);//隐藏百分号
            progressLayout.setVisibility(View.GONE);//隐藏进度条
            iconView.setImageResource(R.drawable.fucntion_exit);
            break;
          case 9:
            checkUpgradeProgress();
            break;
        }
      }
    };
    activity = this;
    Analytics.trackPage(pageTitle);

    initViews();
    initData();

    // Runs after initViews because it writes into updateInfoText. The query started in onResume
    // may later replace this text.
    if(!NetworkUtil2.isNetworkAvailable(this)){
      updateInfoText.setText("网络连接失败，请检查网络。");
      updateInfoText.setVisibility(View.VISIBLE);
    }
  }

  private void initViews() {
    initTitleBar();
    iconView = (ImageView) findViewById(R.id.iv_update_icon);
    progressArc = (SeekArc) findViewById(R.id.seekarc_update_pregress);
    progressLayout = (FrameLayout) findViewById(R.id.fl_update_pregress);
    updateInfoText = (TextView) findViewById(R.id.tv_update_info);
    warnText = (TextView) findViewById(R.id.tv_update_warn);
    progressText = (TextView) findViewById(R.id.tv_update_pregress);
    newVersionText = (TextView) findViewById(R.id.tv_update_newVersion);
    descriptionText = (TextView) findViewById(R.id.tv_update_description);
    currentVersionText = (TextView) findViewById(R.id.tv_update_currVersion);

    nowButton = (Button) findViewById(R.id.btn_update_now);
    checkButton = (Button) findViewById(R.id.btn_update_check);
    retryButton = (Button) findViewById(R.id.btn_update_retry);
    cancelButton = (Button) findViewById(R.id.btn_update_cancel);
    confirmButton = (Button) findViewById(R.id.btn_update_confirm);

    retryLayout = (LinearLayout) findViewById(R.id.ll_update_retry);

    // The cancel button is wired below but kept out of this array, so setButtonState never hides
    // or shows it directly.
    buttons = new View[4];
    buttons[0] = nowButton;
    buttons[1] = confirmButton;
    buttons[2] = retryLayout;
    buttons[3] = checkButton;

    infoViews = new View[5];
    infoViews[0] = updateInfoText;
    infoViews[1] = currentVersionText;
    infoViews[2] = newVersionText;
    infoViews[3] = descriptionText;
    infoViews[4] = warnText;

    nowButton.setOnClickListener(this);
    checkButton.setOnClickListener(this);
    retryButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    confirmButton.setOnClickListener(this);
  }


  private void initTitleBar() {
    titleText = (TextView) findViewById(R.id.title_bar_text);
    titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

    findViewById(R.id.common_title_content).setBackgroundResource(R.color.color_ffc621);
    findViewById(R.id.btn_back).setOnClickListener(this);
  }

  private void initData() {
    Intent intent = getIntent();
    if (null != intent) {
      // Both default to 0, and a lastVersion of 0 means isVersionTooLow never blocks.
      currentVersion = intent.getIntExtra("currVersion", 0);
      lastVersion = intent.getIntExtra("lastVersion", 0);
    }

    // Falls back to an empty AbstractDevice so later calls always get a non-null device, though
    // its name and model come from a fresh object.
    device = DeviceManager2.currentDevice;
    if (device == null) {
      device = new AbstractDevice();
    }
    titleText.setText(device.getName());
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume queries again, which ends in message 1, 2 or 3. During an upgrade, progress
    // polling cleared in onPause restarts here instead.
    if (upgrading) {
      handler.sendEmptyMessage(9);
    } else {
      queryFirmware();
    }
  }

  @Override
  public void onBackPressed() {
    Analytics.onPageEnd(pageTitle);
    // While the version is too low the toast is shown and the press is ignored.
    if (!isVersionTooLow()) {
      super.onBackPressed();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_back:
        Analytics.onPageEnd(pageTitle);
        if (!isVersionTooLow()) {
          finish();
        }
        break;
      case R.id.btn_update_check://检查是否有新版本
        Analytics.trackEvent(pageTitle, "检查更新");
        queryFirmware();
        break;
      case R.id.btn_update_now://立即更新
        Analytics.trackEvent(pageTitle, "立即更新");
        startUpgrade();
        break;
      case R.id.btn_update_confirm://确认更新，关闭界面
        Analytics.trackEvent(pageTitle, "确认更新完成");

        finish();
        break;
      case R.id.btn_update_cancel://取消更新
        Analytics.trackEvent(pageTitle, "取消更新");
        finish();
        break;
      case R.id.btn_update_retry://重试
        Analytics.trackEvent(pageTitle, "重试");
        queryFirmware();
        break;
    }
  }

  /**
   * Returns true only when all three conditions hold, for example currentVersion 12, lastVersion
   * 15 and a matching model; it then shows a toast. After message 6 sets currentVersion to 15 it
   * returns false.
   */
  public boolean isVersionTooLow() {
    // 固件版本过低时提示升级，并阻止离开页面
    boolean isLow = false;
    if (currentVersion < 15 && lastVersion >= 15 && device.getDeviceModel().equalsIgnoreCase("evnovo.cooker.normal2")) {
      Toast.makeText(this, "您的固件版本过低，请升级之后在使用饭煲", Toast.LENGTH_SHORT).show();
      isLow = true;
    }

    return isLow;
  }

  private void queryFirmware() {
    // Always true after initData, so each query reaches the SDK.
    if (device != null) {
      try {
        MiotManager.getDeviceManager().queryFirmwareInfo(device, new DeviceManager.QueryFirmwareHandler() {
          @Override
          public void onSucceed(MiotFirmware miotFirmware) {
            // A null result sends no message, so the screen keeps its previous state.
            if (null != miotFirmware) {
              miotFirmware.getOtaProgress();

              // These names are kept in fields because the handler formats them into the texts of
              // messages 1, 2 and 6.
              currentVersionName = miotFirmware.getCurrentVersion();
              latestVersionName = miotFirmware.getLatestVersion();
              description = miotFirmware.getDescription();

              LogUtil.d("queryFirmware onSucceed  datas=[ currentVersion="
                      + miotFirmware.getCurrentVersion()
                      + ",description=" + miotFirmware.getDescription()
                      + ",latestVersion=" + miotFirmware.getLatestVersion()
                      + ",otaStatus=" + miotFirmware.getOtaStatus()
                      + ",otaProgress=" + miotFirmware.getOtaProgress()
                      + " ]");

              //检测更新成功之后的显示。
              boolean flag = VersionUtil.isNewer(currentVersionName, latestVersionName);
              // True from VersionUtil.isNewer offers the update (message 2). Otherwise the
              // latest-version screen is shown (message 1).
              if (flag) {
                //有新版本
                handler.sendEmptyMessage(2);
              } else {
                //已是最新版本
                handler.sendEmptyMessage(1);
              }
              LogUtil.d(currentVersionName + "最新" + latestVersionName);
            }
          }

          @Override
          public void onFailed(int i, String s) {
            LogUtil.e("queryFirmware onFailed  datas=[ i=" + i + ",errorInfo=" + s + " ]");
            //检测更新报错之后显示。
            handler.sendEmptyMessage(3);
          }
        });
      } catch (MiotException e) {
        // A thrown MiotException posts no message, so the screen shows neither result nor retry.
        e.printStackTrace();
      }
    }
  }

  private void startUpgrade() {
    try {
      // Success only means the upgrade was accepted. Message 4 then starts progress polling, and
      // failure goes to the retry screen through 7.
      MiotManager.getDeviceManager().startUpgradeFirmware(device, new CompletionHandler() {
        @Override
        public void onSucceed() {
          LogUtil.d("UPGRAD SUCCESS");
          handler.sendEmptyMessage(4);
        }

        @Override
        public void onFailed(int i, String s) {
          LogUtil.e("startUpdateFirmware onFailed  datas=[ i=" + i + ",errorInfo=" + s + " ]");
          handler.sendEmptyMessage(7);
        }
      });
    } catch (MiotException e) {
      e.printStackTrace();
      handler.sendEmptyMessage(7);
    }
  }

  private void checkUpgradeProgress() {
    try {
      // Runs from message 9 every two seconds while upgrading. Each successful answer feeds
      // otaProgress and sends 5 again to keep the cycle going.
      MiotManager.getDeviceManager().queryFirmwareInfo(device, new DeviceManager.QueryFirmwareHandler() {
        @Override
        public void onSucceed(MiotFirmware miotFirmware) {
          if (miotFirmware == null) {
            // No data still counts as a tick, so polling continues.
            handler.sendEmptyMessage(5);
            return;
          }
          LogUtil.d("queryFirmwareUpgradeInfo onSucceed  datas=[ currentVersion=" + miotFirmware.getCurrentVersion() +
                  ",latestVersion=" + miotFirmware.getLatestVersion() +
                  ",description=" + miotFirmware.getDescription() +
                  ",isLatestVersion=" + miotFirmware.isLatestVersion() +
                  ",isUpgrading=" + miotFirmware.isUpgrading() +
                  ",otaStatus=" + miotFirmware.getOtaStatus() +
                  ",otaProgress=" + miotFirmware.getOtaProgress() + " ]"
          );

          LogUtil.d("onSucceed  datas=[ otaProgress=" + otaProgress + " ]");
          // 进度超过100后不再更新，由消息5转为更新完成
          if (otaProgress < 101) {
            // Once a value above 100 is stored it is never overwritten, and the message 5 sent
            // here turns it into message 6.
            otaProgress = miotFirmware.getOtaProgress();
            handler.sendEmptyMessage(5);
          }
        }

        @Override
        public void onFailed(int i, String s) {
          LogUtil.e("queryFirmwareUpgradeInfo onFailed  datas=[ i=" + i + ",errorInfo=" + s + " ]");
          // 错误码1002时两秒后再次查询，其他错误视为升级失败
          if(i == 1002){
            // Sending 5 after the delay keeps the cycle alive: 5 itself queues the next poll.
            handler.sendEmptyMessageDelayed(5, 2000);
          }else{
            handler.sendEmptyMessage(7);
          }
        }
      });
    } catch (Exception e) {
      // Any exception, including one from a callback path run synchronously, counts as a failed
      // upgrade.
      Log.e(logTag, "queryFirmwareUpgradeInfo " + e.getMessage(), e);
      handler.sendEmptyMessage(7);
    }
  }

  private void animateProgress() {
    new Thread(new Runnable() {

      @Override
      public void run() {
        // Locking on the activity makes overlapping animations run one after another instead of
        // both stepping displayedProgress.
        synchronized (FirmwareUpdateActivity.this) {
          progressAnimating = false;
          // Example: from 0 toward 40, values 1 to 24 wait 50 ms each and 25 to 40 wait 200 ms
          // each, about 4.4 s in total. It slows down as it nears the target.
          while (displayedProgress < otaProgress) {
            displayedProgress++;
            // Each step posts 10; the handler reads displayedProgress when it runs, so it may show
            // a later value than the one at posting.
            handler.sendEmptyMessage(10);
            try {
              if (displayedProgress < otaProgress - 15) {
                Thread.sleep(50);
              } else {
                Thread.sleep(200);
              }
            } catch (InterruptedException e) {
              e.printStackTrace();
              Log.e(logTag, Method.class.getName() + " run : " + e.getMessage(), e);
            }
          }
          // Set back after the loop so the next message 5 may start a new animation.
          progressAnimating = true;
        }
      }
    }).start();

  }

  /**
   * states:
   * -1: 隐藏全部按钮
   * 其他值: 大于0时先减一作为下标；trues 为 true 时只显示该项，为 false 时只隐藏该项
   */
  private void setButtonState(int states, boolean trues) {
    if (!(buttons != null || buttons.length >= 1)) {
      return;
    }

    // States 0 and 1 both address index 0.
    if (states > 0) {
      --states;
    }

    View temp;
    for (int i = 0; i < buttons.length; i++) {
      temp = buttons[i];
      if (states == -1) {
        temp.setVisibility(View.GONE);
        continue;
      }
      // A null entry stops the loop and leaves all later entries as they are.
      if (temp == null) {
        break;
      }
      if (trues) {
        if (states == i) {
          // Only GONE and VISIBLE are swapped; a view set to INVISIBLE elsewhere keeps that state.
          if (temp.getVisibility() == View.GONE) {
            temp.setVisibility(View.VISIBLE);
          }
        } else {
          if (temp.getVisibility() == View.VISIBLE) {
            temp.setVisibility(View.GONE);
          }
        }
      } else {
        if (states == i) {
          if (temp.getVisibility() == View.VISIBLE) {
            temp.setVisibility(View.GONE);
          }
        } else {
          if (temp.getVisibility() == View.GONE) {
            temp.setVisibility(View.VISIBLE);
          }
        }
      }
    }
  }

  private void setButtonState(int states) {
    setButtonState(states, true);
  }

  /**
   * states:
   * -1: 隐藏全部信息
   * 其他值: 大于0时先减一作为下标；trues 为 true 时只显示该项，为 false 时只隐藏该项
   */
  private void setInfoState(int states, boolean trues) {
    if (!(infoViews != null || infoViews.length >= 1)) {
      return;
    }

    if (states > 0) {
      --states;
    }

    View temp;
    for (int i = 0; i < infoViews.length; i++) {
      temp = infoViews[i];
      // Unlike setButtonState, the null check runs before the -1 check, so a null entry also stops
      // a hide-all.
      if (temp == null) {
        break;
      }
      if (states == -1) {
        temp.setVisibility(View.GONE);
        continue;
      }
      if (trues) {
        if (states == i) {
          if (temp.getVisibility() == View.GONE) {
            temp.setVisibility(View.VISIBLE);
          }
        } else {
          if (temp.getVisibility() == View.VISIBLE) {
            temp.setVisibility(View.GONE);
          }
        }
      } else {
        if (states == i) {
          if (temp.getVisibility() == View.VISIBLE) {
            temp.setVisibility(View.GONE);
          }
        } else {
          if (temp.getVisibility() == View.GONE) {
            temp.setVisibility(View.VISIBLE);
          }
        }
      }
    }
  }

  private void setInfoState(int states) {
    setInfoState(states, true);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Stops polling and queued view updates while the page is hidden; onResume restarts polling
    // through message 9 if upgrading is still true.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
