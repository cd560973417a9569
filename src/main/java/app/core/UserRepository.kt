package app.core

import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

/**
 * Every call takes the caller's Token, and all but getUsersNearby also take a target UserId.
 */
interface UserRepository {
    suspend fun getUser(token: Token, userId: UserId): Result2<IFailure, IUser>
    suspend fun getUserProfile(token: Token, userId: UserId): Result2<IFailure, IUser>
    suspend fun getUserDetails(token: Token, userId: UserId): Result2<IFailure, IUser>
    suspend fun getUserFriends(token: Token, userId: UserId): Result2<IFailure, List<IUser>>
    /**
     * addFriend and removeFriend yield the affected IUser rather than Unit.
     */
    suspend fun addFriend(token: Token, userId: UserId): Result2<IFailure, IUser>
    suspend fun removeFriend(token: Token, userId: UserId): Result2<IFailure, IUser>
    /**
     * lat and lng are strings, so callers must format the coordinates themselves.
     */
    suspend fun getUsersNearby(token: Token, lat: String, lng: String): Result2<IFailure, List<IUser>>
    suspend fun searchUsers(token: Token, userId: UserId, query: String): Result2<IFailure, List<IUser>>
}
