/*
 * Three parameterless commands the share step's fragment sends to its view model: restore match,
 * request title, request share.
 */
package com.quadevik.presentation.feature.match.create.steps.third.share

sealed class CreateMatchStep3ShareAction {
    object RestoreMatchAction : CreateMatchStep3ShareAction()
    object RequestStepTitleAction : CreateMatchStep3ShareAction()
    object RequestDeepLinkAction : CreateMatchStep3ShareAction()
}
