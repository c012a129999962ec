/*
 * Turns the 41 string fields a cooking device reports into typed fields and answers status
 * questions from them. setData is the entry point. It passes list position i to one setter per
 * field. Each setter either parses the text to an int or keeps it as a string. Three setters also
 * derive a value: the taste text, the error info, and the menu id and name. After every setter has
 * run, specialProcessForNonPressCooking rewrites the three stage fields, so a stage read
 * afterwards reflects e_press. The get* and is* methods only read stored fields, except that
 * getMenuId, getMenuName and getAllMenuIdList decode their raw strings again on each call.
 */
package evnevia.iot.iot.status;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import evnevia.core.utils.CookUtils;
import evnevia.iot.iot.profile.CookProfileUtils;
import evnevia.iot.iot.profile.NameProfile;

public class EPCookStatus extends BaseCookStatus {


    /**
     * Status codes are compared against status. OFFLINE (-2) is also set locally by setData when
     * the list is null or too short, so it need not come from the device itself.
     */
    public static final int DEVICE_STATUS_OFFLINE = -2;
    public static final int DEVICE_STATUS_STAND_BY = 1;
    public static final int DEVICE_STATUS_COOKING = 2;
    public static final int DEVICE_STATUS_KEEP_WARM = 3;
    public static final int DEVICE_STATUS_SCHEDULE = 4;
    public static final int DEVICE_STATUS_SET_TIME = 5;
    public static final int DEVICE_STATUS_SET_SCHEDULE = 6;
    public static final int DEVICE_STATUS_SET_COOKING_TIME = 7;
    public static final int DEVICE_STATUS_SET_TASTE = 8;
    public static final int DEVICE_STATUS_COOKING_FINISH = 9;
    public static final int DEVICE_STATUS_COVER_UNLOCK_STANDBY = 10;
    /**
     * Stage codes are compared against s_cook1, s_cook2 and s_cook3. They share numbers with the
     * status codes, so a value only has meaning next to the field it came from.
     */
    public static final int COOKING_STAGE_UP_WARM = 1;
    public static final int COOKING_STAGE_WAIT_LOCK = 2;
    public static final int COOKING_STAGE_UP_PRESS = 3;
    public static final int COOKING_STAGE_HOLD_PRESS = 4;
    public static final int COOKING_STAGE_DOWN_PRESS = 5;
    public static final int COOKING_STAGE_KEEP_WARM = 6;
    public static final int COOKING_STAGE_FINISH = 7;
    public static final int COOKING_STAGE_DOWN_PRESS_OPEN_COVER = 8;
    public static final int COOKING_STAGE_WAIT_OPEN_COVER = 9;
    public static final int COOKING_STAGE_OPEN_COVER_FEED = 10;
    public static final int COOKING_STAGE_WAIT_CONTINUE = 11;
    public static final int COOKING_STAGE_NON_PRESS_COOKING = 12;
    /**
     * 保温
     */
    private static final int KEEP_WARM_ID = 8;
    /**
     * Menu id compared with getMenuId() by isKGSZFunction.
     */
    private static final int KGSZ_ID = 9;
    /**
     * 米饭
     */
    private static final int HOT_RICE_ID = 10;
    /**
     * 加热
     */
    private static final int RE_HEATING_ID = 11;
    /**
     * 快饭
     */
    private static final int QUICK_RICE_ID = 12;
    /** 状态  */
    private int status;
    /** 阶段  */
    private int phase;
    /** 菜单 hex[4,32)为菜单名，hex[32,40)为菜单ID */
    private String mMenu;
    /** 烹饪时间 */
    private long t_cook;
    /** 剩余工作时间  */
    private long t_left;
    /** 预约  */
    private long t_pre;
    /** 保温时间 */
    private long t_kw;
    /** 口感  */
    private int taste;
    /** 系统温度 °C */
    private int temp;
    /** 锅内压强 kPa */
    private int kpa;
    /** 收藏菜单*/
    private String favs;
    /** 自动转保温*/
    private int akw;
    /** 锁盖状态 1：锁定 0：未锁*/
    private int c_lock;
    /** 开关盖 1：打开 0 关闭*/
    private int c_status;
    /** 当前支持中途加料 0不支持 ，1支持 */
    private int c_enable;
    private int c_phase;
    /** 当前烹饪阶段  */
    private int s_cook1;
    /** 上一烹饪阶段  */
    private int s_cook2;
    /** 上上烹饪阶段  */
    private int s_cook3;
    /** 软件版本 */
    private int version;
    /** 开始工作时间 */
    private String t_start;
    /** 结束工作时间 */
    private String t_finish;
    /** 烹饪小贴士时间间隔 */
    private long t_ccook;
    /** 报文代码  */
    private int e_code;
    /** 1号预约 */
    private String t_pre1;
    /** 2号预约 */
    private String t_pre2;
    /** 3号预约 */
    private String t_pre3;
    /** 4号预约 */
    private String t_pre4;
    /** 5号预约 */
    private String t_pre5;
    /** 6号预约 */
    private String t_pre6;
    /** 7号预约 */
    private String t_pre7;
    /** 8号预约 */
    private String t_pre8;

