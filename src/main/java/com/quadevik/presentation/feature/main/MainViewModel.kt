/*
 * MainAction values from the activity are handled in one actionHandler. Three of them are passed
 * straight on to a preference store or a use case, and ExecuteAction is mapped to a MainAction2
 * effect. HandleIntent loops back into the same handler, since a parsed link is dispatched again
 * as ExecuteAction.
 */
package com.quadevik.presentation.feature.main

import android.content.Context
import app.data.PreferencesProvider
import app.home.HomeDataUseCase
import app.main.MainState
import app.main.MainViewState
import app.notifications.ReadNotificationParams
import app.notifications.ReadNotificationUseCase
import app.photopick.AppFailureHandler
import app.ui.support.DynamicLinkHelper
import app.ui.support.MatchState
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.match.MatchId
import kotlin.coroutines.CoroutineContext

/**
 * The main screen's model: loads the signed-in user's data for the tabs, keeps the clock format,
 * marks the push notification the app was opened from as read, and turns a link's action into the
 * screen to open (MainAction2 effects).
 */
internal class MainViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: MainState = MainState(),
    private val homeDataUseCase: HomeDataUseCase,
    private val readNotificationUseCase: ReadNotificationUseCase
) : EffectViewModel<MainViewState, MainState, MainAction, MainAction2>(failureHandler, baseContext, initialState) {

    /**
     * Handles each action on the spot; the use case calls' results are not read here.
     */
    override val actionHandler: (MainAction) -> Unit = { action ->
        when (action) {
            is MainAction.SetClockFormat -> PreferencesProvider.preferencesStore.setAmPmTimestamp(appContext, action.format)
            is MainAction.Initialize -> homeDataUseCase.executeSingle(Unit)
            is MainAction.ShowNotification -> readNotificationUseCase.executeSingle(ReadNotificationParams(action.notificationId))
            is MainAction.ExecuteAction -> {
                val id = action.targetId
                // Order matters: MATCH_CREATE is checked before the id, so it opens the about
                // screen even with no id, while every other state needs an id. Example:
                // (MATCH_OPEN, 5) shows match 5's dialog, (MATCH_OPEN, null) does nothing, and a
                // state not listed does nothing either.
                when {
                    action.state == MatchState.MATCH_CREATE -> MainAction2.OpenAbout.dispatchEffect()
                    id == null -> Unit
                    action.state == MatchState.MATCH_OPEN -> MainAction2.ShowMatchDialog(MatchId(id)).dispatchEffect()
                    action.state == MatchState.LEAGUE_OPEN || action.state == MatchState.LEAGUE_PAYMENT_FALLBACK ->
                        MainAction2.NavigateToLeague(LeagueId(id)).dispatchEffect()
                }
            }
            is MainAction.HandleIntent -> DynamicLinkHelper.checkDynamicLink(action.intent, object : DynamicLinkHelper.DynamicLinkCallback {
                // A parsed link comes back into this handler as ExecuteAction; a failed parse is
                // ignored.
                override fun onLinkParsed(matchState: MatchState, objectId: Int?) = dispatch(MainAction.ExecuteAction(matchState, objectId))
                override fun onLinkFailed() {}
            })
        }
    }
}
