/*
 * Hosts a four-step vertical registration form and relays each step's edits, plus the form's
 * completion or cancellation, to a single Callback. Every constructor inflates the layout,
 * attaches a listener to each step that forwards its current state to callback, then registers the
 * steps with the stepper in this order: account details, personal details, sport, location. Data
 * also flows the other way: applyState and the setters push values from outside into the matching
 * step. The callback can be assigned after construction, because each listener reads it only when
 * an event fires.
 */
package com.quadevik.presentation.feature.account.create

import app.account.create.CreateAccountState
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.CreateAccountBinding
import com.google.android.material.button.MaterialButton
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.account.steps.AccountDetailsStep
import com.quadevik.presentation.feature.account.steps.LocationStep
import com.quadevik.presentation.feature.account.steps.PersonalDetailsStep
import com.quadevik.presentation.feature.account.steps.SportStep
import com.quadevik.presentation.widgets.StepperView
import com.quadevik.presentation.widgets.loading.LoadingWidget
import app.log.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.registration.state.AccountDetailsState
import app.registration.state.LocationState
import app.registration.state.PersonalDetailsState
import app.registration.state.SportState
import ernestoyaquello.com.verticalstepperform.listener.StepperFormListener

class CreateAccountView : FrameLayout, StepperFormListener, KoinComponent {

    private val logger: Logger by inject()

    /**
     * Read at the moment each step listener or form event fires; while it is null, those events
     * are dropped.
     */
    var callback: Callback? = null

    /**
     * Assigned from the inflated binding in each constructor before setup runs; stepButton reads
     * through it, so it must be set first.
     */
    internal lateinit var stepperView: StepperView

    /**
     * Step properties are initialized before any constructor body runs, so they already exist when
     * the constructors attach their listeners.
     */
    private val accountDetailsStep: AccountDetailsStep =
        AccountDetailsStep(context.getString(R.string.title_step_account_details))

    private val personalDetailsStep: PersonalDetailsStep =
        PersonalDetailsStep(context.getString(R.string.title_step_personal_details))

    private val sportStep: SportStep = SportStep(context.getString(R.string.title_step_sport))

    private val locationStep: LocationStep = LocationStep(context.getString(R.string.title_step_location))

    private lateinit var loadingWidget: LoadingWidget

    private var binding: CreateAccountBinding? = null

    /**
     * A getter rather than a stored field, so it always returns the button the stepper currently
     * exposes.
     */
    private val stepButton: MaterialButton
        get() = stepperView.stepButton

    constructor(context: Context) : super(context) {
        // Inflating with this view as the root attaches the layout here, which is why findViewById
        // can locate loadingWidget on the next lines.
        this.binding = CreateAccountBinding.inflate(LayoutInflater.from(context), this)
        // binding was assigned on the previous line, so the safe call always proceeds to
        // stepperView.
        this.stepperView = binding?.stepperView!!
        this.loadingWidget = findViewById(R.id.loadingWidget)
        with((accountDetailsStep)) {
            // The validity flag is received but not passed on; only the state reaches callback.
            setStepListener { state, valid ->
                callback?.onAccountDetailsChanged(state)
            }
        }

        with((personalDetailsStep)) {
            setOnStateChanged { state, valid ->
                callback?.onPersonalDetailsChanged(state)
            }
        }

        with((sportStep)) {
            validityListener = { state, valid ->
                callback?.onSportChanged(state)
            }
        }

        with((locationStep)) {
            setOnStateChanged { state, valid ->
                callback?.onLocationChanged(state)
            }
        }

        // This view is passed as the StepperFormListener that receives onCompletedForm and
        // onCancelledForm. The steps appear in argument order, and the back button and step
        // counter are hidden.
        stepperView
            .setup(
                this,
                accountDetailsStep,
                personalDetailsStep,
                sportStep,
                locationStep,
            )
            .showBackButton(false)
            .showStepCounter(false)
            .nextButtonText(context.getString(R.string.action_next))
            .completeButtonText(context.getString(R.string.action_create_account))
            .init()
    }

