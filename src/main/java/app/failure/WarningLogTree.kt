/*
 * Timber tree that marks only warning and higher priorities as loggable, yet writes nothing out.
 */
package app.failure

import android.util.Log
import timber.log.Timber

class WarningLogTree: Timber.Tree() {
    override fun isLoggable(tag: String?, priority: Int) = priority >= Log.WARN

    // Discards every message
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = Unit
}
