/*
 * Loads a JSON plugin catalogue from the app's assets into the static pluginInfo and answers
 * per-model lookups against it: status property key, read method, spec URN, status descriptions,
 * and spec property and action data formats. getModelList loads the catalogue from "device2.json"
 * if it is not yet loaded and registers each listed model with MiotManager. It builds a spec model
 * or a plain model depending on ProtocolType. The lookups scan the catalogue linearly and return
 * null, empty or default values while it is unloaded, so a load must happen first. A static table
 * keeps the latest cook status per device id.
 */
package evnevia.iot.manager;

import com.google.gson.Gson;
import com.mi.iot.common.instance.DataFormat;
import com.mi.iot.common.instance.Property;
import com.miot.api.MiotManager;
import com.miot.common.model.DeviceModel;
import com.miot.common.model.DeviceModelException;
import com.miot.common.model.DeviceModelFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import evnevia.core.base.BaseApplication;
import evnevia.core.utils.TextUtils;
import evnevia.iot.bean.DeviceModelInfo;
import evnevia.iot.bean.PluginInfo;
import evnevia.iot.bean.ValueInfo;
import evnevia.iot.iot.status.ZwzCookStatus;
import evnevia.iot.miot.MiotResult;
import evnevia.iot.server.SpecDeviceFactory;
import evnevia.iot.server.SpecDeviceProperty;

public class DeviceMoudle {
    /**
     * Shared catalogue; stays null until getFromAssets parses a non-empty asset, and is read by
     * every lookup below.
     */
    public static PluginInfo pluginInfo;
    /**
     * Keyed by device id; a later putStatus for the same id replaces the earlier status.
     */
    private static Hashtable<String,ZwzCookStatus> STATUS = new Hashtable<String,ZwzCookStatus>();

