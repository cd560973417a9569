package com.quadevik.presentation.feature.leagues

import android.content.Context
import app.league.items.ListItem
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext
import leagues.SuggestedCityLeaguesFetchUseCase
import leagues.SuggestedCityLeaguesFlowUseCase
import leagues.SuggestedCityLeaguesUseCase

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
     * Clears isRefreshing before the base handling, so a failed call on any refresh path does not
     * leave the refresh indicator on.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        updateStateValue(
            stateValue.copy(
                isRefreshing = false
            )
        )

        super.handleFailure(failure, retryAction)
    }

    override val actionHandler: (LeaguesAction) -> Unit = { action ->
        when (action) {
            is LeaguesAction.JoinedLeagues -> {
                executeFlow(
                    useCase = joinedLeaguesObserverUseCase,
                    params = Unit,
                    observerCallback = ::joinedLeaguesListener
                )
            }
            is LeaguesAction.Refresh -> {
                // None of these calls has a success callback. isRefreshing goes back to false only
                // on a joined-leagues flow emission, a suggested-list rebuild, or handleFailure.
                updateStateValue(
                    stateValue.copy(
                        isRefreshing = true,
                    )
                )
                executeSingle(
                    useCase = joinedLeaguesForceUpdateUseCase,
                    params = Unit,
                )

                executeSingle(
                    useCase = torriLixForceUpdateUseCase,
                    params = Unit,
                )

                executeSingle(
                    useCase = suggestedCityLeaguesForceUpdateUseCase,
                    params = Unit,
                )
            }

            is LeaguesAction.GetLeaguesData -> {
                // The suggested leagues callback and the joined-leagues flow each clear this flag
                // when they deliver data.
                updateStateValue(
                    stateValue.copy(
                        isRefreshing = true,
                    )
                )

                // SuggestedLeaguesParams takes latitude, longitude and limit positionally, in that
                // order.
                executeSingle(
                    useCase = suggestedLeaguesUseCase,
                    params = SuggestedLeaguesParams(
                        action.latitude,
                        action.longitude,
                        action.limit,
                    ),
                    successCallback = ::suggestedLeagues,
                )

                executeSingle(
                    useCase = joinedLeaguesSoftUpdateUseCase,
                    params = Unit,
                )
            }

            is LeaguesAction.LeagueClick -> handleEffect(
                LeaguesEvent.LeagueClicked(
                    action.league
                )
            )
            else -> Unit
        }
    }

    private fun setSuggestedCities(list: List<League>) {
        // Each setter stores its list first and then rebuilds the combined list, so the rebuild
        // sees the new value.
        launch {
            setState(stateValue.copy(cityLeagues = list))

            collectSuggestedLeagues()
        }
    }

    private fun setNearbyCities(list: List<League>) {
        launch {
            setState(stateValue.copy(cityNearbyLeagues = list))

            collectSuggestedLeagues()
        }
    }

    private fun setSuggestedClubs(list: List<League>) {
        launch {
            setState(stateValue.copy(clubLeagues = list))

            collectSuggestedLeagues()
        }
    }

    private fun setNearbyClubs(list: List<League>) {
        launch {
            setState(stateValue.copy(clubNearbyLeagues = list))

            collectSuggestedLeagues()
        }
    }

    private fun setRandomLeagues(list: List<League>) {
        launch {
            setState(stateValue.copy(randomLeagues = list))

            collectSuggestedLeagues()
        }
    }

    private fun joinedLeaguesListener(flow: Flow<List<League>>) {
        logger.logWarning(TAG, "joinedLeaguesListener  ... ")
        launch {
            val items = ArrayList<ListItem>()

            flow.collect { joinedLeagues ->
                logger.logWarning(
                    TAG, "joinedLeaguesListener -> joinedLeagues.size: ${joinedLeagues.size}"
                )
                setState(state = stateValue.copy(joinedLeagues = joinedLeagues))

                for (league in joinedLeagues) {
                    // items is created outside collect, so it keeps entries from earlier
                    // emissions. This check only stops a league that equals one already listed
                    // from being added again.
                    if (!items.contains(ListItem.LeagueItem(league))) {
                        items.add(ListItem.LeagueItem(league))
                    }
                }

                // Every emission clears isRefreshing, even an empty list, and publishes the
                // accumulated items rather than just the current emission.
                updateStateValue(stateValue.copy(joinedLeagueItems = items, isRefreshing = false))
            }
        }
    }

    private fun suggestedLeagues(leagues: SuggestedLeagues) {
        launch {
            // Each list must be non-null, or that line throws. The setters before it have already
            // launched by then.
            setSuggestedClubs(leagues.clubsList!!)
            setSuggestedCities(leagues.citiesList!!)
            setNearbyClubs(leagues.nearby.clubsList!!)
            setNearbyCities(leagues.nearby.citiesList!!)
            setRandomLeagues(leagues.randomList!!)
        }
    }

    /**
     * Rebuilds leagueItems from scratch out of the five stored lists, in this order: clubs,
     * cities, nearby clubs, nearby cities, random. For example, 2 clubs, 1 city, no nearby and 3
     * random give 6 items.
     */
    private fun collectSuggestedLeagues() = runBlocking {
        val items = ArrayList<ListItem>()

        for (league in stateValue.clubLeagues) {
            items.add(ListItem.LeagueItem(league))
        }

        for (league in stateValue.cityLeagues) {
            items.add(ListItem.LeagueItem(league))
        }

        val nearbyClubs = stateValue.clubNearbyLeagues
        val nearbyCities = stateValue.cityNearbyLeagues

        // Nearby clubs always come before nearby cities. A nearby list that is empty contributes
        // nothing, and when both are empty this section adds no items.
        if (nearbyClubs.isNotEmpty() && nearbyCities.isNotEmpty()) {
            for (league in nearbyClubs) {
                items.add(ListItem.LeagueItem(league))
            }

            for (league in nearbyCities) {
                items.add(ListItem.LeagueItem(league))
            }
        } else if (nearbyClubs.isNotEmpty() && nearbyCities.isEmpty()) {
            for (league in nearbyClubs) {
                items.add(ListItem.LeagueItem(league))
            }
        } else if (nearbyCities.isNotEmpty() && nearbyClubs.isEmpty()) {
            for (league in nearbyCities) {
                items.add(ListItem.LeagueItem(league))
            }
        }

        for (league in stateValue.randomLeagues) {
            items.add(ListItem.LeagueItem(league))
        }

        updateStateValue(stateValue.copy(leagueItems = items, isRefreshing = false))
    }
}
