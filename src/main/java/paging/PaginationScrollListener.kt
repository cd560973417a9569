package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page once the last visible item is within [pageThreshold] items of the end of
 * the list, unless a page is loading or the last page is already in.
 */
abstract class PaginationScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val pageThreshold: Int
) : RecyclerView.OnScrollListener() {

    abstract val isLoading: Boolean

    abstract val isLastPage: Boolean

    abstract fun loadNextPage()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (isLoading || isLastPage) return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible != RecyclerView.NO_POSITION && lastVisible + pageThreshold >= layoutManager.itemCount) {
            loadNextPage()
        }
    }
}
