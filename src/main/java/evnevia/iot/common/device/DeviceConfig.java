/*
 * Holds the supported model strings, the group type they map to and the property names to query
 * for each device family. DeviceUtils reads these arrays to test models, choose a group type and
 * list properties.
 */
package evnevia.iot.common.device;

import com.mi.iot.common.instance.DataFormat;

import java.util.ArrayList;
import java.util.List;

import evnevia.iot.spec.SpecDeviceProperty;

public class DeviceConfig {

    /**
     * IH电压力煲
     */
    public static final String MODEL_COOKER_PRESS1 = "evnovo.cooker.press1";

    /**
     * 米家IH电压力煲
     */
    public static final String MODEL_cooker_PRESS2 = "evnovo.cooker.press2";

    /**
     * Used as a case label in DeviceUtils.getTitle and getModels, so it must stay a compile-time
     * constant.
     */
    public static final String PRO_GROUP_TYPE_COOKER_PRESS = "0";

    /**
     * 支持ALl型号
     */
    public static final String[] ALL_MODELS = {MODEL_COOKER_PRESS1, MODEL_cooker_PRESS2};

    /**
     * 支持spec型号
     */
    public static final String[] SPEC_MODELS = {

    };

    /**
     * 米家IH电压力煲
     */
    public static final String[] COOKER_PRESS_MODELS = {MODEL_COOKER_PRESS1, MODEL_cooker_PRESS2};

    /**
     * 米家IH电压力煲属性
     */
    public static final String[] COOKER_PRESS_PROPERTIES = {

    };

    /**
     * 净水器属性
     */
    public static final String[] WATER_PROPERTIES = {
            "WorkState",        //工作状态   2-3
            "OutputWaterTDS",             //净化水TDS 4-2
            "InputWaterTDS",              //原水TDS 4-1
            "LastCleanTimestamp",               //最近清洗时间   7-8
            "CleanStartTimeStamp",               //清洗开始时间   7-10
            "CleanState",                //正在清洗   7-11
            "PcbFliterLifeLevel",           //滤芯寿命   3-1
            "RoFliterLifeLevel",          //RO反渗透寿命   8-1
            "ExceptionCode"               //异常码   2-1
    };
    /**
     * Entries follow WATER_PROPERTIES in order, each taking the two numbers from that name's
     * trailing comment; for example, WorkState 2-3 becomes (2, 3, UINT8). Keep both lists in step
     * when editing. The list is filled by an instance initialiser of an anonymous ArrayList
     * subclass. The field is not final and the list is mutable, so every reader sees any change.
     */
    public static List<SpecDeviceProperty> SPEC_WATER_PROPERTIES = new ArrayList<SpecDeviceProperty>() {
        {
            add(new SpecDeviceProperty(2, 3, DataFormat.UINT8));
            add(new SpecDeviceProperty(4, 2, DataFormat.UINT16));
            add(new SpecDeviceProperty(4, 1, DataFormat.UINT16));
            add(new SpecDeviceProperty(7, 8, DataFormat.UINT32));
            add(new SpecDeviceProperty(7, 10, DataFormat.UINT32));
            add(new SpecDeviceProperty(7, 11, DataFormat.UINT8));
            add(new SpecDeviceProperty(3, 1, DataFormat.UINT8));
            add(new SpecDeviceProperty(8, 1, DataFormat.UINT8));
            add(new SpecDeviceProperty(2, 1, DataFormat.UINT8));
        }
    };
}
