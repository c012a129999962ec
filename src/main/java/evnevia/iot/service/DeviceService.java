/*
 * Implements the IDeviceManager binder interface by forwarding each request to the CiotManager
 * singleton and relaying its callbacks to the remote handler. Each relay catches RemoteException
 * and only prints it, so a failed delivery to the remote side does not propagate into
 * CiotManager's callback. A per-device CookStatus cache is created lazily from the device model
 * and tracks consecutive missed reports. putStatus resets the counter and marks the device online;
 * putStatusTimeOut raises the counter and, from the third miss on, clears the data and marks the
 * device offline. Login and scan broadcasts trigger a device-list fetch whose completion is
 * announced as GET_DEVICE_ACTION.
 */
package evnevia.iot.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;

import java.util.Hashtable;
import java.util.List;

import evnevia.core.utils.TextUtils;
import evnevia.iot.Config;
import evnevia.iot.api.ICompletionHandler;
import evnevia.iot.api.IDeviceHandler;
import evnevia.iot.api.IDeviceManager;
import evnevia.iot.api.IFirmwareHandler;
import evnevia.iot.api.IProgressHandler;
import evnevia.iot.api.ISendMethodHandler;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.iot.device.Firmware;
import evnevia.iot.iot.status.CookStatus;
import evnevia.iot.manager.CiotManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceService extends IDeviceManager.Stub {

    /**
     * Keyed by device DID; each Hashtable method is synchronized on its own, but a get followed by
     * a put is not one atomic step.
     */
    private final Hashtable<String, CookStatus> STATUS = new Hashtable<>();

    private final Context mContext;

    public DeviceService(Context context) {
        this.mContext = context;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evnovo.evnevia.user.login");
        intentFilter.addAction("com.evnovo.evnevia.scan.ali.device");
        // Field initializers run before the constructor body, so the receiver is already assigned
        // when it is registered here.
        context.registerReceiver(receiver, intentFilter);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.evnovo.evnevia.scan.ali.device":
                case "com.evnovo.evnevia.user.login": {
                    // Both actions trigger the same device-list refresh, and sendGetDevices then
                    // re-broadcasts "GET_DEVICE_ACTION".
                    sendGetDevices("GET_DEVICE_ACTION");
                    break;
                }
            }
        }
    };

    /**
     * Records a fresh status report for a device, clears its miss counter and marks it online.
     */
    public void putStatus(String deviceDid, List<String> jsonArray) {
        // For a device CiotManager knows, getStatus creates and caches an entry with null data, so
        // the else branch below then stores this report.
        CookStatus status = getStatus(deviceDid);
        if (status == null) {
            CMDevice cmDevice = CiotManager.getInstance().getDevice(deviceDid);
            if (cmDevice != null) {
                status = Config.createCookStatus(deviceDid, cmDevice.getModel());
                status.setData(null);
                STATUS.put(deviceDid, status);
            }
        } else {
            status.setData(jsonArray);
        }
        if (status != null) {
            // A report ends any run of timeouts, so three new consecutive timeouts are needed
            // before the device is marked offline again.
            status.count = 0;
        }
        CMDevice cmDevice = getDevice(deviceDid);
        if (cmDevice != null) {
            cmDevice.setOnline(true);
        }
    }

    /**
     * Counts one missed status report; a DID that is neither cached nor known to CiotManager is
     * ignored.
     */
    public void putStatusTimeOut(String deviceDid) {
        CookStatus deviceStatus = getStatus(deviceDid);
        if (deviceStatus == null) {
            return;
        }
        deviceStatus.count++;
        // Example: after a report (count 0), the first two timeouts only raise count to 1 and 2;
        // the third reaches 3, clears the data and marks the device offline, and each later
        // timeout repeats that.
        if (deviceStatus.count >= 3) {
            deviceStatus.setData(null);
            CMDevice cmDevice = getDevice(deviceDid);
            if (cmDevice != null) {
                cmDevice.setOnline(false);
            }
        }
    }

    /**
     * On a cache miss, builds the entry from the device's model via Config.createCookStatus and
     * stores it; returns null when CiotManager has no device for the DID.
     */
    public CookStatus getStatus(String deviceDid) {
        CookStatus deviceStatus = STATUS.get(deviceDid);
        if (deviceStatus == null) {
            CMDevice cmDevice = CiotManager.getInstance().getDevice(deviceDid);
            if (cmDevice != null) {
                deviceStatus = Config.createCookStatus(deviceDid, cmDevice.getModel());
                deviceStatus.setData(null);
                STATUS.put(deviceDid, deviceStatus);
            }
        }
        return deviceStatus;
    }

    @Override
    public List<CMDevice> getDevices() {
        return CiotManager.getInstance().getWanDevices();
    }

    @Override
    public CMDevice getDevice(String did) {
        return CiotManager.getInstance().getDevice(did);
    }

    @Override
    public void getDeviceList(final IDeviceHandler handler) throws RemoteException {
        // The result arrives through a callback and is relayed to the remote IDeviceHandler; a
        // RemoteException during delivery is printed and dropped.
        CiotManager.getInstance().getWanDevices(new CiotManager.DeviceHandler() {
            @Override
            public void onSucceed(List<CMDevice> cmDevices) {
                try {
                    handler.onSucceed(cmDevices);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                try {
                    handler.onFailed(code, message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void sendGetDevices(final String action) {
        CiotManager.getInstance().getWanDevices(new CiotManager.DeviceHandler() {
            @Override
            public void onSucceed(List<CMDevice> cmDevices) {
                Intent intent = new Intent(action);
                mContext.sendBroadcast(intent);
            }

            @Override
            public void onFailed(int code, String message) {
                Intent intent = new Intent(action);
                mContext.sendBroadcast(intent);
            }
        });
    }

    @Override
    public void editDeviceName(CMDevice device, String name, final ICompletionHandler handler) throws RemoteException {
        // A null device returns without calling the handler, so the caller gets no callback at
        // all.
        if (device == null) {
            return;
        }
        CiotManager.getInstance().editDeviceName(device, name, new CiotManager.CompletionHandler() {
            @Override
            public void onSucceed() {
                try {
                    handler.onSucceed();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                try {
                    handler.onFailed(code, message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void unBindDevice(String did, final ICompletionHandler handler) throws RemoteException {
        CiotManager.getInstance().unBindDevice(did, new CiotManager.CompletionHandler() {
            @Override
            public void onSucceed() {
                try {
                    handler.onSucceed();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                try {
                    handler.onFailed(code, message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getDeviceFirmware(String did, final IFirmwareHandler handler) throws RemoteException {
        CiotManager.getInstance().getFirmwareNet(did, new CiotManager.CommonHandler<Firmware>() {
            @Override
            public void onSucceed(Firmware firmware) {
                try {
                    handler.onSucceed(firmware);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                try {
                    handler.onFailed(code, message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void updateDeviceFirmware(final String deviceDid, final ICompletionHandler handler) throws RemoteException {
        CiotManager.getInstance().updateFirmware(deviceDid, new CiotManager.CompletionHandler() {
            @Override
            public void onSucceed() {
                try {
                    handler.onSucceed();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                try {
                    handler.onFailed(code, message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getDeviceFirmwareProgress(String deviceDid, final IProgressHandler handler) throws RemoteException {
        CiotManager.getInstance().getFirmwareProgress(deviceDid, new CiotManager.CommonHandler<Integer>() {
            @Override
            public void onSucceed(Integer integer) {
                try {
                    handler.onProgress(integer.intValue());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                try {
                    // A failure is reported as progress -1 rather than through a separate failure
                    // call.
                    handler.onProgress(-1);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void sendMethod(String deviceDid, String method, String params, final ISendMethodHandler handler) throws RemoteException {
        try {
            CiotManager.CommonHandler<String> callback = new CiotManager.CommonHandler<String>() {
                @Override
                public void onSucceed(String response) {
                    try {
                        handler.onSucceed(response);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    try {
                        handler.onFailed(code, message);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            };

            // Config.setUserId rewrites the params. A result that starts with { and ends with } is
            // sent as a JSON object; anything else is parsed as a JSON array. A malformed string
            // makes the JSON constructor throw, and the handler then receives a failure.
            String mUserParams = Config.setUserId(deviceDid, method, params);
            if (mUserParams != null && mUserParams.startsWith("{") && mUserParams.endsWith("}")) {
                CiotManager.getInstance().sendMethod(deviceDid, method, new JSONObject(mUserParams), callback);
            } else {
                CiotManager.getInstance().sendMethod(deviceDid, method, new JSONArray(mUserParams), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // This call is outside any try, so a RemoteException here propagates to the binder
            // caller, as the method's throws clause allows.
            handler.onFailed(-1, e.getMessage());
        }
    }

    @Override
    public void setGetProp(String deviceDid, String params) {
        // An empty DID returns early; otherwise getProps is called with a null second argument, so
        // no result comes back through this method.
        if (TextUtils.isEmpty(deviceDid)) {
            return;
        }
        CiotManager.getInstance().getProps(deviceDid, null);
    }

    @Override
    public CookStatus getCookStatus(String deviceDid) {
        // Uses the same lazy creation as getStatus, so a remote caller receives null for a DID
        // that CiotManager does not know.
        return getStatus(deviceDid);
    }


    @Override
    public void openToCloud() throws RemoteException {

    }


}
