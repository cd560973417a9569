/*
 * A profile editing screen driven by UserSettingsViewModel: widget edits and taps become
 * SettingsEvent dispatches, and the model's SettingsEffect values come back through onEffect to
 * fill widgets, open pickers and dialogs, or finish. The city and club pickers and the image
 * picker answer through onActivityResult. The rating, gender and birthday dialogs answer through
 * the listener interfaces. GetUser, with any pending action from the intent, is dispatched last in
 * onCreate, after all listeners are set.
 */
package com.quadevik.presentation.feature.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.binding.UserSettingsBinding
import app.gender.dialog.GenderDialog
import app.matchresult.InfoDialog
import app.photopick.ImagePicker
import app.ui.helpers.observe
import app.ui.helpers.showDialog
import app.ui.helpers.showToastText
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.Location
import com.quadevik.domain.entities.PlayingStyle
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.entities.players.SportProfile
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.Profile
import com.quadevik.presentation.R
import com.quadevik.presentation.core.BaseActivity
import com.quadevik.presentation.dialog.rating.ChooseRatingDialog
import com.quadevik.presentation.feature.account.changepassword.ChangePasswordActivity
import com.quadevik.presentation.feature.city.PickCityActivity
import com.quadevik.presentation.feature.club.GaltaVanActivity
import com.quadevik.presentation.widgets.UserInputWidget
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.datepicker.BirthdayPickerDialog
import rating.PickMode

/**
 * The user's own profile: names, e-mail, bio, association number, gender, birthday, city, club,
 * playing style, ratings and avatar. Edits go to UserSettingsViewModel; Save sends them, Back
 * asks before dropping unsaved ones. A caller may pass a pending action (7000 opens a rating).
 */
