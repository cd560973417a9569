/*
 * Checks a chat title and reports which rule it broke, as a WrongChatTitle failure carrying either
 * an EMPTY or a LENGTH cause.
 */
package app.validation

import app.core.result.Result2
import app.core.usecase.UseCase
import app.settings2.Validators
import com.quadevik.domain.error.FailureCause
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.ValidationFailure

/**
 * The [ValidateChatTitle] implementation validates the [String] passed in UseCase operation param.
 * */
class ValidateChatTitle : UseCase<String, Unit>() {

    override suspend fun run(params: String): Result2<IFailure, Unit> {
        // Blankness is tested first, so an empty or whitespace-only title such as "   " yields
        // EMPTY, never LENGTH.
        return when {
            params.isBlank() -> Result2.Failure(ValidationFailure.WrongChatTitle(
                FailureCause.ChatTitle.EMPTY)
            )
            // Any other title that Validators.isValidTitle rejects gets LENGTH.
            !Validators.isValidTitle(params) -> Result2.Failure(ValidationFailure.WrongChatTitle(
                FailureCause.ChatTitle.LENGTH)
            )
            else -> Result2.Success(Unit)
        }
    }
}
