/*
 * Lists the three user actions the city-creation screen sends to its view model.
 */
package com.quadevik.presentation.feature.city.create

sealed class CreateCityAction {
    data class FetchPlace(val placeId: String) : CreateCityAction()
    object Submit : CreateCityAction()
    object Dismiss : CreateCityAction()
}
