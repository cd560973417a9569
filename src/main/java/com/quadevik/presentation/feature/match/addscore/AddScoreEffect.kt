/*
 * One-off outcomes the add-score view model sends to the fragment: a saved match to pass on, or a
 * message to show.
 */
package com.quadevik.presentation.feature.match.addscore

import com.quadevik.domain.entities.match.IMatch

sealed class AddScoreEffect {
    object Empty : AddScoreEffect()
    data class OnMatchScoreAdded(val match: IMatch) : AddScoreEffect()
    data class ShoNoWinnerError(val message: String) : AddScoreEffect()
    data class ShowToast(val message: String) : AddScoreEffect()
}
