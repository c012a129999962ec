/*
 * Turns numeric status codes reported by devices into display text. Each error method switches on
 * one code family and returns a new ErrorInfo that pairs a short heading with a longer
 * description. Every error method gives an ErrorInfo with two empty strings for code 0. The last
 * two methods turn cooking-step and taste codes into labels and return an empty string for unknown
 * values. All methods are static and share no state, so they can be called in any order.
 */
package evnevia.iot.iot.status;

public class DeviceStatusCommon {
    /**
     *根据设备异常码 获取设备异常提示语string
     */
    public static ErrorInfo getCookErrorJson(int code){
        // Code 0 means no fault. It returns before the defaults are set, so the caller gets an
        // empty heading and an empty description.
        if(code == 0)return new ErrorInfo("","");
        // These defaults stay in place for cases that override only one field. For example, code 5
        // keeps this heading and only replaces the description.
        String str_head = "温度异常";
        String str_description = "电压正常后自动恢复，按取消键可以进入待机。";
        // Only codes 1 to 12 have their own case. Any other value, including negatives, goes to
        // the default branch.
        switch (code){
            case 1:
                str_head = "开盖超时";
                str_description = "开盖超时报警，保温已取消";
                break;
            case 2:
                str_head = "无内胆";
                str_description = "请确认锅具是否正常安放，按取消键可以进入待机。";
                break;
            case 3:
                // Only the heading changes here and in case 4. The description stays the
                // voltage-recovery text set above, which suits both voltage faults.
                str_head = "电压过高";
                break;
            case 4:
                str_head = "电压过低";
                break;
            case 5:
                // Cases 5 to 7 keep the temperature-abnormal heading set above and only change the
                // description.
                str_description = "底部高温报警，温度正常后自动恢复，按取消键可以进入待机。";
                break;
            case 6:
                str_description = "顶部高温报警，温度正常后自动恢复，按取消键可以进入待机。";
                break;
            case 7:
                str_description = "IGBT高温报警，温度正常后自动恢复，按取消键可以进入待机。";
                break;
            case 8:
                str_head = "请报修";
                str_description = "IGBT传感器损坏请联系售后服务400-000-0000";
                break;
            case 9:
                str_head = "请报修";
                str_description = "顶部传感器损坏请联系售后服务400-000-0000";
                break;
            case 10:
                str_head = "请报修";
                str_description = "底部传感器损坏请联系售后服务400-000-0000";
                break;
            case 11:
                str_head = "请报修";
                str_description = "通信异常请联系售后服务400-000-0000";
                break;
            case 12:
                str_head = "请报修";
                str_description = "电路故障请联系售后服务400-000-0000";
                break;
            // The default overwrites both fields, so the starting values never reach an unlisted
            // code. For example, code 13 returns the repair heading with the generic after-sales
            // description.
            default:
                str_head = "请报修";
                str_description = "设备异常，请联系售后服务进行维修";
        }
        return new ErrorInfo(str_head, str_description);
    }
    /**
     * 根据设备故障码 获取设备故障提示语string
     */
    public static ErrorInfo getDeviceErrorJson(int code){
        // Every case matches getCookErrorJson except the case 2 heading, which names missing
        // cookware instead of a missing inner pot. A change to a shared case has to be made in
        // both methods to keep them in step.
        if(code == 0) return new ErrorInfo("","");
        String str_head = "温度异常";
        String str_description = "电压正常后自动恢复，按取消键可以进入待机。";
        switch (code){
            case 1:
                str_head = "开盖超时";
                str_description = "开盖超时报警，保温已取消";
                break;
            case 2:
                str_head = "无锅具";
                str_description = "请确认锅具是否正常安放，按取消键可以进入待机。";
                break;
            case 3:
                str_head = "电压过高";
                break;
            case 4:
                str_head = "电压过低";
                break;
            case 5:
                str_description = "底部高温报警，温度正常后自动恢复，按取消键可以进入待机。";
                break;
            case 6:
                str_description = "顶部高温报警，温度正常后自动恢复，按取消键可以进入待机。";
                break;
            case 7:
                str_description = "IGBT高温报警，温度正常后自动恢复，按取消键可以进入待机。";
                break;
            case 8:
                str_head = "请报修";
                str_description = "IGBT传感器损坏请联系售后服务400-000-0000";
                break;
            case 9:
                str_head = "请报修";
                str_description = "顶部传感器损坏请联系售后服务400-000-0000";
                break;
            case 10:
                str_head = "请报修";
                str_description = "底部传感器损坏请联系售后服务400-000-0000";
                break;
            case 11:
                str_head = "请报修";
                str_description = "通信异常请联系售后服务400-000-0000";
                break;
            case 12:
                str_head = "请报修";
                str_description = "电路故障请联系售后服务400-000-0000";
                break;
            default:
                str_head = "请报修";
                str_description = "设备异常，请联系售后服务进行维修";
        }
        return new ErrorInfo(str_head, str_description);
    }
    /**
     * 根据设备B类异常码 获取设备异常提示语string
     */

