/*
 * Outcomes the splash flow emits: logged in with an optional link target, league payment fallback,
 * failure, or an incomplete profile.
 */
package com.quadevik.presentation.feature.splash

sealed class SplashEffect {
    data class OnUserLoggedIn(val action: String?, val actionTargetId: Int?) : SplashEffect()
    data class OnLeaguePaymentFallback(val action: String, val actionTargetId: Int?) :
        SplashEffect()

    object Failed : SplashEffect()
    object NotLoggedIn : SplashEffect()
}
