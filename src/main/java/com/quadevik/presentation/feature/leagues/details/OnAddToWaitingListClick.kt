/*
 * Routes a tap on the waiting-list action to one of three outcomes: the doubles waiting-list
 * screen, the ladder waiting-list dialog, or a direct join request through the use case.
 * Competition type is tested first, then league type. For ladder and box doubles leagues, whether
 * the last cycle is still open is tested last. Only the direct join changes state here; every
 * other branch just emits an effect for the view to act on.
 */
package com.quadevik.presentation.feature.leagues.details

import app.extensions.getLastCycle
import app.extensions.isCycleClosed
import app.league.join.AddToLeagueWaitingListUseCase
import app.league.join.JoinToLeagueParams
import app.matchjoin.MatchJoinAction
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueType

/**
 * Built with the action that triggered it. That action must be a
 * LeagueDetailsAction.OnAddToWaitingListClick, because each emitting branch casts it to read its
 * cycle, and any other subtype makes the cast throw ClassCastException.
 */
internal class OnAddToWaitingListClick(
    private val model: LeagueDetailsViewModel,
    private val league: League,
    private val action: LeagueDetailsAction,
    private val useCase: AddToLeagueWaitingListUseCase
) : (Unit) -> Unit {

    override fun invoke(p: Unit) {
        model.logger.logWarning(model.TAG, "OnAddToWaitingListClick -> league.leagueType: ${league.leagueType}")

        if (league.competitionType == CompetitionType.LADDER || league.competitionType == CompetitionType.BOX) {
            if (league.leagueType == LeagueType.DOUBLES) {

                val activeCycle = league.getLastCycle()
                // An open last cycle picks a competition-specific MatchJoinAction; a missing or
                // closed one falls back to the generic ADD_TO_WAITING_LIST. Example: a BOX doubles
                // league whose last cycle is closed lands on the screen with ADD_TO_WAITING_LIST.
                if (activeCycle != null && !activeCycle.isCycleClosed()) {

                    if (league.competitionType == CompetitionType.LADDER) {
                        model.emitEffect(
                            LeagueDetailsAction2.ShowAddToWaitingListDoublesScreen(
                                league,
                                MatchJoinAction.ADD_TO_WAITING_LIST_LADDER,
                                (action as LeagueDetailsAction.OnAddToWaitingListClick).cycle
                            )
                        )
                    } else {
                        model.emitEffect(
                            LeagueDetailsAction2.ShowAddToWaitingListDoublesScreen(
                                league,
                                MatchJoinAction.ADD_TO_WAITING_LIST_BOX,
                                (action as LeagueDetailsAction.OnAddToWaitingListClick).cycle
                            )
                        )
                    }
                } else {
                    model.emitEffect(
                        LeagueDetailsAction2.ShowAddToWaitingListDoublesScreen(
                            league,
                            MatchJoinAction.ADD_TO_WAITING_LIST,
                            (action as LeagueDetailsAction.OnAddToWaitingListClick).cycle
                        )
                    )
                }
            } else {
                // Singles ladder leagues and singles box leagues both get the ladder dialog, since
                // nothing in this branch tells them apart.
                model.emitEffect(
                    LeagueDetailsAction2.ShowJoinLadderWaitingListDialog(
                        league,
                        MatchJoinAction.ADD_TO_WAITING_LIST,
                        (action as LeagueDetailsAction.OnAddToWaitingListClick).cycle
                    )
                )
            }
        } else if (league.leagueType == LeagueType.DOUBLES) {
            model.emitEffect(
                LeagueDetailsAction2.ShowAddToWaitingListDoublesScreen(
                    league,
                    MatchJoinAction.ADD_TO_WAITING_LIST,
                    (action as LeagueDetailsAction.OnAddToWaitingListClick).cycle
                )
            )
        } else {
            // Reached only by singles leagues that are neither ladder nor box. Loading is raised
            // before the request, and OnWaitingListJoined and OnWaitingListFailed each clear it
            // again.
            model.setState(model.state.copy(isLoading = true))
            model.execute(
                useCase,
                JoinToLeagueParams(
                    leagueId = league.id
                ), OnWaitingListJoined(model), OnWaitingListFailed(model)
            )
        }
    }
}
