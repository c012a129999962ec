/*
 * Shows the devices held by the AppConfig singleton in a vertical RecyclerView through a
 * DeviceListAdapter. The list is handed to the adapter once, when the view is created, so nothing
 * here refreshes the rows while that view lives.
 */
package com.evnovo.evnevia.abc.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.adapter.DeviceListAdapter;
import com.evnovo.evnevia.common.AppConfig;

/**
 * The user's cookers, as the last device search found them.
 */
public class DeviceListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_device must be a RecyclerView, or this cast throws
        // ClassCastException.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_device, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        DeviceListAdapter adapter = new DeviceListAdapter(getContext());
        // The devices are read only at view creation. A later change in AppConfig shows up only
        // when the view is built again.
        adapter.setDevices(AppConfig.getInstance().getDevices());
        list.setAdapter(adapter);
        return list;
    }
}
