/*
 * Loads the current user: a token is fetched through GetTokenUseCase first and then used to ask
 * the repository for that user.
 */
package app.password

import app.auth.GetTokenUseCase
import app.core.UserAccountRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

class GetCurrentUserUseCase(
    private val userRepository: UserAccountRepository,
    private val getTokenUseCase: GetTokenUseCase
) : UseCase<Unit, IUser>() {

    override suspend fun run(params: Unit): Result2<IFailure, IUser> {

        val tokenResult = getTokenUseCase.run(Unit)

        // If the token lookup fails, that failure is returned directly and the repository is
        // skipped; otherwise the token value is used below.
        val token = when (tokenResult) {
            is Result2.Success -> tokenResult.value
            is Result2.Failure -> return tokenResult
        }

        // The repository's result, an IUser or a failure, is returned as it is.
        val userResult = userRepository.getCurrentUser(token)

        return userResult

    }
}
