package app.core.result

/**
 * The outcome of an operation: a Failure holding the error (first type argument) or a Success
 * holding the value (second type argument).
 */
sealed class Result2<out F, out S> {

    data class Success<out S>(val value: S) : Result2<Nothing, S>() {
        val data: S get() = value
    }

    data class Failure<out F>(val error: F) : Result2<F, Nothing>()

    val success: S? get() = (this as? Success)?.value
    val failure: F? get() = (this as? Failure)?.error

    fun getOrNull(): S? = success

    inline fun <R> fold(onFailure: (F) -> R, onSuccess: (S) -> R): R = when (this) {
        is Failure -> onFailure(error)
        is Success -> onSuccess(value)
    }

    inline fun <T> map(transform: (S) -> T): Result2<F, T> = when (this) {
        is Failure -> this
        is Success -> Success(transform(value))
    }

    inline fun <T> flatMap(transform: (S) -> Result2<@UnsafeVariance F, T>): Result2<F, T> = when (this) {
        is Failure -> this
        is Success -> transform(value)
    }

    /** Combines two successes with [transform]; the first failure, receiver before [other], wins. */
    inline fun <B, T> zip(other: Result2<@UnsafeVariance F, B>, transform: (S, B) -> T): Result2<F, T> =
        flatMap { a -> other.map { b -> transform(a, b) } }
}
