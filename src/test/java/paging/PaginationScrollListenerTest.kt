/*
 * Tests PaginationScrollListener with a LinearLayoutManager subclass that reports a fixed last
 * visible position and item count, and a threshold of 3. The loading and last-page flags are test
 * fields read through the overridden properties, so a test can flip them between scroll calls.
 * requests counts how often loadNextPage runs.
 */
package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Paged lists ask for the next page as the end comes into view, unless a page is loading or all are in. */
@RunWith(RobolectricTestRunner::class)
class PaginationScrollListenerTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Only the two values the listener needs are overridden. No adapter or attached RecyclerView
     * is required, and lastVisible stays mutable to simulate scrolling.
     */
    private class Rows(var lastVisible: Int, private val count: Int) : LinearLayoutManager(RuntimeEnvironment.getApplication()) {
        override fun findLastVisibleItemPosition() = lastVisible
        override fun getItemCount() = count
    }

    private var loading = false
    private var lastPage = false
    private var requests = 0

    /**
     * The second argument, 3, is the threshold this class tests around.
     */
    private fun listener(rows: Rows) = object : PaginationScrollListener(rows, 3) {
        override val isLoading get() = loading
        override val isLastPage get() = lastPage
        override fun loadNextPage() { requests++ }
    }

    @Test
    fun asksForTheNextPageWithinTheThresholdOfTheEndOnly() {
        // With 20 rows the last index is 19. Position 15 leaves four rows below the view and
        // position 17 leaves two, so with a threshold of 3 only the second scroll is within reach
        // of the end.
        val rows = Rows(lastVisible = 15, count = 20)
        val listener = listener(rows)
        // A fresh, unattached RecyclerView with a downward dy of 10. The positions come from the
        // layout manager given at construction, not from this view.
        listener.onScrolled(RecyclerView(context), 0, 10)
        assertEquals(0, requests)
        rows.lastVisible = 17
        listener.onScrolled(RecyclerView(context), 0, 10)
        assertEquals(1, requests)
    }

    @Test
    fun asksForNothingWhileLoadingOrOnTheLastPage() {
        // Position 19 is the last row, so only the loading and last-page flags can hold the
        // request back.
        val listener = listener(Rows(lastVisible = 19, count = 20))
        loading = true
        listener.onScrolled(RecyclerView(context), 0, 10)
        loading = false
        lastPage = true
        listener.onScrolled(RecyclerView(context), 0, 10)
        // A single check after both calls: 0 means neither the loading case nor the last-page case
        // asked for a page.
        assertEquals(0, requests)
    }
}
