/*
 * Bridges the app's generic IOTAdapter interface to the MIoT SDK singletons: MiotManager and its
 * people, device, controller and connector managers. Calls with CMDevice and other app entities
 * become SDK calls, and SDK callbacks come back as ICommonHandler or ISubscribeHandler results
 * built by CMObjectFactory and CMIOT. Most operations first check that MiotManager is bound and
 * that the needed sub-manager exists, and return silently otherwise, so the caller's handler is
 * never called. Spec devices go through the controller manager with Action and Property objects
 * keyed by specDid. Other devices go through JSON requests posted to /device/rpc/<did>. Property
 * polling in getProps shares a static per-device failure counter.
 */
package evnevia.iot.miot;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;

import com.mi.iot.common.error.IotError;
import com.mi.iot.common.exception.IotException;
import com.mi.iot.common.instance.Action;
import com.mi.iot.common.instance.Device;
import com.mi.iot.common.instance.DiscoveryType;
import com.mi.iot.common.instance.Property;
import com.miot.api.CompletionHandler;
import com.miot.api.IConfigHandler;
import com.miot.api.MiotManager;
import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.device.ConnectionInfo;
import com.miot.common.device.firmware.MiotFirmware;
import com.miot.common.exception.MiotException;
import com.miot.common.people.People;
import com.miot.common.people.PeopleFactory;
import com.miot.common.people.UserInfo;
import com.miot.common.share.ShareStatus;
import com.miot.common.share.SharedRequest;
import com.miot.common.share.SharedUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import evnevia.core.base.BaseApplication;
import evnevia.core.event.XiaoErrorEvent;
import evnevia.core.http.GsonUtils;
import evnevia.iot.CMIOT;
import evnevia.iot.Config;
import evnevia.iot.ICommonHandler;
import evnevia.iot.ISubscribeHandler;
import evnevia.iot.adapter.IOTAdapter;
import evnevia.iot.common.manager.MIIOTFirmwareOTAManager;
import evnevia.iot.entity.CMAvatarInfo;
import evnevia.iot.entity.CMShareUser;
import evnevia.iot.entity.CMSharedDevice;
import evnevia.iot.entity.CMSubscribeData;
import evnevia.iot.entity.CMVersion;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.manager.DeviceMoudle;
import evnevia.core.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no SDK state of its own apart from the two maps below. Every call reaches the SDK through
 * the static MiotManager accessors, so all instances act on the same binding and login.
 */
public class MIIOTAdapter implements IOTAdapter {
    /**
     * Looked up by did in connectToCloud. When it has no entry for a device, connectToCloud builds
     * a fresh AbstractDevice from the CMDevice fields.
     */
    private Hashtable<String, AbstractDevice> deviceHashtable = new Hashtable<String, AbstractDevice>();
    /**
     * Counts consecutive getProps failures per device key: specDid for spec devices, did for the
     * others. It is static, so the counts are shared by every adapter instance. An entry is
     * removed on success and whenever a failure is finally reported.
     */
    private static Map<String, Integer> mapErrorCount = new HashMap<String, Integer>();

    /**
     * Returns the fixed type code "0" for this adapter.
     */
    @Override
    public String getIotType() {
        return "0";
    }

    /**
     * Starts an OpenMiotTask with the given context. fetchDeviceListWith calls this again with the
     * application context when the device manager is still missing.
     */
    @Override
    public void initialize(Context context) {
        OpenMiotTask miotTask = new OpenMiotTask(context);
        miotTask.execute();
    }

