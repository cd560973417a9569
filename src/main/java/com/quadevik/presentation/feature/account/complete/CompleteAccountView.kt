/*
 * Wraps a vertical stepper form for completing an account and relays it both ways: state changes
 * inside each step go out through Callback as state objects, while a host pushes state back in
 * through render and the set methods. In production builds only the sport step is registered and
 * rendered; otherwise personal details, sport and location appear in that order. Form completion
 * and cancellation map to onNext and onPrevious, and cancelFormCompletion reverts such an attempt.
 * The same render model also drives the loading widget.
 */
package com.quadevik.presentation.feature.account.complete

import ernestoyaquello.com.verticalstepperform.listener.StepperFormListener
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.account.steps.LocationStep
import com.quadevik.presentation.feature.account.steps.PersonalDetailsStep
import com.quadevik.presentation.feature.account.steps.SportStep
import com.quadevik.presentation.widgets.StepperView
import com.quadevik.presentation.widgets.loading.LoadingWidget
import app.log.Logger
import app.onboarding.state.CompleteAccountView2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.registration.state.LocationState
import app.registration.state.PersonalDetailsState
import app.registration.state.SportState
import app.ui.support.AppUtils

class CompleteAccountView : FrameLayout, StepperFormListener, KoinComponent {

    private var stepperView: StepperView
    private var loadingWidget: LoadingWidget
    private val logger : Logger by inject()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Kotlin runs property initializers and init blocks in textual order after the super
     * constructor, so these steps already exist when init wires their listeners and hands them to
     * the stepper.
     */
    private val personalDetailsStep: PersonalDetailsStep =
        PersonalDetailsStep(context.getString(R.string.title_step_personal_details))
    private val sportStep: SportStep = SportStep(context.getString(R.string.title_step_sport))
    private val locationStep: LocationStep =
        LocationStep(context.getString(R.string.title_step_location))
    /**
     * Because every call goes through a safe call, step changes and form events that happen before
     * a host assigns callback are dropped.
     */
    var callback: Callback? = null

    init {
        View.inflate(context, R.layout.view_create_account, this)
        stepperView = findViewById(R.id.stepperView)
        loadingWidget = findViewById(R.id.loadingWidget)
        personalDetailsStep.setOnStateChanged { personalDetailsState, _ ->
            callback?.onPersonalDetailsChanged(personalDetailsState)
        }
        sportStep.validityListener = { sportState, _ ->
            callback?.onSportChanged(sportState)
        }
        locationStep.setOnStateChanged { locationState, _ ->
            callback?.onLocationChanged(locationState)
        }
        // Both branches use identical button settings and differ only in which steps are
        // registered, so render must test the same flag to feed states only to registered steps.
        if (AppUtils.isProduction()) {
            stepperView.setup(this, sportStep)
                .showBackButton(false)
                .showStepCounter(false)
                .nextButtonText(context.getString(R.string.action_next))
                .completeButtonText(context.getString(R.string.action_complete_account))
                .init();
        } else {
            stepperView.setup(this, personalDetailsStep, sportStep, locationStep)
                .showBackButton(false)
                .showStepCounter(false)
                .nextButtonText(context.getString(R.string.action_next))
                .completeButtonText(context.getString(R.string.action_complete_account))
                .init();
        }
    }

    override fun onCancelledForm() {
        callback?.onPrevious()
    }

    override fun onCompletedForm() {
        callback?.onNext()
    }

    /**
     * Reverts the stepper's pending completion or cancellation attempt, the one that triggered
     * onNext or onPrevious.
     */
    fun cancelFormCompletion() {
        stepperView.cancelFormCompletionOrCancellationAttempt()
    }

    fun setBirthDate(birthDate: String) {
        personalDetailsStep.setBirthDate(birthDate)
    }

    fun setGender(gender: Gender) {
        personalDetailsStep.setGender(gender)
    }

    fun setClub(club: Club) {
        locationStep.updateClub(club)
    }

    fun setCity(city: City) {
        locationStep.updateCity(city)
    }

    fun setSport(
        sportType: SportType,
        rating: Double,
        doubleRating: Double,
        isDoubleRating: Boolean
    ) {
        // Forwards the sport type, both rating values and the flag to the sport step unchanged.
        sportStep.updateRating(sportType, rating, doubleRating, isDoubleRating)
    }

    /**
     * A null state in the model leaves its step untouched, so a partial model updates only the
     * steps it carries, while the loading widget is updated on every call.
     */
    fun render(model: CompleteAccountView2) {
        if(AppUtils.isProduction()){
            model.sportState?.let {sportStep.setStepState(it) }
        } else{
            model.personalDetailsState?.let { personalDetailsStep.setPersonalDetailsState(it) }
            model.sportState?.let {sportStep.setStepState(it) }
            model.locationState?.let { locationStep.setLocationState(it) }
        }
        loadingWidget.applyLoading(model.showLoading)
    }

    /**
     * The three change methods receive each step's latest state as its listener reports it;
     * onPrevious and onNext fire on form cancellation and completion.
     */
    interface Callback {
        fun onPersonalDetailsChanged(personalDetailsState: PersonalDetailsState)
        fun onSportChanged(sportState: SportState)
        fun onLocationChanged(locationState: LocationState)
        fun onPrevious()
        fun onNext()
    }
}
