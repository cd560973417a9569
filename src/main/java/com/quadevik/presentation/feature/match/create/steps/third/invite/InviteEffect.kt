/*
 * One-shot events the invite fragment's effects observer handles: a toast, a step title, or
 * navigation.
 */
package com.quadevik.presentation.feature.match.create.steps.third.invite

sealed class InviteEffect {
    data class ShowToast(val message: String) : InviteEffect()
    data class SetStepTitle(val title: String) : InviteEffect()
    object NavigateNext : InviteEffect()
    object NavigateBack : InviteEffect()
}
