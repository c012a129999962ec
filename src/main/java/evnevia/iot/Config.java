/*
 * Maps device model strings to device families, and uses those families to choose a status object,
 * a property or action set, a page title, a model list and a device image. Each model group is a
 * String array, and most lookups go through isInGroupModels, which trims the model and compares it
 * ignoring case. deviceType uses exact List.contains matching instead. setUserId adds runtime
 * state: it looks up the device through CiotManager, reads the version from the cook status held
 * by ZWZManager's device manager, and appends the stored user id to a JSON array of command
 * parameters. The PRO_GROUP_TYPE constants at the bottom are the keys shared by getTitle and
 * getModels.
 */
package evnevia.iot;

import android.text.TextUtils;
import android.widget.ImageView;

import com.mi.iot.common.instance.Action;
import com.mi.iot.common.instance.DataFormat;
import com.mi.iot.common.instance.Property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import evnevia.core.utils.CookUtils;
import evnevia.core.utils.SPUtils;
import evnevia.iot.api.ZWZManager;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.iot.status.CookStatus;
import evnevia.iot.iot.status.EPCookStatus;
import evnevia.iot.iot.status.IHCookStatus;
import evnevia.iot.iot.status.K3LCookStatus;
import evnevia.iot.iot.status.KCookStatus;
import evnevia.iot.iot.status.KECookStatus;
import evnevia.iot.iot.status.OvenCookStatus;
import evnevia.iot.iot.status.PressIHCookerStatus;
import evnevia.iot.iot.status.SKCookStatus;
import evnevia.iot.iot.status.SOvenCookStatus;
import evnevia.iot.iot.status.WaterCookStatus;
import evnevia.iot.manager.CiotManager;
import evnevia.iot.manager.DeviceMoudle;
import evnevia.iot.server.SpecDeviceFactory;
import evnevia.iot.server.SpecDeviceProperty;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds only static members, so everything here is shared process-wide and no instance carries
 * state.
 */
public class Config {

    /**
     * Pressure cooker identifiers. setUserId returns parameters unchanged for these,
     * getDeviceProps gives them PROPERTY_NAMES, and setDevicePic shows one image for both.
     */
    public static final String MIJIA_COOKER_PRESS1 = "evnovo.cooker.press1";
    public static final String MIJIA_COOKER_PRESS2 = "evnovo.cooker.press2";

    /**
     * Checked last among the specific groups in createCookStatus, where a match yields
     * PressIHCookerStatus.
     */
    public static final String[] MIJIA_COOKER_PRESS = new String[]{
            MIJIA_COOKER_PRESS1, MIJIA_COOKER_PRESS2,
    };

    /**
     * Several families have a tokit, an evnovo and an ALIIOT-named identifier. The group arrays
     * below collect these forms so that one membership check covers them.
     */
    public static final String PRO_IH_MODEL = "tokit.ihcooker.tkpro1";
    public static final String ENTRY_IH_MODEL = "tokit.ihcooker.tkv1";
    public static final String PRO_IH_MODEL_EVNOVO = "evnovo.ihcooker.tkpro1";
    public static final String ENTRY_IH_MODEL_EVNOVO = "evnovo.ihcooker.tkv1";
    public static final String PRO_IH_MODEL_ALIIOT = "a1qBqtDFavA";
    public static final String ENTRY_IH_MODEL_ALIIOT = "a14xc7yYoAw";
    public static final String K_MODEL = "tokit.cooker.tk4001";
    public static final String K_MODEL_4L_ALIIOT = "a1XXrnmx777";
    public static final String K_MODEL_3L = "tokit.cooker.press1";
    public static final String K_MODEL_3L_ALIIOT = "a1Fd0YroUas";
    public static final String S_K_MODEL = "tokit.cooker.tk20l01";
    public static final String S_K_MODEL_ALIIOT = "a1qtV2syDwt";
    public static final String EP_MODEL = "tokit.pre_cooker.tkih1";
    public static final String EP_MODEL_ALIIOT = "a1TzicwoOPA";

