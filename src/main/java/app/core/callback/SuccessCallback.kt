/*
 * This generic callback has one method, so a lambda taking the result implements it.
 */
package app.core.callback

fun interface SuccessCallback<T> {
    fun onSuccess(result: T)
}
