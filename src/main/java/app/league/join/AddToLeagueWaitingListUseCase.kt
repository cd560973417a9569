/*
 * Runs the join in three steps: the token and user first, then the group checkout, then a league
 * reload. A failure of the token, the user, the checkout or the reload comes back in the outer
 * Failure. A checkout URL comes back as a Success wrapping a Failure, so callers must check both
 * layers.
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
 * Puts the current user, and the partner if one is given, on the league's waiting list: returns the
 * [PaymentCheckoutUrl] if one is created (Failure slot), otherwise the reloaded league.
 */
class AddToLeagueWaitingListUseCase(
    private val leagueRepository: LeagueRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken,
    private val getLeagueByIdUseCase: JoinLeagueUseCase2,
) : UseCase<JoinToLeagueParams, Result2<PaymentCheckoutUrl, League>>() {

    override suspend fun run(params: JoinToLeagueParams): Result2<IFailure, Result2<PaymentCheckoutUrl, League>> {
        // Both lookups run before either result is checked; when both fail, the token failure is
        // returned.
        val tokenResult = getTokenUseCase.run(Unit)
        val userResult = getUserUseCase.run(Unit)
        if (tokenResult is Result2.Failure) return tokenResult
        if (userResult is Result2.Failure) return userResult
        // For example, user 7 with partner 12 gives [7, 12]; with no partner it gives just [7].
        val userIds = listOfNotNull((userResult as Result2.Success).value.id(), params.partnerId)
        val checkout = leagueRepository.createGroupCheckout((tokenResult as Result2.Success).value, userIds, params.leagueId)
        if (checkout is Result2.Failure) return checkout
        (checkout as Result2.Success).value?.let { return Result2.Success(Result2.Failure(it)) }
        return getLeagueByIdUseCase.run(GetLeagueByIdParams(params.leagueId)).map { Result2.Success(it) }
    }
}
