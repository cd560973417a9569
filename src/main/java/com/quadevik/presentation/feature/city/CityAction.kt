/*
 * User inputs to the city picker, each handled by PickCityViewModel's actionHandler.
 */
package com.quadevik.presentation.feature.city

sealed class CityAction {
	data class OnQueryTextChange(val query: String) : CityAction()
	data class OnSuggestedPlaceClick(val placeId: String) : CityAction()
	object LoadCities : CityAction()
	object BackClick : CityAction()
}
