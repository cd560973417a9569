/*
 * Drives the club screen by turning ClubAction inputs into GaltaVanState updates and one-shot
 * ClubEffect events. GetClubs stores the city, the centre and a search square in state, then loads
 * clubs through the use case and replaces the list with a label plus one item per club. A query of
 * two or more characters asks the Places autocomplete service for establishments, limited to the
 * stored square when there is one, and adds the predictions after the existing items. Shorter
 * queries and failed requests only strip earlier suggestions. A generation counter drops replies
 * to outdated queries.
 */
package com.quadevik.presentation.feature.club

import android.content.Context
import app.galtavan.ClubsProvider
import app.galtavan.GaltaVanState
import app.log.Logger
import app.photopick.AppFailureHandler
import app.places.GetClubsUseCase
import clubs.ClubItem
import clubs.ClubItemType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.maps.android.SphericalUtil
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.Location
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.presentation.R
import kotlin.coroutines.CoroutineContext
import kotlin.math.sqrt

/**
 * Until GetClubs loads data, the default state shows a CLUBS_LABEL followed by six PREVIEW items
 * from buildInitialItems.
 */
class GaltaVanViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: GaltaVanState = GaltaVanState(clubs = buildInitialItems(appContext)),
    private val getClubsUseCase: GetClubsUseCase
) : EffectViewModel<ClubsProvider, GaltaVanState, ClubAction, ClubEffect>(
    failureHandler,
    baseContext,
    initialState
) {

    /**
     * Every ClubAction is routed through ActionHandler, which reads and replaces state on the view
     * model.
     */
    override val actionHandler: (ClubAction) -> Unit = ActionHandler()

    // Incremented on every query change so that only the latest request may update the state.
    private var queryGeneration = 0

    /**
     * This class is nested rather than inner, so it takes the view model explicitly and reaches
     * its private members through model.
     */
    private class AutocompletePredictionsHandler constructor
        (private val model: GaltaVanViewModel) : (FindAutocompletePredictionsResponse) -> Unit {
        override fun invoke(response: FindAutocompletePredictionsResponse) {
            model.logger.logWarning(
                model.tag,
                "AutocompletePredictions -> autocompletePredictions.size: ${response.autocompletePredictions.size}"
            )
            // The result starts from the current items with any earlier suggestions and their
            // label removed, so repeated queries never stack results.
            val clubs = model.buildSuggestionItems()
            // With no predictions, the state still updates to the stripped list, which clears the
            // previous suggestions.
            if (response.autocompletePredictions.isNotEmpty()) {
                clubs += ClubItem(ClubItemType.SUGGESTED_CLUBS_LABEL, label = model.appContext.getString(R.string.label_suggested_clubs_by_criteria))
                clubs += response.autocompletePredictions.map { prediction ->
                    model.logger.logWarning(model.tag, "AutocompletePredictions -> ---------------")
                    model.logger.logWarning(model.tag, "AutocompletePredictions -> place: ${prediction.getFullText(null)}}")
                    model.logger.logWarning(model.tag, "AutocompletePredictions -> placeId: ${prediction.placeId} - ${prediction.placeTypes}")
                    // Each prediction becomes a SUGGESTION item carrying its placeId, and its
                    // primary and secondary text go into a Club built with ClubId(0).
                    ClubItem(
                        ClubItemType.SUGGESTION,
                        placeId = prediction.placeId,
                        club = Club(ClubId(0), prediction.placeId, prediction.getPrimaryText(null).toString(), prediction.getSecondaryText(null).toString())
                    )
                }
            }
            // updateState is called with the view model as receiver because this class is not
            // inner.
            with(model) { state.copy(clubs = clubs).updateState() }
        }
    }

    private inner class ActionHandler : (ClubAction) -> Unit {
        override fun invoke(action: ClubAction) {
            when (action) {
                is ClubAction.OnQueryTextChange -> {
                    // The counter is taken before the length check, so even a query that is too
                    // short supersedes replies that are still pending.
                    val generation = ++queryGeneration
                    if (action.query.isNotEmpty() && action.query.length >= 2) {
                        logger.logWarning(tag, "AutocompletePredictions -> with action.query: ${action.query}")
                        // bounds is null until a GetClubs action with a location has run, and the
                        // request then carries no rectangle.
                        val bounds = state.bounds
                        val filterByCity = when (bounds) {
                            null -> null
                            else -> {
                                logger.logWarning(tag, "AutocompletePredictions -> with bounds: $bounds")
                                RectangularBounds.newInstance(
                                    bounds.southwest,
                                    bounds.northeast
                                )
                            }
                        }
                        logger.logWarning(tag, "AutocompletePredictions -> locationRestriction: $filterByCity")
                        val request = FindAutocompletePredictionsRequest.builder()
                            .setQuery(action.query)
                            .setTypeFilter(TypeFilter.ESTABLISHMENT)
                            .setLocationRestriction(filterByCity)
                            .build()
                        // Results arrive through Task listeners; each listener compares its
                        // captured generation with the current one. For example, typing "ab" and
                        // then "abc" gives generations 1 and 2, so a late reply for "ab" is
                        // ignored.
                        val placeClient = Places.createClient(appContext)
                        placeClient.findAutocompletePredictions(request)
                            .addOnSuccessListener { response ->
                                if (generation == queryGeneration) {
                                    AutocompletePredictionsHandler(this@GaltaVanViewModel)(response)
                                }
                            }
                            .addOnFailureListener { exception: Exception ->
                                logger.logWarning(tag, "AutocompletePredictions -> exception: ${exception.message}")
                                // A failed request for the current query clears earlier
                                // suggestions and keeps the clubs list.
                                if (generation != queryGeneration) return@addOnFailureListener
                                state.copy(clubs = buildSuggestionItems()).updateState()
                            }
                    } else {
                        // Queries shorter than two characters remove suggestions without calling
                        // the Places service.
                        state.copy(clubs = buildSuggestionItems()).updateState()
                    }
                }
                is ClubAction.GetClubs -> {
                    val location = locationToLatLng(action.location)
                    val bounds = computeBounds(location)
                    logger.logWarning(tag, "GetClubs -> location: ${action.location}")
                    logger.logWarning(tag, "GetClubs -> center: $location")
                    logger.logWarning(tag, "GetClubs -> bounds: $bounds")
                    // The centre and bounds are stored before the load starts, so later queries
                    // are restricted to the new square even before the clubs arrive.
                    state.copy(cityId = action.cityId, center = location, bounds = bounds).updateState()
                    // handleGetClubsResponse later replaces the whole list, which drops preview
                    // items and any suggestions shown at that moment.
                    getClubsUseCase.executeSingle(Unit, ::handleGetClubsResponse)
                }
                is ClubAction.OnSuggestedPlaceClick -> {
                    // cityId comes from the last GetClubs and is null if none has run.
                    ClubEffect.ShowSuggestedPlace(state.cityId, action.placeId).dispatchEffect()
                }
                is ClubAction.BackPressed -> ClubEffect.NavigateBack.dispatchEffect()
            }
        }
    }

    // Square with 50 km from the center to each side, given by its southwest and northeast corners
    private fun computeBounds(location: LatLng?): LatLngBounds? {
        return when (location) {
            null -> null
            else -> {
                // A corner of a square with 50 km half-sides lies 50,000 × √2 ≈ 70,711 m from the
                // centre, so offsets at headings 225° and 45° give its southwest and northeast
                // corners.
                val halfDiagonalLengthInMeters = 50 * 1000 * sqrt(2.0)
                val southwest = SphericalUtil.computeOffset(location, halfDiagonalLengthInMeters, 225.0)
                val northeast = SphericalUtil.computeOffset(location, halfDiagonalLengthInMeters, 45.0)
                LatLngBounds(southwest, northeast)
            }
        }
    }

    private fun handleGetClubsResponse(cities: List<Club>) {
        // The list is rebuilt from scratch: a CLUBS_LABEL header followed by one CLUB item per
        // entry, in the order the use case returns them.
        val items = mutableListOf(ClubItem(ClubItemType.CLUBS_LABEL, label = appContext.getString(R.string.label_suggested_clubs)))
        items += cities.map {
            ClubItem(ClubItemType.CLUB, club = it)
        }
        state.copy(clubs = items).updateState()
    }

    /**
     * Returns null for a null location, and computeBounds then also yields null.
     */
    private fun locationToLatLng(location: Location?) = when (location) {
        null -> null
        else -> LatLng(location.latitude, location.longitude)
    }

    /**
     * Keeps CLUBS_LABEL, CLUB and PREVIEW items in their existing order and returns a mutable copy
     * that callers append to.
     */
    private fun buildSuggestionItems() = (state.clubs.toList().filter { it.type != ClubItemType.SUGGESTION })
        .filter { it.type != ClubItemType.SUGGESTED_CLUBS_LABEL }
        .toMutableList()

    companion object {
        // The apply block adds six PREVIEW items (indices 0 to 5) after the label.
        fun buildInitialItems(appContext: Context): List<ClubItem> = mutableListOf(
            ClubItem(ClubItemType.CLUBS_LABEL, label = appContext.getString(R.string.label_suggested_clubs))
        ).apply { (0..5).map { add(ClubItem(ClubItemType.PREVIEW)) } }
    }
}
