/*
 * Hosts the multi-step account registration form. CreateAccountView reports step edits through
 * callbacks, and this activity forwards them to CreateAccountViewModel as actions. View state
 * flows back from the view model into applyState, and one-off effects drive toasts, a reset to the
 * first step, a closing info dialog, or signup logging followed by opening MainActivity. Gender,
 * birthday and rating dialog results, and the city and club picker results, go straight into the
 * view without passing through the view model. All view fields must be bound in onCreate before
 * callbacks, watchers and observers are set up.
 */
package com.quadevik.presentation.feature.account.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.data.PreferencesStore
import app.gender.dialog.GenderDialog
import app.matchresult.InfoDialog
import app.registration.state.AccountDetailsState
import app.registration.state.LocationState
import app.registration.state.PersonalDetailsState
import app.registration.state.SportState
import app.ui.helpers.observe
import app.ui.helpers.showDialog
import app.ui.helpers.showToastText
import app.ui.support.EmailUtils
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import analytics.ScreenName
import presentation.datepicker.BirthdayPickerDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.Location
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.User
import com.quadevik.presentation.R
import com.quadevik.presentation.core.BaseActivity
import com.quadevik.presentation.dialog.rating.ChooseRatingDialog
import com.quadevik.presentation.feature.main.MainActivity
import com.quadevik.presentation.widgets.input.InputWidget
import com.quadevik.presentation.widgets.toolbar.ToolbarView
import com.facebook.appevents.AppEventsLogger

