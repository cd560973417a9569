/*
 * Use case that takes no input and returns the app versions config straight from the
 * ConfigRepository, passing success or failure through unchanged.
 */
package app.auth.usecase

import app.core.ConfigRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.datatypes.AppVersionsConfig
import com.quadevik.domain.error.IFailure

class GetAppVersionsConfigUseCase(
    private val firebaseRepository: ConfigRepository,
) : UseCase<Unit, AppVersionsConfig>() {

    override suspend fun execute(params: Unit): Result2<IFailure, AppVersionsConfig> {
        return firebaseRepository.fetchAppVersionsConfig()
    }
}
