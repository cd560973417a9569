/*
 * One-shot outputs of the step-two view model. The fragment turns each of them into a toast, a
 * title change or a call on its host listener.
 */
package com.quadevik.presentation.feature.match.create.steps.second

import com.quadevik.domain.entities.match.IMatch

sealed class CreateMatchStep2Effect {
    data class SetStepTitle(val title: String) : CreateMatchStep2Effect()
    data class ShowToast(val message: String) : CreateMatchStep2Effect()
    object NavigateBack : CreateMatchStep2Effect()
    object Close : CreateMatchStep2Effect()
    data class NavigateToMatchCreatedScreen(
        val match: IMatch, val isShareDeepLinkOption: Boolean,
    ) : CreateMatchStep2Effect()
}
