/*
 * One-off events the first match-creation step sends to its screen: a title, toast or rating-setup
 * dialog text, and moving on or closing once saved.
 */
package com.quadevik.presentation.feature.match.create.steps.first

sealed class CreateMatchStep1Effect {
  data class SetStepTitle(val title: String) : CreateMatchStep1Effect()

  data class ShowToast(val message: String) : CreateMatchStep1Effect()

  object NavigateToNextStep : CreateMatchStep1Effect()

  object CloseScreen : CreateMatchStep1Effect()

  data class ShowSetupSportRatingDialog(val message: String) : CreateMatchStep1Effect()
}
