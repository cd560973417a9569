/*
 * Decides what happens when the user asks to join a league's waiting list, based on the league's
 * competition type and league type. Ladder and box leagues always open a UI. Doubles opens the
 * doubles screen, with a mode set by the state of the last cycle, and other types open a ladder
 * waiting-list dialog. For other competition types, doubles also opens the doubles screen. Singles
 * instead shows loading and dispatches the waiting-list use case, and AddedToWaitingListHandler
 * receives the result.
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

class AddToWaitingListClickHandler(private val model: RoundsDetailsViewModel, private val league: League, private val useCase: AddToLeagueWaitingListUseCase
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        model.loggerFor.logWarning(tag = model.tagFor, message = "OnAddToWaitingListClick -> league.leagueType: ${league.leagueType}")
        when {
            // This branch covers both ladder and box leagues, so every league type inside it gets
            // a screen or dialog and no request is sent.
            league.competitionType == CompetitionType.LADDER || league.competitionType == CompetitionType.BOX -> {
                when {
                    league.leagueType == LeagueType.DOUBLES -> {
                        val cycle = league.getLastCycle()
                        // Ladder/box specific screen only while the last cycle is still open
                        if (cycle != null && cycle.isCycleClosed().not()) {
                            // The mode follows the competition type: LADDER gives the ladder mode,
                            // and BOX, the only other type that reaches here, gives the box mode.
                            model.postEffect(
                                LeagueDetailsEffect.ShowAddToWaitingListDoublesScreen(
                                    league = league,
                                    mode = when (league.competitionType) {
                                        CompetitionType.LADDER -> MatchJoinAction.ADD_TO_WAITING_LIST_LADDER
                                        else -> MatchJoinAction.ADD_TO_WAITING_LIST_BOX
                                    }
                                )
                            )
                        } else {
                            // A missing or closed last cycle falls back to the generic
                            // waiting-list mode, for example a box league whose last cycle is
                            // closed.
                            model.postEffect(
                                LeagueDetailsEffect.ShowAddToWaitingListDoublesScreen(
                                    league = league,
                                    mode = MatchJoinAction.ADD_TO_WAITING_LIST
                                )
                            )
                        }
                    }

                    else -> {
                        // Any ladder or box league that is not doubles, box included, gets the
                        // ladder waiting-list dialog in the generic mode.
                        model.postEffect(
                            LeagueDetailsEffect.ShowJoinLadderWaitingListDialog(
                                league = league, mode = MatchJoinAction.ADD_TO_WAITING_LIST
                            )
                        )
                    }
                }
            }

            else -> {
                when {
                    league.leagueType == LeagueType.DOUBLES -> {
                        model.postEffect(
                            LeagueDetailsEffect.ShowAddToWaitingListDoublesScreen(
                                league = league,
                                mode = MatchJoinAction.ADD_TO_WAITING_LIST
                            )
                        )
                    }

                    else -> {
                        // Loading is published before the request, and AddedToWaitingListHandler
                        // clears it when the result arrives.
                        model.publishState(
                            model.state.copy(isLoading = true)
                        )
                        // Only leagues that are neither ladder, box nor doubles are added
                        // directly, and the request carries just the league id.
                        model.dispatch(useCase, JoinToLeagueParams(leagueId = league.id), AddedToWaitingListHandler(model))
                    }
                }
            }
        }
    }
}