    /** 米饭保温 */
    private String en_warm;
    /** 压力烹饪标志，非0时加压相关阶段按非压力烹饪处理 */
    private int e_press;
    /** 功能模式开关 */
    private String setting;
    /** 推送时间间隔 */
    private String c_push;
    /** 是否支持中途加料 1：支持 0 不支持 */
    private int e_open;
    /** 中途加料时间 (0表示不开启该功能）*/
    private long o_time;
    /** 中途加料剩余时间*/
    private long o_left_time;
    /** 0：功能 1：自定义 85：菜谱 **/
    private int sysFunction;
    /**
     * setSysFunction sets these three together from the raw text, so at most one is true. Any text
     * other than "0", "1" or "85" leaves all three false.
     */
    private boolean isCurrentCookingFunction;
    private boolean isCurrentCookingCustom;
    private boolean isCurrentCookingRecipe;

    /**
     * setMenu fills these together with mMenu. They are 0 and null when the menu is missing or
     * shorter than 40 characters.
     */
    private long menuID;
    private String menuName;

    /** 烹饪步骤数*/
    private int c_cnts;


    /** 口感解析成字符数据 **/
    private String tasteInfo;

    /** 错误码解析成字符数据 **/
    private ErrorInfo errorInfo;

    /**
     * Until setData runs, every field keeps its Java default. status starts at 0, which is not
     * OFFLINE, so isOnline() is already true before the first update.
     */
    public EPCookStatus(String did, String model) {
        super(did, model);
    }

    @Override
    public void setData(List<String> data) {
        // The base class receives the list first, even when the list is null or short and this
        // class then marks the device offline.
        super.setData(data);
        // Indices 0 to 40 are all read below, so fewer than 41 entries counts as offline. Only
        // status changes on this path; every other field keeps the value from the previous full
        // update.
        if(data == null || data.size() < 41){
            status = DEVICE_STATUS_OFFLINE;
            return;
        }
        // Positions are fixed. Index 16 is the current stage, 17 and 18 are the two earlier
        // stages, 23 is the error code and 33 is the e_press flag.
        setStatus(CookUtils.getListStr(data, 0));
        setPhase(CookUtils.getListStr(data, 1));
        setMenu(CookUtils.getListStr(data, 2));
        setT_cook(CookUtils.getListStr(data, 3));
        setT_left(CookUtils.getListStr(data, 4));
        setT_pre(CookUtils.getListStr(data, 5));
        setT_kw(CookUtils.getListStr(data, 6));
        setTaste(CookUtils.getListStr(data, 7));
        setTemp(CookUtils.getListStr(data, 8));
        setKpa(CookUtils.getListStr(data, 9));
        setFavs(CookUtils.getListStr(data, 10));
        // The akw, c_lock, c_status, c_enable, e_press and sysFunction setters use
        // Integer.parseInt. It throws NumberFormatException on null, empty or non-numeric text,
        // which stops setData partway with the earlier fields already updated.
        setAkw(CookUtils.getListStr(data, 11));
        setC_lock(CookUtils.getListStr(data, 12));
        setC_status(CookUtils.getListStr(data, 13));
        setC_enable(CookUtils.getListStr(data, 14));
        setC_phase(CookUtils.getListStr(data, 15));
        setS_cook1(CookUtils.getListStr(data, 16));
        setS_cook2(CookUtils.getListStr(data, 17));
        setS_cook3(CookUtils.getListStr(data, 18));
        setVersion(CookUtils.getListStr(data, 19));
        setT_start(CookUtils.getListStr(data, 20));
        setT_finish(CookUtils.getListStr(data, 21));
        setT_ccook(CookUtils.getListStr(data, 22));
        setE_code(CookUtils.getListStr(data, 23));
        setT_pre1(CookUtils.getListStr(data, 24));
        setT_pre2(CookUtils.getListStr(data, 25));
        setT_pre3(CookUtils.getListStr(data, 26));
        setT_pre4(CookUtils.getListStr(data, 27));
        setT_pre5(CookUtils.getListStr(data, 28));
        setT_pre6(CookUtils.getListStr(data, 29));
        setT_pre7(CookUtils.getListStr(data, 30));
        setT_pre8(CookUtils.getListStr(data, 31));
        setEn_warm(CookUtils.getListStr(data, 32));
        setE_press(CookUtils.getListStr(data, 33));
        setSetting(CookUtils.getListStr(data, 34));
        setC_push(CookUtils.getListStr(data, 35));
        setE_open(CookUtils.getListStr(data, 36));
        setO_time(CookUtils.getListStr(data, 37));
        setO_left_time(CookUtils.getListStr(data, 38));
        setSysFunction(CookUtils.getListStr(data, 39));
        setC_cnts(CookUtils.getListStr(data, 40));

        // This step must come after setE_press and setS_cook1 to setS_cook3, because it reads the
        // values those setters just stored.
        specialProcessForNonPressCooking();
        // Logs the parsed state after every complete update; the offline early return skips this.
        Log.d("EPC_COOK_STATUS", this.toString());
    }

