/*
 * Defines the user actions the fourth match-creation step sends to its view model's action
 * handler.
 */
package com.quadevik.presentation.feature.match.create.steps.fourth

import app.invites.PlayerItem

sealed class CreateMatchStep4Action {
    object LoadDraft : CreateMatchStep4Action()
    object StepTitleRequested : CreateMatchStep4Action()
    object SaveDraftClick : CreateMatchStep4Action()
    object ConfirmClick : CreateMatchStep4Action()
    object CreateMatchClick : CreateMatchStep4Action()
    /**
     * The tapped entry's player is held before that player's profile opens.
     */
    data class OnPlayerItemClick(val playerItem: PlayerItem) : CreateMatchStep4Action()
    object BackClick : CreateMatchStep4Action()
}
