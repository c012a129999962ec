/*
 * Decodes the fields a pressure cooker reports into public fields and answers state questions from
 * its func text. setData reads twelve fixed list positions in order. setFunc runs before setStage
 * because setStage consults func to decide whether a short stage is an error code. Several setters
 * decode hex text into derived fields: stage into rice ID, taste and taste phase, setting into
 * on/off flags, delay into delay values, version into two version numbers, and custom into booking
 * hours and minutes. Each decoder updates only the fields its input covers, so fields it does not
 * reach keep their earlier values between calls.
 */
package evnevia.iot.iot.status;

import android.text.TextUtils;

import java.util.List;

import evnevia.core.utils.CookUtils;
import evnevia.core.utils.LogUtil;
import evnevia.iot.iot.profile.CookProfileUtils;
import evnevia.iot.util.Utils;

/**
 * 压力锅IH状态对象
 */
public class PressIHCookerStatus extends BaseCookStatus {

    /**
     * 等待工作/无
     */
    public static final String COOK_STATUS_WAITING = "waiting";
    /**
     * These func values are compared case-insensitively by isRunning, isPre and isError; isWaiting
     * also checks the set01, set02 and set03 values.
     */
    public static final String COOK_STATUS_RUNNING = "running";
    public static final String COOK_STATUS_PRECOOK = "precook";
    public static final String COOK_STATUS_KEEPWARM = "keepwarm";
    public static final String COOK_STATUS_KEEP_TEMP = "keep_temp";
    public static final String COOK_STATUS_AUTOKEEPWARM = "autokeepwarm";
    public static final String COOK_STATUS_ERROR = "error";


    /**
     * ID
     */
    public String id = "1";
    /**
     * 功能状态
     * set01  待机
     * set02  预约待烹饪
     * set03  预约中
     * waiting  等待工作
     * running 烹饪中
     * error 故障
     * <p/>
     * keep_temp 菜谱保温
     * set04 预热保压
     * keepwarm 基础锁定保温
     * autokeepwarm 自动保温
     * precook 预加热
     * finish 无意义
     * <p/>
     * 烹饪中的幺蛾子
     * 无屁用  stage=10，设备待机状态
     * stage=11，设备预约待工作状态
     */
    public String func;
    /**
     * 当前菜单
     * 16进制数据，转10进制
     */
    public int menu;
    /**
     * 当前阶段：
     * <p/>
     * 取1w以下，%1000，如：12172 取172，
     * <p/>
     * > 9000，(0x%{值}09) << 24：
     * 如：9130 取0x30
     */
    public String stage;
    /**
     * 当前设定温度
     * 此功能无设定温度，默认为0
     * <p/>
     * 外胆温度传感器：
     * <p/>
     * 取1w以下，%1000，如：12172 取172，
     * <p/>
     * <p/>
     * 如果>90度，显示为"---"
     * <p/>
     * <p/>
     * 负数，显示为"---"
     *
     */
    public String temp;
    /**
     * 当前功能剩余时长，单位秒；
     * 保温功能无剩余时间，fffe（引擎无返回）
     */
    public int t_func;
    /**
     * 预加热时间：
     * 单位秒；
     */
    public int t_precook;
    /**
     * 烹饪时间：
     * 单位秒；
     */
    public int t_cook;
    /**
     * 设置参数：
     * <p/>
     * Byte0:
     * <p/>
     * Bit0:此位置1时：净味阀打开，空气阀关闭，打开时，所有档位都具有压力；此位置0时：净味阀关闭，空气阀打开，所有档位都不具有压力；
     * <p/>
     * Bit1:此位置1时：有LED；此位置0时：无LED
     * <p/>
     * Bit2:此位置1时：开启自动保温；此位置0时：关闭自动保温
     * <p/>
     * Bit3:此位置1时：有开盖提醒；此位置0时：无开盖提醒
     * <p/>
     * Bit4:此位置1时：有预约开盖提醒；此位置0时：无预约开盖提醒
     * <p/>
     * Byte1（可选，存在时支持保温同步）:
     * <p/>
     * Bit0:京渍同步保温；Bit1:快煮同步保温；Bit2:煮粥同步保温；Bit3:常用同步保温
     */
    public String setting;
    /**
     * 延时参数：LED关闭延时、开盖取消烹饪延时、开盖提醒延时
     */
    public String delay;
    /**
     * 版本：Byte0-1为硬件版本，Byte2-3为固件版本
     */
    public String version;

