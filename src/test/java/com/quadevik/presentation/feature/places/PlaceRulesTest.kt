/*
 * Tests the view models directly, without an activity: each one is built on the harness's
 * repositories, its state is observed through latest, actions are dispatched, and waitFor loops
 * until the expected rows appear.
 */
package com.quadevik.presentation.feature.places

import app.cities.CityItemType
import app.galtavan.GaltaVanState
import app.places.GetCitiesUseCase
import app.places.GetClubsUseCase
import clubs.ClubItemType
import com.quadevik.domain.entities.Location
import com.quadevik.presentation.feature.city.CityAction
import com.quadevik.presentation.feature.city.PickCityViewModel
import com.quadevik.presentation.feature.club.ClubAction
import com.quadevik.presentation.feature.club.GaltaVanViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pickers' place suggestions: from two characters on, and for clubs only within 50 km of the city. */
@RunWith(RobolectricTestRunner::class)
class PlaceRulesTest {
    private val h = PlacesHarness()

    @After fun down() = h.close()

    @Test
    fun citySuggestionsComeFromTwoCharactersAndGoBelow() {
        // Built by hand, so no Koin view model definition is needed here.
        val vm = PickCityViewModel(h.app, h.failures, Dispatchers.Main, getCitiesUseCase = GetCitiesUseCase(h.catalog))
        // state() gives null until the first emission, hence the non-null assertions inside the
        // waits.
        val state = vm.viewState.latest()
        fun suggestions() = state()!!.cities.filter { it.type == CityItemType.SUGGESTION }.map { it.city!!.name }

        vm.dispatch(CityAction.OnQueryTextChange("ma"))
        h.waitFor { suggestions().isNotEmpty() }
        assertEquals(listOf("Madrid", "Málaga", "Manchester"), suggestions())
        vm.dispatch(CityAction.OnQueryTextChange("m"))
        // With a single character the suggestions vanish again; the wait ends only once none are
        // left.
        h.waitFor { suggestions().isEmpty() }
    }

    /**
     * Returns the state as it stands once suggestions for "sample" have arrived, for a city and
     * location that may be null.
     */
    private fun clubSuggestions(cityId: Int?, location: Location?): GaltaVanState {
        val vm = GaltaVanViewModel(h.app, h.failures, Dispatchers.Main, getClubsUseCase = GetClubsUseCase(h.catalog))
        val state = vm.viewState.latest()
        vm.dispatch(ClubAction.GetClubs(cityId, location))
        // The clubs' answer replaces the whole list, suggestions included: the query comes after it.
        h.waitFor { state()!!.clubs.any { it.type == ClubItemType.CLUB } }
        vm.dispatch(ClubAction.OnQueryTextChange("sample"))
        h.waitFor { state()!!.clubs.any { it.type == ClubItemType.SUGGESTION } }
        return state() as GaltaVanState
    }

    @Test
    fun clubSuggestionsStayInTheFiftyKilometreSquareAroundTheCity() {
        // Only one sample club lies near Amsterdam.
        val amsterdam = clubSuggestions(1, Location(52.3676, 4.9041))
        assertEquals(listOf("Amsterdam Sample Tennispark"),
            amsterdam.clubs.filter { it.type == ClubItemType.SUGGESTION }.map { it.club!!.name })
        // 100 km from side to side: about 0.9 degrees of latitude.
        assertEquals(0.899, amsterdam.bounds!!.northeast.latitude - amsterdam.bounds!!.southwest.latitude, 0.003)
        // With no city and no location, the same query gives 4 suggestions instead of 1.
        assertEquals(4, clubSuggestions(null, null).clubs.count { it.type == ClubItemType.SUGGESTION })
    }
}
