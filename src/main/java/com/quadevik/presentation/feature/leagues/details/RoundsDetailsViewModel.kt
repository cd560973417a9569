/*
 * Drives the league rounds details screen. Each UI action arrives in actionHandler, which either
 * marks the state as loading and starts a use case, or dispatches a one-shot effect directly. Use
 * case results go to separate handler objects that receive this view model; those objects, and
 * RoundsLoader, can reach it through the internal accessors and the build methods. The build
 * methods turn a League and a Cycle into the round row, the join button and the waiting-list
 * button models. State is a LeagueDetailsStateImpl that is copied and republished on every change,
 * and later actions read the league and cycle stored in it. Selecting a round stores both values
 * and then rebuilds the rows synchronously, while handleFailure clears the loading flag before
 * mapping league failures to dialogs.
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
import app.league.join.ChangeOpponentLeagueParams
import app.league.join.ChangeOpponentLeagueUseCase
import app.league.join.AddToLeagueWaitingListUseCase
import app.league.join.FetchCycleParams
import app.league.join.FetchCycleStandingUseCase
import app.league.join.FetchCycleUseCase
import app.league.join.GetCycleStandingByIdParam
import app.league.join.GetLeagueByIdParams
import app.league.join.GetUserLeagueParams
import app.league.join.GetUserLeagueUseCase
import app.league.join.JoinLeagueParams
import app.league.join.JoinLeagueUseCase
import app.league.join.JoinLeagueUseCase2
import app.league.join.JoinToLeagueParams
import app.league.join.JoinToLeagueSinglesParams
import app.league.join.JoinToLeagueSinglesUseCase
import app.league.join.JoinedParticipantsParams
import app.league.join.JoinLeagueUseCase3
import app.league.join.ValidateJoinToLeagueParams
import app.league.join.ValidateJoinToLeagueUseCase
import app.league.join.ValidateLeagueJoinUseCase
import app.league.join.ValidateLeagueParams
import app.league.state.LeagueAction
import app.league.state.LeagueOverviewAction
import app.league.state.LeagueRoundOverview
import app.league.state.WaitingListInfo
import app.core.usecase.UseCase
import app.photopick.AppFailureHandler
import app.domain.hold.GetLeagueBoxUseCase
import app.domain.hold.LeagueBoxHoldParams
import app.domain.hold.HoldLeagueBoxUseCase
import app.domain.hold.HoldTeamUseCase
import app.settings2.DateUtils2
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CycleStatus
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.LeagueFailure
import com.quadevik.presentation.R
import domain.usecase.RefreshJoinedLeaguesUseCase
import kotlin.coroutines.CoroutineContext
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.runBlocking

/**
 * Only appContext is kept as a property. The use case parameters are plain constructor parameters,
 * captured by the actionHandler lambda, so methods outside it cannot use them. Several parameter
 * names differ from their types: getLeagueByIdUseCase is a JoinLeagueUseCase2, and
 * withdrawFromLeagueUseCase is a JoinLeagueUseCase. Check the type before swapping a dependency.
 */
