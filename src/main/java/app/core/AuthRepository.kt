package app.core

import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.entities.Token
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

/**
 * Each operation reports failure as the IFailure side of Either, and success holds a Token or
 * Unit.
 */
interface AuthRepository {
    suspend fun loginWithEmail(email: Email, password: Password): Result2<IFailure, Token>
    suspend fun loginWithKnltb(knltbToken: String): Result2<IFailure, Token>
    suspend fun loginWithFacebook(facebookToken: String): Result2<IFailure, Token>
    suspend fun refreshToken(): Result2<IFailure, Token>
    suspend fun logout(): Result2<IFailure, Unit>
    suspend fun requestPasswordReset(email: Email): Result2<IFailure, Unit>
    suspend fun saveToken(token: Token): Result2<IFailure, Unit>
    /**
     * exchangeAccessToken and loginWithAccessToken both take a raw access token string and yield a
     * Token.
     */
    suspend fun exchangeAccessToken(
        accessToken: String
    ): Result2<IFailure, Token>
    suspend fun loginWithAccessToken(accessToken: String): Result2<IFailure, Token>
    suspend fun revokeToken(accessToken: Token): Result2<IFailure, Unit>
}
