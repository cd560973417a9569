/*
 * Checks that choosing the club filter in FeedFilterDialog reaches the hosting activity once and
 * is stored where GetFeedFilterUseCase reads it back. The test opens the dialog twice on one
 * activity, so the second opening sees the filter kept by the first.
 */
package com.quadevik.presentation.feature.main.feed

import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.home.GetFeedFilterUseCase
import app.repository.CreateClubState
import app.ui.helpers.showDialog
import com.quadevik.domain.entities.FeedFilter
import com.quadevik.presentation.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feed filter picked in the filter dialog is the one the feed reads back (it is kept). */
@RunWith(RobolectricTestRunner::class)
class FeedFilterTest {
    /**
     * The dialog reports picks to this activity through OnDialogListener, and each callback is
     * appended in order, so the assertions can count repeats.
     */
    class Host : AppCompatActivity(), FeedFilterDialog.OnDialogListener {
        val picked = mutableListOf<FeedFilter>()
        override fun onFilterSelected(selectedFilter: FeedFilter) { picked += selectedFilter }
    }

    /**
     * The main looper is idled before and after showDialog so pending fragment work runs and the
     * dialog has a view when requireView is called.
     */
    private fun Host.openDialog(): FeedFilterDialog = FeedFilterDialog.newInstance().also {
        shadowOf(Looper.getMainLooper()).idle()
        showDialog(it)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickedFilterIsKeptForTheFeed() = runBlocking {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.openDialog().requireView().findViewById<Button>(R.id.clubBtn).performClick()
        assertEquals(listOf(FeedFilter.MY_CLUB), host.picked)
        // The use case is built fresh, so a MY_CLUB answer comes from the stored value and not
        // from the dialog.
        assertEquals(FeedFilter.MY_CLUB, GetFeedFilterUseCase(CreateClubState(host, 1, "1")).run(Unit).success)
        // Reopened, the dialog starts on the kept filter: picking it again changes nothing.
        host.openDialog().requireView().findViewById<Button>(R.id.clubBtn).performClick()
        assertEquals(listOf(FeedFilter.MY_CLUB), host.picked)
    }
}
