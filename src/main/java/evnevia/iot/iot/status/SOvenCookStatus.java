/*
 * Decodes an oven's positional list of string fields into typed state and answers questions about
 * that state. setData must run first. With at least 16 entries, it passes entries 0 to 15 to one
 * setter each; a setter parses an int, sums a time from two-character pairs, splits the menu into
 * id and GBK name, or looks up error info. With fewer entries, it only sets the status to -2. Most
 * predicates compare the status with the STATUS_ constants, while cook_type, finish_status,
 * door_status and e_code drive the rest. getMenuList slices custom_details into eight-character
 * ids.
 */
package evnevia.iot.iot.status;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.CookUtils;
import evnevia.iot.iot.profile.NameProfile;

public class SOvenCookStatus extends BaseCookStatus {

    private int status;//运行状态

    /**
     * Status codes compared against getStatusCode(). All of them are positive, so each one also
     * makes isOnline true.
     */
    public static final int STATUS_SLEEP = 1;
    public static final int STATUS_STANDBY = 2;
    public static final int STATUS_DEVICE_ERROR = 3;
    public static final int STATUS_PRE = 4;
    public static final int STATUS_COOKING = 5;
    public static final int STATUS_OPEN_DOOR_DOWN_TEMP = 6;
    public static final int STATUS_DOWN_TEMP = 7;
    public static final int STATUS_DOWN_TEMP_FINISH = 8;
    public static final int STATUS_DOWN_TEMP_FINISH_CONTINUE = 9;
    public static final int STATUS_OPEN_DOOR = 10;
    public static final int STATUS_CLOSE_DOOR = 11;
    public static final int STATUS_OPEN_DOOR_UNEXPECTED = 12;
    public static final int STATUS_PAUSE = 13;

    public String menu;         //菜单
    private int Phase;          //当前阶段
    private int temper_center;  //中心温度
    private long phase_time;    //阶段时间
    private long t_pause;       //暂停时间 / 倒计时
    private long t_pre;         //预约时间
    private long t_cook;        //烹饪时间

    private int cook_type;      //模式 0 官方菜谱；  1 单次烹饪 ；2 多阶段烹饪   3 个人菜谱 4 DIY菜谱
    public int e_code;          //异常码;
    private int temper_aim;     //温度
    public int wifi_led_status; //wifi 灯 0 未连接/不亮   1 连接成功/常亮
    private int finish_status;  //烹饪结束标志位 未结束 00  结束 01
    public int door_status;     //开门状态 关闭00  开门01
    private int adjust_time;    //补偿时间
    public String custom_details;



    private int menuID;
    private String menuName;


    /**
     * Refreshed by setE_code through DeviceStatusCommon.getBErrorCode, so it tracks the latest
     * e_code.
     */
    private ErrorInfo errorInfo;

    public SOvenCookStatus(String did, String model) {
        super(did,model);
    }

    @Override
    public void setData(List<String> data) {
        super.setData(data);
        // At least 16 entries guarantees that indexes 0 to 15 exist for the calls below.
        if(null != data && data.size() >= 16){
            setStatus(CookUtils.getListStr(data, 0));   //工作状态
            setMenu(CookUtils.getListStr(data,1));  //菜单
            setPhase(CookUtils.getListStr(data,2));  //当前阶段
            setTemper_center(CookUtils.getListStr(data,3));  //中心温度
            setPhase_time(CookUtils.getListStr(data,4));    //阶段时间
            setT_pause(CookUtils.getListStr(data,5));     //暂停时间
            setT_pre(CookUtils.getListStr(data,6));  //预约时间
            setE_code(CookUtils.getListStr(data,7));     //异常码
            setT_cook(CookUtils.getListStr(data,8));  //烹饪总时
            setTemper_aim(CookUtils.getListStr(data,9));  //温度
            setCook_type(CookUtils.getListStr(data,10));
            setWifi_led_status(CookUtils.getListStr(data,11)); //wifi 灯 0 未连接/不亮   1 连接成功/常亮
            setFinish_status(CookUtils.getListStr(data,12)); //0 没有烹饪完成  1 烹饪完成
            setDoor_status(CookUtils.getListStr(data,13));//开门状态 01： 开门   00：关门
            setAdjust_time(CookUtils.getListStr(data,14));
            setCustom_details(CookUtils.getListStr(data,15));
        }else{
            // Other fields keep their previous values, and -2 fails isOnline and every status
            // predicate. custom_details stays null if no full list has ever arrived.
            status = -2;
        }
    }

    public void setStatus(String status) {
        this.status = CookUtils.strToInt(status);
    }

