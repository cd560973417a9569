/*
 * Loads a match's filter, lets the user edit its club, city, gender and ranking range, and saves
 * the edited filter back to the match. Init restores the match. The result handler keeps two
 * separate copies of its filter, one as the baseline and one for editing, and then fetches the
 * club and city choice lists. Each edit action replaces the editable filter and then recomputes
 * isFilterChanged against the baseline. Apply sends the match and the edited filter to the update
 * use case and emits the updated match. With nothing loaded, Apply emits Dismiss instead.
 */
package com.quadevik.presentation.feature.match.filter

import android.content.Context
import app.domain.hold.GetMatchUseCase
import app.match.usecase2.UpdateMatchFilterParams
import app.match.usecase2.UpdateMatchFilterUseCase
import app.matchfilter.MatchFilterState
import app.matchfilter.MatchFilterStateContract
import app.photopick.AppFailureHandler
import app.places.GetCityShortsUseCase
import app.places.GetClubShortsUseCase
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.entities.places.ClubShort
import com.quadevik.domain.error.IFailure
import com.quadevik.presentation.R
import kotlin.coroutines.CoroutineContext

class MatchFilterViewModel(private val appContext: Context,
                           failureHandler: AppFailureHandler,
                           baseContext: CoroutineContext,
                           initialState: MatchFilterState = MatchFilterState(),
                           matchRestoreUseCase: GetMatchUseCase,
                           private val getCitiesShortUseCase: GetCityShortsUseCase,
                           private val getClubsShortUseCase : GetClubShortsUseCase,
                           private val updateMatchFilterUseCase: UpdateMatchFilterUseCase
) : EffectViewModel<MatchFilterStateContract, MatchFilterState, FilterAction, FilterEvent>(failureHandler, baseContext, initialState) {

    /**
     * The edit branches call copy on state.filter with ?., so while no filter is loaded the filter
     * stays null. The flag update comes after the filter update, so hasFilterChanged reads the
     * newly stored filter.
     */
    override val actionHandler: ((FilterAction) -> Unit) = { action ->
        when (action) {
            is FilterAction.Init ->{
                // The list callbacks or the failure handlers clear isLoading again.
                state.copy(isLoading = true).updateState()
                // Failures here go to handleGetMatchFilterFailure, which emits FilterFailed
                // instead of using the base handling.
                matchRestoreUseCase.executeSingle(Unit, onResult = ::handleGetMatchFilterResult, onFailure = ::handleGetMatchFilterFailure)
            }
            is FilterAction.OnClubSelected -> state.copy(filter = state.filter?.copy( club = action.clubShort)).updateState().apply { state.copy(isFilterChanged = hasFilterChanged()).updateState() }
            is FilterAction.OnCitySelected -> state.copy(filter = state.filter?.copy( city = action.cityShort)).updateState().apply { state.copy(isFilterChanged = hasFilterChanged()).updateState() }
            is FilterAction.OnGenderSelected -> state.copy(filter = state.filter?.copy( gender = action.gender)).updateState().apply { state.copy(isFilterChanged = hasFilterChanged()).updateState() }
            is FilterAction.OnRankingRangeChanged -> state.copy(filter = state.filter?.copy( minRanking = action.minRanking, maxRanking = action.maxRanking)).updateState().apply { state.copy(isFilterChanged = hasFilterChanged()).updateState() }

            is FilterAction.Apply -> {
                // The nullable state fields are read into locals so the null check below
                // smart-casts them for the use case parameters.
                val match = state.match
                val filter = state.filter
                if(match != null && filter != null) {
                    state.copy(isLoading = true).updateState()
                    // On success, loading is cleared and the match returned by the use case is
                    // emitted, not the local one.
                    updateMatchFilterUseCase.executeSingle(UpdateMatchFilterParams(match, filter), { updatedMatch ->
                        state.copy(isLoading = false).updateState()
                        FilterEvent.OnMatchFilterUpdated(match = updatedMatch).dispatchEffect()
                    })
                }else {
                    // Apply takes this path when no match or filter has been loaded, for example
                    // if it runs before Init's result arrives.
                    FilterEvent.Dismiss.dispatchEffect()
                }
            }

        }
    }


    private fun handleGetMatchFilterResult(match: IMatch) {
        // The baseline and the editable filter are separate copies, so edits to filter do not
        // alter what hasFilterChanged compares against.
        val originalFilter = match.filter().copy()
        val filter = match.filter().copy()
        FilterEvent.OnGetMatchFilter(filter).dispatchEffect()
        state.copy(originalFilter = originalFilter, match = match, filter = filter).updateState()

        // Lists start with an "all" entry using id -1
        getClubsShortUseCase.executeSingle(Unit,{ clubs ->
            val all = arrayListOf<ClubShort>()
            // Because of the prepended entry, three fetched clubs give a list of four, with the
            // "all" entry at index 0.
            all.add(ClubShort(ClubId(-1), appContext.resources.getString(R.string.label_clubs_all)))
            all.addAll(clubs)
            state.copy(isLoading = false, clubs = all).updateState()
        })

        getCitiesShortUseCase.executeSingle(Unit,{ cities ->
            val all = arrayListOf<CityShort>()
            all.add(CityShort(CityId(-1), appContext.resources.getString(R.string.label_cities_all)))
            all.addAll(cities)
            state.copy(isLoading = false, cities= all).updateState()
        })
    }


    /**
     * The check uses equals, so reverting an edit clears the flag. For example, picking another
     * city and then the original city again returns false.
     */
    private fun hasFilterChanged(): Boolean {
        return state.originalFilter != state.filter
    }

    /**
     * The loading flag is cleared before the base class handles the failure, so the spinner stops.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        state.copy(isLoading = false).updateState()
        super.handleFailure(failure, retryAction)
    }

    /**
     * This handler is used only for the initial match load. It emits FilterFailed and does not
     * delegate to handleFailure.
     */
    private fun handleGetMatchFilterFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        state.copy(isLoading = false).updateState()
        FilterEvent.FilterFailed.dispatchEffect()
    }
}