    public void setStatus( String status) {
        this.status = CookUtils.strToInt(status);
    }

    public void setPhase( String phase) {
        this.phase = CookUtils.strToInt(phase);
    }

    public void setMenu(String menu) {
        // A menu shorter than 40 characters is taken as none. Chars 4 to 31 hold the name and
        // chars 32 to 39 hold the id as 8 hex digits, e.g. "0000000A" gives 10, which is
        // HOT_RICE_ID.
        if (menu != null && menu.length() < 40) {
            menu = null;
        }
        String menuIdStr = menu != null ? menu.substring(32, 40) : null;
        // Long.parseLong with radix 16 throws NumberFormatException on non-hex characters. Eight
        // hex digits always fit in a long, at most 4294967295.
        menuID = !TextUtils.isEmpty(menuIdStr) ? Long.parseLong(menuIdStr, 16) : 0;
        // Chars 4 to 31, 28 characters in all, are passed to NameProfile.gbkToStringForEPName to
        // produce the readable name.
        menuName = menu != null ? NameProfile.gbkToStringForEPName(menu.substring(4, 32)) : null;
        // mMenu keeps the whole string or null, and getMenuId and getMenuName decode it again on
        // each call.
        mMenu = menu;
    }

    public void setT_cook( String t_cook) {
        this.t_cook = CookUtils.strToInt(t_cook);
    }

    public void setT_left( String t_left) {
        this.t_left = CookUtils.strToInt(t_left);
    }

    public void setT_pre( String t_pre) {
        this.t_pre = CookUtils.strToInt(t_pre);
    }

    public void setT_kw( String t_kw) {
        this.t_kw = CookUtils.strToInt(t_kw);
    }

    public void setTaste(String taste) {
        this.taste = CookUtils.strToInt(taste);
        // tasteInfo is derived from the parsed int, so every setTaste call replaces it.
        tasteInfo = DeviceStatusCommon.getTasteInfo_p(this.taste);
    }

    public void setTemp( String t) {
        this.temp = CookUtils.strToInt(t);
    }

    public void setKpa( String kpa) {
        this.kpa = CookUtils.strToInt(kpa);
    }

    public void setFavs(String favs) {
        // The text is kept raw; getAllMenuIdList splits it into ids on demand.
        this.favs = favs;
    }

    public void setAkw(String akw) {
        this.akw = Integer.parseInt(akw);
    }

    public void setC_lock( String c_lock) {
        this.c_lock = Integer.parseInt(c_lock);
    }

    public void setC_status(  String c_status) {
        this.c_status = Integer.parseInt(c_status);
    }

    public void setC_enable(String c_enable) {
        this.c_enable = Integer.parseInt(c_enable);
    }

    public void setC_phase( String c_phase) {
        this.c_phase = CookUtils.strToInt(c_phase);
    }

    public void setS_cook1(String s_cook) {
        this.s_cook1 = CookUtils.strToInt(s_cook);
    }

    public void setS_cook2( String s_cook) {
        this.s_cook2 = CookUtils.strToInt(s_cook);
    }

