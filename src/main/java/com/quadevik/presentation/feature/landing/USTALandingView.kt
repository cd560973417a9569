/*
 * Custom FrameLayout that inflates the landing screen and wires its inputs, buttons and two
 * MotionLayouts, all inside its constructor. Setup happens once in init, so every bound view is
 * ready as soon as the view is built. The support button opens an email through
 * SupportEmailAction, the password field drops focus on the keyboard's Done action, and completed
 * transitions of the root MotionLayout are written to an injected Logger.
 */
package com.quadevik.presentation.feature.landing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import app.binding.UstaLandingBinding
import com.quadevik.presentation.R
import app.ui.helpers.setOnThrottledClickListener
import app.log.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.support.MotionTransitionListener
import app.ui.support.SimpleTextWatcher

class USTALandingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), KoinComponent {

    /**
     * Resolved lazily from Koin by inject(), so the lookup happens on the first log call, not at
     * construction.
     */
    private val logger: Logger by inject()
    /**
     * Set once in init; the !! and ?. accesses below all rely on it being non-null by then.
     */
    var viewLandingBinding: UstaLandingBinding? = null

    interface LandingCallback

    // Never stored: the getter always returns null and the setter ignores its value.
    var callback: LandingCallback?
        get() = null
        set(value) {}

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this as parent attaches the inflated views straight to this FrameLayout, so no
        // addView call follows.
        viewLandingBinding = UstaLandingBinding.inflate(inflater, this)
        viewLandingBinding!!.logoIv.setImageResource(R.drawable.ic_logo_main)

        viewLandingBinding?.emailInput?.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                callback
            }
        })

        viewLandingBinding?.passwordInput?.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                callback
            }
        })

        // Returning false leaves the action unconsumed, so the keyboard's default Done handling
        // still runs after focus is cleared.
        viewLandingBinding?.passwordInput?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewLandingBinding?.passwordInput?.clearFocus()
            }
            false
        }

        viewLandingBinding?.resetPasswordEmailInput!!.addTextChangedListener(object :
            SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                callback
            }
        })

        viewLandingBinding?.backArrow!!.setOnThrottledClickListener { callback }
        viewLandingBinding?.loginBtn!!.setOnThrottledClickListener { callback }
        // SupportEmailAction casts its context to Activity, so this view must be inflated with an
        // Activity context or the click throws.
        viewLandingBinding?.supportButton!!.setOnThrottledClickListener(
            action = SupportEmailAction(
                context
            )
        )
        viewLandingBinding?.createAccountBtn!!.setOnThrottledClickListener { callback }
        viewLandingBinding?.loginWithFacebookBtn!!.setOnThrottledClickListener { callback }
        viewLandingBinding?.loginWithKnltbIdBtn!!.setOnThrottledClickListener { callback }
        viewLandingBinding?.forgotPasswordBtn!!.setOnThrottledClickListener { callback }
        viewLandingBinding?.resetPasswordBtn!!.setOnThrottledClickListener { callback }

        viewLandingBinding?.motionLayoutRoot!!.setTransitionListener(object :
            MotionTransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                // The three landing constraint-set ids are printed beside currentId so the log
                // shows which state the motion finished in.
                logger.d(
                    "LandingView",
                    "viewLandingBinding?.motionLayoutRoot!!.onTransitionCompleted -> currentId: $currentId (${R.id.landingMainStart} - ${R.id.landingMainLogin} - ${R.id.landingMainFull})"
                )
            }
        })

        viewLandingBinding?.motionLayoutContent!!.setTransitionListener(object :
            MotionTransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                callback
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                callback
            }
        })
    }

}
