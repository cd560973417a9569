/*
 * Completes the current user's account in two steps: it fetches a token through GetTokenUseCase,
 * then hands that token and the params to the repository.
 */
package app.password

import app.auth.GetTokenUseCase
import app.core.UserAccountRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

class CompleteAccountUseCase(
    private val userRepository: UserAccountRepository,
    private val getTokenUseCase: GetTokenUseCase
) : UseCase<CompleteAccountParams, Unit>() {

    override suspend fun run(params: CompleteAccountParams): Result2<IFailure, Unit> {

        // A failed token lookup is returned as it is and completeAccount is never called; only a
        // successful token value goes on.
        val token = when (val result = getTokenUseCase.run(Unit)) {
            is Result2.Failure -> return result
            is Result2.Success -> result.value
        }

        // The repository's result, whether success or failure, is passed back unchanged.
        val accountResult = userRepository.completeAccount(token, params)
        return accountResult
    }
}
