/*
 * Creates shareable short links for matches and turns incoming dynamic links into a MatchState
 * plus an optional id. For incoming links, checkDynamicLink asks Firebase Dynamic Links for the
 * link carried in an Intent. The answer arrives asynchronously, either at onPendingLinkData or at
 * onPendingLinkFailure. onPendingLinkData handles a payment event query parameter itself and
 * passes every other link to parseLink. For outgoing links, createMatchDeepLinkForMatch formats
 * the match date and calls createMatchDeepLink, which builds a long link around a hashed match URL
 * and requests a short one, reporting through onShortLinkComplete.
 */
package app.ui.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.quadevik.domain.entities.match.IMatch;
import com.quadevik.presentation.R;

import app.settings2.DateUtils2;
import callbacks.Action;
import callbacks.StringCallback;

public class DynamicLinkHelper {

    private static final String logTag = DynamicLinkHelper.class.getSimpleName();

    /**
     * Returns at once; the callback fires later, when the Firebase task completes.
     */
    public static void checkDynamicLink(Intent intent, DynamicLinkCallback callback) {
        Log.d(logTag, "checkDynamicLink...");
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(pendingDynamicLinkData -> onPendingLinkData(callback, pendingDynamicLinkData))
                .addOnFailureListener(e -> onPendingLinkFailure(callback, e));
    }

    public static void createMatchDeepLink(Context context, int id, String strDate, StringCallback shortLinkCallback, Action linkFailedAction) {

        // The path ends with the match id and an MD5 hex of a fixed salt joined with the id and
        // the date. The same id and date string therefore always produce the same link.
        String key_reference_link = "https://api.example/public#/matches/" + id + "/" + Md5Utils.md5("YOUR_LINK_SALT" + id + strDate);

        Uri dynamicLinkUri = Uri.parse(key_reference_link);
        Log.d(logTag, "createMatchDeepLink2 -> link: " + key_reference_link);

        // Both platforms open dynamicLinkUri as a web page when the app is missing. The minimum
        // versions, 80 on Android and 2.1.0 on iOS, travel in the link; onPendingLinkData reads
        // the Android one back.
        DynamicLink.AndroidParameters androidParameterse = new DynamicLink.AndroidParameters.Builder()
                .setMinimumVersion(80)
                .setFallbackUrl(dynamicLinkUri)
                .build();

        DynamicLink.IosParameters iosParameters = new DynamicLink.IosParameters.Builder("com.example.app")
                .setAppStoreId("YOUR_APP_STORE_ID")
                .setMinimumVersion("2.1.0")
                .setFallbackUrl(dynamicLinkUri)
                .build();

        DynamicLink.SocialMetaTagParameters socialMetaTagParameters = new DynamicLink.SocialMetaTagParameters.Builder()
                .setTitle(context.getString(R.string.dynamic_link_meta_title))
                .setDescription(context.getString(R.string.dynamic_link_meta_description))
                .build();

        DynamicLink.Builder shortLinkBuilder = FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(dynamicLinkUri)
                .setDomainUriPrefix("links.example")
                .setAndroidParameters(androidParameterse)
                .setIosParameters(iosParameters)
                .setSocialMetaTagParameters(socialMetaTagParameters);

        // Building the long link here serves only the log line; the short link below is requested
        // separately from the same builder.
        Log.d(logTag, "createMatchDeepLink2 -> dynamicLinkUri: " + shortLinkBuilder.buildDynamicLink().getUri().toString());

        shortLinkBuilder.buildShortDynamicLink()
                .addOnCompleteListener(task -> onShortLinkComplete(shortLinkCallback, linkFailedAction, task));
    }

    /**
     * The date is cut to yyyy-MM-dd, so any time on the creation day yields the same hash input.
     */
    public static void createMatchDeepLinkForMatch(Context context, IMatch match, StringCallback shortLinkCallback, Action linkFailedAction) {
        String strDate = DateUtils2.Companion.formatDateTime(match.date().getCreatedAt(), "yyyy-MM-dd");
        createMatchDeepLink(context, match.id().getValue(), strDate, shortLinkCallback, linkFailedAction);
    }

    private static void onPendingLinkData(DynamicLinkCallback callback, PendingDynamicLinkData pendingDynamicLinkData) {
        Log.d(logTag, "checkDynamicLink -> pendingDynamicLinkData: " + pendingDynamicLinkData);
        if (pendingDynamicLinkData != null) {
            int minimumAppVersion = pendingDynamicLinkData.getMinimumAppVersion();
            Uri deepLink = pendingDynamicLinkData.getLink();
            Log.d(logTag, "checkDynamicLink -> minimumAppVersion: " + minimumAppVersion);
            Log.d(logTag, "checkDynamicLink -> deepLink: " + deepLink);
            String action = deepLink.getQueryParameter("action");
            String event = deepLink.getQueryParameter("event");
            String object = deepLink.getQueryParameter("object");
            String id = deepLink.getQueryParameter("id");
            // A payment event is recognized case-insensitively, before any path matching. A
            // missing or non-numeric id, null included, makes Integer.valueOf throw
            // NumberFormatException, which is caught and reported as NONE.
            if (!TextUtils.isEmpty(event) && event.equalsIgnoreCase("league_payment_completed")) {
                Log.d(logTag, "checkDynamicLink -> onDynamicLinkParsed: LINK_ACTION_LEAGUE_JOIN, id:  " + id);
                try {
                    callback.onLinkParsed(MatchState.LEAGUE_PAYMENT_FALLBACK, Integer.valueOf(id));
                } catch (NumberFormatException ex) {
                    Log.e(logTag, "checkDynamicLink", ex);
                    callback.onLinkParsed(MatchState.NONE, null);
                }
            } else {
                parseLink(deepLink, callback);
            }
        } else {
            // A null result means the Intent carried no dynamic link; it is reported as NONE, not
            // as a failure.
            callback.onLinkParsed(MatchState.NONE, null);
        }
    }

