package com.google.android.libraries.places.api.model;

/**
 * Stand-in for the Places SDK's TypeFilter (the Places SDK is not served by the registry; see
 * com.google.android.libraries.places.api.Places).
 */
public enum TypeFilter {
    CITIES,
    ESTABLISHMENT
}
