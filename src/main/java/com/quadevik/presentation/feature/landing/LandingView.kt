/*
 * A custom FrameLayout that inflates the login screen, forwards typed text and clicks to a
 * LandingCallback, and redraws itself from each LandingStateContract passed to updateUi. Two
 * MotionLayouts carry the scenes: motionLayout moves the outer screen between start, login and
 * full states, and contentLayout moves the inner form between start, login and forgot-password
 * states. Only contentLayout reports its transition start and end back through
 * onTransitionStateChanged. updateUi switches scenes only while the state's transitionState is
 * STARTED, and the previous scene decides whether an animation runs or only the clear flag is set.
 * Events that arrive before callback is assigned are dropped by the safe calls.
 */
package com.quadevik.presentation.feature.landing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import app.binding.LoginBinding
import com.quadevik.presentation.R
import org.koin.core.component.KoinComponent
import app.ui.helpers.hideView
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showView
import landing.LandingScene
import landing.LandingStateContract
import landing.LandingTransitionState
import app.log.Logger
import app.ui.support.MotionTransitionListener
import app.ui.support.SimpleTextWatcher
import app.ui.support.EmailUtils

class LandingView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr), KoinComponent {

    // Resolved lazily from the dependency container's root scope
    private val logger: Logger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Logger>()
    }

    /**
     * Every method receives raw field text or a bare event; this view does no validation, so
     * checks belong to the implementer.
     */
    interface LandingCallback {
        fun onForgotPasswordSubmit(email: String)
        fun onSignUpClick()
        fun onCodeChanged(value: String)
        fun onLoginSubmit(email: String, password: String)
        fun onBackClick()
        fun onPasswordChanged(value: String)
        fun onGuestClick()
        fun onTransitionStateChanged(transitionState: LandingTransitionState)
        fun onEmailChanged(value: String)
        fun onForgotPasswordClick()
    }

    /**
     * Assigned once in init and never cleared here, which is what the many !! accesses below rely
     * on.
     */
    var viewLandingBinding: LoginBinding? = null
    var callback: LandingCallback? = null

    init {
        // Passing this as the parent attaches the inflated views directly inside this FrameLayout.
        viewLandingBinding = LoginBinding.inflate(LayoutInflater.from(context), this)

        // The ad layout is hidden here, on every login click and on every updateUi call.
        viewLandingBinding?.adLayout!!.root.hideView()

        // Each keystroke sends the whole current field text, not the changed span, so the receiver
        // always gets the full value.
        viewLandingBinding?.emailInput?.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                callback?.onEmailChanged(viewLandingBinding?.emailInput?.getText()!!)
            }
        })

        viewLandingBinding?.passwordInput?.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                callback?.onPasswordChanged(viewLandingBinding?.passwordInput?.getText()!!)
            }
        })

        // The Done key submits the same email and password pair as the login button; returning
        // false leaves the event unconsumed, so the framework's default editor-action handling
        // still runs.
        viewLandingBinding?.passwordInput?.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                viewLandingBinding?.passwordInput?.clearFocus()
                callback?.onLoginSubmit(
                    viewLandingBinding?.emailInput?.getText()!!,
                    viewLandingBinding?.passwordInput?.getText()!!
                )
            }
            false
        }

        // This field reports through onCodeChanged, and the reset button below reads the same text
        // when submitting.
        viewLandingBinding!!.resetPasswordEmailInput.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                callback?.onCodeChanged(viewLandingBinding!!.resetPasswordEmailInput.getText())
            }
        })

        viewLandingBinding!!.backArrow.setOnThrottledClickListener { callback?.onBackClick() }

        viewLandingBinding!!.loginButton.setOnThrottledClickListener {
            viewLandingBinding?.adLayout!!.root.hideView()
            callback?.onLoginSubmit(
                viewLandingBinding?.emailInput?.getText()!!,
                viewLandingBinding?.passwordInput?.getText()!!
            )
        }

        // The cast requires the view to be created with an Activity context; any other Context
        // throws ClassCastException on click.
        viewLandingBinding!!.floatingSupportButton.setOnThrottledClickListener {
            EmailUtils.sendEmail(
                context as Activity,
                context.getString(R.string.email_info),
                context.getString(R.string.please_help),
                context.getString(R.string.contact_support_body)
            )
        }

        // Pairing follows the code rather than the names: createAccountButton reports onGuestClick
        // and loginWithFacebookButton reports onSignUpClick.
        viewLandingBinding!!.createAccountButton.setOnThrottledClickListener { callback?.onGuestClick() }

        viewLandingBinding!!.loginWithFacebookButton.setOnThrottledClickListener { callback?.onSignUpClick() }

        viewLandingBinding!!.forgotPasswordText.setOnThrottledClickListener { callback?.onForgotPasswordClick() }

        viewLandingBinding!!.resetPasswordButton.setOnThrottledClickListener {
            callback?.onForgotPasswordSubmit(viewLandingBinding!!.resetPasswordEmailInput.getText())
        }

        // The URL is handed to whatever app handles ACTION_VIEW for a web link.
        viewLandingBinding!!.adLayout.moreInfoAction.setOnThrottledClickListener {
            val webpage: Uri = Uri.parse("https://tennis-partner.example/matchapp")
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            ContextCompat.startActivity(context!!, intent, null)
        }

        // The market scheme targets an installed app-store client rather than a browser.
        viewLandingBinding!!.adLayout.downloadAction.setOnThrottledClickListener {
            val goToPlayMatchPracticeIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.example.matchpractice")
            )
            ContextCompat.startActivity(context!!, goToPlayMatchPracticeIntent, null)
        }

        // Transitions of the outer layout are only logged; nothing here reports them to the
        // callback.
        viewLandingBinding!!.motionLayout.setTransitionListener(object : MotionTransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                logger.logWarning(
                    "LandingView",
                    "viewLandingBinding?.motionLayout!!.onTransitionCompleted -> currentId: $currentId (${R.id.landingMainStart} - ${R.id.landingMainLogin} - ${R.id.landingMainFull})"
                )
            }
        })

        // Reports IN_TRANSITION when the inner form starts animating and COMPLETED when it
        // finishes; updateUi acts only on STARTED, so these reports cause no scene change by
        // themselves.
        viewLandingBinding!!.contentLayout.setTransitionListener(object : MotionTransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                callback?.onTransitionStateChanged(
                    LandingTransitionState.COMPLETED
                )
            }

            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int
            ) {
                callback?.onTransitionStateChanged(
                    LandingTransitionState.IN_TRANSITION
                )
            }
        })
    }

    /**
     * setClear runs before the transition is built, and the login-to-forgot transition then plays
     * forward over the default animation time.
     */
    private fun animateToForgotPassword() {
        viewLandingBinding!!.contentLayout.setClear(true)
        viewLandingBinding!!.contentLayout.setTransition(
            R.id.landingContentLogin,
            R.id.landingContentForgotPassword
        )
        viewLandingBinding!!.contentLayout.setTransitionDuration(resources.getInteger(R.integer.defaultAnimTime))
        viewLandingBinding!!.contentLayout.transitionToEnd()
    }

    /**
     * Uses the same start and end states and direction as animateToForgotPassword, so the form
     * still ends on the forgot-password state; only the clear flag differs.
     */
    private fun animateBackFromForgotPassword() {
        viewLandingBinding!!.contentLayout.setClear(false)
        viewLandingBinding!!.contentLayout.setTransition(
            R.id.landingContentLogin,
            R.id.landingContentForgotPassword
        )
        viewLandingBinding!!.contentLayout.setTransitionDuration(resources.getInteger(R.integer.defaultAnimTime))
        viewLandingBinding!!.contentLayout.transitionToEnd()
    }

    /**
     * transitionToState animates from the current state to the login state; this and
     * resetLoginState differ only in the clear flag.
     */
    private fun showLoginState() {
        viewLandingBinding!!.contentLayout.setClear(true)
        viewLandingBinding!!.contentLayout.transitionToState(R.id.landingContentLogin)
    }

    private fun resetLoginState() {
        viewLandingBinding!!.contentLayout.setClear(false)
        viewLandingBinding!!.contentLayout.transitionToState(R.id.landingContentLogin)
    }

    private fun showStartState() {
        viewLandingBinding!!.contentLayout.setClear(false)
        viewLandingBinding!!.contentLayout.transitionToState(R.id.landingContentStart)
    }

    fun hideLoading() {
        viewLandingBinding!!.loadingWidget.hideLoading()
    }

    /**
     * The forgot-password scene reuses the outer login state, the same target as showLoginMain.
     */
    private fun showForgotPasswordMain() {
        viewLandingBinding!!.motionLayout.transitionToState(R.id.landingMainLogin)
    }

    /**
     * The guard keeps repeated updateUi calls from restarting the animation once the outer layout
     * is full. The transition is fixed to begin at landingMainLogin and uses the short animation
     * time.
     */
    private fun animateToMainFull() {
        logger.logWarning(
            "LandingView",
            "mainFullScene -> viewLandingBinding?.motionLayout!!.currentState: ${viewLandingBinding!!.motionLayout.currentState} (${R.id.landingMainStart} - ${R.id.landingMainLogin} - ${R.id.landingMainFull})"
        )

        if (viewLandingBinding!!.motionLayout.currentState != R.id.landingMainFull) {
            viewLandingBinding!!.motionLayout.setTransition(
                R.id.landingMainLogin,
                R.id.landingMainFull
            )
            viewLandingBinding!!.motionLayout.setTransitionDuration(resources.getInteger(R.integer.shortAnimTime))
            viewLandingBinding!!.motionLayout.transitionToEnd()
        }
    }

    private fun showLoginMain() {
        viewLandingBinding!!.motionLayout.transitionToState(R.id.landingMainLogin)
    }

    private fun showMainStart() {
        viewLandingBinding!!.motionLayout.transitionToState(R.id.landingMainStart)
    }

    /**
     * Loading, button text and tint, field values and the hidden ad layout are applied on every
     * call; the scene animations below run only for a STARTED transition state.
     */
    fun updateUi(landingModel: LandingStateContract) {
        logger.logWarning(
            "LandingView",
            "updateUi -> sceneState: ${landingModel.sceneState}"
        )

        viewLandingBinding!!.loadingWidget.run {
            if (landingModel.isLoading) showLoading() else hideLoading()
        }

        // Empty or whitespace-only text falls back to the default login label.
        if (landingModel.loginButtonText.isBlank()) {
            viewLandingBinding!!.loginButton.text = context.getString(R.string.action_login)
        } else {
            viewLandingBinding!!.loginButton.text = landingModel.loginButtonText
        }

        // -1 selects colorPrimary; any other value is passed to getColorStateList, so it must name
        // a color resource.
        if (landingModel.loginButtonDrawableID == -1) {
            viewLandingBinding!!.loginButton.backgroundTintList =
                context.resources.getColorStateList(R.color.colorPrimary)
        } else {
            viewLandingBinding!!.loginButton.backgroundTintList =
                context.resources.getColorStateList(landingModel.loginButtonDrawableID)
        }

        viewLandingBinding!!.emailInput.updateUi(landingModel.email)
        viewLandingBinding!!.passwordInput.updateUi(landingModel.password)
        viewLandingBinding!!.resetPasswordEmailInput.updateUi(landingModel.resetPassword)

        viewLandingBinding?.adLayout!!.root.hideView()

        // For any other transition state the layouts are left exactly as they are.
        if (landingModel.sceneState.transitionState == LandingTransitionState.STARTED) {
            when (landingModel.sceneState.current) {
                LandingScene.START -> {
                    showMainStart()
                    showStartState()

                    // The start scene shows the logo and the drawable background and hides the
                    // support button; the login scene reverses all three.
                    viewLandingBinding!!.logoImage.showView()
                    viewLandingBinding!!.motionLayout.setBackgroundResource(R.drawable.background_main)
                    viewLandingBinding!!.floatingSupportButton.hideView()
                }
                // Coming from LOGIN_FULL, the outer layout animates back while the form, already
                // in its login state, only gets its clear flag turned off; from any other scene
                // the form animates to login.
                LandingScene.LOGIN -> {
                    showLoginMain()
                    if (landingModel.sceneState.previous != LandingScene.LOGIN_FULL) {
                        resetLoginState()
                    } else {
                        viewLandingBinding!!.contentLayout.setClear(false)
                    }

                    viewLandingBinding!!.logoImage.hideView()
                    viewLandingBinding!!.motionLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    viewLandingBinding!!.floatingSupportButton.showView()
                }
                // Example: previous LOGIN runs the outer login-to-full animation and only sets
                // clear on the form, which is already in its login state; previous
                // FORGOT_PASSWORD_FULL skips the outer animation and animates the form back to
                // login.
                LandingScene.LOGIN_FULL -> {
                    if (landingModel.sceneState.previous != LandingScene.FORGOT_PASSWORD_FULL) {
                        animateToMainFull()
                    }
                    if (landingModel.sceneState.previous != LandingScene.LOGIN) {
                        showLoginState()
                    } else {
                        viewLandingBinding!!.contentLayout.setClear(true)
                    }
                    viewLandingBinding!!.floatingSupportButton.hideView()
                }
                // The outer layout returns to its login state; from FORGOT_PASSWORD_FULL the form
                // only has its clear flag turned off, and from any other scene it plays the
                // forward form transition.
                LandingScene.FORGOT_PASSWORD -> {
                    showForgotPasswordMain()
                    if (landingModel.sceneState.previous != LandingScene.FORGOT_PASSWORD_FULL) {
                        animateBackFromForgotPassword()
                    } else {
                        viewLandingBinding!!.contentLayout.setClear(false)
                    }
                    viewLandingBinding!!.floatingSupportButton.hideView()
                }
                // Example: previous FORGOT_PASSWORD expands the outer layout and only sets clear
                // on the form; previous LOGIN_FULL keeps the outer layout full and animates the
                // form from login to forgot password.
                LandingScene.FORGOT_PASSWORD_FULL -> {
                    if (landingModel.sceneState.previous != LandingScene.LOGIN_FULL) {
                        animateToMainFull()
                    }
                    if (landingModel.sceneState.previous != LandingScene.FORGOT_PASSWORD) {
                        animateToForgotPassword()
                    } else {
                        viewLandingBinding!!.contentLayout.setClear(true)
                    }
                    viewLandingBinding!!.floatingSupportButton.hideView()
                }
                else -> {}
            }
        }
    }
}
