/*
 * Runs a single-screen form for creating an ad hoc match. Each control dispatches a
 * MatchAdhocAction to AdhocMatchViewModel: sport, single or double, date and time, city, and open
 * or private invitations with their filters. Invited players come from CreateMatchStep4ViewModel's
 * draft; each refresh of that draft is shown in the list and also forwarded to
 * AdhocMatchViewModel. The two create controls start disabled and are enabled once there are
 * invitees or a player filter has been applied. Saving needs a picked date; a MatchCreated effect
 * returns the new match id as the activity result and closes the screen.
 */
package com.quadevik.presentation.feature.match.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AdhocMatchBinding
import app.invites.UserInviteAdapter
import app.invites.PlayerItem
import app.invites.PlayerState
import app.playerfilter.PlayerFilterDialog
import app.spacing.EdgeSpacingDecoration
import app.ui.helpers.disableView
import app.ui.helpers.dpToPx
import app.ui.helpers.enableView
import app.ui.helpers.hideView
import app.ui.helpers.observe
import app.ui.helpers.showDialog
import app.ui.helpers.showToastText
import app.ui.helpers.showView
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.Ranking
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchInviteeType
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.entities.places.ClubShort
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.core.BaseActivity
import com.quadevik.presentation.feature.city.PickCityActivity
import com.quadevik.presentation.feature.connections.suggested.SuggestedPlayersActivity
import com.quadevik.presentation.feature.match.adhoc.AdhocMatchViewModel
import com.quadevik.presentation.feature.match.adhoc.MatchAdhocAction
import com.quadevik.presentation.feature.match.adhoc.MatchFormEffect
import com.quadevik.presentation.feature.match.changedate.ChangeDateDialog2
import com.quadevik.presentation.feature.match.create.steps.fourth.CreateMatchStep4Action
import com.quadevik.presentation.feature.match.create.steps.fourth.CreateMatchStep4Effect
import com.quadevik.presentation.feature.match.create.steps.fourth.CreateMatchStep4ViewModel
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import sports.SportItem
import sports.SportSpinnerAdapter

/**
 * Besides hosting the form, the activity receives callbacks from the invite list adapter, the
 * invite fragment, the player filter dialog and the date dialog, and turns each one into
 * view-model actions.
 */
