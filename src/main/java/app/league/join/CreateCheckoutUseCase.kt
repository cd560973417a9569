/*
 * Asks the repository for a checkout with a partner for the current user, after fetching the auth
 * token and the user, and wraps the answer in a nested Result2. The outer Failure carries any
 * IFailure from the token, user, checkout or league lookup. The inner Failure carries a checkout
 * URL to pay, and the inner Success carries the league when no URL came back.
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

/** Joins a league cycle together with a partner: returns the [PaymentCheckoutUrl] if one is created, otherwise the league. */
class CreateCheckoutUseCase(
    private val leagueRepository: LeagueRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken,
    private val getLeagueByIdUseCase: JoinLeagueUseCase2,
) : UseCase<JoinToLeagueDoublesParams, Result2<PaymentCheckoutUrl, League>>() {

    override suspend fun run(params: JoinToLeagueDoublesParams): Result2<IFailure, Result2<PaymentCheckoutUrl, League>> {
        val tokenResult = getTokenUseCase.run(Unit)
        val userResult = getUserUseCase.run(Unit)
        // Both token and user are fetched before either is checked, and the token is matched
        // first, so when both fail the token's failure is returned.
        val checkoutUrlResult: Result2<IFailure, PaymentCheckoutUrl?> = when {
            tokenResult is Result2.Failure -> tokenResult
            userResult is Result2.Failure -> userResult
            else ->
                leagueRepository.createPartnerCheckout(
                    (tokenResult as Result2.Success).value,
                    (userResult as Result2.Success).value.id(),
                    params.partnerId,
                    params.leagueId,
                    params.cycleId,
                )
        }
        if (checkoutUrlResult is Result2.Failure) {
            return checkoutUrlResult
        }
        val url = (checkoutUrlResult as Result2.Success).value
        // A non-null URL means payment is still due, so it goes out on the inner Failure side and
        // the league is never fetched.
        if (url != null) {
            return Result2.Success(Result2.Failure(url))
        }
        val leagueResult = getLeagueByIdUseCase.run(GetLeagueByIdParams(params.leagueId))
        if (leagueResult is Result2.Failure) {
            return leagueResult
        }
        return Result2.Success(Result2.Success((leagueResult as Result2.Success).value))
    }
}
