package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's value (see FirebaseRemoteConfig for why).
 */
public interface FirebaseRemoteConfigValue {
    String asString();
}
