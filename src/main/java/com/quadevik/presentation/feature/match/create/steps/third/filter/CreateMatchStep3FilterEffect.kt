/*
 * Lists the one-off outputs of the filter view model: the step title, a navigation target after a
 * successful save, and a toast message.
 */
package com.quadevik.presentation.feature.match.create.steps.third.filter

sealed class CreateMatchStep3FilterEffect {
    data class SetStepTitle(val title: String): CreateMatchStep3FilterEffect()
    object NavigateNextStep : CreateMatchStep3FilterEffect()
    object NavigateBackToSummary : CreateMatchStep3FilterEffect()
    data class ShowToast(val message: String) : CreateMatchStep3FilterEffect()
}
