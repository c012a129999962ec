/*
 * Parses a cooker status report with menu, rice-kind, keep-warm and favourites fields, given as a
 * list of strings, into fields and answers state questions from them. setData maps each list index
 * to one setter, in index order. Numeric entries are converted, and many others are kept as raw
 * strings. The error-code setter can overwrite the status parsed before it, so isOnline, isError
 * and the status predicates see the combined result. Getters and predicates only read the cached
 * fields of the latest accepted report.
 */
package evnevia.iot.iot.status;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.utils.CookUtils;
import evnevia.iot.iot.profile.NameProfile;

public class K3LCookStatus extends BaseCookStatus{
    /**
     * Holds -2 after a rejected report, and is forced to 8 by setE_code when the error code is
     * nonzero.
     */
    private int status; //设备状态

    private int phase;
    private int menuID;
    private String menuName;
    private int menuType;
    private int t_cook; // 设备烹制时间
    private long t_left; //设备剩余时间
    private int t_pre; //设备预热时间
    private long t_kw;
    private int taste;
    private String temp;
    private int ricekind; //米类
    /**
     * Raw favourites text, read by getMenuList as packed 8-character IDs.
     */
    private String favorites; //自定义收藏
    private int akw;

    private String step;
    private String c_status;
    private String c_enable;
    private String c_phase;
    private String t_delay;
    private String t_alarm;
    private String d_bell;
    private int version; //烹琪器版本
    private String t_start;
    private String t_finish;
    private String t_ccook;

    private int e_code; //错误码
    private ErrorInfo errorInfo; //错误码内容
    private String t_pre1;
    private String t_pre2;
    private String t_pre3;
    private String t_pre4;
    private String t_pre5;
    private String t_pre6;
    private String t_pre7;
    private String t_pre8;
    private String en_warm;
    private int cookingStep; //烹饪步骤
    private String e_press;

    private String setting;
    private String c_push;
    private String e_open;
    private String o_time;
    private String o_left_time;
    private String c_cnts;
    private int sysFunction;//烹琪器系统功能，0x04为菜谱功能

    public K3LCookStatus(String did, String model) {
        super(did, model);
    }

    @Override
    public void setData(List<String> vals) {
        super.setData(vals);
        // Needs at least 36 entries. A null or shorter list sets status -2, which isOnline treats
        // as offline, and leaves every other field as it was.
        if (vals == null || vals.size() < 36) {
            this.status = -2;
            return;
        }
        // setStatus must run before setE_code (index 23). A nonzero error code overwrites status
        // with 8, and swapping the order would let the raw status replace that override.
        setStatus(CookUtils.getListStr(vals, 0));
        setPhase(CookUtils.getListStr(vals, 1));
        setMenu(CookUtils.getListStr(vals, 2));
        setT_cook(CookUtils.getListStr(vals, 3));
        setT_left(CookUtils.getListStr(vals, 4));
        setT_pre(CookUtils.getListStr(vals, 5));
        setT_kw(CookUtils.getListStr(vals, 6));
        setTaste(CookUtils.getListStr(vals, 7));
        setTemp(CookUtils.getListStr(vals, 8));
        setRicekind(CookUtils.getListStr(vals, 9));
        setFavs(CookUtils.getListStr(vals, 10));
        setAkw(CookUtils.getListStr(vals, 11));
        setStep(CookUtils.getListStr(vals, 12));
        setC_status(CookUtils.getListStr(vals, 13));
        setC_enable(CookUtils.getListStr(vals, 14));
        setC_phase(CookUtils.getListStr(vals, 15));
        setT_delay(CookUtils.getListStr(vals, 16));
        setT_alarm(CookUtils.getListStr(vals, 17));
        setD_bell(CookUtils.getListStr(vals, 18));
        setVersion(CookUtils.getListStr(vals, 19));
        setT_start(CookUtils.getListStr(vals, 20));
        setT_finish(CookUtils.getListStr(vals, 21));
        setT_ccook(CookUtils.getListStr(vals, 22));
        setE_code(CookUtils.getListStr(vals, 23));
        setT_pre1(CookUtils.getListStr(vals, 24));
        setT_pre2(CookUtils.getListStr(vals, 25));
        setT_pre3(CookUtils.getListStr(vals, 26));
        setT_pre4(CookUtils.getListStr(vals, 27));
        setT_pre5(CookUtils.getListStr(vals, 28));
        setT_pre6(CookUtils.getListStr(vals, 29));
        setT_pre7(CookUtils.getListStr(vals, 30));
        setT_pre8(CookUtils.getListStr(vals, 31));
        setEn_warm(CookUtils.getListStr(vals, 32));
        setE_press(CookUtils.getListStr(vals, 33));
        setSetting(CookUtils.getListStr(vals, 34));
        setC_push(CookUtils.getListStr(vals, 35));
        setE_open(CookUtils.getListStr(vals, 36));
        setO_time(CookUtils.getListStr(vals, 37));
        setSysFunction(CookUtils.getListStr(vals, 38));
        setC_cnts(CookUtils.getListStr(vals, 39));
        setO_left_time(CookUtils.getListStr(vals, 40));
    }

