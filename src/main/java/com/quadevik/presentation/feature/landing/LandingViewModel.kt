/*
 * Turns LandingEvents into new LandingState copies, published with updateState, and into one-off
 * LandingEffects, sent with dispatchEffect, for the activity to carry out. Sign-in is a chain of
 * use cases joined through executeSingle callbacks: first a login or token step, then loading the
 * current user, then, for a complete profile, a matches prefetch before NavigateHome. isLoading is
 * raised at the start of each chain and lowered at its end or in handleFailure, which also puts
 * validation errors on the matching input field. The scene (start, login, forgot password and
 * their full-screen forms) changes only through showScene.
 */
package com.quadevik.presentation.feature.landing

import android.app.Activity
import android.content.Context
import app.auth.AuthTokenInteractor
import app.auth.EmailParams
import app.auth.LoginParams
import app.auth.LoginUseCase
import app.auth.LoginUseCase2
import app.auth.LogoutUseCase
import app.auth.LtaParams
import app.auth.SessionCleanupUseCase
import app.auth.SignInUseCase
import app.auth.UpdateFirebaseTokenInteractor
import app.auth.UstaParams
import app.auth.ValidateEmailInteractor
import app.core.usecase.UseCase
import app.extensions.isProfileComplete
import app.home.LoadUserMatchesUseCase
import app.password.GetCurrentUserUseCase
import app.password.SetLanguageAndGetUser
import app.photopick.AppFailureHandler
import app.ui.helpers.emailErrorMessage
import app.ui.helpers.passwordErrorMessage
import com.draranor.presentation.base.EffectViewModel
import com.facebook.AccessToken
import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.ValidationFailure
import com.quadevik.presentation.widgets.input.InputValue
import landing.LandingScene
import landing.LandingState
import landing.LandingStateContract
import landing.withScene
import landing.withTransitionState
import kotlin.coroutines.CoroutineContext

/**
 * The sign-in screens' view model (LandingActivity, LoginLandingActivity and the federation web
 * logins). E-mail sign-in sets the language and loads the user; the token sign-ins (KNLTB, USTA,
 * LTA, Facebook) load the user; a complete profile then prefetches the user's matches and goes
 * home, an incomplete one goes to account completion. The code exchanges of the web logins only
 * report the federation's tokens back to their screen.
 */
