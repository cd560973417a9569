/*
 * Completes a successful paid join. It refreshes the returned league, stores it, clears loading,
 * shows a joined dialog and reruns the joined-leagues refresh. OnPaymentResult calls run on its
 * Timer thread two seconds after a success.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.PaymentCheckoutUrl
import com.quadevik.presentation.R
import domain.usecase.RefreshJoinedLeaguesUseCase
import app.core.result.Result2
import java.util.TimerTask

class PaymentPollingTask(
    private val result: Result2<PaymentCheckoutUrl, League>,
    private val model: LeagueDetailsViewModel,
    private val useCase: RefreshJoinedLeaguesUseCase
) : TimerTask() {

    override fun run() {

        // result must be a Result2.Success, and OnPaymentResult only builds this task in that
        // branch.
        val league = (result as Result2.Success).value

        model.launchRefresh(league)
        model.setState(model.state.copy(league = league, isLoading = false))

        val message =
            when {
                // Ladder leagues get their own message, and every other competition type gets the
                // box message.
                league.competitionType == CompetitionType.LADDER -> model.appContext.getString(R.string.info_league_joined_ladder)
                else -> model.appContext.getString(R.string.info_league_joined_box)
            }
        model.emitEffect(LeagueDetailsAction2.ShowJoinedToLeagueDialog(message))
        model.execute(useCase, Unit)
    }
}