class RoundsDetailsViewModel(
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
    getLeagueCycleStandingbyIdUseCase: FetchCycleStandingUseCase,
    joinedParticipantsUseCase: JoinLeagueUseCase3,
) : EffectViewModel<LeagueDetailsState, LeagueDetailsStateImpl, LeagueDetailsAction3, LeagueDetailsEffect>(
    failureHandler,
    baseContext,
    initialState
) {


    /**
     * Starts as an empty string rather than null. It changes only through setSelectedRound, which
     * can also set it to null.
     */
    var selectedRound: String? = ""
    val boxes: ArrayList<Box> = arrayListOf()
    var refreshing: Boolean = false


    /**
     * Routes each action. Most request branches first publish isLoading = true, then pass the use
     * case a handler built with this view model, and that handler deals with the result. Branches
     * that need the current league read state.league and do nothing when it is null. Action types
     * not listed fall into the empty else branch and are ignored.
     */
    override val actionHandler: (LeagueDetailsAction3) -> Unit = { action ->


        when (action) {
            is LeagueDetailsAction3.GetLeague -> {

                // Loading is raised before the request starts. handleFailure clears it whenever it
                // runs.
                state.copy(
                    isLoading = true,
                ).updateState()

                getLeagueByIdUseCase.executeSingle(
                    GetLeagueByIdParams(action.leagueId),
                    LeagueLoadedHandler(this),
                )
            }

            is LeagueDetailsAction3.GetCycleStanding -> {


                state.copy(
                    isLoading = true,
                ).updateState()

                // CycleStandingLoadedHandler receives the whole action as well, so it has the
                // requested cycleId, leagueType and pageNo.
                getLeagueCycleStandingbyIdUseCase.executeSingle(
                    GetCycleStandingByIdParam(action.cycleId, action.leagueType, action.pageNo),
                    CycleStandingLoadedHandler(this, action)
                )

            }


            is LeagueDetailsAction3.InitiateLeague -> {

                state.copy(
                    isLoading = true,
                ).updateState()

                joinedParticipantsUseCase.executeSingle(
                    JoinedParticipantsParams(action.leagueId, action.cycleId),
                    LeagueCycleListener(this)
                )

            }


            is LeagueDetailsAction3.ClearAction -> {

                // If a league is loaded, it is requested again through the GetLeague branch. The
                // joined-leagues refresh below runs even when no league is loaded, and it passes
                // no result callback.
                val league = state.league
                logger.logWarning(tag, "RoundsDetailsAction.RefreshLeague...")
                league?.let {
                    dispatch(LeagueDetailsAction3.GetLeague(it.id))
                }

                joinedLeaguesForceUpdateUseCase.executeSingle(Unit)

            }


            is LeagueDetailsAction3.OnCycleResults -> {


                // Unlike the other loads, this branch does not set isLoading first.
                cycleResultUseCase.executeSingle(
                    FetchCycleParams(action.cycleId),
                    CycleLoadHandler(this, action)
                )


            }

            is LeagueDetailsAction3.OnJoinClick -> {

                val league = state.league
                league?.let {
                    // A join always starts with validation. JoinClickHandler receives both the
                    // league and the original action for the next step.
                    validateJoinToLeagueUseCase.executeSingle(
                        ValidateJoinToLeagueParams(it),
                        JoinClickHandler(this, it, action)
                    )
                }

            }

            is LeagueDetailsAction3.OnJoinToLeagueSinglesClick -> {
                state.copy(
                    isLoading = true
                ).updateState()

                // Uses the league carried by the action, not state.league. The failure lambda
                // adapts a nullable retry for JoinFailureHandler by passing an empty block when
                // retry is null.
                joinToLeagueSinglesUseCase.executeSingle(
                    JoinToLeagueSinglesParams(action.league.id, action.cycleId),
                    PaymentResultHandler(this, joinedLeaguesForceUpdateUseCase, action),
                    { failure, retry -> JoinFailureHandler(this)(failure, retry ?: {}) }
                )

            }

            is LeagueDetailsAction3.OnWithdrawClick -> {

                val league = state.league

                league?.let {
                    // Nothing is withdrawn here; this only shows the confirmation dialog with the
                    // league and the cycleId. The withdraw use case runs only on
                    // OnWithdrawConfirmedClick, so that action must follow this one.
                    LeagueDetailsEffect.ShowWithdrawConfirmDialog(
                        league,
                        action.cycleId
                    ).dispatchEffect()
                }
            }

            is LeagueDetailsAction3.OnWithdrawConfirmedClick -> {
                val league = state.league
                league?.let {
                    state.copy(
                        isLoading = true
                    ).updateState()

                    // The league id is paired with the cycleId from the action, so the withdrawal
                    // targets one cycle. CycleWithdrawnHandler also receives the joined-leagues
                    // refresh use case.
                    withdrawFromLeagueUseCase.executeSingle(
                        JoinLeagueParams(it.id, action.cycleId),
                        CycleWithdrawnHandler(this, joinedLeaguesForceUpdateUseCase, action)
                    )
                }
            }

            is LeagueDetailsAction3.OnWithDrawWaitingList -> {
                val league = state.league
                league?.let {
                    state.copy(
                        isLoading = true
                    ).updateState()


                    // Keyed by league id only; no cycle is passed.
                    withdrawWaitingListLeagueUseCase.executeSingle(
                        GetUserLeagueParams(it.id),
                        LeagueWithdrawnHandler(
                            this,
                            joinedLeaguesForceUpdateUseCase
                        )
                    )
                }
            }

            is LeagueDetailsAction3.NoneAction -> {


                val league = state.league
                league?.let {


                    // This branch only validates. The add use case is not started here; it is
                    // passed to AddToWaitingListClickHandler together with the league.
                    validateAddToLeagueWaitingListUseCase.executeSingle(
                        ValidateLeagueParams(it),
                        AddToWaitingListClickHandler(this, it, addToLeagueWaitingListUseCase),
                    )


                }

            }

            is LeagueDetailsAction3.OnAddToLadderWaitingListClick -> {
                val league = state.league
                league?.let {
                    state.copy(
                        isLoading = true
                    ).updateState()

                    // Adds the league directly, with no validation step.
                    // LeagueActionFailureHandler is passed as the third argument to receive
                    // failures.
                    addToLeagueWaitingListUseCase.executeSingle(
                        JoinToLeagueParams(it.id),
                        AddedToWaitingListHandler(this),
                        LeagueActionFailureHandler(this)
                    )
                }

            }

            is LeagueDetailsAction3.OnShowMoreClick -> {

                // Sends the league and the box from the action to the hold use case.
                // ShowMoreStandingsHandler receives the action for the follow-up.
                leagueBoxHoldUseCase.executeSingle(
                    LeagueBoxHoldParams(action.league, action.box),
                    ShowMoreStandingsHandler(this, action)
                )

            }

            is LeagueDetailsAction3.OnResultsClick -> {

                // Navigates immediately, with no request and no loading state.
                LeagueDetailsEffect.NavigateToLeagueResults(action.league, action.box).dispatchEffect()

            }

            is LeagueDetailsAction3.OnChangeOpponentCountClick -> changeOpponentCountUseCase.executeSingle(
                ChangeOpponentLeagueParams(action.league.id.value, action.count, action.cycleId),
            )

            is LeagueDetailsAction3.OnTeamProfile -> {
                // The team is the use case input, and TeamProfileHandler receives the action as
                // well.
                teamHoldUseCase.executeSingle(
                    action.team,
                    TeamProfileHandler(this, action)
                )
            }

            else -> {}
        }
    }

    // The screen's helper classes (loader and result handlers) reach the view model through these.
    internal val loggerFor get() = logger

    internal val tagFor: String get() = tag

    internal fun publishState(newState: LeagueDetailsStateImpl) = newState.updateState()

    internal fun postEffect(effect: LeagueDetailsEffect) = effect.dispatchEffect()

    /**
     * Feeds an action back into the base dispatch, in the same way the ClearAction branch
     * re-dispatches GetLeague.
     */
    internal fun onAction(action: LeagueDetailsAction3) = dispatch(action)

    /**
     * Overloads the base dispatch(action) with a version that runs a use case. onResult defaults
     * to a no-op, so a caller that passes no callback discards the result.
     */
    internal fun <P, R : Any> dispatch(useCase: UseCase<P, R>, params: P, onResult: (R) -> Unit = {}) =
        useCase.executeSingle(params, onResult)

    /**
     * Same as dispatch with no callback, so the use case result is dropped.
     */
    internal fun <P, R : Any> runUseCase(useCase: UseCase<P, R>, params: P) = dispatch(useCase, params)

    internal fun loadCycleDetailsFor(league: League, cycle: Cycle) = loadCycleDetails(league, cycle)

    internal fun handleLeagueResultFor(league: League) = handleLeagueResult(league)

    /**
     * Can store null, even though the field starts as an empty string.
     */
    internal fun setSelectedRound(nextPageUrl: String?) {
        selectedRound = nextPageUrl
    }

    internal fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    internal fun buildWaitingListButton(
        league: League,
        roundOverview: LeagueRoundOverview?
    ): WaitingListInfo? {
        // Remains null whenever no branch below assigns a button, and null is then what the caller
        // receives.
        var waitingButton: WaitingListInfo? = null


        // Both halves require findUpcomingCycle() to be null and differ only in getOngoingCycle().
        // The test therefore reduces to "no upcoming cycle"; whenever an upcoming cycle exists,
        // the method returns null.
        if ((league.getOngoingCycle() != null && league.findUpcomingCycle() == null) || (league.getOngoingCycle() == null && league.findUpcomingCycle() == null)
        ) {

            // No waiting list button while the user has already joined the round
            if (!league.isJoinedWaitingList && roundOverview?.isJoined!!) {
                // roundOverview must be non-null when the league is not on the waiting list,
                // because the !! on isJoined throws otherwise. When the user is already on the
                // list, short-circuit evaluation skips that check. This return gives null.
                return waitingButton
            }

            // A user not on the list gets the get-on-waiting-list button with JOIN_WAITING_LIST. A
            // user on the list gets the on-waiting-list label with ON_WAITING_LIST.
            if (!league.isJoinedWaitingList) {

                waitingButton = WaitingListInfo(
                    info = appContext.getString(
                        R.string.info_league_get_on_waiting_list_info
                    ),
                    action = LeagueOverviewAction(
                        text = appContext.getString(R.string.action_get_on_waiting_list),
                        action = LeagueAction.JOIN_WAITING_LIST
                    )
                )
            } else if (league.isJoinedWaitingList) {

                waitingButton = WaitingListInfo(
                    info = appContext.getString(
                        R.string.info_league_in_waiting_list_info
                    ),
                    action = LeagueOverviewAction(
                        text = appContext.getString(R.string.label_you_on_waiting_list),
                        action = LeagueAction.ON_WAITING_LIST
                    )
                )
            }
        }

        return waitingButton
    }

    internal fun buildJoinButton(
        league: League,
        cycleStatus: CycleStatus?,
        cycle: Cycle?,
        cost: String,
    ): WaitingListInfo? {

        // Branches are tried in order: joined cycle, league waiting list, open cycle status, other
        // non-closed status, then everything else. cycle must be non-null, because the !! on the
        // next line throws otherwise. Several branches dispatch LeagueDetailsEffect.Reload while
        // the button is being built, so each call can emit an effect.
        var joinButton: WaitingListInfo?

        if (cycle!!.isJoined) {

            // A joined cycle yields information only: empty button text with LeagueAction.NONE.
            // The info string depends on league.isWithdrawn.
            joinButton = if (league.isWithdrawn) {

                WaitingListInfo(
                    info = appContext.getString(R.string.info_league_withdrawn_with_remaining_in_round),
                    action = LeagueOverviewAction("", LeagueAction.NONE)
                )
            } else {

                WaitingListInfo(
                    info = appContext.getString(R.string.info_league_ladder_joined_info),
                    action = LeagueOverviewAction("", LeagueAction.NONE)
                )

            }
        } else if (league.isJoinedWaitingList) {

            // On the league waiting list the action is always ON_WAITING_LIST. Only the info
            // string changes, depending on whether the cycle status is non-null and not closed.
            joinButton =
                if (cycleStatus != null && !cycleStatus.isClosed()) {

                    WaitingListInfo(
                        info = appContext.getString(R.string.info_league_ladder_joined_info),
                        action = LeagueOverviewAction(
                            appContext.getString(R.string.label_you_on_waiting_list),
                            LeagueAction.ON_WAITING_LIST
                        )
                    )

                } else {

                    WaitingListInfo(
                        info = appContext.getString(R.string.info_league_get_on_waiting_list_info),
                        action = LeagueOverviewAction(
                            appContext.getString(R.string.label_you_on_waiting_list),
                            LeagueAction.ON_WAITING_LIST
                        )
                    )
                }
        } else if (cycleStatus != null && cycleStatus.isNotClosed()) {

            // A planned cycle shows info only. The join buttons below apply to open statuses that
            // are not planned.
            if (cycleStatus.isPlanned()) {

                joinButton = WaitingListInfo(
                    info = appContext.getString(R.string.info_league_ladder_join_waiting_list),
                    action = LeagueOverviewAction(
                        "",
                        LeagueAction.NONE
                    )
                )
            } else {

                // Emitted every time this branch runs, before the button is chosen.
                LeagueDetailsEffect.Reload.dispatchEffect()

                joinButton = if (league.hasPrice() && cycleStatus.isOngoing()) {

                    // Both dates come from the last entry of league.cycles, not from the cycle
                    // argument. This branch has no emptiness check, so league.cycles must be
                    // non-empty here.
                    val cycleEndDate = Date(league.cycles[league.cycles.size - 1].date.endDate.dateTimeMs)
                    val cycleStartDate = Date(league.cycles[league.cycles.size - 1].date.createdAt.dateTimeMs)
                    val cal = Calendar.getInstance()
                    cal.time = cycleStartDate
                    // Worked example: a round created on Mar 1 gives a threshold of Mar 15. An end
                    // on Mar 20 is after the threshold and gets Join with the cost. An end on Mar
                    // 10 is before it and gets plain Join. An end exactly at the threshold falls
                    // to the last else, also plain Join. Calendar.add rolls over month and year
                    // boundaries.
                    cal.add(Calendar.DAY_OF_YEAR, 14)

                    val button = if (cycleStartDate == cal.time
                        || cycleEndDate.before(cal.time)
                    ) {

                        logger.logWarning(tag, "CYCLE_END_DATE..." + cycleEndDate)

                        // In every date case, a pending payment replaces the text with the pending
                        // label and the action with PENDING_PAYMENT.
                        LeagueOverviewAction(
                            text = if (cycle.pendingPayment) appContext.getString(R.string.label_pending) else appContext.getString(
                                R.string.action_join
                            ),
                            action = if (cycle.pendingPayment) LeagueAction.PENDING_PAYMENT else LeagueAction.JOIN_WAITING_LIST
                        )
                    } else if (cycleEndDate.after(cal.time)) {


                        logger.logWarning(tag, "CYCLE_AFTER_DATE..." + cycleEndDate)

                        LeagueOverviewAction(
                            text = if (cycle.pendingPayment) appContext.getString(R.string.label_pending) else "${
                                appContext.getString(R.string.action_join)
                            } $cost",
                            action = if (cycle.pendingPayment) LeagueAction.PENDING_PAYMENT else LeagueAction.JOIN_WAITING_LIST
                        )

                    } else {


                        logger.logWarning(tag, "CYCLE_ELSE_DATE..." + cycleEndDate)


                        LeagueOverviewAction(
                            text = if (cycle.pendingPayment) appContext.getString(R.string.label_pending) else appContext.getString(
                                R.string.action_join
                            ),
                            action = if (cycle.pendingPayment) LeagueAction.PENDING_PAYMENT else LeagueAction.JOIN_WAITING_LIST
                        )
                    }


                    WaitingListInfo(
                        info = appContext.getString(R.string.info_league_ladder_join_waiting_list),
                        action = button
                    )
                } else if (league.hasPrice()) {

                    // Priced but not ongoing: the cost is always appended to Join unless a payment
                    // is pending.
                    WaitingListInfo(
                        info = appContext.getString(R.string.info_league_ladder_join_waiting_list),
                        action = LeagueOverviewAction(
                            text = if (cycle.pendingPayment) appContext.getString(R.string.label_pending) else "${
                                appContext.getString(
                                    R.string.action_join
                                )
                            } $cost",
                            action = if (cycle.pendingPayment) LeagueAction.PENDING_PAYMENT else LeagueAction.JOIN_WAITING_LIST
                        )
                    )
                } else {
                    // Free league: both outcomes give the same Join button with JOIN_WAITING_LIST.
                    if (cycleStatus.isOngoing()) {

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
        } else if (cycleStatus != null && !cycleStatus.isClosed()) {

            // Reached only when cycleStatus is non-null, isNotClosed() returned false and
            // isClosed() also returned false. It gives a plain Join with the get-on-waiting-list
            // info.
            LeagueDetailsEffect.Reload.dispatchEffect()

            joinButton = WaitingListInfo(
                info = appContext.getString(R.string.info_league_get_on_waiting_list_info),
                action = LeagueOverviewAction(
                    text = appContext.getString(R.string.action_join),
                    action = LeagueAction.JOIN_WAITING_LIST
                )
            )
        } else {

            LeagueDetailsEffect.Reload.dispatchEffect()

            // Every remaining case lands here, including a null cycleStatus. The !! then throws,
            // so cycleStatus must be non-null on this path.
            joinButton =
                if (cycleStatus!!.isClosed() && league.hasPrice()) {

                    // Applies the same 14-day rule as the open branch, without pending-payment
                    // handling. An empty cycles list falls back to plain Join.
                    if (league.cycles.isNotEmpty()) {
                        val cycleEndDate = Date(league.cycles[league.cycles.size - 1].date.endDate.dateTimeMs)
                        val cycleStartDate = Date(league.cycles[league.cycles.size - 1].date.createdAt.dateTimeMs)
                        val cal = Calendar.getInstance()
                        cal.time = cycleStartDate
                        cal.add(Calendar.DAY_OF_YEAR, 14)


                        val button = if (cycleStartDate == cal.time
                            || cycleEndDate.before(cal.time)
                        ) {

                            LeagueOverviewAction(
                                text = appContext.getString(R.string.action_join),
                                action = LeagueAction.JOIN_WAITING_LIST
                            )
                        } else if (cycleEndDate.after(cal.time)) {

                            LeagueOverviewAction(
                                text = "${
                                    appContext.getString(
                                        R.string.action_join
                                    )
                                } $cost",
                                action = LeagueAction.JOIN_WAITING_LIST
                            )

                        } else {

                            LeagueOverviewAction(
                                text = appContext.getString(R.string.action_join),
                                action = LeagueAction.JOIN_WAITING_LIST
                            )
                        }

                        WaitingListInfo(
                            info = appContext.getString(R.string.info_league_get_on_waiting_list_info),
                            action = button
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
                } else if (league.hasPrice()) {

                    // Priced and not closed: Join with the cost, or the pending label with
                    // PENDING_PAYMENT when a payment is pending.
                    WaitingListInfo(
                        info = appContext.getString(R.string.info_league_get_on_waiting_list_info),
                        action = LeagueOverviewAction(
                            text = if (cycle.pendingPayment) appContext.getString(R.string.label_pending) else "${
                                appContext.getString(
                                    R.string.action_join
                                )
                            } $cost",
                            action = if (cycle.pendingPayment) LeagueAction.PENDING_PAYMENT else LeagueAction.JOIN_WAITING_LIST
                        )
                    )

                } else {

                    // Free league: plain Join with JOIN_WAITING_LIST.
                    WaitingListInfo(
                        info = appContext.getString(R.string.info_league_get_on_waiting_list_info),
                        action = LeagueOverviewAction(
                            text = appContext.getString(R.string.action_join),
                            action = LeagueAction.JOIN_WAITING_LIST
                        )
                    )

                }
        }

        return joinButton
    }


    internal fun buildCycleItem(
        cycle: Cycle?,
        league: League,
        cost: String
    ): LeagueRoundOverview? {

        // A missing cycle produces no row.
        if (cycle == null) return null


        // Copies the cycle's fields and chooses the row's action from its status. The when has no
        // else branch, so a new CycleStatus value stops compilation until it gets a branch here.
        return LeagueRoundOverview(
            cycleId = cycle.id,
            roundName = cycle.name,
            matchesPerRound = cycle.userMatchesPerRound,
            cycleStatus = cycle.status,
            isJoined = cycle.isJoined,
            dateInfo = formatCycleDates(cycle),
            registrationCloseDate = cycle.registrationCloseDate,
            midPointDate = cycle.midPointDate,
            action = when (cycle.status) {

                // A joined user can withdraw. In a priced league, a null paymentStatus gives NONE
                // with empty text; otherwise the action is Join with the cost
                // (PAY_AND_JOIN_COMPETITION) or pending (PENDING_PAYMENT). A free league gets
                // plain Join with JOIN_COMPETITION.
                CycleStatus.PLANNED -> {
                    if (cycle.isJoined) LeagueOverviewAction(
                        text = appContext.getString(R.string.action_league_withdraw),
                        action = LeagueAction.WITHDRAW
                    )
                    else if (league.hasPrice())
                        when (cycle.paymentStatus) {
                            null -> LeagueOverviewAction("", LeagueAction.NONE)
                            else -> LeagueOverviewAction(
                                text = if (cycle.pendingPayment) appContext.getString(R.string.label_pending) else "${
                                    appContext.getString(R.string.action_join)
                                } $cost",
                                action = if (cycle.pendingPayment) LeagueAction.PENDING_PAYMENT else LeagueAction.PAY_AND_JOIN_COMPETITION
                            )
                        }
                    else
                        LeagueOverviewAction(
                            text = appContext.getString(R.string.action_join),
                            action = LeagueAction.JOIN_COMPETITION
                        )

                }

                CycleStatus.REGISTRATION_CLOSED -> {

                    // Box competitions show the registration-closed label whether or not the user
                    // joined. Other competition types follow the same rules as PLANNED.
                    if (cycle.competitionType == CompetitionType.BOX) LeagueOverviewAction(
                        text = appContext.getString(R.string.label_registration_close),
                        action = LeagueAction.REGISTRATION_CLOSED
                    )
                    else if (cycle.isJoined) LeagueOverviewAction(
                        text = appContext.getString(R.string.action_league_withdraw),
                        action = LeagueAction.WITHDRAW
                    )
                    else if (league.hasPrice())
                        when (cycle.paymentStatus) {
                            null -> LeagueOverviewAction("", LeagueAction.NONE)
                            else -> LeagueOverviewAction(
                                text = if (cycle.pendingPayment) appContext.getString(R.string.label_pending) else "${
                                    appContext.getString(R.string.action_join)
                                } $cost",
                                action = if (cycle.pendingPayment) LeagueAction.PENDING_PAYMENT else LeagueAction.PAY_AND_JOIN_COMPETITION
                            )
                        }
                    else
                        LeagueOverviewAction(
                            text = appContext.getString(R.string.action_join),
                            action = LeagueAction.JOIN_COMPETITION
                        )

                }

                CycleStatus.ONGOING -> {

                    logger.logWarning(
                        tag,
                        "CYCLE_IS_JOINED..." + cycle.isJoined + " AND COMP_TYPE: ${cycle.competitionType}"
                    )

                    // Withdraw options appear only for joined ladder cycles, switching to the
                    // withdrawn label once league.isWithdrawn is set. Every other ongoing cycle,
                    // including joined box cycles, shows the ongoing label.
                    if (cycle.isJoined && cycle.competitionType == CompetitionType.LADDER) {

                        if (league.isWithdrawn)
                            LeagueOverviewAction(
                                text = appContext.getString(R.string.action_league_withdrawn),
                                action = LeagueAction.WITHDRAWN
                            )
                        else
                            LeagueOverviewAction(
                                text = appContext.getString(R.string.action_league_withdraw),
                                action = LeagueAction.WITHDRAW
                            )


                    } else
                        LeagueOverviewAction(
                            text = appContext.getString(R.string.label_ongoing),
                            action = LeagueAction.ONGOING
                        )
                }

                // A closed round always offers results, whatever its join or payment state.
                CycleStatus.CLOSED -> LeagueOverviewAction(
                    text = appContext.getString(R.string.action_results),
                    action = LeagueAction.CLOSED
                )

            }
        )


    }


    /**
     * Unlike buildWaitingListButton, this always returns a button and ignores the league's cycles.
     */
    internal fun buildJoinWaitingListButton(league: League): WaitingListInfo {

        return if (league.isJoinedWaitingList) {

            WaitingListInfo(
                info = appContext.getString(R.string.info_league_in_waiting_list_info),
                action = LeagueOverviewAction(
                    appContext.getString(R.string.label_you_on_waiting_list),
                    LeagueAction.ON_WAITING_LIST
                )
            )
        } else {

            WaitingListInfo(
                info = appContext.getString(R.string.info_league_get_on_waiting_list_info),
                action = LeagueOverviewAction(
                    appContext.getString(R.string.action_join),
                    LeagueAction.JOIN_WAITING_LIST
                )
            )
        }
    }

    private fun formatCycleDates(cycle: Cycle): String {

        // Uses the cycle's start and end dates, not its registration or midpoint dates. Both are
        // formatted with the MMM d pattern and placed into the divider placeholder string.
        val startDate = DateUtils2.formatDateTime(cycle.date.startDate, "MMM d")
        val endDate = DateUtils2.formatDateTime(cycle.date.endDate, "MMM d")

        return appContext.getString(R.string.placeholder_strings_with_horizontal_divider, startDate, endDate)
    }


    internal fun handleLeagueResult(league: League) {

        logger.logWarning(tag, "handleGetLeagueResult -> league.name: " + league.name)


        // The league is stored before loading. The cycle already in state is reused unchanged.
        state.copy(league = league).updateState()
        // Precondition: a cycle must already be in state, for example one stored by
        // onLeagueCycleSelected; the !! throws otherwise.
        val cycle = state.cycle!!

        loadCycleDetails(league, cycle)
    }

    /**
     * Rebuilds the screen's rows for the league and its selected round (RoundsLoader): the overview
     * with the round's join or waiting-list options, then the round's boxes or participants.
     */
    internal fun loadCycleDetails(league: League, cycle: Cycle) {
        // runBlocking holds the calling thread until the loader has published its state.
        runBlocking {
            // Because of runBlocking, a caller on the main thread waits there until run()
            // finishes.
            RoundsLoader(league, this@RoundsDetailsViewModel, cycle).run()
        }
    }

    fun onLeagueCycleSelected(league: League, cycle: Cycle) {

        logger.logWarning(tag, "handleGetLeagueResult -> league.name: " + league.name)

        // Stores the league and the cycle together before loading. This also gives later
        // handleLeagueResult calls the cycle they require.
        state.copy(league = league, cycle = cycle).updateState()


        loadCycleDetails(league, cycle)
    }


    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {


        logger.logWarning(tag, "handleFailure -> failure: " + failure)


        // Loading is cleared for every failure, including those passed on to super.
        state.copy(
            isLoading = false,
        ).updateState()

        // Only three league failures are handled here. Every other failure, with its retry action,
        // goes to the base handleFailure.
        when (failure) {

            is LeagueFailure.MustPlayTennisToJoin -> {

                // The tennis and padel failures share one dialog and differ only in the info
                // string. A missing league name becomes an empty string.
                LeagueDetailsEffect.ShowSetupSportRatingDialog(
                    state.league?.name ?: "",
                    appContext.getString(R.string.info_league_join_setup_tennis_rating)
                ).dispatchEffect()

            }

            is LeagueFailure.MustPlayPadelToJoin -> {

                LeagueDetailsEffect.ShowSetupSportRatingDialog(
                    state.league?.name ?: "",
                    appContext.getString(R.string.info_league_join_setup_padel_rating)
                ).dispatchEffect()

            }

            is LeagueFailure.UnableToJoinStartedCycle -> {

                val cycleEndDate = failure.cycle.date.endDate

                // The end date of the cycle carried by the failure is formatted with a weekday,
                // day, month and year pattern. That text fills the error_league_doubles_join
                // message.
                val date = DateUtils2.formatDateTime(cycleEndDate, "EEEE d MMMM, yyyy")


                LeagueDetailsEffect.ShowJoinToLeagueFailureDialog(
                    appContext.getString(
                        R.string.error_league_doubles_join,
                        date
                    )
                ).dispatchEffect()


            }

            else -> super.handleFailure(failure, retryAction)
        }

    }
}
