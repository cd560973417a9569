package com.google.android.gms.location;

/**
 * Stand-in for Play services' LocationRequest (see LocationServices for why).
 */
public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Accepts any value with no check; Play services rejects unknown priorities.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }
}
