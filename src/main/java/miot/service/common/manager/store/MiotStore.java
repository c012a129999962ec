/*
 * Keeps the signed-in account and the WAN device list in a private SharedPreferences file as Gson
 * JSON. The account sits under one string key and the devices under a set of JSON strings.
 * Preference access is inside blocks locked on this object, while JSON conversion happens outside
 * them.
 */
package miot.service.common.manager.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import miot.service.common.utils.Logger;
import miot.service.manager.discovery.impl.MiotWanDevice;
import miot.typedef.people.People;

public class MiotStore {
    private static final String TAG = MiotStore.class.getSimpleName();
    private SharedPreferences preferences;
    private Gson gson;

    public MiotStore(Context context) {
        preferences = context.getSharedPreferences("miot", Context.MODE_PRIVATE);
        gson = new Gson();
    }

    public void saveAccount(People account) {
        String value = gson.toJson(account);
        // The lock keeps edits made through this object from interleaving; apply then writes to
        // disk in the background.
        synchronized (this) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("account", value);
            editor.apply();
        }
    }

    public People getAccount() {
        String value;
        synchronized (this) {
            value = preferences.getString("account", null);
        }
        // With no saved account this returns null without calling Gson.
        if (value != null) {
            return gson.fromJson(value, People.class);
        } else {
            return null;
        }
    }

    /**
     * Removes every key, so the account and the device list go together.
     */
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    public void saveDeviceList(List<MiotWanDevice> devices) {
        // Kept as a set, so devices with identical JSON collapse into one entry, and load order
        // need not match save order.
        Set<String> values = new HashSet<>();
        for (MiotWanDevice device : devices) {
            values.add(gson.toJson(device));
        }
        synchronized (this) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putStringSet("deviceList", values);
            editor.apply();
        }
    }

    public List<MiotWanDevice> getDeviceList() {

        Set<String> values;
        synchronized (this) {
            values = preferences.getStringSet("deviceList", null);
        }
        List<MiotWanDevice> devices = new ArrayList<>();
        // When nothing is saved, the result is an empty list, not null.
        if (values != null) {
            for (String value : values) {
                Logger.d(TAG, "value: " + value);
                devices.add(gson.fromJson(value, MiotWanDevice.class));
            }
        }
        return devices;
    }
}
