/*
 * Fetches suggested players by filter: run gets the auth session first, returns any auth failure
 * unchanged, and only then asks the repository for connections filtered by params.filter.
 */
package app.garratix

import app.auth.GetSessionUseCase
import connections.GarraTixRepository
import app.core.result.Result2
import app.core.result.Result2.Failure
import app.core.result.Result2.Success
import app.core.usecase.UseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

class GetSuggestedPlayersUseCase(
    private val garraTixRepository: GarraTixRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<GetGarraTixParams, List<IUser>>() {

    override suspend fun run(params: GetGarraTixParams): Result2<IFailure, List<IUser>> {
        val session = when (val authResult = getAuthSessionUseCase.execute(Unit)) {
            is Failure -> return authResult
            is Success -> authResult.value
        }
        // Only the filter field of GetGarraTixParams is passed on, and the repository's success or
        // failure becomes this use case's result.
        return garraTixRepository.fetchFilteredConnections(
            authSession = session,
            filter = params.filter
        )
    }
}
