package com.google.android.gms.location;

/**
 * Stand-in for Play services' LocationSettingsStates (see LocationServices for why).
 */
public final class LocationSettingsStates {

    private final boolean locationPresent;

    LocationSettingsStates(boolean locationPresent) {
        this.locationPresent = locationPresent;
    }

    /** Whether the device has a GPS or a network location provider at all. */
    public boolean isLocationPresent() {
        return locationPresent;
    }
}