    //硬件 版本
    public int hardwareVersion;
    //固件 版本
    public int firmwareVersion;

    /**
     * Stored as received; play is not filled by setData.
     */
    public String favorite;
    public String custom;
    public String play;
    /**
     * riceid, taste, taste_phase and cooker_state are derived by setStage only when stage is at
     * least 10 characters long.
     */
    public String riceid;
    public int taste;//口味
    public int taste_phase;//口味阶段
    public int cooker_state;

    public ErrorInfo errorInfo;

    /**
     * Each flag holds 0 or 1, taken from one bit of the first setting value.
     */
    public int isHavingPressure;//是否具有压力
    public int isLedOn;//是否有led
    public int isAutoKeepWarm;//是否开启自动保温
    public int isRingOn;//是否有开盖提醒
    public int isDelayRingOn;//是否有预约开盖提醒
    /**
     * These delays come from the first three values of the delay text.
     */
    public int ledOffDelay;//烹饪结束，LED灯延时关闭时间
    public int cancelByOpenLidDelay;//烹饪中，开盖后，烹饪延时后自动取消时间
    public int ringByOpenLidDelay;//烹饪中，开盖后，提醒延时后开始提醒

    public String startCookDateTime;//开始烹饪时间
    /**
     * startCookTime and finishCookTime are set only through their own setters, never by setData.
     */
    public int startCookTime;//开始烹饪时间，格式 0-281
    public int finishCookTime; //结束烹饪时间

    /**************************预约参数，来自 custom*************************/
    public int jingzhuAppointHour = -1;//京渍预约小时
    public int jingzhuAppointMinute = -1;//京渍预约分钟
    public int kuaizhuAppointHour = -1;//快渍预约小时
    public int kuaizhuAppointMinute = -1;//快渍预约分钟
    public int zhuzhouAppointHour = -1;//煮粥预约小时
    public int zhuzhouAppointMinute = -1;//煮粥预约分钟
    public int zhuzhouCookingMinute = -1;//煮粥烹饪时间分钟
    public int zhuzhouCookingHour = -1;//煮粥烹饪时间小时
    public int favoriteAppointHour = -1;//常用预约小时
    public int favoriteppointMinute = -1;//常用预约分钟
    public int favoriteCookingHour = -1;//常用烹饪时间小时
    public int favoriteCookingMinute = -1;//常用烹饪时间分钟
    /*************************************************************************/

    /*******************************是否在同步保温模式**********************/
    public int isSycnAutoKeepwarm;//是否支持保温同步
    public int jingzhuAutokeepwarm;//京渍同步保温
    public int kuaizhuAutokeepwarm;//快煮同步保温
    public int zhuzhouAutokeepwarm;//煮粥同步保温
    public int favoriteAutokeepwarm;//常用同步保温
    /***************************************************/


    private final String TAG = "CMK." + PressIHCookerStatus.class.getSimpleName();

    public PressIHCookerStatus(String id, String deviceType) {
        super(id, deviceType);
    }

    /**
     * 包装成PressIHCookerStatus对象
     * {"asid":"1","func":"waiting","setting":"0000",
     * "favorite":"603B0600000000000000000000000000000000 000000000100000000001A0500003C1E010100001F0400003C1E010100002012071E020207D0",
     * "menu":"1","stage":"0000","temp":"FFFE","t_func":"FFFE",
     * "t_precook":"0000","t_cook":"0000",
     * "delay":"FE0214",
     * "version":"000000000000","custom":"00","play":"1111"}
     */
    @Override
    public void setData(List<String> datas) {
        // Calls the base class first so its shared state is updated even for short or null lists.
        super.setData(datas);
        // A list with fewer than 12 entries only sets func to "finish", which matches none of the
        // state checks, so isOnline is false; all other fields keep their previous values.
        if (datas == null || datas.size() < 12) {
            this.func = "finish";
            return;
        }

        // func must be set before stage, because setStage reads func to decide whether a short
        // stage is an error code.
        setFunc(CookUtils.getListStr(datas, 0));
        setMenu(CookUtils.getListStr(datas, 1));
        setStage(CookUtils.getListStr(datas, 2));

        setTemp(CookUtils.getListStr(datas, 3));
        setT_func(CookUtils.getListStr(datas, 4));
        setT_precook(CookUtils.getListStr(datas, 5));
        setT_cook(CookUtils.getListStr(datas, 6));
        setSetting(CookUtils.getListStr(datas, 7));
        setDelay(CookUtils.getListStr(datas, 8));
        setVersion(CookUtils.getListStr(datas, 9));
        setFavorite(CookUtils.getListStr(datas, 10));
        setCustom(CookUtils.getListStr(datas, 11));
    }

