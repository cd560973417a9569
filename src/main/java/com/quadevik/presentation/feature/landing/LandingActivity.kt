/*
 * Hosts LandingView and wires it to LandingViewModel in both directions. View callbacks and system
 * signals (keyboard visibility, the Facebook activity result, Back) become LandingEvents. The view
 * model's state is drawn by the view, and its effects become navigation, the Facebook login,
 * dialogs and messages. The activity keeps no sign-in state of its own; scene, input and loading
 * all live in the view model.
 */
package com.quadevik.presentation.feature.landing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.binding.ActivityLandingBinding
import app.matchresult.InfoDialog
import app.ui.helpers.observe
import app.ui.helpers.showDialog
import app.ui.helpers.showSnackbar
import app.ui.helpers.showToastText
import com.facebook.login.LoginManager
import com.quadevik.presentation.R
import com.quadevik.presentation.core.BaseActivity
import com.quadevik.presentation.feature.account.complete.CompleteAccountActivity
import com.quadevik.presentation.feature.account.create.CreateAccountActivity
import com.quadevik.presentation.feature.main.MainActivity
import landing.LandingTransitionState
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The sign-in screen: e-mail and password, forgot password, Facebook and the way to create an
 * account. LandingView shows the state; its callbacks become LandingEvents.
 */
class LandingActivity : BaseActivity(), LandingView.LandingCallback {

    /**
     * Set in onCreate before anything reads it.
     */
    private lateinit var binding: ActivityLandingBinding

    /**
     * Provided by Koin; it outlives configuration changes, so the sign-in chain and the current
     * scene survive a rotation.
     */
    private val viewModel: LandingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each LandingCallback method below forwards one user action from the view as a
        // LandingEvent.
        binding.landingView.callback = this

        observe(viewModel.viewState) { binding.landingView.updateUi(it) }

        // Effects this when does not name, such as UaidCheck, LtaLoginSuccess and HideLoading,
        // fall to the empty else. Dismissing the reset-link dialog dispatches OnCancelClick, which
        // brings back the login scene.
        observe(viewModel.effects) { effect ->
            when (effect) {
                is LandingEffect.NavigateHome -> MainActivity.startMainFresh(this)
                is LandingEffect.NavigateToCompleteAccount -> CompleteAccountActivity.start(this)
                is LandingEffect.NavigateToSignUp -> CreateAccountActivity.start(this)
                is LandingEffect.NavigateBack -> finish()
                is LandingEffect.StartFacebookLogin ->
                    LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
                is LandingEffect.ShowResetPasswordLinkSentDialog -> showDialog(
                    InfoDialog.create(getString(R.string.placeholder_reset_password_link_sent, effect.email), R.drawable.ic_info)
                        .also { dialog -> dialog.setOnDismissListener { viewModel.dispatch(LandingEvent.OnCancelClick) } }
                )
                is LandingEffect.ShowSnackBar -> showSnackbar(effect.message)
                is LandingEffect.ShowToast -> showToastText(effect.message)
                else -> {}
            }
        }

        // Open and closed keyboard states drive the switch between the normal and full-screen form
        // scenes.
        KeyboardVisibilityEvent.setEventListener(this) {
            viewModel.dispatch(LandingEvent.OnKeyboardVisibilityChanged(it))
        }
    }

    /**
     * The Facebook login reports back here; the view model reads the signed-in account's token.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The view model acts only on RESULT_OK, and then reads Facebook's current access token
        // rather than this Intent.
        viewModel.dispatch(LandingEvent.CheckLoginWithFacebookResult(requestCode, resultCode, data))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called. The view model steps back one scene, and only on the start scene
        // does it answer with NavigateBack, whose handler calls finish().
        viewModel.dispatch(LandingEvent.OnBackClick)
    }

    override fun onLoginSubmit(email: String, password: String) = viewModel.dispatch(LandingEvent.OnLoginClick(email, password))
    override fun onEmailChanged(value: String) = viewModel.dispatch(LandingEvent.EmailChanged(value))
    override fun onPasswordChanged(value: String) = viewModel.dispatch(LandingEvent.PasswordChanged(value))
    /**
     * Changes to the reset-password e-mail field arrive through this callback.
     */
    override fun onCodeChanged(value: String) = viewModel.dispatch(LandingEvent.ResetPasswordEmailChanged(value))
    override fun onForgotPasswordClick() = viewModel.dispatch(LandingEvent.OnForgotPasswordClick)
    override fun onForgotPasswordSubmit(email: String) = viewModel.dispatch(LandingEvent.OnResetPasswordClick(email))
    override fun onBackClick() = viewModel.dispatch(LandingEvent.OnBackClick)
    /**
     * The view model answers OnSignUpClick with StartFacebookLogin.
     */
    override fun onSignUpClick() = viewModel.dispatch(LandingEvent.OnSignUpClick)
    /**
     * Bypasses the view model and opens account creation directly.
     */
    override fun onGuestClick() = CreateAccountActivity.start(this)
    override fun onTransitionStateChanged(transitionState: LandingTransitionState) =
        viewModel.dispatch(LandingEvent.OnSceneTransitionCompleted(transitionState))

    companion object {
        /**
         * Opens the sign-in screen and finishes the caller, so Back does not return to it.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, LandingActivity::class.java))
            activity.finish()
        }
    }
}
