/*
 * Handles the outcome of a paid join. A failure reloads the league, or just clears loading when no
 * league is in state, and then either leaves the screen or hands the checkout URL on. A success
 * defers the follow-up to PaymentPollingTask by two seconds on a one-shot Timer.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.PaymentCheckoutUrl
import domain.usecase.RefreshJoinedLeaguesUseCase
import app.core.result.Result2
import java.util.Timer
import java.util.TimerTask

internal class OnPaymentResult(
    private val model: LeagueDetailsViewModel,
    private val useCase: RefreshJoinedLeaguesUseCase
) : (Result2<PaymentCheckoutUrl, League>) -> Unit {

    override fun invoke(
        it: Result2<PaymentCheckoutUrl, League>
    ) {
        when (it) {
            is Result2.Failure -> {

                val league = model.state.league
                if (league != null) {
                    model.dispatch(LeagueDetailsAction.GetLeague(league.id))
                } else {
                    model.setState(model.state.copy(isLoading = false))
                }

                val url = it.error.value
                // A value equal to "processing", in any letter case, navigates back. Any other
                // value sends the whole error to OnJoinToPainLeagueSingles.
                if (url.equals("processing", true)) {
                    model.emitEffect(LeagueDetailsAction2.NavigateBack)
                } else {
                    model.emitEffect(LeagueDetailsAction2.OnJoinToPainLeagueSingles(it.error))
                }
            }
            is Result2.Success -> {

                val myTimer = Timer()
                val pollingTask = PaymentPollingTask(it, model, useCase)
                myTimer.schedule(object : TimerTask() {
                    override fun run() {
                        try {
                            pollingTask.run()
                        } finally {
                            // Cancelling in finally ends the Timer's background thread even if the
                            // task throws. The task runs on that thread, not on the caller's.
                            myTimer.cancel()
                        }
                    }
                }, 2000)
            }
            else -> {}
        }
    }
}
