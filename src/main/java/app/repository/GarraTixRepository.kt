package app.repository

import app.core.result.Result2
import app.domain.BaseConnectionsRepository
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow

/** The players suggested to the user, and a search of players by filter. */
interface GarraTixRepository : BaseConnectionsRepository<Unit> {

    suspend fun observeConnections(user: AuthSession): Flow<Result2<IFailure, List<IUser>>>

    suspend fun fetchFilteredConnections(authSession: AuthSession, filter: PlayersFilter): Result2<IFailure, List<IUser>>
}
