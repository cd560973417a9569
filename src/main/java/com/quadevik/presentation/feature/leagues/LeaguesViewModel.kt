/*
 * Turns screen actions into use case calls and merges their results into a single LeaguesState.
 * Joined leagues arrive as a Flow, collected in one cancellable job that rebuilds deduplicated
 * items on each emission. Suggested leagues arrive as one SuggestedLeagues result, which is split
 * into five lists; each is stored and then recombined into leagueItems. isRefreshing is set when
 * Refresh or GetLeaguesData starts, and cleared by a failure, a joined-leagues emission or a
 * rebuild of the suggested items.
 */
package com.quadevik.presentation.feature.leagues

import android.content.Context
import app.league.items.LeagueItem
import app.leagues.LeaguesState
import app.leagues.LeaguesStateView
import app.photopick.AppFailureHandler
import app.torrilix.TorriLixFallbackUseCase
import app.torrilix.TorriLixFlowUseCase
import app.torrilix.TorriLixUseCase
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.SuggestedLeagues
import com.quadevik.domain.error.IFailure
import domain.leagues.SuggestedLeaguesParams
import domain.leagues.SuggestedLeaguesUseCase
import domain.usecase.FetchJoinedLeaguesUseCase
import domain.usecase.ObserveJoinedLeaguesUseCase
import domain.usecase.RefreshJoinedLeaguesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext
import leagues.SuggestedCityLeaguesFetchUseCase
import leagues.SuggestedCityLeaguesFlowUseCase
import leagues.SuggestedCityLeaguesUseCase

/**
 * The constructor parameters are not properties, so only initializers can reach them; the
 * actionHandler lambda captures the use cases it calls.
 */
