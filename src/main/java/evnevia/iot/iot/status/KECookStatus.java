/*
 * Parses a KE-model cooker's status report into fields and state predicates, in the same style as
 * the K model but with a different field layout and status numbering. setData requires at least
 * sixteen entries and then passes each index to a setter. Times are built from two-character
 * pairs, while several flags are kept as raw strings and compared later against "00", "01" or
 * "03". Scheduling depends on both the status code and the appoint flag parsed from index 10, so
 * isSchedule can be true outside status 3.
 */
package evnevia.iot.iot.status;

import java.util.List;

import evnevia.core.utils.CookUtils;
import evnevia.iot.iot.profile.NameProfile;

public class KECookStatus extends BaseCookStatus {

    /**
     * This is -2 when setData receives fewer than 16 entries; a code of 0 means sleep and still
     * counts as online.
     */
    private int status;
    private String menu;
    private int menuID;
    private String menuName;
    private int keepWarmTime;
    private int tempCentre;
    private String getBoilSwitch;
    private String runingStatus;
    private int getAppointTime;
    private String cookFinish;
    private int getErrorCode;
    private String getAppointBreakSwitch;
    private int appointTime;
    private String appointName;
    private String cancelInfo;
    private String isAppoint;
    private String version;
    private String oledDarkType;
    private String oledHintSwitch;
    private String soundHintSwitch;
    private String keepWarmSwitchInfo;
    private String getAppointInfo;
    private String isKeepWarm;
    private int getkeepWarmTime;
    private ErrorInfo errorInfo;

    public KECookStatus(String did, String model) {
        super(did, model);
    }

    @Override
    public void setData(List<String> data) {
        super.setData(data);
        // Sixteen entries are required because indices 0 to 15 are all read; a short list leaves
        // the earlier field values in place.
        if (data == null || data.size() < 0x10) {
            status = -2;
            return;
        }

        setStatus(CookUtils.getListStr(data, 0));
        setMenu(CookUtils.getListStr(data, 1));
        setKeepWarmTime(CookUtils.getListStr(data, 2));
        setTempCentre(CookUtils.getListStr(data, 3));
        setBoil(CookUtils.getListStr(data, 4));
        setRunStatus(CookUtils.getListStr(data, 5));
        setAppointTime(CookUtils.getListStr(data, 6));
        setCookFinish(CookUtils.getListStr(data, 7));
        setErrorCode(CookUtils.getListStr(data, 8));
        setAppointBreak(CookUtils.getListStr(data, 9));
        setAppointInfo(CookUtils.getListStr(data, 10));
        setVersion(CookUtils.getListStr(data, 11));
        setOledDarkType(CookUtils.getListStr(data, 12));
        setOledHintSwitch(CookUtils.getListStr(data, 13));
        setSoundHintSwitch(CookUtils.getListStr(data, 14));
        setKeepWarmSwitchInfo(CookUtils.getListStr(data, 15));
    }


    public void setStatus(String status) {
        this.status = CookUtils.strToInt(status);
    }

    public void setMenu(String menu) {
        this.menu = menu;
        // Characters 2 to 10 hold the menu id and the rest from 10 is the name; the raw string is
        // also kept in menu.
        this.menuID = CookUtils.hexToInt(CookUtils.subString(menu, 2, 10));
        String menuName = CookUtils.subString(menu, 10, menu.length());
        this.menuName = NameProfile.gbkToString(menuName);
    }

    public void setKeepWarmTime(String keepWarmTime) {
        // Pairs are weighted 3600, 60 and 1, summed as longs and then cast to int; pairs worth 1,
        // 2 and 3 give 3723.
        long h = CookUtils.hexToInt(CookUtils.subString(keepWarmTime, 0, 2)) * 3600;
        long min = CookUtils.hexToInt(CookUtils.subString(keepWarmTime, 2, 4)) * 60;
        long sen = CookUtils.hexToInt(CookUtils.subString(keepWarmTime, 4, 6));
        this.keepWarmTime = (int) (h + min + sen);
    }

    public void setTempCentre(String tempCentre) {
        this.tempCentre = CookUtils.strToInt(tempCentre);
    }

    public void setBoil(String getBoilSwitch) {
        this.getBoilSwitch = getBoilSwitch;
    }

    public void setRunStatus(String runStatus) {
        this.runingStatus = runStatus;
    }

    public void setAppointTime(String appointTime) {
        // The first pair times 60 plus the second pair; for example, 2 and 15 give 135.
        this.getAppointTime = (CookUtils.hexToInt(CookUtils.subString(appointTime, 0, 2)) * 60) + CookUtils.hexToInt(CookUtils.subString(appointTime, 2, 4));
    }

