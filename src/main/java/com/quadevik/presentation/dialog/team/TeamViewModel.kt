/*
 * Turns team dialog actions into state changes and one-off effects. Load runs the team use case
 * once, storing the returned team in state on success and emitting Dismiss on failure. Profile and
 * chat clicks emit navigation effects carrying the clicked user id.
 */
package com.quadevik.presentation.dialog.team

import android.content.Context
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.error.IFailure
import app.photopick.AppFailureHandler
import kotlin.coroutines.CoroutineContext
import state.TeamState
import state.TeamViewState
import app.domain.hold.GetTeamUseCase

internal class TeamViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: TeamState = TeamState(),
    teamRestoreUseCase: GetTeamUseCase,
) : EffectViewModel<TeamViewState, TeamState, TeamAction, TeamEffect>(
    failureHandler,
    baseContext,
    initialState
) {

    /**
     * Only Load touches state, and only through its callbacks; the click actions emit effects and
     * return at once.
     */
    override val actionHandler: (TeamAction) -> Unit = { action ->
        when (action) {
            is TeamAction.Load -> teamRestoreUseCase.executeSingle(
                Unit,
                ::handleGetTeamResult,
                ::handleGetMatchFailure,
            )

            is TeamAction.OnProfileClick -> TeamEffect.NavigateToProfile(action.userId).dispatchEffect()
            is TeamAction.OnChatClick -> TeamEffect.NavigateToChat(action.userId).dispatchEffect()
        }
    }

    /**
     * The failure and retry action go unused, so any load failure closes the dialog without
     * offering a retry.
     */
    private fun handleGetMatchFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        TeamEffect.Dismiss.dispatchEffect()
    }

    /**
     * The copy replaces only the team and keeps every other state field as it was.
     */
    private fun handleGetTeamResult(team: Team) {
        state.copy(team = team).updateState()
    }

    /**
     * Clears the loading flag first, so the base handling runs with isLoading already false.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        state.copy(isLoading = false).updateState()
        super.handleFailure(failure, retryAction)
    }
}