    public static ErrorInfo getBErrorCode(int code){
        // There is no zero check and both fields start empty. So 0, and any code other than 6, 9,
        // 11 and 99, returns an empty heading and an empty description.
        String str_head = "";
        String str_description = "";
        // This switch has no default branch, so unlisted codes keep the empty starting values.
        switch (code){
            case 6:
                str_head = "请报修";
                str_description = "NTC损坏请联系售后服务400-000-0000";
                break;
            case 9:
                str_head = "请报修";
                str_description = "通信异常请联系售后服务400-000-0000";
                break;
            case 11:
                str_head = "温度异常";
                str_description = "NTC高温报警，温度正常后自动恢复，按取消键可以进入待机。";
                break;
            // Code 99 gives an empty heading with a non-empty description. An empty heading alone
            // does not tell this case apart from "no error"; check the description as well.
            case 99:
                str_head = "";
                str_description = "未操作超时，烹饪已结束";
                break;
        }
        return new ErrorInfo(str_head, str_description);
    }

    /**
     * 根据设备O类异常码 获取设备异常提示语string
     */
    public static ErrorInfo getOErrorCode(int code){
        if (code == 0) return new ErrorInfo("","");
        // These defaults cover more than the unlisted codes. Codes 8 to 11 override only the
        // description and keep the repair heading. A code such as 1, which has no case, returns
        // both defaults unchanged.
        String str_head = "请报修";
        String str_description = "设备异常，请联系售后服务进行维修";
        switch (code){
            // Cases 5 to 7 are the only O-class codes that replace the heading, and they set both
            // fields.
            case 5:
                str_head = "温度异常";
                str_description = "上前NTC高温报警，温度正常后自动恢复，按取消键可以进入待机。";
                break;
            case 6:
                str_head = "温度异常";
                str_description = "上后NTC高温报警，温度正常后自动恢复，按取消键可以进入待机。";
                break;
            case 7:
                str_head = "温度异常";
                str_description = "下部NTC高温报警，温度正常后自动恢复，按取消键可以进入待机。";
                break;
            case 8:
                str_description = "上后NTC损坏请联系售后服务400-000-0000";
                break;
            case 9:
                str_description = "上前NTC损坏请联系售后服务400-000-0000";
                break;
            case 10:
                str_description = "底部NTC损坏请联系售后服务400-000-0000";
                break;
            case 11:
                str_description = "通信异常请联系售后服务400-000-0000";
                break;
        }
        return new ErrorInfo(str_head, str_description);
    }

