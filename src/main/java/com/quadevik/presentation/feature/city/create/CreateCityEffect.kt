package com.quadevik.presentation.feature.city.create

import com.quadevik.domain.entities.places.City

/**
 * One-off outputs of CreateCityViewModel: the place fetch failed (DismissEvent), the city could not
 * be added (CancelEvent), or the backend created the city (CityCreatedEvent).
 */
sealed class CreateCityEffect {
    data class DismissEvent(val message: String) : CreateCityEffect()
    data class CancelEvent(val message: String) : CreateCityEffect()
    data class CityCreatedEvent(val city: City) : CreateCityEffect()
}
