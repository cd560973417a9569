/*
 * Declares every one-off action the landing screen can be told to perform, such as navigation,
 * messages, loading indicators, dialogs and login handoffs; because the class is sealed, a `when`
 * over it can be exhaustive.
 */
package com.quadevik.presentation.feature.landing

import com.quadevik.domain.entities.AuthTokens

sealed class LandingEffect {
    /**
     * Effects without payload are singleton objects, so every emission is the same instance and
     * compares equal to the last one.
     */
    object NavigateToSignUp : LandingEffect()
    object NavigateHome : LandingEffect()
    object NavigateBack : LandingEffect()
    data class ShowSnackBar(val message: String) : LandingEffect()
    data class ShowToast(val message: String) : LandingEffect()
    object ShowLoading : LandingEffect()
    object HideLoading : LandingEffect()
    data class LtaLoginSuccess(val authTokens: AuthTokens) : LandingEffect()
    object DismissDialog : LandingEffect()
    data class ShowResetPasswordLinkSentDialog(val email: String) : LandingEffect()
    data class UaidCheck(val isProfile: Boolean, val authTokens: AuthTokens) : LandingEffect()
    object NavigateToCompleteAccount : LandingEffect()
    object StartFacebookLogin : LandingEffect()
}
