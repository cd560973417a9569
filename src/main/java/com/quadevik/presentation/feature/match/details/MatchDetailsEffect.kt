/*
 * One-shot effects that a match details screen emits for its view to carry out: message dialogs
 * and toasts, going back or dismissing, opening a match's chat or a user's profile, showing cancel
 * or result dialogs for a match, and sharing a match together with its deep link string.
 */
package com.quadevik.presentation.feature.match.details

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchId
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.user.IUser

sealed class MatchDetailsEffect {

    data class ShowDialog(val message: String): MatchDetailsEffect()

    object NavigateBack : MatchDetailsEffect()

    object Dismiss: MatchDetailsEffect()

    data class ShowToast(val message: String): MatchDetailsEffect()

    data class ShowMatchChat(val matchId: MatchId): MatchDetailsEffect()

    data class ShowMatchCancelDialog(val match: OpenMatch) : MatchDetailsEffect()

    data class ShowUserProfile(val user: IUser): MatchDetailsEffect()

    data class ShareMatchDynamicLink(val match: IMatch, val deepLink: String) : MatchDetailsEffect()

    data class MatchResultDialog(val match: IMatch): MatchDetailsEffect()
}
