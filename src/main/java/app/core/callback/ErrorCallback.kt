/*
 * This has a single method, so a Kotlin lambda can implement it.
 */
package app.core.callback

fun interface ErrorCallback {
    fun onError(error: Exception)
}
