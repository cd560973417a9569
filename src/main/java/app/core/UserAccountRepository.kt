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
 * Every call except clearSession and createAccount needs the current Token. The names are those of
 * the implementation, app.repository.UserRepositoryImpl.
 */
interface UserAccountRepository {
    /**
     * Has the same signature as SessionRepository.clearSession.
     */
    suspend fun clearSession(): Result2<IFailure, Unit>
    suspend fun getCurrentUser(token: Token): Result2<IFailure, IUser>
    suspend fun createAccount(params: CreateAccountParams): Result2<IFailure, Unit>
    suspend fun fetchProfile(token: Token): Result2<IFailure, IUser>
    suspend fun completeAccount(token: Token, params: CompleteAccountParams): Result2<IFailure, Unit>
    /**
     * updateProfile, deleteProfile (the avatar) and updateAmPm yield the resulting IUser, while the
     * other updates yield only Unit.
     */
    suspend fun updateProfile(token: Token, update: UserProfileUpdate): Result2<IFailure, IUser>
    suspend fun deleteProfile(token: Token): Result2<IFailure, IUser>
    /**
     * amPm is the time format as a plain Int.
     */
    suspend fun updateAmPm(token: Token, amPm: Int): Result2<IFailure, IUser>
    suspend fun changeRating(token: Token, sport: Sport): Result2<IFailure, Unit>
    /**
     * The new password uses PasswordNew, a different type from the current Password.
     */
    suspend fun changePassword(token: Token, currentPassword: Password, newPassword: PasswordNew): Result2<IFailure, Unit>
    suspend fun setLanguage(token: Token, language: String): Result2<IFailure, Unit>
    suspend fun updateFirebaseToken(token: Token, firebaseToken: FirebaseToken): Result2<IFailure, Unit>
    suspend fun deleteUser(token: Token): Result2<IFailure, Unit>
}
