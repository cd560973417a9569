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
     * Load passes Unit as the use case input; both click actions only emit a navigation effect
     * carrying the clicked user's id.
     */
    override val action: (TeamAction) -> Unit = { action ->
        when (action) {
            is TeamAction.Load -> execute(
                teamRestoreUseCase,
                Unit,
                ::handleGetTeamResult,
                ::handleGetMatchFailure,
            )

            is TeamAction.OnProfileClick -> dispatchEffect(TeamEffect.NavigateToProfile(action.userId))
            is TeamAction.OnChatClick -> dispatchEffect(TeamEffect.NavigateToChat(action.userId))
        }
    }

    /**
     * Any load failure closes the dialog; the failure and its retry action go unused.
     */
    private fun handleGetMatchFailure(failure: IFailure, retryAction: () -> Unit) {
        dispatchEffect(TeamEffect.Dismiss)
    }

    private fun handleGetTeamResult(team: Team) {
        updateState(state.copy(team = team))
    }

    /**
     * Clears the loading flag before the base handling runs, so a failure never leaves the dialog
     * loading.
     */
    override fun onFailure(failure: IFailure, retryAction: () -> Unit) {
        updateState(state.copy(isLoading = false))
        super.onFailure(failure, retryAction)
    }
}