    public String getId() {
        return id;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public int getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        // Parsed as hex; the remaining fields are filled in the order of their list positions.
        this.menu = CookUtils.hexToInt(menu);
    }

    public String getStage() {
        return stage;
    }

    /**
     * stage=8A8B8C8D
     * 其中：8A 是状态码（8F以上未定义；81-8B为设备运行状态，80是未工作，8C-8E是待机状态、差异预约中的状态。
     * 8B：烹饪中； 81：预加热中；83：保压中；85，烹饪继续中； 87：保温中 89：预约待烹饪 8D：预约中
     * <p/>
     * 81-8B状态下： 2-3（此处是HEX，不是%1000）位是菜谱ID（菜谱ID小于15，应后面补0，如1 写作100） 4-5是烹饪差异，口感值，100以上为非差异
     * 8C-8E状态下： 2-3(此处是HEX，不是%1000\)位是待机状态\预约待烹饪状态、预约中状态所对应的用户菜品ID；4-5是用户差异，口感值，100以上为非差异
     * <p/>
     * 6位及7位，本期都是0，8、9两位上，本期都是0
     */
    public void setStage(String stage) {

        // Empty or short stages are stored as they are; when func is "error", the stage is read as
        // a decimal error code and mapped to errorInfo.
        if (TextUtils.isEmpty(stage) || stage.length() < 10) {
            this.stage = stage;
            if (TextUtils.equals(COOK_STATUS_ERROR, func)) {
                this.errorInfo = DeviceStatusCommon.getPressErrorInfo(CookUtils.strToInt(stage));
            }
            return;
        }
        // Example stage "8B0064320000": characters 2 to 6 "0064" give riceid "100", and characters
        // 6 to 8 "32" give taste 50.
        this.riceid = "" + Utils.hexToInt(stage.substring(2, 6));
        String tasteStr = stage.substring(6, 8);
        // A taste pair that is not hex falls back to 50, the middle of the range.
        if (TextUtils.isEmpty(tasteStr) || !evnevia.core.utils.TextUtils.isHexStr(tasteStr)) {
            taste = 50;
        }else {
            taste = Integer.parseInt(tasteStr, 16);
        }

        // taste_phase is 0 for taste up to 33, 1 for 34 to 66 and 2 above 66; taste 50 gives phase
        // 1.
        taste_phase =0;
        if(taste > 33 && taste<=66){
            taste_phase=1;
        }else if(taste > 66){
            taste_phase=2;
        }

        String stateStr = stage.substring(0, 2);
        // Only an all-digit state prefix is parsed, as decimal, so a prefix such as "8B" gives
        // cooker_state 0.
        cooker_state = (!TextUtils.isEmpty(stage) && TextUtils.isDigitsOnly(stateStr)) ? Integer.parseInt(stateStr) : 0;
        LogUtil.d("setStage " + " datas=[ stage=" + stage + ",state=" + stateStr + " ]");
        //stage=1000，设备待机状态，包含压Key；stage=1100，设备预约待工作状态，包含压Key

        if (stateStr.equals("10") || stateStr.equals("11") || stateStr.equals("12")) {
            //10,11,12
            setStage("finish");
        } else {
            // For prefixes 10, 11 and 12, the branch above re-enters with "finish", which is
            // shorter than 10 characters. The stage becomes "finish", while riceid, taste and
            // cooker_state keep the values parsed in this call.
            this.stage = stage;
        }

    }

    public String getTemp() {
        return temp;
    }

    public String getStartCookDateTime() {
        return startCookDateTime;
    }

    public void setStartCookDateTime(String startCookDateTime) {
        this.startCookDateTime = startCookDateTime;
    }

    public int getStartCookTime() {
        return startCookTime;
    }

