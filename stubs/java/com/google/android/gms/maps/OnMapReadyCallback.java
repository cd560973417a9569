package com.google.android.gms.maps;

/**
 * Stand-in for the Maps SDK's OnMapReadyCallback (play-services-maps is not served by the registry).
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
