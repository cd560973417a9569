/*
 * Sends an event name and its Bundle of parameters to the FirebaseAnalytics instance for the given
 * Context.
 */
package analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsLogger {

    fun logEvent(context: Context, eventName: String, bundle: Bundle) {

        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
    }
}
