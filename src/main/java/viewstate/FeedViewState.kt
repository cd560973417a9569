package viewstate

import com.quadevik.domain.entities.FeedFilter
import com.quadevik.domain.entities.match.ClosedMatch

/** What the match history feed draws: the chosen filter, the last page loaded and whether one is loading. */
interface FeedViewState {
    val filter: FeedFilter
    /** Null when the filter cannot be served (no club or city set). */
    val matches: List<ClosedMatch>?
    val isLoading: Boolean
}
