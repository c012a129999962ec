/*
 * Parses one induction-cooker status report, given as a list of packed strings, into numeric
 * fields and answers state questions from them. setData is the only entry point. It takes each
 * list entry, cuts it into two-character pieces, turns the pieces into minutes, seconds,
 * temperatures and mode codes, and caches the results in fields. The is* predicates and getters
 * only read those cached fields, so they reflect the most recent accepted setData call. A status
 * of -2 marks a missing or too-short report, and isOnline tests for it.
 */
package evnevia.iot.iot.status;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.CookUtils;
import evnevia.iot.iot.profile.NameProfile;

/**
 * IH炊具状态解析
 **/

public class IHCookStatus  extends  BaseCookStatus{
    /**
     * Starts at -2, so a new instance reads as offline until setData accepts a report. setData
     * sets it back to -2 for a null or short list.
     */
    private int status = -2;
    /**
     * cookSteps and weighStep come from the first and second two-character pieces of list entry 1.
     */
    private int cookSteps;//cook_steps语义
    private int weighStep;//weigh_steps语义
    private int menuID;
    private String menuName;//菜谱名称
    /**
     * Cook mode code from entry 15. The mode predicates compare it to 1 through 4, and setC_temp
     * depends on it through isHeatingUp.
     */
    private int cookType = 0; //炒菜类型
    /**
     * Seconds, built from hour, minute and second pieces in setT_clock.
     */
    private long t_clock;//系统计时器
    /**
     * Minutes, built from hour and minute pieces in setT_cook.
     */
    private int t_cook; // 烹制时间
    /**
     * Seconds, built by setT_left with the seconds piece clamped at zero.
     */
    private long t_left; //烹制倒计时
    private long t_pause; // 暂停时长
    private int t_pre; //预热时间
    private int temp; //表示读取温度
    /**
     * Target temperature after the 1/0.9 conversion in setC_temp. cTemp holds the second piece of
     * the same entry, unconverted.
     */
    private int mTemp;//目标温度
    private int cTemp;//迁移温度
    private int fire; //炉头1火力

    public String version; //烹制器版本
    public String custom_details; // 定制详情
    private long cookPhase; //烹饪阶段剩余时间
    private int e_code;//自检码
    private ErrorInfo errorInfo;//自检码对应异常内容
    /**
     * getPhaseType returns this value, and isHeatingUp tests it for 24.
     */
    private int menuType; // 烹饪类型语义
    private int weighType;//称重类型
    private int finish_status;//完成状态

    public IHCookStatus(String did, String model) {
        super(did,model);
    }

    @Override
    public void setData(List<String> vals) {
        super.setData(vals);
        // A list of 16 or fewer entries is rejected. Only status changes; every other field keeps
        // its value from an earlier report, so getters may still return that older data.
        if (vals == null || vals.size() <= 15) {
            status = -2;
            return;
        }
        // Each index feeds one packed field. setC_temp (index 9) calls isHeatingUp, which reads
        // cookType and menuType. Those are assigned by setRecipe_status (index 15), so it runs
        // before setC_temp to give the temperature conversion this update's values.
        setStatus(CookUtils.getListStr(vals, 0));
        setPhaseCode(CookUtils.getListStr(vals, 1));
        setMenu(CookUtils.getListStr(vals, 2));
        setT_cook(CookUtils.getListStr(vals, 3));
        setT_left(CookUtils.getListStr(vals, 4));
        setT_clock(CookUtils.getListStr(vals, 5));
        setT_pre(CookUtils.getListStr(vals, 6));
        setT_pause(CookUtils.getListStr(vals, 7));
        setTemp(CookUtils.getListStr(vals, 8));
        setRecipe_status(CookUtils.getListStr(vals, 15));
        setC_temp(CookUtils.getListStr(vals, 9));
        setFire(CookUtils.getListStr(vals, 10));
        setVersion(CookUtils.getListStr(vals, 11));
        setCustom_details(CookUtils.getListStr(vals, 12));
        setCookPhase(CookUtils.getListStr(vals, 13));
        setE_code(CookUtils.getListStr(vals, 14));
        setFinish_status(CookUtils.getListStr(vals,16));
    }

    private void setStatus(String str) {
        status = CookUtils.strToInt(str);
    }

    //烹饪阶段和称重阶段
    private void setPhaseCode(String str) {
        // The first two characters are the cooking step and the next two are the weighing step.
        String cook = CookUtils.subString(str, 0, 2);
        cookSteps = CookUtils.hexToInt(cook);
        String weigh = CookUtils.subString(str, 2, 4);
        weighStep = CookUtils.hexToInt(weigh);
    }

