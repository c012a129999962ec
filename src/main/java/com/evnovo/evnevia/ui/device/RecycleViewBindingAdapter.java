/*
 * Static helpers that attach an adapter and a data list to a recycler view, creating a new adapter
 * when the caller passes null. The SwipeRecyclerView variant also installs a two-column grid. The
 * two RecyclerView variants do identical work and keep whatever layout manager the view already
 * has.
 */
package com.evnovo.evnevia.ui.device;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.ui.home.HomeRecipeAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class RecycleViewBindingAdapter {

    public static void setAdapter(SwipeRecyclerView recyclerView, DeviceAdapter adapter,
                                  List data) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        // The adapter is attached before setData, so the list goes to the adapter the view is
        // showing. An adapter created here is not returned, so the caller never gets a reference
        // to it.
        DeviceAdapter devicesAdapter = adapter == null ? new DeviceAdapter() : adapter;
        recyclerView.setAdapter(devicesAdapter);
        devicesAdapter.setData(data);
    }

    public static void setAdapter(RecyclerView recyclerView, HomeRecipeAdapter adapter,
                                  List data) {
        HomeRecipeAdapter devicesAdapter = adapter == null ? new HomeRecipeAdapter() : adapter;
        recyclerView.setAdapter(devicesAdapter);
        devicesAdapter.setData(data);
    }

    public static void onClick(RecyclerView recyclerView, HomeRecipeAdapter adapter,
                                  List data) {
        HomeRecipeAdapter devicesAdapter = adapter == null ? new HomeRecipeAdapter() : adapter;
        recyclerView.setAdapter(devicesAdapter);
        devicesAdapter.setData(data);
    }
}