    private static void onPendingLinkFailure(DynamicLinkCallback callback, Exception e) {
        Log.w(logTag, "checkDynamicLink:onFailure", e);
        // Reached only when the Firebase lookup itself fails, which is kept distinct from a link
        // that parses to NONE.
        callback.onLinkFailed();
    }

    private static void onShortLinkComplete(StringCallback shortLinkCallback, Action linkFailedAction, Task<ShortDynamicLink> task) {
        if (task.isSuccessful()) {
            // Short link created
            Uri shortLinkUri = task.getResult().getShortLink();
            Log.d(logTag, "createMatchDeepLink2 -> shortLinkUri: " + shortLinkUri);
            // Either callback may be null; the outcome is then only logged.
            if (shortLinkCallback != null) {
                shortLinkCallback.onResult(shortLinkUri.toString());
            }
        } else {
            Log.d(logTag, "createMatchDeepLink2 ->  task.getException(): " + task.getException());
            Log.d(logTag, "createMatchDeepLink2 ->  task.getException().getMessage(): " + task.getException().getMessage());
            Log.d(logTag, "createMatchDeepLink2 ->  task.getException().getCause(): " + task.getException().getCause());
            if (linkFailedAction != null) {
                linkFailedAction.run();
            }
        }
    }

    private static void parseLink(Uri deepLink, DynamicLinkCallback callback) {
        Log.d(logTag, "parseLink -> deepLink: " + deepLink + ", deepLink.getFragment(): " + deepLink.getFragment());
        String link = deepLink.toString();
        Log.d(logTag, "parseLink -> link: " + link);
        // Matching is a plain substring search on the whole link, in this order. A link containing
        // both actions/open/league and matches/ is therefore treated as a league link.
        // MATCH_CREATE carries -1 as its id.
        if (link.contains("actions/create_game")) {
            callback.onLinkParsed(MatchState.MATCH_CREATE, -1);

        } else if (link.contains("actions/open/league")) {
            // Everything after "league/" must be digits only. ".../league/7" gives 7, while a
            // trailing slash or a query string makes parseInt throw, which yields NONE.
            String[] split = link.split("league/");
            String data = split.length > 1 ? split[1] : null;
            Log.d(logTag, "parseLink -> data: " + data);

            if (!TextUtils.isEmpty(data)) {
                try {
                    int id = Integer.parseInt(data);
                    callback.onLinkParsed(MatchState.LEAGUE_OPEN, id);
                } catch (NumberFormatException ex) {
                    Log.e(logTag, "parseLink", ex);
                    callback.onLinkParsed(MatchState.NONE, null);
                }
            } else {
                callback.onLinkParsed(MatchState.NONE, null);
            }
        } else if (link.contains("actions/payment_method_completed/leagues")) {
            // Same rule as the league branch, with "leagues/" as the separator.
            String[] split = link.split("leagues/");
            String data = split.length > 1 ? split[1] : null;
            Log.d(logTag, "parseLink -> data: " + data);

            if (!TextUtils.isEmpty(data)) {
                try {
                    int id = Integer.parseInt(data);
                    callback.onLinkParsed(MatchState.LEAGUE_PAYMENT_FALLBACK, id);
                } catch (NumberFormatException ex) {
                    Log.e(logTag, "parseLink", ex);
                    callback.onLinkParsed(MatchState.NONE, null);
                }
            } else {
                callback.onLinkParsed(MatchState.NONE, null);
            }
        } else {
            // Any other link is read as a match link. For ".../matches/42/abc", the part after
            // "matches/" is "42/abc", which is cut at the first slash to "42", giving MATCH_OPEN
            // 42. This is the shape createMatchDeepLink produces, where the trailing segment is
            // the hash.
            String[] split = link.split("matches/");
            String data = split.length > 1 ? split[1] : null;
            if (!TextUtils.isEmpty(data)) {
                if (data.contains("/")) {
                    data = data.split("/")[0];
                }
                Log.d(logTag, "parseLink -> data: " + data);
                // Covers "matches//x", where the first segment is empty.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        int matchId = Integer.parseInt(data);
                        callback.onLinkParsed(MatchState.MATCH_OPEN, matchId);
                    } catch (NumberFormatException ex) {
                        Log.e(logTag, "parseLink", ex);
                        callback.onLinkParsed(MatchState.NONE, null);
                    }
                } else {
                    callback.onLinkParsed(MatchState.NONE, null);
                }
            } else {
                callback.onLinkParsed(MatchState.NONE, null);
            }
        }
    }

    /**
     * objectId is null with NONE and -1 with MATCH_CREATE. onLinkFailed signals only a failed
     * lookup, never an unparseable link.
     */
    public interface DynamicLinkCallback {

        void onLinkParsed(MatchState matchState, Integer objectId);

        void onLinkFailed();
    }
}
