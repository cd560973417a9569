package state

import com.quadevik.domain.entities.FeedFilter
import com.quadevik.domain.entities.match.ClosedMatch
import viewstate.FeedViewState

/** FeedViewModel's state; see FeedViewState. */
data class FeedState(
    override val filter: FeedFilter = FeedFilter.MY_MATCHES,
    override val matches: List<ClosedMatch>? = emptyList(),
    override val isLoading: Boolean = false
) : FeedViewState
