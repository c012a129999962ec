/*
 * Lists device models with one checkbox each. Tapping a row flips that model's choose flag in
 * place, then rechecks whether every model is chosen. The result is kept in selectMode (2 when
 * every model is chosen, 1 otherwise), read back through getSelectMode and mirrored on the
 * caller's button background.
 */
package com.evnovo.evnevia.abc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.recipe.DeviceModel;

import java.util.List;

/**
 * Device models to choose for a recipe. Ticking a row flips its choose flag; the page's
 * select-all button shows "clear all" (mode 2) once every model is chosen and "select all"
 * (mode 1) otherwise.
 */
public class DeviceSelectAdapter extends RecyclerView.Adapter<DeviceSelectAdapter.DeviceHolder> {

    private List<DeviceModel> devices;
    private final TextView rightText;
    /**
     * Starts at the caller's value and changes only on the next row tap.
     */
    private int selectMode;

    public DeviceSelectAdapter(List<DeviceModel> devices, TextView rightText, int selectMode) {
        this.devices = devices;
        this.rightText = rightText;
        this.selectMode = selectMode;
    }

    public int getSelectMode() {
        return selectMode;
    }

    /**
     * Keeps the caller's list itself, so the caller sees the flag changes that taps make.
     */
    public void updateData(List<DeviceModel> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    private void updateSelectMode() {
        // An empty list counts as all chosen, which gives mode 2.
        boolean allChosen = true;
        for (DeviceModel device : devices) {
            if (!device.isChoose()) {
                allChosen = false;
                break;
            }
        }
        selectMode = allChosen ? 2 : 1;
        // The same test picks the button picture, so the mode and the button agree after every
        // tap.
        rightText.setBackgroundResource(allChosen ? R.drawable.selector_btn_qbx : R.drawable.selector_btn_qx);
    }

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final DeviceHolder holder, int position) {
        final DeviceModel device = devices.get(position);
        holder.name.setText(device.getName());
        holder.check.setChecked(device.isChoose());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model object is changed directly, and the checkbox is then set from it
                // instead of being toggled, so the two cannot drift apart.
                device.setIsChoose(!device.isChoose());
                holder.check.setChecked(device.isChoose());
                updateSelectMode();
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class DeviceHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox check;

        DeviceHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.device_name);
            check = (CheckBox) itemView.findViewById(R.id.device_check);
        }
    }
}
