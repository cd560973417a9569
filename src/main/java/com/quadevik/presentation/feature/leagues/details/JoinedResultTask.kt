/*
 * Runs as a timer task after a league join succeeds. It refreshes the joined league, shows a
 * confirmation dialog worded for the competition type, and triggers the joined-leagues refresh use
 * case. It then logs one purchase event, with the same parameter bundle, to both Facebook app
 * events and the app's analytics logger.
 */
package com.quadevik.presentation.feature.leagues.details

import android.os.Bundle
import app.data.PreferencesStore
import app.extensions.findLeaguePrice
import analytics.AnalyticsLogger
import analytics.ScreenName
import com.facebook.appevents.AppEventsLogger
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.PaymentCheckoutUrl
import com.quadevik.presentation.R
import domain.usecase.RefreshJoinedLeaguesUseCase
import app.core.result.Result2
import java.util.TimerTask

class JoinedResultTask(
    private val result: Result2.Success<League>,
    private val model: LeagueDetailsViewModel,
    private val useCase: RefreshJoinedLeaguesUseCase,
) : TimerTask() {

    override fun run() {
        val league = result.data
        model.launchRefresh(league)
        // Ladder competitions get their own joined text; every other competition type gets the box
        // text.
        val message = if (league.competitionType == CompetitionType.LADDER) {
            model.appContext.getString(R.string.info_league_joined_ladder)
        } else {
            model.appContext.getString(R.string.info_league_joined_box)
        }
        model.logger.logWarning(model.TAG, "Processing-DONE:> ${league.response}")

        model.emitEffect(LeagueDetailsAction2.ShowJoinedToLeagueDialog(message = message))
        model.execute(useCase, Unit)

        val params = Bundle()
        params.putString("application", "VOLTA")
        params.putString("content_type", "round")

        // With no league price the currency is empty and the amount is "0", so the event still
        // carries both keys.
        val currency =
            if (league.findLeaguePrice() != null) league.findLeaguePrice()?.currencySymbol else ""
        params.putString("currency", currency)
        val amount = if (league.findLeaguePrice() != null) league.findLeaguePrice()?.price else "0"
        params.putString("price", amount)
        val user = PreferencesStore().getUser(model.appContext)
        // A stored user is required; with none saved the non-null assertion throws before either
        // event is logged.
        params.putString("user_id", user!!.id.value.toString())
        // The event name is "volta_play" followed by the purchase screen's module name.
        val eventType = "volta_play" + ScreenName.FB_MOBILE_PURCHASE.moduleName
        AppEventsLogger.newLogger(model.appContext).logEvent(eventType, params)

        AnalyticsLogger
            .logEvent(model.appContext, eventType, params)
    }

}
