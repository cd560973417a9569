/*
 * Lists the inputs the step-two view model handles: screen start and the three invite-option
 * clicks.
 */
package com.quadevik.presentation.feature.match.create.steps.second

sealed class CreateMatchStep2Action {
    object Start : CreateMatchStep2Action()
    object ClickFirstOption : CreateMatchStep2Action()
    object ClickSecondOption : CreateMatchStep2Action()
    object ClickOpenOption : CreateMatchStep2Action()
}
