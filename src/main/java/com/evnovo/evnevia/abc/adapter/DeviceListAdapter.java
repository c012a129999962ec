/*
 * Shows cookers as name-and-model rows and sends a tap on a row to an OnDeviceClickListener. The
 * short constructor leaves the listener to setOnDeviceClickListener and the rows to setDevices.
 * The long constructor copies the devices out of the DeviceItems and installs a listener that
 * calls cookOn. cookOn sets the shared DeviceManager2.currentDevice, closes the popup, stores the
 * recipe for that device and starts the cooking screen, finishing the calling activity when the
 * list was opened from cooking.
 */
package com.evnovo.evnevia.abc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.model.Recipe;
import com.evnovo.evnevia.abc.popup.YesNoPopup;
import com.evnovo.evnevia.abc.util.ApiClient;
import com.evnovo.evnevia.bean.DeviceItem;
import com.miot.common.abstractdevice.AbstractDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of cookers: the cookers a device search found, where a tap goes to the listener; or the
 * user's cookers that can cook a recipe, where a tap makes that cooker the current one, keeps the
 * recipe for it and opens the cooking screen.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.Holder> {

    /**
     * The activity is started by class name through setClassName, so it is looked up at run time.
     */
    private static final String COOKING_SCREEN = "com.evnovo.evnevia.module.cuisine.activity.CookingActivity";

    public interface OnDeviceClickListener {
        void onDeviceClick(AbstractDevice device);
    }

    private final Context context;
    /**
     * Owned by the adapter: setDevices and the long constructor copy into it instead of keeping
     * the caller's list.
     */
    private final List<AbstractDevice> devices = new ArrayList<>();
    private OnDeviceClickListener listener;

    private String recipeId;
    private Recipe recipe;
    private boolean fromCooking;
    private YesNoPopup popupWindow;
    /**
     * Passed to the cooking screen as the "iscollect" extra.
     */
    private boolean collected;

    public DeviceListAdapter(Context context) {
        this.context = context;
    }

    public DeviceListAdapter(Context context, List<DeviceItem> deviceItems, String recipeId, Recipe recipe,
                             boolean fromCooking, YesNoPopup popupWindow, WebView webView, ApiClient apiClient,
                             CookingSetup setup, boolean collected, View anchor) {
        this.context = context;
        for (DeviceItem item : deviceItems) {
            devices.add(item.getDevice());
        }
        this.recipeId = recipeId;
        this.recipe = recipe;
        this.fromCooking = fromCooking;
        this.popupWindow = popupWindow;
        this.collected = collected;
        this.listener = new OnDeviceClickListener() {
            @Override
            public void onDeviceClick(AbstractDevice device) {
                cookOn(device);
            }
        };
    }

    /**
     * Replaces any listener, including the cookOn one that the long constructor sets.
     */
    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    public void setDevices(List<AbstractDevice> list) {
        // Cleared and refilled in place so the list object stays the same, then fully refreshed.
        devices.clear();
        devices.addAll(list);
        notifyDataSetChanged();
    }

    private void cookOn(AbstractDevice device) {
        // Set first, so the cooking screen started below finds this device as the current one.
        DeviceManager2.currentDevice = device;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (recipe != null) {
            // The recipe is stored under this device's id before the screen opens.
            CookingSetup.getInstance(context, device.getDeviceId()).save(recipe);
        }
        Intent intent = new Intent().setClassName(context, COOKING_SCREEN);
        // Uses the recipe's id when a recipe is given. Otherwise recipeId is parsed as an integer,
        // so it must then be a decimal number or parseInt throws NumberFormatException.
        intent.putExtra("recipeId", recipe != null ? recipe.getId() : Integer.parseInt(recipeId));
        intent.putExtra("iscollect", collected);
        context.startActivity(intent);
        // The previous cooking screen is closed only when the list was opened from one and the
        // context is an Activity; any other context just starts the new screen.
        if (fromCooking && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_device_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final AbstractDevice device = devices.get(position);
        holder.name.setText(device.getName());
        holder.model.setText(device.getDeviceModel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null only when the short constructor was used and no listener was set; taps then
                // do nothing.
                if (listener != null) {
                    listener.onDeviceClick(device);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView model;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_device_name);
            model = itemView.findViewById(R.id.item_device_model);
        }
    }
}
