/*
 * Deletes the signed-in account. It gets the token, then hands it to deleteUser, and returns the
 * repository's result, success or failure, unchanged.
 */
package app.password

import app.auth.GetTokenUseCase
import app.core.UserAccountRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

class DeleteUserUseCase(
    private val userRepository: UserAccountRepository,
    private val getTokenUseCase: GetTokenUseCase
) : UseCase<Unit, Unit>() {

    /**
     * Params is Unit: the account to delete comes only from the token.
     */
    override suspend fun run(params: Unit): Result2<IFailure, Unit> {

        val tokenResult = getTokenUseCase.run(Unit)

        // If the token lookup fails, that failure is returned and deleteUser is never
        // called.
        val token = when (tokenResult) {
            is Result2.Success -> tokenResult.value
            is Result2.Failure -> return tokenResult
        }

        return userRepository.deleteUser(token)
    }
}