    /**
     * 根据设备EP类异常码 获取设备异常提示语string
     */
    public static ErrorInfo getEPErrorCode(int code){
        // The mapping follows getCookErrorJson case by case for codes 1 to 12, but the wording
        // differs. The descriptions have no closing full stop, case 2 refers to the inner pot, and
        // case 6 says recovery happens after the temperature drops.
        if (code == 0 ) return new ErrorInfo("", "");
        // As in the other methods, cases 3 and 4 rely on this default description, and cases 5 to
        // 7 rely on this default heading.
        String str_head = "温度异常";
        String str_description = "电压正常后自动恢复，按取消键可以进入待机";
        switch (code){
            case 1:
                str_head = "开盖超时";
                str_description = "开盖超时报警，保温已取消";
                break;
            case 2:
                str_head = "无内胆";
                str_description = "请确认内胆是否正常安放，按取消键可以进入待机";
                break;
            case 3:
                str_head = "电压过高";
                break;
            case 4:
                str_head = "电压过低";
                break;
            case 5:
                str_description = "底部高温报警，温度正常后自动恢复，按取消键可以进入待机";
                break;
            case 6:
                str_description = "顶部高温报警，温度下降后自动恢复，按取消键可以进入待机";
                break;
            case 7:
                str_description = "IGBT高温报警，温度正常后自动恢复，按取消键可以进入待机";
                break;
            case 8:
                str_head = "请报修";
                str_description = "IGBT传感器损坏请联系售后服务400-000-0000";
                break;
            case 9:
                str_head = "请报修";
                str_description = "顶部传感器损坏请联系售后服务400-000-0000";
                break;
            case 10:
                str_head = "请报修";
                str_description = "底部传感器损坏请联系售后服务400-000-0000";
                break;
            case 11:
                str_head = "请报修";
                str_description = "通信异常请联系售后服务400-000-0000";
                break;
            case 12:
                str_head = "请报修";
                str_description="电路故障请联系售后服务400-000-0000";
                break;
            default:
                str_head = "请报修";
                str_description = "设备异常，请联系售后服务进行维修";
        }
        return new ErrorInfo(str_head, str_description);
    }
    /**
     * 根据设备KL类异常码 获取设备异常提示语string
     */
    public static ErrorInfo getKLErrorCode(int code){
        if (code == 0) return new ErrorInfo("", "");
        // The repair heading is the default for cases 3 to 5 and for unlisted codes. Only cases 1
        // and 2 set their own heading.
        String str_head = "请报修";
        // The description starts empty, but every non-zero path assigns it. So a non-zero KL code
        // never returns an empty description.
        String str_description = "";
        switch (code){
            case 1:
                str_head = "设备漏水";
                str_description = "请检查设备，重新供电后使用,如需帮助可联系售后服务400-000-0000";
                break;
            case 2:
                str_head = "连续制水时间过长";
                // Case 2 asks the user to press two filter reset keys together. The description
                // text is the only place that tells the user how to recover.
                str_description="同时按下“1”和“2”号滤芯复位键可恢复正常,如需帮助可联系售后服务400-000-0000";
                break;
            case 3:
                str_description="进\u2f54TDS传感器异常,请联系售后服务400-000-0000";
                break;
            case 4:
                str_description="出\u2f54TDS传感器异常,请联系售后服务400-000-0000";
                break;
            case 5:
                str_description="通信异常,请联系售后服务400-000-0000";
                break;
            default:
                str_description="设备异常，请联系售后服务400-000-0000";
        }
        return new ErrorInfo(str_head, str_description);
    }

    /**
     * 根据设备KE类异常码 获取设备异常提示语string
     */
    public static ErrorInfo getKEErrorCode(int code){
        // Only codes 5, 10 and 11 have their own case. For example, code 7 falls to the default
        // and returns the repair heading with the generic description.
        if (code == 0) return new ErrorInfo("", "");
        String str_head = "请报修";
        String str_description = "";
        switch (code){
            // Code 5 is the only KE code that changes the heading. Codes 10, 11 and the default
            // keep the repair heading set above.
            case 5:
                str_head = "温度异常";
                str_description = "底部高温报警，温度正常后自动恢复";
                break;
            case 10:
                str_description="底部传感器(NTC)故障，请联系售后服务400-000-0000";
                break;
            case 11:
                str_description = "通信异常，请联系售后服务400-000-0000";
                break;
            default:
                str_description = "设备异常，请联系售后服务400-000-0000";
        }
        return new ErrorInfo(str_head, str_description);

    }

