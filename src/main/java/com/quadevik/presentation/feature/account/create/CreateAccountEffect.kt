/*
 * Lists the outcomes the create-account flow can signal to the screen; only CancelFormCompletion
 * carries a numeric code with its message.
 */
package com.quadevik.presentation.feature.account.create

sealed class CreateAccountEffect {
    data class ShowToast(val message: String) : CreateAccountEffect()
    data class CompleteCreateAccount(val message: String) : CreateAccountEffect()
    data class CancelFormCompletion(val message: String, val code: Int) : CreateAccountEffect()
    object Dismissed : CreateAccountEffect()
}