    //0
    public void setStatus(String str) {
        status = CookUtils.strToInt(str);
    }

    //1
    public void setPhase(String str) {
        this.phase = CookUtils.strToInt(str);
    }

    //2
    public void setMenu(String str) {
        // Characters 6 to 14 give the menu ID and characters 14 to 16 the menu type. Both are read
        // even when the string is short.
        String menu = CookUtils.subString(str, 6, 14);
        this.menuID = CookUtils.hexToInt(menu);
        String mtype = CookUtils.subString(str, 14, 16);
        this.menuType = CookUtils.hexToInt(mtype);
        // The name is decoded from characters 60 to 88 only when the string has at least 88
        // characters; otherwise it is null.
        this.menuName = str != null && str.length() >= 88 ? NameProfile.gbkToStringForEPName(str.substring(60,88)) : null;
    }

    //3
    public void setT_cook(String str) {
        // Times arrive as whole integer strings through strToInt, not as hour and minute pieces as
        // in IHCookStatus.
        this.t_cook = CookUtils.strToInt(str);
    }

    //4
    public void setT_left(String str) {
        this.t_left = CookUtils.strToInt(str);
    }

    //5
    public void setT_pre(String str) {
        this.t_pre = CookUtils.strToInt(str);
    }

    //6
    public void setT_kw(String str) {
        this.t_kw = CookUtils.strToInt(str);
    }

    //7
    public void setTaste(String str) {
        this.taste = CookUtils.strToInt(str);
    }

    //8
    public void setTemp(String str) {
        this.temp = str;
    }

    //9
    public void setRicekind(String str) {
        // Unlike its neighbours, the rice kind is read with hexToInt.
        ricekind = CookUtils.hexToInt(str);
    }

    //10
    public void setFavs(String str) {
        this.favorites = str;
    }

    //11
    public void setAkw(String str) {
        this.akw = CookUtils.strToInt(str);
    }

    //12
    public void setStep(String str) {
        cookingStep = CookUtils.strToInt(str);
        // The raw step number is kept for getStep, and its name comes from
        // DeviceStatusCommon.getCookingStep.
        this.step = DeviceStatusCommon.getCookingStep(cookingStep);
    }

    //13
    public void setC_status(String str) {
        this.c_status = str;
    }

    //14
    public void setC_enable(String str) {
        this.c_enable = str;
    }

    //15
    public void setC_phase(String str) {
        this.c_phase = str;
    }

    //16
    public void setT_delay(String str) {
        this.t_delay = str;
    }

    //17
    public void setT_alarm(String str) {
        this.t_alarm = str;
    }

    //18
    public void setD_bell(String str) {
        this.d_bell = str;
    }

    //19
    public void setVersion(String str) {
        this.version = CookUtils.strToInt(str);
    }

    //20
    public void setT_start(String str) {
        this.t_start = str;
    }

    //21
    public void setT_finish(String str) {
        this.t_finish = str;
    }

    //22
    public void setT_ccook(String str) {
        this.t_ccook = str;
    }

    //23
    public void setE_code(String str) {
        this.e_code = CookUtils.strToInt(str);
        this.errorInfo = DeviceStatusCommon.getCookErrorJson(e_code);
        // Any nonzero code forces status 8, replacing the value parsed from entry 0. Code 0 leaves
        // status untouched.
        if (e_code != 0) {
            this.status = 8;
        }
    }

    //24
    public void setT_pre1(String str) {
        this.t_pre1 = str;
    }

    //25
    public void setT_pre2(String str) {
        this.t_pre2 = str;
    }

    //26
    public void setT_pre3(String str) {
        this.t_pre3 = str;
    }

    //27
    public void setT_pre4(String str) {
        this.t_pre4 = str;
    }

    //28
    public void setT_pre5(String str) {
        this.t_pre5 = str;
    }

    //29
    public void setT_pre6(String str) {
        this.t_pre6 = str;
    }

    //30
    public void setT_pre7(String str) {
        this.t_pre7 = str;
    }

    //31
    public void setT_pre8(String str) {
        this.t_pre8 = str;
    }

    //32
    public void setEn_warm(String str) {
        this.en_warm = str;
    }

    //33
    public void setE_press(String str) {
        this.e_press = str;
    }

    //34
    public void setSetting(String str) {
        this.setting = str;
    }

    //35
    public void setC_push(String str) {
        this.c_push = str;
    }

    //36
    public void setE_open(String str) {
        this.e_open = str;
    }

    //37
    public void setO_time(String str) {
        this.o_time = str;
    }

    //38
    public void setSysFunction(String str){
        this.sysFunction = CookUtils.strToInt(str);
    }

