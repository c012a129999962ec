/*
 * Builds the settings screen for one cooker from a device id passed in the launching intent.
 * onCreate looks the device up, loads its stored DeviceInfo, binds the views and fills them.
 * Clicks on toggles and rows mostly write straight into deviceConfig and save it through
 * dbUtilsHelper. The two ringtone rows go through the system ringtone picker, and their results
 * come back in onActivityResult. Leaving the screen by the back button or the back key calls
 * saveDeviceConfig, which pushes a packed settings string to the device, and then
 * saveTestSettings.
 */
package com.evnovo.evnevia.module.setting.activity;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.model.CookerStatus;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.model.DeviceInfo;
import com.evnovo.evnevia.abc.popup.WarnPopupWindow;
import com.evnovo.evnevia.abc.util.CoverTimeoutPicker;
import com.evnovo.evnevia.abc.util.TimeFormatter;
import com.evnovo.evnevia.bean.City;
import com.evnovo.evnevia.bean.DeviceStat;
import com.evnovo.evnevia.common.CMBaseActivity;
import com.evnovo.evnevia.common.StatusPoller;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.common.Analytics;
import com.evnovo.evnevia.common.StatusBarUtil;
import com.evnovo.evnevia.recipe.DeviceModel;
import com.evnovo.evnevia.recipe.UserDeviceRecord;

import com.miot.common.abstractdevice.AbstractDevice;
import evnevia.core.utils.LogUtil;
import com.evnovo.evnevia.abc.device.DeviceManager2;

/**
 * Settings screen for one cooker. It shows and edits the stored DeviceInfo, app-side ringtones
 * and push, and in testing mode a test cooking time and location.
 */
public class DeviceSettingActivity extends CMBaseActivity {
    /**
     * Tag for Log.d calls, made of a fixed prefix and the simple class name.
     */
    private final String logTag = "CMK." + DeviceSettingActivity.class.getSimpleName();

    private ToggleButton shareToggle;// 烹饪完成分享提示
    private ToggleButton autoKeepWarmToggle;
    private ToggleButton finishRingToggle;
    private TextView finishRingText;
    private RelativeLayout finishRingLayout;
    private ToggleButton uncapAppRingToggle;
    private TextView uncapAppRingText;
    private RelativeLayout uncapAppRingLayout;
    private TextView lidOpenTimeoutAlarmText;

    private RelativeLayout uncapCookerRemindLayout;
    private ToggleButton uncapCookerRemindToggle;
    private LinearLayout versionLayout;
    private ToggleButton ledOnToggle;
    private TextView ledOffTimeoutText;
    private ToggleButton lidOpenAlarmToggle;

    private TextView coverTimeoutDescText;
    private TextView coverTimeoutValueText;
    private TextView coverTimeoutTitleText;
    private ToggleButton lidOpenTimeoutAlarmToggle;
    private RelativeLayout coverTimeoutLayout;
    private RelativeLayout lidOpenTimeoutAlarmLayout;
    private RelativeLayout lidOpenAlarmLayout;

    private LinearLayout testLayout;
    private EditText testCookingTimeEdit;
    private ToggleButton testCookingTimeToggle;
    private LinearLayout deviceLocationLayout;
    private EditText deviceLocationEdit;

    private ImageView backButton;

    private CoverTimeoutPicker coverTimeoutPicker;
    private WarnPopupWindow delayCancelPicker;

    /**
     * Stored settings for this device, loaded once in onCreate. It may be null, so every access is
     * guarded by isConfigMissing. All edits on this screen mutate this one object and then save it
     * whole.
     */
    private DeviceInfo deviceConfig;
    /**
     * Read once in bindViews. It decides whether refreshViews shows the test section and whether
     * saveTestSettings does anything.
     */
    private boolean testingMode;

    /**
     * Test location as it was when the screen was filled. saveTestSettings compares the edit box
     * against it, so an unchanged location is not registered again.
     */
    private String originalLocation;
    private ToggleButton pushToggle;
    /**
     * Set to true only by statusHandler once a CookerStatus message has been applied.
     */
    private boolean cookerStatusLoaded;

    /**
     * Built from mDeviceStat in bindViews. Its getDeviceId() is written into deviceConfig before
     * saves in the share and ringtone paths.
     */
    private StatusPoller deviceInfoHelper;
    /**
     * Copied from deviceConfig in refreshViews. Together with the cooker model and online state,
     * it gates the advanced device section.
     */
    private int firmwareVersion;

    /**
     * Page name passed to every Analytics call on this screen.
     */
    private final String title = "设置";

    /**
     * Request codes that route picker results. onActivityResult and cancelRing tell the finish
     * ring (1) from the uncap reminder ring (2) only by these values.
     */
    private static final int REQUEST_FINISH_RING = 1;
    private static final int REQUEST_UNCAP_APP_RING = 2;

