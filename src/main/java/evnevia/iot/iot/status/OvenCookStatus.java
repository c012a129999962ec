/*
 * Turns the list of text fields an oven reports into typed status values and answers questions
 * about its state from them. setData calls the base class first, then fills each field from a
 * fixed list position through its setter. Each setter either parses its text as decimal or hex,
 * splits it into hour, minute and second pairs, or derives extra values such as the menu ID and
 * name or the error info. Most state checks compare the one status code with a fixed number. The
 * grouped checks isRunning, isAddStepPhase and cookingOpenDoor combine several of those codes.
 */
package evnevia.iot.iot.status;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.CookUtils;
import evnevia.iot.iot.profile.NameProfile;
import evnevia.iot.iot.profile.OvenCookProfile;

/**
 * 烤箱烹饪状态
 */

public class OvenCookStatus extends BaseCookStatus {

    //-2 离线  -1:未连接，等待用户配网   0:搜索设备 1:待工作状态 2:烹饪中 3:预热中 11:关机状态 12:暂停 13:烹饪完成 14:开门降温中 15：卸食材 10 error
    private int status;//状态
    //16:预热中（称重补食材） 17:暂停（密危锁打开)
    //18：密位锁打开后的流程 已戴手套，可取菜 已戴手套，可取菜，取出后请放回烤盘 烤箱内杂物未取出，请取出后关门
    private String menu;//菜谱 (当前食谱 8 字符)；4 步菜谱 28 字符；9~17 步菜谱 52 字符
    /**
     * Parsed as decimal, not hex; isManualCook, isOfficialCook, isOneCook, isMoreCook and
     * isRecipeCook test it for 0 to 4.
     */
    private int cook_type;//烹饪类型 0：自定义烹饪 1：官方烹饪 2：一键烹饪 3：多段烹饪 4：菜谱烹饪
    private int cook_method;//加热方式 此设备只有 0：热风模式
    /**
     * Stored as total seconds, built by setCook_timeleft from three two-character hex pairs.
     */
    private long cook_timeleft;//运行倒计时 秒
    private long cook_timetotal;//所选阶段总时间 秒
    /**
     * Uses the same seconds layout as cook_timeleft and is returned by getPauseDownTimer.
     */
    private long status_timeleft;//霜降、预热降温延后时间
    private int temp_above;//热风温度 5bit 从 25 度开始，每一位对应 3 度
    private int temp_centre; //中芯温度
    private int temp_bottom;// 底盘温度
    private int cook_phase;//当前运行阶段 从 1 开始
    private int e_code;//错误信息
    private int door; //门状态 0：门关闭 1：门打开
    private int cook_finish; //0：烹饪未完成 1：烹饪完成
    private String custom_details; //自定义模式详情
    private int cook_usual; //是否当前对应的模式为常用 0：不是常用的模式 1：是常用的用户模式
    private int cook_timeout;//是否有超出界限的行为 0：没有，运行正常 1：运行超界限，超过设置的时间正常完成
    /**
     * Kept as raw text and parsed again by OvenCookProfile on every isDough call.
     */
    private String get_step_cookdata;// 返回的第0步烹饪参数
    /**
     * Recomputed from e_code each time setE_code runs.
     */
    private ErrorInfo errorInfo;

    /**
     * Both derived inside setMenu; menuName keeps its previous value when the GBK decoding throws.
     */
    private int menuID;//菜谱ID
    private String menuName;//菜谱名称

    public OvenCookStatus(String id, String deviceType) {
        super(id, deviceType);
    }

