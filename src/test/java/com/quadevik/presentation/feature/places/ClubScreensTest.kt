/*
 * Drives GaltaVanActivity the way the app starts it: a plain host activity calls start for city 1
 * at Amsterdam's coordinates, and the recorded intent builds the activity under test. Koin view
 * models are added before each test, and searchAndTap filters the club list and clicks a row.
 * result then reads the code and extras the activity set, and the harness is closed afterwards.
 */
package com.quadevik.presentation.feature.places

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.places.CreateClubUseCase
import app.places.GetClubsUseCase
import com.quadevik.domain.entities.Location
import com.quadevik.domain.entities.places.CityId
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.club.GaltaVanActivity
import com.quadevik.presentation.feature.club.GaltaVanViewModel
import com.quadevik.presentation.feature.club.create.CreateClubViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pick a club and create a club, through GaltaVanActivity (started for Amsterdam) and its dialog. */
@RunWith(RobolectricTestRunner::class)
class ClubScreensTest {
    /**
     * Created per test, so each test has its own server and Koin, which down closes.
     */
    private val h = PlacesHarness()

    @Before fun viewModels() = loadKoinModules(module {
        viewModel { GaltaVanViewModel(h.app, h.failures, Dispatchers.Main, getClubsUseCase = GetClubsUseCase(h.catalog)) }
        viewModel { CreateClubViewModel(h.app, h.failures, Dispatchers.Main, createClubUseCase = CreateClubUseCase(h.places)) }
    })

    @After fun down() = h.close()

    private val activity = lazy {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        GaltaVanActivity.start(host, CityId(1), Location(52.3676, 4.9041))
        // Robolectric records the start instead of launching it; the test checks the request code
        // start uses and builds the activity from the same intent, so it gets the same city and
        // location extras.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(1014, started.requestCode)
        Robolectric.buildActivity(GaltaVanActivity::class.java, started.intent).setup().get()
    }

    /** Types [query], waits for [rows] rows and taps the row at [position]. */
    private fun searchAndTap(query: String, rows: Int, position: Int) {
        val list = activity.value.findViewById<RecyclerView>(R.id.clubsRv)
        // The unfiltered club list has six rows, and the query is set only once they are loaded.
        h.waitFor { list.adapter!!.itemCount == 6 }
        activity.value.findViewById<SearchView>(R.id.clubSearchView).setQuery(query, false)
        h.waitFor { list.adapter!!.itemCount == rows }
        // Without measure and layout no view holders are bound and the holder lookup returns null;
        // 2000 pixels of height fits every row.
        list.measure(0, 0)
        list.layout(0, 0, 320, 2000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The club id extra reads as 0 when it is absent.
     */
    private fun result() = shadowOf(activity.value).run {
        Triple(resultCode, resultIntent.getIntExtra("com.quadevik.scala.EXTRA_CLUB_ID", 0),
            resultIntent.getStringExtra("com.quadevik.scala.EXTRA_CLUB_NAME"))
    }

    @Test
    fun aTapOnAFilteredClubReturnsIt() {
        // Filtering by "west" leaves two rows, and Westpark Padel is the second.
        searchAndTap("west", rows = 2, position = 1)
        assertEquals(Triple(Activity.RESULT_OK, 2, "Westpark Padel"), result())
    }

    @Test
    fun aSuggestionNearTheCityOpensTheCreateDialogWhoseAddReturnsTheNewClub() {
        // The clubs' label, then the suggestions' label and the one sample club within 50 km.
        searchAndTap("sample", rows = 3, position = 2)
        val dialog = activity.value.supportFragmentManager.fragments.single() as DialogFragment
        // The name is awaited so the details are loaded before Add is pressed.
        h.waitFor { dialog.requireView().findViewById<TextView>(R.id.nameValueTv).text == "Amsterdam Sample Tennispark" }
        dialog.requireView().findViewById<View>(R.id.addToScalaBtn).performClick()
        h.waitFor { activity.value.isFinishing }
        // Only the result code and the name are compared, not the id the backend assigns.
        assertEquals(Activity.RESULT_OK to "Amsterdam Sample Tennispark", result().let { it.first to it.third })
    }
}
