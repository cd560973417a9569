/*
 * Hosts the account-completion screen: it inflates a view binding, makes itself the callback for
 * the toolbar and for CompleteAccountView, and forwards each user edit or button press to
 * CompleteAccountViewModel as a CompleteAccountAction. The view model answers through two observed
 * streams. viewState is rendered into the view, and one-off effects show a toast or dialog,
 * navigate away, or log the finished sign-up. Results from the gender, birthday and rating dialogs
 * and from the city and club pickers are written straight into the view rather than dispatched to
 * the view model. LoadAccount is dispatched last in onCreate, after both observers are registered.
 */
package com.quadevik.presentation.feature.account.complete

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import analytics.ScreenName
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.Location
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.core.BaseActivity
import com.quadevik.presentation.dialog.rating.ChooseRatingDialog
import com.quadevik.presentation.feature.landing.LandingActivity
import com.quadevik.presentation.feature.main.MainActivity
import com.quadevik.presentation.widgets.toolbar.ToolbarView
import app.data.PreferencesStore
import app.binding.ActivityCompleteAccountBinding
import presentation.datepicker.BirthdayPickerDialog
import app.matchresult.InfoDialog
import app.gender.dialog.GenderDialog
import app.ui.helpers.observe
import app.ui.helpers.showDialog
import app.ui.helpers.showToastText
import com.facebook.appevents.AppEventsLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.registration.state.LocationState
import app.registration.state.PersonalDetailsState
import app.registration.state.SportState