class LeaguesViewModel(
    appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: LeaguesState = LeaguesState(),
    joinedLeaguesObserverUseCase: ObserveJoinedLeaguesUseCase,
    joinedLeaguesForceUpdateUseCase: RefreshJoinedLeaguesUseCase,
    joinedLeaguesSoftUpdateUseCase: FetchJoinedLeaguesUseCase,

    suggestedCityLeaguesObserverUseCase: SuggestedCityLeaguesFlowUseCase,
    suggestedCityLeaguesForceUpdateUseCase: SuggestedCityLeaguesUseCase,
    suggestedCityLeaguesSoftUpdateUseCase: SuggestedCityLeaguesFetchUseCase,

    torriLixObserverUseCase: TorriLixFlowUseCase,
    torriLixForceUpdateUseCase: TorriLixUseCase,
    torriLixSoftUpdateUseCase: TorriLixFallbackUseCase,

    suggestedLeaguesUseCase: SuggestedLeaguesUseCase,

    ) : EffectViewModel<LeaguesStateView, LeaguesState, LeaguesAction, LeaguesEvent>(
    failureHandler,
    baseContext,
    initialState
) {
    private val context: Context = appContext

    /**
     * isRefreshing is cleared before the base handling runs, so a failure routed here stops the
     * refresh indicator; the retry action is passed on unchanged.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        state.copy(
            isRefreshing = false
        ).updateState()

        super.handleFailure(failure, retryAction)
    }

    override val actionHandler: (LeaguesAction) -> Unit = { action ->
        when (action) {
            is LeaguesAction.JoinedLeagues -> {
                // Each JoinedLeagues action asks for a new flow. joinedLeaguesListener cancels the
                // previous collector, so only the latest flow writes state.
                joinedLeaguesObserverUseCase.executeFlow(
                    Unit,
                    onResult = ::joinedLeaguesListener
                )
            }
            is LeaguesAction.Refresh -> {
                // No result callback is given to the three calls below, so this branch writes
                // nothing but the flag. isRefreshing stays true until a joined emission,
                // collectSuggestedLeagues or handleFailure clears it.
                state.copy(
                    isRefreshing = true,
                ).updateState()
                joinedLeaguesForceUpdateUseCase.executeSingle(
                    Unit,
                )

                torriLixForceUpdateUseCase.executeSingle(
                    Unit,
                )

                suggestedCityLeaguesForceUpdateUseCase.executeSingle(
                    Unit,
                )
            }

            is LeaguesAction.GetLeaguesData -> {
                state.copy(
                    isRefreshing = true,
                ).updateState()

                // Latitude, longitude and limit are passed in that order; the result goes to
                // suggestedLeagues, which fills the five suggestion lists.
                suggestedLeaguesUseCase.executeSingle(
                    SuggestedLeaguesParams(
                        action.latitude,
                        action.longitude,
                        action.limit,
                    ),
                    onResult = ::suggestedLeagues,
                )

                // This is also called without a callback, so joined data reaches the state only
                // through the joinedLeaguesListener collector.
                joinedLeaguesSoftUpdateUseCase.executeSingle(
                    Unit,
                )
            }

            is LeaguesAction.OnLeagueClick -> LeaguesEvent.LeagueClicked(
                action.league
            ).dispatchEffect()
            else -> Unit
        }
    }

    /**
     * Each setter launches its own coroutine, stores one list and then rebuilds leagueItems from
     * all five lists. A rebuild that runs before the other setters have stored their lists uses
     * whatever those lists hold at that moment.
     */
    private fun setSuggestedCities(list: List<League>) {
        launch {
            state.copy(cityLeagues = list).updateState()

            collectSuggestedLeagues()
        }
    }

    private fun setNearbyCities(list: List<League>) {
        launch {
            state.copy(cityNearbyLeagues = list).updateState()

            collectSuggestedLeagues()
        }
    }

    private fun setSuggestedClubs(list: List<League>) {
        launch {
            state.copy(clubLeagues = list).updateState()

            collectSuggestedLeagues()
        }
    }

    private fun setNearbyClubs(list: List<League>) {
        launch {
            state.copy(clubNearbyLeagues = list).updateState()

            collectSuggestedLeagues()
        }
    }

    private fun setRandomLeagues(list: List<League>) {
        launch {
            state.copy(randomLeagues = list).updateState()

            collectSuggestedLeagues()
        }
    }

    private var joinedLeaguesJob: Job? = null

    private fun joinedLeaguesListener(flow: Flow<List<League>>) {
        logger.logWarning(tag, "joinedLeaguesListener  ... ")
        // Cancelling first keeps two collectors from writing joinedLeagueItems at the same time.
        joinedLeaguesJob?.cancel()
        joinedLeaguesJob = launch {
            flow.collect { joinedLeagues ->
                val items = ArrayList<LeagueItem>()
                logger.logWarning(
                    tag, "joinedLeaguesListener -> joinedLeagues.size: ${joinedLeagues.size}"
                )
                // The raw list is stored before the items are built, so joinedLeagues keeps any
                // duplicates that joinedLeagueItems drops.
                state.copy(joinedLeagues = joinedLeagues).updateState()

                for (league in joinedLeagues) {
                    // items is built anew for each emission, so a league left since the last
                    // one is gone. This check only stops a league listed twice.
                    if (!items.contains(LeagueItem.LeagueView(league))) {
                        items.add(LeagueItem.LeagueView(league))
                    }
                }

                // Every emission clears isRefreshing, even an empty list, and publishes the items
                // of this emission.
                state.copy(joinedLeagueItems = items, isRefreshing = false).updateState()
            }
        }
    }

    /**
     * Each list must be non-null, or the !! throws. Every setter launches separately, so one
     * result causes five rebuilds of leagueItems.
     */
    private fun suggestedLeagues(leagues: SuggestedLeagues) {
        launch {
            setSuggestedClubs(leagues.clubsList!!)
            setSuggestedCities(leagues.citiesList!!)
            setNearbyClubs(leagues.nearby.clubsList!!)
            setNearbyCities(leagues.nearby.citiesList!!)
            setRandomLeagues(leagues.randomList!!)
        }
    }

    /**
     * runBlocking blocks the calling thread until the body ends. The items are ordered as clubs,
     * cities, nearby clubs, nearby cities, then random. Unlike the joined items, duplicates are
     * kept.
     */
    private fun collectSuggestedLeagues() = runBlocking {
        val items = ArrayList<LeagueItem>()

        for (league in state.clubLeagues) {
            items.add(LeagueItem.LeagueView(league))
        }

        for (league in state.cityLeagues) {
            items.add(LeagueItem.LeagueView(league))
        }

        val nearbyClubs = state.clubNearbyLeagues
        val nearbyCities = state.cityNearbyLeagues

        // Together the three branches add whichever nearby lists are non-empty, clubs before
        // cities; when both are empty nothing is added. For example, 2 clubs, 1 city, 0 nearby
        // clubs, 3 nearby cities and 1 random league give 7 items in that order.
        if (nearbyClubs.isNotEmpty() && nearbyCities.isNotEmpty()) {
            for (league in nearbyClubs) {
                items.add(LeagueItem.LeagueView(league))
            }

            for (league in nearbyCities) {
                items.add(LeagueItem.LeagueView(league))
            }
        } else if (nearbyClubs.isNotEmpty() && nearbyCities.isEmpty()) {
            for (league in nearbyClubs) {
                items.add(LeagueItem.LeagueView(league))
            }
        } else if (nearbyCities.isNotEmpty() && nearbyClubs.isEmpty()) {
            for (league in nearbyCities) {
                items.add(LeagueItem.LeagueView(league))
            }
        }

        for (league in state.randomLeagues) {
            items.add(LeagueItem.LeagueView(league))
        }

        // isRefreshing is cleared even when all five lists are empty.
        state.copy(leagueItems = items, isRefreshing = false).updateState()
    }
}
