package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.PaymentCheckoutUrl
import domain.usecase.RefreshJoinedLeaguesUseCase
import app.core.result.Result2
import java.util.Timer

class PaymentResultHandler(
    private val viewModel: RoundsDetailsViewModel,
    private val useCase: RefreshJoinedLeaguesUseCase,
    private val action: LeagueDetailsAction.OnJoinToLeagueSinglesClick
) : Function1<Result2<PaymentCheckoutUrl, League>, Unit> {

    override fun invoke(p1: Result2<PaymentCheckoutUrl, League>) {
        handlePaymentResult(p1)
    }

    private fun handlePaymentResult(result: Result2<PaymentCheckoutUrl, League>) {
        when (result) {
            is Result2.Failure -> {
                viewModel.state.league?.also {
                    viewModel.dispatch(LeagueDetailsAction.GetLeague(it.id))
                } ?: run {
                    viewModel.publishState(viewModel.state.copy(isLoading = false))
                }
                // A "processing" value, in any letter case, navigates back instead of opening
                // checkout.
                if (result.data.value.equals("processing", true)) {
                    viewModel.postEffect(LeagueDetailsEffect.NavigateBack)
                } else viewModel.postEffect(LeagueDetailsEffect.PaymentCheckout(result.data))
            }
            is Result2.Success -> {
                val delay = Timer()
                val task = JoinedLeagueTask(
                    result = result,
                    viewModel = viewModel,
                    useCase = useCase,
                    action = action
                )
                // Each success creates a new Timer and runs JoinedLeagueTask after 2000 ms.
                delay.schedule(task, 2000L)
            }
        }
    }
}
