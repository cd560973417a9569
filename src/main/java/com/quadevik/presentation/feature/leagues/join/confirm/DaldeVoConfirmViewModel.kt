/*
 * Drives a doubles-league join confirmation: it stores the league, sport type and mode, loads a
 * partner into state, and on the join click validates the partner's sport before sending one of
 * two join requests. JOIN mode uses joinLeagueWithCycle with the click's cycle id, and every other
 * mode uses joinLeague. Both paths toggle isLoading, turn a Failure result valued "processing"
 * into an ideal-style effect and any other Failure result into a paid-path effect, and on Success
 * wait 2000 ms on the shared timer before dispatching and forcing a joined-leagues refresh. HTTP
 * 422, 424 and 423 become dialogs, and the rest go to handleFailure. GetPartner must come before
 * the click, which does nothing until leagueId, partner and sportType are all in state.
 */
package com.quadevik.presentation.feature.leagues.join.confirm

import android.content.Context
import app.core.result.Result2
import app.domain.hold.GetUserUseCase
import app.league.DaldeVoConfirmBase
import app.league.DaldeVoConfirmState
import app.league.join.AddToLeagueWaitingListUseCase
import app.league.join.CreateCheckoutUseCase
import app.league.join.JoinToLeagueDoublesParams
import app.league.join.JoinToLeagueParams
import app.league.join.ValidateTeamParticipantSportParams
import app.league.join.ValidateTeamParticipantSportUseCase
import app.matchjoin.MatchJoinAction
import app.photopick.AppFailureHandler
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.LeagueFailure
import com.quadevik.presentation.R
import domain.usecase.RefreshJoinedLeaguesUseCase
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext

/**
 * userRestoreUseCase and validateTeamParticipantSportUseCase are plain parameters, captured only
 * by the actionHandler lambda. The three private vals are used later by the join methods.
 */
class DaldeVoConfirmViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: DaldeVoConfirmState = DaldeVoConfirmState(),
    userRestoreUseCase: GetUserUseCase,
    validateTeamParticipantSportUseCase: ValidateTeamParticipantSportUseCase,
    private val joinToLeagueDoublesUseCase: CreateCheckoutUseCase,
    private val addToLeagueWaitingListUseCase: AddToLeagueWaitingListUseCase,
    private val joinedLeaguesForceUpdateUseCase: RefreshJoinedLeaguesUseCase,
) : EffectViewModel<DaldeVoConfirmBase, DaldeVoConfirmState, ConfirmAction, ConfirmEffect>(
    failureDelegate = failureHandler,
    baseContext = baseContext,
    initialState = initialState
) {

    // Runs the delayed join reports; cancelled when the view model is cleared.
    private val timer = Timer()

    /**
     * Every action is handled here. State reads inside the callbacks see the state at callback
     * time, not at dispatch time.
     */
    override val actionHandler: (action: ConfirmAction) -> Unit = { action ->
        when (action) {
            is ConfirmAction.GetPartner -> {
                // League, sport and mode are stored first because the partner only arrives later,
                // asynchronously.
                state.copy(leagueId = action.leagueId, sportType = action.sportType, mode = action.mode).updateState()
                // The loaded user becomes state.partner. Until this returns,
                // OnJoinDoubleLeagueClick finds partner null and is ignored.
                userRestoreUseCase.executeSingle(Unit, onResult = {
                    state.copy(partner = it).updateState()
                })
            }

            is ConfirmAction.OnJoinDoubleLeagueClick -> {
                // Copied into locals so the null check smart-casts them. Repeated reads of state
                // could see a different copy.
                val leagueId = state.leagueId
                val partner = state.partner
                val type = state.sportType
                // If any of the three is null, the click produces no effect and no loading state.
                if (leagueId != null && partner != null && type != null) {
                    // The validation result value is unused; only reaching onResult starts the
                    // join.
                    validateTeamParticipantSportUseCase.executeSingle(
                        ValidateTeamParticipantSportParams(partner, type),
                        onResult = {
                            if (state.mode == MatchJoinAction.JOIN) {
                                // Mode is read when validation finishes. Only JOIN uses the cycle
                                // id carried by the click.
                                joinLeagueWithCycle(leagueId, partner, action.cycleId)
                            } else {
                                joinLeague(leagueId, partner)
                            }

                        })
                }
            }
        }
    }

    /**
     * Sends the waiting-list request for leagueId and partner.id(), then maps the outcome to
     * effects.
     */
    private fun joinLeague(leagueId: LeagueId, partner: IUser) {
        state.copy(isLoading = true).updateState()
        addToLeagueWaitingListUseCase.executeSingle(JoinToLeagueParams(leagueId, partner.id()), onResult = {
            state.copy(isLoading = false).updateState()
            if (it is Result2.Failure) {
                logger.logWarning(tag, "joinToLeagueDoublesUseCase -> checkout url: ${it.error.value}")
                // A "processing" checkout url means no payment page has to be opened
                if (it.error.value.equals("processing", ignoreCase = true)) {
                    // Only the ladder mode gets its own text; BOX and any other mode share the
                    // waiting-list text.
                    val msg = when (state.mode) {
                        MatchJoinAction.ADD_TO_WAITING_LIST_LADDER -> appContext.getString(R.string.info_league_joined_ladder)
                        MatchJoinAction.ADD_TO_WAITING_LIST_BOX -> appContext.getString(R.string.info_league_join_waiting_list)
                        else -> appContext.getString(R.string.info_league_join_waiting_list)
                    }
                    ConfirmEffect.OnAddedToLeagueWaitingListIdeal(leagueId, partner, msg).dispatchEffect()
                } else {
                    // Any other failure value is passed on inside the effect, together with the
                    // error.
                    ConfirmEffect.OnJoinPaidWaitingList(leagueId, it.error).dispatchEffect()
                }
            } else if (it is Result2.Success) {
                // Report the result after a 2 second delay, then refresh the joined leagues
                timer.schedule(object : TimerTask() {
                    // Runs on the Timer's thread after the delay and reads state.mode at that
                    // moment.
                    override fun run() {
                        val title: String
                        val desc: String
                        // Ladder gets a title with an empty description. BOX and every other mode
                        // get the same title and description pair.
                        if (state.mode == MatchJoinAction.ADD_TO_WAITING_LIST_LADDER) {
                            title = appContext.getString(R.string.info_league_joined_ladder)
                            desc = ""
                        } else if (state.mode == MatchJoinAction.ADD_TO_WAITING_LIST_BOX) {
                            title = appContext.getString(R.string.info_league_join_waiting_list)
                            desc = appContext.getString(R.string.info_league_join_waiting_list_title)
                        } else {
                            title = appContext.getString(R.string.info_league_join_waiting_list)
                            desc = appContext.getString(R.string.info_league_join_waiting_list_title)
                        }

                        ConfirmEffect.OnAddedToLeagueWaitingList(leagueId, partner, title, desc).dispatchEffect()
                        // The refresh starts after the effect is dispatched, and its result is not
                        // observed.
                        joinedLeaguesForceUpdateUseCase.executeSingle(Unit)

                    }
                }, 2000)
            }
        }, onFailure = { failure, _ ->
            state.copy(isLoading = false).updateState()
            if (failure is Failure.HttpError) {
                // 422 shows the server's own message, or an empty text when it sent none. 424 and
                // 423 map to fixed membership dialogs. Any other failure goes to handleFailure.
                if (failure.code == 422) {
                    // For example, a 422 with a null errorMessage shows the label_sorry title over
                    // an empty body.
                    ConfirmEffect.ShowDialog(appContext.getString(R.string.label_sorry), failure.errorMessage ?: "").dispatchEffect()
                } else if (failure.code == 424) {
                    ConfirmEffect.ShowDialog(
                        appContext.getString(R.string.label_club_membership_required),
                        appContext.getString(R.string.info_club_membership_required)
                    ).dispatchEffect()
                } else if (failure.code == 423) {
                    ConfirmEffect.ShowDialog(
                        appContext.getString(R.string.label_association_membership_required),
                        appContext.getString(R.string.info_association_membership_required)
                    ).dispatchEffect()
                } else {
                    // No retry action is passed, so handleFailure receives null for it.
                    handleFailure(failure, null)
                }
            } else {
                handleFailure(failure, null)
            }
        })  }

    /**
     * Creates the checkout for leagueId, partner.id() and cycleId through the
     * CreateCheckoutUseCase stored as joinToLeagueDoublesUseCase.
     */
    private fun joinLeagueWithCycle(leagueId: LeagueId, partner: IUser, cycleId: Int) {
        state.copy(isLoading = true).updateState()
        joinToLeagueDoublesUseCase.executeSingle(
            JoinToLeagueDoublesParams(leagueId = leagueId, partnerId = partner.id(), cycleId = cycleId),
            onResult = {
                if (it is Result2.Failure) {
                    // Unlike joinLeague, loading is cleared here only for failures. On Success it
                    // stays true through the delay.
                    state.copy(isLoading = false).updateState()
                    if (it.error.value.equals("processing", ignoreCase = true)) {
                        // The dialog effect carries only league and partner, with no
                        // mode-dependent text.
                        ConfirmEffect.JoinedWithIdealDialog(leagueId, partner).dispatchEffect()
                    } else {
                        // Non-"processing" values go to OnJoinToPainLeague with the error
                        // attached.
                        ConfirmEffect.OnJoinToPainLeague(leagueId, it.error).dispatchEffect()
                    }
                } else if (it is Result2.Success) {
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            // After 2000 ms the spinner is cleared, then the joined effect is
                            // dispatched, then the refresh starts, in that order.
                            state.copy(isLoading = false).updateState()
                            ConfirmEffect.OnJoinedToLeague(leagueId, partner).dispatchEffect()
                            joinedLeaguesForceUpdateUseCase.executeSingle(Unit)

                        }
                    }, 2000)
                }
            },
            onFailure = { failure, _ ->
                state.copy(isLoading = false).updateState()
                if (failure is Failure.HttpError) {
                    // Same mapping as in joinLeague: 422 uses the server text, 424 and 423 use the
                    // fixed membership dialogs, and other failures go to handleFailure.
                    if (failure.code == 422) {
                        ConfirmEffect.ShowDialog(appContext.getString(R.string.label_sorry), failure.errorMessage ?: "").dispatchEffect()
                    } else if (failure.code == 424) {
                        ConfirmEffect.ShowDialog(
                            appContext.getString(R.string.label_club_membership_required),
                            appContext.getString(R.string.info_club_membership_required)
                        ).dispatchEffect()
                    } else if (failure.code == 423) {
                        ConfirmEffect.ShowDialog(
                            appContext.getString(R.string.label_association_membership_required),
                            appContext.getString(R.string.info_association_membership_required)
                        ).dispatchEffect()
                    } else {
                        handleFailure(failure, null)
                    }
                } else {
                    handleFailure(failure, null)
                }
            })  }

    /**
     * Clears loading first, so every failure routed here ends the spinner, including those from
     * the base class. The two sport-rating failures become toasts, and everything else reaches
     * super with the caller's retryAction unchanged.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        state.copy(isLoading = false).updateState()
        if (failure is LeagueFailure.MustPlayTennisToJoin) {
            ConfirmEffect.ShowToast(appContext.getString(R.string.info_league_confirm_partner_no_tennis_rating)).dispatchEffect()
        } else if (failure is LeagueFailure.MustPlayPadelToJoin) {
            ConfirmEffect.ShowToast(appContext.getString(R.string.info_league_confirm_partner_no_padel_rating)).dispatchEffect()
        } else
            super.handleFailure(failure, retryAction)
    }

    override fun onCleared() {
        // java.util.Timer.cancel discards scheduled tasks, so a pending 2000 ms report never fires
        // after clearing. A task already running is not interrupted.
        timer.cancel()
        super.onCleared()
    }
}
