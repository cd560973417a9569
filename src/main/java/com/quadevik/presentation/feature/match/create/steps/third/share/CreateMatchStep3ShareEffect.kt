/*
 * One-shot outputs the view model emits for the share fragment: a step title for the host, a toast
 * message, or a match with its link to share.
 */
package com.quadevik.presentation.feature.match.create.steps.third.share

import com.quadevik.domain.entities.match.IMatch

sealed class CreateMatchStep3ShareEffect {
    data class SetStepTitle(val title: String) : CreateMatchStep3ShareEffect()
    data class ShowToast(val message: String) : CreateMatchStep3ShareEffect()
    data class ShareDeepLink(val match: IMatch, val deepLink: String) : CreateMatchStep3ShareEffect()
}
