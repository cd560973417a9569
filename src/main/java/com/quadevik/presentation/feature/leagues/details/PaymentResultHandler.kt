package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.PaymentCheckoutUrl
import domain.usecase.RefreshJoinedLeaguesUseCase
import app.core.result.Result2
import java.util.Timer

internal class PaymentResultHandler(
    private val model: LeagueDetailsViewModel,
    private val useCase: RefreshJoinedLeaguesUseCase,
) : (Result2<PaymentCheckoutUrl, League>) -> Unit {

    override fun invoke(it: Result2<PaymentCheckoutUrl, League>) {
        if (it is Result2.Failure<PaymentCheckoutUrl, League>) {
            // Reloads the loaded league by id; with no league loaded it only clears loading.
            model.state.league?.let {
                model.dispatch(LeagueDetailsAction.GetLeague(it.id))
            } ?: run {
                model.setState(model.state.copy(isLoading = false))
            }
            // A "processing" value, in any letter case, navigates back; any other value starts the
            // pay-join flow with it.
            if (it.data.value.equals("processing", true)) {
                model.emitEffect(LeagueDetailsAction2.NavigateBack)
            } else {
                model.emitEffect(LeagueDetailsAction2.OnJoinToPainLeagueSingles(it.data))
            }
        } else if (it is Result2.Success<PaymentCheckoutUrl, League>) {
            // Success is handled 2000 ms later on a new Timer thread, not on the calling thread.
            Timer().schedule(JoinedResultTask(it, model, useCase), 2000)
        }
    }
}
