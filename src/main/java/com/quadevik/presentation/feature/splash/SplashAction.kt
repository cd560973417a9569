/*
 * Actions for the splash flow: an app check that carries the launch intent, then a user-data
 * upload that carries the link target.
 */
package com.quadevik.presentation.feature.splash

import android.content.Intent

sealed class SplashAction {
    data class CheckApp(val intent: Intent?) : SplashAction()
    data class UploadUserData(val action: String?, val actionTargetId: Int?) : SplashAction()
}
