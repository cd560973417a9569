/*
 * Holds the filter being edited together with the club and city lists, and turns each FilterAction
 * from PlayersFilterActivity into either a new state or an effect. InitFilter stores the filter
 * and loads both lists through use case callbacks. Selection actions replace one field of the
 * filter through data class copies. ApplyFilter and ClearFilter end editing by dispatching
 * SendResult, which the activity turns into its result.
 */
package com.quadevik.presentation.feature.connections.filter

import android.content.Context
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.entities.places.ClubShort
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import app.photopick.AppFailureHandler
import app.places.GetCityShortsUseCase
import app.places.GetClubShortsUseCase
import presentation.playersfilter.PlayersFilterState
import presentation.playersfilter.PlayersFilterStateSource
import kotlin.coroutines.CoroutineContext

class PlayersFilterViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: PlayersFilterState = PlayersFilterState(),
    private val getCitiesShortUseCase: GetCityShortsUseCase,
    private val getClubsShortUseCase: GetClubShortsUseCase
) : EffectViewModel<PlayersFilterStateSource, PlayersFilterState, FilterAction, FilterEffect>(
    failureHandler,
    baseContext,
    initialState
) {
    /**
     * Each action either replaces state with a copy or dispatches an effect; none changes the
     * existing filter in place.
     */
    override val actionHandler: (FilterAction) -> Unit = { action ->
        when (action) {
            is FilterAction.InitFilter -> {
                logger.logWarning(tag, "InitFilter -> ${action.filter}")
                // The filter is stored before either list has loaded, so the widget can show it
                // straight away.
                state.copy(filter = action.filter).updateState()

                // Each list starts with an "all" entry that carries the id -1
                getClubsShortUseCase.executeSingle(Unit, { result ->
                    val clubs = mutableListOf<ClubShort>()
                    clubs.add(ClubShort(ClubId(-1), appContext.resources.getString(R.string.label_clubs_all)))
                    clubs.addAll(result)
                    state.copy(clubs = clubs).updateState()
                })

                // Built the same way as the clubs list; the activity matches the selected city id
                // against these entries.
                getCitiesShortUseCase.executeSingle(Unit, { result ->
                    val cities = mutableListOf<CityShort>()
                    cities.add(CityShort(CityId(-1), appContext.resources.getString(R.string.label_cities_all)))
                    cities.addAll(result)
                    state.copy(cities = cities).updateState()
                })

            }
            is FilterAction.OnGenderSelected -> state =
                state.copy(filter = state.filter.copy(gender = action.gender))
            is FilterAction.OnRankingRangeChanged -> state =
                state.copy(filter = state.filter.copy(minRanking = action.minRanking, maxRanking = action.maxRanking))
            is FilterAction.OnClubSelected -> state =
                state.copy(filter = state.filter.copy(club = action.clubShort))
            is FilterAction.OnCitySelected -> state =
                state.copy(filter = state.filter.copy(city = action.cityShort))
            // Resets the edited filter to defaults and sends null, so the caller receives no
            // filter extra.
            FilterAction.ApplyFilter -> {
                state = state.copy(filter = PlayersFilter())
                FilterEffect.SendResult(null).dispatchEffect()
            }
            // Sends the filter as it is currently edited.
            FilterAction.ClearFilter -> FilterEffect.SendResult(state.filter).dispatchEffect()
            // These three actions set only the sport type and come from the activity's sport
            // toggles: TENNIS here, then PADEL and null below.
            FilterAction.OnGenderCleared -> {
                state = state.copy(filter = state.filter.copy(sportType = SportType.TENNIS))
            }
            FilterAction.OnClubCleared -> {
                state = state.copy(filter = state.filter.copy(sportType = SportType.PADEL))
            }
            FilterAction.OnCityCleared -> {
                state = state.copy(filter = state.filter.copy(sportType = null))
            }
        }
    }
}
