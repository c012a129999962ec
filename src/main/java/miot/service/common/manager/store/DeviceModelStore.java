/*
 * Persists a list of DeviceModel objects in a multi-process SharedPreferences file. Each object is
 * Java-serialized, and the hex text of its bytes is stored as one entry of a string set. Reading
 * reverses this: each hex string becomes bytes and then an object again.
 */
package miot.service.common.manager.store;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import miot.service.common.utils.HexUtil;
import miot.service.common.utils.Logger;
import miot.typedef.model.DeviceModel;

public class DeviceModelStore {
    private static final String TAG = DeviceModelStore.class.getSimpleName();
    private SharedPreferences preferences;

    public DeviceModelStore(Context context) {
        preferences = context.getSharedPreferences("device_model", Context.MODE_MULTI_PROCESS);
    }

    /**
     * If any one model fails to serialize, the whole save is skipped and the previously stored set
     * stays.
     */
    public void saveDeviceModels(@NonNull List<DeviceModel> list) {
        Set<String> stringSet = toHexStrings(list);
        if (stringSet == null) {
            Logger.e(TAG, "save failed, deviceModels is null");
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet("deviceModel", stringSet);
        // apply writes in the background; an empty list stores an empty set.
        editor.apply();
    }

    /**
     * Returns null only when nothing was ever saved. A saved set whose entries all fail to decode
     * gives an empty list instead.
     */
    public List<DeviceModel> getDeviceModels() {
        Set<String> stringSet = preferences.getStringSet("deviceModel", null);
        if (stringSet != null) {
            return fromHexStrings(stringSet);
        }

        return null;
    }

    private Set<String> toHexStrings(@NonNull List<DeviceModel> list) {
        // A set, so two models with identical serialized bytes are stored once, and the list order
        // is not kept.
        Set<String> stringSet = new HashSet<>();
        for (DeviceModel deviceModel : list) {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos;
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(deviceModel);
            } catch (IOException e) {
                e.printStackTrace();
                // null tells saveDeviceModels to write nothing.
                return null;
            }

            String value = HexUtil.byteArrayToHexString(baos.toByteArray());
            stringSet.add(value);
        }
        return stringSet;
    }

    private List<DeviceModel> fromHexStrings(@NonNull Set<String> stringSet) {
        List<DeviceModel> list = new ArrayList<>();
        for (String string : stringSet) {
            byte[] objBytes = HexUtil.hexStringToByteArray(string);
            ByteArrayInputStream bais = new ByteArrayInputStream(objBytes);
            DeviceModel deviceModel;
            try {
                ObjectInputStream ois = new ObjectInputStream(bais);
                deviceModel = (DeviceModel) ois.readObject();
                list.add(deviceModel);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return list;
    }
}
