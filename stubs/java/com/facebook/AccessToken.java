package com.facebook;

/**
 * Stand-in for the Facebook SDK's AccessToken, which the registry does not serve. There is no
 * Facebook sign-in here, so no token exists unless a test sets one.
 */
public class AccessToken {

    private static volatile AccessToken currentAccessToken;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
