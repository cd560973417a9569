/*
 * Declares every input the landing screen can report: clicks, text edits, keyboard and
 * scene-transition changes, several code- or token-based logins, and an activity-result check.
 * Because the class is sealed, handlers can match each case exhaustively. Events without a payload
 * are singleton objects, and the rest are data classes compared by their fields.
 */
package com.quadevik.presentation.feature.landing

import android.content.Intent
import landing.LandingTransitionState

sealed class LandingEvent {
    object OnBackClick : LandingEvent()
    object OnDismissed : LandingEvent()
    data class OnKeyboardVisibilityChanged(val isKeyboardOpen: Boolean) : LandingEvent()
    data class OnLoginClick(
        val email: String,
        val password: String
    ) : LandingEvent()
    object OnScreenLoaded : LandingEvent()
    object OnSignUpClick : LandingEvent()
    data class OnLoginWithKNTLB(val token: String) : LandingEvent()
    /**
     * The fields mirror an OAuth 2.0 token request; unlike OnLoginWithUSTA, this event also
     * carries a client secret.
     */
    data class OnLoginWithLTA(
        val clientId: String,
        val clientSecret: String,
        val redirectUri: String,
        val code: String,
        val grantType: String
    ) : LandingEvent()
    data class OnLoginWithUSTA(
        val clientId: String,
        val redirectUri: String,
        val code: String,
        val grantType: String
    ) : LandingEvent()
    data class OnLoginWithUSTAExtended(val token: String) : LandingEvent()
    data class OnLoginWithLTAExtended(val token: String) : LandingEvent()
    data class OnResetPasswordClick(val email: String) : LandingEvent()
    object OnCancelClick : LandingEvent()
    object OnForgotPasswordClick : LandingEvent()
    data class OnSceneTransitionCompleted(val transitionState: LandingTransitionState) : LandingEvent()
    data class EmailChanged(val email: String) : LandingEvent()
    data class PasswordChanged(val password: String) : LandingEvent()
    data class ResetPasswordEmailChanged(val email: String) : LandingEvent()
    /**
     * requestCode and resultCode follow the Android activity-result convention, and data is
     * nullable, so a result that arrives without an Intent can still be reported.
     */
    data class CheckLoginWithFacebookResult(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    ) : LandingEvent()
}