    /**
     * 开始烹饪时间，格式6E253010%10000   位置6、7；8、9上，0x 开始烹饪时间（注意是0-281的数字）15-12:30-4:50(此处是HEX，不是%1000),如 开始烹饪时间为12:30，6、7值就为30，8、9值就为12
     * 若未开始烹饪则0x0000
     */
    public void setStartCookTime(String startCookTime) {
        String timeStr = startCookTime;
        // Requires exactly 8 letters or digits; otherwise the previous startCookTime is kept.
        if (TextUtils.isEmpty(timeStr) || timeStr.length() != 8 || !timeStr.matches("[0-9a-zA-Z]+")) {
            return;
        }
        int[] temp = CookProfileUtils.hexStringToIntArray(timeStr);
        if (temp.length > 1) {
            // Minutes of day: the second-to-last value times 60 plus the last value, so values
            // ending in 12 and 30 give 750.
            this.startCookTime = temp[temp.length - 2] * 60 + temp[temp.length - 1];
        }
    }


    public void setTemp(String temp) {
        this.temp = temp;
    }

    public int getT_cook() {
        return t_cook;
    }

    public void setT_cook(String t_cook) {
        // Parsed as decimal, the same way as t_precook.
        this.t_cook = CookUtils.strToInt(t_cook);
    }

    public int getT_func() {
        return t_func;
    }

    public void setT_func(String t_func) {
        // Parsed as a decimal number, like t_precook and t_cook. The no-value marker FFFE of
        // keep-warm reads as 0 instead of stopping setData before the later fields are set.
        this.t_func = CookUtils.strToInt(t_func);
    }

    public int getT_precook() {
        return t_precook;
    }

    public int getFinishCookTime() {
        return finishCookTime;
    }

    /**
     * 当天烹饪结束时间 8160371b%10000,  其中 6、7位上，0x 1b 当天烹饪结束时间的分钟 0-59(此处是HEX，不是%1000),  如 当天烹饪结束时间为10:27，6、7值就为27，8、9值就为10
     * (此处是HEX，不是%1000),)
     * 8、9位上，0x16 当天烹饪结束时间的小时 0-23 注意是0-23的数字其中，6位及7位，本期都是0 若当天没有烹饪结束则0x0000
     */
    public void setFinishCookTime(String finishCookTime) {
        String timeStr = finishCookTime;
        // Accepts only decimal digits and keeps the previous value otherwise; a digit string too
        // large for an int makes Integer.parseInt throw.
        if (TextUtils.isEmpty(timeStr) || !timeStr.matches("[0-9]+")) {
            return;
        }

        this.finishCookTime = Integer.parseInt(finishCookTime);
    }

    public void setT_precook(String t_precook) {
        this.t_precook = CookUtils.strToInt(t_precook);
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
        // A first value of 0x05 sets isHavingPressure and isAutoKeepWarm to 1 and the other three
        // flags to 0. Without a second value, the per-menu keep-warm flags keep their old values.
        if (setting != null && evnevia.core.utils.TextUtils.isHexStr(setting)) {
            int[] temp = CookProfileUtils.hexStringToIntArray(setting);
            this.isHavingPressure = (temp[0] & 0x01) != 0x00 ? 1 : 0;
            this.isLedOn = (temp[0] & 0x02) != 0x00 ? 1 : 0;
            this.isAutoKeepWarm = (temp[0] & 0x04) != 0x00 ? 1 : 0;

            this.isRingOn = (temp[0] & 0x08) != 0x00 ? 1 : 0;
            this.isDelayRingOn = (temp[0] & 0x10) != 0x00 ? 1 : 0;
            if (temp.length >= 2) {
                this.isSycnAutoKeepwarm = 1;

                this.jingzhuAutokeepwarm = (temp[1] & 0x01) != 0x00 ? 1 : 0;
                this.kuaizhuAutokeepwarm = (temp[1] & 0x02) != 0x00 ? 1 : 0;
                this.zhuzhouAutokeepwarm = (temp[1] & 0x04) != 0x00 ? 1 : 0;
                this.favoriteAutokeepwarm = (temp[1] & 0x08) != 0x00 ? 1 : 0;
            }
        }
    }

    public boolean isHavingPressure() {
        return isHavingPressure == 1;
    }

    public boolean isLedOn() {
        return isLedOn == 1;
    }

    public boolean isAutoKeepWarm() {
        return isAutoKeepWarm == 1;
    }

    public boolean isRingOn() {
        return isRingOn == 1;
    }

