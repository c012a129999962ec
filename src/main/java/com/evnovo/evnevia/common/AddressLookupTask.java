/*
 * Looks up the locality of one coordinate on a background thread and posts it to the handler from
 * the main thread. Every failure path yields an empty string, so the receiver always gets message
 * 2 and only has to test for an empty city.
 */
package com.evnovo.evnevia.common;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Finds the city at a place (latitude, longitude) with the phone's geocoder, and sends it to the
 * handler as message 2 with "city" (empty when it cannot be found).
 */
public class AddressLookupTask extends AsyncTask<Void, Void, String> {

    private final Context context;
    private final double latitude;
    private final double longitude;
    private final Handler handler;

    public AddressLookupTask(Context context, double latitude, double longitude, Handler handler) {
        // The application context is kept, so the task holds no reference to a screen while the
        // lookup runs.
        this.context = context.getApplicationContext();
        this.latitude = latitude;
        this.longitude = longitude;
        this.handler = handler;
    }

    @Override
    protected String doInBackground(Void... params) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            // Asks for at most one result. A missing geocoder backend, an I/O error and an
            // out-of-range coordinate all end in the empty string.
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(latitude, longitude, 1);
            if (found != null && !found.isEmpty() && found.get(0).getLocality() != null) {
                return found.get(0).getLocality();
            }
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
        return "";
    }

    @Override
    protected void onPostExecute(String city) {
        Message msg = handler.obtainMessage(2);
        Bundle data = new Bundle();
        data.putString("city", city);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
