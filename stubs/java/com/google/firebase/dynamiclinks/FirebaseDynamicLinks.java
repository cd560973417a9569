package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Firebase Dynamic Links, which the registry does not serve (and whose short links are
 * made by Google's servers). A link is built from its parts as a long dynamic link (the domain with
 * the deep link and its parameters as query parameters); its short form is the domain and a key,
 * which this process remembers. getDynamicLink reads either form back from the intent that opened
 * the app.
 */
public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private final Map<String, Uri> shortLinks = new ConcurrentHashMap<>();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    /** Succeeds with null when the intent holds no dynamic link. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        Uri longLink = data == null ? null : shortLinks.getOrDefault(data.toString(), data);
        String deepLink = longLink != null && longLink.isHierarchical() ? longLink.getQueryParameter("link") : null;
        if (deepLink == null) {
            return Tasks.forResult(null);
        }
        String minimumVersion = longLink.getQueryParameter("amv");
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(deepLink),
                minimumVersion != null ? Integer.parseInt(minimumVersion) : 0));
    }

    Uri shorten(Uri longLink, String domainUriPrefix) {
        String key = Long.toString(longLink.toString().hashCode() & 0xffffffffL, 36);
        Uri shortLink = Uri.parse(domainUriPrefix + "/" + key);
        shortLinks.put(shortLink.toString(), longLink);
        return shortLink;
    }
}
