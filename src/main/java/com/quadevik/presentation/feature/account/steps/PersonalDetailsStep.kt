/*
 * Collects first name, last name, gender and birth date for a registration stepper step, keeping
 * them in a PersonalDetailsState drawn by a PersonalDetailsView. Name text comes from the view's
 * callbacks. Birth date and gender arrive through setBirthDate and setGender after the dialogs
 * opened by the click callbacks, and each logs an analytics event before it updates the state.
 * isStepDataValid runs both name validators, writes their errors into the state and onto the input
 * widgets, then judges completeness and reports the result to onStateChanged. The birth date is
 * shown in the summary but never required.
 */
package com.quadevik.presentation.feature.account.steps

import android.os.Bundle
import android.view.View
import app.settings2.DateUtils2
import app.gender.dialog.GenderDialog
import app.registration.state.PersonalDetailsState
import app.ui.helpers.firstErrorMessage
import app.ui.helpers.genderFilterLabel
import app.ui.helpers.showDialogFromContext
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import analytics.ScreenName
import com.quadevik.domain.entities.Gender
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.input.InputWidget
import presentation.datepicker.BirthdayPickerDialog
import ernestoyaquello.com.verticalstepperform.Step
import validation.FirstNameValidator
import validation.LastNameValidator

/**
 * Step whose name errors are kept in the state and refreshed only in isStepDataValid;
 * isStepComplete and getStepDataAsHumanReadableString() read those stored errors.
 */
