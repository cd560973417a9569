package app.core

import app.password.CompleteAccountParams
import app.password.CreateAccountParams
import com.quadevik.domain.datatypes.FirebaseToken
import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.datatypes.PasswordNew
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.sport.Sport
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserProfileUpdate
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

/**
 * Every call except clearSession and createAccount needs the current Token.
 */
interface UserAccountRepository {
    /**
     * Has the same signature as SessionRepository.clearSession.
     */
    suspend fun clearSession(): Result2<IFailure, Unit>
    suspend fun fetchCurrentUser(token: Token): Result2<IFailure, IUser>
    suspend fun createAccount(params: CreateAccountParams): Result2<IFailure, Unit>
    suspend fun fetchUserProfile(token: Token): Result2<IFailure, IUser>
    suspend fun completeAccount(token: Token, params: CompleteAccountParams): Result2<IFailure, Unit>
    /**
     * updateUserProfile, refreshCurrentUser and updateTimeFormat yield the resulting IUser, while
     * the other updates yield only Unit.
     */
    suspend fun updateUserProfile(token: Token, userProfileUpdate: UserProfileUpdate): Result2<IFailure, IUser>
    suspend fun refreshCurrentUser(token: Token): Result2<IFailure, IUser>
    /**
     * timeFormat is a plain Int, unlike the typed Sport and PasswordNew parameters.
     */
    suspend fun updateTimeFormat(token: Token, timeFormat: Int): Result2<IFailure, IUser>
    suspend fun updateFavoriteSport(token: Token, sport: Sport): Result2<IFailure, Unit>
    /**
     * The new password uses PasswordNew, a different type from the current Password.
     */
    suspend fun changePassword(token: Token, currentPassword: Password, newPassword: PasswordNew): Result2<IFailure, Unit>
    suspend fun updateLanguage(token: Token, language: String): Result2<IFailure, Unit>
    suspend fun registerPushToken(token: Token, firebaseToken: FirebaseToken): Result2<IFailure, Unit>
    suspend fun deactivateAccount(token: Token): Result2<IFailure, Unit>
}
