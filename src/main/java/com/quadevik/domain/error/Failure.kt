/*
 * Closed set of failure values that every hierarchy here extends; each subtype passes its message
 * up to errorMessage, and only DbError also forwards a Throwable.
 */
package com.quadevik.domain.error

sealed class Failure(
    override val errorMessage: String = "",
    val exception: Throwable? = null
) : IFailure {

    class HttpError(val code: Int, message: String) : Failure(message)

    class DbError(message: String, exception: Throwable? = null) : Failure(message, exception)

    /**
     * Abstract, so feature hierarchies extend it instead of constructing it directly.
     */
    abstract class FeatureFailure(message: String = "") : Failure(message)

    class IllegalArgument(message: String) : Failure(message)

    class Unauthorized(message: String) : Failure(message)

    class NetworkConnection(message: String) : Failure(message)
    class NotFoundError(message: String) : Failure(message)
}
