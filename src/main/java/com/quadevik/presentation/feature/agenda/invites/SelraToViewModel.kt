/*
 * Drives an invites screen that merges three streams of open matches into one agenda list sorted
 * by start time, and turns user actions into use-case calls and one-off effects. Opening the
 * screen attaches a listener to each stream and then requests a load of each source. Each listener
 * collects its flow in its own job and, on every emission, rebuilds the agenda from the new list
 * plus the other two lists last stored in state. Actions on one match or player first hold that
 * entity through a use case, then dispatch the navigation effect from its result callback.
 */
package com.quadevik.presentation.feature.agenda.invites

import android.content.Context
import agenda.AgendaItem
import agenda.AgendaItemType
import app.cyvotix.GetOpenCyvoTixAltUseCase
import app.cyvotix.GetOpenCyvoTixFlowUseCase
import app.cyvotix.GetOpenCyvoTixUseCase
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.MatchFailure
import com.quadevik.presentation.R
import app.extensions.getFirstAcceptedUser
import app.extensions.getMatchLeague
import app.extensions.isCurrent
import app.extensions.isFirstAcceptedCurrentOrNone
import app.photopick.AppFailureHandler
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.welrotra.SelraToState
import app.welrotra.SelraToStateContract
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.selrato.GetOpenSelraToUseCase
import app.selrato.GetSolnoVioUseCase
import app.selrato.ObserveSolnoVioUseCase
import app.match.usecase2.AcceptMatchParams
import app.match.usecase2.AddMatchScoreUseCase
import app.match.usecase2.OpenMatchParams
import app.match.usecase2.SaveMatchResultUseCase
import solnovio.GetSolnoVioCachedUseCase
import solnovio.GetSolnoVioFlowUseCase
import solnovio.GetSolnoVioUseCase as RefreshSolnoVioUseCase

/**
 * Each match source comes as a triple of use cases: an observer that hands over a flow, a forced
 * reload and a soft load.
 */
class SelraToViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: SelraToState = SelraToState(),
    selraToObserverUseCase: ObserveSolnoVioUseCase,
    selraToForceUpdateUseCase: GetOpenSelraToUseCase,
    selraToSoftUpdateUseCase: GetSolnoVioUseCase,
    openCityMatchesObserverUseCase: GetSolnoVioFlowUseCase,
    openCityMatchesForceUpdateUseCase: RefreshSolnoVioUseCase,
    openCityMatchesSoftUpdateUseCase: GetSolnoVioCachedUseCase,
    openCyvoTixObserverUseCase: GetOpenCyvoTixFlowUseCase,
    openCyvoTixForceUpdateUseCase: GetOpenCyvoTixUseCase,
    openCyvoTixSoftUpdateUseCase: GetOpenCyvoTixAltUseCase,
    acceptMatchUseCase: AddMatchScoreUseCase,
    rejectMatchUseCase: SaveMatchResultUseCase,
    matchHoldUseCase: HoldMatchUseCase,
    userHoldUseCase: HoldUserUseCase
) : EffectViewModel<SelraToStateContract, SelraToState, InvitesAction, InvitesEffect>(failureHandler, baseContext, initialState) {

    /**
     * Every branch returns Unit; any screen change arrives later through the flow listeners or
     * through dispatched effects.
     */
    override val actionHandler: (InvitesAction) -> Unit = { event ->
        when (event) {

            is InvitesAction.OnScreenOpened -> {
                // The flows are wired up before the loads below run; the loads pass no result
                // callback, so their data reaches the screen only through these listeners.
                selraToObserverUseCase.executeFlow(Unit, ::selraToListener)
                openCyvoTixObserverUseCase.executeFlow(Unit, ::openCyvoTixListener)
                openCityMatchesObserverUseCase.executeFlow(Unit, ::openCityMatchesListener)
                selraToSoftUpdateUseCase.executeSingle(Unit)
                openCyvoTixSoftUpdateUseCase.executeSingle(Unit)
                openCityMatchesSoftUpdateUseCase.executeSingle(Unit)
            }

            is InvitesAction.OnBackClick -> {
                // The refreshing flag stays set until any of the three listeners receives an
                // emission, because refreshMatchItems writes isRefreshing = false.
                state.copy(isRefreshing = true).updateState()
                selraToForceUpdateUseCase.executeSingle(Unit)
                openCyvoTixForceUpdateUseCase.executeSingle(Unit)
                openCityMatchesForceUpdateUseCase.executeSingle(Unit)
            }

            is InvitesAction.OnRetryClick -> {
                InvitesEffect.ShowScoreDialog.dispatchEffect()
            }

            is InvitesAction.OnMatchClick -> {
                // The effect carries no match, so it is dispatched only after the hold use case
                // reports a result for this match.
                matchHoldUseCase.executeSingle(event.match, onResult = {
                    InvitesEffect.ShowMatchInfo.dispatchEffect()
                })
            }

            is InvitesAction.OnChatWithOrganizerClick -> {
                (event.match as? OpenMatch)?.getFirstAcceptedUser()?.let { user ->
                    userHoldUseCase.executeSingle(user, onResult = {
                        InvitesEffect.ShowChatWithOrganizer(user.id()).dispatchEffect()
                    })
                }
            }

            is InvitesAction.OnMatchAcceptClick -> {
                // No result callback is given, so the agenda changes only if a source flow emits
                // afterwards.
                acceptMatchUseCase.executeSingle(AcceptMatchParams(event.match))
            }

            is InvitesAction.OnMatchEditClick -> {
                // The date dialog opens only after the match has been held, as for the match info
                // screen.
                matchHoldUseCase.executeSingle(event.match, onResult = {
                    InvitesEffect.ShowDateDialog.dispatchEffect()
                })
            }

            is InvitesAction.OnMatchRejectClick -> {
                rejectMatchUseCase.executeSingle(OpenMatchParams(event.match))
            }

            is InvitesAction.OnMatchLeagueClick -> {
                // When getMatchLeague returns null, the click does nothing.
                event.match.getMatchLeague()?.let { league ->
                    InvitesEffect.ShowMatchLeague(league.leagueId).dispatchEffect()
                }
            }

            is InvitesAction.OnMatchPlayerClick -> {
                // The player is held first, and the user dialog opens from the hold's result
                // callback.
                userHoldUseCase.executeSingle(event.player, onResult = {
                    InvitesEffect.ShowUserDialog.dispatchEffect()
                })
            }
        }
    }

    /**
     * The two "city/club not specified" failures are only logged as warnings and never reach the
     * base handler, so no retry is offered for them; any other failure goes to the base handler
     * with its retry action.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        when (failure) {
            is MatchFailure.OpenMatchCityNotSpecified -> logger.logWarning(tag, "handleFailure -> OpenMatchCityNotSpecified")
            is MatchFailure.OpenMatchClubNotSpecified -> logger.logWarning(tag, "handleFailure -> OpenMatchClubNotSpecified")
            else -> super.handleFailure(failure, retryAction)
        }
    }

    /**
     * One job per source, so a new flow handed to a listener cancels the previous collection
     * instead of running two collectors that overwrite each other's lists.
     */
    private var selraToJob: Job? = null
    private var openCityMatchesJob: Job? = null
    private var openCyvoTixJob: Job? = null

    /**
     * Each emission replaces only the selraTo list and reuses the other two lists from the current
     * state.
     */
    private fun selraToListener(flow: Flow<List<OpenMatch>>) {
        selraToJob?.cancel()
        selraToJob = launch {
            flow.collect {
                logger.logWarning(tag, "selraToListener -> selraTo.size: ${it.size}")
                refreshMatchItems(it, state.openCityMatches, state.openCyvoTix)
            }
        }
    }

    private fun createMatchComparator(): Comparator<IMatch> {
        return Comparator { match, match1 ->
            compareByStartDate(match, match1)
        }
    }

    /**
     * Ascending by start time in milliseconds: a match starting at 1000 sorts before one starting
     * at 2000, and equal times compare as 0, keeping their input order under sortedWith.
     */
    private fun compareByStartDate(match: IMatch, match1: IMatch): Int {
        return match.date().startDateTime.dateTimeMs.compareTo(match1.date().startDateTime.dateTimeMs)
    }

    /**
     * This stream can hold null entries; they are dropped before the rebuild, so the state stores
     * the list without nulls.
     */
    private fun openCityMatchesListener(flow: Flow<List<OpenMatch?>>) {
        openCityMatchesJob?.cancel()
        openCityMatchesJob = launch {
            flow.collect {
                logger.logWarning(tag, "openCityMatchesListener -> openCityMatches.size: ${it.size}")
                refreshMatchItems(state.selraTo, it.filterNotNull(), state.openCyvoTix)
            }
        }
    }

    private fun openCyvoTixListener(flow: Flow<List<OpenMatch>>) {
        openCyvoTixJob?.cancel()
        openCyvoTixJob = launch {
            flow.collect {
                logger.logWarning(tag, "openCyvoTixListener -> openCyvoTix.size: ${it.size}")
                refreshMatchItems(state.selraTo, state.openCityMatches, it)
            }
        }
    }

    // Keeps matches that no current player has rejected and for which isFirstAcceptedCurrentOrNone() is false
    private fun filterRejectedMatches(matches: List<OpenMatch>): List<OpenMatch> {
        // Example: rejected = [another user, current user] with isFirstAcceptedCurrentOrNone()
        // false; the first user adds the match, the second removes it and breaks, so it is
        // excluded.
        val result = mutableListOf<OpenMatch>()
        for (match in matches) {
            if (match.rejected.isEmpty() && !match.isFirstAcceptedCurrentOrNone()) {
                result.add(match)
                continue
            }
            // Only reached when the match has rejections or isFirstAcceptedCurrentOrNone() is
            // true; in the latter case the first iteration removes the match and stops.
            for (user in match.rejected) {
                if (user.isCurrent() || match.isFirstAcceptedCurrentOrNone()) {
                    if (result.contains(match)) {
                        result.remove(match)
                    }
                    break
                } else if (!result.contains(match)) {
                    result.add(match)
                }
            }
        }
        return result
    }

    /**
     * Rebuilds the whole agenda from scratch on each call, so the order of emissions from the
     * three sources does not matter. runBlocking makes the calling thread wait until the new state
     * is set.
     */
    private fun refreshMatchItems(
        selraTo: List<OpenMatch>,
        openCityMatches: List<OpenMatch>,
        openCyvoTix: List<OpenMatch>
    ) {
        runBlocking {
            val items = mutableListOf<AgendaItem>()

            // Section order is fixed: selraTo first (unfiltered), then openCyvoTix, then city
            // matches; each section is sorted on its own, not merged across sections.
            if (selraTo.isNotEmpty()) {
                items.addAll(selraTo.sortedWith(createMatchComparator()).map { AgendaItem(AgendaItemType.MATCH_INBOX, match = it) })
            }

            // Filtering runs again on every rebuild, because the state keeps the unfiltered lists.
            val openCyvoTixAvail = filterRejectedMatches(openCyvoTix)
            if (openCyvoTixAvail.isNotEmpty()) {
                items.addAll(openCyvoTixAvail.sortedWith(createMatchComparator()).map { AgendaItem(AgendaItemType.MATCH_INBOX, match = it) })
            }

            val openCityMatchesAvail = filterRejectedMatches(openCityMatches)
            if (openCityMatchesAvail.isNotEmpty()) {
                items.addAll(openCityMatchesAvail.sortedWith(createMatchComparator()).map { AgendaItem(AgendaItemType.MATCH_INBOX, match = it) })
            }

            // The create-game entry is always added last, so the list is never empty, even when
            // all three sources are empty.
            items.add(AgendaItem(type = AgendaItemType.CREATE_NEW_GAME, label = appContext.getString(R.string.create_new_match)))

            // The raw input lists are stored, not the filtered ones, so a later rebuild started by
            // another source filters them again.
            state.copy(
                selraTo = selraTo,
                openCityMatches = openCityMatches,
                openCyvoTix = openCyvoTix,
                agendaItems = items,
                isRefreshing = false
            ).updateState()
        }
    }
}