    /**
     * Opens the system ringtone picker. The chosen ring comes back to onActivityResult with the
     * same requestCode.
     */
    private void launchRingtonePicker(String title, int requestCode) {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, title);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        // The type flags are OR-ed together, so the picker lists alarm, notification and phone
        // ringtones at once. Silent and default entries are offered too. Picking Silent returns a
        // null URI, which onActivityResult treats as turning the ring off.
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM | RingtoneManager.TYPE_NOTIFICATION
                | RingtoneManager.TYPE_RINGTONE);
        activity().startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The device id comes from the intent extra "deviceId". mDeviceStat is replaced only when
        // the device manager finds a match.
        AbstractDevice device = DeviceManager2.getInstance().findDevice(getIntent().getStringExtra("deviceId"));
        if (null != device) {
            mDeviceStat = toDeviceStat(device);
        }
        // mDeviceStat must be set by this point, because its did picks the CookingSetup store. The
        // same did is used to load deviceConfig below.
        dbUtilsHelper = CookingSetup.getInstance(activity(), mDeviceStat.did);

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The layout must be inflated before bindViews, because every findViewById there needs it.
        setContentView(R.layout.activity_keepwarmsetting);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_ffc621));
        deviceConfig = dbUtilsHelper.getDeviceInfo(mDeviceStat.did);
        // bindViews must run before refreshViews. It creates deviceInfoHelper and sets
        // testingMode, and refreshViews reads testingMode.
        bindViews();
        refreshViews();
    }

    /**
     * Runs only in testing mode, after saveDeviceConfig on the way out. It stores the test cooking
     * time and switch, and registers a changed location. It ends with a toast naming what was set.
     * If nothing was set, it switches testing mode off instead.
     */
    private void saveTestSettings() {

        if (testingMode) {
            String result = "";
            if (testCookingTimeToggle.isChecked()) {
                // Fallback minutes. Text that is not all digits, such as "12a" or an empty box,
                // keeps 5. So does an all-digit value too large for int, such as "99999999999":
                // parseInt throws, the catch logs it, and time stays 5.
                int time = 5;
                try {
                    String text = testCookingTimeEdit.getText().toString();
                    if (text != null && text.matches("[0-9]+")) {
                        time = Integer.parseInt(text);
                    }
                } catch (Exception e) {
                    LogUtil.e("onPause", e);
                }
                result = "烹饪时长设置为：" + time + "分钟";
                // The time is stored before the flag is switched on, so the two are saved together
                // whenever the toggle is checked.
                setTestCookingTime(time);
                setTestCookingTimeEnabled(true);
            } else {
                setTestCookingTimeEnabled(false);
            }

            String location = deviceLocationEdit.getText().toString();
            // A new location is taken only when it is non-empty and differs from the value shown
            // at start. Clearing the box therefore leaves the stored location as it was.
            if (!TextUtils.isEmpty(location) && !originalLocation.equals(location)) {
                setTestLocation(location);
                City city = new City();
                city.setName(location);

                DeviceModel model = new DeviceModel();
                model.setName(mDeviceStat.model);

                UserDeviceRecord record = new UserDeviceRecord();
                record.setDeviceId(mDeviceStat.did);
                record.setCity(city);
                record.setMac(mDeviceStat.mac);
                record.setDeviceModel(model);
                record.setName(mDeviceStat.name);
                record.setOwnerId(mDeviceStat.ownerId);
                record.setOwnerName(mDeviceStat.ownerName);
                record.setOnline(mDeviceStat.isOnline);
                record.setUserId(mDeviceStat.userId);

                result += "\n烹饪地址设置为：" + location;
                // The record is assembled only to pass its fields to registerDevice. The city name
                // is the typed location, and the model name comes from mDeviceStat.model.
                registerDevice(record.getDeviceId(), record.mac, record.getUserId(), record.isOnline,
                        record.getCity().getName(),
                        record.getOwnerId(), record.getOwnerName(), record.getDeviceModel().getName(), record.getName());
            }

            // The result text is empty only when the cooking-time toggle is off and no new
            // location was given. In that case leaving the screen turns testing mode off.
            if (!TextUtils.isEmpty(result)) {
                Toast.makeText(activity(), result, Toast.LENGTH_SHORT).show();
            } else {
                enableTestingMode(false);
                Toast.makeText(activity(), "测试模式已关闭", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 注册饭煲信息
     *
     * @param deviceId
     * @param mac
     * @param userId
     * @param isOnline
     * @param city        城市
     * @param ownerId
     * @param ownerName
     * @param model_s     机型名称
     * @param device_name 设备名称
     */
    public void registerDevice(String deviceId, String mac, final String userId, boolean isOnline, String city,
                               String ownerId, String ownerName, String model_s, String device_name) {
        // Passes every argument unchanged to ahacClient.registerDevice. The callback only logs on
        // success and does nothing on failure.
        ahacClient.registerDevice(deviceId, mac, userId, isOnline, city, ownerId, ownerName, model_s, device_name, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                Log.d(logTag, "onSuccess: 饭煲" + deviceId + "注册成功");
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Binds every view, then attaches the shared clickListener to the toggles and rows it handles.
     * It also creates deviceInfoHelper and delayCancelPicker and reads testingMode. It must run
     * after setContentView and before refreshViews.
     */
    private void bindViews() {
        deviceInfoHelper = new StatusPoller(mDeviceStat);
        shareToggle = (ToggleButton) findViewById(R.id.tb_share);
        autoKeepWarmToggle = (ToggleButton) findViewById(R.id.tb_auto_keep_warm);
        finishRingToggle = (ToggleButton) findViewById(R.id.tb_finish_ring);
        finishRingText = (TextView) findViewById(R.id.tv_finish_ring);
        finishRingLayout = (RelativeLayout) findViewById(R.id.rl_finish_ring);
        uncapAppRingToggle = (ToggleButton) findViewById(R.id.tb_uncap_app_ring);
        uncapAppRingText = (TextView) findViewById(R.id.tv_uncap_app_ring);
        uncapAppRingLayout = (RelativeLayout) findViewById(R.id.rl_uncap_app_ring);
        uncapCookerRemindLayout = (RelativeLayout) findViewById(R.id.rl_uncap_cooker_remind);
        uncapCookerRemindToggle = (ToggleButton) findViewById(R.id.tb_uncap_cooker_remind);
        versionLayout = (LinearLayout) findViewById(R.id.ll_version33);
        ledOnToggle = (ToggleButton) findViewById(R.id.tb_led_on);
        ledOffTimeoutText = (TextView) findViewById(R.id.tv_ledoff_timeout);
        lidOpenAlarmToggle = (ToggleButton) findViewById(R.id.tb_lidopen_alarm);
        lidOpenTimeoutAlarmToggle = (ToggleButton) findViewById(R.id.tb_lidopen_timeout_alarm);
        coverTimeoutDescText = (TextView) findViewById(R.id.tv_lidopen_cancelcook_timeout_desc);
        coverTimeoutValueText = (TextView) findViewById(R.id.tv_lidopen_cancelcook_timeout_time);
        coverTimeoutTitleText = (TextView) findViewById(R.id.tv_lidopen_cancelcook_timeout);
        lidOpenTimeoutAlarmText = (TextView) findViewById(R.id.tv_lidopen_timeout_alarm);
        coverTimeoutLayout = (RelativeLayout) findViewById(R.id.rl_lidopen_cancelcook_timeout);
        lidOpenTimeoutAlarmLayout = (RelativeLayout) findViewById(R.id.rl_lidopen_timeout_alarm);
        lidOpenAlarmLayout = (RelativeLayout) findViewById(R.id.rl_lidopen_alarm);

        testLayout = (LinearLayout) findViewById(R.id.ll_test);
        testCookingTimeEdit = (EditText) findViewById(R.id.et_test_cooking_time);
        testCookingTimeToggle = (ToggleButton) findViewById(R.id.tb_test_cooking_time);
        deviceLocationLayout = (LinearLayout) findViewById(R.id.ll_device_location);
        deviceLocationEdit = (EditText) findViewById(R.id.et_device_location);

        pushToggle = (ToggleButton) findViewById(R.id.tb_push);

        backButton = (ImageView) findViewById(R.id.btn_back);

        pushToggle.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        shareToggle.setOnClickListener(clickListener);
        ledOnToggle.setOnClickListener(clickListener);
        finishRingToggle.setOnClickListener(clickListener);
        finishRingLayout.setOnClickListener(clickListener);
        lidOpenAlarmToggle.setOnClickListener(clickListener);
        autoKeepWarmToggle.setOnClickListener(clickListener);
        uncapAppRingToggle.setOnClickListener(clickListener);
        uncapAppRingLayout.setOnClickListener(clickListener);
        testCookingTimeToggle.setOnClickListener(clickListener);
        uncapCookerRemindToggle.setOnClickListener(clickListener);
        lidOpenTimeoutAlarmToggle.setOnClickListener(clickListener);
        coverTimeoutLayout.setOnClickListener(clickListener);
        // pickerHandler is given to the popup as its message handler.
        delayCancelPicker = new WarnPopupWindow(activity(), WarnPopupWindow.TYPE_PICKER, null, pickerHandler);
        testingMode = isTestingMode();

    }

    /**
     * Guard used before every read or write of deviceConfig on this screen.
     */
    private boolean isConfigMissing() {
        return deviceConfig == null;
    }

    /**
     * Copies stored state into the views. Test values and push are filled whatever the config
     * state, and the rest only when deviceConfig exists. In the advanced branch it also creates
     * coverTimeoutPicker, which the cover-timeout row click later uses.
     */
    private void refreshViews() {
        if (testingMode) {
            testLayout.setVisibility(View.VISIBLE);
            testCookingTimeToggle.setChecked(isTestCookingTimeEnabled());
            // Concatenation with an empty string turns the stored minutes into text for the edit
            // box. The box is enabled only while the toggle is checked.
            testCookingTimeEdit.setText("" + getTestCookingTime());
            testCookingTimeEdit.setEnabled(testCookingTimeToggle.isChecked());
            originalLocation = getTestLocation();
            deviceLocationEdit.setText(originalLocation);
        } else {
            testLayout.setVisibility(View.GONE);
        }

        // Push state is read independently of deviceConfig, so it shows even when no config is
        // stored.
        pushToggle.setChecked(isPushEnabled());

        if (!isConfigMissing()) {
            firmwareVersion = deviceConfig.getFirmwareVersion();
            shareToggle.setChecked(deviceConfig.isShareEnabled());// 是否共享
            String ringtoneTitle = deviceConfig.getFinishRingTitle();
            // A null or empty stored title is shown as the fixed placeholder text. The same rule
            // is used for the uncap ring title below.
            if (ringtoneTitle == null || ringtoneTitle.equals("")) {
                ringtoneTitle = "未设置";
            }
            finishRingText.setText(ringtoneTitle);
            String uncapRingTitle = deviceConfig.getUncapRingTitle();
            if (uncapRingTitle == null || uncapRingTitle.equals("")) {
                uncapRingTitle = "未设置";
            }
            uncapAppRingText.setText(uncapRingTitle);

            finishRingToggle.setChecked(deviceConfig.isFinishRingEnabled()); // 烹饪完成铃声
            uncapAppRingToggle.setChecked(deviceConfig.isUncapRingEnabled()); // 断点提醒铃声
            autoKeepWarmToggle.setChecked(deviceConfig.isKeepWarmEnabled()); // 自动保温
            // The advanced section needs the device to be online. It also needs a model other than
            // Press1, or firmware 33 or higher. For example, an online Press1 on firmware 32 hides
            // it, while an online non-Press1 model shows it on any firmware.
            if ((!isCookerModelPress1() || firmwareVersion >= 33) && mDeviceStat.isOnline) {
                versionLayout.setVisibility(View.VISIBLE);
                // Models other than Press1 also lose the lid-open alarm row and its dividers.
                if (!isCookerModelPress1()) {
                    findViewById(R.id.v_test).setVisibility(View.GONE);
                    findViewById(R.id.v_lidopen_alarm).setVisibility(View.GONE);
                    lidOpenAlarmLayout.setVisibility(View.GONE);
                }
                int ledOffTimeout = deviceConfig.getLedOffTimeout();
                int cancelCookTimeoutLimit = deviceConfig.getCancelCookTimeoutLimit();
                int cancelCookTimeoutLag = deviceConfig.getCancelCookTimeoutLag();
                boolean ledOnStatus = deviceConfig.isLedOnStatus();
                boolean lidopenTimeoutAlarmEnabled = deviceConfig.isLidOpenTimeoutAlarmEnabled();
                // The LED toggle is stored inverted: checked means isLedOnStatus() is false. The
                // tb_led_on click handler keeps the same inversion when it writes back.
                ledOnToggle.setChecked(!ledOnStatus);
                ledOffTimeoutText.setText(String.format(getResources().getString(R.string.close_panel_display), ledOffTimeout));
                lidOpenAlarmToggle.setChecked(deviceConfig.isLidOpenAlarmEnabled());
                coverTimeoutValueText.setText(String.format(getResources().getString(R.string.n_minute), cancelCookTimeoutLimit));
                // Seconds left before the lid-open timeout alarm: the limit in minutes times 60,
                // minus the lag. For example, a limit of 5 and a lag of 30 give 300 - 30 = 270
                // seconds, which TimeFormatter.formatSeconds turns into text.
                int remaining = cancelCookTimeoutLimit * 60 - cancelCookTimeoutLag;
                lidOpenTimeoutAlarmText.setText(String.format(getResources().getString(R.string.timeout_open_cover_alarm_k1), TimeFormatter.formatSeconds(remaining)));
                lidOpenTimeoutAlarmToggle.setChecked(lidopenTimeoutAlarmEnabled);
                lidOpenTimeoutAlarmToggle.setChecked(lidopenTimeoutAlarmEnabled);

                // The title, description and alarm text switch to the k2 strings for models other
                // than Press1. Press1 keeps the k1 alarm text.
                if (!isCookerModelPress1()) {
                    lidOpenAlarmLayout.setVisibility(View.GONE);
                    coverTimeoutTitleText.setText(getResources().getString(R.string.timeout_open_cover_k2));
                    coverTimeoutDescText.setText(getResources().getString(R.string.timeout_open_cover_k2_details));
                    lidOpenTimeoutAlarmText.setText(String.format(getResources().getString(R.string.timeout_open_cover_alarm_k2), TimeFormatter.formatSeconds(remaining)));
                } else {
                    lidOpenTimeoutAlarmText.setText(String.format(getResources().getString(R.string.timeout_open_cover_alarm_k1), TimeFormatter.formatSeconds(remaining)));
                }
                // The picker starts at the stored limit in minutes.
                coverTimeoutPicker = new CoverTimeoutPicker(activity());
                coverTimeoutPicker.setTimeout(cancelCookTimeoutLimit);

            } else {
                versionLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Same order as the back button: device settings are saved and sent first, then test
        // settings.
        saveDeviceConfig();
        saveTestSettings();
        super.onBackPressed();
    }

    /**
     * Runs when a minute value is picked in coverTimeoutPicker. It updates the shown limit and the
     * alarm text, and stores the new limit in deviceConfig. The limit is only held in memory here;
     * it is saved and sent later by saveDeviceConfig.
     */
    private CoverTimeoutPicker.OnTimeoutSelectedListener timeoutSelectListener = new CoverTimeoutPicker.OnTimeoutSelectedListener() {

        @Override
        public void onTimeoutSelected(int value) {
            coverTimeoutValueText.setText(String.format(getResources().getString(R.string.n_minute), value));
            // The lag is subtracted only when a config exists. For example, a pick of 3 with a lag
            // of 20 shows 180 - 20 = 160 seconds, while with no config it shows 180.
            int remaining = value * 60;
            if (!isConfigMissing()) {
                deviceConfig.setCancelCookTimeoutLimit(value);
                remaining -= deviceConfig.getCancelCookTimeoutLag();
            }
            final int finalTimeOut = remaining;
            Analytics.trackEvent(title, "选择烹饪开盖超时时间：" + finalTimeOut);
            // Chooses the k1 or k2 alarm text from the cooker model.
            if (isCookerModel_K1()) {
                lidOpenTimeoutAlarmText.setText(String.format(getResources().getString(R.string.timeout_open_cover_alarm_k1), TimeFormatter.formatSeconds(finalTimeOut)));
            } else {
                lidOpenTimeoutAlarmText.setText(String.format(getResources().getString(R.string.timeout_open_cover_alarm_k2), TimeFormatter.formatSeconds(finalTimeOut)));
            }

        }
    };

    private void saveDeviceConfig() {
        // Every model returns early when there is no config. Press1 models also return early when
        // the firmware is 32 or lower. That matches the threshold of 33 used for showing the advanced section
        // in refreshViews. Other models with a config carry on in every case.
        if (isConfigMissing() || deviceConfig.getFirmwareVersion() <= 32) {
            if (isConfigMissing() || isCookerModelPress1()) {
                return;
            }
        }

        // A fresh StatusPoller for this device carries the setting string.
        StatusPoller infoHelper = new StatusPoller(mDeviceStat);
        // The config is saved locally before the device is told, so the stored copy is kept even
        // if the send fails.
        dbUtilsHelper.save(deviceConfig);
        // 状态位与各超时参数以十六进制、逗号分隔发送给设备
        String result = Integer.toHexString((deviceConfig.isLedOnStatus() ? 0x01 : 0x00)
                | (deviceConfig.isLidOpenAlarmEnabled() ? 0x02 : 0x00)
                | (deviceConfig.isLidOpenTimeoutAlarmEnabled() ? 0x04 : 0x00))
                + ","
                + Integer.toHexString(deviceConfig.getLedOffTimeout())
                + ","
                + Integer.toHexString(deviceConfig.getCancelCookTimeoutLimit())
                + ","
                + Integer.toHexString(deviceConfig.getCancelCookTimeoutLag());
        // Worked example: LED on, lid alarm off and timeout alarm on give flags 0x01|0x04 = 5. An
        // LED-off timeout of 10 becomes "a", a limit of 5 becomes "5" and a lag of 30 becomes
        // "1e". The string sent is "5,a,5,1e". Both callbacks are empty, so the result is not
        // acted on.
        infoHelper.sendSetting(result, new StatusPoller.CookCallback() {

            @Override
            public void onSuccess(String di_data) {

            }

            @Override
            public void onFailure(int resultCode) {

            }
        });
    }

    /**
     * Handles results from launchRingtonePicker. A usable pick turns that ring on and stores its
     * title and URI. A null URI, an empty title or an exception turns the ring off through
     * cancelRing and, except for an empty title, shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("onActivityResult  datas=[ requestCode=" + requestCode + ",resultCode=" + resultCode + " ]");
        // No result data, usually from backing out of the picker. The ring for this request is
        // switched off only if its own stored title or URI is empty. A ring that is already fully
        // configured stays as it was, but the toast is always shown.
        if (data == null) {
            if (!isConfigMissing()) {
                if (requestCode == REQUEST_FINISH_RING
                        ? (TextUtils.isEmpty(deviceConfig.getFinishRingTitle()) || TextUtils.isEmpty(deviceConfig.getFinishRingUri()))
                        : (TextUtils.isEmpty(deviceConfig.getUncapRingTitle()) || TextUtils.isEmpty(deviceConfig.getUncapRingUri()))) {
                    cancelRing(requestCode);
                }
            }
            Toast.makeText(activity(), "未选中铃声!", Toast.LENGTH_SHORT).show();
        } else {
            // Picks are applied only on RESULT_OK and only for the two known request codes.
            // Anything else just logs.
            if (resultCode == RESULT_OK && (requestCode == REQUEST_FINISH_RING || requestCode == REQUEST_UNCAP_APP_RING)) {
                Uri ringtoneUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

                // A null URI is what the picker returns for the Silent entry.
                if (ringtoneUri == null) {
                    cancelRing(requestCode);
                    Toast.makeText(activity(), "未发现铃声, 请选用其他铃声!.", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // Looking the ringtone up and reading its title can throw. Any exception falls
                    // to the catch below, which turns the ring off.
                    Ringtone ringtone = RingtoneManager.getRingtone(activity(), ringtoneUri);
                    String title = ringtone.getTitle(activity());

                    if (TextUtils.isEmpty(title)) {
                        cancelRing(requestCode);
                        return;
                    }

                    String uri = ringtoneUri.toString();
                    if (!isConfigMissing()) {
                        // The device id is refreshed from deviceInfoHelper, so the saved row
                        // belongs to the device on this screen.
                        deviceConfig.setDid(deviceInfoHelper.getDeviceId());
                        if (requestCode == REQUEST_FINISH_RING) {
                            finishRingToggle.setChecked(true);
                            finishRingText.setText(title);
                            deviceConfig.setFinishRingEnabled(true);
                            deviceConfig.setFinishRingTitle(title);
                            deviceConfig.setFinishRingUri(uri);
                        } else if (requestCode == REQUEST_UNCAP_APP_RING) {
                            uncapAppRingToggle.setChecked(true);
                            uncapAppRingText.setText(title);
                            deviceConfig.setUncapRingEnabled(true);
                            deviceConfig.setUncapRingTitle(title);
                            deviceConfig.setUncapRingUri(uri);
                        }
                        // Both ring branches end in one save. With no config, only nothing is
                        // stored and the views keep their state.
                        dbUtilsHelper.save(deviceConfig);
                    }
                } catch (Exception e) {
                    cancelRing(requestCode);
                    Toast.makeText(activity(), "错误, 请选用其他铃声!.", Toast.LENGTH_LONG).show();
                }

            }
            LogUtil.d("disable ringtone");
        }

    }

    /**
     * Turns off the ring that matches the request code. Other codes only log.
     */
    private void cancelRing(int requestCode) {
        if (requestCode == REQUEST_FINISH_RING) {
            turnOffFinishRing();
        } else if (requestCode == REQUEST_UNCAP_APP_RING) {
            turnOffUncapAppRing();
        }
        LogUtil.d("noRing  datas=[ requestCode=" + requestCode + " ]");
    }

    /**
     * The toggle is always unchecked, even when there is no config to update. The uncap ring below
     * follows the same rule.
     */
    private void turnOffFinishRing() {
        finishRingToggle.setChecked(false);
        if (!isConfigMissing()) {
            deviceConfig.setFinishRingEnabled(false);
            dbUtilsHelper.save(deviceConfig);
        }
    }

    private void turnOffUncapAppRing() {
        uncapAppRingToggle.setChecked(false);
        if (!isConfigMissing()) {
            deviceConfig.setUncapRingEnabled(false);
            dbUtilsHelper.save(deviceConfig);
        }
    }

    /**
     * Message handler given to delayCancelPicker in bindViews.
     */
    private Handler pickerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 903: // 时间选择消息
                    Bundle datas = msg.getData();
                    int type = datas.getInt("type", 0);
                    datas.getInt("hour", 0);
                    datas.getInt("minute", 0);
                    switch (type) {
                        default:
                            break;
                    }

                    break;
                default:
                    break;
            }

        }
    };

    /** 点击响应Listener **/
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Toggle listeners run after the button has flipped, so isChecked() inside each case
            // gives the new state.
            switch (v.getId()) {
                case R.id.btn_back:
                    Analytics.onPageEnd(title);
                    // Saves the config first, then the test settings, then closes, the same order
                    // as onBackPressed.
                    saveDeviceConfig();
                    saveTestSettings();
                    finish();
                    break;
                case R.id.rl_finish_ring:
                    Analytics.trackEvent(title, "打开烹饪完成铃声选择");
                    launchRingtonePicker("烹饪完成铃声", REQUEST_FINISH_RING);
                    break;
                case R.id.tb_finish_ring:
                    // Turning the ring on without a stored title and URI opens the picker instead.
                    // The toggle stays checked until onActivityResult confirms or cancels it, and
                    // backing out there unchecks it through cancelRing.
                    if (finishRingToggle.isChecked()) {
                        if (isConfigMissing() || TextUtils.isEmpty(deviceConfig.getFinishRingTitle())
                                || TextUtils.isEmpty(deviceConfig.getFinishRingUri())) {
                            Analytics.trackEvent(title, "打开烹饪完成铃声选择");
                            launchRingtonePicker("烹饪完成铃声", REQUEST_FINISH_RING);
                        } else {
                            Analytics.trackEvent(title, "打开烹饪完成铃声" + "_" + deviceConfig.getFinishRingTitle());
                            // A ring that is already fully set up is just re-enabled, without
                            // opening the picker.
                            deviceConfig.setFinishRingEnabled(true);
                            dbUtilsHelper.save(deviceConfig);
                        }
                    } else {
                        Analytics.trackEvent(title, "关闭烹饪完成铃声");
                        if (!isConfigMissing()) {
                            deviceConfig.setFinishRingEnabled(false);
                            dbUtilsHelper.save(deviceConfig);
                        }
                    }
                    break;
                case R.id.rl_uncap_app_ring:
                    Analytics.trackEvent(title, "打开断点提醒铃声选择");
                    launchRingtonePicker("断点提醒铃声", REQUEST_UNCAP_APP_RING);
                    break;
                case R.id.tb_uncap_app_ring:
                    // Same flow as the finish ring: the picker opens only when the stored uncap
                    // title or URI is missing.
                    if (uncapAppRingToggle.isChecked()) {
                        if (isConfigMissing() || TextUtils.isEmpty(deviceConfig.getUncapRingTitle())
                                || TextUtils.isEmpty(deviceConfig.getUncapRingUri())) {
                            Analytics.trackEvent(title, "打开断点提醒铃声选择");
                            launchRingtonePicker("断点提醒铃声", REQUEST_UNCAP_APP_RING);
                        } else {
                            deviceConfig.setUncapRingEnabled(true);
                            dbUtilsHelper.save(deviceConfig);
                            Analytics.trackEvent(title, "打开断点提醒铃声");
                        }
                    } else {
                        Analytics.trackEvent(title, "关闭断点提醒铃声");
                        if (!isConfigMissing()) {
                            deviceConfig.setUncapRingEnabled(false);
                            dbUtilsHelper.save(deviceConfig);
                        }
                    }

                    break;
                case R.id.tb_share:
                    if (shareToggle.isChecked()) {
                        Analytics.trackEvent(title, "打开烹饪完成分享提示");
                    } else {
                        Analytics.trackEvent(title, "关闭烹饪完成分享提示");
                    }
                    if (!isConfigMissing()) {
                        // The share flag is saved together with the current device id.
                        deviceConfig.setDid(deviceInfoHelper.getDeviceId());
                        deviceConfig.setShareEnabled(shareToggle.isChecked());
                        dbUtilsHelper.save(deviceConfig);
                    }
                    break;
                case R.id.tb_push: {
                    // Push is written only when the toggle differs from the stored value, so a
                    // click that matches the stored state writes nothing.
                    boolean value = isPushEnabled();
                    if (pushToggle.isChecked()) {
                        Analytics.trackEvent(title, "打开烹饪完成消息推送");
                        if (!value) {
                            setPushEnabled(true);
                        }
                    } else {
                        Analytics.trackEvent(title, "关闭烹饪完成消息推送");
                        if (value) {
                            setPushEnabled(false);
                        }
                    }
                    break;
                }
                case R.id.tb_led_on:
                    if (ledOnToggle.isChecked()) {
                        Analytics.trackEvent(title, "关闭面板常亮");
                    } else {
                        Analytics.trackEvent(title, "开启面板常亮");
                    }
                    if (!isConfigMissing()) {
                        // Stores the inverse of the toggle, matching how refreshViews shows
                        // isLedOnStatus().
                        deviceConfig.setLedOnStatus(!ledOnToggle.isChecked());
                        dbUtilsHelper.save(deviceConfig);
                    }
                    break;

                case R.id.tb_lidopen_alarm:
                    if (lidOpenAlarmToggle.isChecked()) {
                        Analytics.trackEvent(title, "打开开盖响铃");
                    } else {
                        Analytics.trackEvent(title, "关闭开盖响铃");
                    }
                    if (!isConfigMissing()) {
                        deviceConfig.setLidOpenAlarmEnabled(lidOpenAlarmToggle.isChecked());
                        dbUtilsHelper.save(deviceConfig);
                    }
                    break;
                case R.id.rl_lidopen_cancelcook_timeout:
                    Analytics.trackEvent(title, "打开" + coverTimeoutTitleText.getText().toString() + "选择");
                    // The listener is attached just before each show. The popup is anchored at the
                    // bottom of the window, using finishRingLayout as the parent view.
                    coverTimeoutPicker.setOnTimeoutSelectedListener(timeoutSelectListener);
                    coverTimeoutPicker.showAtLocation(finishRingLayout, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.tb_lidopen_timeout_alarm:
                    if (lidOpenTimeoutAlarmToggle.isChecked()) {
                        Analytics.trackEvent(title, "打开开盖报警提示");
                    } else {
                        Analytics.trackEvent(title, "关闭开盖报警提示");
                    }
                    if (!isConfigMissing()) {
                        deviceConfig.setLidOpenTimeoutAlarmEnabled(lidOpenTimeoutAlarmToggle.isChecked());
                        dbUtilsHelper.save(deviceConfig);
                    }
                    break;
                case R.id.rl_delay_cancel_time:
                    Analytics.trackEvent(title, "打开" + coverTimeoutTitleText.getText().toString() + "选择");
                    // The popup is switched into cancel-time mode before it is shown. The lag case
                    // below uses the lag mode instead.
                    delayCancelPicker.selectCancelTime();
                    delayCancelPicker.showAtLocation(finishRingLayout, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.rl_delay_cancel_time_lag:
                    delayCancelPicker.selectCancelTimeLag();
                    delayCancelPicker.showAtLocation(finishRingLayout, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.tb_test_cooking_time:
                    // Only enables or disables the edit box. The time itself is read and stored in
                    // saveTestSettings.
                    if (testCookingTimeToggle.isChecked()) {
                        testCookingTimeEdit.setEnabled(true);
                    } else {
                        testCookingTimeEdit.setEnabled(false);
                    }
                    break;

                default:
                    break;
            }
        }
    };
    private TextView coverTimeoutLabelText;

    /**
     * Applies a CookerStatus from the "cookerStatus" bundle entry. It stores it in cookerStatus,
     * checks autoKeepWarmToggle only when keepWarm equals "on", and marks the status as loaded.
     */
    private Handler statusHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            CookerStatus status = (CookerStatus) data.get("cookerStatus");
            cookerStatus = status;
            if (status.keepWarm.equals("on")) {
                autoKeepWarmToggle.setChecked(true);
            } else {
                autoKeepWarmToggle.setChecked(false);
            }
            cookerStatusLoaded = true;
        }
    };

    /**
     * Maps an AbstractDevice to a DeviceStat and returns null for null input. Most fields come
     * from the wrapped device returned by getDevice().
     */
    public DeviceStat toDeviceStat(AbstractDevice abstractDevice) {
        if (null != abstractDevice) {
            DeviceStat deviceStat = new DeviceStat();
            deviceStat.setDid(abstractDevice.getDeviceId());
            deviceStat.setName(abstractDevice.getName());
            deviceStat.setMac(abstractDevice.getAddress());
            deviceStat.setModel(abstractDevice.getDeviceModel());
            deviceStat.setExtrainfo(abstractDevice.getDevice().getModelDescription());
            deviceStat.setIp(abstractDevice.getDevice().getAddress());
            deviceStat.setParentId(abstractDevice.getDevice().getParentDeviceId());
            deviceStat.setParentModel(abstractDevice.getDevice().getParentDeviceModel());
            deviceStat.setToken(abstractDevice.getDevice().getDeviceToken());
            // The user id is set to the name of the ownership enum constant, not to an account id.
            deviceStat.setUserId(abstractDevice.getDevice().getOwnership().name());

            // The pid and reset flag are always set to zero.
            deviceStat.setPid(0);
            deviceStat.setIsOnline(abstractDevice.isOnline());
            deviceStat.setResetFlag(0);
            return deviceStat;
        }
        return null;
    }

    /**
     * Releases the picker popup and drops the reference. The null check covers a picker that was
     * never created or was already cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != delayCancelPicker) {
            delayCancelPicker.release();
        }
        delayCancelPicker = null;
    }
}
