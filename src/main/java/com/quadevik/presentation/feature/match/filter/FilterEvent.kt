/*
 * One-off outcomes the view model pushes to the filter dialog: a toast text, the loaded players
 * filter, a load failure, a plain close, or the match after its filter was updated.
 */
package com.quadevik.presentation.feature.match.filter

import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.match.IMatch

sealed class FilterEvent {
    data class ShowToast(val message: String) : FilterEvent()
    data class OnGetMatchFilter(val filter: PlayersFilter) : FilterEvent()
    object FilterFailed : FilterEvent()
    object Dismiss : FilterEvent()
    data class OnMatchFilterUpdated(val match: IMatch) : FilterEvent()
}