    public void setS_cook3(String s_cook) {
        this.s_cook3 = CookUtils.strToInt(s_cook);
    }

    public void setVersion(String version) {
        this.version = CookUtils.strToInt(version);
    }

    public void setT_start(String t_start) {
        this.t_start = t_start;
    }

    public void setT_finish(String t_finish) {
        this.t_finish = t_finish;
    }

    public void setT_ccook( String t_ccook) {
        this.t_ccook = CookUtils.strToInt(t_ccook);
    }

    public void setE_code(String e_code) {
        this.e_code = CookUtils.strToInt(e_code);
        // errorInfo is looked up from the parsed code, so it always matches the latest e_code.
        errorInfo = DeviceStatusCommon.getEPErrorCode(this.e_code);
    }

    public void setT_pre1( String t_pre1) {
        this.t_pre1 = t_pre1;
    }

    public void setT_pre2(String t_pre2) {
        this.t_pre2 = t_pre2;
    }

    public void setT_pre3( String t_pre3) {
        this.t_pre3 = t_pre3;
    }

    public void setT_pre4(String t_pre4) {
        this.t_pre4 = t_pre4;
    }

    public void setT_pre5( String t_pre5) {
        this.t_pre5 = t_pre5;
    }

    public void setT_pre6(String t_pre6) {
        this.t_pre6 = t_pre6;
    }

    public void setT_pre7( String t_pre7) {
        this.t_pre7 = t_pre7;
    }

    public void setT_pre8(String t_pre8) {
        this.t_pre8 = t_pre8;
    }

    public void setEn_warm(  String en_warm) {
        this.en_warm = en_warm;
    }

    public void setE_press(  String e_press) {
        // A nonzero value makes specialProcessForNonPressCooking collapse the pressure stages
        // after all fields are set.
        this.e_press = Integer.parseInt(e_press);
    }

    public void setSetting(  String setting) {
        this.setting = setting;
    }

    public void setC_push( String c_push) {
        this.c_push = c_push;
    }

    public void setE_open(  String e_open) {
        // This field uses strToInt, unlike c_enable, which uses Integer.parseInt.
        this.e_open = CookUtils.strToInt(e_open);
    }

    public void setO_time(  String o_time) {
        this.o_time = CookUtils.strToInt(o_time);
    }

    public  void setO_left_time( String o_left_time) {this.o_left_time = CookUtils.strToInt(o_left_time);}

    public void setSysFunction( String sysFunction) {
        // equals runs on the argument before parseInt, so null throws NullPointerException. The
        // flags compare exact text, so "00" sets all three flags false while sysFunction still
        // becomes 0.
        this.isCurrentCookingFunction = sysFunction.equals("0");
        this.isCurrentCookingRecipe = sysFunction.equals("85");
        this.isCurrentCookingCustom = sysFunction.equals("1");
        this.sysFunction = Integer.parseInt(sysFunction);
    }

    public void setC_cnts(String c_cnts) {
        this.c_cnts = CookUtils.strToInt(c_cnts);
    }

