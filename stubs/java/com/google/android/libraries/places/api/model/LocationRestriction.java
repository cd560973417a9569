package com.google.android.libraries.places.api.model;

/**
 * Stand-in for the Places SDK's LocationRestriction (see com.google.android.libraries.places.api.Places).
 */
public interface LocationRestriction {
}
