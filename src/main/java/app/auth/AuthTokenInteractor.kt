/*
 * Exchanges a code for auth tokens through the repository's PKCE call, passing the four UstaParams
 * fields through by name.
 */
package app.auth

import app.core.OAuthRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.AuthTokens
import com.quadevik.domain.error.IFailure

class AuthTokenInteractor(private val authRepository: OAuthRepository) :
    UseCase<UstaParams, AuthTokens>() {
    /**
     * The repository's result, success or failure, is returned unchanged, with no mapping or retry
     * here.
     */
    override suspend fun invoke(params: UstaParams): Result2<IFailure, AuthTokens> =
        authRepository.exchangeAuthCodePkce(
            clientId = params.clientId,
            redirectUri = params.redirectUri,
            code = params.code,
            grantType = params.grantType,
        )

}
