/*
 * Parses a K-model cooker's status report, a list of string fields, into typed values and answers
 * state questions about it. setData checks the list length and then passes each index to its own
 * setter. Each setter slices fixed two- or eight-character pieces, converts them through CookUtils
 * and stores the result in the fields that the getters and predicates read. Every status predicate
 * compares the single code from index 0, so a null or short list, which sets that code to -2,
 * makes those comparisons false and isOnline false. The cover-index, menu-list, recipe and finish
 * checks combine other parsed fields with their own tables and rules.
 */
package evnevia.iot.iot.status;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.CookUtils;
import evnevia.iot.iot.profile.NameProfile;

/**
 * k锅状态
 */

public class KCookStatus extends BaseCookStatus {

    /**
     * Raw state code from index 0, read by the predicates below (1 standby, 2 cooking, 3 keep
     * warm, 4 pre, 8 error, 11 pause and others); it is -2 when setData got too few fields.
     */
    private int status;
    private int menuID;
    private String menuName;
    private int t_cook;
    private long t_left;
    private long t_kw;
    private int t_pre;
    private int taste;
    private int temp;
    private int ricekind;
    private int akw;
    private String version;
    private int e_code;
    private int coverInfo;
    private String custom_details;
    private int sysFunction;
    /**
     * Only setE_code assigns this, together with e_code, so the two stay in step.
     */
    private ErrorInfo errorInfo;
    private int coverOpenLeftTime;
    private int finish_status;


    public KCookStatus(String did, String model) {
        super(did, model);
    }

    @Override
    public void setData(List<String> data) {
        super.setData(data);
        // Lists of 14 or fewer entries skip every setter, so the other fields keep their previous
        // values while status becomes -2.
        if (data == null || data.size() <= 14) {
            status = -2;
            return;
        }
        // Indices are fixed: for example index 7 feeds setRicekind and index 8 feeds setTemp, so a
        // change in the report layout means changing these numbers.
        setStatus(CookUtils.getListStr(data, 0));
        setMenu(CookUtils.getListStr(data, 1));
        setT_cook(CookUtils.getListStr(data, 2));
        setT_left(CookUtils.getListStr(data, 3));
        setT_kw(CookUtils.getListStr(data, 4));
        setT_pre(CookUtils.getListStr(data, 5));
        setTaste(CookUtils.getListStr(data, 6));
        setRicekind(CookUtils.getListStr(data, 7));
        setTemp(CookUtils.getListStr(data, 8));
        setAkw(CookUtils.getListStr(data, 9));
        setVersion(CookUtils.getListStr(data, 10));
        setE_code(CookUtils.getListStr(data, 11));
        setCoverInfo(CookUtils.getListStr(data, 12));
        setCustom_details(CookUtils.getListStr(data, 13));
        setSysFunction(CookUtils.getListStr(data, 14));
        setFinish_status(CookUtils.getListStr(data, 15));
    }

    public void setStatus(String status) {
        this.status = CookUtils.strToInt(status);
    }

    public void setMenu(String menu) {
        // Characters 0 to 2 are not used; characters 2 to 10 form the menu id, and everything from
        // 10 onward is the name passed to NameProfile.gbkToString.
        String menuId = CookUtils.subString(menu, 2, 10);
        String menuName = CookUtils.subString(menu, 10, menu.length());
        this.menuID = CookUtils.hexToInt(menuId);
        this.menuName = NameProfile.gbkToString(menuName);
    }

    public void setT_cook(String t_cook) {
        // The first pair is multiplied by 60 and the second is added; for example, pairs worth 1
        // and 30 give 90.
        int min = (CookUtils.hexToInt(CookUtils.subString(t_cook, 0, 2)) * 60) + CookUtils.hexToInt(CookUtils.subString(t_cook, 2, 4));
        this.t_cook = min;
    }

