/*
 * Defines the closed set of actions for the match details screen, so a when over
 * MatchDetailsAction can cover every case without an else branch. Actions that carry no data are
 * singleton objects. The rest are data classes holding a match id, a match, an invite item or a
 * user, and they compare by value.
 */
package com.quadevik.presentation.feature.match.details

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.user.IUser
import app.invites.MatchInviteItem

sealed class MatchDetailsAction {
    object Back : MatchDetailsAction()
    object Dismiss : MatchDetailsAction()
    data class OnMatchDetails(val matchId: Int) : MatchDetailsAction()
    object Refresh : MatchDetailsAction()
    data class OnMatchUpdated(val match: IMatch) : MatchDetailsAction()
    object Retry : MatchDetailsAction()
    data class OnMatchChatClicked(val match: IMatch) : MatchDetailsAction()
    data class OnMatchAddScoreClick(val match: IMatch) : MatchDetailsAction()
    /**
     * Accept, reject, cancel and confirmed cancel require an OpenMatch, whereas update, chat and
     * add score take any IMatch.
     */
    data class OnMatchAcceptClick(val match: OpenMatch) : MatchDetailsAction()
    data class OnConnectionItemClick(val item: MatchInviteItem) : MatchDetailsAction()
    data class OnMatchCancelClick(val match: OpenMatch) : MatchDetailsAction()
    data class OnMatchRejectClick(val match: OpenMatch) : MatchDetailsAction()
    data class OnUserClick(val user: IUser) : MatchDetailsAction()
    data class OnMatchCancelConfirmed(val match: OpenMatch) : MatchDetailsAction()
}
