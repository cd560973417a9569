package models

import app.cities.CityItem

/**
 * What the city picker shows: its rows (labels, cities, suggestions, placeholders).
 */
interface CityListState {
    val cities: List<CityItem>
}