    public void setCookFinish(String cookFinish) {
        this.cookFinish = cookFinish;
    }

    public void setErrorCode(String getErrorCode) {
        // Parsed with hexToInt, whereas KCookStatus reads its error code with strToInt, and then
        // mapped through the KE error table.
        this.getErrorCode = CookUtils.hexToInt(getErrorCode);
        this.errorInfo = DeviceStatusCommon.getKEErrorCode(this.getErrorCode);
    }

    public void setAppointBreak(String getAppointBreak) {
        this.getAppointBreakSwitch = getAppointBreak;
    }

    public void setAppointInfo(String getKEAppointInfo) {
        // Layout: characters 0-2 hold the appoint flag, 2-4 the cancel info, 4-6 and 6-8 the hour
        // and minute pairs (7 and 30 give 450), and 8 onward the name.
        int hour = CookUtils.hexToInt(CookUtils.subString(getKEAppointInfo, 4, 6)) * 60;
        int min = CookUtils.hexToInt(CookUtils.subString(getKEAppointInfo, 6, 8));
        // This must be stored before the next two lines, because they slice this field rather than
        // the parameter.
        this.getAppointInfo = getKEAppointInfo;
        this.isAppoint = CookUtils.subString(getAppointInfo, 0, 2);
        this.cancelInfo = CookUtils.subString(getAppointInfo, 2, 4);
        this.appointTime = hour + min;
        String name = CookUtils.subString(getKEAppointInfo, 8, getKEAppointInfo.length());
        this.appointName = NameProfile.gbkToString(name);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setOledDarkType(String oledDarkType) {
        this.oledDarkType = oledDarkType;
    }

    public void setOledHintSwitch(String oledHintSwitch) {
        this.oledHintSwitch = oledHintSwitch;
    }

    public void setSoundHintSwitch(String soundHintSwitch) {
        this.soundHintSwitch = soundHintSwitch;
    }

    public void setKeepWarmSwitchInfo(String keepWarmSwitchInfo) {
        this.keepWarmSwitchInfo = keepWarmSwitchInfo;
        // Characters 0-2 are the keep-warm flag; the pairs at 2-4 and 4-6 combine as the first
        // times 60 plus the second.
        int hour = CookUtils.hexToInt(CookUtils.subString(keepWarmSwitchInfo, 2, 4)) * 60;
        int min = CookUtils.hexToInt(CookUtils.subString(keepWarmSwitchInfo, 4, 6));
        this.isKeepWarm = CookUtils.subString(keepWarmSwitchInfo, 0, 2);
        this.getkeepWarmTime = hour + min;
    }
    @Override
    public boolean isOnline() {
        // Zero (sleep) counts as online here, so only negative codes, such as the -2 from a short
        // report, read as offline.
        return getStatusCode() >= 0;
    }

    @Override
    public boolean isDormancy() {
        return isSleep();
    }

    @Override
    public boolean isStandBy() {
        return getStatusCode() == 1;
    }


    @Override
    public boolean isRunning() {
        // Only status 2 counts as running; keeping warm is a run status within status 2, see
        // isHeat.
        return isCooking();
    }

    @Override
    public boolean isPre() {
        return isSchedule();
    }

    @Override
    public boolean isError() {
        // Status 4 is error here, whereas in KCookStatus 4 is the pre state and 8 is error.
        return getStatusCode() == 4;
    }

    public boolean isSleep() {
        return getStatusCode() == 0;
    }

    public boolean isCooking() {
        return getStatusCode() == 2;
    }

    public boolean isSchedule() {
        // An appoint flag of "01" from index 10 makes this true even when the status code is not
        // 3.
        return getStatusCode() == 3 || "01".equals(isAppoint);
    }

    public boolean isHeat() {
        // This needs both status 2 and run status "03"; with any other status code it reports
        // false.
        return getStatusCode() == 2 && isRunKeepWarm();
    }

    public boolean isAppointBreak() {
        // Compares the raw index-9 string, so only exactly "01" counts, and a null value yields
        // false.
        return "01".equals(getAppointBreakCode());
    }

    public int getStatusCode() {
        return status;
    }

    public boolean isRunStandBy() {
        return "00".equals(runingStatus);
    }

    public boolean isRunKeepWarm() {
        return "03".equals(runingStatus);
    }

    public String getAppointBreakCode() {
        return getAppointBreakSwitch;
    }

    @Override
    public boolean isDoorStatus() {
        return false;
    }
}
