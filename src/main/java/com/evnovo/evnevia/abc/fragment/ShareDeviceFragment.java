/*
 * Shows the devices returned by DeviceManager2 as a vertical list, each row with the device's name
 * and model. Tapping a row starts AddShareActivity with that row's device id. The fragment owns a
 * single list and a single adapter built from it. onResume refills the list and notifies the
 * adapter, so the rows are rebuilt from DeviceManager2 every time the fragment returns to the
 * front.
 */
package com.evnovo.evnevia.abc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.device.DeviceManager2;
import com.evnovo.evnevia.bean.DeviceItem;
import com.evnovo.evnevia.module.mine.activity.AddShareActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's cookers; a tap opens the screen that shares the cooker with another account.
 */
public class ShareDeviceFragment extends Fragment {

    /**
     * This is the adapter's only data source, for both counting and binding rows. Change it only
     * together with a notify call on the adapter, as onResume does, or RecyclerView will see a
     * count that no longer matches its rows.
     */
    private final List<DeviceItem> devices = new ArrayList<>();
    /**
     * The adapter is created with the fragment, not with its view. Each view that onCreateView
     * builds attaches this same adapter and list.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The holder is an empty anonymous subclass because ViewHolder is abstract. Row views
            // are looked up by id on each bind rather than cached in the holder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_list, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The item is final so the click listener below captures this position's item. The
            // listener is replaced on every bind, so a recycled row opens the device it now shows,
            // not the one it showed before.
            final DeviceItem item = devices.get(position);
            ((TextView) holder.itemView.findViewById(R.id.item_device_name)).setText(item.getDevice().getName());
            ((TextView) holder.itemView.findViewById(R.id.item_device_model)).setText(item.getDevice().getDeviceModel());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AddShareActivity.class);
                    // Only the device id is passed to the next screen, under the key "deviceId".
                    intent.putExtra("deviceId", item.getDevice().getDeviceId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_share_list must be a RecyclerView, or this cast throws
        // ClassCastException.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_share_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first makes this a replacement rather than an append, so resuming twice does
        // not duplicate rows. The whole list changes, hence notifyDataSetChanged rather than a
        // ranged notify.
        devices.clear();
        devices.addAll(DeviceManager2.getDevices());
        adapter.notifyDataSetChanged();
    }
}