    //39
    public void setC_cnts(String str) {
        this.c_cnts = str;
    }

    //40
    public void setO_left_time(String str) {
        this.o_left_time = str;
    }


    public boolean isRiceCooking() {
        // Only the low five bits of menuType are compared. For example, 0x21 & 0x1f = 1 gives
        // true, and 0x22 gives 2, which is false.
        return (menuType & 0x1f) == 1;
    }

    //设备正在工作
    @Override
    public boolean isRunning() {
        // Running covers cooking (2), keep-warm (3) and preheat (4). Standby (1), finished (9) and
        // sleep (10) are excluded.
        return isCooking() || isKeepWarm() || isPre();
    }

    @Override
    public boolean isOnline() {
        // Any positive status is online, so -2 from a rejected report and 0 are offline. Error
        // status 8 stays online.
        return getStatusCode() > 0;
    }

    @Override
    public boolean isStandBy(){
        return isStandby();
    }


    //设备正在烹饪
    public boolean isCooking() {
        return getStatusCode() == 2;
    }


    //设备在预热阶段
    @Override
    public boolean isPre() {
        return getStatusCode() == 4;
    }


    //设备在保温阶段
    public boolean isKeepWarm() {
        return getStatusCode() == 3;
    }



    // 是否菜谱功能  0x04
    public boolean isRecipe(){
        // True only when entry 38 parses to 4.
        return sysFunction == 4;
    }


    /**
     * 获取当前倒计时 从MCU获取的剩余时间
     */
    public long getCookCountDownTimer() {
        // Returns t_left as received, without the mode-dependent choice made in IHCookStatus.
        return this.t_left;
    }


    //获取待机预约时间（预热时间）
    public int getPreTime() {
        return this.t_pre;
    }

    //获取菜谱ID
    public int getMenuId() {
        return this.menuID;
    }

    public String getMenuName() {
        return  this.menuName;
    }
    //获取米饭种类ID
    public int getRiceId() {
        return this.ricekind;
    }

    //设备烹制时间
    public  int getCookTime(){
        return  this.t_cook;
    }

    //获取保温时间
    public long getKeepWarmTime() {
        return this.t_kw;
    }


    //获取自检码
    public int getErrorCode() {
        return this.e_code;
    }

    @Override
    public boolean isError() {
        // Needs a positive error code and a positive status. A nonzero code sets status to 8, so
        // this is true whenever e_code is positive.
        return getErrorCode() > 0 && isOnline();
    }

    //获取设备状态
    public int getStatusCode() {
        return this.status;
    }

    //是否手动保温
    public boolean isManualKeepWarm() {
        // Menu ID 4 while the status is cooking (2) counts as manual keep-warm.
        return (getMenuId() == 4) && isCooking();
    }

    //口感
    public int getTaste() {
        return taste;
    }

    //米饭阶段
    public int getStep() {
        return cookingStep;
    }

    //炒菜阶段
    public int getPhase(){
        return this.phase;
    }

    //设备处于休眠
    public boolean isSleep() {
        return this.getStatusCode() == 10;
    }

    //设备处于待命
    public boolean isStandby() {
        return this.getStatusCode() == 1;
    }


    //收藏菜谱ID列表，每8个十六进制字符一个ID
    public List<Integer> getMenuList() {
        List<Integer>  dingMenuList = new ArrayList<>();
        // A null favourites string yields an empty list rather than failing.
        if(this.favorites == null){
            return  dingMenuList;
        }
        // Integer division drops a trailing partial chunk, and IDs of 0 or less are skipped. For
        // example, 16 characters with the second chunk all zeros yield one ID.
        for (int i = 0; i < this.favorites.length() / 8; i++) {
            String item = CookUtils.subString(favorites, i * 8, i * 8 + 8);
            int itemID = CookUtils.hexToInt(item);
            if(itemID <= 0){
                continue;
            }
            dingMenuList.add(itemID);
        }
        return dingMenuList;
    }

    /**
     * 烹饪完成
     */
    public boolean isCookingFinish() {
        return getStatusCode() == 9;
    }


    public int getVersion() {
        return version;
    }


    @Override
    public String toString() {
        // Calls getMenuList, so the favourites string is parsed again on each call.
        return "K3LCookstatus:{\ndid"+did+"\nmodel" + model + "\nstatus" + status +
                "\n menuName"+getMenuName()+"\nis pre"+isPre()+
                "\n is auto keep warn" + isKeepWarm() +
                "\n taste" + getTaste() +
                "\n rice id"+getRiceId()+
                "\n menu id" + getMenuId() +
                "\n menu list" + getMenuList() +
                "\n cook phase" +getPhase()+
                "\n e_code" + getErrorCode() +
                '}';
    }

    @Override
    public boolean isDoorStatus(){
        // Always reports false, whatever the parsed status.
        return  false;
    }

    @Override
    public boolean isDormancy() {
        // Always false, even when isSleep sees status 10.
        return false;
    }

}
