package app.league.join

import app.auth.GetTokenUseCase
import app.core.functional.Result
import app.core.usecase.UseCase
import app.password.GetUserByToken
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.PaymentCheckoutUrl
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueRepository

/** Joins a league cycle together with a partner: returns the [PaymentCheckoutUrl] if one is created, otherwise the league. */
class CreateCheckoutUseCase(
    private val leagueRepository: LeagueRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken,
    private val getLeagueByIdUseCase: JoinLeagueUseCase2,
) : UseCase<JoinToLeagueDoublesParams, Result<IFailure, Result<PaymentCheckoutUrl, League>>>() {

    /**
     * The inner Result carries the checkout URL in its Failure slot and the league in its Success
     * slot, so callers read Failure as "go to payment".
     */
    override suspend fun run(params: JoinToLeagueDoublesParams): Result<IFailure, Result<PaymentCheckoutUrl, League>> {
        val tokenResult = getTokenUseCase.run(Unit)
        val userResult = getUserUseCase.run(Unit)
        val checkoutUrlResult: Result<IFailure, PaymentCheckoutUrl?> = when {
            // Token and user are both fetched before either is checked; if both fail, the token
            // failure is the one returned.
            tokenResult is Result.Success && userResult is Result.Success ->
                leagueRepository.createPartnerCheckout(
                    tokenResult.value,
                    userResult.value.id(),
                    params.partnerId,
                    params.leagueId,
                    params.cycleId,
                )

            tokenResult is Result.Failure -> tokenResult
            userResult is Result.Failure -> userResult
            else -> tokenResult
        }
        // Any failure, from login data or from the repository, ends the run here as the outer
        // Failure.
        if (checkoutUrlResult is Result.Failure) {
            return checkoutUrlResult
        }
        val url = (checkoutUrlResult as Result.Success).value
        if (url != null) {
            // With a URL, the league is not loaded.
            return Result.Success(Result.Failure(url))
        }
        // A null URL means no checkout was created, so the league is loaded instead.
        val leagueResult = getLeagueByIdUseCase.run(GetLeagueByIdParams(params.leagueId))
        if (leagueResult is Result.Failure) {
            return leagueResult
        }
        return Result.Success(Result.Success((leagueResult as Result.Success).value))
    }
}
