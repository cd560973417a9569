package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Stand-in for Firebase Dynamic Links' short link (see FirebaseDynamicLinks for why).
 */
public interface ShortDynamicLink {
    Uri getShortLink();
}
