package com.quadevik.presentation;

/**
 * The build's flavor, as the Android build would generate it; this build is the "production"
 * flavor (the name AppUtils compares against).
 */
public final class BuildConfig {
    public static final String BUILD_FLAVOR = "production";
}
