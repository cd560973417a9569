/*
 * Lists the one-shot effects the view model emits for the activity.
 */
package com.quadevik.presentation.feature.match.create

sealed class CreateMatchEffect {

  object OpenFirstStep : CreateMatchEffect()

}
