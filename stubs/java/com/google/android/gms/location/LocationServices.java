package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Play services' LocationServices. play-services-location is served, but it asks the
 * Google Play services app for every answer, and there is none here (its client fails with "API not
 * available"). The stand-in clients answer from the device's own LocationManager: its providers'
 * switches and the last location they know, which the device settings or a test give.
 */
public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
