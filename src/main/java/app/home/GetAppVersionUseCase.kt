/*
 * Fetches the installed app version by passing the call straight to the repository. Its success or
 * failure is returned unchanged.
 */
package app.home

import app.core.FeedFilterRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.datatypes.AppVersion
import com.quadevik.domain.error.IFailure

class GetAppVersionUseCase(private val generalRepository: FeedFilterRepository) : UseCase<Unit, AppVersion>() {

    override suspend fun run(params: Unit): Result2<IFailure, AppVersion> = generalRepository.fetchAppVersion()
}
