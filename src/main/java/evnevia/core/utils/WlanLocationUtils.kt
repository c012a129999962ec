/*
 * Finds the device's current city name from Android location providers and keeps the latest known
 * location in shared singleton state. getLocationCity lazily obtains the LocationManager, takes a
 * last-known fix from enabled providers when location permission is granted, registers the shared
 * listener for network updates, and turns the fix into a locality through getLocalCity and
 * getAddress. The listener keeps mLocalLocation current, so a later call that finds no fresh fix
 * can fall back to the cached one. Failures end in an empty string rather than a thrown exception.
 */
package evnevia.core.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import java.util.Locale

object WlanLocationUtils {
    /**
     * Last location seen, written by the listener and by getLocationCity; null until the first fix
     * arrives.
     */
    var mLocalLocation: Location? = null
    var locationManager: LocationManager? = null
    /**
     * Shared listener that only refreshes mLocalLocation; status changes and disabled providers
     * are ignored.
     */
    var locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            Log.i("tang","onLocationChanged ${location}")
            location?.let {
                mLocalLocation = it
            }
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {
            // When a provider turns on, its last-known fix, if any, becomes the cached location.
            val location = locationManager?.getLastKnownLocation(provider)
            Log.i("tang","onProviderEnabled $location")
            location?.let {
                mLocalLocation = it
            }
        }

        override fun onProviderDisabled(provider: String) {
        }
    }

    @JvmStatic
    fun getLocalLocation(): Location? {
        return mLocalLocation
    }

    @JvmStatic
    fun getLocationCity(context: Context):String {
        try {
            // Created on the first call and reused afterwards.
            if (null == locationManager) {
                locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            }

            if (null == locationManager) {
                return ""
            }

            var location: Location? = null
            // Either fine or coarse permission is enough to read last-known fixes; with neither,
            // location stays null and only the cache can answer.
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                ||
                ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Passing true lists only enabled providers.
                val providers = locationManager?.getProviders(true)
                if (providers != null && !providers.isEmpty()) {
                    // A provider with a fix overwrites location, so the last enabled provider
                    // that has a fix is kept.
                    for (provider in providers) {
                        location = locationManager!!.getLastKnownLocation(provider) ?: location
                    }

                }

            }else{
                Log.i("tang","permission defined")
            }
            try {
                // Asks for network updates at least 100 ms and 1 m apart; an exception here is
                // only logged, so the lookup still goes on with whatever fix it has.
                locationManager?.requestLocationUpdates("network",
                    100, 1f, locationListener)
            } catch (e: Exception) {
                Log.i("tang","requestLocationUpdates error: ${e.message}")
            }

            // A fresh fix replaces the cache; otherwise the cached fix, if any, is geocoded.
            if (null != location) {
                Log.i("tang","getLocalCity value: ${getLocalCity(context, location)}")
                mLocalLocation = location
                return getLocalCity(context, location)
            }else{
                mLocalLocation?.let {
                    return getLocalCity(context, it)
                }
            }
            Log.i("tang","empty data ")
            return ""
        } catch (e: Error) {
            Log.i("tang","getLocationCity error: ${e.message}")
            return ""
        }

    }

    /**
     * 返回查询条件
     */
    private fun getCriteria(): Criteria {
        val criteria = Criteria()
        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.accuracy = Criteria.ACCURACY_FINE
        // 设置是否要求速度
        criteria.isSpeedRequired = false
        // 设置是否允许运营商收费
        criteria.isCostAllowed = false
        // 设置是否需要方位信息
        criteria.isBearingRequired = true
        // 设置是否需要海拔信息
        criteria.isAltitudeRequired = false
        // 设置对电源的需求
        criteria.powerRequirement = Criteria.POWER_LOW
        return criteria
    }

    fun getAddress(context: Context, location: Location): List<Address>? {
        val geocoder: Geocoder
        var result: List<Address>? = null
        try {
            geocoder = Geocoder(context, Locale.getDefault())
            // Requests at most one address for the coordinates.
            result = geocoder.getFromLocation(location.latitude, location.longitude, 1)
        } catch (e: Exception) {
            // lookup failed; null is returned
        }

        return result
    }

    @JvmStatic
    fun getLocalCity(context: Context, location: Location?): String {
        if (null == location) {
            return ""
        }
        val addressList = getAddress(context, location)
        // Takes the first address's locality; a null or empty list or a missing locality gives an
        // empty string.
        return if (addressList.isNullOrEmpty()) "" else addressList[0].locality ?: ""
    }
}