class UserSettingsActivity : BaseActivity(), GenderDialog.OnDialogListener,
    BirthdayPickerDialog.OnDialogListener, ChooseRatingDialog.OnDialogListener {

    private lateinit var binding: UserSettingsBinding

    private val viewModel: UserSettingsViewModel by viewModel()

    /**
     * One picker for the activity's lifetime: it opens the choices and also decodes their results
     * in onActivityResult.
     */
    private val imagePicker = ImagePicker()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view state only drives the loading indicator; all field values arrive as effects.
        observe(viewModel.viewState) { state -> binding.loadingWidget.applyLoading(state.isLoading) }
        observe(viewModel.effects, ::onEffect)

        // Every text change dispatches an event with the whole current text, so the model sees
        // each keystroke.
        onTextChanged(binding.firstNameUiw) { SettingsEvent.OnFirstNameChanged(it) }
        onTextChanged(binding.lastNameUiw) { SettingsEvent.OnLastNameChanged(it) }
        onTextChanged(binding.emailUiw) { SettingsEvent.OnEmailChanged(it) }
        onTextChanged(binding.bioUiw) { SettingsEvent.OnBioChanged(it) }
        onTextChanged(binding.associationUsw) { SettingsEvent.OnAssociationChanged(it) }
        binding.genderUsw.setOnClickListener { viewModel.dispatch(SettingsEvent.OnGenderClick) }
        binding.cityUsw.setOnClickListener { viewModel.dispatch(SettingsEvent.OnPickCityClick) }
        binding.clubUsw.setOnClickListener { viewModel.dispatch(SettingsEvent.OnGaltaVanClick) }
        binding.playingStyleUsw.setOnClickListener { viewModel.dispatch(SettingsEvent.OnPlayingStyleClick) }
        // The dialog starts from birthDate, which stays null until a profile was shown or a date
        // was picked.
        binding.birthdayUsw.setOnClickListener { showDialog(BirthdayPickerDialog.newInstance(birthDate)) }
        // 11 and 22 are passed to the model as they stand; ShowTennisRating later opens the dialog
        // with 11.
        binding.tennisSingleRating.setOnClickListener { viewModel.dispatch(SettingsEvent.OnAddTennisSportClick(11)) }
        binding.tennisDoubleRating.setOnClickListener { viewModel.dispatch(SettingsEvent.OnAddTennisSportClick(22)) }
        binding.sportPadelUssw.setOnClickListener { viewModel.dispatch(SettingsEvent.OnAddPadelSportClick) }
        binding.addPhotoBtn.setOnClickListener { pickAvatar() }
        binding.avatarIv.setOnClickListener { pickAvatar() }
        binding.saveIv.setOnClickListener { viewModel.dispatch(SettingsEvent.Save) }
        // The back arrow and the system back button both send OnBack, and the outcome comes back
        // as an effect.
        binding.backArrowIv.setOnClickListener { viewModel.dispatch(SettingsEvent.OnBack) }
        binding.changePasswordBtn.setOnClickListener { ChangePasswordActivity.start(this) }

        // -1 marks a missing extra: with none given, getIntExtra returns -1, takeIf turns it into
        // null and GetUser(null) is sent, while a caller's 5 arrives as GetUser(5).
        val pendingAction = intent.getIntExtra(EXTRA_PENDING_ACTION, -1).takeIf { it != -1 }
        viewModel.dispatch(SettingsEvent.GetUser(pendingAction))
    }

    /**
     * Written by showProfile and onBirthDateSelected, and read when the birthday picker opens.
     */
    private var birthDate: String? = null

    /**
     * Maps each effect to UI work. UserRefreshed reloads the user through GetUser(null), so no
     * pending action is passed. The discard dialog finishes the screen whenever it is dismissed,
     * and effects not listed are ignored.
     */
    private fun onEffect(effect: SettingsEffect) {
        when (effect) {
            is SettingsEffect.ApplyView -> {
                // ApplyView rewrites every field and rating from the model, replacing what is on
                // screen.
                showProfile(effect.profile)
                showSports(effect.sportProfile)
            }
            is SettingsEffect.UpdateAvatarView -> binding.nameTv.text = "${effect.profile.firstName} ${effect.profile.lastName}"
            is SettingsEffect.UpdateSports -> showSports(effect.sportProfile)
            is SettingsEffect.ShowGenderPicker -> showDialog(GenderDialog.newInstance(effect.gender))
            is SettingsEffect.ShowPlayingStylePicker -> {
                // styles and labels share indexes, so which picks both the label shown and the
                // style sent. indexOf gives -1 for a null or unlisted style, so no item is
                // preselected.
                val styles = arrayOf(PlayingStyle.LEFT, PlayingStyle.RIGHT)
                val labels = arrayOf(getString(R.string.label_playing_style_left), getString(R.string.label_playing_style_right))
                AlertDialog.Builder(this)
                    .setSingleChoiceItems(labels, styles.indexOf(effect.playingStyle)) { dialog, which ->
                        binding.playingStyleUsw.setData(labels[which])
                        viewModel.dispatch(SettingsEvent.OnPlayingStyleChanged(styles[which]))
                        dialog.dismiss()
                    }
                    .show()
            }
            is SettingsEffect.ShowCityPicker -> PickCityActivity.start(this)
            is SettingsEffect.NavigateToGaltaVan -> GaltaVanActivity.start(this, effect.city.id, effect.city.location)
            is SettingsEffect.UpdateTennisRating -> showRating(SportType.TENNIS, effect.ratingType)
            is SettingsEffect.ShowTennisRating -> showRating(SportType.TENNIS, 11)
            is SettingsEffect.ShowPadelRating -> showRating(SportType.PADEL, -1)
            is SettingsEffect.ShowToast -> showToastText(effect.message)
            is SettingsEffect.UserRefreshed -> viewModel.dispatch(SettingsEvent.GetUser(null))
            is SettingsEffect.NavigateBack -> {
                // RESULT_OK tells a caller that started the screen for a result that the profile
                // changed; CloseScreen just finishes.
                setResult(RESULT_OK)
                finish()
            }
            is SettingsEffect.CloseScreen -> finish()
            is SettingsEffect.ShowSaveInProgress -> showToastText(getString(R.string.info_saving_changes))
            is SettingsEffect.ShowDiscardChangesDialog -> showDialog(
                InfoDialog.create(getString(R.string.info_discard_changes), R.drawable.ic_info, getString(R.string.action_discard))
                    .also { dialog -> dialog.setOnDismissListener { finish() } }
            )
            else -> {}
        }
    }

    /**
     * Also stores the birth date for the picker; a null city or club shows as null data.
     */
    private fun showProfile(profile: Profile) {
        birthDate = profile.birthDate
        binding.nameTv.text = "${profile.firstName} ${profile.lastName}"
        binding.firstNameUiw.setText(profile.firstName)
        binding.lastNameUiw.setText(profile.lastName)
        binding.emailUiw.setText(profile.email)
        binding.bioUiw.setText(profile.bio)
        binding.associationUsw.setText(profile.associationID)
        binding.genderUsw.setData(profile.gender.name)
        binding.birthdayUsw.setData(profile.birthDate)
        binding.cityUsw.setData(profile.city?.name)
        binding.clubUsw.setClubData(profile.club?.name)
    }

    /**
     * A null playing style shows as null. For each sport, tennis fills both the single and double
     * ratings and padel fills one, and a later entry of the same type overwrites an earlier one.
     */
    private fun showSports(sportProfile: SportProfile) {
        binding.playingStyleUsw.setData(sportProfile.playingStyle?.value())
        sportProfile.sports.forEach { sport ->
            when (sport.type) {
                SportType.TENNIS -> {
                    binding.tennisSingleRating.setValue(sport.rating.toString())
                    binding.tennisDoubleRating.setValue(sport.doubleRating.toString())
                }
                SportType.PADEL -> binding.sportPadelUssw.setValue(sport.rating.toString())
                else -> {}
            }
        }
    }

    /**
     * Opens the rating dialog in PICK_AND_SAVE mode; its answer returns through the
     * OnDialogListener callbacks below.
     */
    private fun showRating(sportType: SportType, ratingType: Int) {
        showDialog(ChooseRatingDialog.createWithMode(sportType, null, null, ratingType, PickMode.PICK_AND_SAVE))
    }

    /**
     * Replaces the widget's listener, so each widget has exactly one; event builds the
     * SettingsEvent from the new text.
     */
    private fun onTextChanged(widget: UserInputWidget, event: (String) -> SettingsEvent) {
        widget.listener = object : UserInputWidget.UserInputListener {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.dispatch(event(s.toString()))
            }
        }
    }

    /**
     * Choosing delete sends Refresh; a taken or chosen image comes back through onActivityResult.
     */
    private fun pickAvatar() {
        imagePicker.showPickerOptions(this, object : ImagePicker.DeletePhotoListener {
            override fun onDeleteRequested() = viewModel.dispatch(SettingsEvent.Refresh)
        })
    }

    /**
     * The label is updated at once, before the model hears of the change.
     */
    override fun onGenderSelected(gender: Gender) {
        binding.genderUsw.setData(gender.name)
        viewModel.dispatch(SettingsEvent.OnGenderChanged(gender))
    }

    override fun onBirthDateSelected(birthDate: String) {
        this.birthDate = birthDate
        binding.birthdayUsw.setData(birthDate)
        viewModel.dispatch(SettingsEvent.OnBirthDateChanged(birthDate))
    }

    /**
     * A plain pick is ignored here; only onDoubleRatingChosen reaches the model.
     */
    override fun onRatingChosen(sportType: SportType, rating: Double, doubleRating: Double, isDoubleRating: Boolean) {}

    /**
     * The rating dialog saved the new sport on the profile; the screen shows it at once.
     */
    override fun onDoubleRatingChosen(sportType: SportType, rating: Double, doubleRating: Double) {
        // The ratings are narrowed from Double to Float for the event.
        viewModel.dispatch(SettingsEvent.OnRatingSaved(sportType, rating.toFloat(), doubleRating.toFloat()))
    }

    // A change of an existing rating is only a request, answered later.
    override fun onRatingChanged(sportType: SportType, rating: Double, previousRating: Float) {}

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // System back is routed through the model like the back arrow, rather than finishing here.
        viewModel.dispatch(SettingsEvent.OnBack)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is dropped, for the pickers and the image picker alike.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            1013 -> {
                // A null data intent ends here; a missing id reads as -1 and is still used, while
                // a missing name ends here.
                val id = data?.getIntExtra("com.quadevik.scala.EXTRA_CITY_ID", -1) ?: return
                val name = data.getStringExtra("com.quadevik.scala.EXTRA_CITY_NAME") ?: return
                binding.cityUsw.setData(name)
                // A location is built only when both coordinates are present, so the 0.0 defaults
                // are never used; otherwise it is null.
                val location = if (data.hasExtra("com.quadevik.scala.LOCATION_LATITUDE") && data.hasExtra("com.quadevik.scala.LOCATION_LONGITUDE"))
                    Location(data.getDoubleExtra("com.quadevik.scala.LOCATION_LATITUDE", 0.0), data.getDoubleExtra("com.quadevik.scala.LOCATION_LONGITUDE", 0.0)) else null
                // The id also fills the City's second field as its decimal string, so 42 becomes
                // "42".
                viewModel.dispatch(SettingsEvent.OnCityChanged(City(CityId(id), id.toString(), name, location)))
            }
            1014 -> {
                // The same rules as the city result apply: null data or a missing name stops here,
                // and the id doubles as its string.
                val id = data?.getIntExtra("com.quadevik.scala.EXTRA_CLUB_ID", -1) ?: return
                val name = data.getStringExtra("com.quadevik.scala.EXTRA_CLUB_NAME") ?: return
                binding.clubUsw.setClubData(name)
                viewModel.dispatch(SettingsEvent.OnClubChanged(Club(ClubId(id), id.toString(), name)))
            }
            // The camera (1) and the gallery (2) give the picked image's file.
            else -> imagePicker.onActivityResult(this, requestCode, resultCode, data,
                { path -> path?.let { viewModel.dispatch(SettingsEvent.UpdateAvatar(it, true)) } },
                { error -> showToastText(error.message) })
        }
    }

    companion object {
        private const val EXTRA_PENDING_ACTION = "com.quadevik.scala.PENDING_ACTION"

        /**
         * With a request code the caller gets RESULT_OK back once the profile was changed.
         */
        fun start(activity: Activity, pendingAction: Int? = null, requestCode: Int? = null) {
            // pendingAction is only written when non-null, which matches the -1 check in onCreate;
            // with a request code, the start expects a result.
            val intent = Intent(activity, UserSettingsActivity::class.java)
            pendingAction?.let { intent.putExtra(EXTRA_PENDING_ACTION, it) }
            if (requestCode != null) activity.startActivityForResult(intent, requestCode) else activity.startActivity(intent)
        }

        /**
         * Both overloads always pass a request code.
         */
        fun startForResult(activity: Activity, requestCode: Int) = start(activity, null, requestCode)

        fun startForResult(activity: Activity, pendingAction: Int, requestCode: Int) = start(activity, pendingAction, requestCode)
    }
}
