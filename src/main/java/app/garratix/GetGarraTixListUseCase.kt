package app.garratix

import app.auth.GetSessionUseCase
import connections.GarraTixRepository
import app.core.result.Result2
import app.core.result.Result2.Failure
import app.core.result.Result2.Success
import app.core.usecase.UseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

class GetGarraTixListUseCase(
    private val garraTixRepository: GarraTixRepository,
    private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<Unit, List<IUser>>() {

    override suspend fun run(params: Unit): Result2<IFailure, List<IUser>> {
        // An auth failure ends the call and is returned unchanged, so fetchConnections only runs
        // with a session.
        val session = when (val authResult = getAuthSessionUseCase.execute(Unit)) {
            is Failure -> return authResult
            is Success -> authResult.value
        }
        // This calls fetchConnections (the cache while fresh), whereas GetGarraTixUseCase calls
        // fetchConnectionsInternal.
        return garraTixRepository.fetchConnections(
            authSession = session,
            params = params
        )
    }
}