class PersonalDetailsStep(stepTitle: String) : Step<PersonalDetailsState>(stepTitle),
    PersonalDetailsView.Callback {

    private var onStateChanged: ((PersonalDetailsState, Boolean) -> Unit)? = null
    private lateinit var view: PersonalDetailsView
    private lateinit var state: PersonalDetailsState

    override fun createStepContentLayout(): View {
        state = PersonalDetailsState()
        view = PersonalDetailsView(context)
        view.render(state)
        view.callback = this

        // The widgets are looked up here, so validation, which uses them, must not run before createStepContentLayout().
        firstNameWidget = view.findViewById(R.id.firstNameIw)
        lastNameWidget = view.findViewById(R.id.lastNameIw)

        return view
    }

    override fun getStepData(): PersonalDetailsState {
        return state
    }

    override fun isStepDataValid(stepData: PersonalDetailsState): Step.IsDataValid {
        // Must run before isStepComplete, which reads only the errors these calls store, so
        // skipping them would judge stale errors.
        validateFirstName()
        validateLastName()
        val isStepDone = isStepComplete(stepData)
        if (isStepDone) {
            onStateChanged?.invoke(state, true)
            return Step.IsDataValid(true, "")
        } else {
            onStateChanged?.invoke(state, false)
            return Step.IsDataValid(false, "")
        }
    }

    override fun getStepDataAsHumanReadableString(): String {
        return if (isStepComplete(state)) {
            val genderFilterLabel = state.gender?.let {
                it.genderFilterLabel(context)
            }
            // Two spaces follow each comma; with gender label G and no birth date the summary is
            // "Ann Lee,  G".
            val genderLabel = if (genderFilterLabel != null) ",  " + genderFilterLabel else ""
            val birthDateLabel = if (state.birthDateFormatted != null) ",  " + state.birthDateFormatted else ""
            state.firstName + " " + state.lastName + genderLabel + birthDateLabel
        } else ""
    }

    override fun onStepOpened(animated: Boolean) {}
    override fun onStepClosed(animated: Boolean) {}
    override fun onStepMarkedAsCompleted(animated: Boolean) {}
    override fun onStepMarkedAsUncompleted(animated: Boolean) {}

    override fun onFirstNameChanged(firstName: String) {
        // Only the text is stored; the matching error stays as it was until isStepDataValid next
        // validates.
        state.firstName = firstName
        markAsCompletedOrUncompleted(true)
    }

    override fun onLastNameChanged(lastName: String) {
        state.lastName = lastName
        markAsCompletedOrUncompleted(true)
    }

    override fun onBirthDateActionClick() {
        context.showDialogFromContext(BirthdayPickerDialog.newInstance(state.birthDate))
    }

    override fun onGenderActionClick() {
        context.showDialogFromContext(GenderDialog.newInstance(state.gender))
    }

    /**
     * These are initialised at construction even though they are declared after createStepContentLayout(), so they exist
     * before any validation runs.
     */
    private val firstNameValidator = FirstNameValidator()
    private val lastNameValidator = LastNameValidator()
    private lateinit var firstNameWidget: InputWidget
    private lateinit var lastNameWidget: InputWidget

    private fun validateFirstName() {
        state.firstNameError = getFirstNameError(state.firstName)
        // For a blank name, whatever error the validator returns is still stored and still blocks
        // isStepComplete, but the widget stays clear, so an untouched field is not marked red.
        if (state.firstName.isNotBlank()) {
            firstNameWidget.setError(state.firstNameError)
        } else {
            firstNameWidget.setError(null)
        }
    }

    private fun validateLastName() {
        state.lastNameError = getLastNameError(state.lastName)
        if (state.lastName.isNotBlank()) {
            lastNameWidget.setError(state.lastNameError)
        } else {
            lastNameWidget.setError(null)
        }
    }

    /**
     * Birth date plays no part here, so a step without one can still be complete.
     */
    private fun isStepComplete(state: PersonalDetailsState): Boolean {
        return (state.firstNameError == null
                && state.lastNameError == null
                && state.gender != null)
    }

    private fun getFirstNameError(firstName: String): String? {
        return if (!firstNameValidator.validate(firstName)) {
            // Reads view.context, so this needs createStepContentLayout() to have run first.
            firstNameValidator.firstErrorMessage(view.context)
        } else null
    }

    private fun getLastNameError(lastName: String): String? {
        return if (!lastNameValidator.validate(lastName)) {
            // Like getFirstNameError, this reads view.context, so the view must already exist.
            lastNameValidator.firstErrorMessage(view.context)
        } else null
    }

    fun setOnStateChanged(onStateChanged: ((PersonalDetailsState, Boolean) -> Unit)?) {
        this.onStateChanged = onStateChanged
    }

    fun setPersonalDetailsState(personalDetailsState: PersonalDetailsState) {
        // The new state brings its own stored errors, and the widgets' error display is not
        // refreshed until isStepDataValid runs again.
        state = personalDetailsState
        view.render(state)
    }

    fun setBirthDate(birthDate: String) {
        // The event's toString() is the bundle key and its value is the entry's value, logged
        // under the registration screen's module name.
        val bundle = Bundle()
        bundle.putString(
            AnalyticsEvent.reg_dob_selected.toString(),
            AnalyticsEvent.reg_dob_selected.value
        )

        AnalyticsLogger
            .logEvent(context, ScreenName.Registration.moduleName, bundle)
        state.birthDate = birthDate
        // The input must follow yyyy-MM-dd; with these patterns, "1990-03-05" becomes "5 Mar 1990"
        // in an English locale.
        state.birthDateFormatted = DateUtils2.formatDateTime(
            DateUtils2.parseDate(birthDate, "yyyy-MM-dd"),
            "d MMM yyyy"
        )
        view.render(state)
        markAsCompletedOrUncompleted(true)
    }

    fun setGender(gender: Gender) {
        val bundle = Bundle()
        bundle.putString(
            AnalyticsEvent.reg_gender_selected.toString(),
            AnalyticsEvent.reg_gender_selected.value
        )

        AnalyticsLogger.logEvent(context, ScreenName.Registration.moduleName, bundle)
        // Gender is the one completeness condition that is not tied to the names, so setting it
        // can make the step complete.
        state.gender = gender
        view.render(state)
        markAsCompletedOrUncompleted(true)
    }
}
