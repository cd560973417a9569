/*
 * Sets the user's language, then fetches the user's profile with a fresh token lookup. The
 * language step must succeed first; if it fails, its failure is returned and no profile is
 * fetched.
 */
package app.password

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.UserAccountRepository
import app.core.usecase.UseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

class SetLanguageAndGetUser(private val userRepository: UserAccountRepository,
                                     private val getTokenUseCase: GetTokenUseCase,
                                     private val setUserLanguageUseCase: SetUserLanguage
): UseCase<Unit, IUser>() {

    override suspend fun run(params: Unit): Result2<IFailure, IUser> =
        when (val operationResult = setUserLanguageUseCase.run(Unit)) {
            is Result2.Failure -> operationResult
            is Result2.Success -> getCurrentUser()
        }

    /**
     * Reads the token itself rather than reusing one from the language step. It returns either the
     * token failure or the repository's profile result.
     */
    private suspend fun getCurrentUser(): Result2<IFailure, IUser> {
        return when (val operationResult = getTokenUseCase.execute(Unit)) {
            is Result2.Failure -> operationResult
            is Result2.Success -> userRepository.fetchProfile(operationResult.value)
        }
    }
}
