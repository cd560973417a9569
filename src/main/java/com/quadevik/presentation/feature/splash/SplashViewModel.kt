/*
 * Drives the launch sequence, which checks the app version, then fetches the user, then reads any
 * launch link, then loads user data before reporting login. CheckApp starts the chain, and
 * UploadUserData is dispatched back into the same handler once the user and link are resolved. A
 * deprecated version stops the flow through the base failure handling. Any other version-check
 * failure still proceeds to the user fetch. A failed fetch reports Failed and logs the user out
 * first on HTTP errors. An incomplete profile reports NotLoggedIn.
 */
package com.quadevik.presentation.feature.splash

import android.content.Context
import android.content.Intent
import app.auth.LogoutUseCase2
import app.data.PreferencesStore
import app.extensions.isProfileComplete
import app.home.CheckAppVersionUseCase
import app.home.LoadUserMatchesUseCase
import app.log.Logger
import app.password.SetLanguageAndGetUser
import app.photopick.AppFailureHandler
import app.state.LoadingState
import app.state.ViewState
import app.ui.support.DynamicLinkHelper.DynamicLinkCallback
import app.ui.support.DynamicLinkHelper
import app.ui.support.MatchState
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.GeneralFailure
import com.quadevik.domain.error.IFailure
import kotlin.coroutines.CoroutineContext

/**
 * Two use cases are plain constructor parameters because only the actionHandler lambda uses them.
 * The user fetch and logout are fields because the private helpers below call them.
 */
class SplashViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: ViewState = ViewState(),
    appVersionValidationUseCase: CheckAppVersionUseCase,
    uploadMainUserDataUseCase: LoadUserMatchesUseCase,
    private val fetchUserUseCase: SetLanguageAndGetUser,
    private val logoutUseCase: LogoutUseCase2,
) : EffectViewModel<LoadingState, ViewState, SplashAction, SplashEffect>(
    failureHandler,
    baseContext,
    initialState,
) {

    /**
     * Both branches finish in asynchronous callbacks. UploadUserData arrives here only through
     * emitUploadUserData, after the user and any link have been checked.
     */
    override val actionHandler: (SplashAction) -> Unit = { action ->
        when (action) {
            is SplashAction.CheckApp -> {
                // On success the same intent goes on to the user fetch. On failure the use case's
                // retry is handed to handleAppCheckFailure.
                appVersionValidationUseCase.executeSingle(
                    Unit,
                    onResult = { checkUserAndFetch(action.intent) },
                    onFailure = { failure, retryAction ->
                        handleAppCheckFailure(
                            action.intent,
                            failure,
                            retryAction
                        )
                    })
            }

            is SplashAction.UploadUserData -> {
                logger.logInfo(tag, "SplashAction.UploadUserData -> [START]")
                // Loading is raised here and cleared in both callbacks below.
                state.copy(isLoading = true).updateState()

                // A failed load is only logged. Both callbacks dispatch OnUserLoggedIn with the
                // same action and target id, so login proceeds either way.
                uploadMainUserDataUseCase.executeSingle(
                    Unit,
                    onResult = {
                        logger.logInfo(tag, "SplashAction.UploadUserData -> [END]")
                        state.copy(isLoading = false).updateState()
                        SplashEffect.OnUserLoggedIn(action.action, action.actionTargetId).dispatchEffect()
                    },
                    onFailure = { _, _ ->
                        logger.logWarning(
                            tag, "SplashAction.UploadUserData -> [END] Failure"
                        )
                        state.copy(isLoading = false).updateState()
                        SplashEffect.OnUserLoggedIn(action.action, action.actionTargetId).dispatchEffect()
                    })
            }
        }
    }

    /**
     * Reached only with a non-null intent for a user whose profile is complete. Every branch,
     * including parse failure, ends in either an upload dispatch or the payment fallback effect.
     */
    private fun checkDynamicLink(intent: Intent) {
        logger.logWarning(tag, "checkDynamicLink...")

        DynamicLinkHelper.checkDynamicLink(
            intent, object : DynamicLinkCallback {
                override fun onLinkParsed(action: MatchState, id: Int?) {
                    logger.logWarning(tag, "checkDynamicLink -> action: ${action.getLabel()}, id: $id")
                    // For example, a link parsed as MATCH_OPEN with id 42 dispatches
                    // UploadUserData with the MATCH_OPEN label and 42.
                    when (action) {
                        MatchState.MATCH_OPEN -> emitUploadUserData(
                            MatchState.MATCH_OPEN.getLabel(),
                            id
                        )

                        // MATCH_CREATE discards the id, while LEAGUE_OPEN keeps it.
                        // LEAGUE_PAYMENT_FALLBACK skips the user-data upload and emits its effect
                        // directly. Any other state uploads with no link data.
                        MatchState.MATCH_CREATE -> emitUploadUserData(
                            MatchState.MATCH_CREATE.getLabel(),
                            null
                        )
                        //league event
                        MatchState.LEAGUE_OPEN -> emitUploadUserData(
                            MatchState.LEAGUE_OPEN.getLabel(),
                            id
                        )
                        // legue payment fallback
                        MatchState.LEAGUE_PAYMENT_FALLBACK -> SplashEffect.OnLeaguePaymentFallback(
                            MatchState.LEAGUE_PAYMENT_FALLBACK.getLabel(),
                            id
                        ).dispatchEffect()

                        else -> emitUploadUserData(null, null)
                    }
                }

                // An unparseable link still continues to the upload, with no action or target.
                override fun onLinkFailed() {
                    emitUploadUserData(null, null)
                }
            })
    }

    /**
     * By default a retry repeats only this fetch with the same intent. handleAppCheckFailure
     * overrides it so that a retry restarts from the version check.
     */
    private fun checkUserAndFetch(
        intent: Intent?,
        retryAction: () -> Unit = { checkUserAndFetch(intent) },
    ) {
        // The failure's own retry argument is ignored. Only the retryAction parameter is passed to
        // the use case.
        fetchUserUseCase.executeSingle(
            Unit,
            onResult = { user -> handleUserCheckResponse(intent, user) },
            onFailure = { failure, _ ->
                if (failure is Failure.HttpError) {
                    // Failed is dispatched from the callback given to the logout call.
                    logoutUseCase.executeSingle(Unit, {
                        SplashEffect.Failed.dispatchEffect()
                    })
                } else {
                    SplashEffect.Failed.dispatchEffect()
                }
            },
            retryAction = retryAction
        )
    }

    /**
     * Only DeprecatedAppVersion is treated as blocking. Any other version-check failure is
     * tolerated and the user fetch runs anyway.
     */
    private fun handleAppCheckFailure(intent: Intent?, failure: IFailure, retryAction: (() -> Unit)?) {
        if (failure is GeneralFailure.DeprecatedAppVersion) {
            super.handleFailure(
                failure,
                retryAction = retryAction
            )
        } else {
            // This retry re-dispatches CheckApp, so retrying a failed fetch repeats the version
            // check as well.
            checkUserAndFetch(intent) {
                dispatch(SplashAction.CheckApp(intent))
            }
        }
    }

    private fun handleUserCheckResponse(intent: Intent?, user: IUser) {
        logger.logWarning(tag, "handleUserCheckAndFetchResponse -> $user")
        // An incomplete profile yields NotLoggedIn whether or not an intent is present.
        if (user.isProfileComplete()) {
            if (intent != null) {
                checkDynamicLink(intent)
            } else {
                // With no launch intent, all shared preferences are cleared before the upload is
                // dispatched with no action or target.
                PreferencesStore().clearAllSharedPrefs(context = appContext)
                emitUploadUserData(null, null)
            }
        } else {
            SplashEffect.NotLoggedIn.dispatchEffect()
        }
    }

    private fun emitUploadUserData(action: String?, actionTargetId: Int?) {
        // Going through dispatch sends the upload through actionHandler like any other action.
        dispatch(SplashAction.UploadUserData(action, actionTargetId))
    }

    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        // Unauthorized failures reaching this handler end the splash with Failed instead of the
        // base handling. Other failures get the base behaviour with their retry.
        if (failure is Failure.Unauthorized) {
            SplashEffect.Failed.dispatchEffect()
        } else {
            super.handleFailure(failure, retryAction)
        }
    }
}