class LandingViewModel(
    private val context: Context,
    defaultDispatcher: CoroutineContext,
    failureHandler: AppFailureHandler,
    private val loginUseCase: LoginUseCase,
    private val sessionCleanupUseCase: SessionCleanupUseCase,
    private val validateEmailInteractor: ValidateEmailInteractor,
    private val loadUserMatchesUseCase: LoadUserMatchesUseCase,
    private val setLanguageAndGetUser: SetLanguageAndGetUser,
    private val getCurrentUserInteractor: GetCurrentUserUseCase,
    private val logout: LoginUseCase2,
    private val saveFireBaseTokenInteractor: UpdateFirebaseTokenInteractor,
    private val authTokenInteractor: AuthTokenInteractor,
    private val validatePasswordInteractor: SignInUseCase,
    private val logoutUseCase: LogoutUseCase,
) : EffectViewModel<LandingStateContract, LandingState, LandingEvent, LandingEffect>(
    failureHandler,
    defaultDispatcher,
    LandingState()
) {

    /**
     * Editing a field builds a new InputValue from the text alone, so an error set earlier is not
     * carried over. Events that no branch names do nothing. For USTA, UaidCheck carries true when
     * the returned idToken has text; a null or empty idToken gives false.
     */
    override val actionHandler: (LandingEvent) -> Unit = { event ->
        when (event) {
            is LandingEvent.EmailChanged ->
                state.copy(email = InputValue(text = event.email)).updateState()

            is LandingEvent.PasswordChanged ->
                state.copy(password = InputValue(text = event.password)).updateState()

            is LandingEvent.ResetPasswordEmailChanged ->
                state.copy(resetPassword = InputValue(text = event.email)).updateState()

            // The first click on the start scene only opens the login form.
            is LandingEvent.OnLoginClick ->
                if (state.sceneState.current == LandingScene.START) {
                    showScene(LandingScene.LOGIN)
                } else {
                    // isLoading stays true through login, language and user loading, and the
                    // prefetch; it drops only in goHome, in the incomplete-profile branch or in
                    // handleFailure.
                    state.copy(isLoading = true).updateState()
                    // The login result is not used; its success only starts setLanguageAndGetUser,
                    // whose user goes to onUserLoaded.
                    loginUseCase.executeSingle(
                        LoginParams(Email(event.email), Password(event.password)),
                        onResult = { setLanguageAndGetUser.executeSingle(Unit, onResult = ::onUserLoaded) }
                    )
                }

            is LandingEvent.OnForgotPasswordClick -> showScene(LandingScene.FORGOT_PASSWORD)

            is LandingEvent.OnResetPasswordClick -> {
                state.copy(isLoading = true).updateState()
                // Loading is cleared in the success callback, and the dialog shows the value of
                // the Email the validator returns.
                validateEmailInteractor.executeSingle(EmailParams(Email(event.email)), onResult = { email ->
                    state.copy(isLoading = false).updateState()
                    LandingEffect.ShowResetPasswordLinkSentDialog(email.value).dispatchEffect()
                })
            }

            is LandingEvent.OnCancelClick -> showScene(LandingScene.LOGIN)

            is LandingEvent.OnBackClick -> when (state.sceneState.current) {
                // Back from either forgot-password scene goes to login, and from either login
                // scene to the start.
                LandingScene.FORGOT_PASSWORD, LandingScene.FORGOT_PASSWORD_FULL -> showScene(LandingScene.LOGIN)
                LandingScene.LOGIN, LandingScene.LOGIN_FULL -> showScene(LandingScene.START)
                // Only here does Back leave the screen, through the activity's finish().
                LandingScene.START -> LandingEffect.NavigateBack.dispatchEffect()
            }

            // An open keyboard turns the form full screen and a closed one turns it back.
            is LandingEvent.OnKeyboardVisibilityChanged -> when (state.sceneState.current) {
                LandingScene.LOGIN -> if (event.isKeyboardOpen) showScene(LandingScene.LOGIN_FULL)
                LandingScene.LOGIN_FULL -> if (!event.isKeyboardOpen) showScene(LandingScene.LOGIN)
                LandingScene.FORGOT_PASSWORD -> if (event.isKeyboardOpen) showScene(LandingScene.FORGOT_PASSWORD_FULL)
                LandingScene.FORGOT_PASSWORD_FULL -> if (!event.isKeyboardOpen) showScene(LandingScene.FORGOT_PASSWORD)
                LandingScene.START -> {}
            }

            is LandingEvent.OnSceneTransitionCompleted ->
                state.copy(sceneState = state.sceneState.withTransitionState(event.transitionState)).updateState()

            is LandingEvent.OnSignUpClick -> LandingEffect.StartFacebookLogin.dispatchEffect()

            // The Facebook SDK keeps the signed-in account's token; without one nothing happens.
            is LandingEvent.CheckLoginWithFacebookResult ->
                if (event.resultCode == Activity.RESULT_OK) {
                    // The token goes to the use case injected as logout, and then the current user
                    // is loaded as in the other token sign-ins.
                    AccessToken.getCurrentAccessToken()?.let { signInWithToken(logout, it.token) }
                }

            is LandingEvent.OnLoginWithKNTLB -> signInWithToken(sessionCleanupUseCase, event.token)

            is LandingEvent.OnLoginWithUSTAExtended -> signInWithToken(logoutUseCase, event.token)

            is LandingEvent.OnLoginWithLTAExtended -> signInWithToken(saveFireBaseTokenInteractor, event.token)

            // The federation gives an id token only for an account with a profile (UAID); without
            // one the screen sends the user to the federation's registration first.
            is LandingEvent.OnLoginWithUSTA -> authTokenInteractor.executeSingle(
                UstaParams(event.clientId, event.redirectUri, event.code, event.grantType),
                onResult = { tokens -> LandingEffect.UaidCheck(!tokens.idToken.isNullOrEmpty(), tokens).dispatchEffect() }
            )

            is LandingEvent.OnLoginWithLTA -> validatePasswordInteractor.executeSingle(
                LtaParams(event.clientId, event.clientSecret, event.redirectUri, event.code, event.grantType),
                onResult = { tokens -> LandingEffect.LtaLoginSuccess(tokens).dispatchEffect() }
            )

            else -> {}
        }
    }

    /**
     * Every scene change is one state update that keeps every other LandingState field.
     */
    private fun showScene(scene: LandingScene) {
        state.copy(sceneState = state.sceneState.withScene(scene)).updateState()
    }

    /**
     * Shared by the Facebook and federation token sign-ins. The token goes to the given use case,
     * whose result is ignored; then the current user is loaded and onUserLoaded picks the
     * destination. A KNLTB token, for example, goes to sessionCleanupUseCase, and a USTA extended
     * one goes to logoutUseCase.
     */
    private fun signInWithToken(useCase: UseCase<String, Unit>, token: String) {
        state.copy(isLoading = true).updateState()
        useCase.executeSingle(token, onResult = { getCurrentUserInteractor.executeSingle(Unit, onResult = ::onUserLoaded) })
    }

    /**
     * A failed prefetch of the user's matches still goes home, as on the splash screen.
     */
    private fun onUserLoaded(user: IUser) {
        // A complete profile goes home after the matches prefetch; an incomplete one goes to
        // account completion with no prefetch.
        if (user.isProfileComplete()) {
            loadUserMatchesUseCase.executeSingle(
                Unit,
                onResult = { goHome() },
                onFailure = { _, _ -> goHome() }
            )
        } else {
            state.copy(isLoading = false).updateState()
            LandingEffect.NavigateToCompleteAccount.dispatchEffect()
        }
    }

    /**
     * Both prefetch outcomes end here, clearing loading before NavigateHome.
     */
    private fun goHome() {
        state.copy(isLoading = false).updateState()
        LandingEffect.NavigateHome.dispatchEffect()
    }

    /**
     * Field checks show on their field; anything else goes to the app's failure handler, and
     * HideLoading tells the federation screens to drop their loading.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        // Loading is cleared first, so no failed step leaves the screen loading, whichever branch
        // follows.
        state.copy(isLoading = false).updateState()
        when (failure) {
            is ValidationFailure.WrongEmail -> {
                // The e-mail error goes to the field of the current scene: the sign-in e-mail on
                // either login scene, and the reset-password e-mail on any other scene.
                val error = failure.cause.emailErrorMessage(context)
                if (state.sceneState.current == LandingScene.LOGIN || state.sceneState.current == LandingScene.LOGIN_FULL) {
                    state.copy(email = state.email.copy(error = error)).updateState()
                } else {
                    state.copy(resetPassword = state.resetPassword.copy(error = error)).updateState()
                }
            }
            is ValidationFailure.WrongPassword ->
                state.copy(password = state.password.copy(error = failure.cause.passwordErrorMessage(context))).updateState()
            else -> {
                // LandingActivity's own effect handler ignores HideLoading.
                LandingEffect.HideLoading.dispatchEffect()
                // The retry action reaches the base handler unchanged.
                super.handleFailure(failure, retryAction)
            }
        }
    }
}