    public static final String OVEN_MODEL = "tokit.oven.tk32pro1";
    public static final String OVEN_MODEL_ALIIOT = "a17ndU4vkg5";
    public static final String S_OVEN_MODEL = "tokit.oven.tk12l01";
    public static final String S_OVEN_MODEL_ALIIOT = "a1jPXQT3sDo";
    public static final String J1_MODEL = "tokit.waterpuri.tkj1";
    public static final String J1_MODEL_ALIIOT = "a15UkzETP1q";
    public static final String KETTLE_ALIIOT = "a1KgGAHLe9V";
    /**
     * Checked first in createCookStatus, so a model listed here always gets IHCookStatus.
     * deviceType maps these models to "3", and getModels returns this group for
     * PRO_GROUP_TYPE_IH_COOKER.
     */
    public static final String[] IH_MODELS = new String[]{
            PRO_IH_MODEL, ENTRY_IH_MODEL, PRO_IH_MODEL_ALIIOT, ENTRY_IH_MODEL_ALIIOT,
            PRO_IH_MODEL_EVNOVO, ENTRY_IH_MODEL_EVNOVO
    };

    /**
     * Entry half of IH_MODELS, with PRO_IH_MODELS as the pro half. setDevicePic gives these two
     * halves the ic_ih_entry and ic_ih_pro images.
     */
    public static final String[] ENTRY_IH_MODELS = new String[]{
            ENTRY_IH_MODEL, ENTRY_IH_MODEL_ALIIOT, ENTRY_IH_MODEL_EVNOVO
    };

    public static final String[] PRO_IH_MODELS = new String[]{
            PRO_IH_MODEL, PRO_IH_MODEL_ALIIOT, PRO_IH_MODEL_EVNOVO
    };

    /**
     * The second identifier exists only as this literal, so only code that goes through K_MODELS
     * recognises it as a K model.
     */
    public static final String[] K_MODELS = new String[]{
            K_MODEL, "evnovo.cooker.tk4001"
    };

    /**
     * createCookStatus maps this group to K3LCookStatus, and setUserId reads that status's version
     * for its cancel_cooking rule.
     */
    public static final String[] K_MODELS_3L = new String[]{
            K_MODEL_3L,
    };

    public static final String[] S_K_MODELS = new String[]{
            S_K_MODEL, S_K_MODEL_ALIIOT, "evnovo.cooker.tk20l01",
    };

    public static final String[] EP_MODELS = new String[]{
            EP_MODEL,
    };

    public static final String[] OVEN_MODELS = new String[]{
            OVEN_MODEL, "evnovo.oven.tk32pr",
    };

    public static final String[] S_OVEN_MODELS = new String[]{
            S_OVEN_MODEL, S_OVEN_MODEL_ALIIOT, "evnovo.oven.tk12l01"
    };

    public static final String[] J_MODELS = new String[]{
            J1_MODEL, J1_MODEL_ALIIOT, J1_MODEL,
    };

    public static final String[] KETTLE_MODELS = new String[]{
            KETTLE_ALIIOT,
    };

    public static final String[] SPEC_MODELS = new String[]{
            "evnovo.pre_cooker.mini1",
    };

    /**
     * Names returned by getDeviceProps, which hands them only to MIJIA_COOKER_PRESS models.
     */
    public static final String[] PROPERTY_NAMES = {
            "func", "menu", "stage", "temp", "t_func",
            "t_precook", "t_cook", "setting", "delay", "version",
            "favorite", "custom",
    };

    /**
     * Each family keeps its own name list. Spellings differ between lists, for example "Phase"
     * here against "phase" in TOKIT_EP_COOKER_PROPERTY, so the lists are not interchangeable.
     */
    public static final String[] TOKIT_IH_COOKER_PROPERTY = new String[]{
            "status", "Phase", "menu", "t_cook", "t_left", "t_clock",
            "t_pre", "t_pause", "temp", "c_temp", "fire",
            "version", "custom_details", "cookPhase", "e_code", "Recipe_status", "finish_status",
    };