    private void specialProcessForNonPressCooking() {
        // When e_press is 0, the stages stay exactly as reported.
        if (e_press == 0) {
            return;
        }
        // Stages 3, 4, 5, 8, 9, 10, 11 and 12 all become NON_PRESS_COOKING (12), while stages 1,
        // 2, 6 and 7 pass through. For example, s_cook1 = 4 (HOLD_PRESS) with e_press = 1 becomes
        // 12.
        if (s_cook1 == EPCookStatus.COOKING_STAGE_NON_PRESS_COOKING
                || s_cook1 == EPCookStatus.COOKING_STAGE_UP_PRESS
                || s_cook1 == EPCookStatus.COOKING_STAGE_HOLD_PRESS
                || s_cook1 == EPCookStatus.COOKING_STAGE_DOWN_PRESS
                || s_cook1 == EPCookStatus.COOKING_STAGE_DOWN_PRESS_OPEN_COVER
                || s_cook1 == EPCookStatus.COOKING_STAGE_WAIT_OPEN_COVER
                || s_cook1 == EPCookStatus.COOKING_STAGE_OPEN_COVER_FEED
                || s_cook1 == EPCookStatus.COOKING_STAGE_WAIT_CONTINUE) {
            s_cook1 = EPCookStatus.COOKING_STAGE_NON_PRESS_COOKING;
        }

        // The same mapping is applied to the previous stage, so the history uses the same stage
        // codes as the current stage.
        if (s_cook2 == EPCookStatus.COOKING_STAGE_NON_PRESS_COOKING
                || s_cook2 == EPCookStatus.COOKING_STAGE_UP_PRESS
                || s_cook2 == EPCookStatus.COOKING_STAGE_HOLD_PRESS
                || s_cook2 == EPCookStatus.COOKING_STAGE_DOWN_PRESS
                || s_cook2 == EPCookStatus.COOKING_STAGE_DOWN_PRESS_OPEN_COVER
                || s_cook2 == EPCookStatus.COOKING_STAGE_WAIT_OPEN_COVER
                || s_cook2 == EPCookStatus.COOKING_STAGE_OPEN_COVER_FEED
                || s_cook2 == EPCookStatus.COOKING_STAGE_WAIT_CONTINUE) {
            s_cook2 = EPCookStatus.COOKING_STAGE_NON_PRESS_COOKING;
        }

        // The same mapping again for the stage before the previous one.
        if (s_cook3 == EPCookStatus.COOKING_STAGE_NON_PRESS_COOKING
                || s_cook3 == EPCookStatus.COOKING_STAGE_UP_PRESS
                || s_cook3 == EPCookStatus.COOKING_STAGE_HOLD_PRESS
                || s_cook3 == EPCookStatus.COOKING_STAGE_DOWN_PRESS
                || s_cook3 == EPCookStatus.COOKING_STAGE_DOWN_PRESS_OPEN_COVER
                || s_cook3 == EPCookStatus.COOKING_STAGE_WAIT_OPEN_COVER
                || s_cook3 == EPCookStatus.COOKING_STAGE_OPEN_COVER_FEED
                || s_cook3 == EPCookStatus.COOKING_STAGE_WAIT_CONTINUE) {
            s_cook3 = EPCookStatus.COOKING_STAGE_NON_PRESS_COOKING;
        }
    }

    /**
     * Returns the raw code. It can be -2 from an offline update or a device code that no constant
     * here names.
     */
    public int getDeviceStatus() {
        return status;
    }

    public int getDeviceCurrentCookingStage() {
        return s_cook1;
    }

    public int getDeviceLastCookingStage() {
        return s_cook2;
    }

    public int getDeviceBeforeLastCookingStage() {
        return s_cook3;
    }

    public int getDeviceErrorCode() {
        return e_code;
    }

    public long getMenuId() {
        // Same parse as setMenu, but it reads mMenu on every call; setMenu keeps it null or at
        // least 40 characters.
        String menuIdStr = mMenu != null ? mMenu.substring(32, 40) : null;
        return !TextUtils.isEmpty(menuIdStr) ? Long.parseLong(menuIdStr, 16) : 0;
    }

    public String getMenuName() {
        return mMenu != null ? NameProfile.gbkToStringForEPName(mMenu.substring(4, 32)) : null;
    }

    public long[] getAllMenuIdList() {
        // Returns null rather than an empty array when favs is null or shorter than 64 characters,
        // so callers must check for null.
        if (favs == null || favs.length() < 64) {
            return null;
        }
        // The loop below reads entries 0 to 31 of this array, four per id for eight ids.
        long[] bytes = CookProfileUtils.hexStringToLongArray(favs);
        long[] ids = new long[8];
        for (int i = 0; i < 8; i++) {
            // Id i comes from entries 4i to 4i+3, merged by CookProfileUtils.mergeByte. For
            // example, id 2 uses entries 8, 9, 10 and 11.
            ids[i] = CookProfileUtils.mergeByte(bytes[i * 4], bytes[i * 4 + 1], bytes[i * 4 + 2], bytes[i * 4 + 3]);
        }

        return ids;
    }

    public int getTaste() {
        return taste;
    }

    public int getDeviceTemp() {
        return temp;
    }

    public int getDevicePress() {
        return kpa;
    }

    public long getDeviceScheduleFinishCookingTime() {
        return t_pre;
    }

    public long getDeviceCookingTime() {
        return t_cook;
    }

    public long getDeviceCookingSurplusTime() {
        return t_left;
    }

    /**
     * Returns the same t_left value as getDeviceCookingSurplusTime and getNonPressCookingTime.
     */
    public long getDeviceHoldPressTime() {
        return t_left;
    }

    public long getNonPressCookingTime() {
        return t_left;
    }

