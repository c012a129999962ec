/*
 * Holds one cooker's settings kept on the phone, as plain private fields with a getter and setter
 * each. CookingSetup.save stores an instance as JSON under the key "device" in that cooker's
 * preferences file, and getDeviceInfo reads it back. Gson reads and writes the fields directly,
 * not the accessors, so the field names are the JSON keys. Renaming a field makes a value stored
 * under the old name read back as its default: null, 0 or false.
 */
package com.evnovo.evnevia.abc.model;

/**
 * The settings of one cooker kept on the phone: its firmware version, the rings played when cooking
 * finishes or the lid opens, notices, and the set-up the cooker last reported.
 */
public class DeviceInfo {

    /**
     * Holds the cooker id inside the stored JSON. CookingSetup already picks the preferences file
     * by device id, so no lookup there uses this field.
     */
    private String did;
    /**
     * Stays 0 until a version is set or read back from stored JSON.
     */
    private int firmwareVersion;
    private boolean notifyEnabled;
    private boolean soundEnabled;
    /**
     * The setter does no range check, so any int is kept as given.
     */
    private int volume;
    private boolean finishRingEnabled;
    /**
     * The ring URI and its title are separate fields with separate setters. Update both together
     * when the ring changes, so the shown title matches the ring that plays.
     */
    private String finishRingUri;
    private String finishRingTitle;
    private boolean uncapRingEnabled;
    /**
     * The lid-open ring follows the same rule: set its URI and title together.
     */
    private String uncapRingUri;
    private String uncapRingTitle;
    private boolean shareEnabled;
    private boolean keepWarmEnabled;
    private boolean autoUpgradeEnabled;
    /**
     * CookerStatus.getLeadingPolicy yields a boolean, the same type this field takes.
     */
    private boolean leadingPolicy;
    private int leadingTime;
    /**
     * CookerStatus.getLeadingSet yields an int, 0 when unreported, the same type this field takes.
     * Here a stored 0 cannot be told apart from a value that was never set.
     */
    private int leadingSet;
    /**
     * These three settings are kept as text, as CookerStatus carries the fields of the same names.
     * No parsing happens in this class.
     */
    private String warmSetting;
    private String riceSetting;
    private String tasteSetting;
    private boolean lidOpenAlarmEnabled;
    private boolean lidOpenTimeoutAlarmEnabled;
    private boolean ledOnStatus;
    /**
     * No unit or range is enforced here.
     */
    private int ledOffTimeout;
    /**
     * Both cancel-cook values are plain ints with no check linking the limit and the lag.
     */
    private int cancelCookTimeoutLimit;
    private int cancelCookTimeoutLag;

    /**
     * The accessors do no validation or conversion. Any rule on these values has to be kept by the
     * code that calls them.
     */
    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public boolean isFinishRingEnabled() {
        return finishRingEnabled;
    }

    public void setFinishRingEnabled(boolean finishRingEnabled) {
        this.finishRingEnabled = finishRingEnabled;
    }

    public String getFinishRingUri() {
        return finishRingUri;
    }

    public void setFinishRingUri(String finishRingUri) {
        this.finishRingUri = finishRingUri;
    }

    public String getFinishRingTitle() {
        return finishRingTitle;
    }

    public void setFinishRingTitle(String finishRingTitle) {
        this.finishRingTitle = finishRingTitle;
    }

    public boolean isUncapRingEnabled() {
        return uncapRingEnabled;
    }

    public void setUncapRingEnabled(boolean uncapRingEnabled) {
        this.uncapRingEnabled = uncapRingEnabled;
    }

    public String getUncapRingUri() {
        return uncapRingUri;
    }

    public void setUncapRingUri(String uncapRingUri) {
        this.uncapRingUri = uncapRingUri;
    }

    public String getUncapRingTitle() {
        return uncapRingTitle;
    }

    public void setUncapRingTitle(String uncapRingTitle) {
        this.uncapRingTitle = uncapRingTitle;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public boolean isKeepWarmEnabled() {
        return keepWarmEnabled;
    }

    public void setKeepWarmEnabled(boolean keepWarmEnabled) {
        this.keepWarmEnabled = keepWarmEnabled;
    }

    public boolean isAutoUpgradeEnabled() {
        return autoUpgradeEnabled;
    }

    public void setAutoUpgradeEnabled(boolean autoUpgradeEnabled) {
        this.autoUpgradeEnabled = autoUpgradeEnabled;
    }

    public boolean isLeadingPolicy() {
        return leadingPolicy;
    }

    public void setLeadingPolicy(boolean leadingPolicy) {
        this.leadingPolicy = leadingPolicy;
    }

    public int getLeadingTime() {
        return leadingTime;
    }

    public void setLeadingTime(int leadingTime) {
        this.leadingTime = leadingTime;
    }

    public int getLeadingSet() {
        return leadingSet;
    }

    public void setLeadingSet(int leadingSet) {
        this.leadingSet = leadingSet;
    }

    public String getWarmSetting() {
        return warmSetting;
    }

    public void setWarmSetting(String warmSetting) {
        this.warmSetting = warmSetting;
    }

    public String getRiceSetting() {
        return riceSetting;
    }

    public void setRiceSetting(String riceSetting) {
        this.riceSetting = riceSetting;
    }

    public String getTasteSetting() {
        return tasteSetting;
    }

    public void setTasteSetting(String tasteSetting) {
        this.tasteSetting = tasteSetting;
    }

    public boolean isLidOpenAlarmEnabled() {
        return lidOpenAlarmEnabled;
    }

    public void setLidOpenAlarmEnabled(boolean lidOpenAlarmEnabled) {
        this.lidOpenAlarmEnabled = lidOpenAlarmEnabled;
    }

    public boolean isLidOpenTimeoutAlarmEnabled() {
        return lidOpenTimeoutAlarmEnabled;
    }

    public void setLidOpenTimeoutAlarmEnabled(boolean lidOpenTimeoutAlarmEnabled) {
        this.lidOpenTimeoutAlarmEnabled = lidOpenTimeoutAlarmEnabled;
    }

    public boolean isLedOnStatus() {
        return ledOnStatus;
    }

    public void setLedOnStatus(boolean ledOnStatus) {
        this.ledOnStatus = ledOnStatus;
    }

    public int getLedOffTimeout() {
        return ledOffTimeout;
    }

    public void setLedOffTimeout(int ledOffTimeout) {
        this.ledOffTimeout = ledOffTimeout;
    }

    public int getCancelCookTimeoutLimit() {
        return cancelCookTimeoutLimit;
    }

    public void setCancelCookTimeoutLimit(int cancelCookTimeoutLimit) {
        this.cancelCookTimeoutLimit = cancelCookTimeoutLimit;
    }

    public int getCancelCookTimeoutLag() {
        return cancelCookTimeoutLag;
    }

    public void setCancelCookTimeoutLag(int cancelCookTimeoutLag) {
        this.cancelCookTimeoutLag = cancelCookTimeoutLag;
    }


}
