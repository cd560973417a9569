package app.failure

import app.log.Logger
import timber.log.Timber

/**
 * The app's Logger on Timber: the given trees are planted once, when the logger is made, and
 * receive every message under the caller's tag.
 */
class TreeLogger(trees: List<Timber.Tree>) : Logger {

    init {
        trees.forEach { Timber.plant(it) }
    }

    override fun logInfo(tag: String, message: String, vararg args: Any?) =
        Timber.tag(tag).i(message, *args)

    override fun logError(tag: String, t: Throwable, message: String, vararg args: Any?) =
        Timber.tag(tag).e(t, message, *args)

    override fun logWarning(tag: String, message: String, vararg args: Any?) =
        Timber.tag(tag).w(message, *args)

    override fun debug(tag: String, message: String, vararg args: Any?) =
        Timber.tag(tag).d(message, *args)
}