    public static final String[] TOKIT_K_COOKER_PROPERTY = new String[]{
            "status", "menu", "t_cook", "t_left", "t_kw",
            "t_pre", "taste", "ricekind", "temp", "akw",
            "version", "e_code", "coverInfo", "custom_details", "sysFunction",
            "finish_status",
    };

    public static final  String[] TOKIT_S_KOOKER_PROPERTY = new String[]{
            "status", "menu", "t_cook", "t_left", "t_kw",
            "t_pre", "taste", "ricekind", "favs", "akw",
            "version", "e_code", "sysFunction", "temp", "phase",
    };

    /**
     * Water purifier names; TOKIT_SPEC_WATER_PROPERTY below has the same count of nine entries.
     */
    public static final String[] TOKIT_WATER_PROPERTY = new String[]{
            "WorkState", "OutputWaterTDS", "InputWaterTDS", "LastCleanTimestamp",
            "CleanStartTimeStamp", "CleanState", "PcbFliterLifeLevel", "RoFliterLifeLevel", "ExceptionCode"
    };

    /**
     * A mutable static list built with double-brace initialisation, which creates an anonymous
     * ArrayList subclass filled once when Config loads. getSpecProperties passes it to
     * SpecDeviceFactory for J1_MODEL.
     */
    public static List<SpecDeviceProperty> TOKIT_SPEC_WATER_PROPERTY = new ArrayList<SpecDeviceProperty>() {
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


    public static final String[] TOKIT_KETTLE_PROPERTY = new String[]{
            "Status", "Menu", "KeepWarmTime", "TempCentre", "GetBoilSwitch",
            "RuningStatus", "GetAppointTime", "GetCookFinish", "GetErrorCode", "GetAppointBreakSwitch",
            "GetAppointInfo", "GetVersion", "GetOledDarkType", "GetOledHintSwitch", "GetSoundHintSwitch",
            "GetKeepWarmSwitch",
    };

    public static final String[] TOKIT_EP_COOKER_PROPERTY = new String[]{
            "status", "phase", "menu", "t_cook", "t_left",
            "t_pre", "t_kw", "taste", "temp", "kpa",
            "favs", "akw", "c_lock", "c_status", "c_enable", "c_phase",
            "s_cook1", "s_cook2", "s_cook3", "version", "t_start",
            "t_finish", "t_ccook", "e_code", "t_pre1", "t_pre2",
            "t_pre3", "t_pre4", "t_pre5", "t_pre6", "t_pre7",
            "t_pre8", "en_warm", "e_press", "setting", "c_push",
            "e_open", "o_time", "o_left_time", "sysFunction", "c_cnts",
    };

    public static final String[] TOKIT_OVEN_COOKER__PROPERTY = new String[]{
            "status", "menu", "cook_type", "cook_method", "cook_timeleft",
            "cook_timetotal",  "status_timeleft", "temp_above", "temp_centre", "temp_bottom",
            "cook_phase", "e_code", "door", "cook_finish", "custom_details",
            "get_step_cookdata", "cook_usual", "cook_timeout"
    };
    public static final String[] TOKIT_S_OVEN_COOKER__PROPERTY = new String[]{
            "status", "menu", "Phase",  "temper_center", "phase_time",
            "t_pause","t_pre",  "e_code",   "t_cook",  "temper_aim",
            "cook_type","wifi_led_status",  "finish_status",   "door_status",    "adjust_time",
            "custom_details"
    };

    public static final String[] TOKIT_IH_3L_COOKER_PROPERTY = new String[]{
            "status", "phase", "menu", "t_cook", "t_left",
            "t_pre", "t_kw", "taste", "temp", "ricekind",
            "favs", "akw", "step", "c_status", "c_enable",
            "c_phase", "t_delay", "t_alarm", "d_bell", "version",
            "t_start", "t_finish", "t_ccook", "e_code", "t_pre1",
            "t_pre2", "t_pre3", "t_pre4", "t_pre5", "t_pre6",
            "t_pre7", "t_pre8", "en_warm", "e_press",
            "setting", "c_push", "e_open", "o_time", "sysFunction",
            "c_cnts", "o_left_time",
    };

    /**
     * Returns a status object chosen by the first group that contains the model, tested in the
     * order written. A model in no group gets IHCookStatus, and so does an empty or null model,
     * for which isInGroupModels returns false. Example: "EVNOVO.COOKER.PRESS2 " trims and matches
     * MIJIA_COOKER_PRESS ignoring case, giving PressIHCookerStatus.
     */
    public static CookStatus createCookStatus(String did, String model) {
        if (isInGroupModels(model, IH_MODELS)) {
            return new IHCookStatus(did, model);
        } else if (isInGroupModels(model, K_MODELS)) {
            return new KCookStatus(did, model);
        }else if (isInGroupModels(model, S_K_MODELS)) {
            return new SKCookStatus(did, model);
        } else if (isInGroupModels(model, EP_MODELS)) {
            return new EPCookStatus(did, model);
        } else if (isInGroupModels(model, OVEN_MODELS)) {
            return new OvenCookStatus(did,model);
        } else if (isInGroupModels(model, S_OVEN_MODELS)) {
            return new SOvenCookStatus(did,model);
        } else if (isInGroupModels(model, K_MODELS_3L)) {
            return new K3LCookStatus(did,model);
        } else if (isInGroupModels(model, J_MODELS)) {
            return new WaterCookStatus(did,model);
        }else if (isInGroupModels(model, KETTLE_MODELS)){
            return new KECookStatus(did,model);
        }else if (isInGroupModels(model, MIJIA_COOKER_PRESS)) {
            return new PressIHCookerStatus(did, model);
        } else {
            return new IHCookStatus(did, model);
        }
    }

    /**
     * Returns a new mutable list on each call: PROPERTY_NAMES for MIJIA_COOKER_PRESS models, and
     * an empty list for all other models, including null.
     */
    public static List<String> getDeviceProps(String model) {
        List<String> prop = new ArrayList<>();

        if (isInGroupModels(model, MIJIA_COOKER_PRESS)) {
            prop.addAll(Arrays.asList(PROPERTY_NAMES));
        }

        return prop;
    }

    /**
     * 获取产品的特殊属性
     */
    public static List<Property> getSpecProperties(String did, String model) {

        // Only J1_MODEL itself qualifies, ignoring case and surrounding spaces; J1_MODEL_ALIIOT
        // does not. Every other model returns null, so callers must check for null.
        if (isInGroupModels(model, J1_MODEL)) {
            return SpecDeviceFactory.getSpecProperties(did, TOKIT_SPEC_WATER_PROPERTY);
        }
        return null;
    }

    /**
     * Turns a method name into an action built by SpecDeviceFactory from two numbers and a string
     * argument. Any model other than J1_MODEL returns null.
     */
    public static Action getSpecAction(String did, String model, String methodName) {
        if (isInGroupModels(model, J1_MODEL)) {
            // TextUtils.equals is case-sensitive and accepts null. ResetPCB gives (3, 1, "0"),
            // ManualClean gives (7, 1, "") and ResetRo gives (8, 1, "0"); any other or null name
            // falls through to null.
            if (TextUtils.equals(methodName, "ResetPCB")) {
                return SpecDeviceFactory.getSpecAction(did, 3, 1, "0");
            } else if (TextUtils.equals(methodName, "ManualClean")) {
                return SpecDeviceFactory.getSpecAction(did, 7, 1, "");
            } else if (TextUtils.equals(methodName, "ResetRo")) {
                return SpecDeviceFactory.getSpecAction(did, 8, 1, "0");
            }
        }
        return null;
    }

    /**
     * 传入的model 包含 列表中的任意一个，返回true
     *
     * @param model 待测试 model
     * @param contains 指定的模块列表
     * @return true 包含|
     */
    public static boolean isInGroupModels(String model, String... contains) {
        // isEmpty covers both null and "", so both return false before the loop dereferences
        // model. A blank "  " passes this check, trims to "" and matches no entry.
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        // Only the incoming model is trimmed; the entries are compared as written. Example: "
        // Tokit.Oven.TK32PRO1" against OVEN_MODELS trims to "Tokit.Oven.TK32PRO1", which matches
        // OVEN_MODEL ignoring case, so the call returns true. A call with no group arguments gets
        // an empty array and returns false.
        for (String s : contains) {
            if (s.equalsIgnoreCase(model.trim()))
                return true;
        }

        return false;
    }

    /**
     * 传入的model 包含 所有的model 列表中的任意一个，返回true
     *
     * @param model 待测试 model
     * @return true 包含|
     */
    public static boolean isInGroupModels(String model) {
        // The list is fetched from DeviceMoudle before the emptiness check, so it is read even for
        // a null model. Each entry is dereferenced, so the list must hold non-null strings.
        List<String> mlist = getModelsList();
        if (TextUtils.isEmpty(model)) {
            return false;
        }

        for (String s : mlist) {
            if (s.equalsIgnoreCase(model.trim()))
                return true;
        }

        return false;
    }

    /**
     * Delegates to DeviceMoudle, so the models counted here are decided there, not by the arrays
     * in this class.
     */
    public static List<String> getModelsList() {
        return DeviceMoudle.getModelList();
    }

    /**
     * 获取设备的类型
     */
    public static String deviceType(CMDevice device) {
        // Starts at "3", so unmatched models such as J1_MODEL or KETTLE_ALIIOT report the same
        // type as IH models. List.contains is exact and case-sensitive, so a model with different
        // case or padding also gets "3". These codes are literals, not the PRO_GROUP_TYPE
        // constants.
        String type = "3";
        String model = device.getModel();
        if (Arrays.asList(Config.IH_MODELS).contains(model)) {
            type = "3";
        } else if (Arrays.asList(Config.OVEN_MODELS).contains(model)
                || Arrays.asList(Config.S_OVEN_MODELS).contains(model)) {
            type = "4";
        } else if (Arrays.asList(Config.K_MODELS).contains(model)
                || Arrays.asList(Config.K_MODELS_3L).contains(model)
                || Arrays.asList(Config.S_K_MODELS).contains(model)) {
            type = "1";
        } else if (Arrays.asList(Config.EP_MODELS).contains(model)) {
            type = "2";
        }
        return type;
    }

    /**
     * 根据产品类型获取页面标题
     * @param type 产品类型
     * @return
     *  0： IH 智能饭煲
     * 1： K 电饭煲
     * 2： 电烤箱
     * 3： S 小饭煲
     * 4： S 小烤箱
     * 5： 压力锅
     */
    public static String getTitle(String type) {
        String title = "";
        // Switching on a String throws NullPointerException for a null type. A type without a
        // case, such as "8" or "9", leaves the empty title. The case labels compile only because
        // the PRO_GROUP_TYPE fields are compile-time String constants.
        switch (type) {
            case PRO_GROUP_TYPE_IH_COOKER:
                title = "选择热敏炉";
                break;
            case PRO_GROUP_TYPE_K_COOKER:
                title = "选择电饭煲";
                break;
            case PRO_GROUP_TYPE_O_COOKER:
                title = "选择电烤箱";
                break;
            case PRO_GROUP_TYPE_SO_COOKER:
                title = "选择小烤箱";
                break;
            case PRO_GROUP_TYPE_EH_COOKER:
                title = "选择压力煲";
                break;
            case PRO_GROUP_TYPE_SK_COOKER:
                title = "选择小饭煲";
                break;
            case PRO_GROUP_TYPE_EH_COOKER_3L:
                title = "选择IH智能饭煲";
                break;
        }
        return title;
    }

    /**
     * 根据产品类型获取对应的model list
     * @param type 产品类型
     * @return model list
     *  0： IH 智能饭煲
     * 1： K 电饭煲
     * 2： 电烤箱
     * 3： S 小饭煲
     * 4： S 小烤箱
     * 5: EH  压力锅
     *
     */
    public static List<String> getModels(String type) {
        // Unknown types return this empty ArrayList. Matched types return an Arrays.asList view,
        // which is fixed-size and backed by the static array: add or remove throws, and set would
        // write into the shared array. Example: getModels("5") returns a one-element list holding
        // EP_MODEL.
        List<String> models = new ArrayList<>();
        switch (type) {
            case PRO_GROUP_TYPE_IH_COOKER:
                models = Arrays.asList(Config.IH_MODELS);
                break;
            case PRO_GROUP_TYPE_K_COOKER:
                models = Arrays.asList(Config.K_MODELS);
                break;
            // "6" selects K_MODELS_3L, while "5" further down selects EP_MODELS.
            case PRO_GROUP_TYPE_EH_COOKER_3L:
                models = Arrays.asList(Config.K_MODELS_3L);
                break;
            case PRO_GROUP_TYPE_O_COOKER:
                models = Arrays.asList(Config.OVEN_MODELS);
                break;
            case PRO_GROUP_TYPE_SO_COOKER:
                models = Arrays.asList(Config.S_OVEN_MODELS);
                break;
            case PRO_GROUP_TYPE_EH_COOKER:
                models = Arrays.asList(Config.EP_MODELS);
                break;
            case PRO_GROUP_TYPE_SK_COOKER:
                models = Arrays.asList(Config.S_K_MODELS);
                break;
        }

        return models;
    }

    /**
     * user id 发送到device的id 格式: [uid_xxx]
     * eg: [uid_123456] 123456 为用户注册id
     * @param did 设备did
     */
    public static String setUserId(String did, String func, String strParam) throws JSONException {
        // The device must already be known to CiotManager. An unknown did, like a
        // MIJIA_COOKER_PRESS model, gets its parameters back untouched.
        CMDevice device = CiotManager.getInstance().getDevice(did);
        if(device == null || CookUtils.isInGroupModels(device.getModel(), MIJIA_COOKER_PRESS)){
            return strParam;
        }

        // The version check for EP models needs an EPCookStatus from ZWZManager. If no such status
        // is held, the uid is not added for any command.
        if (CookUtils.isInGroupModels(device.getModel(), Config.EP_MODELS)) { // 版本<=5 的压力锅取消/开盖指令不附带uid
            CookStatus status = ZWZManager.getDeviceManager().getCookStatus(device.getDid());
            if (!(status instanceof EPCookStatus)) {
                return strParam;
            }
            int version = ((EPCookStatus) status).getVersion();
            // Example: an EP device at version 5 sending cancel_cooking gets strParam back
            // unchanged, while version 6 continues and has the uid appended.
            if (CookUtils.isInGroupModels(device.getModel(), Config.EP_MODELS) &&  version <= 5) {
                if ("cancel_cooking".equals(func) || "set_open".equals(func)) {
                    return strParam;
                }
            }
        }

        // Same pattern for K_MODELS_3L: without a K3LCookStatus nothing is appended, and up to
        // version 3 only cancel_cooking is exempt, not set_open.
        if ((CookUtils.isInGroupModels(device.getModel(), K_MODELS_3L))) {
            CookStatus status = ZWZManager.getDeviceManager().getCookStatus(device.getDid());
            if (!(status instanceof K3LCookStatus)) {
                return strParam;
            }
            int version = ((K3LCookStatus) status).getVersion();
            if (CookUtils.isInGroupModels(device.getModel(), K_MODELS_3L) && version <= 3) {
                if ("cancel_cooking".equals(func)) {
                    return strParam;
                }
            }
        }

        // Parameters shaped like a JSON object come back unchanged. Only the first and last
        // characters are tested, so surrounding whitespace sends the string on to the array
        // parser.
        if (strParam != null && strParam.startsWith("{") && strParam.endsWith("}")) {
            return strParam;
        }

        // Example: strParam "[1,\"a\"]" with stored user id 123456 gives
        // "[1,\"a\",\"uid_123456\"]". A string that does not parse as a JSON array makes the
        // JSONArray constructor throw JSONException, which reaches the caller.
        int uid = SPUtils.getInstance().getUserId();
        JSONArray jsonArray = new JSONArray(strParam);
        jsonArray.put("uid_" + uid);
        strParam = jsonArray.toString();
        return strParam;
    }

    /**
     * Switching on a String throws NullPointerException for a null model. Models without a case,
     * such as "evnovo.cooker.tk4001", get the ic_ih_pro image by default.
     */
    public static void setDevicePic(ImageView img, String model) {
        // Identifiers of one family share an image. For example, the tokit, evnovo and ALIIOT IH
        // pro models all show ic_ih_pro.
        switch (model) {
            case PRO_IH_MODEL:
                img.setImageResource(R.drawable.ic_ih_pro);
                break;
            case ENTRY_IH_MODEL:
                img.setImageResource(R.drawable.ic_ih_entry);
                break;
            case PRO_IH_MODEL_EVNOVO:
                img.setImageResource(R.drawable.ic_ih_pro);
                break;
            case ENTRY_IH_MODEL_EVNOVO:
                img.setImageResource(R.drawable.ic_ih_entry);
                break;
            case PRO_IH_MODEL_ALIIOT:
                img.setImageResource(R.drawable.ic_ih_pro);
                break;
            case ENTRY_IH_MODEL_ALIIOT:
                img.setImageResource(R.drawable.ic_ih_entry);
                break;
            case K_MODEL:
                img.setImageResource(R.drawable.ic_k_cook);
                break;
            case K_MODEL_4L_ALIIOT:
                img.setImageResource(R.drawable.ic_k_cook);
                break;
            case S_K_MODEL:
                img.setImageResource(R.drawable.ic_sk_cook);
                break;
            case S_K_MODEL_ALIIOT:
                img.setImageResource(R.drawable.ic_sk_cook);
                break;
            case EP_MODEL:
                img.setImageResource(R.drawable.ic_ep_cook);
                break;
            case EP_MODEL_ALIIOT:
                img.setImageResource(R.drawable.ic_ep_cook);
                break;
            case OVEN_MODEL:
                img.setImageResource(R.drawable.ic_oven);
                break;
            case OVEN_MODEL_ALIIOT:
                img.setImageResource(R.drawable.ic_oven);
                break;
            case S_OVEN_MODEL:
                img.setImageResource(R.drawable.ic_soven);
                break;
            case S_OVEN_MODEL_ALIIOT:
                img.setImageResource(R.drawable.ic_soven);
                break;
            case K_MODEL_3L:
                img.setImageResource(R.drawable.k_3l_cook);
                break;
            case K_MODEL_3L_ALIIOT:
                img.setImageResource(R.drawable.k_3l_cook);
                break;
            case J1_MODEL_ALIIOT:
                img.setImageResource(R.drawable.ic_water);
            case J1_MODEL:
                img.setImageResource(R.drawable.ic_water);
                break;
            case KETTLE_ALIIOT:
                img.setImageResource(R.drawable.ic_kettle);
                break;
            // The two pressure cooker models share one case body through stacked labels.
            case MIJIA_COOKER_PRESS1:
            case MIJIA_COOKER_PRESS2:
                img.setImageResource(R.drawable.ic_press_ih);
                break;
            default:
                img.setImageResource(R.drawable.ic_ih_pro);
                break;
        }
    }

    /**
     * pro group device type
     */
    public  static final String PRO_GROUP_TYPE_IH_COOKER = "0";
    /**
     * These values must stay compile-time String constants, because getTitle and getModels use
     * them as switch case labels.
     */
    public  static final String PRO_GROUP_TYPE_K_COOKER = "1";
    public  static final String PRO_GROUP_TYPE_O_COOKER = "2";
    public static final String PRO_GROUP_TYPE_SK_COOKER  = "3";
    public static final String PRO_GROUP_TYPE_SO_COOKER = "4";
    public static final String PRO_GROUP_TYPE_EH_COOKER = "5";
    public static final String PRO_GROUP_TYPE_EH_COOKER_3L = "6";
    /**
     * Neither getTitle nor getModels has a case for "8" or "9", so these types get an empty title
     * and an empty model list.
     */
    public static final String PRO_GROUP_TYPE_WATER_COOKER = "8";
    public static final String PRO_GROUP_TYPE_KETTLE_COOKER = "9";
}