    private void setMenu(String str) {
        // Only strings longer than 7 characters are parsed; otherwise menuID and menuName keep
        // their previous values. Characters 2 to 10 give the ID, and everything from position 10
        // on is decoded as the name by NameProfile.gbkToString.
        if(str.length() > 7){
            String menu = CookUtils.subString(str, 2, 10);
            menuID = CookUtils.hexToInt(menu);
            menuName = NameProfile.gbkToString(str.substring(Math.min(10, str.length()),str.length()));
        }

    }

    //获取总烹饪时间（总熬制时间）
    public void setT_cook(String str) {
        String cookH = CookUtils.subString(str, 0, 2);
        String cookM = CookUtils.subString(str, 2, 4);
        // Hours times 60 plus minutes. For example, pieces that parse to 1 and 30 give t_cook =
        // 90.
        t_cook = CookUtils.hexToInt(cookH) * 60 + CookUtils.hexToInt(cookM);
    }

    //烹饪倒计时
    public void setT_left(String str) {
        String h = CookUtils.subString(str, 0, 2);
        String m = CookUtils.subString(str, 2, 4);
        String s = CookUtils.subString(str, 4, 6);
        // A negative seconds piece is clamped to 0; hours and minutes are not clamped. For
        // example, pieces 1, 2 and 3 give 1*3600 + 2*60 + 3 = 3723 seconds.
        int tLeftS = CookUtils.hexToInt(s) < 0 ? 0 : CookUtils.hexToInt(s);
        t_left = CookUtils.hexToInt(h) * 60 * 60 + CookUtils.hexToInt(m) * 60 + tLeftS;
    }

    //系统计时器
    public void setT_clock(String str) {
        String h = CookUtils.subString(str, 0, 2);
        String m = CookUtils.subString(str, 2, 4);
        String s = CookUtils.subString(str, 4, 6);
        // Same hour/minute/second arithmetic as setT_left, but without the clamp on seconds.
        t_clock = CookUtils.hexToInt(h) * 60 * 60 + CookUtils.hexToInt(m) * 60 + CookUtils.hexToInt(s);
    }

    public void setT_pre(String str) {
        String cookH = CookUtils.subString(str, 0, 2);
        String cookM = CookUtils.subString(str, 2, 4);
        // Result is in minutes: pieces 0 and 15 give 15.
        t_pre = CookUtils.hexToInt(cookH) * 60 + CookUtils.hexToInt(cookM);
    }

    //暂停总时长
    public void setT_pause(String str) {
        String h = CookUtils.subString(str, 0, 2);
        String m = CookUtils.subString(str, 2, 4);
        // Only two pieces are read, so the value is first*60 + second. For example, 0 and 45 give
        // 45.
        t_pause = CookUtils.hexToInt(h) * 60 + CookUtils.hexToInt(m);
    }

    public void setTemp(String str) {
        temp = CookUtils.hexToInt(str);
    }

    //目标温度和迁移温度处理
    public void setC_temp(String str) {
        String temp= CookUtils.subString(str, 0, 2);
        int tempValue;
        // The first piece is divided by 0.9 and rounded up, unless the cooker is in the
        // temperature-control heat-up phase or the value is 100 or more. For example, 50 becomes
        // ceil(55.56) = 56, while 120 stays 120.
        if( !isHeatingUp() && CookUtils.hexToInt(temp) < 100){
            tempValue = (int)Math.ceil(CookUtils.hexToInt(temp)/0.9f);
        }else {
            tempValue = CookUtils.hexToInt(temp);
        }
        mTemp = tempValue;
        // The second piece is stored without scaling.
        cTemp = CookUtils.hexToInt(CookUtils.subString(str, 2, 4));
    }

    //获取设备所有可控挡位的火力和控温值
    public void setFire(String str) {
        fire = CookUtils.hexToInt(str);
    }

    public void setVersion(String str) {
        version = str;
    }

    public void setCustom_details(String str) {
        custom_details = str;
    }

    //获取当前步骤真实阶段剩余（应剩余）时间
    public void setCookPhase(String str) {
        String h = CookUtils.subString(str, 0, 2);
        String m = CookUtils.subString(str, 2, 4);
        String s = CookUtils.subString(str, 4, 6);
        cookPhase = CookUtils.hexToInt(h) * 60 * 60 + CookUtils.hexToInt(m) * 60 + CookUtils.hexToInt(s);
    }

    //自检代码
    public void setE_code(String str) {
        e_code = CookUtils.hexToInt(str);
        // errorInfo is looked up again from the new code, so it stays paired with e_code.
        errorInfo =  DeviceStatusCommon.getDeviceErrorJson(e_code);
    }


