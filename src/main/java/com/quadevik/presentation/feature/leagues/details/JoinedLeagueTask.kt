package com.quadevik.presentation.feature.leagues.details

import android.os.Bundle
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.League
import com.quadevik.presentation.R
import app.data.PreferencesStore
import app.extensions.findLeaguePrice
import analytics.AnalyticsLogger
import analytics.ScreenName
import domain.usecase.RefreshJoinedLeaguesUseCase
import app.core.result.Result2
import com.facebook.appevents.AppEventsLogger
import java.util.TimerTask

/**
 * As a TimerTask, run executes on the Timer's own thread rather than the caller's. Applies a
 * joined league: the joined round (the action's cycle, or the one already selected when no action
 * is given) and the league go to state, the joined dialog is shown, the joined leagues refresh
 * and the purchase is reported.
 */
class JoinedLeagueTask(
    private val result: Result2.Success<League>,
    private val viewModel: RoundsDetailsViewModel,
    private val useCase: RefreshJoinedLeaguesUseCase,
    private val action: LeagueDetailsAction3.OnJoinToLeagueSinglesClick? = null
) : TimerTask() {

    override fun run() {
        val league = result.data
        // The joined cycle must be in league.cycles; first throws if no id matches action.cycleId.
        // Without an action a cycle must already be selected in state, or the !! throws.
        val leagueCycle = action?.let { league.cycles.first { it.id.value == action.cycleId } } ?: viewModel.state.cycle!!
        viewModel.publishState(
            viewModel.state.copy(league = league, cycle = leagueCycle, isLoading = false)
        )
        // Reads the cycle back from state, so publishState above must store it first.
        viewModel.loadCycleDetailsFor(league, viewModel.state.cycle!!)
        // Any competition type other than LADDER gets the box text.
        val infoText = if (league.competitionType == CompetitionType.LADDER) {
            viewModel.appContext.getString(R.string.info_league_joined_ladder)
        } else {
            viewModel.appContext.getString(R.string.info_league_joined_box)
        }
        viewModel.loggerFor.logWarning(viewModel.tagFor, "Processing-DONE:> ${league.response}")
        viewModel.postEffect(LeagueDetailsEffect.ShowJoinedToLeagueDialog(infoText))
        viewModel.runUseCase(useCase, Unit)

        // Report the purchase to analytics
        val bundle = Bundle()
        bundle.putString("application", "BRIGHTLINE")
        bundle.putString("content_type", "round")
        // Without a price, the event sends an empty currency and a price of "0".
        val currencySymbol =
            if (league.findLeaguePrice() != null) league.findLeaguePrice()?.currencySymbol
            else ""
        bundle.putString("fb_currency", currencySymbol)
        val price = if (league.findLeaguePrice() != null) league.findLeaguePrice()?.price else "0"
        bundle.putString("fb_price", price)
        // Requires a saved user, and the !! throws if none is stored.
        val user = PreferencesStore().getUser(viewModel.appContext)!!
        bundle.putString("user_id", user.id.value.toString())

        val eventName = "brightline_app" + ScreenName.FB_MOBILE_PURCHASE.moduleName
        AppEventsLogger.newLogger(viewModel.appContext).logEvent(eventName, bundle)
        AnalyticsLogger.logEvent(viewModel.appContext, eventName, bundle)
    }
}