class CreateAccountActivity : BaseActivity(),
    ToolbarView.Callback,
    CreateAccountView.Callback,
    GenderDialog.OnDialogListener,
    BirthdayPickerDialog.OnDialogListener,
    ChooseRatingDialog.OnDialogListener {

    companion object {

        /**
         * Launches the screen with a plain intent that carries no extras, so the form always
         * starts empty.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CreateAccountActivity::class.java))
        }
    }

    /**
     * These lateinit views are bound by findViewById in onCreate; touching any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbarView: ToolbarView
    private lateinit var createAccountView: CreateAccountView
    private lateinit var associationIw: InputWidget
    private lateinit var emailIw: InputWidget
    private lateinit var floating_support: FloatingActionButton
    private lateinit var privacyPolicyTxtV: TextView
    /**
     * Koin's view model for this activity, first created by the observe calls in onCreate.
     */
    private val viewModel: CreateAccountViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_create_account)

        toolbarView = findViewById(R.id.toolbarView)
        createAccountView = findViewById(R.id.createAccountView)
        associationIw = findViewById(R.id.associationIw)
        emailIw = findViewById(R.id.emailIw)
        floating_support = findViewById(R.id.floating_support)
        privacyPolicyTxtV = findViewById(R.id.privacyPolicyTxtV)
        // The screen-open event is logged on every onCreate, so a recreated activity (for example
        // after rotation) logs it again.
        AnalyticsLogger.logEvent(
            this, ScreenName.Registration.moduleName, Bundle().apply {
                this.putString(
                    AnalyticsEvent.reg_screen_open.toString(), AnalyticsEvent.reg_screen_open.value
                )
            })

        toolbarView.callback = this
        createAccountView.callback = this

        setupPrivacyPolicy()

        floating_support.setOnClickListener { onSupportClick() }

        // Every email edit makes the view re-evaluate its next button; the text itself is not
        // passed here, so the view reads it on its own.
        emailIw.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                createAccountView.configureNextButton()
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }
        })

        // Unlike the email watcher, this one pushes the full current association text into the
        // view after each edit.
        associationIw.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                createAccountView.setAssociationId(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }
        })

        // Each emitted state replaces the view's rendering, so the view holds no form truth beyond
        // what applyState and the direct setters give it.
        observe(viewModel.viewState) { createAccountView.applyState(it) }

        observe(viewModel.effects) {
            when (it) {
                is CreateAccountEffect.ShowToast -> {
                    showToastText(it.message)
                }
                is CreateAccountEffect.CancelFormCompletion -> {
                    // Completion is cancelled first, then the stepper returns to the first step,
                    // where the account-exists error for the returned code is shown.
                    createAccountView.cancelFormCompletion()
                    createAccountView.stepperView.goToStep(0, true)
                    createAccountView.showAccountExistsError(it.code)
                }
                is CreateAccountEffect.CompleteCreateAccount -> {
                    val dialog = InfoDialog.create(it.message, R.drawable.ic_info)
                    // The activity only closes once the user dismisses the info dialog, not when
                    // it appears.
                    dialog.setOnDismissListener { finish() }
                    showDialog(dialog)
                }

                is CreateAccountEffect.Dismissed -> {


                    // The stored user may be missing; its id then falls back to an empty string in
                    // the event parameters.
                    val user: User? = PreferencesStore().getUser(this)
                    val params = Bundle()
                    params.putString("application", "VENDOR")
                    params.putString(AnalyticsEvent.user_id_facebook.value, user?.id?.value?.toString() ?: "")
                    // The same event name and parameter bundle go to both the app-events logger
                    // and AnalyticsLogger before MainActivity opens.
                    val eventName = "vendor_app" + ScreenName.FB_MOBILE_SIGNUP.moduleName
                    AppEventsLogger.newLogger(this).logEvent(eventName, params)
                    AnalyticsLogger.logEvent(this, eventName, params)
                    MainActivity.start(this)
                }
            }
        }
    }

    /**
     * Opens an email draft addressed to the support address from resources, with a preset subject
     * and body.
     */
    private fun onSupportClick() {
        EmailUtils.sendEmail(
            this,
            getString(R.string.email_info),
            getString(R.string.please_help),
            getString(R.string.contact_support_body)
        )
    }

    /**
     * Builds "start end" text with only the end part coloured and clickable. Example: start of
     * length 10 and end of length 14 give a 25-character string; the colour span covers 11 to 25,
     * and the click span covers 25 - 14 = 11 to 25, the same range.
     */
    private fun setupPrivacyPolicy() {
        val spannMessage = SpannableStringBuilder("")
        val spannableString =
            SpannableString(
                getString(R.string.privacy_policy_start) + " " + getString(R.string.privacy_policy_end)
            )

        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_royal)),
            getString(R.string.privacy_policy_start).length + 1,
            getString(R.string.privacy_policy_start).length + 1 + getString(R.string.privacy_policy_end).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Any failure to open the link, such as no app able to handle it, is caught and
                // printed instead of crashing.
                try {
                    val uri = Uri.parse("https://www.vendor.example/privacypolicy")
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

        spannableString.setSpan(
            clickableSpan,
            spannableString.length - getString(R.string.privacy_policy_end).length,
            spannableString.length,
            0
        )

        // LinkMovementMethod is what lets taps reach the ClickableSpan; without it the text is
        // coloured but not clickable.
        privacyPolicyTxtV.movementMethod = LinkMovementMethod.getInstance()
        privacyPolicyTxtV.setText(spannableString, TextView.BufferType.SPANNABLE)


    }

    override fun onToolbarBackClick() {
        onBackPressed()
    }

    /**
     * The toolbar action button has no behaviour on this screen.
     */
    override fun onToolbarActionClick() {
        //don't do anything
    }

    /**
     * The birthday dialog result is written straight into the view; it reaches the view model
     * later through onPersonalDetailsChanged.
     */
    override fun onBirthDateSelected(birthDate: String) {
        createAccountView.setBirthDate(birthDate)
    }

    override fun onCreateAccount() {
        // Only the intent to create is sent; the outcome arrives later as an effect observed in
        // onCreate.
        viewModel.dispatch(CreateAccountAction.CreateAccountButtonClicked)
    }

    override fun onLogin() {
        // Closes registration without creating anything, leaving the user on whatever screen
        // launched it.
        finish()
    }

    override fun onSportChanged(sportState: SportState) {
        viewModel.dispatch(CreateAccountAction.OnSportStepUpdated(sportState))
    }

    override fun onLocationChanged(locationState: LocationState) {
        viewModel.dispatch(CreateAccountAction.OnLocationStepUpdated(locationState))
    }

    /**
     * Rating changes are ignored; only onRatingChosen forwards a sport's rating range to the view.
     */
    override fun onRatingChanged(sportType: SportType, oldRating: Double, newRating: Float) {

    }

    override fun onRatingChosen(
        sportType: SportType, minRating: Double, maxRating: Double, editable: Boolean
    ) {
        // The chosen range and editable flag go to the view, which reports the updated sport step
        // back through onSportChanged.
        createAccountView.setSportDetails(sportType, minRating, maxRating, editable)
    }

    override fun onDoubleRatingChosen(sportType: SportType, singleRating: Double, doubleRating: Double) {
    }

    override fun onGenderSelected(gender: Gender) {
        createAccountView.setGender(gender)
    }

    /**
     * These two callbacks wrap each step's state in its matching action, so the view model always
     * holds the latest snapshot of every step.
     */
    override fun onAccountDetailsChanged(accountDetailsState: AccountDetailsState) {
        viewModel.dispatch(CreateAccountAction.OnYourAccountStepUpdated(accountDetailsState))
    }

    override fun onPersonalDetailsChanged(personalDetailsState: PersonalDetailsState) {
        viewModel.dispatch(CreateAccountAction.OnPersonalDetailsStepUpdated(personalDetailsState))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is logged with its request and result codes before routing, using the
        // logger and tag inherited from BaseActivity.
        sessionRepository.logWarning(
            tagName,
            "onActivityResult - $requestCode $resultCode"
        )
        when (requestCode) {
            // city selection result
            1013 -> {
                // A city is applied only for a successful result that carries both id and name;
                // otherwise the current city stays unchanged.
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(
                        "com.quadevik.scala.EXTRA_CITY_ID"
                    ) && data.hasExtra("com.quadevik.scala.EXTRA_CITY_NAME")
                ) {
                    val id = data.getIntExtra("com.quadevik.scala.EXTRA_CITY_ID", -1)
                    val name = data.getStringExtra("com.quadevik.scala.EXTRA_CITY_NAME")
                    var location: Location? = null
                    // Coordinates are optional and are used only when both latitude and longitude
                    // are present; otherwise the city's location stays null.
                    if (data.hasExtra("com.quadevik.scala.LOCATION_LATITUDE") && data.hasExtra(
                            "com.quadevik.scala.LOCATION_LONGITUDE"
                        )
                    ) {
                        val latitude = data.getDoubleExtra(
                            "com.quadevik.scala.LOCATION_LATITUDE", 0.0
                        )
                        val longitude = data.getDoubleExtra(
                            "com.quadevik.scala.LOCATION_LONGITUDE", 0.0
                        )
                        location = Location(latitude = latitude, longitude = longitude)
                    }

                    // The numeric id serves as both the CityId and its string form; for example,
                    // id 42 gives CityId(42) and "42".
                    createAccountView.setCity(
                        City(CityId(id), id.toString(), name!!, location)
                    )
                }
            }
            // club selection result
            1014 -> {
                // Club results follow the same rule as cities, needing a successful result code
                // with both id and name, but they carry no location.
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(
                        "com.quadevik.scala.EXTRA_CLUB_ID"
                    ) && data.hasExtra("com.quadevik.scala.EXTRA_CLUB_NAME")
                ) {
                    val id = data.getIntExtra("com.quadevik.scala.EXTRA_CLUB_ID", -1)
                    val name = data.getStringExtra("com.quadevik.scala.EXTRA_CLUB_NAME")
                    createAccountView.setClub(
                        Club(ClubId(id), id.toString(), name!!)
                    )
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
