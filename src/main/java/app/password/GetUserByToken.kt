/*
 * Fetches the current user's account with a stored token. A failure from the token step is
 * returned directly; otherwise the token is handed to the repository.
 */
package app.password

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.UserAccountRepository
import app.core.usecase.UseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

class GetUserByToken(private val userRepository: UserAccountRepository,
                              private val getTokenUseCase: GetTokenUseCase,
): UseCase<Unit, IUser>() {

    override suspend fun run(params: Unit): Result2<IFailure, IUser> {
        return when (val operationResult = getTokenUseCase.execute(Unit)) {
            is Result2.Failure -> operationResult
            is Result2.Success -> {
                // The repository's result is returned unchanged, so its failures pass through as
                // well.
                userRepository.getCurrentUser(operationResult.value)
            }
        }
    }
}
