/*
 * Reports whether location is on at all: true when either the GPS or the network provider is
 * enabled, and false only when both are off.
 */
package com.myapp.fzdt.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * 工具类 ： LocationUtils
 */
public class LocationUtils {

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps_enabled || network_enabled;
    }
}