    public static void getFromAssets(String filename){
        if(TextUtils.isEmpty(filename)) return;
        // Read failures are only printed, so an unreadable asset leaves Result empty and
        // pluginInfo unchanged.
        String Result="";
        try (InputStreamReader inputReader = new InputStreamReader( BaseApplication.getAppContext().getResources().getAssets() .open(filename) );
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line="";
            // Lines are appended with no separator between them.
            while((line = bufReader.readLine()) != null)
                Result += line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(!TextUtils.isEmpty(Result))
            pluginInfo = new Gson().fromJson(Result, PluginInfo.class);
    }

    public static List<String> getModelList(){
        List<String> list = new ArrayList<>();
        if (pluginInfo==null){
            // Lazy load, done only while pluginInfo is still null.
            getFromAssets("device2.json");
        }
        // Every call registers all catalogue models with MiotManager again and returns their
        // DeviceModel names in catalogue order.
        for(int i = 0;i<pluginInfo.PluginInfo.size();i++){
            list.add(pluginInfo.PluginInfo.get(i).DeviceModel);
            // ProtocolType "1" selects a spec model; any other value builds a plain model with an
            // empty third argument. A model that fails to build is still in the returned list.
            if(pluginInfo.PluginInfo.get(i).ProtocolType.equals("1")){
                try {
                    DeviceModel deviceModel = DeviceModelFactory.createSpecDeviceModel(BaseApplication.getAppContext(), pluginInfo.PluginInfo.get(i).DeviceModel);
                    MiotManager.getInstance().addModel(deviceModel);
                } catch (DeviceModelException e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    DeviceModel model = DeviceModelFactory.createDeviceModel(BaseApplication.getAppContext(), pluginInfo.PluginInfo.get(i).DeviceModel, "");
                    MiotManager.getInstance().addModel(model);
                } catch (DeviceModelException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Exact, case-sensitive match on DeviceModel; the first matching entry wins. Returns null when
     * the catalogue is unloaded or the model is absent. model must be non-null because equals is
     * called on it.
     */
    public static DeviceModelInfo getDeviceModel(String model){
        if(pluginInfo!=null&&pluginInfo.PluginInfo!=null&&pluginInfo.PluginInfo.size()>0){
            for(int i = 0; i < pluginInfo.PluginInfo.size();i++){
                DeviceModelInfo deviceModelInfo  = pluginInfo.PluginInfo.get(i);
                if(model.equals(deviceModelInfo.DeviceModel)){
                    return deviceModelInfo;
                }
            }
        }
        return null;
    }

    /**
     * Returns a list of at most one element, the configured status Property, or an empty list.
     */
    public static List<String> getDeviceProps(String model){
        DeviceModelInfo deviceModelInfo = getDeviceModel(model);
        List<String> list = new ArrayList<String>();
        if(deviceModelInfo!=null&&deviceModelInfo.DeviceStatus!=null&&deviceModelInfo.DeviceStatus.Property!=null){
            list.add(deviceModelInfo.DeviceStatus.Property);
        }
        return list;
    }

    /**
     * Maps a raw status value to its text by matching it against each ValueList entry's Value;
     * returns "" when nothing matches.
     */
    public static String getDeviceStatus(String key,String model){
        DeviceModelInfo deviceModelInfo = getDeviceModel(model);
        if(deviceModelInfo!=null&&deviceModelInfo.DeviceStatus!=null&&deviceModelInfo.DeviceStatus.ValueList!=null){
            List<ValueInfo> valueInfos = deviceModelInfo.DeviceStatus.ValueList;
            for(int i = 0;i<valueInfos.size();i++){
                if(key.equals(valueInfos.get(i).Value)){
                    return valueInfos.get(i).Description;
                }
            }
        }
        return "";
    }
    /**
     * Only the first element of the result is kept as the status. It is also cached, so
     * getStatus(did) returns this object afterwards.
     */
    public static ZwzCookStatus getZwzCookStatus(String did, String model, MiotResult<List<String>> result){
        ZwzCookStatus cookStatus = new ZwzCookStatus();
        cookStatus.did = did;
        cookStatus.model = model;
        cookStatus.status = result.getResult().get(0);
        putStatus(did,cookStatus);
        return cookStatus;
    }
    public static String getDeviceProp(String model){
        DeviceModelInfo deviceModelInfo = getDeviceModel(model);
        if(deviceModelInfo!=null&&deviceModelInfo.DeviceStatus!=null&&deviceModelInfo.DeviceStatus.Property!=null){
            return deviceModelInfo.DeviceStatus.Property;
        }
        return "";
    }

    /**
     * The guard tests Property, not Method, so an entry with a Property returns its Method as
     * stored, and "get_prop" is returned only when the entry or its Property is missing.
     */
    public static String getDeviceMethod(String model){
        DeviceModelInfo deviceModelInfo = getDeviceModel(model);
        if(deviceModelInfo!=null&&deviceModelInfo.DeviceStatus!=null&&deviceModelInfo.DeviceStatus.Property!=null){
            return deviceModelInfo.DeviceStatus.Method;
        }
        return "get_prop";
    }

    public static String getDeviceUrn(String model){
        DeviceModelInfo deviceModelInfo = getDeviceModel(model);
        if(deviceModelInfo!=null&&deviceModelInfo.SpecUrn!=null){
            return deviceModelInfo.SpecUrn;
        }
        return "";
    }

    public static void putStatus(String did,ZwzCookStatus cookStatus){
        STATUS.put(did,cookStatus);
    }
    /**
     * Returns null for a device id that has never been stored.
     */
    public static ZwzCookStatus getStatus(String did){
        if(STATUS.containsKey(did)){
            return STATUS.get(did);
        }
        return null;
    }

    /**
     * Property is read as "<instanceId>.<iid>": for example "2.1" gives instance 2, iid 1. The
     * data format is always UINT8 here. The model must be in the catalogue, because the lookup
     * result is dereferenced without a check.
     */
    public static List<Property> getSpecProperties(String did, String model){
        List<String> spl = Arrays.asList(getDeviceModel(model).DeviceStatus.Property.split("\\."));
        int instanceId = Integer.valueOf(spl.get(0));
        int iid = Integer.valueOf(spl.get(1));

        List<SpecDeviceProperty> specDeviceProperties = new ArrayList<>();

        specDeviceProperties.add(new SpecDeviceProperty(instanceId, iid, DataFormat.UINT8));
        return SpecDeviceFactory.getSpecProperties(did, specDeviceProperties);
    }

    /**
     * Each entry is split on "-" as "<instanceId>-<iid>-<format>": "2-1-uint8" becomes key "2-1"
     * mapped to "uint8". For duplicate keys the later entry wins.
     */
    public static Map<String,String> getSpecProMap(String model){
        Map<String,String> map = new HashMap<>();
        DeviceModelInfo deviceModelInfo = getDeviceModel(model);
        if(deviceModelInfo!=null&& deviceModelInfo.SpecProperties!=null){
            for (int i=0;i<deviceModelInfo.SpecProperties.size();i++){
                List<String> spl = Arrays.asList(deviceModelInfo.SpecProperties.get(i).split("-"));
                map.put(spl.get(0)+"-"+spl.get(1),spl.get(2));
            }
        }
        return map;
    }

    /**
     * Same parsing as getSpecProMap, applied to SpecAction entries.
     */
    public static Map<String,String> getSpecActionMap(String model){
        Map<String,String> map = new HashMap<String, String>();
        DeviceModelInfo deviceModelInfo = getDeviceModel(model);
        if(deviceModelInfo!=null&& deviceModelInfo.SpecAction!=null){
            for (int i=0;i<deviceModelInfo.SpecAction.size();i++){
                List<String> spl = Arrays.asList(deviceModelInfo.SpecAction.get(i).split("-"));
                map.put(spl.get(0)+"-"+spl.get(1),spl.get(2));
            }
        }
        return map;
    }

    /**
     * key must have at least three dot-separated parts, and the first is ignored: "prop.2.1" gives
     * instance 2 and iid 1, with its format looked up under "2-1". A missing format falls back to
     * UINT32 through dataConvert.
     */
    public static SpecDeviceProperty getSpecProperty(String key, String model){
        List<String> spl = Arrays.asList(key.split("\\."));
        int instanceId = Integer.valueOf(spl.get(1));
        int iid = Integer.valueOf(spl.get(2));
        String df = getSpecProMap(model).get(spl.get(1)+"-"+spl.get(2));
        DataFormat dataFormat = dataConvert(df);
        return new SpecDeviceProperty(instanceId, iid, dataFormat);
    }
    /**
     * null or unrecognised names give UINT32. Only "int8" is matched ignoring case, so "INT16"
     * yields UINT32 while "INT8" yields INT8.
     */
    public static DataFormat dataConvert(String df){
        DataFormat dataFormat = DataFormat.UINT32;
        if(df==null) return dataFormat;
        if(df.equals("uint8")){
            dataFormat = DataFormat.UINT8;
        }else if (df.equals("uint16")){
            dataFormat = DataFormat.UINT16;
        }else if (df.equals("uint32")){
            dataFormat = DataFormat.UINT32;
        }else if (df.equalsIgnoreCase("int8")){
            dataFormat = DataFormat.INT8;
        }else if (df.equals("int16")){
            dataFormat = DataFormat.INT16;
        }else if (df.equals("int32")){
            dataFormat = DataFormat.INT32;
        }else if (df.equals("int64")){
            dataFormat = DataFormat.INT64;
        }else if (df.equals("string")){
            dataFormat = DataFormat.STRING;
        }else if (df.equals("bool")){
            dataFormat = DataFormat.BOOL;
        }else if (df.equals("float")){
            dataFormat = DataFormat.FLOAT;
        }

        return dataFormat;
    }

    /**
     * Same dotted-key parsing as getSpecProperty, but returns the raw format name, or null when
     * there is no entry.
     */
    public static String getSpecPropertyString(String key, String model){
        List<String> spl = Arrays.asList(key.split("\\."));
        return getSpecProMap(model).get(spl.get(1)+"-"+spl.get(2));
    }

    /**
     * Unlike the property lookup, key is used as-is, so it must already be in "<instanceId>-<iid>"
     * form.
     */
    public static String getSpecActionString(String key, String model){
        return getSpecActionMap(model).get(key);

    }
}
