/*
 * Wraps Android SharedPreferences in two separate stores. The static setters and getters open a
 * file named APP_SP_KEY, an underscore and Constants.DEVICE_ID on every call, and they write with
 * commit, which blocks until the write finishes. The lazily created singleton holds one
 * SharedPreferences opened on APP_SP_NAME and writes with apply, which returns before the disk
 * write. Because the two paths use different files, a key written through one cannot be read
 * through the other. Each instance method pairs a fixed key with a typed getter that supplies a
 * default when the key is absent.
 */
package evnevia.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import evnevia.core.base.BaseApplication;
import evnevia.core.bean.PushNotifyStateInfo;
import evnevia.core.config.Constants;
import evnevia.core.http.GsonUtils;

public class SPUtils {

    /**
     * Preferences file opened once in the constructor on APP_SP_NAME; every instance getter and
     * putter goes through it.
     */
    private SharedPreferences sp;
    /**
     * Single shared instance, created by whichever getInstance overload runs first and kept for
     * the life of the process.
     */
    private static SPUtils spUtils;

    /**
     * The file name is rebuilt on each call, so it follows whatever Constants.DEVICE_ID holds at
     * that moment; a different device id opens a different file, and values stored under the old
     * id are not seen.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(APP_SP_KEY+"_"+ Constants.DEVICE_ID, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getSharedPreferencesEditor(Context context) {
        return context.getSharedPreferences(APP_SP_KEY+"_"+ Constants.DEVICE_ID, Context.MODE_PRIVATE).edit();
    }

    /**
     * The put method is chosen by the runtime type of value: a String, Integer or Boolean is
     * stored. For any other type, including null, nothing is put, but commit still runs and leaves
     * the file unchanged.
     */
    public static void setValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        if (value instanceof String) {
            editor.putString(key, value.toString());
        } else if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) value);
        }
        // commit writes synchronously on the calling thread, unlike the apply used by the instance
        // methods.
        editor.commit();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Absent keys read as false.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Absent keys read as the empty string.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sharedPreference = getSharedPreferences(context);
        return sharedPreference.getString(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Absent keys read as 0, so a stored 0 and a missing key look the same.
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * Uses the application context, so the singleton keeps no reference to the caller's activity
     * or service.
     */
    private SPUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Creates the singleton from BaseApplication.getAppContext when none exists yet.
     */
    public static SPUtils getInstance() {
        if (null == spUtils) spUtils = new SPUtils(BaseApplication.getAppContext());
        return spUtils;
    }

    /**
     * The context is used only when the singleton does not exist yet; once either overload has
     * created it, this argument is ignored.
     */
    public static SPUtils getInstance(Context context) {
        if (null == spUtils) spUtils = new SPUtils(context);
        return spUtils;
    }

    /**
     * Account data stored as JSON text by putAccountJson; the empty string when none was saved.
     */
    public String getAccountJson() {
        return sp.getString("account", "");
    }

    public void putId(int id) {
        sp.edit().putInt("id", id).apply();
    }

    /**
     * Returns getUserId's value from the user_id key, so -1 when no user id has been stored.
     */
    public int getId() {
        return getUserId();
    }

    public void putAccountJson(String json) {
        sp.edit().putString("account", json).apply();
    }

    public void putUserId(int userId) {
        sp.edit().putInt("user_id", userId).apply();
    }

    /**
     * -1 signals that no user id has been saved.
     */
    public int getUserId() {
        return sp.getInt("user_id", -1);
    }

    public void putUserMobile(String userMobile) {
        sp.edit().putString("user_mobile", userMobile).apply();
    }

    public String getUserMobile() {
        return sp.getString("user_mobile", "");
    }

    public void putXMTokenState(boolean tokenState) {
        sp.edit().putBoolean("accountTokenState", tokenState).apply();
    }

    public boolean getXMTokenState() {
        return sp.getBoolean("accountTokenState", false);
    }

    public void putWIFISetting(boolean WIFISetting) {
        sp.edit().putBoolean("wifiSetting", WIFISetting).apply();
    }

    public boolean getWIFISetting() {
        return sp.getBoolean("wifiSetting", false);
    }

    /**
     * Starts true and can only be turned off: setInitAddDevice always writes false, and no method
     * here writes true back.
     */
    public boolean getInitAddDevice(){
        return sp.getBoolean("initAddDevice", true);
    }

    public void setInitAddDevice(){
        sp.edit().putBoolean("initAddDevice", false).apply();
    }

    /**
     * The key is used as written; -1 means no choice has been stored.
     */
    public int getAccountChooseRiceId() {
        return sp.getInt("rice-", -1);
    }

    public void putAccountChooseRiceId(int riceId) {
        sp.edit().putInt("rice-", riceId).apply();
    }

    /**
     * Stores the whole state object as one JSON string from GsonUtils, so its fields are saved and
     * read together.
     */
    public void putRed(PushNotifyStateInfo redStatus) {
        sp.edit().putString("push_state_red", GsonUtils.toJson(redStatus)).apply();
    }

    /**
     * Falls back to the JSON text {} when nothing is stored, so GsonUtils is given an empty object
     * rather than an empty string.
     */
    public PushNotifyStateInfo getRed() {
        return GsonUtils.fromJson(sp.getString("push_state_red", "{}"), PushNotifyStateInfo.class);
    }

    public void putDeviceShareRed(boolean isDeviceShareRed) {
        sp.edit().putBoolean("put_device_share_red", isDeviceShareRed).apply();
    }

    public boolean getDeviceShareRed() {
        return sp.getBoolean("put_device_share_red", false);
    }

    public void putGuideFirst(boolean isGuideFirst) {
        sp.edit().putBoolean("put_guide_first", isGuideFirst).apply();
    }

    /**
     * Defaults to true until putGuideFirst writes a value.
     */
    public boolean getGuideFirst() {
        return sp.getBoolean("put_guide_first", true);
    }

    public void putFirstEntryAndAddedDevice(boolean value){
        sp.edit().putBoolean("isFirstEntryAndAddedDevice",value).apply();
    }
    public boolean getFirstEntryAndAddedDevice(){
        return sp.getBoolean("isFirstEntryAndAddedDevice",true);
    }

    /**
     * 下载任务 id
     */
    public void putDownloadManagerId(long id){
        sp.edit().putLong("download_id", id).apply();
    }
    /**
     * -1 means no download id has been stored.
     */
    public long getDownloadManagerId() {
        return sp.getLong("download_id", -1);
    }

    public void putShowDownloadTip(boolean isShowTip) {
        sp.edit().putBoolean("is_show_download_tip", isShowTip).apply();
    }

    public boolean getShowDownloadTip() {
        return sp.getBoolean("is_show_download_tip", true);
    }

    public void putAppUpdate(String URL) {
        sp.edit().putString("is_app_update_version", URL).apply();
    }

    public String getAppUpdate() {
        return sp.getString("is_app_update_version", "");
    }

    public void putSovenTipsReminds(boolean isReminds) {
        sp.edit().putBoolean("soven_tips_remins", isReminds).apply();
    }

    public boolean getSovenTipsRemind() {
        return sp.getBoolean("soven_tips_remins", false);
    }

    /**
     * 按照设备明区分，存储烹饪中的异常（uuid）
     */
    public void putDeviceErrorCode(String uuid, boolean errorCode) {
        // The key is uuid followed by _device_code, so each device keeps its own flag; for
        // example, uuid abc gives abc_device_code. A null uuid becomes the literal prefix null
        // through string concatenation.
        sp.edit().putBoolean(uuid + "_device_code", errorCode).apply();
    }

    /**
     * Same per-device scheme with the suffix _device_timeout_code, kept apart from the error flag.
     */
    public void putDeviceTimeoutCode(String uuid, boolean timeoutCode) {
        sp.edit().putBoolean(uuid + "_device_timeout_code", timeoutCode).apply();
    }

    public boolean getDeviceErrorCode(String uuid) {
        return sp.getBoolean(uuid + "_device_code", false);
    }

    public boolean getDeviceTimeoutCode(String uuid) {
        return sp.getBoolean(uuid + "_device_timeout_code", false);
    }

    /**
     * 播放状态
     */
    public void putVideoPlayState(int playState) {
        sp.edit().putInt("video_play_state", playState).apply();
    }

    public int getVideoPlayState() {
        return sp.getInt("video_play_state", -1);
    }

    /**
     * 静音
     */
    public void putVideoMute(boolean mute) {
        sp.edit().putBoolean("video_mute", mute).apply();
    }

    /**
     * The caller supplies the default used when no mute state has been saved.
     */
    public boolean getVideoMute(boolean defaultMute) {
        return sp.getBoolean("video_mute", defaultMute);
    }

    /**
     * Per-device key uuid plus _recode_finish, read back by getRecodeState with a false default.
     */
    public void putRecodeState(String uuid, boolean finishState) {
        sp.edit().putBoolean(uuid + "_recode_finish", finishState).apply();
    }

    public void putUserAgreement(boolean agree) {
        sp.edit().putBoolean("user_agreement", agree).apply();
    }

    public boolean getUserAgreement() {
        return sp.getBoolean("user_agreement", false);
    }

    public boolean getRecodeState(String uuid) {
        return sp.getBoolean(uuid + "_recode_finish", false);
    }

    //延时处理的时间
    public long getDelayedTime(){
        // 0 when no delayed time has been saved.
        return sp.getLong("delayed_time", 0);
    }
    public void putDelayedTime(long time){
        sp.edit().putLong("delayed_time", time).apply();
    }
    public void putLocation(String location) {
        sp.edit().putString("location", location).apply();
    }
    public String getLocation(){
        return sp.getString("location", "");
    }
    public void setPermission(int value) {
        sp.edit().putInt("isShowPermission", value).apply();
    }

    public int getPermission() {
        // -1 means setPermission has never been called.
        return sp.getInt("isShowPermission", -1);
    }

    public boolean isShowAddDeviceGuide() {
        return sp.getBoolean("isShowAddDeviceGuide", true);
    }

    public void setShowAddDeviceGuide(boolean value) {
        sp.edit().putBoolean("isShowAddDeviceGuide",value).apply();
    }

    public void setFloatRecipe(String time){
        sp.edit().putString("float_recipe_time", time).apply();
    }

    public String getFloatRecipe(){
        return sp.getString("float_recipe_time", "");
    }

    public boolean getKitChenGuide(boolean defaultGuide){
        return sp.getBoolean("kitchen_guide", defaultGuide);
    }

    public void putKitChenGuide(boolean flag){
        sp.edit().putBoolean("kitchen_guide", flag).apply();
    }

    public void putHomeData(String data){
        sp.edit().putString("homeData", data).apply();
    }

    public void putData(String key,String value){
        // Writes any string under a key the caller chooses in the singleton's file, and getSpt
        // reads it back with an empty-string default. A key equal to one of the fixed keys in this
        // class overwrites that entry.
        sp.edit().putString(key, value).apply();
    }
    public String getSpt(String key){
        return  sp.getString(key, "");
    }
    public String getHomeData(){
        return sp.getString("homeData", "");
    }

    public boolean getFractionGuide() {
        return sp.getBoolean("fraction_guide", false);
    }

    public void putFractionGuide(boolean isGuide) {
        sp.edit().putBoolean("fraction_guide", isGuide).apply();
    }

    public int getUniAppVersionCode() {
        return sp.getInt("uniapp_versionCode", -1);
    }

    public void putUniAppVersionCode(int versionCode) {
        sp.edit().putInt("uniapp_versionCode", versionCode).apply();
    }

    public void putUniAppVersion(String versionDirUrl) {
        sp.edit().putString("uniapp", versionDirUrl).apply();
    }

    public void putIsFirstLoadUniApp(boolean isfirst) {
        sp.edit().putBoolean("IsFirstLoadUniApp", isfirst).apply();
    }

    public boolean getIsFirstLoadUniApp(){
        return sp.getBoolean("IsFirstLoadUniApp",true);
    }

    /**
     * The two names keep the static-method store and the singleton store apart; changing either
     * one leaves values saved under the old name unreachable.
     */
    public static final String APP_SP_NAME            = "com.tokit.app-sp";
    public static final String APP_SP_KEY            = "com.evnovo.evnevia.app-sp";

    public static final String IS_SHOW_LOCATION_POP_MAIN = "is_show_location_pop_main";

    public boolean getIsShowLocationPopMain(){
        return sp.getBoolean(IS_SHOW_LOCATION_POP_MAIN,false);
    }

    public void setIsShowLocationPopMain(boolean isShowLocationPopMain) {
        sp.edit().putBoolean(IS_SHOW_LOCATION_POP_MAIN, isShowLocationPopMain).apply();
    }
}
