package app.core

import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.entities.Token
import com.quadevik.domain.error.IFailure
import app.functional.Either

/**
 * Each operation reports failure as the IFailure side of Either, and success holds a Token or
 * Unit.
 */
interface AuthRepository {
    suspend fun loginWithEmail(email: Email, password: Password): Either<IFailure, Token>
    suspend fun loginWithKnltb(knltbToken: String): Either<IFailure, Token>
    suspend fun loginWithFacebook(facebookToken: String): Either<IFailure, Token>
    suspend fun refreshToken(): Either<IFailure, Token>
    suspend fun logout(): Either<IFailure, Unit>
    suspend fun requestPasswordReset(email: Email): Either<IFailure, Unit>
    suspend fun saveToken(token: Token): Either<IFailure, Unit>
    /**
     * exchangeAccessToken and loginWithAccessToken both take a raw access token string and yield a
     * Token.
     */
    suspend fun exchangeAccessToken(
        accessToken: String
    ): Either<IFailure, Token>
    suspend fun loginWithAccessToken(accessToken: String): Either<IFailure, Token>
    suspend fun revokeToken(accessToken: Token): Either<IFailure, Unit>
}
