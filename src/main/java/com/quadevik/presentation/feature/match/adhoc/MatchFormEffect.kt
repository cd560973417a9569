/*
 * Lists the one-shot outputs the match form can send to its screen: a toast message, back
 * navigation, dialogs, a step title and the created match.
 */
package com.quadevik.presentation.feature.match.adhoc

import com.quadevik.domain.entities.match.IMatch

sealed class MatchFormEffect {
    data class ShowToast(val message: String) : MatchFormEffect()
    object NavigateBack : MatchFormEffect()
    object ShowDiscardDialog : MatchFormEffect()
    data class ShowSetupSportRatingDialog(val message: String) : MatchFormEffect()
    data class SetStepTitle(val title: String) : MatchFormEffect()
    /**
     * Carries the created match and a flag.
     */
    data class MatchCreated(
        val match: IMatch,
        val isShareDeepLinkOption: Boolean
    ) : MatchFormEffect()
}
