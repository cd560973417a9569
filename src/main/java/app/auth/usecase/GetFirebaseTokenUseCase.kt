/*
 * Use case that takes no input and hands back the repository's fetchFirebaseToken result as is, so
 * failures reach callers unmapped.
 */
package app.auth.usecase

import app.core.ConfigRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.datatypes.FirebaseToken
import com.quadevik.domain.error.IFailure

class GetFirebaseTokenUseCase(
    private val firebaseRepository: ConfigRepository,
) : UseCase<Unit, FirebaseToken>() {

    override suspend fun execute(params: Unit): Result2<IFailure, FirebaseToken> {
        return firebaseRepository.fetchFirebaseToken()
    }
}
