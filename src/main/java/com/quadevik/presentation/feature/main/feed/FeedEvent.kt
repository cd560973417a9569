/*
 * Sealed set of feed screen events: a no-op, a toast with text, navigation to a match's edit or
 * chat screen, or showing match info.
 */
package com.quadevik.presentation.feature.main.feed

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchId

sealed class FeedEvent {
    object Empty : FeedEvent()
    data class ShowToast(val message: String) : FeedEvent()
    data class NavigateToMatchEdit(val matchId: MatchId) : FeedEvent()
    data class NavigateToMatchChat(val matchId: MatchId) : FeedEvent()
    data class ShowMatchInfo(val match: IMatch) : FeedEvent()
}
