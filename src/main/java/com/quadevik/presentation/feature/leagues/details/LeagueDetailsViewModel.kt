/*
 * Drives the league details screen: it turns user actions into use-case calls and turns their
 * results into screen state, one-off effects and the text of each league row. Each action goes
 * through actionHandler, which either emits an effect at once or runs a use case whose callback
 * ends in sendEvent, a handler class, or handleLeagueResult. A loaded league is stored in state
 * and then passed to LeagueDetailsLoader, which calls back into the internal build functions to
 * work out the round, join and waiting-list rows. Every change copies the current state and pushes
 * it with updateState, so results that arrive in any order each change only their own fields.
 * handleFailure clears the loading flag on every failure path that reaches it, and maps some
 * league failures to dialogs.
 */
package com.quadevik.presentation.feature.leagues.details

import android.content.Context
import app.extensions.findUpcomingCycle
import app.extensions.getOngoingCycle
import app.extensions.hasPrice
import app.extensions.isClosed
import app.extensions.isNotClosed
import app.extensions.isOngoing
import app.extensions.isPlanned
import app.league.details.LeagueDetailsState
import app.league.details.LeagueDetailsStateImpl
import app.league.join.AddToLeagueWaitingListUseCase
import app.league.join.ChangeOpponentLeagueParams
import app.league.join.ChangeOpponentLeagueUseCase
import app.league.join.FetchCycleParams
import app.league.join.FetchCycleUseCase
import app.league.join.FetchLeagueRulesUseCase
import app.league.join.GetLeagueByIdParams
import app.league.join.GetLeagueRulesRequest
import app.league.join.GetUserLeagueParams
import app.league.join.GetUserLeagueUseCase
import app.league.join.JoinLeagueParams
import app.league.join.JoinLeagueUseCase
import app.league.join.JoinLeagueUseCase2
import app.league.join.JoinToLeagueParams
import app.league.join.JoinToLeagueSinglesParams
import app.league.join.JoinToLeagueSinglesUseCase
import app.league.join.ValidateJoinToLeagueParams
import app.league.join.ValidateJoinToLeagueUseCase
import app.league.join.ValidateLeagueJoinUseCase
import app.league.join.ValidateLeagueParams
import app.domain.hold.HoldLeagueBoxUseCase
import app.domain.hold.GetLeagueBoxUseCase
import app.domain.hold.HoldTeamUseCase
import app.domain.hold.LeagueBoxHoldParams
import domain.usecase.RefreshJoinedLeaguesUseCase
import app.league.state.LeagueAction
import app.league.state.LeagueOverviewAction
import app.league.state.LeagueRoundOverview
import app.league.state.WaitingListInfo
import app.core.usecase.UseCase
import app.photopick.AppFailureHandler
import app.settings2.DateUtils2
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.LeagueFailure
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CycleStatus
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueRule
import com.quadevik.presentation.R
import com.draranor.presentation.base.EffectViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.runBlocking
import java.util.Calendar
import java.util.Date

/**
 * The view model reads the current league from state.league for most actions, so actions that
 * depend on it do nothing until GetLeague has stored one. The use-case parameters are captured by
 * the actionHandler lambda and are not kept as fields; appContext is kept because the build
 * functions resolve their strings through it.
 */