    /**
     * Calls the base class first so its shared state is updated even when the list is null.
     */
    @Override
    public void setData(List<String> datas) {
        super.setData(datas);
        // A null list only sets status to -2, which makes isOnline false; every other field keeps
        // its previous value.
        if (datas == null) {
            status = -2;
            return;
        }
        // The list positions are fixed: custom_details is read from 14, the step cook data from
        // 15, cook_usual from 16 and cook_timeout from 17.
        setStatus(CookUtils.getListStr(datas, 0));
        setMenu(CookUtils.getListStr(datas, 1));
        setCook_type(CookUtils.getListStr(datas, 2));
        setCook_method(CookUtils.getListStr(datas, 3));
        setCook_timeleft(CookUtils.getListStr(datas, 4));
        setCook_timetotal(CookUtils.getListStr(datas, 5));
        setStatus_timeleft(CookUtils.getListStr(datas, 6));
        setTemp_above(CookUtils.getListStr(datas, 7));
        setTemp_centre(CookUtils.getListStr(datas, 8));
        setTemp_bottom(CookUtils.getListStr(datas, 9));
        setCook_phase(CookUtils.getListStr(datas, 10));
        setE_code(CookUtils.getListStr(datas, 11));
        setDoor(CookUtils.getListStr(datas, 12));
        setCook_finish(CookUtils.getListStr(datas, 13));
        setCustom_details(CookUtils.getListStr(datas, 14));
        setStepCookData(CookUtils.getListStr(datas, 15));
        setCook_usual(CookUtils.getListStr(datas, 16));
        setCook_timeout(CookUtils.getListStr(datas, 17));

    }

    private void setStepCookData(String get_step_cookdata) {
        this.get_step_cookdata = get_step_cookdata;
    }

    public void setStatus(String status) {
        this.status = CookUtils.strToInt(status);
    }

