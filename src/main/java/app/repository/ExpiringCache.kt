/*
 * Tracks when cached data was last refreshed: isExpired turns true once the timeout has passed
 * since markUpdated, and invalidate forces that state.
 */
package app.repository

import app.core.SessionRepository

abstract class ExpiringCache : SessionRepository {
    private val tag = this.javaClass.simpleName
    protected fun getTag(): String = tag

    /**
     * Zero means never updated, so isExpired reports true.
     */
    private var lastUpdated = 0L

    protected open fun getCacheTimeout(): Long = 60_000 // 1 minuto

    protected fun isExpired(): Boolean =
        System.currentTimeMillis() > lastUpdated + getCacheTimeout()

    protected fun markUpdated() {
        lastUpdated = System.currentTimeMillis()
    }

    protected fun invalidate() {
        lastUpdated = 0L
    }

    companion object
}
