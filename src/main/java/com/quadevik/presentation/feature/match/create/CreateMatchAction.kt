/*
 * Lists the actions the match-creation screen sends to its view model.
 */
package com.quadevik.presentation.feature.match.create

sealed class CreateMatchAction {

  object Submit : CreateMatchAction()

}
