/*
 * Wraps an attached IDeviceManager binder interface and forwards device queries, commands and
 * firmware calls to it, each only after checking that a manager is attached. Before attachManager
 * or after unAttachManager, calls either do nothing or return fallback values. Some methods catch
 * RemoteException, print it and return a default, while others throw it on to the caller. Starting
 * and stopping property polling is done by app broadcasts through a Context instead of through the
 * manager. Callers pass Binder stub callbacks, which the remote side calls with results.
 */
package evnevia.iot.api;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.iot.status.CookStatus;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The device manager
 */
public class DeviceManager {

    public static final String XM_LOGIN_ACTION = "com.evnovo.evnevia.user.login";
    public static final String XM_LOGOUT_ACTION = "com.evnovo.evnevia.user.logout";
    public static final String ACTION_SCAN_AL_DEVICE = "com.evnovo.evnevia.scan.ali.device";// 扫描阿里设备列表服务

    /**
     * IOT广播方式获得设备状态信息
     */
    public static final String GET_DEVICE_ACTION = "GET_DEVICE_ACTION";// 获取设备状态
    /**
     * Sent by startGetProp and stopGetProp through a Context, whether or not a manager is
     * attached.
     */
    public static final String START_GET_DEVICE_PROP_ACTION = "START_GET_DEVICE_PROP_ACTION";// 开启轮询
    public static final String STOP_GET_DEVICE_PROP_ACTION = "STOP_GET_DEVICE_PROP_ACTION";// 关闭轮询
    /**
     * Passed along with a device id to the attached manager by setGetProp.
     */
    public static final String GET_DEVICE_PROP_ACTION = "GET_DEVICE_PROP_ACTION";

    /**
     * Null until attachManager and again after unAttachManager; every forwarding method checks it
     * for null and skips the remote call when it is absent.
     */
    private IDeviceManager iDeviceManager;

    public void attachManager(IDeviceManager iDeviceManager){
        this.iDeviceManager = iDeviceManager;
    }

    public IDeviceManager getiDeviceManager() {
        return iDeviceManager;
    }

    public void unAttachManager(){
        iDeviceManager = null;
    }

    /**
     * Asks the attached manager to deliver the devices under GET_DEVICE_ACTION
     */
    public void sendGetDevices(){
        if(iDeviceManager != null){
            try {
                iDeviceManager.sendGetDevices(GET_DEVICE_ACTION);
            } catch (RemoteException e) {e.printStackTrace();}
        }
    }


    /**
     * The context must be non-null; the broadcast goes out even when no manager is attached.
     */
    public void stopGetProp(Context context){
        Intent intent = new Intent(STOP_GET_DEVICE_PROP_ACTION);
        context.sendBroadcast(intent);
    }

    public void startGetProp(Context context){
        Intent intent = new Intent(START_GET_DEVICE_PROP_ACTION);
        context.sendBroadcast(intent);
    }

    /**
     * Returns the empty list when no manager is attached; if the remote call throws, the
     * assignment never happens, so the same empty list comes back, and the return in finally makes
     * it the final result.
     */
    public List<CMDevice> getDevices(){
        List<CMDevice> devices = new ArrayList<>();
        try{
            if(iDeviceManager == null){
                return devices;
            }
            devices = iDeviceManager.getDevices();
        }catch(RemoteException e){
            e.printStackTrace();
        }finally{
            return devices;
        }
    }

    /**
     * Falls back to a newly built CMDevice, not null, when no manager is attached or the call
     * fails, so a null check cannot detect absence.
     */
    public CMDevice getDevice(String deviceId){
        if(iDeviceManager != null){
            try {
                return iDeviceManager.getDevice(deviceId);
            } catch (RemoteException e) {e.printStackTrace();}
        }
        return new CMDevice();
    }

    public CookStatus getCookStatus(String deviceId){
        // The default built here, with deviceId, the text "is bind" and null data, is returned
        // when no manager is attached or the remote call throws.
        CookStatus cookStatus = new CookStatus(deviceId, "is bind");
        cookStatus.setData(null);
        try {
            if(iDeviceManager == null){
                return cookStatus;
            }
            cookStatus = iDeviceManager.getCookStatus(deviceId);
        } catch(RemoteException e){
            e.printStackTrace();
        } finally{
            return cookStatus;
        }
    }


    /**
     * Unlike the getters above, this and the next three methods throw RemoteException on to the
     * caller; with no manager attached they return silently and the handler is never called.
     */
    public void getDeviceList(IDeviceHandler.Stub deviceHandler) throws RemoteException {
        if(iDeviceManager != null){
            iDeviceManager.getDeviceList(deviceHandler);
        }
    }

    public void openToCloud() throws RemoteException {
        if(iDeviceManager != null) {
            iDeviceManager.openToCloud();
        }
    }

    public void editDeviceName(CMDevice device, String name, ICompletionHandler.Stub completionHandler) throws RemoteException {
        if(iDeviceManager != null) {
            iDeviceManager.editDeviceName(device, name, completionHandler);
        }
    }

    public void unBindDevice(String deviceId, ICompletionHandler completionHandler) throws RemoteException {
        if(iDeviceManager != null){
            iDeviceManager.unBindDevice(deviceId, completionHandler);
        }
    }

    /**
     * Swallows RemoteException; if no manager is attached or the call fails, firmwareHandler gets
     * no call from here.
     */
    public void getDeviceFirmware(String deviceId, IFirmwareHandler.Stub firmwareHandler){
        if(iDeviceManager != null){
            try {
                iDeviceManager.getDeviceFirmware(deviceId, firmwareHandler);
            } catch (RemoteException e) {e.printStackTrace();}
        }
    }

    public void updateDeviceFirmware(String deviceId, ICompletionHandler.Stub completionHandler){
        if(iDeviceManager != null){
            try {
                iDeviceManager.updateDeviceFirmware(deviceId, completionHandler);
            } catch (RemoteException e) {e.printStackTrace();}
        }
    }

    public void getDeviceFirmwareProgress(String deviceId, IProgressHandler.Stub progressHandler) throws RemoteException{
        if(iDeviceManager != null){
            iDeviceManager.getDeviceFirmwareProgress(deviceId, progressHandler);
        }
    }

	/** 调用设备实例服务
     * @throws RemoteException
     */
    public void sendMethod(String deviceId, String serviceIdentifier,
                           JSONArray argJSONArray,
                           ISendMethodHandler.Stub handler) throws RemoteException {
        if(iDeviceManager != null) {
            // argJSONArray must be non-null while a manager is attached, because toString is
            // called on it; the JSON crosses the binder as text, for example an array [1,2] is
            // sent as the string "[1,2]".
            iDeviceManager.sendMethod(deviceId, serviceIdentifier, argJSONArray.toString(), handler);
        }
    }

    public void sendMethod(String deviceId, String serviceIdentifier,
                           JSONObject argJSONObject,
                           ISendMethodHandler.Stub handler) throws RemoteException {
        if(iDeviceManager != null) {
            iDeviceManager.sendMethod(deviceId, serviceIdentifier, argJSONObject.toString(), handler);
        }
    }


    /**
     * Errors are printed and swallowed, so callers get no sign that the registration failed.
     */
    public void setGetProp(String deviceId){
        if(iDeviceManager != null){
            try{
                iDeviceManager.setGetProp(deviceId, GET_DEVICE_PROP_ACTION);
            }catch(RemoteException e){
                e.printStackTrace();
            }
        }
    }
}
