/*
 * Requests a cycle checkout for the current user, with no partner, after fetching the auth token
 * and the user, then reports the outcome as a nested Result2. A failure from any step ends up on
 * the outer Failure. A checkout URL sits on the inner Failure. Otherwise the league is looked up
 * by its id and returned on the inner Success.
 */
package app.league.join

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.password.GetUserByToken
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.PaymentCheckoutUrl
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueRepository

/**
 * Joins a league cycle alone: returns the [PaymentCheckoutUrl] if one is created, otherwise the league.
 */
class JoinToLeagueSinglesUseCase(
    private val leagueRepository: LeagueRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken,
    private val getLeagueByIdUseCase: JoinLeagueUseCase2,
) : UseCase<JoinToLeagueSinglesParams, Result2<PaymentCheckoutUrl, League>>() {

    override suspend fun run(params: JoinToLeagueSinglesParams): Result2<IFailure, Result2<PaymentCheckoutUrl, League>> {
        val tokenResult = getTokenUseCase.run(Unit)
        val userResult = getUserUseCase.run(Unit)
        // The user is fetched even if the token failed, and when both fail the token failure wins
        // because it is matched first.
        val checkoutUrlResult: Result2<IFailure, PaymentCheckoutUrl?> = when {
            tokenResult is Result2.Failure -> tokenResult
            userResult is Result2.Failure -> userResult
            else ->
                leagueRepository.createCycleCheckout(
                    (tokenResult as Result2.Success).value,
                    (userResult as Result2.Success).value.id(),
                    params.leagueId,
                    params.cycleId,
                )
        }
        if (checkoutUrlResult is Result2.Failure) {
            return checkoutUrlResult
        }
        val url = (checkoutUrlResult as Result2.Success).value
        if (url != null) {
            return Result2.Success(Result2.Failure(url))
        }
        // Reached only when the repository succeeded with a null URL; the lookup uses leagueId
        // alone, not cycleId.
        val leagueResult = getLeagueByIdUseCase.run(GetLeagueByIdParams(params.leagueId))
        if (leagueResult is Result2.Failure) {
            return leagueResult
        }
        return Result2.Success(Result2.Success((leagueResult as Result2.Success).value))
    }
}
