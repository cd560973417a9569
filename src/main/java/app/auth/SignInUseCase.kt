/*
 * Exchanges an authorization code for AuthTokens by passing the five LtaParams fields, in order,
 * to OAuthRepository.exchangeAuthCode. Its result is returned unchanged, including failures.
 */
package app.auth

import app.core.OAuthRepository
import app.core.usecase.UseCase
import com.quadevik.domain.entities.AuthTokens
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

class SignInUseCase(private val authRepository: OAuthRepository): UseCase<LtaParams, AuthTokens>() {

    override suspend fun execute(params: LtaParams): Result2<IFailure, AuthTokens> {
        return authRepository.exchangeAuthCode(
            params.clientId,
            params.clientSecret,
            params.redirectUri,
            params.code,
            params.grantType)
    }
}
