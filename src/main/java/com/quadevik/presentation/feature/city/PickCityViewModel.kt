/*
 * Drives the city picker, whose CityState holds one list of CityItem rows mixing use-case cities
 * with live place suggestions. LoadCities replaces the whole list with a label row and one CITY
 * row per city. Query changes ask Places autocomplete for matching cities and add SUGGESTION rows
 * after their own label. Every suggestion update first strips the earlier suggestion rows and
 * their label, so the two groups refresh independently. Clicks and back presses only emit
 * CityEffect values.
 */
package com.quadevik.presentation.feature.city

import android.content.Context
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.Region
import com.quadevik.presentation.R
import app.places.GetCitiesUseCase
import app.photopick.AppFailureHandler
import app.cities.CityItem
import app.cities.CityItemType
import cityscreen.CityState
import models.CityListState
import kotlin.coroutines.CoroutineContext

class PickCityViewModel(
	private val appContext: Context,
	failureHandler: AppFailureHandler,
	baseContext: CoroutineContext,
	initialState: CityState = CityState(getInitialCities(appContext)),
	getCitiesUseCase: GetCitiesUseCase,
) : EffectViewModel<CityListState, CityState, CityAction, CityEffect>(
	failureDelegate = failureHandler,
	baseContext = baseContext,
	initialState = initialState,
) {
	/**
	 * Bumped on every query change. Each Places callback keeps its own request's value and acts
	 * only while it still matches, so a late reply for "Pa" cannot overwrite the results for
	 * "Par".
	 */
	private var queryGeneration = 0

	override val actionHandler: (CityAction) -> Unit = { action ->
		when (action) {
			is CityAction.LoadCities -> getCitiesUseCase.executeSingle(
				Unit,
				::handleGetCitiesResponse
			)
			is CityAction.OnQueryTextChange -> {
				val generation = ++queryGeneration
				// Places autocomplete is only queried from two characters on
				if (action.query.isNotEmpty() && action.query.length >= 2) {
					logger.logWarning(tag, "AutocompletePredictions -> with action.query: ${action.query}")
					val request = FindAutocompletePredictionsRequest.builder()
						.setQuery(action.query)
						.setTypeFilter(TypeFilter.CITIES)
						.build()

					val placesClient: PlacesClient = Places.createClient(appContext)

					placesClient.findAutocompletePredictions(request)
						.addOnSuccessListener { response ->
							if (generation == queryGeneration) AutocompleteResponseHandler(this).onSuccess(response)
						}
						.addOnFailureListener { exception: Exception ->
							logger.logWarning(tag, "AutocompletePredictions -> exception: ${exception.message}")
							// A failed lookup also clears the old suggestions, but only for the
							// newest query.
							if (generation != queryGeneration) return@addOnFailureListener
							val list =
								state.cities.filterNot {
									(it.type == CityItemType.SUGGESTION)
											 || (it.type == CityItemType.SUGGESTED_CITIES_LABEL) }.toMutableList()
							state.withCities(list).updateState()
						}
				} else {
					// Shorter queries, including empty ones, remove the suggestion rows and their
					// label. The increment above also makes any request still in flight be
					// ignored.
					val list =
						state.cities.filterNot {
							(it.type == CityItemType.SUGGESTION)
									|| (it.type == CityItemType.SUGGESTED_CITIES_LABEL)
						}.toMutableList()
					state.withCities(list).updateState()
				}
			}
			is CityAction.OnSuggestedPlaceClick -> {
				// State is left unchanged; the dialog gets the Places id of the tapped suggestion.
				CityEffect.ShowCreateCityDialog(action.placeId).dispatchEffect()
			}
			is CityAction.BackClick -> CityEffect.NavigateBack.dispatchEffect()
		}
	}

	/**
	 * Rebuilds the whole list as a label row followed by one CITY row per city, so three cities
	 * give four rows. Any suggestion rows present at that moment are dropped.
	 */
	private fun handleGetCitiesResponse(cities: List<City>) {
		val list = mutableListOf<CityItem>(CityItem(CityItemType.SCALA_CITIES_LABEL, appContext.getString(R.string.label_suggested_cities)))
		list.addAll(cities.map { city -> CityItem(type = CityItemType.CITY, city = city) })
		state.withCities(list).updateState()
	}

	companion object {
		/**
		 * Placeholder list shown until LoadCities answers: the label row plus six PREVIEW rows,
		 * seven items in all. It sits in the companion so the constructor's default state can call
		 * it.
		 */
		fun getInitialCities(appContext: Context): List<CityItem> {
			val list = mutableListOf<CityItem>(CityItem(type = CityItemType.SCALA_CITIES_LABEL, label = appContext.getString(R.string.label_suggested_cities)))
			repeat(6) { list.add(CityItem(CityItemType.PREVIEW)) }
			return list
		}
	}

	/**
	 * Merges a successful autocomplete reply into the current list by keeping every non-suggestion
	 * row and then appending the fresh suggestions.
	 */
	private inner class AutocompleteResponseHandler(private val model: PickCityViewModel) :
		OnSuccessListener<FindAutocompletePredictionsResponse> {
		override fun onSuccess(results: FindAutocompletePredictionsResponse) {
			model.logger.logWarning(
				model.tag,
				"AutocompletePredictions -> autocompletePredictions.size: ${results.autocompletePredictions.size}"
			)
			val list =
				model.state.cities.filterNot { (it.type == CityItemType.SUGGESTION) || (it.type == CityItemType.SUGGESTED_CITIES_LABEL) }.toMutableList()
			// With no predictions, the old suggestions are still removed and no label is added.
			// With two predictions, the label and two SUGGESTION rows are appended at the end.
			if (results.autocompletePredictions.size > 0) {
				list.add(CityItem(type = CityItemType.SUGGESTED_CITIES_LABEL, label = appContext.getString(R.string.label_suggested_cities_by_criteria)))
				results.autocompletePredictions.forEach { prediction ->
					model.logger.logWarning(
						model.tag,
						"AutocompletePredictions -> prediction: ${prediction.getPrimaryText(null)} - ${
							prediction.getSecondaryText(
								null
							)
						}"
					)
					// A suggestion has no city id yet: CityId(0) and region id 0 are used, and the
					// Places id goes in both the item's and the city's placeId.
					list.add(
						CityItem(
							type = CityItemType.SUGGESTION,
							placeId = prediction.placeId,
							city = City(
									id = CityId(0),
									placeId = prediction.placeId,
									name = prediction.getPrimaryText(null).toString(),
									region = Region(0, prediction.getSecondaryText(null).toString(), null)))
					)
				}
			}
			// State is read when the reply arrives, so rows that LoadCities loaded in the meantime
			// are kept.
			model.state.withCities(list).updateState()
		}
	}
}
