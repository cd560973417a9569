/*
 * Drives PickCityActivity end to end against PlacesHarness: Koin view models are registered before
 * each test, the activity is built lazily on first use, and searchAndTap filters its list and
 * clicks a row. result then reads the code and extras the activity set, and the harness is closed
 * after each test.
 */
package com.quadevik.presentation.feature.places

import android.app.Activity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.places.CreateCityUseCase
import app.places.GetCitiesUseCase
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.city.PickCityActivity
import com.quadevik.presentation.feature.city.PickCityViewModel
import com.quadevik.presentation.feature.city.create.CreateCityViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pick a city and create a city, through PickCityActivity and its dialog, on the backend and Places stand-ins. */
@RunWith(RobolectricTestRunner::class)
class CityScreensTest {
    /**
     * A new harness is made per test instance, so each test gets its own server and Koin, which
     * down closes.
     */
    private val h = PlacesHarness()

    @Before fun viewModels() = loadKoinModules(module {
        viewModel { PickCityViewModel(h.app, h.failures, Dispatchers.Main, getCitiesUseCase = GetCitiesUseCase(h.catalog)) }
        viewModel { CreateCityViewModel(h.app, h.failures, Dispatchers.Main, createCityUseCase = CreateCityUseCase(h.places)) }
    })

    @After fun down() = h.close()

    private val activity = lazy { Robolectric.buildActivity(PickCityActivity::class.java).setup().get() }

    /** Types [query], waits for [rows] rows and taps the row at [position]. */
    private fun searchAndTap(query: String, rows: Int, position: Int) {
        val list = activity.value.findViewById<RecyclerView>(R.id.citiesRv)
        // The unfiltered list must reach its full five rows before the query is set, so the filter
        // works on loaded data.
        h.waitFor { list.adapter!!.itemCount == 5 }
        activity.value.findViewById<SearchView>(R.id.citySearchView).setQuery(query, false)
        h.waitFor { list.adapter!!.itemCount == rows }
        // Robolectric does not lay views out by itself, and without measure and layout
        // findViewHolderForAdapterPosition finds no holder; the 2000-pixel height leaves room for
        // every row.
        list.measure(0, 0)
        list.layout(0, 0, 320, 2000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Runs the work the click posted, such as setting the result or showing a dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Reads what the activity passed to setResult; a missing id extra reads as 0.
     */
    private fun result() = shadowOf(activity.value).run {
        Triple(resultCode, resultIntent.getIntExtra("com.quadevik.scala.EXTRA_CITY_ID", 0),
            resultIntent.getStringExtra("com.quadevik.scala.EXTRA_CITY_NAME"))
    }

    @Test
    fun aTapOnAFilteredCityReturnsIt() {
        // The input method service is fetched before the search so its shadow can be checked after
        // the tap.
        val keyboard = activity.value.getSystemService(android.view.inputmethod.InputMethodManager::class.java)
        searchAndTap("utr", rows = 2, position = 1)
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
        assertEquals(Triple(Activity.RESULT_OK, 2, "Utrecht"), result())
    }

    @Test
    fun aSuggestionOpensTheCreateDialogWhoseAddReturnsTheNewCity() {
        // The label, the filtered list's nothing, then the suggestions' label and Barcelona.
        searchAndTap("barc", rows = 3, position = 2)
        // single() also checks that the tap opened exactly one fragment.
        val dialog = activity.value.supportFragmentManager.fragments.single() as DialogFragment
        // Waiting for the region text means the place details have arrived before Add is pressed.
        h.waitFor { dialog.requireView().findViewById<android.widget.TextView>(R.id.regionValueTv).text == "Catalonia" }
        dialog.requireView().findViewById<android.view.View>(R.id.addToScalaBtn).performClick()
        // The new city is created over the network on other threads, so the test loops until the
        // activity finishes.
        h.waitFor { activity.value.isFinishing }
        assertEquals(Activity.RESULT_OK to "Barcelona", result().let { it.first to it.third })
        // The id is only bounded from below, so any id the backend assigns above 4 passes.
        assertTrue(result().second > 4)
    }
}
