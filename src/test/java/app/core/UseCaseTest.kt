package app.core

import app.core.result.Result2
import app.core.usecase.UseCase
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

    private val doubled = Result2.Success(4)

    // One subclass for each way the app's use cases are written.
    private val byExecute = object : UseCase<Int, Int>() {
        override suspend fun execute(params: Int): Result2<IFailure, Int> = Result2.Success(params * 2)
    }
    private val byInvoke = object : UseCase<Int, Int>() {
        override suspend fun invoke(params: Int): Result2<IFailure, Int> = Result2.Success(params * 2)
    }

    @Test
    fun runExecuteAndInvokeGiveTheSameResultWhicheverIsOverridden() = runBlocking {
        for (useCase in listOf(byExecute, byInvoke)) {
            assertEquals(doubled, useCase.run(2))
            assertEquals(doubled, useCase.execute(2))
            assertEquals(doubled, useCase(2))
        }
        val title = ValidateChatTitle()
        assertEquals(Result2.Success(Unit), title.execute("Padel night"))
        assertEquals(title.run("ab").failure!!::class, title("ab").failure!!::class)
    }

    @Test
    fun theCallbackFormReportsAFailureThroughOnFailureOnly() = runBlocking {
        var failure: IFailure? = null
        var succeeded = false
        // coroutineScope returns once the coroutines the use case launched in it are done.
        coroutineScope {
            ValidateChatTitle().invoke(this, "", { succeeded = true }, { failure = it })
            ValidateChatTitle().execute(this, "Padel night", { succeeded = true }, { error("not a failure") })
        }
        assertSame(FailureCause.ChatTitle.EMPTY, (failure as ValidationFailure.WrongChatTitle).cause)
        assertEquals(true, succeeded)
    }
}