class LeagueDetailsViewModel(
    val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: LeagueDetailsStateImpl = LeagueDetailsStateImpl(),
    getLeagueByIdUseCase: JoinLeagueUseCase2,
    leagueBoxRestoreUseCase: GetLeagueBoxUseCase,
    leagueBoxHoldUseCase: HoldLeagueBoxUseCase,
    validateJoinToLeagueUseCase: ValidateJoinToLeagueUseCase,
    validateAddToLeagueWaitingListUseCase: ValidateLeagueJoinUseCase,
    joinToLeagueSinglesUseCase: JoinToLeagueSinglesUseCase,
    withdrawFromLeagueUseCase: JoinLeagueUseCase,
    withdrawWaitingListLeagueUseCase: GetUserLeagueUseCase,
    addToLeagueWaitingListUseCase: AddToLeagueWaitingListUseCase,
    joinedLeaguesForceUpdateUseCase: RefreshJoinedLeaguesUseCase,
    changeOpponentCountUseCase: ChangeOpponentLeagueUseCase,
    teamHoldUseCase: HoldTeamUseCase,
    cycleResultUseCase: FetchCycleUseCase,
    getLeagueInfoUseCase: FetchLeagueRulesUseCase,
) : EffectViewModel<LeagueDetailsState, LeagueDetailsStateImpl, LeagueDetailsAction, LeagueDetailsAction2>(
    failureHandler,
    baseContext,
    initialState
) {

    /**
     * Each branch either emits an effect at once or starts one use case; follow-up work runs in
     * that use case's callbacks, so an action's work may still be running after this lambda
     * returns.
     */
    override val actionHandler: (LeagueDetailsAction) -> Unit = { action ->
        when (action) {
            is LeagueDetailsAction.GetLeague -> {
                val leagueId = action.leagueId


                // The loading flag is raised before either request starts. handleFailure lowers it
                // again when a request fails and reports to it.
                state.copy(isLoading = true).updateState()

                // Rules and league are fetched as two separate requests and may finish in either
                // order. Each callback copies the current state and changes only its own field, so
                // one result does not erase the other.
                getLeagueInfoUseCase.executeSingle(
                    GetLeagueRulesRequest(leagueId = leagueId),
                    onResult = ::updateLeagueRules
                )

                // The league result is stored and then used to rebuild the rows (see
                // handleLeagueResult).
                getLeagueByIdUseCase.executeSingle(
                    GetLeagueByIdParams(leagueId = leagueId),
                    onResult = ::handleLeagueResult
                )

            }


            is LeagueDetailsAction.Idle -> {
                logger.warning(tag, "LeagueDetailsAction.RefreshLeague...")

                // Reloads the league by re-dispatching GetLeague with the stored id; if no league
                // has been loaded yet, the reload is skipped but the joined-leagues refresh below
                // still runs.
                state.league?.let { dispatch(LeagueDetailsAction.GetLeague(it.id)) }

                // The joined-leagues refresh runs without a result callback, so nothing on this
                // screen waits for it.
                joinedLeaguesForceUpdateUseCase.executeSingle(
                    Unit
                )
            }

            is LeagueDetailsAction.OnCycleResults -> {
                // The fetched cycle goes through sendEvent, where it is cast to Cycle and handed
                // to OnCycleLoaded.
                cycleResultUseCase.executeSingle(
                    FetchCycleParams(cycleId = action.cycleId),
                    onResult = { cycle -> sendEvent(action, cycle) }
                )
            }

            is LeagueDetailsAction.OnJoinClick -> {
                // The join flow starts only after validation succeeds; the success callback passes
                // the league to sendEvent, which builds an OnJoinClickHandler. With no league in
                // state, nothing happens.
                state.league?.let { league ->
                    validateJoinToLeagueUseCase.executeSingle(
                        ValidateJoinToLeagueParams(league),
                        onResult = {
                            sendEvent(action, league)
                        }
                    )
                }
            }

            is LeagueDetailsAction.OnJoinToLeagueSinglesClick -> {
                // The loading flag stays raised until the result handler or the failure callback
                // below changes it. The failure callback lowers it itself before calling
                // handleFailure.
                state.copy(isLoading = true).updateState()
                // OnPaymentResult gets both this view model and the joined-leagues refresh use
                // case, so it can update this screen and the joined list after the request.
                joinToLeagueSinglesUseCase.executeSingle(
                    JoinToLeagueSinglesParams(
                        leagueId = action.league.id,
                        cycleId = action.cycleId
                    ),
                    onResult = OnPaymentResult(this, joinedLeaguesForceUpdateUseCase),
                    onFailure = { failure, retry ->
                        state.copy(isLoading = false).updateState()
                        handleFailure(failure, retry)
                    }
                )
            }

            is LeagueDetailsAction.OnWithdrawClick -> {
                // A tap only asks for confirmation; the withdrawal request is sent from
                // OnWithdrawConfirmedClick, which reuses the cycleId carried here.
                state.league?.let { league ->
                    LeagueDetailsAction2.ShowWithdrawConfirmDialog(
                        league,
                        action.cycleId
                    ).dispatchEffect()
                }
            }

            is LeagueDetailsAction.OnWithdrawConfirmedClick -> {
                state.league?.let { league ->
                    state.copy(isLoading = true).updateState()

                    // Runs only when a league is loaded. WithdrawHandler gets the refresh use case
                    // so the joined list can be updated after the withdrawal.
                    withdrawFromLeagueUseCase.executeSingle(
                        JoinLeagueParams(
                            leagueId = league.id,
                            cycleId = action.cycleId
                        ),
                        onResult = WithdrawHandler(this, joinedLeaguesForceUpdateUseCase)
                    )
                }
            }

            is LeagueDetailsAction.OnWithDrawWaitingList -> {
                state.league?.let { league ->
                    state.copy(isLoading = true).updateState()

                    // Leaving the waiting list needs only the league id; OnLeagueWithdrawn handles
                    // the result.
                    withdrawWaitingListLeagueUseCase.executeSingle(
                        GetUserLeagueParams(leagueId = league.id),
                        onResult = OnLeagueWithdrawn(this, joinedLeaguesForceUpdateUseCase)
                    )
                }
            }

            is LeagueDetailsAction.OnAddToWaitingListClick -> {
                // The waiting-list request is routed only after the waiting-list validation succeeds.
                state.league?.let { league ->
                    validateAddToLeagueWaitingListUseCase.executeSingle(
                        ValidateLeagueParams(league),
                        onResult = OnAddToWaitingListClick(this, league, action, addToLeagueWaitingListUseCase)
                    )
                }
            }


            is LeagueDetailsAction.OnAddToLadderWaitingListClick -> {
                state.league?.let { league ->
                    state.copy(isLoading = true).updateState()
                    // Unlike OnAddToWaitingListClick, the ladder path sends the waiting-list
                    // request straight away with no validation step first. A missing retry is
                    // replaced by an empty lambda because OnWaitingListFailed takes a non-null
                    // one.
                    addToLeagueWaitingListUseCase.executeSingle(
                        JoinToLeagueParams(leagueId = league.id),
                        onResult = OnWaitingListJoined(this),
                        onFailure = { failure, retry -> OnWaitingListFailed(this)(failure, retry ?: {}) }
                    )
                }
            }

            is LeagueDetailsAction.OnShowMoreClick -> {
                // The league and box are held first; only after that succeeds does sendEvent emit
                // the standings navigation, which also carries action.day.
                leagueBoxHoldUseCase.executeSingle(
                    LeagueBoxHoldParams(
                        action.league,
                        action.box
                    ),
                    onResult = { success ->
                        logger.warning(tag, "OnShowMoreClick: Success")
                        sendEvent(action, success)
                    }
                )
            }

            is LeagueDetailsAction.OnResultsClick -> {
                // Results navigation needs no use case, so the effect is emitted at once.
                LeagueDetailsAction2.NavigateToLeagueResults(
                    action.league,
                    action.box
                ).dispatchEffect()
            }

            is LeagueDetailsAction.OnChangeOpponentCountClick -> {
                // This call has no result callback, so a success does not change the screen here.
                // The league id is passed as its raw value, unlike the other params, which take
                // the id or the whole league.
                changeOpponentCountUseCase.executeSingle(
                    ChangeOpponentLeagueParams(
                        leagueId = action.league.id.value,
                        count = action.count,
                        cycleId = action.cycleId
                    )
                )
            }

            is LeagueDetailsAction.OnTeamProfile -> {
                // The team is held first; sendEvent then emits the team-profile navigation.
                teamHoldUseCase.executeSingle(
                    action.team,
                    onResult = { success ->
                        sendEvent(
                            action,
                            success
                        )
                    })
            }
        }
    }

    /**
     * The follow-up of an action whose use case succeeded.
     */
    private fun sendEvent(action: LeagueDetailsAction, result: Any) {
        // The result is cast to the type each action's use case returns, so a different type
        // throws ClassCastException. The standings and team-profile branches ignore the result and
        // build their navigation from the action alone; other actions fall to else and do nothing.
        when (action) {
            is LeagueDetailsAction.OnCycleResults -> OnCycleLoaded(this, action)(result as Cycle)
            is LeagueDetailsAction.OnJoinClick -> OnJoinClickHandler(this, result as League, action)(Unit)
            is LeagueDetailsAction.OnShowMoreClick ->
                LeagueDetailsAction2.NavigateToLeagueStandings(action.league, action.box, action.day).dispatchEffect()
            is LeagueDetailsAction.OnTeamProfile -> LeagueDetailsAction2.NavigateToTeamProfile(action.team).dispatchEffect()
            else -> Unit
        }
    }

    // The screen's helper classes (loader and result handlers) reach the view model through these.
    internal val TAG: String get() = tag

    /**
     * The helper classes change screen state only through this bridge, so their updates follow the
     * same updateState path as the view model's own.
     */
    internal fun setState(newState: LeagueDetailsStateImpl) = newState.updateState()

    /**
     * Lets helper classes emit one-off effects without access to the protected dispatchEffect.
     */
    internal fun emitEffect(effect: LeagueDetailsAction2) = effect.dispatchEffect()

    /**
     * Lets helper classes run use cases with the view model's failure handling by default. A null
     * retry becomes an empty lambda, so onFailure always receives a callable retry.
     */
    internal fun <P, R : Any> execute(
        useCase: UseCase<P, R>,
        params: P,
        onResult: (R) -> Unit = {},
        onFailure: (IFailure, () -> Unit) -> Unit = { failure, retry -> handleFailure(failure, retry) },
    ) = useCase.executeSingle(params, onResult, { failure, retry -> onFailure(failure, retry ?: {}) })

    /**
     * Gives helper classes a way to rebuild the rows after they change the league.
     */
    internal fun launchRefresh(league: League) = launchLeagueRefresh(league)

    /**
     * Builds the waiting-list row, or returns null when no such row should be shown.
     */
    internal fun buildWaitingListInfo(
        league: League,
        cycle: LeagueRoundOverview?
    ): WaitingListInfo? {

        // The cycle must not be null: the !! in this log line throws before any check runs.
        logger.warning(tag, "IS_WAITING_LIST: ${league.isJoinedWaitingList} && ${cycle?.isJoined!!}")


        /* canJoin = true if next cycle is present */
        val canJoin: Boolean =
            (league.getOngoingCycle()
                ?.run { league.findUpcomingCycle() != null } /* TRUE if ongoing and next present */
                ?: (league.findUpcomingCycle() != null)  /* true if no ongoing and next present */
                    )


        // The two canJoin branches give the same value: whether findUpcomingCycle finds a cycle.
        // With an ongoing and an upcoming round, canJoin is true and no waiting-list row is built;
        // with only an ongoing round, it is false and the checks below run.
        if (canJoin) return null

        // Already joined the round without being on the waiting list
        if (!league.isJoinedWaitingList && cycle?.isJoined!!) return null

        // A player who is not on the waiting list gets a join action; a player who is already on
        // it gets the on-waiting-list label.
        return if (!league.isJoinedWaitingList) {
            // "Get On Waiting List"
            WaitingListInfo(
                info = appContext.getString(R.string.info_league_get_on_waiting_list_info),
                action = LeagueOverviewAction(
                    text = appContext.getString(R.string.action_get_on_waiting_list),
                    action = LeagueAction.JOIN_WAITING_LIST
                )
            )
        } else if (league.isJoinedWaitingList) {
            // "You're On Waiting List"
            WaitingListInfo(
                info = appContext.getString(R.string.info_league_in_waiting_list_info),
                action = LeagueOverviewAction(
                    text = appContext.getString(R.string.label_you_on_waiting_list),
                    action = LeagueAction.ON_WAITING_LIST
                )
            )
        } else
            null
    }

    /**
     * Works out the info text and button for joining the current round. The choice depends on
     * whether the player joined, is on the waiting list, the cycle status, whether the league has
     * a price, and how the last round's dates compare.
     */
    internal fun buildJoinInfo(
        league: League,
        cycleStatus: CycleStatus?,
        cycle: Cycle?,
        cost: String?,
    ): WaitingListInfo? {

        // A null cycle makes this line throw, so callers must always pass a cycle.
        val isJoined: Boolean = cycle?.isJoined!!


        // Joined players never get a button here (action NONE, empty text); only the info text
        // changes.
        return if (isJoined) {

            when {
                // Withdrawn is checked first, so a withdrawn player who is still joined sees the
                // withdrawn text, not the joined text.
                league.isWithdrawn -> {
                    WaitingListInfo(
                        info = appContext.getString(R.string.info_league_withdrawn_with_remaining_in_round),
                        action = LeagueOverviewAction(
                            text = "",
                            action = LeagueAction.NONE
                        )
                    )
                }

                else -> {
                    WaitingListInfo(
                        info = appContext.getString(R.string.info_league_ladder_joined_info),
                        action = LeagueOverviewAction(
                            text = "",
                            action = LeagueAction.NONE
                        )
                    )
                }
            }
        } else {

            // "You're On Waiting List"
            if (league.isJoinedWaitingList) {
                // On the waiting list the button is always the on-waiting-list label; only the
                // info text depends on whether the status is known and not closed.
                if (cycleStatus != null && cycleStatus.isClosed().not()) {
                    WaitingListInfo(
                        info = appContext.getString(R.string.info_league_ladder_joined_info),
                        action = LeagueOverviewAction(
                            text = appContext.getString(R.string.label_you_on_waiting_list),
                            action = LeagueAction.ON_WAITING_LIST
                        )
                    )
                } else {
                    WaitingListInfo(
                        info = appContext.getString(R.string.info_league_get_on_waiting_list_info),
                        action = LeagueOverviewAction(
                            text = appContext.getString(R.string.label_you_on_waiting_list),
                            action = LeagueAction.ON_WAITING_LIST
                        )
                    )
                }
            } else {
                // Reached by players who have not joined the round and are not on the waiting
                // list. This branch needs a known status that is not closed.
                if (cycleStatus != null && cycleStatus.isNotClosed()) {
                    // A planned round shows info text only, with no button.
                    if (cycleStatus.isPlanned()) {
                        WaitingListInfo(
                            info = appContext.getString(R.string.info_league_ladder_join_waiting_list),
                            action = LeagueOverviewAction(text = "", action = LeagueAction.NONE)
                        )
                    } else {

                        // Building this row also emits Dismiss as a side effect, so each call for
                        // a non-planned, non-closed status emits it again.
                        LeagueDetailsAction2.Dismiss.dispatchEffect()

                        // For a paid, ongoing round, the button depends on whether the last cycle
                        // ends before or after a point 14 days past that cycle's creation.
                        if (league.hasPrice() && cycleStatus.isOngoing()) {


                            // The last element of cycles is used, so cycles must be non-empty on
                            // this path; unlike the branch further down, there is no empty check
                            // here.
                            val closeDate = Date(league.cycles[league.cycles.size - 1].date.endDate.dateTimeMs)
                            val createdDate = Date(league.cycles[league.cycles.size - 1].date.createdAt.dateTimeMs)
                            // Two weeks after the last round was created
                            val createdDateCalendar = Calendar.getInstance().apply {
                                time = createdDate
                                // Example: a cycle created on day 0 gives a point on day 14. An
                                // end on day 10 is before it, so the first branch runs; an end on
                                // day 20 is after it, so the second runs.
                                add(Calendar.DAY_OF_YEAR, 14)
                            }

                            // In the before case the button shows the plain join label or pending,
                            // without the cost.
                            if (closeDate.before(createdDateCalendar.time)) {

                                logger.warning(tag, "CYCLE_END_DATE...$closeDate")

                                WaitingListInfo(
                                    info = appContext.getString(R.string.info_league_get_on_waiting_list_info),
                                    action = LeagueOverviewAction(
                                        text = appContext.getString(if (cycle.pendingPayment) R.string.label_pending else R.string.action_join),
                                        action = if (cycle.pendingPayment) LeagueAction.PENDING_PAYMENT else LeagueAction.JOIN_WAITING_LIST
                                    )
                                )

                            } else if (closeDate.after(createdDateCalendar.time)) {

                                // In the after case the cost is appended to the join label. A null
                                // cost is added as the text null, since Kotlin string
                                // concatenation turns null into that text.
                                logger.warning(tag, "CYCLE_AFTER_DATE...$closeDate")

                                WaitingListInfo(
                                    info = appContext.getString(R.string.info_league_ladder_join_waiting_list),
                                    action = LeagueOverviewAction(
                                        text = if (cycle.pendingPayment) appContext.getString(R.string.label_pending)
                                        else appContext.getString(R.string.action_join) + " " + cost,
                                        action = if (cycle.pendingPayment) LeagueAction.PENDING_PAYMENT else LeagueAction.JOIN_WAITING_LIST
                                    )
                                )

                            } else {

                                // Only reached when the end falls exactly on the computed instant,
                                // since before and after are both false then.
                                logger.warning(tag, "CYCLE_ELSE_DATE...$closeDate")

                                WaitingListInfo(
                                    info = appContext.getString(R.string.info_league_ladder_join_waiting_list),
                                    action = LeagueOverviewAction(
                                        text = appContext.getString(if (cycle.pendingPayment) R.string.label_pending else R.string.action_join),
                                        action = if (cycle.pendingPayment) LeagueAction.PENDING_PAYMENT else LeagueAction.JOIN_WAITING_LIST
                                    )
                                )
                            }
                        } else if (league.hasPrice()) {
                            // A paid round that is neither planned nor ongoing shows the cost on
                            // the button unless payment is pending.
                            WaitingListInfo(
                                info = appContext.getString(R.string.info_league_ladder_join_waiting_list),
                                action = LeagueOverviewAction(
                                    text = if (cycle.pendingPayment) appContext.getString(R.string.label_pending)
                                    else appContext.getString(R.string.action_join) + " " + cost,
                                    action = if (cycle.pendingPayment) LeagueAction.PENDING_PAYMENT else LeagueAction.JOIN_WAITING_LIST
                                )
                            )
                        } else {
                            // Ongoing Competition, No Price
                            if (cycleStatus.isOngoing()) {
                                // For a free league, both status branches produce the same Join
                                // row with no cost.
                                WaitingListInfo(
                                    info = appContext.getString(R.string.info_league_ladder_join_waiting_list),
                                    action = LeagueOverviewAction(
                                        text = appContext.getString(R.string.action_join),
                                        action = LeagueAction.JOIN_WAITING_LIST
                                    )
                                )
                            } else {
                                WaitingListInfo(
                                    info = appContext.getString(R.string.info_league_ladder_join_waiting_list),
                                    action = LeagueOverviewAction(
                                        text = appContext.getString(R.string.action_join),
                                        action = LeagueAction.JOIN_WAITING_LIST
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // A known status that is not closed gives a free Join row and also emits
                    // Dismiss.
                    if (cycleStatus != null && cycleStatus.isClosed().not()) {
                        LeagueDetailsAction2.Dismiss.dispatchEffect()
                        WaitingListInfo(
                            info = appContext.getString(R.string.info_league_get_on_waiting_list_info),
                            action = LeagueOverviewAction(
                                text = appContext.getString(R.string.action_join),
                                action = LeagueAction.JOIN_WAITING_LIST
                            )
                        )
                    } else {
                        // Dismiss is emitted before the closed and paid checks, so every path from
                        // here on emits it.
                        LeagueDetailsAction2.Dismiss.dispatchEffect()
                        // The !! throws if cycleStatus is null on this path.
                        if (cycleStatus!!.isClosed() && league.hasPrice()) {

                            // An empty or null cycles list skips the date comparison and gives the
                            // plain Join row.
                            if (!league.cycles.isNullOrEmpty()) {

                                val closeDate = Date(league.cycles[league.cycles.size - 1].date.endDate.dateTimeMs)
                                val createdDate = Date(league.cycles[league.cycles.size - 1].date.createdAt.dateTimeMs)
                                // Two weeks after the last round was created
                                val createdDateCalendar = Calendar.getInstance().apply {
                                    time = createdDate
                                    add(Calendar.DAY_OF_YEAR, 14)
                                }

                                when {
                                    // The first clause compares the creation instant with the
                                    // instant 14 days later; the close-before-point check decides
                                    // this branch.
                                    createdDate == createdDateCalendar.time ||
                                            closeDate.before(createdDateCalendar.time)
                                    -> WaitingListInfo(
                                        info = appContext.getString(R.string.info_league_get_on_waiting_list_info),
                                        action = LeagueOverviewAction(
                                            text = appContext.getString(R.string.action_join),
                                            action = LeagueAction.JOIN_WAITING_LIST
                                        )
                                    )

                                    // The cost is shown only when the last cycle ends after the
                                    // 14-day point.
                                    closeDate.after(createdDateCalendar.time)
                                    -> WaitingListInfo(
                                        info = appContext.getString(R.string.info_league_get_on_waiting_list_info),
                                        action = LeagueOverviewAction(
                                            text = appContext.getString(R.string.action_join) + " " + cost,
                                            action = LeagueAction.JOIN_WAITING_LIST
                                        )
                                    )

                                    else -> {
                                        // Reached only when the end falls exactly on the 14-day
                                        // instant.
                                        WaitingListInfo(
                                            info = appContext.getString(R.string.info_league_get_on_waiting_list_info),
                                            action = LeagueOverviewAction(
                                                text = appContext.getString(R.string.action_join),
                                                action = LeagueAction.JOIN_WAITING_LIST
                                            )
                                        )
                                    }
                                }
                            } else {
                                WaitingListInfo(
                                    info = appContext.getString(R.string.info_league_get_on_waiting_list_info),
                                    action = LeagueOverviewAction(
                                        text = appContext.getString(R.string.action_join),
                                        action = LeagueAction.JOIN_WAITING_LIST
                                    )
                                )
                            }

                        } else if (league.hasPrice()) {
                            // Paid but not closed: pending payment shows the pending label;
                            // otherwise the join label with the cost.
                            WaitingListInfo(
                                info = appContext.getString(R.string.info_league_get_on_waiting_list_info),
                                action = LeagueOverviewAction(
                                    text = if (cycle.pendingPayment) appContext.getString(R.string.label_pending)
                                    else appContext.getString(R.string.action_join) + " " + cost,
                                    action = if (cycle.pendingPayment) LeagueAction.PENDING_PAYMENT else LeagueAction.JOIN_WAITING_LIST
                                )
                            )
                        } else {
                            // Free league: a plain Join row, whatever the status.
                            WaitingListInfo(
                                info = appContext.getString(R.string.info_league_get_on_waiting_list_info),
                                action = LeagueOverviewAction(
                                    text = appContext.getString(R.string.action_join),
                                    action = LeagueAction.JOIN_WAITING_LIST
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a cycle to its overview row; a null cycle gives null. The status decides the button,
     * and the cycle's fields are copied into the row.
     */
    internal fun buildCycleDetails(
        cycle: Cycle?,
        league: League,
        cost: String?,
    ): LeagueRoundOverview? {

        return cycle?.let {

            // The when has no else branch and is used as a value, so it must cover every
            // CycleStatus value the code uses; adding a status means adding a branch here.
            val action = when (it.status) {
                CycleStatus.PLANNED -> {
                    // A joined player in a planned round is offered withdrawal, whether or not the
                    // league has a price.
                    if (it.isJoined) {
                        LeagueOverviewAction(
                            text = appContext.getString(R.string.action_league_withdraw),
                            action = LeagueAction.WITHDRAW
                        )
                    } else {
                        if (league.hasPrice()) {
                            // In a paid league, a null paymentStatus hides the button (empty text,
                            // action NONE). Any other status shows pending or join plus cost.
                            when (it.paymentStatus) {
                                null -> LeagueOverviewAction(
                                    text = "",
                                    action = LeagueAction.NONE
                                )

                                else -> LeagueOverviewAction(
                                    text = if (it.pendingPayment) appContext.getString(R.string.label_pending)
                                    else appContext.getString(R.string.action_join) + " " + cost,
                                    action = if (it.pendingPayment) LeagueAction.PENDING_PAYMENT else LeagueAction.PAY_AND_JOIN_COMPETITION
                                )
                            }
                        } else {
                            // Free planned rounds always offer the plain join action.
                            logger.warning(tag, "CYCLE_ACTION_JOIN...")

                            LeagueOverviewAction(
                                text = appContext.getString(R.string.action_join),
                                action = LeagueAction.JOIN_COMPETITION
                            )
                        }
                    }
                }

                // The registration-closed label is shown whether or not the player joined.
                CycleStatus.REGISTRATION_CLOSED -> LeagueOverviewAction(
                    text = appContext.getString(R.string.label_registration_close),
                    action = LeagueAction.REGISTRATION_CLOSED
                )

                CycleStatus.ONGOING -> {
                    // Only joined players in ladder rounds get a withdraw option while the round
                    // runs; everyone else sees the ongoing label.
                    if (it.isJoined && it.competitionType == CompetitionType.LADDER) {
                        when {
                            // A withdrawn ladder player sees the withdrawn label instead of the
                            // withdraw action.
                            league.isWithdrawn -> {
                                LeagueOverviewAction(
                                    text = appContext.getString(R.string.action_league_withdrawn),
                                    action = LeagueAction.WITHDRAWN
                                )
                            }

                            else -> {
                                LeagueOverviewAction(
                                    text = appContext.getString(R.string.action_league_withdraw),
                                    action = LeagueAction.WITHDRAW
                                )
                            }
                        }
                    } else {
                        LeagueOverviewAction(
                            text = appContext.getString(R.string.label_ongoing),
                            action = LeagueAction.ONGOING
                        )
                    }

                }

                // Closed rounds always show the results action, whatever the join state.
                CycleStatus.CLOSED -> {
                    LeagueOverviewAction(
                        text = appContext.getString(R.string.action_results),
                        action = LeagueAction.CLOSED
                    )
                }
            }

            // The date text comes from formatCycleDates; the other fields are copied from the
            // cycle unchanged.
            LeagueRoundOverview(
                cycleId = it.id,
                roundName = it.name,
                matchesPerRound = it.userMatchesPerRound,
                cycleStatus = it.status,
                isJoined = it.isJoined,
                dateInfo = formatCycleDates(it),
                registrationCloseDate = it.registrationCloseDate,
                midPointDate = it.midPointDate,
                action = action
            )
        }
    }

    /**
     * Unlike buildWaitingListInfo, this always returns a row and looks only at the waiting-list
     * flag.
     */
    internal fun buildWaitingListState(
        league: League,
    ): WaitingListInfo {
        return if (league.isJoinedWaitingList) {
            WaitingListInfo(
                info = appContext.getString(R.string.info_league_in_waiting_list_info),
                action = LeagueOverviewAction(
                    text = appContext.getString(R.string.label_you_on_waiting_list),
                    action = LeagueAction.ON_WAITING_LIST
                )
            )
        } else {
            WaitingListInfo(
                info = appContext.getString(R.string.info_league_get_on_waiting_list_info),
                action = LeagueOverviewAction(
                    text = appContext.getString(R.string.action_join),
                    action = LeagueAction.JOIN_WAITING_LIST
                )
            )
        }
    }

    /**
     * Formats the round's date range for display.
     */
    private fun formatCycleDates(cycle: Cycle): String {
        // The pattern MMM d gives the short month name and the day, with no year.
        val start = DateUtils2.formatDateTime(cycle.date.startDate, "MMM d")
        val end = DateUtils2.formatDateTime(cycle.date.endDate, "MMM d")
        // Both dates are joined through the divider placeholder string.
        return appContext.getString(R.string.placeholder_strings_with_horizontal_divider, start, end)
    }

    /**
     * Replaces only the rules field, so a league stored before or after this call is kept.
     */
    internal fun updateLeagueRules(leagueRules: List<LeagueRule>) {
        state.copy(leagueRules = leagueRules).updateState()
    }

    /**
     * Handles the loaded league: stores it, then rebuilds the rows from it.
     */
    internal fun handleLeagueResult(league: League) {
        logger.warning(tag, "handleGetLeagueResult -> league.name: ${league.name}")

        // The league is stored before the loader runs, so the loader and any later action see the
        // new league in state.
        state.copy(league = league).updateState()

        launchLeagueRefresh(league)
    }

    /**
     * Rebuilds the screen's rows for the league (LeagueDetailsLoader): the overview with the
     * current round (the ongoing cycle if there is one, otherwise the upcoming one), its join or
     * waiting-list options and the rounds.
     */
    private fun launchLeagueRefresh(league: League) {
        // runBlocking blocks the calling thread until load returns, so the rows are rebuilt before
        // handleLeagueResult or launchRefresh returns.
        runBlocking {
            LeagueDetailsLoader(league, this@LeagueDetailsViewModel).load()
        }

    }


    /**
     * Every failure that reaches here lowers the loading flag first. Three league failures are
     * turned into dialogs; all other failures go to the base handling with their retry.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        logger.warning(tag, "handleFailure -> failure: $failure")

        state.copy(isLoading = false).updateState()

        when (failure) {
            is LeagueFailure.MustPlayTennisToJoin -> {
                // If no league is loaded yet, the dialog gets an empty name.
                LeagueDetailsAction2.ShowSetupSportRatingDialog(
                    state.league?.name ?: "",
                    appContext.getString(R.string.info_league_join_setup_tennis_rating)
                ).dispatchEffect()
            }

            is LeagueFailure.MustPlayPadelToJoin -> {
                LeagueDetailsAction2.ShowSetupSportRatingDialog(
                    state.league?.name ?: "",
                    appContext.getString(R.string.info_league_join_setup_padel_rating)
                ).dispatchEffect()
            }

            is LeagueFailure.UnableToJoinStartedCycle -> {
                // The end of the cycle that blocked the join is written out in full (weekday, day,
                // month, year) and placed into the error text.
                val cycleEndDate = DateUtils2.formatDateTime(failure.cycle.date.endDate, "EEEE d MMMM, yyyy")
                LeagueDetailsAction2.ShowJoinToLeagueFailureDialog(
                    appContext.getString(
                        R.string.error_league_doubles_join,
                        cycleEndDate
                    )
                ).dispatchEffect()
            }

            else -> super.handleFailure(failure, retryAction)
        }
    }
}