    public long getDeviceKeepWarmTime() {
        return t_kw;
    }

    public long getDeviceKGSZTime() {
        // Returns the same t_kw value as getDeviceKeepWarmTime.
        return t_kw;
    }

    public long getDeviceTimingHalfwayFeedTime() {
        return o_time;
    }

    public long getDeviceTimingHalfwayFeedSurplusTime() {
        return o_left_time;
    }

    public long getDeviceCookingTipTime() {
        return t_ccook;
    }

    public int getDeviceCookingStepCount() {
        return c_cnts;
    }

    @Override
    public boolean isOnline() {
        // Only -2 counts as offline. Any other code, including 0 before the first update or an
        // unknown value, counts as online.
        return status != DEVICE_STATUS_OFFLINE;
    }

    public boolean isOffline() {
        return status == DEVICE_STATUS_OFFLINE;
    }

    @Override
    public boolean isDormancy() {
        return false;
    }

    @Override
    public boolean isStandBy() {
        // && binds tighter than ||, so the kpa < 2 test applies only to STAND_BY. The four setting
        // states and COOKING_FINISH count as stand-by at any pressure, and STAND_BY with kpa 2
        // does not.
        return status == DEVICE_STATUS_STAND_BY && kpa < 2
                || status == DEVICE_STATUS_SET_TIME
                || status == DEVICE_STATUS_SET_SCHEDULE
                || status == DEVICE_STATUS_SET_COOKING_TIME
                || status == DEVICE_STATUS_SET_TASTE
                || status == DEVICE_STATUS_COOKING_FINISH;
    }

    @Override
    public boolean isRunning() {
        // Example: STAND_BY with kpa 1 is both stand-by and pressure relief, so it is running.
        // With kpa 0 it is not running, and with kpa 3 it is not stand-by, so it is running. The
        // last three terms each make it true on their own while the device is online.
        return !isOffline() && ((!isStandBy() || isPressureRelief()) || isCookingFinish() || isCookingStageFinish() || isCoverUnlockStandby());
    }

    @Override
    public boolean isPre() {
        // Scheduled cooking is the only case that counts as pre.
        return isSchedule();
    }

    @Override
    public boolean isError() {
        // The device must be online. An offline device (-2) never reports an error, even when
        // e_code still holds a value from an earlier update.
        return getDeviceErrorCode() > 0 && isOnline();
    }

    public boolean isSchedule() {
        return status == DEVICE_STATUS_SCHEDULE;
    }

    public boolean isCooking() {
        return status == DEVICE_STATUS_COOKING;
    }

    public boolean isKeepWarm() {
        return status == DEVICE_STATUS_KEEP_WARM;
    }

    public boolean isCookingFinish() {
        return status == DEVICE_STATUS_COOKING_FINISH;
    }

    public boolean isCoverUnlockStandby() {
        return status == DEVICE_STATUS_COVER_UNLOCK_STANDBY;
    }

    public boolean isKeepWarmFunction() {
        // This uses the id decoded from mMenu. With no menu, getMenuId returns 0, which matches
        // none of the ids 8 to 12.
        return getMenuId() == KEEP_WARM_ID;
    }

    public boolean isKGSZFunction() {
        return getMenuId() == KGSZ_ID;
    }
    public boolean isHotRiceFunction() { return  getMenuId() == HOT_RICE_ID; }
    public boolean isReheatingFunction() { return  getMenuId() == RE_HEATING_ID; }
    public boolean isQuickRiceFunction() { return  getMenuId() == QUICK_RICE_ID; }

    public boolean isPressureRelief() {
        // Any positive kpa while in STAND_BY counts. This overlaps isStandBy only at kpa 1.
        return status == DEVICE_STATUS_STAND_BY && kpa > 0;
    }

    @Override
    public boolean isDoorStatus() {
        return false;
    }

    public boolean isCookingStageUpWarm() {
        // The stage checks read s_cook1 after specialProcessForNonPressCooking. While e_press is
        // nonzero, the UpPress, HoldPress, DownPress and cover/feed checks are never true, and
        // isCookingStageNonPressCooking answers for all of them.
        return s_cook1 == COOKING_STAGE_UP_WARM;
    }

    public boolean isCookingStageWaitLock() {
        return s_cook1 == COOKING_STAGE_WAIT_LOCK;
    }

    public boolean isCookingStageUpPress() {
        return s_cook1 == COOKING_STAGE_UP_PRESS;
    }

