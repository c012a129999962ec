package com.evnovo.evnevia.abc.core;

import android.content.Context;

import com.evnovo.evnevia.abc.util.ApiClient;
import com.evnovo.evnevia.common.ResultCallback;

/**
 * Loads what the cooker app needs from the server before its first screen: its settings.
 */
public class DataLoader {

    private final ApiClient client;

    public DataLoader(Context context) {
        client = new ApiClient(context);
    }

    public void loadData(ResultCallback<String> callback) {
        client.fetchConfig(callback);
    }
}
