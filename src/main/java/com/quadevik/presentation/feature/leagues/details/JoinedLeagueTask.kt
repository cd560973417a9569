package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.PaymentCheckoutUrl
import com.quadevik.presentation.R
import app.core.result.Result2
import domain.usecase.RefreshJoinedLeaguesUseCase
import java.util.TimerTask

/**
 * As a TimerTask, run executes on the Timer's own thread rather than the caller's.
 */
class JoinedLeagueTask(private val result: Result2<PaymentCheckoutUrl, League>, private val model: RoundsDetailsViewModel, private val useCase: RefreshJoinedLeaguesUseCase
) : TimerTask() {

    override fun run() {
        // This task is only scheduled for a Success result. Any other result makes this cast
        // throw.
        val league = (result as Result2.Success<PaymentCheckoutUrl, League>).value

        // A cycle must already be selected in state, or the !! throws.
        model.loadCycleDetailsFor(league, model.state.cycle!!)
        model.publishState(
            model.state.copy(league = league, isLoading = false)
        )

        // Any competition type other than LADDER gets the box text.
        val message = when (league.competitionType == CompetitionType.LADDER) {
            true -> model.appContext.getString(R.string.info_league_joined_ladder)
            else -> model.appContext.getString(R.string.info_league_joined_box)
        }
        model.postEffect(effect = LeagueDetailsEffect.ShowJoinedToLeagueDialog(message))

        model.dispatch(useCase, Unit)
    }
}
