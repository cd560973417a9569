package app.core

import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

/**
 * Every call takes the caller's Token, and all but getGarraTix (players near a point) also take a
 * target UserId. The names are those of the implementation, app.repository.ConnectionsRepositoryImpl.
 */
interface UserRepository {
    suspend fun getProfile(token: Token, userId: UserId): Result2<IFailure, IUser>
    suspend fun getUserConnections(token: Token, userId: UserId): Result2<IFailure, List<IUser>>
    /**
     * The connection calls yield the affected IUser rather than Unit.
     */
    suspend fun invite(token: Token, userId: UserId): Result2<IFailure, IUser>
    suspend fun acceptInvitation(token: Token, userId: UserId): Result2<IFailure, IUser>
    suspend fun rejectInvitation(token: Token, userId: UserId): Result2<IFailure, IUser>
    suspend fun removeConnection(token: Token, userId: UserId): Result2<IFailure, IUser>
    /**
     * latitude and longitude are strings, so callers must format the coordinates themselves.
     */
    suspend fun getGarraTix(token: Token, latitude: String, longitude: String): Result2<IFailure, List<IUser>>
    suspend fun searchConnections(token: Token, userId: UserId, query: String): Result2<IFailure, List<IUser>>
}
