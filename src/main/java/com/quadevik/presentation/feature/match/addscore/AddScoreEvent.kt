/*
 * User actions the add-score fragment dispatches to its view model, from set scores and partner
 * choice to saving or forfeiting.
 */
package com.quadevik.presentation.feature.match.addscore

import com.quadevik.domain.entities.match.MatchFormat
import com.quadevik.domain.entities.match.MatchResultStatus
import com.quadevik.domain.entities.players.MatchSet

sealed class AddScoreEvent {
    /**
     * Dispatched once the fragment's view is set up, before any user action.
     */
    object Empty : AddScoreEvent()
    /**
     * index is a position in the other players list, 0 to 2 as sent by the fragment.
     */
    data class OnChosePair(val index: Int) : AddScoreEvent()
    data class OnFriendlyChanged(val isFriendly: Boolean) : AddScoreEvent()
    /**
     * Scores arrive as raw field text, and both empty means the field was cleared.
     */
    data class OnSetScoresChanged(
        val set: MatchSet,
        val firstScore: String,
        val secondScore: String
    ) : AddScoreEvent()

    data class OnSaveResultsClick(
        val matchFormat: MatchFormat,
        val matchResultStatus: MatchResultStatus?,
        val isRetired: Boolean,
        val isWalkover: Boolean
    ) : AddScoreEvent()

    /**
     * The fragment sends the opposite of the picked winner.
     */
    data class isCurrentUserRetired(val isCurrentUser: Boolean) : AddScoreEvent()
    data class SetIsCurrentUserWinner(val isCurrentUserWinner: Boolean?) : AddScoreEvent()
    /**
     * Sent instead of OnSaveResultsClick when the status is walkover, with isWalkover true.
     */
    data class OnConfirmForfeitClicked(
        val matchFormat: MatchFormat,
        val matchResultStatus: MatchResultStatus?,
        val isWalkover: Boolean
    ) : AddScoreEvent()
}