    /**
     * Builds an OAuth People from the token fields before any binding check. It is saved only when
     * the SDK is bound and a people manager exists. A MiotException is printed and swallowed, so
     * the caller gets no failure signal.
     */
    @Override
    public void savePeople(String accessToken,
                           String userId, final long expiresIn, final String macKey,
                           String macAlgorithm) {
        People people = PeopleFactory.createOauthPeople(accessToken,
                userId, expiresIn, macKey, macAlgorithm);

        try {
            if (!MiotManager.getInstance().isBound()) {
                return;
            }

            if (MiotManager.getPeopleManager() == null) {
                return;
            }
            MiotManager.getPeopleManager().savePeople(people);
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the stored account through the people manager, under the same bound and non-null
     * guards as savePeople. Failures are only printed.
     */
    @Override
    public void deletePeople() {
        try {
            if (!MiotManager.getInstance().isBound()) {
                return;
            }

            if (MiotManager.getPeopleManager() == null) {
                return;
            }
            MiotManager.getPeopleManager().deletePeople();
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty body: no scan starts and the handler is never called.
     */
    @Override
    public void startScan(final ICommonHandler<List<CMDevice>> handler) {
    }

    /**
     * Stops a device-manager scan when the SDK is bound. Unlike most methods here, it does not
     * check the device manager for null.
     */
    @Override
    public void stopScan() {
        try {
            if (!MiotManager.getInstance().isBound()) {
                return;
            }
            MiotManager.getDeviceManager().stopScan();
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty body: no connection attempt is made and the handler is never called.
     */
    @Override
    public void startConnect(CMDevice device, String ssid, String password, ICommonHandler handler) {
    }

    /**
     * Fetches the list in two stages and merges them. First the remote AbstractDevice list comes
     * from the device manager. Then, inside its success callback, the spec Device list comes from
     * the controller manager, and CMObjectFactory.createAllCMDeviceList combines both. A failure
     * in either stage goes to the handler with the SDK's code and message.
     */
    @Override
    public void fetchDeviceListWith(final ICommonHandler<List<CMDevice>> handler) {
        try {
            if (!MiotManager.getInstance().isBound()) {
                return;
            }

            // With no device manager the SDK is re-initialized and the method returns without
            // calling the handler, so the caller has to request the list again later.
            if (MiotManager.getDeviceManager() == null) {
                initialize(BaseApplication.getAppContext());
                return;
            }

            MiotManager.getDeviceManager().getRemoteAllDeviceList(new com.miot.api.DeviceManager.DeviceHandler() {
                @Override
                public void onSucceed(final List<AbstractDevice> abstractDevices) {
                    LogUtil.d("onSucceed result abstractDevices=[" + abstractDevices + "]");
                    // getDeviceListV2Ext can throw IotException synchronously. That case is
                    // reported as code -1, separately from asynchronous failures, which arrive
                    // through onFailed.
                    try {
                        MiotManager.getControllerManager().getDeviceListV2Ext(new com.mi.iot.common.handler.CommonHandler<List<Device>>() {
                            @Override
                            public void onSucceed(List<Device> devices) {
                                handler.onSucceed(CMObjectFactory.createAllCMDeviceList(abstractDevices, devices));
                            }

                            @Override
                            public void onFailed(IotError iotError) {
                                handler.onFailed(iotError.getCode(), iotError.getMessage());
                            }
                        });
                    } catch (IotException e) {
                        e.printStackTrace();
                        handler.onFailed(-1, e.getMessage());
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    handler.onFailed(code, msg);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries share invitations waiting for this user. CMObjectFactory converts them to
     * CMSharedDevice entries that acceptShareRequest and rejectShareRequest later turn back into
     * SharedRequest objects.
     */
    @Override
    public void fetchShared(final ICommonHandler<List<CMSharedDevice>> handler) {
        try {
            if (!MiotManager.getInstance().isBound()) {
                return;
            }

            if (MiotManager.getDeviceManager() == null)
                return;
            MiotManager.getDeviceManager().querySharedRequests(new com.miot.api.CommonHandler<List<SharedRequest>>() {
                @Override
                public void onSucceed(final List<SharedRequest> sharedRequests) {
                    handler.onSucceed(CMObjectFactory.createSharedDeviceList(sharedRequests));
                }

                @Override
                public void onFailed(int code, String msg) {
                    handler.onFailed(code, msg);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up another user's profile by id and converts the UserInfo into a CMAvatarInfo for
     * display.
     */
    @Override
    public void getUserProfile(String id, final ICommonHandler<CMAvatarInfo> handler) {
        try {
            if (!MiotManager.getInstance().isBound()) {
                return;
            }

            if (MiotManager.getDeviceManager() == null)
                return;
            MiotManager.getDeviceManager().getUserProfile(id, new com.miot.api.CommonHandler<UserInfo>() {
                @Override
                public void onSucceed(final UserInfo userInfo) {
                    handler.onSucceed(CMObjectFactory.createCMAvatarInfo(userInfo));
                }

                @Override
                public void onFailed(int code, String msg) {
                    handler.onFailed(code, msg);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the device with the user identified by id. The SDK device is resolved through
     * getDevice(did) on the device manager, not through deviceHashtable. Success always reports
     * the string "ok".
     */
    @Override
    public void shareDevice(String id, final CMDevice device, final ICommonHandler handler) {
        try {
            if (!MiotManager.getInstance().isBound()) {
                return;
            }

            if (MiotManager.getDeviceManager() == null) return;

            AbstractDevice abstractDevice = MiotManager.getDeviceManager().getDevice(device.getDid());
            MiotManager.getDeviceManager().shareDevice(abstractDevice, id, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    handler.onSucceed("ok");
                }

                @Override
                public void onFailed(int code, String msg) {
                    handler.onFailed(code, msg);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds a SharedRequest from the fields that fetchShared returned, marks it accepted and
     * sends the reply. It differs from rejectShareRequest only in the ShareStatus value.
     */
    @Override
    public void acceptShareRequest(CMSharedDevice device, final ICommonHandler handler) {
        try {
            if (!MiotManager.getInstance().isBound()) {
                return;
            }

            if (MiotManager.getDeviceManager() == null) return;

            // getInvId must hold a decimal integer; otherwise Integer.valueOf throws a
            // NumberFormatException, which the MiotException catch below does not handle.
            int invId = Integer.valueOf(device.getInvId());
            String msgId = device.getMsgId();
            String sender = device.getSender();
            String senderName = device.getSenderName();

            SharedRequest request = new SharedRequest(invId, msgId, sender, senderName);
            request.setShareStatus(ShareStatus.accept);
            MiotManager.getDeviceManager().replySharedRequest(request, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    handler.onSucceed("ok");
                }

                @Override
                public void onFailed(int code, String msg) {
                    handler.onFailed(code, msg);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request rebuild as acceptShareRequest, but replies with ShareStatus.reject.
     */
    @Override
    public void rejectShareRequest(CMSharedDevice device, final ICommonHandler handler) {
        try {
            if (!MiotManager.getInstance().isBound()) {
                return;
            }

            if (MiotManager.getDeviceManager() == null) return;
            // The same decimal-integer precondition on getInvId applies here as in
            // acceptShareRequest.
            int invId = Integer.valueOf(device.getInvId());
            String msgId = device.getMsgId();
            String sender = device.getSender();
            String senderName = device.getSenderName();

            SharedRequest request = new SharedRequest(invId, msgId, sender, senderName);
            request.setShareStatus(ShareStatus.reject);
            MiotManager.getDeviceManager().replySharedRequest(request, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    handler.onSucceed("ok");
                }

                @Override
                public void onFailed(int code, String msg) {
                    handler.onFailed(code, msg);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the users this device is shared with, converted to CMShareUser entries. Their
     * getUserid values are what cancelShareDevice expects.
     */
    @Override
    public void fetchSharedUsersOfDevice(CMDevice device, final ICommonHandler<List<CMShareUser>> handler) {
        try {
            if (!MiotManager.getInstance().isBound()) {
                return;
            }

            if (MiotManager.getDeviceManager() == null)
                return;

            AbstractDevice abstractDevice = MiotManager.getDeviceManager().getDevice(device.getDid());
            MiotManager.getDeviceManager().querySharedUsers(abstractDevice, new com.miot.api.CommonHandler<List<SharedUser>>() {
                @Override
                public void onSucceed(final List<SharedUser> sharedUsers) {
                    handler.onSucceed(CMObjectFactory.createCMShareUserList(sharedUsers));
                }

                @Override
                public void onFailed(int code, String msg) {
                    handler.onFailed(code, msg);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Revokes one user's access to the device by that user's id. Success is reported as "ok".
     */
    @Override
    public void cancelShareDevice(CMDevice device, CMShareUser shareUser, final ICommonHandler handler) {
        try {
            if (!MiotManager.getInstance().isBound()) {
                return;
            }

            if (MiotManager.getDeviceManager() == null) return;
            AbstractDevice abstractDevice = MiotManager.getDeviceManager().getDevice(device.getDid());
            MiotManager.getDeviceManager().cancelShare(abstractDevice, shareUser.getUserid(), new CompletionHandler() {
                @Override
                public void onSucceed() {
                    handler.onSucceed("ok");
                }

                @Override
                public void onFailed(int code, String msg) {
                    handler.onFailed(code, msg);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the device's firmware info and converts the MiotFirmware result into a CMVersion for
     * the caller.
     */
    @Override
    public void checkDeviceFirmwareVersion(CMDevice device, final ICommonHandler<CMVersion> handler) {
        try {
            if (!MiotManager.getInstance().isBound()) {
                return;
            }

            if (MiotManager.getDeviceManager() == null) return;
            AbstractDevice abstractDevice = MiotManager.getDeviceManager().getDevice(device.getDid());
            MiotManager.getDeviceManager().queryFirmwareInfo(abstractDevice, new com.miot.api.DeviceManager.QueryFirmwareHandler() {
                @Override
                public void onSucceed(MiotFirmware miotFirmware) {
                    handler.onSucceed(CMObjectFactory.createCMVersion(miotFirmware));
                }

                @Override
                public void onFailed(int code, String msg) {
                    handler.onFailed(code, msg);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the SDK to start a firmware upgrade. "ok" only means the request was accepted; progress
     * is followed separately through subscribeDeviceOTAProgress.
     */
    @Override
    public void updateDeviceFirmware(CMDevice device, final ICommonHandler handler) {
        try {
            if (!MiotManager.getInstance().isBound()) {
                return;
            }

            if (MiotManager.getDeviceManager() == null) return;
            AbstractDevice abstractDevice = MiotManager.getDeviceManager().getDevice(device.getDid());
            MiotManager.getDeviceManager().startUpgradeFirmware(abstractDevice, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    handler.onSucceed("ok");
                }

                @Override
                public void onFailed(int code, String msg) {
                    handler.onFailed(code, msg);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renames the device on the cloud side. The local CMDevice name is not changed here.
     */
    @Override
    public void modifyDeviceName(CMDevice device, String name, final ICommonHandler handler) {
        try {
            if (!MiotManager.getInstance().isBound()) {
                return;
            }

            if (MiotManager.getDeviceManager() == null) return;
            AbstractDevice abstractDevice = MiotManager.getDeviceManager().getDevice(device.getDid());
            MiotManager.getDeviceManager().renameDevice(abstractDevice, name, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    handler.onSucceed("ok");
                }

                @Override
                public void onFailed(int code, String msg) {
                    handler.onFailed(code, msg);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops ownership of the device after first cancelling its subscription.
     */
    @Override
    public void unbindDevice(CMDevice device, final ICommonHandler handler) {
        try {
            if (!MiotManager.getInstance().isBound()) {
                return;
            }

            if (MiotManager.getDeviceManager() == null) return;
            // The subscription is cancelled before the disclaim request is sent, so it stays
            // cancelled even if disclaimOwnership later fails.
            SubscribeHandler.getInstance().unsubscribe(device);
            AbstractDevice abstractDevice = MiotManager.getDeviceManager().getDevice(device.getDid());
            MiotManager.getDeviceManager().disclaimOwnership(abstractDevice, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    handler.onSucceed("ok");
                }

                @Override
                public void onFailed(int code, String msg) {
                    handler.onFailed(code, msg);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }


    /**
     * Invokes a named device method and returns the outcome as a string. Spec devices go through
     * invokeActionV2 with an Action looked up in Config. Other devices go through a JSON RPC body
     * sent to the smart-home API. getProps uses this overload to poll properties of non-spec
     * devices.
     */
    @Override
    public void callMethod(final CMDevice device, final String methodName, JSONArray params, final ICommonHandler callback) {
        try {
            if (!MiotManager.getInstance().isBound()) {
                return;
            }

            if (MiotManager.getDeviceManager() == null) return;
            if (device.isSpec()) {

                //通过  specDid、 modelName、以及 操作方法名称得出 Action
                final String specDid = device.getSpecDid();
                final Action specAction = Config.getSpecAction(specDid, device.getModel(), methodName);
                // When Config has no Action for this specDid, model and method name, the method
                // only logs and returns, and the callback is never called.
                if (specAction == null) {
                    LogUtil.e("MIIOTAdapter callMethod specAction is null");
                    return;
                }

                // The controller API is given a bare Device holding just the spec id and the cloud
                // discovery type, not the SDK device object.
                com.mi.iot.common.instance.Device iot_device = new com.mi.iot.common.instance.Device();
                iot_device.setDeviceId(specDid);
                iot_device.addDiscoveryType(DiscoveryType.IOT_OVER_CLOUD);
                MiotManager.getControllerManager().invokeActionV2(iot_device, specAction, new com.mi.iot.common.handler.CommonHandler<Action>() {
                    @Override
                    public void onSucceed(Action action) {
                        // Successful spec calls are wrapped so callers parse the same shape each
                        // time: code 0 and a result array of the action's result values. For
                        // example, results with values 1 and "on" give code 0 and the result array
                        // [1, "on"], serialized by GsonUtils.
                        MiotResult miotResult = new MiotResult();
                        miotResult.code = 0;
                        List<Object> list = new ArrayList<>();
                        // A null action still counts as success, with an empty result array and an
                        // explanatory message.
                        if (action == null) {
                            miotResult.result = list.toArray();
                            miotResult.message = "onSucceed action is null";
                            callback.onSucceed(GsonUtils.toJson(miotResult));
                            return;
                        } else {
                            for (Property property : action.getResults()) {
                                list.add(property.getValue());
                            }
                            miotResult.result = list.toArray();
                        }
                        callback.onSucceed(GsonUtils.toJson(miotResult));

                    }

                    @Override
                    public void onFailed(IotError iotError) {
                        callback.onFailed(iotError.getCode(), iotError.getMessage());
                    }
                });
            } else {
                // Builds the RPC body {"did": <did>, "id": 1, "method": <methodName>, "params":
                // <params>} and posts it to /device/rpc/<did>. The raw response string goes to the
                // callback unchanged.
                String did = device.getDid();
                JSONObject params_json = new JSONObject();
                params_json.put("did", did);
                params_json.put("id", 1);
                params_json.put("method", methodName);
                params_json.put("params", params);
                String restfulPath = "/device/rpc/" + did;
                MiotManager.getDeviceManager().callSmarthomeApi(restfulPath, params_json, new com.miot.api.CommonHandler<String>() {
                    @Override
                    public void onSucceed(String result) {
                        callback.onSucceed(result);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        callback.onFailed(code, msg);
                    }
                });
            }
        } catch (MiotException e) {
            e.printStackTrace();
            callback.onFailed(-1, e.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailed(-1, e.getMessage());
        } catch (IotException e) {
            e.printStackTrace();
            callback.onFailed(-1, e.getMessage());
        }

    }

    /**
     * Same routing as the JSONArray overload, but non-spec params are a JSONObject. A spec success
     * returns a single property value instead of a wrapped MiotResult.
     */
    @Override
    public void callMethod(final CMDevice device, final String action, JSONObject content, final ICommonHandler callback) {
        try {
            if (!MiotManager.getInstance().isBound()) {
                return;
            }

            if (MiotManager.getDeviceManager() == null) return;
            if (device.isSpec()) {
                final String specDid = device.getSpecDid();
                final Action specAction = Config.getSpecAction(specDid, device.getModel(), action);
                if (specAction == null) {
                    LogUtil.e("MIIOTAdapter callMethod specAction is null");
                    return;
                }

                com.mi.iot.common.instance.Device iot_device = new com.mi.iot.common.instance.Device();
                iot_device.setDeviceId(specDid);
                iot_device.addDiscoveryType(DiscoveryType.IOT_OVER_CLOUD);
                MiotManager.getControllerManager().invokeActionV2(iot_device, specAction, new com.mi.iot.common.handler.CommonHandler<Action>() {
                    @Override
                    public void onSucceed(Action action) {
                        // For spec devices, a null action or a missing result property is still
                        // reported through onSucceed, as a plain explanatory string instead of a
                        // value.
                        if (action == null) {
                            callback.onSucceed("onSucceed action is null");
                            return;
                        }
                        // Only the result whose id matches the requested Action's instance id is
                        // returned; any other results are dropped.
                        Property property = action.getResult(specAction.getInstanceID());
                        if (property == null) {
                            callback.onSucceed("onSucceed property is null");
                            return;
                        }
                        // The property value goes to the callback as is, without conversion to a
                        // string.
                        callback.onSucceed(property.getValue());
                    }

                    @Override
                    public void onFailed(IotError iotError) {
                        callback.onFailed(iotError.getCode(), iotError.getMessage());
                    }
                });
            } else {
                // Non-spec devices get the same /device/rpc/<did> body as the other overload, with
                // the JSONObject as "params".
                String did = device.getDid();
                JSONObject params_json = new JSONObject();
                params_json.put("did", did);
                params_json.put("id", 1);
                params_json.put("method", action);
                params_json.put("params", content);
                String restfulPath = "/device/rpc/" + did;
                MiotManager.getDeviceManager().callSmarthomeApi(restfulPath, params_json, new com.miot.api.CommonHandler<String>() {
                    @Override
                    public void onSucceed(String result) {
                        callback.onSucceed(result);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        callback.onFailed(code, msg);
                    }
                });
            }
        } catch (MiotException e) {
            e.printStackTrace();
            callback.onFailed(-1, e.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailed(-1, e.getMessage());
        } catch (IotException e) {
            e.printStackTrace();
            callback.onFailed(-1, e.getMessage());
        }
    }

    /**
     * Connects a device to the cloud through the device connector. It uses the cached
     * AbstractDevice when deviceHashtable has one for this did, and otherwise builds one from the
     * CMDevice fields.
     */
    @Override
    public void connectToCloud(CMDevice device, final ICommonHandler handler) {
        try {
            if (!MiotManager.getInstance().isBound()) {
                return;
            }

            // This method checks the device connector, not the device manager, since only the
            // connector is used here.
            if (MiotManager.getDeviceConnector() == null) return;
            AbstractDevice abstractDevice = deviceHashtable.get(device.getDid());
            if (abstractDevice == null) {
                ConnectionInfo connectionInfo = new ConnectionInfo();
                connectionInfo.setSsid(device.getSsid());
                // The BSSID field of the connection info is filled with the device's did.
                connectionInfo.setBssid(device.getDid());
                com.miot.common.device.Device commondevice = new com.miot.common.device.Device();
                commondevice.setDeviceId(device.getDid());
                commondevice.setName(device.getName());
                commondevice.setDeviceModel(device.getModel());
                commondevice.setConnectionInfo(connectionInfo);

                abstractDevice = new AbstractDevice();
                abstractDevice.setDevice(commondevice);
            }
            MiotManager.getDeviceConnector().connectToCloud(abstractDevice, new IConfigHandler() {
                @Override
                public void onSucceed(String result) {
                    handler.onSucceed("ok");
                }

                @Override
                public void onFailed(int code, String msg) {
                    handler.onFailed(code, msg);
                }

                // Returns null: no binder object backs this handler.
                @Override
                public IBinder asBinder() {
                    return null;
                }
            });
        } catch (MiotException e) {
            EventBus.getDefault().post(new XiaoErrorEvent());
            e.printStackTrace();
        }
    }

    /**
     * Property subscriptions are managed by the SubscribeHandler singleton. unbindDevice also goes
     * through it when cancelling.
     */
    @Override
    public void subscribeDevice(CMDevice device, ISubscribeHandler subscribeHandler) {
        SubscribeHandler.getInstance().subscribe(device, subscribeHandler);
    }

    @Override
    public void unsubscribeDevice(CMDevice device) {
        SubscribeHandler.getInstance().unsubscribe(device);
    }

    /**
     * OTA progress tracking is handed to the MIIOTFirmwareOTAManager singleton.
     * unsubscribeDeviceOTAProgress stops it for the same device.
     */
    @Override
    public void subscribeDeviceOTAProgress(CMDevice device, ISubscribeHandler subscribeHandler) {
        MIIOTFirmwareOTAManager.getInstance().checkFirmwareOTAProgressMIIOT(device, subscribeHandler);
    }

    @Override
    public void unsubscribeDeviceOTAProgress(CMDevice device) {
        MIIOTFirmwareOTAManager.getInstance().stopCheckFirmwareOTA(device);
    }

    /**
     * Reads the current properties once and delivers them as a CMSubscribeData through
     * handler.onMessage. Spec devices read their property list through getPropertiesV2. Other
     * devices call the model's RPC method with the model's prop names. The handler may be null;
     * mapErrorCount is still updated in that case.
     */
    @Override
    public void getProps(final CMDevice device, final ISubscribeHandler handler) {

        if (device.isSpec()) {
            final String specDid = device.getSpecDid();
            final String Model = device.getModel();
            // The properties to read come from DeviceMoudle for this specDid and model.
            List<Property> propertyList = DeviceMoudle.getSpecProperties(specDid, Model);
            try {
                MiotManager.getControllerManager().getPropertiesV2(propertyList, new com.mi.iot.common.handler.CommonHandler<List<Property>>() {
                    @Override
                    public void onSucceed(List<Property> properties) {
                        // A success resets the failure count for this device before anything is
                        // delivered.
                        mapErrorCount.remove(specDid);
                        if (handler == null) return;
                        // The SDK properties are converted into a CMSubscribeData through CMIOT,
                        // keyed by the app's did rather than the specDid.
                        CMSubscribeData d_subscribeData = CMIOT.getInstance().getSubscribeData(properties, device.getDid(), Model);
                        handler.onMessage(d_subscribeData);
                    }

                    @Override
                    public void onFailed(IotError iotError) {
                        // Failures of spec devices are held back until the third in a row. The
                        // first two only raise the count and return. The third returns true,
                        // clears the count and falls through to build the failure report.
                        if (!isErrorTimeOut(specDid)) {
                            return;
                        } else {
                            mapErrorCount.remove(specDid);
                        }
                        CMSubscribeData fail_subscribeData = new CMSubscribeData();
                        fail_subscribeData.setDid(device.getDid());
                        fail_subscribeData.setModel(device.getModel());
                        fail_subscribeData.setData(null);
                        // Status -2 marks a spec read that failed three times in a row. The result
                        // string becomes {"result":["-2"]}, so consumers that parse the result
                        // array also see the code.
                        fail_subscribeData.setStatus(-2);
                        JSONObject jsonObject = new JSONObject();
                        JSONArray array = new JSONArray();
                        array.put(String.valueOf(-2));
                        try {
                            jsonObject.put("result", array);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        fail_subscribeData.setResult(jsonObject.toString());
                        if (handler != null)
                            handler.onMessage(fail_subscribeData);
                    }
                });
            } catch (IotException e) {
                e.printStackTrace();
                // A synchronous IotException counts toward the same per-device failure limit as an
                // asynchronous onFailed, and produces the same -2 report once the limit is
                // reached.
                if (!isErrorTimeOut(specDid)) {
                    return;
                } else {
                    mapErrorCount.remove(specDid);
                }
                CMSubscribeData fail_subscribeData = new CMSubscribeData();
                fail_subscribeData.setDid(device.getDid());
                fail_subscribeData.setModel(device.getModel());
                fail_subscribeData.setData(null);
                fail_subscribeData.setStatus(-2);
                JSONObject jsonObject = new JSONObject();
                JSONArray array = new JSONArray();
                array.put(String.valueOf(-2));
                try {
                    jsonObject.put("result", array);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                fail_subscribeData.setResult(jsonObject.toString());
                if (handler != null)
                    handler.onMessage(fail_subscribeData);
            }

        } else {
            // 获取设备的 prop 和 method
            final String did = device.getDid();
            // Non-spec devices need both a prop list and a method name from DeviceMoudle for their
            // model.
            final String model = device.getModel();
            List<String> props = DeviceMoudle.getDeviceProps(model);
            String method = DeviceMoudle.getDeviceMethod(model);
            // A null or empty prop list ends the call with only a log entry, so the handler gets
            // no message at all.
            if (props == null || props.size() < 1) {
                LogUtil.e("getProps params is null");
                return;
            }
            // Reuses the JSONArray overload of callMethod, so this path passes through the same
            // bound check, RPC body and -1 exception mapping.
            callMethod(device, method, new JSONArray(props), new ICommonHandler<String>() {
                @Override
                public void onSucceed(String result) {
                    LogUtil.d("onSucceed result result=[" + result + "]");
                    mapErrorCount.remove(did);
                    if (handler == null) return;
                    CMSubscribeData subscribeData = CMIOT.getInstance().getSubscribeData(result, did, model);
                    handler.onMessage(subscribeData);
                }

                @Override
                public void onFailed(int code, String msg) {
                    LogUtil.d("onFailed result code=[" + code + "], msg=[" + msg + "]");
                    // Unlike the spec branch, non-spec failures are reported at once. The count is
                    // simply cleared and the SDK's own code is used as the status.
                    mapErrorCount.remove(did);
                    CMSubscribeData fail_subscribeData = new CMSubscribeData();
                    fail_subscribeData.setDid(device.getDid());
                    fail_subscribeData.setModel(device.getModel());
                    fail_subscribeData.setData(null);
                    // The failure code appears both as the status and inside the result array.
                    // Code 7, for example, gives status 7 and the result {"result":["7"]}.
                    fail_subscribeData.setStatus(code);
                    JSONObject jsonObject = new JSONObject();
                    JSONArray array = new JSONArray();
                    array.put(String.valueOf(code));
                    try {
                        jsonObject.put("result", array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    fail_subscribeData.setResult(jsonObject.toString());
                    if (handler != null)
                        handler.onMessage(fail_subscribeData);
                }
            });
        }


    }

    //3次 超时
    private boolean isErrorTimeOut(String key) {
        // Adds one to this key's consecutive-failure count and stores it. A missing entry starts
        // at 1. The result is true once the count reaches 3: calls return false, false, true for
        // counts 1, 2 and 3. Callers remove the entry on success and after a true result, so each
        // run of failures starts again from 1.
        Integer count = mapErrorCount.get(key);
        if (count == null) {
            count = 1;
        } else {
            count = count + 1;
        }

        mapErrorCount.put(key, count);
        if (count < 3) {
            return false;
        }
        return true;

    }

    /**
     * Reports false whenever the SDK is unbound or has no people manager, instead of throwing.
     * Otherwise it reports the people manager's own login state.
     */
    @Override
    public boolean isLogin() {
        if (!MiotManager.getInstance().isBound()) {
            return false;
        }

        if (MiotManager.getPeopleManager() == null) {
            return false;
        }
        return MiotManager.getPeopleManager().isLogin();
    }

    /**
     * Checks whether testValue, trimmed and compared ignoring case, equals any entry of group. For
     * example, " abc " matches "ABC". A null or empty testValue is never in the group.
     */
    private boolean isInGroupModels(String testValue, String[] group) {
        if (TextUtils.isEmpty(testValue)) {
            return false;
        }
        for (int i = 0; i < group.length; i++) {
            if (group[i].equalsIgnoreCase(testValue.trim())) {
                return true;
            }
        }
        return false;
    }


}
