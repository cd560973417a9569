package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Stand-in for Firebase Dynamic Links' received link (see FirebaseDynamicLinks for why).
 */
public class PendingDynamicLinkData {

    /**
     * Unlike the SDK's class, there is no click timestamp or update-app intent.
     */
    private final Uri link;
    private final int minimumAppVersion;

    PendingDynamicLinkData(Uri link, int minimumAppVersion) {
        this.link = link;
        this.minimumAppVersion = minimumAppVersion;
    }

    public Uri getLink() {
        return link;
    }

    public int getMinimumAppVersion() {
        return minimumAppVersion;
    }

    @Override
    public String toString() {
        return "PendingDynamicLinkData{link=" + link + ", minimumAppVersion=" + minimumAppVersion + "}";
    }
}
