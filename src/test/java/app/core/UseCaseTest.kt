/*
 * Checks both callback entry points of a use case with ValidateChatTitle. invoke with an empty
 * title must hand a WrongChatTitle with cause EMPTY to the failure callback. execute with a
 * non-empty title must reach the success callback.
 */
package app.core

import app.validation.ValidateChatTitle
import com.quadevik.domain.error.FailureCause
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.ValidationFailure
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class UseCaseTest {

    @Test
    fun theCallbackFormReportsAFailureThroughOnFailureOnly() = runBlocking {
        var failure: IFailure? = null
        var succeeded = false
        // coroutineScope returns once the coroutines the use case launched in it are done.
        coroutineScope {
            ValidateChatTitle().invoke(this, "", { succeeded = true }, { failure = it })
            // Here the failure callback throws, so a wrongly rejected title would end the scope
            // with an error and fail the test.
            ValidateChatTitle().execute(this, "Padel night", { succeeded = true }, { error("not a failure") })
        }
        assertSame(FailureCause.ChatTitle.EMPTY, (failure as ValidationFailure.WrongChatTitle).cause)
        assertEquals(true, succeeded)
    }
}
