package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for android-maps-utils' SphericalUtil (not served by the registry): geometry on a sphere
 * of the Earth's mean radius.
 */
public final class SphericalUtil {

    private static final double EARTH_RADIUS = 6371009.0;

    private SphericalUtil() {
    }

    /**
     * The point reached by going the distance (metres) from a point along a heading (degrees
     * clockwise from north) on a great circle.
     */
    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        double angle = distance / EARTH_RADIUS;
        double bearing = Math.toRadians(heading);
        double lat1 = Math.toRadians(from.latitude);
        double lng1 = Math.toRadians(from.longitude);
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(angle) + Math.cos(lat1) * Math.sin(angle) * Math.cos(bearing));
        double lng2 = lng1 + Math.atan2(Math.sin(bearing) * Math.sin(angle) * Math.cos(lat1),
                Math.cos(angle) - Math.sin(lat1) * Math.sin(lat2));
        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2));
    }
}
