package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.PaymentCheckoutUrl
import domain.usecase.RefreshJoinedLeaguesUseCase
import app.core.result.Result2
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * The answer to a singles join of a round: a checkout URL (Failure slot) opens the checkout, or
 * "processing" navigates back; a joined league (Success) is applied 2000 ms later by
 * JoinedLeagueTask.
 */
class PaymentResultHandler(
    private val viewModel: RoundsDetailsViewModel,
    private val useCase: RefreshJoinedLeaguesUseCase,
    private val action: LeagueDetailsAction3.OnJoinToLeagueSinglesClick
) : Function1<Result2<PaymentCheckoutUrl, League>, Unit> {

    override fun invoke(p1: Result2<PaymentCheckoutUrl, League>) {
        handlePaymentResult(p1)
    }

    private fun handlePaymentResult(result: Result2<PaymentCheckoutUrl, League>) {
        when (result) {
            is Result2.Failure -> {
                // Reloads the loaded league by id; with no league loaded it only clears loading.
                viewModel.state.league?.also {
                    viewModel.dispatch(LeagueDetailsAction3.GetLeague(it.id))
                } ?: run {
                    viewModel.publishState(viewModel.state.copy(isLoading = false))
                }
                // A "processing" value, in any letter case, navigates back instead of opening
                // checkout.
                if (result.error.value.equals("processing", true)) {
                    viewModel.postEffect(LeagueDetailsEffect.NavigateBack)
                } else viewModel.postEffect(LeagueDetailsEffect.OnJoinToPainLeagueSingles(result.error))
            }
            is Result2.Success -> {
                val delay = Timer()
                val task = JoinedLeagueTask(
                    result = result,
                    viewModel = viewModel,
                    useCase = useCase,
                    action = action
                )
                // Each success creates a new Timer and runs JoinedLeagueTask after 2000 ms, on the
                // Timer's own thread rather than the calling thread.
                delay.schedule(2000L) {
                    try {
                        task.run()
                    } finally {
                        delay.cancel()
                    }
                }
            }
        }
    }
}
