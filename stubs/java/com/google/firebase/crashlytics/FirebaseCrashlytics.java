package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics, which needs the app's Google services configuration and
 * reports to Google's servers: nothing is reported from here, so it only keeps the collection switch.
 */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
