package com.google.android.gms.location;

/**
 * Stand-in for Play services' LocationSettingsResponse (see LocationServices for why).
 */
public class LocationSettingsResponse {

    private final LocationSettingsStates states;

    LocationSettingsResponse(LocationSettingsStates states) {
        this.states = states;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return states;
    }
}