class CreateAdhocMatchActivity : BaseActivity(), UserInviteAdapter.OnInviteClickListener,
    CreateMatchInviteFragment.Listener,
    PlayerFilterDialog.OnDialogListener, ChangeDateDialog2.OnDialogListener {
    /**
     * Holds the form being built and receives every form action; its viewState drives the loader
     * and its effects end the flow.
     */
    private val adhocViewModel: AdhocMatchViewModel by viewModel()
    /**
     * Used only for the invite draft: LoadDraft refreshes it, and its viewState supplies the list
     * of invited users.
     */
    private val stepViewModel: CreateMatchStep4ViewModel by viewModel()
    private lateinit var playersAdapter: UserInviteAdapter
    /**
     * Nullable backing field so that onDestroy can drop the views; the non-null getter below
     * throws if used before onCreate inflates it or after onDestroy clears it.
     */
    private var adhocMatchBinding: AdhocMatchBinding? = null
    private val binding: AdhocMatchBinding
        get() = adhocMatchBinding!!

    /**
     * Order matters: the spinner position is mapped to a sport by index, 0 to TENNIS and anything
     * else to PADEL.
     */
    private val sportItems = ArrayList<SportItem>()
    /**
     * True until the spinner's first selection callback, which is the only one that also sets the
     * match type to SINGLE.
     */
    private var firstSportSelection = true
    /**
     * Empty until onDateTimeSelected runs; both create controls refuse to save while it is empty.
     */
    private var selectedDate = ""

    companion object Launcher {
        /**
         * Starts the screen with a plain startActivity call and no extras.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, CreateAdhocMatchActivity::class.java)
            activity.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        adhocMatchBinding = AdhocMatchBinding.inflate(layoutInflater)
        setContentView(binding.rootScrollView)

        sportItems.add(SportItem(R.drawable.ic_tennis_color, this.getString(R.string.label_sport_tennis)))
        // The two literals differ even ignoring case, so this condition is false and the else
        // branch runs, giving the spinner both tennis and padel.
        if ("production".equals("partnerproduction", true)){
            adhocMatchBinding?.flexibleDatesSwitch?.hideView()
            adhocMatchBinding?.viewOne?.hideView()
        } else{
            sportItems.add(SportItem(R.drawable.ic_padel, this.getString(R.string.label_sport_padel)))
        }

        val spinnerAdapter = SportSpinnerAdapter(this, sportItems)
        binding.selectSportsSpinner.adapter = spinnerAdapter
        binding.selectSportsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Example: position 1, the second item added above, dispatches PADEL.
                val sports = if (position == 0) SportType.TENNIS else SportType.PADEL
                adhocViewModel.dispatch(MatchAdhocAction.OnSportTypeChanged(sports))

                // Later sport changes leave the match type as the user set it.
                if (firstSportSelection) {
                    adhocViewModel.dispatch(MatchAdhocAction.OnMatchTypeChanged(MatchType.SINGLE))
                    firstSportSelection = false
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }


        // init disables the create controls, and the observers attached in setupPlayers are what
        // enable them again.
        init()
        setupPlayers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the views so the binding getter can no longer reach them.
        adhocMatchBinding = null
    }

    override fun onStart() {
        super.onStart()
        // Dispatched on every start, including the return from the city picker or the suggested
        // players screen.
        adhocViewModel.dispatch(MatchAdhocAction.OnConfirmClicked)
    }

    /**
     * Must be registered as a field initializer, before the activity is started, as
     * registerForActivityResult requires.
     */
    private val pickCityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK){
            // A result without this extra gives city id 0; a RESULT_OK with no data Intent leaves
            // cityId null, so the !! below throws.
            val cityId = result.data?.getIntExtra("com.quadevik.scala.EXTRA_CITY_ID", 0)
            val cityName = result.data?.getStringExtra("com.quadevik.scala.EXTRA_CITY_NAME")
            binding.selectLocationTextView.text = cityName
            // The label is updated before the action is dispatched, so the screen shows the chosen
            // name.
            adhocViewModel.dispatch(MatchAdhocAction.OnCitySelected(CityShort(CityId(cityId!!), cityName)))
        }
    }

    private fun init() {
        binding.toolbarBackArrowIv.setOnClickListener {
            this.finish()
        }

        // Both create controls stay disabled until invitees appear or a filter is applied.
        binding.createMatchLayout.disableView()
        binding.createMatchButton.disableView()

        if("production".equals("partnerproduction", true)) {
            binding.createMatchButton.setTextColor(ContextCompat.getColor(this, R.color.white))
        }

        // Checked means DOUBLE and unchecked means SINGLE; the toggle is then set again to match
        // the dispatched type.
        binding.singleDoubleToggle.setOnCheckChanged {
            val matchType = if (it) MatchType.DOUBLE else MatchType.SINGLE
            adhocViewModel.dispatch(MatchAdhocAction.OnMatchTypeChanged(matchType))
            binding.singleDoubleToggle.setChecked(matchType == MatchType.DOUBLE, false)
        }

        // A click on the whole toggle view flips it, and the check-change callback above does the
        // rest.
        binding.singleDoubleToggle.setOnClickListener {
            binding.singleDoubleToggle.toggle()
        }

        // The date image, the date text and the arrow all open the same date dialog; its choice
        // comes back through onDateTimeSelected.
        binding.selectDateImageView.setOnClickListener {
            showDialog(ChangeDateDialog2.create())
        }

        binding.selectDateTextView.setOnClickListener {
            showDialog(ChangeDateDialog2.create())
        }

        binding.rightArrowImageView.setOnClickListener {
            showDialog(ChangeDateDialog2.create())
        }

        // The three location views share the launcher above, so every pick is handled in one
        // place.
        binding.selectLocationImageView.setOnClickListener {
            pickCityLauncher.launch(Intent(this, PickCityActivity::class.java))
        }

        binding.selectLocationTextView.setOnClickListener {
            pickCityLauncher.launch(Intent(this, PickCityActivity::class.java))
        }

        binding.rightArrowLocationImageView.setOnClickListener {
            pickCityLauncher.launch(Intent(this, PickCityActivity::class.java))
        }

        // Private means invitations are CLOSED, chosen through the invite fragment, whose
        // onInviteFinished reloads the draft.
        binding.privateButton.setOnClickListener {
            adhocViewModel.dispatch(MatchAdhocAction.OnMatchInviteType(MatchInviteeType.CLOSED))
            showDialog(CreateMatchInviteFragment.newInstance(false))


            // Highlights this button and resets the open button to the white style; the open
            // handler does the reverse, so only one looks selected.
            binding.privateButton.setBackgroundResource(R.drawable.btn_secondary_corners_22dp)
            binding.privateButton.setTextColor(ContextCompat.getColor(this, R.color.white))

            if("production".equals("partnerproduction", true)) {
                binding.openButton.setBackgroundResource(R.drawable.btn_white_solid_corners_22dp)
                binding.openButton.setTextColor(ContextCompat.getColor(this, R.color.greyDeepDark))
                binding.createMatchButton.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                binding.openButton.setBackgroundResource(R.drawable.btn_white_solid_corners_22dp)
                binding.openButton.setTextColor(ContextCompat.getColor(this, R.color.colorText))
            }
        }

        // Open means OPEN invitations limited by the filter dialog, whose choice arrives in
        // onFilterApplied.
        binding.openButton.setOnClickListener {
            adhocViewModel.dispatch(MatchAdhocAction.OnMatchInviteType(MatchInviteeType.OPEN))
            showDialog(PlayerFilterDialog.newInstance())


            binding.openButton.setBackgroundResource(R.drawable.btn_secondary_corners_22dp)
            binding.openButton.setTextColor(ContextCompat.getColor(this, R.color.white))

            if("production".equals("partnerproduction", true)) {
                binding.privateButton.setBackgroundResource(R.drawable.btn_white_solid_corners_22dp)
                binding.privateButton.setTextColor(ContextCompat.getColor(this, R.color.greyDeepDark))
            } else {
                binding.privateButton.setBackgroundResource(R.drawable.btn_white_solid_corners_22dp)
                binding.privateButton.setTextColor(ContextCompat.getColor(this, R.color.colorText))
            }
        }

        // Both create controls share this check and this save path; the loader shown here is
        // hidden again by the viewState observer or by a toast, rating or created effect.
        binding.createMatchLayout.setOnClickListener {
            if (selectedDate.isEmpty()){
                this.showToastText("Please Enter the date and time")
            }else{
                binding.loadingWidget.applyLoading(true)
                adhocViewModel.dispatch(MatchAdhocAction.OnSaveClicked)
            }
        }
        binding.createMatchButton.setOnClickListener {
            if (selectedDate.isEmpty()){
                this.showToastText("Please Enter the date and time")
            }else{
                binding.loadingWidget.applyLoading(true)
                adhocViewModel.dispatch(MatchAdhocAction.OnSaveClicked)
            }
        }

    }

    private fun setupPlayers() {
        // The adapter reports taps through onItemClick, which forwards them to the step view
        // model.
        playersAdapter = UserInviteAdapter()
        playersAdapter.listener = this
        val itemDecoration = EdgeSpacingDecoration(dpToPx(8), dpToPx(72), dpToPx(1), 0, 0, 0)
        binding.playersRv.addItemDecoration(itemDecoration)
        binding.playersRv.adapter = playersAdapter

        binding.playersRv.layoutManager = LinearLayoutManager(this)

        // Re-renders on each draft state: no invitees shows the instruction text, and any invitees
        // show the list and enable creation.
        observe(stepViewModel.viewState) {
            // Null and empty lists are treated alike, so the logged size is either null or 0 here.
            if(it.matchDraft?.inviteUsers.isNullOrEmpty()) {
                sessionRepository.logWarning(tagName, "PLAYERS_NOT: ${it.matchDraft?.inviteUsers?.size}")
                binding.playersRv.hideView()
                binding.instructionText1.showView()
            } else {
                sessionRepository.logWarning(tagName, "PLAYERS_YES: ${it.matchDraft?.inviteUsers?.size}")
                binding.playersRv.showView()
                binding.instructionText1.hideView()

                binding.playersRatingTxtView.hideView()
                binding.clubTxtView.hideView()
                binding.genderTxtView.hideView()

                // Having invitees is enough to enable creating, whether or not a filter was
                // applied.
                binding.createMatchLayout.enableView()
                binding.createMatchButton.enableView()
                binding.createMatchLayout.setBackgroundResource(R.drawable.btn_primary_solid_corners_22dp)
                binding.createMatchButton.setTextColor(ContextCompat.getColor(this, R.color.white))

                // Each invited user is wrapped with PlayerState.NONE; the empty-list fallback
                // cannot be reached in this branch.
                playersAdapter.setData(
                    it.matchDraft?.inviteUsers?.map { user ->
                        PlayerItem(
                            PlayerState.NONE, user
                        )
                    } ?: emptyList()
                )

                // The !! holds because this branch runs only for a non-null, non-empty list; the
                // whole list is re-sent on every draft update.
                adhocViewModel.dispatch(MatchAdhocAction.InvitedPlayers(it.matchDraft?.inviteUsers!!))
            }
        }

        // Only toast effects from the step view model are shown; all other effects are ignored.
        observe(stepViewModel.effects) { effect ->
            when (effect) {

                is CreateMatchStep4Effect.ShowToast -> {
                    showToastText(effect.message)
                }

                else -> {}
            }
        }

        // A failed create clears isLoading, and with it the loader.
        observe(adhocViewModel.viewState) { binding.loadingWidget.applyLoading(it.isLoading) }

        // Every effect that ends a save attempt hides the loader, so the user can retry after a
        // toast.
        observe(adhocViewModel.effects) { effect ->
            when (effect) {

                is MatchFormEffect.ShowToast -> {
                    binding.loadingWidget.applyLoading(false)
                    showToastText(effect.message)
                }
                is MatchFormEffect.MatchCreated -> {
                    // The loader is hidden only if it is visible, then the id of the created match
                    // is returned to the caller.
                    if (binding.loadingWidget.visibility == View.VISIBLE) {
                        binding.loadingWidget.applyLoading(false)
                    }
                    setResultAndFinish(effect.match)
                }
                // The checks passed and the draft is saved: the match is created.
                is MatchFormEffect.NavigateBack -> adhocViewModel.dispatch(MatchAdhocAction.OnBackPressed)
                is MatchFormEffect.ShowSetupSportRatingDialog -> {
                    // Only the message is shown; the screen stays open.
                    binding.loadingWidget.applyLoading(false)
                    showToastText(effect.message)
                }

                else -> {}
            }
        }
    }

    /**
     * The caller reads the new match id under this extra key; RESULT_OK marks success.
     */
    private fun setResultAndFinish(match: IMatch) {
        val intent = Intent()
        intent.putExtra("com.quadevik.scala.MATCH_ID", match.id().value)
        setResult(Activity.RESULT_OK, intent)
        this.finish()
    }

    /**
     * When player filter is applied
     */
    override fun onFilterApplied(
        gender: Gender,
        miniRanking: Float,
        maxiRanking: Float,
        clubId: Int?,
        clubName: String?
    ) {
        // A filter replaces the invitee list: the list and instruction are hidden and the rating
        // and gender summaries shown, while the club summary stays hidden even when a club is
        // given.
        binding.playersRv.hideView()
        binding.instructionText1.hideView()
        binding.playersRatingTxtView.showView()
        binding.clubTxtView.hideView()
        binding.genderTxtView.showView()
        binding.createMatchLayout.enableView()
        binding.createMatchButton.enableView()

        // Float.toString fills the placeholder, so 3.0 and 5.5 are passed as "3.0" and "5.5", and
        // the fixed suffix is appended.
        binding.playersRatingTxtView.text = String.format(
            getString(R.string.placeholder_digit_with_horizontal_divider),
            miniRanking.toString(),
            maxiRanking.toString()
        ) + " Rated players only"

        binding.genderTxtView.text = gender.value()

        binding.createMatchLayout.setBackgroundResource(R.drawable.btn_primary_solid_corners_22dp)
        binding.createMatchButton.setTextColor(ContextCompat.getColor(this, R.color.white))

        // Gender is dispatched first, then the ranking range, and the club last and only when
        // clubId is non-null.
        adhocViewModel.dispatch(MatchAdhocAction.OnGenderSelected(gender))
        adhocViewModel.dispatch(
            MatchAdhocAction.OnRankingRangeChanged(
                minRanking = Ranking(miniRanking),
                maxRanking = Ranking(maxiRanking)
            )
        )

        // A club name without an id is dropped, while a club with a null name is still sent.
        if (clubId != null) {
            adhocViewModel.dispatch(
                MatchAdhocAction.OnClubSelected(
                    ClubShort(
                        ClubId(
                            clubId
                        ), clubName
                    )
                )
            )
        }
    }

    /**
     * Errors from the invite fragment are shown only as a toast.
     */
    override fun showError(message: String) {
        showToastText(message)
    }

    /**
     * Reloading the draft refreshes the step view model's state, which the setupPlayers observer
     * renders and forwards.
     */
    override fun onInviteFinished() {
        stepViewModel.dispatch(CreateMatchStep4Action.LoadDraft)
    }

    /**
     * Opens suggested players; the draft is reloaded again when onStart fires after returning.
     */
    override fun onActionClick() {
        SuggestedPlayersActivity.start(this)
    }

    /**
     * Fills the date label and dispatches the date and then the time range; endTimeLocal is
     * forwarded unchanged and not shown.
     */
    override fun onDateTimeSelected(dateStr: String, startTimeLocal: String, endTimeLocal: String) {

        // startTimeLocal must be "H:mm" or "HH:mm"; any other shape throws on the split index or
        // on toInt. For example, "13:05" gives hour 13, minute 5, hour12 1, shown as "01 : 05 PM"
        // on a 12-hour clock and "13 : 05" on a 24-hour clock.
        val hour = startTimeLocal.split(":")[0].toInt()
        val minute = startTimeLocal.split(":")[1].toInt()
        val amPmText = formatAmPm(hour)

        // Example: 12 gives 0 and 0 stays 0; both then show as 12 in the 12-hour text below.
        val hour12 = if (hour > 11) hour - 12 else hour

        // Pads to two digits, so 9 becomes "09"; the minute is padded the same way.
        val hourStr = if (hour12 < 10) "0$hour12" else "$hour12"
        val minuteStr = if (minute < 10) "0$minute" else "$minute"

        // Recorded before the label is built; from now on the create controls may save.
        selectedDate = dateStr

        // The 24-hour text uses the unpadded hour, so 9:05 shows "9 : 05" followed by the date.
        binding.selectDateTextView.text = "${
            if (DateFormat.is24HourFormat(this)) {
                "$hour : $minuteStr"
            } else {
                // midnight and noon are shown as 12
                val hourString = if (hourStr == "00") {
                    if (hour == 0) 12 else hour
                } else {
                    hourStr
                }
                "$hourString : $minuteStr $amPmText"
            }
        } $dateStr"

        // The date is always sent before the time range.
        adhocViewModel.dispatch(MatchAdhocAction.OnMatchDateChanged(dateStr))
        adhocViewModel.dispatch(
            MatchAdhocAction.OnMatchTimeChanged(
                timeStartLocal = startTimeLocal,
                timeEndLocal = endTimeLocal
            )
        )
    }

    /**
     * The position is not used; only the tapped item goes to the step view model.
     */
    override fun onItemClick(playerItem: PlayerItem, position: Int) {
        stepViewModel.dispatch(
            CreateMatchStep4Action.OnPlayerItemClick(
                playerItem
            )
        )
    }

    /**
     * While the share fragment is current, back closes the whole screen instead of the default
     * back handling.
     */
    override fun onBackPressed() {
        if (currentFragment != null && currentFragment is CreateMatchStep3ShareFragment) {
            this@CreateAdhocMatchActivity.finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Hours 0 to 11 give "AM" and 12 to 23 give "PM"; for example 0 gives "AM", 12 gives "PM", 23
     * gives "PM".
     */
    private fun formatAmPm(hours: Int): String {
        val ampm: String
        ampm = if (hours == 0) {
            "AM"
        } else {
            if (hours > 11) "PM" else "AM"
        }

        return ampm

    }
}