    public void setT_left(String t_left) {
        // Three pairs weighted 3600, 60 and 1, so pairs worth 1, 2 and 3 give 3723.
        int h = CookUtils.hexToInt(CookUtils.subString(t_left, 0, 2)) * 60 * 60;
        int min = CookUtils.hexToInt(CookUtils.subString(t_left, 2, 4)) * 60;
        int sen = CookUtils.hexToInt(CookUtils.subString(t_left, 4, 6));
        this.t_left = h + min + sen;
    }

    public void setT_kw(String t_kw) {
        // Same three-pair weighting as setT_left, with the sum held as a long.
        long h = CookUtils.hexToInt(CookUtils.subString(t_kw, 0, 2)) * 60 * 60;
        long min = CookUtils.hexToInt(CookUtils.subString(t_kw, 2, 4)) * 60;
        long sen = CookUtils.hexToInt(CookUtils.subString(t_kw, 4, 6));
        this.t_kw = h + min + sen;
    }

    public void setT_pre(String t_pre) {

        // Only two pairs here, combined as in setT_cook: the first times 60 plus the second.
        int hour = CookUtils.hexToInt(CookUtils.subString(t_pre, 0, 2)) * 60;
        int min = CookUtils.hexToInt(CookUtils.subString(t_pre, 2, 4));
        this.t_pre = hour + min;
    }

    public void setTaste(String taste) {
        this.taste = CookUtils.strToInt(taste);
    }

    public void setRicekind(String ricekind) {
        this.ricekind = CookUtils.hexToInt(ricekind);
    }

    public void setTemp(String temp) {
        this.temp = CookUtils.hexToInt(temp);
    }

