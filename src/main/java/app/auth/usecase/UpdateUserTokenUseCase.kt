/*
 * Saves a Firebase token supplied in TokenParams against the user token from GetTokenUseCase.
 * Unlike the store use case, it does not fetch the Firebase token itself.
 */
package app.auth.usecase

import app.auth.GetTokenUseCase
import app.core.UserAccountRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.Token
import com.quadevik.domain.error.IFailure

class UpdateUserTokenUseCase(
    private val getTokenUseCase: GetTokenUseCase,
    private val userRepository: UserAccountRepository,
) : UseCase<TokenParams, Unit>() {

    override suspend fun execute(params: TokenParams): Result2<IFailure, Unit> =
        when (val result = getTokenUseCase.execute(Unit)) {
            is Result2.Success -> {
                val token: Token = result.value
                userRepository.updateFirebaseToken(token, params.firebaseToken)
            }
            is Result2.Failure -> result
        }
}
