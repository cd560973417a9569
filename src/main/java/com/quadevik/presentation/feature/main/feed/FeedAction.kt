/*
 * Lists the actions the feed screen can send, covering page fetches for a user or for the global,
 * club and city feeds, forced refreshes, taps on matches and players, and filter changes. Because
 * the class is sealed, a when over FeedAction can cover every case without an else.
 */
package com.quadevik.presentation.feature.main.feed

import com.quadevik.domain.entities.FeedFilter
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserId

internal sealed class FeedAction {
    data class FetchClosedMatches(val userId: UserId, val pageIndex: Int) : FeedAction()
    /**
     * Unlike its siblings this is a plain class, so two instances with the same userId and
     * pageNumber are not equal.
     */
    class FetchClosedMatchesPage(val userId: UserId, val pageNumber: Int) : FeedAction()
    data class FetchGlobalClosedMatches(val pageIndex: Int) : FeedAction()
    data class FetchClubClosedMatches(val pageIndex: Int) : FeedAction()
    data class FetchCityClosedMatches(val pageIndex: Int) : FeedAction()
    data class ForceUpdateClosedMatches(val userId: UserId, val pageIndex: Int) : FeedAction()
    data class ForceUpdateFeed(val userId: UserId, val pageIndex: Int) : FeedAction()
    data class OnMatchClick(val match: IMatch) : FeedAction()
    data class OnMatchChatClick(val match: IMatch) : FeedAction()
    data class OnMatchEditClick(val match: IMatch) : FeedAction()
    data class OnPlayerClick(val user: IUser) : FeedAction()
    data class RefreshFeed(val userId: UserId) : FeedAction()
    data class OnFeedFilterChanged(val userId: UserId, val feedFilter: FeedFilter) : FeedAction()
}
