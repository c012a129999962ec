/*
 * A lazily built singleton over the system LocationManager, taken from the application context so
 * it keeps no activity alive. showLocation asks each enabled provider for its cached last fix and
 * keeps the newest one by fix time; it never requests a fresh fix.
 */
package evnevia.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

/**
 * The device's last known location (the caller holds the location permission).
 */
public class LocationUtils {

    private static volatile LocationUtils instance;
    private final LocationManager locationManager;

    private LocationUtils(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    instance = new LocationUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * The most recent fix of the enabled providers, or null when there is none.
     */
    @SuppressLint("MissingPermission")
    public Location showLocation() {
        Location best = null;
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            // The later getTime wins: a fix at time 2000 replaces one at 1000. A provider with no
            // cached fix returns null and is skipped.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
