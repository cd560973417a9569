package app.core

import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.entities.Token
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

/**
 * Each operation reports failure as the IFailure side of Result2, and success holds a Token or
 * Unit. The names are those of the implementation, app.repository.AuthRepository.
 */
interface AuthRepository {
    suspend fun loginWithEmail(email: Email, password: Password): Result2<IFailure, Token>
    suspend fun loginWithKnltbToken(knltbToken: String): Result2<IFailure, Token>
    suspend fun loginWithFacebook(facebookToken: String): Result2<IFailure, Token>
    suspend fun loginWithLtaToken(accessToken: String): Result2<IFailure, Token>
    suspend fun loginWithUstaToken(accessToken: String): Result2<IFailure, Token>
    /**
     * Stores the token (preferences and memory) for later getStoredToken calls.
     */
    suspend fun refreshToken(token: Token): Result2<IFailure, Unit>
    suspend fun getStoredToken(): Result2<IFailure, Token>
    suspend fun logout(): Result2<IFailure, Unit>
    suspend fun requestPasswordReset(email: Email): Result2<IFailure, Unit>
    suspend fun revokeToken(accessToken: Token): Result2<IFailure, Unit>
}
