/*
 * Fetches the Firebase token, then the user token, and saves the pair through the user account
 * repository. The first failure in this chain is returned, and the later steps do not run.
 */
package app.auth.usecase

import app.auth.GetTokenUseCase
import app.core.UserAccountRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.datatypes.FirebaseToken
import com.quadevik.domain.error.IFailure

class StoreFirebaseTokenUseCase(
    private val getFirebaseTokenUseCase: GetFirebaseTokenUseCase,
    private val getTokenUseCase: GetTokenUseCase,
    private val userRepository: UserAccountRepository,
) : UseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit): Result2<IFailure, Unit> =
        when (val result = getFirebaseTokenUseCase.execute(Unit)) {
            is Result2.Success -> storeFirebaseToken(result.value)
            is Result2.Failure -> result
        }

    private suspend fun storeFirebaseToken(firebaseToken: FirebaseToken): Result2<IFailure, Unit> =
        when (val result = getTokenUseCase.execute(Unit)) {
            is Result2.Success -> userRepository.updateFirebaseToken(result.value, firebaseToken)
            is Result2.Failure -> result
        }
}