class CompleteAccountActivity : BaseActivity(),
    ToolbarView.Callback,
    CompleteAccountView.Callback,
    GenderDialog.OnDialogListener,
    BirthdayPickerDialog.OnDialogListener,
    ChooseRatingDialog.OnDialogListener {

    private lateinit var completeAccountView: CompleteAccountView
    private lateinit var toolbarView: ToolbarView
    /**
     * Nullable so it can be released in onDestroy. The completeAccountBinding accessor below
     * throws if it is read before inflation in onCreate or after onDestroy.
     */
    private var binding: ActivityCompleteAccountBinding? = null
    private val completeAccountBinding
        get() = binding!!

    private val viewModel: CompleteAccountViewModel by viewModel()

    companion object {
        // Finishes the calling activity after launching this screen, so going back from here does
        // not return to the caller.
        fun start(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    CompleteAccountActivity::class.java
                )
            )
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before the next line reads completeAccountBinding, which would
        // otherwise throw on the null binding.
        binding =
            ActivityCompleteAccountBinding.inflate(layoutInflater)
        setContentView(completeAccountBinding.rootLayout)

        toolbarView = completeAccountBinding.toolbarView
        completeAccountView = completeAccountBinding.completeAccountView
        toolbarView.callback = this
        completeAccountView.callback = this

        observe(viewModel.viewState) {
            completeAccountView.render(it)
        }
        observe(viewModel.effects) {
            when (it) {
                is CompleteAccountEffect.ShowToast -> {
                    showToastText(it.message)
                }
                is CompleteAccountEffect.CancelFormCompletion -> {
                    // The form is cancelled only when the user dismisses the info dialog, not when
                    // the dialog appears.
                    val dialog = InfoDialog.create(it.message, R.drawable.ic_error)
                    dialog.setOnDismissListener {
                        completeAccountView.cancelFormCompletion()
                    }
                    showDialog(dialog)
                }
                is CompleteAccountEffect.Finished -> {
                    // Main is launched first, and the analytics code below still runs
                    // synchronously in this same effect handler.
                    MainActivity.startMainFresh(this)
                    // report the completed sign-up to both analytics loggers
                    val user = PreferencesStore().getUser(this)
                    val bundle = Bundle()
                    bundle.putString("application", "ACME")
                    bundle.putString(
                        AnalyticsEvent.user_id_facebook.value,
                        user?.id?.value?.toString() ?: ""
                    )
                    // The event name is "scala_sports" followed by the module name of
                    // FB_MOBILE_SIGNUP. The same name and bundle go to both the Facebook logger
                    // and AnalyticsLogger.
                    val eventName = "scala_sports" + ScreenName.FB_MOBILE_SIGNUP.moduleName
                    AppEventsLogger.newLogger(this).logEvent(eventName, bundle)
                    AnalyticsLogger.logEvent(this, eventName, bundle)
                }
                is CompleteAccountEffect.NavigateToLogin -> {
                    LandingActivity.start(this)
                }
            }
        }
        // Dispatched only after both observers are attached, so the state and effects that loading
        // produces have subscribers.
        viewModel.dispatch(CompleteAccountAction.LoadAccount)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy to drop references to the view tree. Any later read
        // through completeAccountBinding throws.
        binding = null
    }

    override fun onToolbarActionClick() {
        // The toolbar action is handled as a logout by the view model.
        viewModel.dispatch(CompleteAccountAction.Logout)
    }

    override fun onToolbarBackClick() {
        onBackPressed()
    }

    override fun onPrevious() {
    }

    override fun onNext() {
        // Next submits the whole account. The data for each step has already reached the view
        // model through the three step-update actions below.
        viewModel.dispatch(CompleteAccountAction.SubmitAccount)
    }

    override fun onPersonalDetailsChanged(personalDetailsState: PersonalDetailsState) {
        // Each step edit is relayed unchanged, wrapped in its own action type.
        viewModel.dispatch(CompleteAccountAction.OnPersonalDetailsStepUpdated(personalDetailsState))
    }

    override fun onSportChanged(sportState: SportState) {
        viewModel.dispatch(CompleteAccountAction.OnSportStepUpdated(sportState))
    }

    override fun onLocationChanged(locationState: LocationState) {
        viewModel.dispatch(CompleteAccountAction.OnLocationStepUpdated(locationState))
    }

    override fun onBirthDateSelected(birthDate: String) {
        // The picked date goes into the view, not the view model.
        completeAccountView.setBirthDate(birthDate)
    }

    override fun onRatingChanged(sportType: SportType, registrationRating: Double, rating: Float) {
        // nothing to do
    }

    override fun onRatingChosen(
        sportType: SportType,
        registrationRating: Double,
        doubleRating: Double,
        shouldUpdateRating: Boolean
    ) {
        // Passes the chosen ratings and the update flag to the view, which owns the sport
        // selection.
        completeAccountView.setSport(
            sportType,
            registrationRating,
            doubleRating,
            shouldUpdateRating
        )
    }

    override fun onDoubleRatingChosen(
        sportType: SportType,
        registrationRating: Double,
        doubleRating: Double
    ) {
        // nothing to do
    }

    override fun onGenderSelected(gender: Gender) {
        completeAccountView.setGender(gender)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is logged as a warning with its request and result codes before it is
        // handled.
        sessionRepository.logWarning(
            tagName,
            "onActivityResult - $requestCode $resultCode"
        )
        // Request codes other than the two handled here fall through to super.
        when (requestCode) {
            // city picker result
            1013 ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    with(data) {
                        // The result is ignored unless both the id and the name extras are
                        // present.
                        if (hasExtra("com.quadevik.scala.EXTRA_CITY_ID") &&
                            hasExtra("com.quadevik.scala.EXTRA_CITY_NAME")
                        ) {
                            val cityId = getIntExtra("com.quadevik.scala.EXTRA_CITY_ID", -1)
                            val cityName = getStringExtra("com.quadevik.scala.EXTRA_CITY_NAME")
                            // A location is attached only when both coordinate extras exist. If
                            // only the latitude is present, for example, the city gets a null
                            // location.
                            val location =
                                if (hasExtra("com.quadevik.scala.LOCATION_LATITUDE") && hasExtra("com.quadevik.scala.LOCATION_LONGITUDE")) {
                                    val latitude = getDoubleExtra("com.quadevik.scala.LOCATION_LATITUDE", 0.0)
                                    val longitude = getDoubleExtra("com.quadevik.scala.LOCATION_LONGITUDE", 0.0)
                                    Location(latitude = latitude, longitude = longitude)
                                } else null
                            // placeId is the integer id written as a decimal string, so id 42
                            // gives "42".
                            completeAccountView.setCity(
                                City(
                                    id = CityId(cityId),
                                    placeId = cityId.toString(),
                                    name = cityName!!,
                                    location = location
                                )
                            )
                        }
                    }
                }
            // club picker result
            1014 ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    with(data) {
                        if (hasExtra("com.quadevik.scala.EXTRA_CLUB_ID") &&
                            hasExtra("com.quadevik.scala.EXTRA_CLUB_NAME")
                        ) {
                            val clubId = getIntExtra("com.quadevik.scala.EXTRA_CLUB_ID", -1)
                            val clubName = getStringExtra("com.quadevik.scala.EXTRA_CLUB_NAME")

                            // The club is built in the same way as the city, with the same
                            // id-to-string placeId, but it has no location.
                            completeAccountView.setClub(
                                Club(
                                    id = ClubId(clubId),
                                    placeId = clubId.toString(),
                                    name = clubName!!
                                )
                            )
                        }
                    }
                }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