    /**
     * 根据压力锅异常码 获取设备异常信息
     */
    public static ErrorInfo getPressErrorInfo(int code){
        if (code == 0)return new ErrorInfo("", "");
        // For every non-zero code the heading stays the repair text. This includes lid, voltage
        // and overheating codes that the other methods label differently, so only the description
        // varies.
        String str_head = "请报修";
        String str_description = "";
        // Codes 1 to 11 each have their own description. For example, code 3 reports high input
        // voltage and says cooking resumes by itself, while code 12 or higher falls to the
        // default.
        switch (code){
            case 1:
                str_description="开盖烹饪危险，即将终止烹饪";
                break;
            case 2:
                str_description="无内胆，请确认内胆是否正常安放";
                break;
            case 3:
                str_description="输入电压过高，电压稳定后将自动继续烹饪";
                break;
            case 4:
                str_description="输入电压过低，电压稳定后将自动继续烹饪";
                break;
            case 5:
                str_description="锅盖温度过高，请检查是否锅内无物或干烧";
                break;
            case 6:
                str_description="内锅温度过高，请检查是否锅内无物或干烧";
                break;
            case 7:
                str_description="驱动芯片超温，请检查风扇运转是否正常";
                break;
            case 8:
                str_description="驱动芯片传感器已损坏，请联系客服400-000-0000";
                break;
            case 9:
                str_description="顶部传感器已损坏，请联系客服400-000-0000";
                break;
            case 10:
                str_description="底部传感器已损坏，请联系客服400-000-0000";
                break;
            case 11:
                str_description="锅内部通信异常，请联系客服400-000-0000";
                break;
            // The default also catches negative codes and any value above 11, because only 0 is
            // filtered out before the switch.
            default:
                str_description = "设备异常，请联系售后服务400-000-0000";

        }
        return new ErrorInfo(str_head, str_description);
    }

    /**
     * 返回烹饪步骤名称
     * @param step 1预热，2吸水，3煮沸，4糊化，5补炊
     */
    public static String getCookingStep(int step){
        // Valid steps run from 1 to 5, as listed in the Javadoc above. Any other value, for
        // example 0 or 6, falls through to the empty string at the end.
        if (step == 1)
        {
            return "快速预热";
        }
        else if (step == 2)
        {
            return "中温吸水";
        }
        else if (step == 3)
        {
            return "大火煮沸";
        }
        else if (step == 4)
        {
            return "加压糊化";
        }
        else if (step == 5)
        {
            return  "焖饭补炊";
        }
        // An empty string signals an unknown step, so callers can show nothing rather than a wrong
        // label.
        return "";
    }

    /**
     * 根据口感码返回口感描述
     */
    public static String getTasteInfo_p(int taste){
        // Taste codes start at 0, and 0 is a real label here, unlike the error methods where 0
        // means no fault. Valid codes run from 0 to 12.
        if (taste == 0)
        {
            return "绵软";
        }
        else if (taste == 1)
        {
            return "酥软";
        }
        else if (taste == 2)
        {
            return "软糯";
        }
        else if (taste == 3)
        {
            return "香浓";
        }
        else if (taste == 4)
        {
            return "浓稠";
        }
        else if (taste == 5)
        {
            return "适中";
        }
        else if (taste == 6)
        {
            return "嚼劲";
        }
        else if (taste == 7)
        {
            return "劲道";
        }
        else if (taste == 8)
        {
            return "紧实";
        }
        else if (taste == 9)
        {
            return "清亮";
        }
        else if (taste == 10)
        {
            return "弹润";
        }
        else if (taste == 11)
        {
            return "弹嫩";
        }
        else if (taste == 12)
        {
            return "清鲜";
        }
        // Any code outside 0 to 12, for example -1 or 13, returns an empty string and not a label.
        return "";
    }
}
