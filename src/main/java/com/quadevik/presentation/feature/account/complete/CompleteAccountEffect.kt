/*
 * Effects CompleteAccountViewModel dispatches: CancelFormCompletion and ShowToast carry message
 * text, while NavigateToLogin and Finished carry none.
 */
package com.quadevik.presentation.feature.account.complete

sealed class CompleteAccountEffect {
    data class CancelFormCompletion(val message: String) : CompleteAccountEffect()
    object NavigateToLogin : CompleteAccountEffect()
    data class ShowToast(val message: String) : CompleteAccountEffect()
    object Finished : CompleteAccountEffect()

}