    //menu_type、cook_type和weigh_type
    public void setRecipe_status(String str) {
        String menuType = CookUtils.subString(str, 0, 2);
        String cookType = CookUtils.subString(str, 2, 4);
        String weighType = CookUtils.subString(str, 4, 6);
        // These three pieces go through strToInt, while the time and temperature pieces use
        // hexToInt.
        this.menuType = CookUtils.strToInt(menuType);
        this.cookType = CookUtils.strToInt(cookType);
        this.weighType = CookUtils.strToInt(weighType);
    }

    public void setFinish_status(String str){
        this.finish_status = CookUtils.strToInt(str);
    }

     // 菜谱单步暂停
    public boolean isRecipeStepStop(){
        // Status 18 is the single-step recipe pause. It also counts toward isRunning.
        return  getStatusCode() == 18;
    }

    //工控板传的，菜谱保温时间到
    public boolean isWarmUpTimeOut() {
        // finish_status comes from entry 16 and is separate from the status code. Values 2, 3 and
        // 4 select the three timeout checks below.
        return getFinish_status() == 2;
    }

    //工控板传的，菜谱暂停时间到
    public boolean isPauseTimeOut() {
        return getFinish_status() == 3;
    }

    //工控板传的，菜谱称重时间到
    public boolean isWeighingTimeOut() {
        return getFinish_status() == 4;
    }

    //待机（含手动称重、故障、休眠）
    public boolean isStandby() {
        // Broad standby: status 1, manual weighing (status 13 with weigh type 1), error (8) or
        // sleep (11). isStandBy uses the narrow isStandby2 instead.
        return 1 == getStatusCode() || isManualWeight() || isError() || isSleep();
    }

    //待机
    public boolean isStandby2() {
        return 1 == getStatusCode();
    }

    @Override
    public boolean isError() {
        return 8 == getStatusCode();
    }

    public boolean isSleep() {
        return getStatusCode() == 11;
    }

    //设备正在工作
    @Override
    public boolean isRunning() {
        // Running covers statuses 2, 4, 9, 10, 12, 13, 14 and 18. Status 13 with weigh type 1
        // makes both this and isStandby true.
        return isCooking() || getStatusCode() == 4 || isTimeCook() || isPause() || isWeight() || isLockTimer()|| isRecipeStepStop();
    }

    //设备在预热阶段
    @Override
    public boolean isPre() {
        return getStatusCode() == 4;
    }

    //设备正在烹饪
    public boolean isCooking() {
        return getStatusCode() == 2;
    }

    //设备正在称重
    public boolean isWeight() {
        return getStatusCode() == 13 || getStatusCode() == 14;
    }

    public boolean isWeight2() {
        return getStatusCode() == 13;
    }

    public boolean isCharge() {
        return getStatusCode() == 14;
    }

    //设备暂停工作
    public boolean isPause() {
        return getStatusCode() == 12;
    }

    @Override
    public boolean isOnline() {
        // Any parsed status other than -2 counts as online, including error status 8.
        return  this.status != -2;
    }

    @Override
    public boolean isDormancy() {
        return isSleep();
    }
    @Override
    public boolean isStandBy(){ return isStandby2();}

    // 手动烹炒模式
    public boolean isManualFire() {
        // Menu ID 0 means manual frying. isFireType and isFireOut build on this.
        return getMenuId() == 0;
    }

    // 多段烹炒模式
    public boolean isMoreFire() {
        return getCookType() == 2;
    }

    //多段菜谱模式
    public boolean isMoreRecipe(){
        return getCookType() == 4;
    }

    //一段烹炒模式
    public boolean isOneFire(){
        return getCookType() == 1;
    }

    //控温模式
    public boolean isTempType() {
        return getCookType() == 3;
    }

    //升温阶段
    public boolean isHeatingUp() {
        // True only when cook type is 3 and getPhaseType (menuType) is 24. setC_temp skips its
        // temperature scaling in this case.
        return isTempType() && getPhaseType() == 24;
    }

    //手动,多段 一段烹饪模式
    public boolean isFireType() {
        // Uses non-short-circuit |, so all three checks run. They only read fields, so the result
        // equals the || form.
        return (isManualFire() | isMoreFire() | isOneFire());
    }

    public boolean isFireOut() {
        // Fire value 0 counts as fire-out only when a recipe is active, that is, when the menu ID
        // is nonzero.
        return getFireValue() == 0 && !isManualFire();
    }

    // 是否只是计时
    public boolean isTimeCook() {
        return getStatusCode() == 10;
    }

