/*
 * Stores the default locale's language code for the user through the repository, using a token
 * fetched first. A token failure is returned without calling the repository.
 */
package app.password

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.UserAccountRepository
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure
import java.util.Locale

class SetUserLanguage(private val userRepository: UserAccountRepository,
                               private val getTokenUseCase: GetTokenUseCase,
): UseCase<Unit, Unit>() {

    override suspend fun run(params: Unit): Result2<IFailure, Unit> =
        when (val getTokenResult = getTokenUseCase.execute(Unit)) {
            is Result2.Failure -> getTokenResult
            is Result2.Success -> {
                // The code comes from Locale.getDefault().language, for example "en" for an
                // English locale.
                userRepository.setLanguage(getTokenResult.value, Locale.getDefault().language)
            }
        }
}