    public void setMenu(String menu){
        // The first two characters are skipped, characters 2 to 10 are the id, and the rest is the
        // name. The whole raw string is also kept in the public menu field.
        String start = CookUtils.subString(menu,2,10);//桌面菜谱ID 十六进制
        String name = CookUtils.subString(menu,10,menu.length());//菜谱名字 gbk转string
        this.menu = menu;
        this.menuID = CookUtils.hexToInt(start);
        this.menuName = NameProfile.gbkToString(name);
    }

    public void setPhase(String phase) {
        this.Phase = CookUtils.strToInt(phase);
    }

    public void setTemper_center(String temper_center) {
        this.temper_center = CookUtils.hexToInt(temper_center);
    }

    public void setPhase_time(String phase_time) {
        // Three pairs are weighted 3600, 60 and 1, so pairs worth 0, 5 and 10 give 310.
        this.phase_time = CookUtils.hexToInt(CookUtils.subString(phase_time,0,2)) * 60 * 60
                + CookUtils.hexToInt(CookUtils.subString(phase_time,2,4)) * 60
                + CookUtils.hexToInt(CookUtils.subString(phase_time,4,6));
    }

    public void setT_pause(String t_pause) {
        // Only two pairs are read, with the first multiplied by 60, so pairs worth 3 and 20 give
        // 200.
        this.t_pause = CookUtils.hexToInt(CookUtils.subString(t_pause,0,2)) * 60
                + CookUtils.hexToInt(CookUtils.subString(t_pause,2,4));
    }

    public void setT_pre(String t_pre) {
        // Uses the same two-pair sum as setT_pause.
        this.t_pre = CookUtils.hexToInt(CookUtils.subString(t_pre,0,2)) * 60
                + CookUtils.hexToInt(CookUtils.subString(t_pre,2,4));
    }

    public void setE_code(String e_code) {
        this.e_code = CookUtils.hexToInt(e_code);
        // Reads the code parsed on the line above, so these two statements must stay in this
        // order.
        errorInfo = DeviceStatusCommon.getBErrorCode(this.e_code);
    }

    public void setT_cook(String t_cook) {
        // Uses a three-pair sum like setPhase_time, so pairs worth 1, 0 and 0 give 3600.
        this.t_cook = CookUtils.hexToInt(CookUtils.subString(t_cook,0,2)) * 60 * 60
                +CookUtils.hexToInt(CookUtils.subString(t_cook,2,4)) * 60
                +CookUtils.hexToInt(CookUtils.subString(t_cook,4,6));
    }

    public void setTemper_aim(String temper_aim) {
        this.temper_aim = CookUtils.hexToInt(temper_aim);
    }

    public void setCook_type(String cook_type) {
        this.cook_type = CookUtils.strToInt(cook_type);
    }

    public void setWifi_led_status(String wifi_led_status) {
        this.wifi_led_status = CookUtils.strToInt(wifi_led_status);
    }

    public void setFinish_status(String finish_status) {
        this.finish_status = CookUtils.strToInt(finish_status);
    }

    public void setDoor_status(String door_status) {
        this.door_status = CookUtils.strToInt(door_status);
    }
    public void setAdjust_time(String adjust_time) {
        // Parsed with hexToInt, while the status-like fields such as cook_type and door_status use
        // strToInt.
        this.adjust_time = CookUtils.hexToInt(adjust_time);
    }

    public void setCustom_details(String custom_details) {
        this.custom_details = custom_details;
    }

    public boolean isStandBy(){
        return STATUS_STANDBY == getStatusCode();
    }

    public boolean isSleep(){
        return STATUS_SLEEP == getStatusCode();
    }

    public boolean isRunning(){
        // True for a positive status that is not 1, 2 or 3, so codes 4 to 13 and any larger code
        // count as running. The short-list -2 and 0 do not.
        return getStatusCode() > 0 && !isStandBy() && !isSleep() && !deviceError();
    }

    public boolean isCooking() {
        return STATUS_COOKING == getStatusCode();
    }

    public boolean pleaseDownTemp() {
        return STATUS_OPEN_DOOR_DOWN_TEMP == getStatusCode();
    }

    public boolean downTempFinish() {
        return STATUS_DOWN_TEMP_FINISH == getStatusCode();
    }

    public boolean downTempFinishContinue() {
        return STATUS_DOWN_TEMP_FINISH_CONTINUE == getStatusCode();
    }

    public boolean pleaseOpenDoor() {
        return STATUS_OPEN_DOOR == getStatusCode();
    }

    public boolean closeDoor() {
        return STATUS_CLOSE_DOOR == getStatusCode();
    }