    // 是否手动称重
    public boolean isManualWeight() {
        // Needs both weighing status 13 and weigh type 1. Status 14 never qualifies.
        return getStatusCode() == 13 && getWeightType() == 1;
    }

    //锁计时
    public boolean isLockTimer() {
        return getStatusCode() == 9;
    }

    //获取设备称重类型
    public int getWeightType() {
        return this.weighType;
    }

    //设备工作状态
    public int getStatusCode() {
        return this.status;
    }

    public int getFinish_status() {
        return finish_status;
    }

    //设备自检码
    public int getErrorCode() {
        return e_code;
    }

    //获取IH烹饪模式
    public int getCookType() {
        return this.cookType;
    }

    //IH烹饪阶段类型
    public int getPhaseType() {
        return this.menuType;
    }



    //烹饪阶段
    public int getPhase() {
        return this.cookSteps;
    }

    //称重阶段
    public int getWeightPhase() {
        return this.weighStep;
    }

    //阶段总时间
    public long getPhaseTime() {
        return  this.cookPhase;
    }

    //获取设备预热时间
    public int getPreTime() {
        return this.t_pre;
    }

    //获取总烹饪时间（总熬制时间）
    public int getCookTime() {
        return this.t_cook;
    }

    /**
     * 获取当前倒计时: 当设备暂停和定时/控温状态下，读取定时时间/阶段时间
     */
    public long getCookCountDownTimer() {
        // Checks run in order and the first match wins. Paused with a positive system timer
        // returns the timer. Temperature-control mode past heat-up returns the phase time.
        // Timing-only mode with a non-negative timer returns the timer. Otherwise t_left is
        // returned. For example, status 12 with t_clock 300 returns 300 even when t_left is 0.
        if (getTimingTimer() > 0L && isPause()) {
            return getTimingTimer();
        }
        if (isTempType() && !isHeatingUp()) {//温控结束,转保温
            return getPhaseTime();
        }
        if (getTimingTimer() >= 0L && isTimeCook()) {
            return getTimingTimer();
        }
        return this.t_left;
    }

    // 系统计时器
    public long getTimingTimer() {
        return this.t_clock;
    }

    //获取设备所有可控挡位的火力
    public int getFireValue() {
        return this.fire;
    }

    //读取设备温度（发送控制温度）
    public int getTempValue() {
        return this.mTemp;
    }

    //迁移温度
    public int getTraTempValue() {
        return this.cTemp;
    }

    //读取设备温度
    public int getReadTemp() {
        return this.temp;
    }

    //暂停时长
    public long getPauseTime() {
        return this.t_pause;
    }

    //菜谱编号
    public int getMenuId() {
        return this.menuID;
    }

    public String getMenuName(){
        return this.menuName;
    }

    public List<Integer> getMenuList() {
        List<Integer>  dingMenuList = new ArrayList<>();
        // Each 8-character chunk of custom_details is one menu ID. Integer division drops a
        // trailing partial chunk, so 20 characters yield 2 chunks. IDs of 0 or less are skipped.
        for (int i = 0; i < custom_details.length() / 8; i++) {
            String item = CookUtils.subString(this.custom_details, i * 8, i * 8 + 8);
            int itemID = CookUtils.hexToInt(item);
            if(itemID <= 0){
                continue;
            }
            dingMenuList.add(itemID);
        }
        return dingMenuList;
    }

    @Override
    public String toString() {
        // Prints the derived countdown next to the raw t_left and t_clock it is chosen from.
        return "IHCookStatus{," +
                "\n  did='" + did +
                ",\n  menuId='" + getMenuId() +
                ",\n  status='" + status +
                ",\n  烹饪阶段='" + getPhase() + "   "+cookSteps +
                ",\n  称重阶段='" + getWeightPhase() +
                ",\n  烹饪时间:" + getCookTime() + " t_cook:" + t_cook+
                ",\n  烹饪倒计时='" + getCookCountDownTimer() + "  t_left: " + t_left + "  t_clock: " + t_clock +
                ",\n  烹饪模式='" + getCookType() +
                ",\n  温度='" + getTempValue() +
                ",\n  当前温度='" + getReadTemp() +
                ",\n  迁移温度='" + getTraTempValue() +
                ",\n  火力='" + getFireValue() +
                ",\n  阶段时间='" + getPhaseTime() +
                ",\n  暂停时长='" + getPauseTime() +
                ",\n  称重模式='" + getWeightType() +
                '}';
    }

    @Override
    public boolean isDoorStatus(){
        // Always reports false, whatever the parsed status.
        return false;
    }
}
