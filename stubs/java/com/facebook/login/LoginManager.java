package com.facebook.login;

import android.app.Activity;
import android.util.Log;

import com.facebook.AccessToken;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's LoginManager, which the registry does not serve. There is no
 * Facebook app or server to sign in with here: a login request is logged and yields no token;
 * logging out clears the current token.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.i("LoginManager", "Facebook login asked for " + permissions + "; no Facebook sign-in here");
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
