/*
 * Loads one league's rules and exposes them with a loading flag. A GetLeagueRules action records
 * the league id, turns loading on and runs the fetch use case. On success, the rules are written
 * and loading is turned off. On failure, loading is turned off before the base class handles the
 * error.
 */
package com.quadevik.presentation.feature.leagues.info

import android.content.Context
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.leagues.LeagueRule
import com.quadevik.domain.error.IFailure
import app.photopick.AppFailureHandler
import kotlin.coroutines.CoroutineContext
import app.leagues3.LeagueInfo
import app.leagues3.LeagueInfoState
import app.league.join.FetchLeagueRulesUseCase
import app.league.join.GetLeagueRulesRequest

class LeagueInfoViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: LeagueInfoState = LeagueInfoState(),
    getLeagueInfoUseCase: FetchLeagueRulesUseCase,
) :
    EffectViewModel<LeagueInfo, LeagueInfoState, LeagueInfoAction, LeagueInfoEffect>(
        failureHandler,
        baseContext,
        initialState,
    ) {

    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        // Loading is cleared first so the loading indicator stops before the base handler deals
        // with the failure.
        state.copy(isLoading = false).updateState()
        super.handleFailure(failure, retryAction)
    }

    private fun handleGetLeagueInfoResult(leagueRules: List<LeagueRule>) {
        // Replaces the stored rules rather than appending, so a repeated request does not
        // duplicate rows.
        state.copy(
            leagueRules = leagueRules,
            isLoading = false,
        ).updateState()
    }

    override val actionHandler: LeagueInfoAction.() -> Unit = {
        when (this) {
            is LeagueInfoAction.GetLeagueRules -> {
                // The id and loading flag are written before the fetch starts, so state observers
                // see loading as true while the request runs.
                state.copy(
                    leagueId = leagueId,
                    isLoading = true,
                ).updateState()
                getLeagueInfoUseCase.executeSingle(
                    GetLeagueRulesRequest(leagueId),
                    ::handleGetLeagueInfoResult,
                )
            }
        }
    }
}