    public void setMenu(String menu) {
        this.menu = menu;
        //第2~10位为16进制的菜谱ID，之后为GBK编码的菜谱名称
        menuID =CookUtils.hexToInt(CookUtils.subString(menu,2,10));
        try {
            // The exception is only printed, so a name that fails to decode leaves the menu ID
            // updated but the old name in place.
            menuName= NameProfile.gbkToString(CookUtils.subString(menu,10,menu.length()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setCook_type(String cook_type) {
        this.cook_type = CookUtils.strToInt(cook_type);
    }

    public void setCook_method(String cook_method) {
        // Parsed as hex, while cook_type beside it is parsed as decimal.
        this.cook_method = CookUtils.hexToInt(cook_method);
    }

    public void setCook_timeleft(String cook_timeleft) {
        String hourStr = CookUtils.subString(cook_timeleft, 0, 2);
        String minuteStr = CookUtils.subString(cook_timeleft, 2, 4);
        String secondStr = CookUtils.subString(cook_timeleft, 4, 6);
        // Each two-character pair is a hex count of hours, minutes and seconds; "0A1E00" gives 10
        // * 3600 + 30 * 60 + 0 = 37800 seconds.
        this.cook_timeleft = CookUtils.hexToInt(hourStr) * 60 * 60 + CookUtils.hexToInt(minuteStr) * 60 + CookUtils.hexToInt(secondStr);

    }

    public void setCook_timetotal(String cook_timetotal) {
        // Read as one hex number of seconds, not in the hour, minute and second layout used by
        // cook_timeleft.
        this.cook_timetotal = CookUtils.hexToInt(cook_timetotal);
    }

    public void setStatus_timeleft(String status_timeleft) {
        String hourStr = CookUtils.subString(status_timeleft, 0, 2);
        String minuteStr = CookUtils.subString(status_timeleft, 2, 4);
        String secondStr = CookUtils.subString(status_timeleft, 4, 6);
        // Same pair layout as setCook_timeleft; "000130" gives 0 + 1 * 60 + 48 = 108 seconds,
        // since 0x30 is 48.
        this.status_timeleft = CookUtils.hexToInt(hourStr) * 60 * 60 + CookUtils.hexToInt(minuteStr) * 60 + CookUtils.hexToInt(secondStr);

    }

    public void setTemp_above(String temp_above) {
        this.temp_above = CookUtils.hexToInt(temp_above);
    }

    public void setTemp_centre(String temp_centre) {
        this.temp_centre = CookUtils.hexToInt(temp_centre);
    }

    public void setTemp_bottom(String temp_bottom) {
        this.temp_bottom = CookUtils.hexToInt(temp_bottom);
    }

    public void setCook_phase(String cook_phase) {
        this.cook_phase = CookUtils.strToInt(cook_phase);
    }

    public void setE_code(String e_code) {
        this.e_code=CookUtils.hexToInt(e_code);
        // errorInfo is looked up after e_code is assigned, so the two always describe the same
        // code.
        this.errorInfo = DeviceStatusCommon.getOErrorCode(this.e_code);
    }

    public void setDoor(String door) {
        this.door = CookUtils.strToInt(door);
    }

    public void setCook_finish(String cook_finish) {
        this.cook_finish = CookUtils.strToInt(cook_finish);
    }

    public void setCustom_details(String custom_details) {
        this.custom_details = custom_details;
    }

    public void setCook_usual(String cook_usual) {
        this.cook_usual = CookUtils.strToInt(cook_usual);
    }

    public void setCook_timeout(String cook_timeout) {
        this.cook_timeout = CookUtils.strToInt(cook_timeout);
    }


    public boolean isAddStepPhase() {
        // True for status codes 2, 6, 7, 12, 15, 16, 17 and 18.
        return isCooking() || isPreheatFinish() || isCoolFinish() || isPause()
                || isUnpackRefill() || isClosedRefillFinish() || isUnpackPause() || isCloseContinue();
    }

    public boolean isCookingTimeout() {
        return cook_timeout == 1;
    }

    public boolean isCookingUsual() {
        return cook_usual == 1;
    }

    /**
     * Tests the cook_finish field, not status code 13, which the deprecated isFinish checks.
     */
    public boolean isCookingFinish() {
        return cook_finish == 1;
    }

    public boolean isDoorOpen() {
        return door == 1;
    }

    /**
     * 获取烹饪步骤列表
     */
    public List<Integer> getMenuList() {
        // Splits custom_details into 8-character hex chunks and keeps only positive values;
        // leftover characters short of a full chunk are ignored. "0000000A00000000000000FF" gives
        // [10, 255].
        List<Integer> lists = new ArrayList<>();
        if (custom_details == null) return lists;
        int size = custom_details.length() / 8;
        for (int i = 0; i < size; i++) {
            String str = CookUtils.subString(custom_details, i * 8, (i + 1) * 8);
            int value = CookUtils.hexToInt(str);
            if (value > 0) {
                lists.add(value);
            }
        }
        return lists;
    }

    public int getTempCentre() {
        return temp_centre;
    }

    public long getTimeTotal() {
        return cook_timetotal;
    }

    public long getCountDownTimer() {
        return cook_timeleft;
    }

    public long getPauseDownTimer() {
        return status_timeleft;
    }

    public int getErrorCode() {
        return e_code;
    }

    public int getCookPhase() {
        return cook_phase;
    }

    public boolean isRecipeCook() {
        return getCookType() == 4;
    }

    public boolean isMoreCook() {
        return getCookType() == 3;
    }

    public boolean isOneCook() {
        return getCookType() == 2;
    }

    public boolean isOfficialCook() {
        return getCookType() == 1;
    }

    public boolean isManualCook() {
        return getCookType() == 0;
    }

    public int getCookType() {
        return cook_type;
    }

    public int getHeatType() {
        return cook_method;
    }


    @Override
    public boolean isRunning() {
        // Covers status codes 2 to 7, 12 and 14 to 19; code 13 (finished), standby, shutdown and
        // error are not running.
        return isPreheating() || isPreheatPause() || isPreheatFinish() || isCooking() || isPause()
                || isUnpackCooling() || isPreheatCooling() || isCoolFinish()
                || isUnpackPause() || isCloseContinue() || isUnpackRefill() || isClosedRefillFinish()
                || isPreheatOpenDooor();
    }


    public int getMenuId() {
        return menuID;
    }

    public String getMenuName() {
        return menuName;
    }

    /**
     * 预热中 开门
     *
     * @return
     */
    public boolean isPreheatOpenDooor() {
        return getStatusCode() == 19;
    }

    /**
     * 烹饪中 开门的状态
     */
    public boolean cookingOpenDoor() {
        // True for codes 19, 17, 16, 4 and 7.
        return isPreheatOpenDooor() || isUnpackPause() || isClosedRefillFinish() || isPreheatCooling() || isCoolFinish();
    }

    /**
     * 18：密位锁打开后的流程
     */
    public boolean isCloseContinue() {
        return getStatusCode() == 18;
    }

    /**
     * 17:暂停（密危锁打开)'
     */
    public boolean isUnpackPause() {
        return getStatusCode() == 17;
    }

    /**
     * 16:预热中（称重补食材）
     */
    public boolean isClosedRefillFinish() {
        return getStatusCode() == 16;
    }

    /**
     * 15：卸食材
     */
    public boolean isUnpackRefill() {
        return getStatusCode() == 15;
    }

    /**
     * 14:开门降温中
     */
    public boolean isUnpackCooling() {
        return getStatusCode() == 14;
    }

    /**
     * 13:烹饪完成
     *
     * @deprecated
     */
    @Deprecated
    public boolean isFinish() {
        return getStatusCode() == 13;
    }

    /**
     * 12:暂停
     *
     * @return
     */
    public boolean isPause() {
        return getStatusCode() == 12;
    }

    /**
     * 11:关机状态
     *
     * @return
     */
    public boolean isShutdown() {
        return getStatusCode() == 11;
    }

    @Override
    public boolean isError() {
        return getStatusCode() == 10;
    }

    /**
     * 设置烹饪时间
     *
     * @return
     */
    public boolean isSetCookTime() {
        return getStatusCode() == 9;
    }

    /**
     * 设置烹饪温度
     *
     * @return
     */
    public boolean isSetCookTemp() {
        return getStatusCode() == 8;
    }

    /**
     * 烹饪完成
     *
     * @return
     */
    public boolean isCoolFinish() {
        return getStatusCode() == 7;
    }

    /**
     * 预热完成
     *
     * @return
     */
    public boolean isPreheatFinish() {
        return getStatusCode() == 6;
    }

    /**
     * 预热暂停
     *
     * @return
     */
    public boolean isPreheatPause() {
        return getStatusCode() == 5;
    }

    /**
     * 预热降温中
     *
     * @return
     */
    public boolean isPreheatCooling() {
        return getStatusCode() == 4;
    }

    /**
     * 预热中
     *
     * @return
     */
    public boolean isPreheating() {
        return getStatusCode() == 3;
    }

    public boolean isDough() {
        // Parses the stored step data again on each call and checks whether its dough flag equals
        // 1.
        return OvenCookProfile.fromData(get_step_cookdata).getDough() == 1;
    }

    public boolean isDoughRun() {
        // True when the dough flag is set and the status is 2, 12, 14 or 4.
        return isDough() && (isCooking() || isPause() || isUnpackCooling() || isPreheatCooling());
    }

    /**
     * 烹饪中
     */
    public boolean isCooking() {
        return getStatusCode() == 2;
    }

    /**
     * 待工作状态. status=1，设备待工作状态（未连接，等待用户配网）和设备待工作状态（搜索设备）
     *
     * @return
     */
    public boolean isStandby() {
        return getStatusCode() == 1;
    }

    /**
     * 获取设备联网状态
     * -1:Not connected, waiting for user configuration network
     * 0：Search for device
     * 1: Standby/Off state
     * 2: cooking
     * 3: preheating
     * 12: Pause
     * 13：Cooking finished
     * 14：Cooling down
     */
    @Override
    public boolean isOnline() {
        // Only codes above 0 count as online, so -2, -1 and 0 are offline while 10 (error) and 11
        // (shutdown) are online.
        return getStatusCode() > 0;
    }

    @Override
    public boolean isDormancy() {
        // Dormancy is the shutdown code 11.
        return isShutdown();
    }

    @Override
    public boolean isStandBy() {
        return isStandby();
    }

    @Override
    public boolean isDoorStatus() {
        // Always false for this device; door state is read through isDoorOpen instead.
        return false;
    }

    /**
     * oven独有状态
     */
    public int getStatusCode() {
        return status;
    }

    @Override
    public boolean isPre() {
        return false;
    }

    @Override
    public String toString() {
        // Prints only the status, menu, timing, phase and cook type, not the temperatures or the
        // error fields.
        return "OvenCookStatus{" +
                "\n status:" + status +
                "\n menuName:" + getMenuName() +
                "\n menuId:" + getMenuId() +
                "\n 总时间:" + getTimeTotal() +
                "\n 倒计时：" + getCountDownTimer() +
                "\n 阶段：" + getCookPhase() +
                "\n 烹饪类型：" + getCookType()+
                "\n }";
    }
}