    /**
     * Repeats the single-argument wiring; this is the constructor Android uses when inflating the
     * view from XML with attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.binding = CreateAccountBinding.inflate(LayoutInflater.from(context), this)
        this.stepperView = binding?.stepperView!!
        this.loadingWidget = findViewById(R.id.loadingWidget)
        with((accountDetailsStep)) {
            setStepListener { state, valid ->
                callback?.onAccountDetailsChanged(state)
            }
        }

        with((personalDetailsStep)) {
            setOnStateChanged { state, valid ->
                callback?.onPersonalDetailsChanged(state)
            }
        }

        with((sportStep)) {
            validityListener = { state, valid ->
                callback?.onSportChanged(state)
            }
        }

        with((locationStep)) {
            setOnStateChanged { state, valid ->
                callback?.onLocationChanged(state)
            }
        }

        stepperView
            .setup(
                this,
                accountDetailsStep,
                personalDetailsStep,
                sportStep,
                locationStep,
            )
            .showBackButton(false)
            .showStepCounter(false)
            .nextButtonText(context.getString(R.string.action_next))
            .completeButtonText(context.getString(R.string.action_create_account))
            .init()
    }

    /**
     * Same wiring again, additionally passing defStyleAttr to FrameLayout for the default style.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        this.binding = CreateAccountBinding.inflate(LayoutInflater.from(context), this)
        this.stepperView = binding?.stepperView!!
        this.loadingWidget = findViewById(R.id.loadingWidget)
        with((accountDetailsStep)) {
            setStepListener { state, valid ->
                callback?.onAccountDetailsChanged(state)
            }
        }

        with((personalDetailsStep)) {
            setOnStateChanged { state, valid ->
                callback?.onPersonalDetailsChanged(state)
            }
        }

        with((sportStep)) {
            validityListener = { state, valid ->
                callback?.onSportChanged(state)
            }
        }

        with((locationStep)) {
            setOnStateChanged { state, valid ->
                callback?.onLocationChanged(state)
            }
        }

        stepperView
            .setup(
                this,
                accountDetailsStep,
                personalDetailsStep,
                sportStep,
                locationStep,
            )
            .showBackButton(false)
            .showStepCounter(false)
            .nextButtonText(context.getString(R.string.action_next))
            .completeButtonText(context.getString(R.string.action_create_account))
            .init()
    }

    /**
     * Cancelling the form is treated as a switch to login. The button set by
     * showAccountExistsError also routes through here.
     */
    override fun onCancelledForm() {
        callback?.onLogin()
    }

    /**
     * Invoked by the stepper when the final step's complete button finishes the form.
     */
    override fun onCompletedForm() {
        callback?.onCreateAccount()
    }

    /**
     * Delegates to the stepper to abandon a completion or cancellation attempt that is in
     * progress.
     */
    fun cancelFormCompletion() {
        stepperView.cancelFormCompletionOrCancellationAttempt()
    }

    fun setAssociationId(associationID: String) {
        locationStep.updateAssociation(associationID)
    }

    fun setBirthDate(birthDate: String) {
        personalDetailsStep.setBirthDate(birthDate)
    }

    fun setCity(city: City) {
        locationStep.updateCity(city)
    }

    fun setClub(club: Club) {
        locationStep.updateClub(club)
    }

    /**
     * Reverts the login mode set by showAccountExistsError. It restores the next label and primary
     * tint, and installs a click handler that advances with goToNextStep(true).
     */
    fun configureNextButton() {

        stepButton.text = context.getString(R.string.action_next)
        stepButton.backgroundTintList = context.resources.getColorStateList(R.color.colorPrimary)
        stepButton.setOnClickListener {
            stepperView.goToNextStep(true)
        }
    }

    fun setGender(gender: Gender) {
        personalDetailsStep.setGender(gender)
    }

    // Marks the account input as already registered and turns the step button into a login action.
    fun showAccountExistsError(errorCode: Int) {
        // The error is written into the step's own stepData and then rebound, so the email field
        // displays it.
        val errorMessage = context.getString(R.string.account_already_scala)
        accountDetailsStep.stepData.email.error = errorMessage
        accountDetailsStep.bindState(accountDetailsStep.stepData)
        val loginLabel = context.getString(R.string.action_login)
        stepButton.text = loginLabel
        // Clicking now reaches callback.onLogin through onCancelledForm instead of advancing the
        // stepper.
        stepButton.setOnClickListener {
            onCancelledForm()
        }
    }

    fun setSportDetails(
        sportType: SportType,
        rating: Double,
        doubleRating: Double,
        isDoubleRating: Boolean,
    ) {
        // Both ratings and the flag are passed through unchanged; the sport step decides which
        // rating applies.
        sportStep.updateRating(sportType, rating, doubleRating, isDoubleRating)
    }

    /**
     * Each sub-state is applied only when it is non-null, so a partial model leaves the other
     * steps as they were; the loading flag is always applied. Example: a model with only
     * sportState set and isShowLoading true updates the sport step and shows loading, while the
     * account, personal and location steps keep their current content.
     */
    fun applyState(model: CreateAccountState) {
        model.accountDetailsState?.let { state ->
            this.accountDetailsStep.bindState(state)
        }

        model.personalDetailsState?.let { state ->
            this.personalDetailsStep.setPersonalDetailsState(state)
        }

        model.sportState?.let { state ->
            this.sportStep.setStepState(state)
        }

        model.locationState?.let { state ->
            this.locationStep.setLocationState(state)
        }
        loadingWidget.applyLoading(model.isShowLoading)
    }

    /**
     * Implemented by the owner of this view. The four change methods fire on step edits, onLogin
     * fires on cancel or on the login button, and onCreateAccount fires when the form completes.
     */
    interface Callback {
        fun onAccountDetailsChanged(accountDetailsState: AccountDetailsState)
        fun onPersonalDetailsChanged(personalDetailsState: PersonalDetailsState)
        fun onSportChanged(sportState: SportState)
        fun onLocationChanged(locationState: LocationState)
        fun onLogin()
        fun onCreateAccount()
    }
}
