/*
 * Runs one step of a vertical stepper form that collects an email, a new password and its
 * confirmation into an AccountDetailsState. createStepContentLayout builds the AccountDetailsView
 * and a fresh state. The view reports edits through the Callback methods, which store the raw
 * text. isStepDataValid then runs the three validators, writes error messages into the state and
 * the input widgets, and reports the outcome to an optional step listener. The same state object
 * is exposed through getStepData and bindState, so errors written here are visible to callers.
 */
package com.quadevik.presentation.feature.account.steps

import android.os.Bundle
import android.view.View
import app.registration.state.AccountDetailsState
import app.ui.helpers.emailErrorMessage
import app.ui.helpers.newPasswordErrorMessage
import app.ui.helpers.passwordConfirmErrorMessage
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import analytics.ScreenName
import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.datatypes.PasswordConfirm
import com.quadevik.domain.datatypes.PasswordNew
import com.quadevik.domain.datatypes.Passwords
import com.quadevik.domain.datatypes.validate
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.ValidationFailure
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.input.InputValue
import com.quadevik.presentation.widgets.input.InputWidget
import ernestoyaquello.com.verticalstepperform.Step
import app.core.result.Result2

class AccountDetailsStep(title: String)
    : Step<AccountDetailsState>(title), AccountDetailsView.Callback {

    private lateinit var state: AccountDetailsState
    private lateinit var view: AccountDetailsView

    private lateinit var emailInput: InputWidget
    private lateinit var passwordInput: InputWidget
    private lateinit var passwordConfirmInput: InputWidget

    private var stepListener: ((AccountDetailsState, Boolean) -> Unit)? = null

    /**
     * Blank text clears the error instead of reporting one, so an empty field shows no message;
     * isFilled still rejects it through its own blank check.
     */
    private fun validateEmail() {
        state.email.apply {
            error = if (text.isNotBlank()) {
                Email(text).validate().errorMessageOf()
            } else {
                null
            }
        }
        emailInput.setError(state.email.error)
    }

    private fun validatePassword() {
        state.password.apply {
            error = if (text.isNotBlank()) {
                PasswordNew(text).validate().errorMessageOf()
            } else {
                null
            }
        }
        passwordInput.setError(state.password.error)
    }

    /**
     * Compares the confirmation with the password text held in state when this runs, so its error
     * only follows later password edits when it is rerun, as validateAll does.
     */
    private fun validatePasswordConfirm() {
        state.passwordConfirm.apply {
            error = if (text.isNotBlank()) {
                Passwords(
                        PasswordNew(state.password.text),
                        PasswordConfirm(text)
                ).validate().errorMessageOf()
            } else {
                null
            }
        }
        passwordConfirmInput.setError(state.passwordConfirm.error)
    }


    /**
     * The handlers only store the text. Errors are recomputed when isStepDataValid calls validateAll.
     */
    override fun onEmailChanged(value: String) {
        state.email.text = value
        markAsCompletedOrUncompleted(true)
    }

    override fun onPasswordChanged(value: String) {
        state.password.text = value
        markAsCompletedOrUncompleted(true)
    }

    override fun onPasswordConfirmChanged(value: String) {
        state.passwordConfirm.text = value
        markAsCompletedOrUncompleted(true)
    }

    // Validation
    private fun IFailure.errorMessageOf(): String? = when (this) {
        is ValidationFailure.WrongEmail -> cause.emailErrorMessage(context)
        is ValidationFailure.WrongPasswordNew -> cause.newPasswordErrorMessage(context)
        is ValidationFailure.WrongPasswordConfirm -> cause.passwordConfirmErrorMessage(context)
        else -> ""
    }

    /**
     * A Failure takes its message from the IFailure overload, which returns an empty string for
     * unlisted failure types; since isFilled accepts only a null error, that empty string marks
     * the field invalid while showing no text.
     */
    private fun Result2<out IFailure, Unit>.errorMessageOf(): String? = when (this) {
        is Result2.Failure -> error.errorMessageOf()
        is Result2.Success -> null
    }

    /**
     * A field counts as filled only with non-blank text and no error at all, so an empty-string
     * error also fails it.
     */
    private fun isFilled(inputValue: InputValue): Boolean
            = (inputValue.text.isNotBlank() && inputValue.error == null)

    private fun validateAll() {
        validateEmail()
        validatePassword()
        validatePasswordConfirm()
    }

    fun setStepListener(listener: ((AccountDetailsState, Boolean) -> Unit)?) {
        stepListener = listener
    }

    /**
     * Swaps in a caller-owned state so later edits and errors land in that object; the widgets'
     * error display is not updated until the next validation.
     */
    fun bindState(accountDetailsState: AccountDetailsState) {
        state = accountDetailsState
        view.render(state)
    }

    override fun onStepOpened(animated: Boolean) {}
    override fun onStepClosed(animated: Boolean) {}
    override fun onStepMarkedAsCompleted(animated: Boolean) {}
    override fun onStepMarkedAsUncompleted(animated: Boolean) {}

    override fun getStepData(): AccountDetailsState = state

    /**
     * The stepper shows the email text as this step's summary.
     */
    override fun getStepDataAsHumanReadableString(): String = state.email.text.let { if (it.isNotEmpty()) it else "" }

    /**
     * validateAll writes errors to state while the checks below read stepData. The two agree only
     * when stepData is the same object that getStepData() returns.
     */
    override fun isStepDataValid(stepData: AccountDetailsState): Step.IsDataValid {
        validateAll()
        // Although && short-circuits here, validateAll has already run every validator, so all
        // three widgets show current errors even when the first field fails.
        val isAllValid = isFilled(stepData.email) && isFilled(stepData.password) && isFilled(stepData.passwordConfirm)
        return if (isAllValid) {

            // Analytics are logged on every successful isStepDataValid, not once per registration.
            val params = Bundle()

            // Each event's name is the bundle key and its value the bundle value; all three go out
            // in one bundle under the registration module name.
            params.putString(AnalyticsEvent.reg_email_entered.toString(),
                AnalyticsEvent.reg_email_entered.value)
            params.putString(AnalyticsEvent.reg_pwd_entered.toString(),
                AnalyticsEvent.reg_pwd_entered.value)
            params.putString(AnalyticsEvent.reg_pwd_confirm_entered.toString(),
                AnalyticsEvent.reg_pwd_confirm_entered.value)

            AnalyticsLogger.logEvent(context, ScreenName.Registration.moduleName, params)

            // The listener receives the shared state with the verdict; the message given to the
            // stepper is empty in both branches.
            stepListener?.invoke(state, true)
            Step.IsDataValid(true, "")
        } else {
            stepListener?.invoke(state, false)
            Step.IsDataValid(false, "")
        }
    }

    /**
     * This must run before bindState, isStepDataValid or any change handler, because it sets every lateinit
     * field. Each call also replaces state with a fresh AccountDetailsState, dropping anything
     * bound earlier.
     */
    override fun createStepContentLayout(): View {
        state = AccountDetailsState()
        view = AccountDetailsView(context)
        view.render(state)
        view.callback = this@AccountDetailsStep
        // The validators write errors straight to these three widgets, so they must be found in
        // the inflated view.
        emailInput = view.findViewById(R.id.emailIw)
        passwordInput = view.findViewById(R.id.passwordIw)
        passwordConfirmInput = view.findViewById(R.id.passwordConfirmIw)
        return view
    }
}