    public boolean openDoorError() {
        return STATUS_OPEN_DOOR_UNEXPECTED == getStatusCode();
    }

    public boolean isPause() {
        return STATUS_PAUSE == getStatusCode();
    }

    public boolean isDownTemp() {
        return STATUS_DOWN_TEMP == getStatusCode();
    }

    public boolean isPre() {
        return STATUS_PRE == getStatusCode();
    }

    public boolean isError() {
        // Tests status code 3, not e_code, so a nonzero e_code on its own does not make this true.
        return deviceError();
    }

    public boolean deviceError() {
        return STATUS_DEVICE_ERROR == getStatusCode();
    }

    public int getAjustTime() {
        return adjust_time;
    }
    public boolean isOnline() {
        // Reads the field directly and gives the same result as getStatusCode() > 0.
        return this.status > 0;
    }

    public boolean isDormancy(){
        // Dormancy and sleep are one state here, status 1.
        return isSleep();
    }

    public int getStatusCode(){
        return this.status;
    }

    public int getPhaseCode() {
        return Phase;
    }

    public int getErrorCode() {
        return this.e_code;
    }

    public boolean isThermostatError() {
        // This method and the two below compare e_code, which setE_code reads with hexToInt,
        // against 2, 3 and 4.
        return 2 == getErrorCode();
    }

    public boolean isMessageError() {
        return 3 == getErrorCode();
    }

    public boolean isHighTempError() {
        return 4 == getErrorCode();
    }

    public List<Integer> getMenuList(){
        List<Integer> menuList = new ArrayList<>();
        // Each id takes eight characters, and integer division drops a shorter tail. A
        // 20-character string yields two ids and ignores its last four characters. custom_details
        // must be set before this call, because calling length() on null throws
        // NullPointerException.
        int count = custom_details.length()/8;
        for(int i = 0;i < count;i++){
            int menu = CookUtils.hexToInt(CookUtils.subString(custom_details,i*8,i*8+8));
            // Zero or negative slots are skipped, so the list can be shorter than count while
            // keeping the order of the string.
            if(menu > 0)
                menuList.add(menu);
        }
        return menuList;
    }

    public boolean isDoor() {
        // Only 1 counts as open, and any other value, including the default 0, reads as closed.
        return 1 == this.door_status;
    }

    @Override
    public boolean isDoorStatus() {
        // Answers the base method with the door_status check.
        return isDoor();
    }

    public int getCookType() {
        return this.cook_type;
    }

    public boolean isRecipeCook() {
        return getCookType() == 3;
    }

    public boolean isMoreCook() {
        return getCookType() == 2;
    }

    public boolean isOneCook() {
        return getCookType() == 1;
    }

    public boolean isOfficialCook() {
        return getCookType() == 0;
    }

    public boolean isManualCook() {
        return getCookType() == 4;
    }

    public boolean isCookFinish() {
        // Only 1 means finished, and any other parsed value reads as not finished.
        return this.finish_status == 1;
    }

    public boolean isWifiLight() {
        return this.wifi_led_status == 1;
    }

    public int getTempCentre() {
        // Values above 230 are reported as 230, so 250 becomes 230. Lower values, including
        // negatives, pass through unchanged.
        if (temper_center > 230) {
            return 230;
        }
        return temper_center;
    }

    public int getTempAim() {
        // Applies the same cap of 230 as getTempCentre.
        if (temper_aim > 230) {
            return 230;
        }
        return temper_aim;
    }

    public long getPhaseTime() {
        return phase_time;
    }

    public long getCookTime() {
        return t_cook;
    }

    public long getPauseTime() {
        return t_pause;
    }

    public long getPreTime() {
        return t_pre;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuId() {
        return menuID;
    }

    @Override
    public String toString() {
        // Builds a one-line dump through the getters, so the temperatures show capped values and
        // finish and door show as booleans.
        return "SOvenCookStatus{" +
                ",  did=" + did +
                ",  menuId=" + getMenuId() +
                ",  name=" + getMenuName() +
                ",  statusCode=" + getStatusCode()  +
                ",  烹饪阶段=" + getPhaseCode() +
                ",  t_cook:" + getCookTime() +
                ",  烹饪模式=" + getCookType() +
                ",  温度=" + getTempAim() +
                ",  当前温度=" + getTempCentre() +
                ",  阶段时间=" + getPhaseTime() +
                ",  倒计时时间=" + getPauseTime() +
                ",  finish_status=" + isCookFinish() +
                ",  e_code=" + getErrorCode() +
                ",  预约时间=" + getPreTime() +
                ",  是否开门=" + isDoor() +
                '}';
    }
}