    public boolean isDelayRingOn() {
        return isDelayRingOn == 1;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
        if (version != null && evnevia.core.utils.TextUtils.isHexStr(version)) {
            int[] temp = CookProfileUtils.hexStringToIntArray(version);
            // Needs at least four values. Each version joins two values with the first shifted 16
            // bits left, so values 1 and 2 give 65538.
            hardwareVersion = (temp[0] << 16) | (temp[1]);
            firmwareVersion = (temp[2] << 16) | (temp[3]);
        }

    }

    public int getHardwareVersion() {
        return hardwareVersion;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getDelay() {
        return delay;
    }

    /**
     * 提示音：
     * Byte0:
     * <p/>
     * 烹饪结束，LED灯延时关闭时间，0XFF表示不关闭
     * <p/>
     * Byte1:烹饪中，开盖后，烹饪延时后自动取消时间；0XFF表示不取消。开盖后，烹饪延时取消,期间仍然烹饪。
     * Byte2:提醒延时时间；0XFF表示不提醒;期间仍然烹饪,当烹饪完毕响铃,再次开盖延时取消烹饪成功的语音提示,而不是 2s 后关闭铃声
     * Byte3:...
     */
    public void setDelay(String delay) {
        this.delay = delay;

        if (delay != null && evnevia.core.utils.TextUtils.isHexStr(delay)) {
            int[] temp = CookProfileUtils.hexStringToIntArray(delay);
            // Values are positional; when the text has fewer than three, the later delays keep
            // their earlier values.
            if (temp != null && temp.length >= 1) {
                this.ledOffDelay = temp[0];
                if (temp.length > 1) {
                    this.cancelByOpenLidDelay = temp[1];
                }
                if (temp.length > 2) {
                    this.ringByOpenLidDelay = temp[2];
                }

                LogUtil.d("setDelay " + " datas=[ delay=" + delay + ",ledOffDelay=" + ledOffDelay + ",cancelByOpenLidDelay=" + cancelByOpenLidDelay + ",ringByOpenLidDelay=" + ringByOpenLidDelay + " ]");
            }
        }
    }

    public int getLedOffDelay() {
        return ledOffDelay;
    }

    public int getCancelByOpenLidDelay() {
        return cancelByOpenLidDelay;
    }

    public int getRingByOpenLidDelay() {
        return ringByOpenLidDelay;
    }


    public String getFavorite() {
        return favorite;
    }

    /**
     * 用户常用设置、参数及差异值：此功能无烹饪参数及差异值,默认0x0000
     * 第一位55，标识为常用功能的参数
     * Byte0-7:烹饪参数：其中 Byte0：老人机提醒次数，老人机如果有该功能，用到8位中的前四个bit；Byte1:不支持此功能，默认0 Byte2:预加热温度        Byte3：预加热时间   Byte4：烹饪温度，默认0 Byte5~Byte7是烹饪时间，时分秒   8~15：差异值，若为0x0000，则为非差异 按菜谱ID排列：从1开始，无ID补0x0000
     */
    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public void setCustom(String custom) {
        this.custom = custom;
        // An empty custom text leaves every booking field at its previous value, which starts at
        // -1.
        if (TextUtils.isEmpty(custom) || custom.length() <= 0) {
            return;
        }
        // 11154510 11154514 0B151E04 0B15281E 2510      00
        int[] temp = CookProfileUtils.hexStringToIntArray(custom);
        // At least 12 values are needed. Positions 6 and 7 hold the porridge cooking time, 8 and 9
        // the favorite booking, and 10 and 11 the favorite cooking time.
        if (temp != null && temp.length > 11) {
            // (0B H) (15 M) | (05 H) (08 M) | (07  H) (14 M) | (19 H) (3C M) | (08 H) (0A M)
            this.jingzhuAppointHour = temp[0];
            this.jingzhuAppointMinute = temp[1];
            this.kuaizhuAppointHour = temp[2];
            this.kuaizhuAppointMinute = temp[3];
            this.zhuzhouAppointHour = temp[4];
            this.zhuzhouAppointMinute = temp[5];
            this.favoriteAppointHour = temp[8];
            this.favoriteppointMinute = temp[9];
            this.zhuzhouCookingHour = temp[6];
            this.zhuzhouCookingMinute = temp[7];
            this.favoriteCookingHour = temp[10];
            this.favoriteCookingMinute = temp[11];
        }

    }

    public boolean isWaiting() {
        // func is checked against waiting, set03, set02 and set01.
        return Utils.equals(func, new String[]{COOK_STATUS_WAITING, "set03", "set02", "set01"});
    }


    @Override
    public boolean isOnline() {
        // keepwarm, keep_temp and finish match none of these, so those states report
        // offline.
        return isStandBy() || isRunning() || isPre() || isError();
    }


    @Override
    public boolean isStandBy() {
        return isWaiting();
    }

    @Override
    public boolean isRunning() {
        // autokeepwarm counts as running, but keepwarm and keep_temp do not.
        return COOK_STATUS_RUNNING.equalsIgnoreCase(func) || COOK_STATUS_AUTOKEEPWARM.equalsIgnoreCase(func);
    }

    @Override
    public boolean isPre() {
        return COOK_STATUS_PRECOOK.equalsIgnoreCase(func);
    }

    @Override
    public boolean isError() {
        return COOK_STATUS_ERROR.equalsIgnoreCase(func);
    }

    @Override
    public boolean isDormancy() {
        // Always false: this cooker reports no dormant state or door state.
        return false;
    }

    @Override
    public boolean isDoorStatus() {
        return false;
    }

    @Override
    public String toString() {
        // Includes every parsed and derived field plus the log tag, which makes it suited to debug
        // logs.
        return "PressIHCookerStatus{" +
                "id='" + id + '\'' +
                ", func='" + func + '\'' +
                ", menu='" + menu + '\'' +
                ", stage='" + stage + '\'' +
                ", temp='" + temp + '\'' +
                ", t_func='" + t_func + '\'' +
                ", t_precook='" + t_precook + '\'' +
                ", t_cook='" + t_cook + '\'' +
                ", setting='" + setting + '\'' +
                ", delay='" + delay + '\'' +
                ", version='" + version + '\'' +
                ", favorite='" + favorite + '\'' +
                ", custom='" + custom + '\'' +
                ", play='" + play + '\'' +
                ", riceid='" + riceid + '\'' +
                ", taste=" + taste +
                ", taste_phase=" + taste_phase +
                ", cooker_state=" + cooker_state +
                ", hardwareVersion=" + hardwareVersion +
                ", firmwareVersion=" + firmwareVersion +
                ", isHavingPressure=" + isHavingPressure +
                ", isLedOn=" + isLedOn +
                ", isAutoKeepWarm=" + isAutoKeepWarm +
                ", isRingOn=" + isRingOn +
                ", isDelayRingOn=" + isDelayRingOn +
                ", ledOffDelay=" + ledOffDelay +
                ", cancelByOpenLidDelay=" + cancelByOpenLidDelay +
                ", ringByOpenLidDelay=" + ringByOpenLidDelay +
                ", startCookDateTime='" + startCookDateTime + '\'' +
                ", startCookTime=" + startCookTime +
                ", finishCookTime=" + finishCookTime +
                ", jingzhuAppointHour=" + jingzhuAppointHour +
                ", jingzhuAppointMinute=" + jingzhuAppointMinute +
                ", kuaizhuAppointHour=" + kuaizhuAppointHour +
                ", kuaizhuAppointMinute=" + kuaizhuAppointMinute +
                ", zhuzhouAppointHour=" + zhuzhouAppointHour +
                ", zhuzhouAppointMinute=" + zhuzhouAppointMinute +
                ", zhuzhouCookingMinute=" + zhuzhouCookingMinute +
                ", zhuzhouCookingHour=" + zhuzhouCookingHour +
                ", favoriteAppointHour=" + favoriteAppointHour +
                ", favoriteppointMinute=" + favoriteppointMinute +
                ", favoriteCookingHour=" + favoriteCookingHour +
                ", favoriteCookingMinute=" + favoriteCookingMinute +
                ", isSycnAutoKeepwarm=" + isSycnAutoKeepwarm +
                ", jingzhuAutokeepwarm=" + jingzhuAutokeepwarm +
                ", kuaizhuAutokeepwarm=" + kuaizhuAutokeepwarm +
                ", zhuzhouAutokeepwarm=" + zhuzhouAutokeepwarm +
                ", favoriteAutokeepwarm=" + favoriteAutokeepwarm +
                ", TAG='" + TAG + '\'' +
                '}';
    }

}
