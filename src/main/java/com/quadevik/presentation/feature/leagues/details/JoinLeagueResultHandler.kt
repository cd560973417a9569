/*
 * Handles the outcome of a singles league join. A failure carries a payment checkout URL. The
 * league is reloaded through a GetLeague action, or loading is cleared when state holds no league.
 * A "processing" value then navigates back, and any other value opens the payment checkout with
 * that URL. A success runs JoinedLeagueTask once on a Timer thread after 2000 ms.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.PaymentCheckoutUrl
import app.core.result.Result2
import domain.usecase.RefreshJoinedLeaguesUseCase
import java.util.Timer
import java.util.TimerTask

class JoinLeagueResultHandler(
    private val model: RoundsDetailsViewModel,
    private val useCase: RefreshJoinedLeaguesUseCase,
) : (Result2<PaymentCheckoutUrl, League>) -> Unit {

    override fun invoke(result: Result2<PaymentCheckoutUrl, League>) {
        if (result is Result2.Failure) {
            model.state.league?.let { league ->
                model.onAction(LeagueDetailsAction3.GetLeague(leagueId = league.id))
            } ?: model.publishState(
                model.state.copy(isLoading = false)
            )
            model.loggerFor.logWarning(
                tag = model.tagFor,
                message = "joinToLeagueSinglesUseCase -> checkout url: ${result.error.value}",
            )

            when {
                // The comparison ignores case, so "PROCESSING" also navigates back.
                result.error.value.equals(other = "processing", ignoreCase = true) -> {
                    model.postEffect(LeagueDetailsEffect.NavigateBack)
                }

                else -> {
                    model.postEffect(
                        LeagueDetailsEffect.OnJoinToPainLeagueSingles(
                            checkoutUrl = result.error,
                        ),
                    )
                }
            }
        } else if (result is Result2.Success) {
            val timer = Timer()
            // The task is built without an action, so it applies the cycle already selected in
            // state.
            val task = JoinedLeagueTask(result, model, useCase)
            // The finally cancels the timer after its single run, even if the task throws, which
            // ends the timer's thread.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    try {
                        task.run()
                    } finally {
                        timer.cancel()
                    }
                }
            }, 2000)
        }
    }
}
