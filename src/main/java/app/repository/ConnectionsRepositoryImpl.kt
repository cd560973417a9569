/*
 * Implements UserRepository on top of ConnectionsApi and UserApi. Each method passes
 * ApiCaller.apiCall a lambda and the token, and the lambda uses the raw value of the Token it is
 * given to make one remote request. The result is then matched: a Failure is returned unchanged,
 * and a Success has its payload turned into IUser objects with toUser or toUsers. After invite,
 * accept, reject and remove, the returned user also gets a relation status set on the client for
 * the action just done. The repository keeps no state of its own between calls.
 */
package app.repository

import android.content.Context
import api.call.ApiCaller
import app.core.result.Result2
import app.core.result.Result2.Failure
import app.core.result.Result2.Success
import app.core.UserRepository
import app.log.Logger
import app.mapping.toUser
import app.mapping.toUsers
import com.quadevik.data.api.ConnectionsApi
import com.quadevik.data.api.UserApi
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.entities.user.UserRelationStatus
import com.quadevik.domain.error.IFailure

/**
 * Stateless apart from injected collaborators, so one instance can serve concurrent suspend calls
 * without coordination in this class.
 */
internal class ConnectionsRepositoryImpl(
    private val appContext: Context,
    private val userApi: UserApi,
    private val connectionsApi: ConnectionsApi,
    private val logger: Logger
) : UserRepository {

    override suspend fun removeConnection(
        token: Token, userId: UserId
    ): Result2<IFailure, IUser> {
        // The lambda's token parameter shadows the method's own token, so the request uses
        // whatever Token apiCall hands to the lambda.
        return when (val result = ApiCaller.apiCall({ token ->
            connectionsApi.removeConnection(
                token = token.value, id = userId.value
            )
        }, token
        )) {
            is Failure -> result
            is Success -> Success(
                result.value.toUser().apply { updateRelationStatus(UserRelationStatus.NONE) }
            )
        }
    }


    /**
     * Only the query goes to the server; each returned item is mapped on its own, so an empty
     * response gives Success with an empty list.
     */
    override suspend fun searchConnections(
        token: Token, userId: UserId, query: String
    ): Result2<IFailure, List<IUser>> {
        val result: Result2<IFailure, List<IUser>> =
            when (val response = ApiCaller.apiCall({ token ->
                connectionsApi.searchConnections(
                    token = token.value, query = query
                )
            }, token)) {
                is Failure -> response
                is Success -> Success(response.value.map { it.toUser() })
            }
        return result
    }

    /**
     * Unlike the connection calls, this goes through UserApi, whose auth argument is named bearer.
     */
    override suspend fun getProfile(
        token: Token, userId: UserId
    ): Result2<IFailure, IUser> {
        val result: Result2<IFailure, IUser> =
            when (val response = ApiCaller.apiCall(
                { token ->
                    userApi.getProfileById(
                        bearer = token.value, id = userId.value
                    )
                }, token
            )) {
                is Failure -> response
                is Success -> Success(response.value.toUser())
            }

        return result
    }

    /**
     * Fetches the connections of the given userId, which can be a user other than the token's
     * owner; items are mapped one by one as in searchConnections.
     */
    override suspend fun getUserConnections(
        token: Token, userId: UserId
    ): Result2<IFailure, List<IUser>> {
        return when (val result = ApiCaller.apiCall({ token ->
            connectionsApi.getUserConnectionsById(
                token = token.value, id = userId.value
            )
        }, token)) {
            is Failure -> result
            is Success -> Success(result.value.map { it.toUser() })
        }
    }

    /**
     * Latitude and longitude are passed through as strings untouched; the whole response is
     * converted by toUsers rather than mapped element by element.
     */
    override suspend fun getGarraTix(
        token: Token, latitude: String, longitude: String
    ): Result2<IFailure, List<IUser>> {
        return when (val result = ApiCaller.apiCall({ token ->
            connectionsApi.getGarraTixByLatLng(
                token = token.value,
                latitude = latitude,
                longitude = longitude
            )
        }, token = token)) {
            is Failure -> result
            is Success -> Success(result.value.toUsers())
        }
    }


    override suspend fun acceptInvitation(token: Token, userId: UserId): Result2<IFailure, IUser> {
        return when (val result = ApiCaller.apiCall({ token ->
            connectionsApi.acceptInvitation(
                token = token.value, id = userId.value
            )
        }, token)) {
            is Failure -> result
            is Success -> Success(
                result.value.toUser().apply { updateRelationStatus(UserRelationStatus.CONNECTED) }
            )
        }
    }

    override suspend fun rejectInvitation(token: Token, userId: UserId): Result2<IFailure, IUser> {
        return when (val result = ApiCaller.apiCall({ token ->
            connectionsApi.rejectInvitation(
                token = token.value, userId = userId.value
            )
        }, token)) {
            is Failure -> result
            is Success -> Success(
                result.value.toUser().apply { updateRelationStatus(UserRelationStatus.NONE) }
            )
        }
    }


    override suspend fun invite(token: Token, userId: UserId): Result2<IFailure, IUser> {
        return when (val result = ApiCaller.apiCall({ token ->
            connectionsApi.invite(
                token = token.value, userId = userId.value
            )
        }, token)) {
            is Failure -> result
            is Success -> Success(
                result.value.toUser().apply { updateRelationStatus(UserRelationStatus.INVITE_OUTCOME) }
            )
        }
    }

}
