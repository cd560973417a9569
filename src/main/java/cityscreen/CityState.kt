package cityscreen

import app.cities.CityItem
import models.CityListState

/**
 * PickCityViewModel's state: the picker's rows; withCities gives the state with new rows.
 */
data class CityState(override val cities: List<CityItem>) : CityListState {
    fun withCities(cities: List<CityItem>) = copy(cities = cities)
}