    public boolean isCookingStageHoldPress() {
        return s_cook1 == COOKING_STAGE_HOLD_PRESS;
    }

    public boolean isCookingStageDownPress() {
        return s_cook1 == COOKING_STAGE_DOWN_PRESS;
    }

    public boolean isCookingStageKeepWarm() {
        return s_cook1 == COOKING_STAGE_KEEP_WARM;
    }

    public boolean isCookingStageFinish() {
        return s_cook1 == COOKING_STAGE_FINISH;
    }

    public boolean isCookingStageDownPressOpenCover() {
        return s_cook1 == COOKING_STAGE_DOWN_PRESS_OPEN_COVER;
    }

    public boolean isCookingStageWaitOpenCover() {
        return s_cook1 == COOKING_STAGE_WAIT_OPEN_COVER;
    }

    public boolean isCookingStageOpenCoverFeed() {
        return s_cook1 == COOKING_STAGE_OPEN_COVER_FEED;
    }

    public boolean isCookingStageWaitContinue() {
        return s_cook1 == COOKING_STAGE_WAIT_CONTINUE;
    }

    public boolean isCookingStageNonPressCooking() {
        return s_cook1 == COOKING_STAGE_NON_PRESS_COOKING;
    }


    /**
     * 当前烹饪的时侯支持中途加料
     */
    public boolean isDeviceCurrentCookingSupportHalfwayFeed() {
        // Reads e_open, a separate field from the c_enable value returned by
        // isDeviceCurrentSupportHalfwayFeed.
        return e_open == 1;
    }

    /**
     * 支持中途加料 0不支持 ，1支持
     */
    public int isDeviceCurrentSupportHalfwayFeed() {
        // Returns the raw int code, not a boolean, despite the is prefix.
        return c_enable;
    }

    public boolean isDeviceTimingHalfwayFeedEnabled() {
        // An o_time of zero means the timed feed is off, and so does any negative value.
        return o_time > 0;
    }

    public int isDeviceAutoKeepWarmEnabled() {
        // Like the next three methods, this returns the parsed int unchanged, not a boolean.
        return akw;
    }

    public int isDeviceCoverLock() {
        return c_lock;
    }

    public int isDeviceCoverOpen() {
        return c_status;
    }

    public int isPressCooking() {
        return e_press;
    }

    public boolean isCurrentCookingFunction() {
        return isCurrentCookingFunction;
    }

    public boolean isCurrentCookingCustom() {
        return isCurrentCookingCustom;
    }

    public boolean isCurrentCookingRecipe() {
        return isCurrentCookingRecipe;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // setData logs this after every full update. It leaves out phase, version, the t_pre1 to
        // t_pre8 slots, tasteInfo, errorInfo and isCurrentCookingCustom.
        return "EPCookStatus{" +
                "mDeviceStatus=" + status +
                ", mDeviceCurrentCookingStage=" + s_cook1 +
                ", mDeviceLastCookingStage=" + s_cook2 +
                ", mDeviceBeforeLastCookingStage=" + s_cook3 +
                ", mDeviceErrorCode=" + e_code +
                ", mMenu='" + mMenu + '\'' +
                ", mAllMenuId='" + favs + '\'' +
                ", tasteCode=" + taste +
                ", mDeviceTemp=" + temp +
                ", mDevicePress=" + kpa +
                ", mDeviceScheduleFinishCookingTime=" + t_pre +
                ", mDeviceCookingTime=" + t_cook +
                ", mDeviceCookingSurplusTime=" + t_left +
                ", mDeviceKeepWarmTime=" + t_kw +
                ", mDeviceTimingHalfwayFeedTime=" + o_time +
                ", mDeviceTimingHalfwayFeedSurplusTime=" + o_left_time +
                ", mDeviceCookingTipTime=" + t_ccook +
                ", mDeviceCookingStepCount=" + c_cnts +
                ", isDeviceCurrentCookingSupportHalfwayFeed=" + e_open +
                ", isDeviceCurrentSupportHalfwayFeed=" + c_enable +
                ", isDeviceAutoKeepWarmEnabled=" + akw +
                ", isDeviceCoverLock=" + c_lock +
                ", isDeviceCoverOpen=" + c_status +
                ", isPressCooking=" + e_press +
                ", isCurrentCookingFunction=" + isCurrentCookingFunction +
                ", isCurrentCookingRecipe=" + isCurrentCookingRecipe +
                '}';
    }
}
