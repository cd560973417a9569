/*
 * One-shot effects from the change-date view model, handled by the dialog's when; each carries
 * either a match or message text.
 */
package com.quadevik.presentation.feature.match.changedate

import com.quadevik.domain.entities.match.IMatch

sealed class ChangeDateEvent {
    object GetGameFail : ChangeDateEvent()
    data class OnGetMatch(val match: IMatch) : ChangeDateEvent()
    data class OnGameDateUpdated(val match: IMatch) : ChangeDateEvent()
    data class OnMatchUpdateFail(val message: String) : ChangeDateEvent()
    data class ShowToast(val message: String) : ChangeDateEvent()
}
