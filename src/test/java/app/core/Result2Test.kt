/*
 * Checks Result2's combinators on a success of 2 and a failure of "no". map and flatMap apply
 * their function only to a success, and flatMap's result replaces it. zip adds two successes, 2 +
 * 3 = 5, and otherwise returns the receiver's failure first, even when the argument is also a
 * failure.
 */
package app.core

import app.core.result.Result2
import org.junit.Assert.assertEquals
import org.junit.Test

class Result2Test {

    private val ok: Result2<String, Int> = Result2.Success(2)
    private val bad: Result2<String, Int> = Result2.Failure("no")

    @Test
    fun mapAndFlatMapChangeOnlyASuccess() {
        assertEquals(Result2.Success(3), ok.map { it + 1 })
        assertEquals(bad, bad.map { it + 1 })
        assertEquals(Result2.Success("2"), ok.flatMap { Result2.Success(it.toString()) })
        assertEquals(Result2.Failure("later"), ok.flatMap { Result2.Failure("later") })
        assertEquals(bad, bad.flatMap<Int> { error("not called") })
    }

    @Test
    fun zipJoinsTwoSuccessesAndKeepsTheFirstFailure() {
        assertEquals(Result2.Success(5), ok.zip(Result2.Success(3)) { a, b -> a + b })
        assertEquals(bad, bad.zip(Result2.Failure("other")) { a, b: Int -> a + b })
        assertEquals(bad, ok.zip(bad) { a, b -> a + b })
    }
}