    public void setAkw(String akw) {
        this.akw = CookUtils.strToInt(akw);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setE_code(String e_code) {
        this.e_code = CookUtils.strToInt(e_code);
        this.errorInfo = DeviceStatusCommon.getCookErrorJson(this.e_code);
    }

    public void setCoverInfo(String coverInfo) {
        this.coverInfo = CookUtils.hexToInt(coverInfo);
    }

    public void setCustom_details(String custom_details) {
        this.custom_details = custom_details;
    }

    public void setSysFunction(String sysFunction) {
        this.sysFunction = CookUtils.strToInt(sysFunction);
    }

    public void setFinish_status(String finish_status) {
        this.finish_status = CookUtils.strToInt(finish_status);
    }


    public int getErrorCode() {
        return e_code;
    }

    public int getTemp() {
        return temp;
    }


    public int getRiceId() {
        return ricekind;
    }


    public int getTaste() {
        return taste;
    }

    public int getMenuId() {
        return menuID;
    }

    public String getMenuName() {
        return menuName;
    }


    public long getKeepWarmTime() {
        return t_kw;
    }


    public int getCookTime() {
        return t_cook;
    }

    public int getPreTime() {
        return t_pre;
    }

    public long getCookCountDownTimer() {
        return t_left;
    }

    @Override
    public boolean isRunning() {
        // Cooking (2), keep warm (3), pause (11) and pre (4) count as running; the timer and
        // setting states such as 5, 6, 7, 9 and 12 do not.
        return isCooking() || isKeepWarm() || isPause() || isPre();
    }

    @Override
    public boolean isOnline() {
        // Any positive code is online, so both the -2 from a short report and a code of 0 read as
        // offline.
        return getStatusCode() > 0;
    }

    @Override
    public boolean isStandBy() {
        return isStandby();
    }

    public boolean isStandby() {
        return getStatusCode() == 1;
    }

    public boolean isCooking() {
        return getStatusCode() == 2;
    }

    public boolean isKeepWarm() {
        return getStatusCode() == 3;
    }

    public boolean isManualKeepWarm() {

        // Menu id 4 while the status is 2 counts as manual keep warm, a case that isKeepWarm
        // (status 3) does not catch.
        return getMenuId() == 0x4 && isCooking();
    }

    @Override
    public boolean isPre() {
        return getStatusCode() == 4;
    }

    /**
     * 定时
     *
     * @return true为定时
     */
    public boolean isSetTimer() {
        return getStatusCode() == 5;
    }

    public boolean isSetPre() {
        return getStatusCode() == 6;
    }

    public boolean isSetCookTime() {
        return getStatusCode() == 7;
    }

    @Override
    public boolean isError() {
        return getStatusCode() == 8;
    }

    public boolean isTimer() {
        return getStatusCode() == 9;
    }

    public boolean isSleep() {
        return getStatusCode() == 10;
    }

    public boolean isPause() {
        return getStatusCode() == 11;
    }

    public boolean isTimerPause() {
        return getStatusCode() == 12;
    }

    public boolean isCookingFinish() {
        // A finish flag of 1 only counts while the status is back at standby (1); with any other
        // status this reports false.
        if (finish_status == 1) {
            return isStandby();
        }
        return false;
    }

    public int getStatusCode() {
        return status;
    }

    @Override
    public boolean isDormancy() {
        return false;
    }

    @Override
    public boolean isDoorStatus() {
        return false;
    }

    /**
     * 是否是配方模式，true 为配方模式
     */
    public boolean isRecipeType() {
        // Only a sysFunction value of 4 means recipe mode.
        return sysFunction == 0x04;
    }

    /**
     * The rice-page table has one more slot, so the same cover type maps to a higher index there;
     * for example, 0x08 gives 2 here but 3 in rice style.
     */
    public int getCoverIndex(boolean isRicePageStyle) {
        if (isRicePageStyle) {
            return getRiceCoverIndex();
        }
        return getCoverIndex();
    }


    private int getCoverIndex() {
        int index = 0;
        int coverType = getCoverType();
        // Any type not listed, including 0x02 and 0x03, which only the rice table uses, leaves the
        // index at 0.
        switch (coverType) {
            case 0x05:
            case 0x06:
                index = 1;
                break;
            case 0x08:
            case 0x09:
                index = 2;
                break;
            case 0x0b:
            case 0x0c:
                index = 3;
                break;

        }
        return index;
    }

    private int getRiceCoverIndex() {
        int index = 0;
        int coverType = getCoverType();
        // Same pairs as getCoverIndex, shifted up by one, with 0x02/0x03 taking index 1; unlisted
        // types give 0.
        switch (coverType) {
            case 0x02:
            case 0x03:
                index = 1;
                break;
            case 0x05:
            case 0x06:
                index = 2;
                break;
            case 0x08:
            case 0x09:
                index = 3;
                break;
            case 0x0b:
            case 0x0c:
                index = 4;
                break;

        }
        return index;
    }

    /**
     * 返回开盖类型
     */
    public int getCoverType() {
        return coverInfo;
    }


    public List<Integer> getMenuList() {
        List<Integer> menuList = new ArrayList<>();
        // With no custom details, the caller gets an empty list rather than null.
        if (custom_details == null) {
            return menuList;
        }
        // Integer division drops a trailing partial chunk: 20 characters give two 8-character ids,
        // and the last 4 characters are ignored.
        int len = custom_details.length() / 8;
        for (int i = 0; i < len; i++) {
            String s = CookUtils.subString(custom_details, i * 8, (i * 8) + 8);
            int k = CookUtils.hexToInt(s);
            // Ids of zero or less are left out, so the list can be shorter than len.
            if (k > 0) {
                menuList.add(k);
            }
        }
        return menuList;
    }

    @Override
    public String toString() {
        return "KCookStatus{" +
                "\n" + " status:" + getStatusCode() +
                "\n" + " 名称:" + getMenuName() +
                "\n" + " id:" + getMenuId() +
                "\n" + " 倒计时:" + getCookCountDownTimer() +
                "\n" + " 口感:" + getTaste() +
                "\n" + " 米种:" + getRiceId() +
                "\n" + " coverInfo:" + getCoverType() +
                "\n" + " Temp:" + getTemp() +
                "\n" + " finish_status:" + finish_status +
                "\n}";
    }
}
