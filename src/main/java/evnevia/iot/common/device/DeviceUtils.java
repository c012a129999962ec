/*
 * Answers questions about device models from the DeviceConfig tables: whether a model is
 * supported, its group type, the title and models for a type, which picture to show and which
 * properties to request. isInGroupModels ignores case and surrounding spaces, but deviceType needs
 * an exact match, so one code can pass the first and fail the second.
 */
package evnevia.iot.common.device;

import android.text.TextUtils;
import android.widget.ImageView;

import com.mi.iot.common.instance.Action;
import com.mi.iot.common.instance.Property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import evnevia.iot.R;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.iot.status.CookStatus;

public class DeviceUtils {


    /**
     * Trims code and compares it, ignoring case, against each given model; for example, "
     * EVNOVO.COOKER.PRESS1 " matches MODEL_COOKER_PRESS1. A null or empty code, or no models at
     * all, gives false.
     */
    public static boolean isInGroupModels(String code, String... model) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        for (String m : model) {
            if (m.equalsIgnoreCase(code.trim())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 该设备是否为支持的型号
     *
     * @param code 设备型号
     * @return 是否支持
     */
    public static boolean isInGroupModels(String code) {
        List<String> models = getModelsList();
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        for (String m : models) {
            if (m.equalsIgnoreCase(code.trim())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns a new mutable copy of ALL_MODELS, so callers may change it without touching the
     * shared array.
     */
    public static List<String> getModelsList() {
        return new ArrayList<>(Arrays.asList(DeviceConfig.ALL_MODELS));
    }


    /**
     * 已添加已恢复设备型号转换成功能组名称
     * 保证设备支持
     *
     * @param device 设备
     * @return 设备类型
     */
    public static String deviceType(CMDevice device) {
        String devModel = device.getModel();
        // Exact, case-sensitive match on the untrimmed model. For example, evnovo.cooker.press2
        // maps to "0", while EVNOVO.COOKER.PRESS2 falls through to "3".
        if (Arrays.asList(DeviceConfig.COOKER_PRESS_MODELS).contains(devModel)) {
            return DeviceConfig.PRO_GROUP_TYPE_COOKER_PRESS;//米家IH电压力煲
        }
        //未知设备
        return "3";
    }


    /**
     * 设备名称
     *
     * @param type 设备类型
     * @return 设备名称
     */
    public static String getTitle(String type) {
        String title = "";
        // A null type throws NullPointerException, as any switch on a String does; an unknown type
        // leaves the title empty.
        switch (type) {
            case DeviceConfig.PRO_GROUP_TYPE_COOKER_PRESS:          //米家IH电压力煲
                title = "米家智能IH电压力煲";
                break;
        }
        return title;
    }


    /**
     * 根据设备类型获取设备型号
     *
     * @param type 设备类型
     * @return 设备型号
     */
    public static List<String> getModels(String type) {
        List<String> models = new ArrayList<>();
        switch (type) {
            case DeviceConfig.PRO_GROUP_TYPE_COOKER_PRESS:          //米家IH电压力煲
                // Arrays.asList returns a fixed-size view backed by ALL_MODELS, so adding to it
                // throws and setting an element changes the shared array. Any other type gets a
                // new, empty, mutable list.
                return Arrays.asList(DeviceConfig.ALL_MODELS);

            default:
                break;
        }
        return models;
    }


    /**
     * 根据获取设备 对应 型号配置page图片
     *
     * @param page   控件
     * @param models 设备型号
     */
    public static void setDevicePic(ImageView page, String models) {
        // All three branches set R.drawable.ic_default; models must not be null, since a switch on
        // a null String throws.
        switch (models) {
            case DeviceConfig.MODEL_COOKER_PRESS1:
                page.setImageResource(R.drawable.ic_default);
                break;
            case DeviceConfig.MODEL_cooker_PRESS2:
                page.setImageResource(R.drawable.ic_default);
                break;
            default:
                page.setImageResource(R.drawable.ic_default);
                break;
        }
    }


    /**
     * 创建cookstatus对象进行创建
     *
     * @param model      设备模型
     * @param cookStatus
     * @return
     */
    public static CookStatus createCookStatus(String model, String cookStatus) {
        return null;
    }


    public static Action getSpecAction(String model, String serviceName, String actionName) {
        return null;
    }

    public static List<Property> getSpecProperties(String model, String serviceName) {
        return null;
    }

    public static List<String> getDeviceProps(String modelCode) {
        List<String> deviceProps = new ArrayList<>();
        // Uses the trimmed, case-insensitive match, then copies COOKER_PRESS_PROPERTIES into a new
        // list; any other model gives an empty list.
        if (isInGroupModels(modelCode, DeviceConfig.COOKER_PRESS_MODELS)) {
            deviceProps.addAll(Arrays.asList(DeviceConfig.COOKER_PRESS_PROPERTIES));
        }
        return deviceProps;
    }
}
