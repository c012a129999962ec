/*
 * Decodes a water device's positional list of string fields into int state and exposes status
 * predicates. setData must run first. With at least nine entries, each entry goes to its own
 * setter, and all of them parse with strToInt except the exception code. That code uses hexToInt
 * and then fetches error info from DeviceStatusCommon. With fewer entries, only the status becomes
 * -2. Status 0 is standby, 1 and 2 are running, 3 is error, and any status from 0 up counts as
 * online.
 */
package evnevia.iot.iot.status;

import java.util.List;

import evnevia.core.utils.CookUtils;

public class WaterCookStatus extends BaseCookStatus {

    int status;
    int OutputWaterTDS;
    int InputWaterTDS;
    int LastCleanTimestamp;
    int CleanStartTimeStamp;
    int CleanState;
    int PcbFliterLifeLevel;
    int RoFliterLifeLevel;
    int ExceptionCode;
    ErrorInfo errorInfo;

    public WaterCookStatus(String did, String model) {
        super(did,model);
    }


    @Override
    public void setData(List<String> data) {
        super.setData(data);
        // Nine entries cover indexes 0 to 8 for the calls below.
        if(null != data && data.size() >= 9){
            setStatus(CookUtils.getListStr(data, 0));   //工作状态
            setOutputTDS(CookUtils.getListStr(data, 1));   //出水TDS
            setInputTDS(CookUtils.getListStr(data, 2));   //输入TDS
            setLastCleanTimestamp(CookUtils.getListStr(data, 3));   //上次清洁时间戳
            setCleanStartTimeStamp(CookUtils.getListStr(data, 4));   //清洁开始时间戳
            setCleanState(CookUtils.getListStr(data, 5));   //清洁状态
            setPcbFliterLifeLevel(CookUtils.getListStr(data, 6));   //PCB滤芯寿命等级
            setRoFliterLifeLevel(CookUtils.getListStr(data, 7));   //Ro滤芯寿命等级
            setExceptionCode(CookUtils.getListStr(data, 8));   //异常码
        }else{
            // Other fields keep their previous values, and -2 makes isOnline false so that no
            // predicate matches.
            status = -2;
        }
    }

    public void setStatus(String status) {
        this.status = CookUtils.strToInt(status);
    }
    public void setOutputTDS(String value) {
        this.OutputWaterTDS = CookUtils.strToInt(value);
    }
    public void setInputTDS(String value) {
        this.InputWaterTDS = CookUtils.strToInt(value);
    }
    public void setLastCleanTimestamp(String value) {
        this.LastCleanTimestamp = CookUtils.strToInt(value);
    }
    public void setCleanStartTimeStamp(String value) {
        this.CleanStartTimeStamp = CookUtils.strToInt(value);
    }
    public void setCleanState(String value) {
        this.CleanState = CookUtils.strToInt(value);
    }
    public void setPcbFliterLifeLevel(String value) {
        this.PcbFliterLifeLevel = CookUtils.strToInt(value);
    }
    public void setRoFliterLifeLevel(String value) {
        this.RoFliterLifeLevel = CookUtils.strToInt(value);
    }


    public void setExceptionCode(String value) {
        this.ExceptionCode = CookUtils.hexToInt(value);
        // Must follow the line above, because the lookup uses the code just parsed.
        errorInfo = DeviceStatusCommon.getKLErrorCode(this.ExceptionCode);
    }

    @Override
    public boolean isPre() {
        // No scheduled state is parsed for this device, so the result is always false.
        return false;
    }

    public boolean isOnline() {
        // Zero counts as online here, unlike in the other status classes, so standby is online and
        // only negative codes such as -2 are offline.
        return getStatusCode() >= 0;
    }

    public boolean isStandBy(){
        return getStatusCode() == 0;
    }

    public boolean isRunning(){
        return (getStatusCode() == 1) || (getStatusCode() == 2) ;
    }

    public boolean isError(){
        return (getStatusCode() == 3) ;
    }

    public int getStatusCode(){
        return this.status;
    }
    public boolean isDoorStatus(){return false;}

    public boolean isDormancy(){return false;}
}
