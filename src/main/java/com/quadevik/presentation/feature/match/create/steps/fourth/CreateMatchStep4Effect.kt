/*
 * Lists the one-shot results the step-four view model emits to its screen: navigation, sharing,
 * step title, profile, toast and the created match.
 */
package com.quadevik.presentation.feature.match.create.steps.fourth

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.user.IUser

sealed class CreateMatchStep4Effect {
    object CloseScreen : CreateMatchStep4Effect()
    object OpenShare : CreateMatchStep4Effect()
    object ExitFlow : CreateMatchStep4Effect()
    /**
     * The create-match action always passes false for isShareDeepLinkOption, and createMatch
     * copies it into this effect unchanged.
     */
    data class MatchCreated(val match: IMatch, val isShareDeepLinkOption: Boolean) : CreateMatchStep4Effect()
    data class SetStepTitle(val title: String): CreateMatchStep4Effect()
    data class ShowUserProfile(val user: IUser): CreateMatchStep4Effect()
    data class ShowToast(val message: String): CreateMatchStep4Effect()

}
