/*
 * Shows the profile tab: it wires each menu row to a navigation handler and fills one list that
 * stacks the profile rows above recent results, both taken from the view model's state. One-off
 * effects from the view model turn into toasts, snackbars, dialogs or screen changes. Sign-out and
 * account removal ask for confirmation first and then send events back to the view model. Its
 * NavigateBack effect clears stored preferences and restarts at the landing screen. Results from
 * launched screens come back through onActivityResult and are matched on the request codes in the
 * companion object.
 */
package com.quadevik.presentation.feature.main.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ProfileBinding
import app.data.PreferencesProvider
import app.ui.helpers.hideView
import app.ui.helpers.observe
import app.ui.helpers.showDialogFromFragment
import app.ui.helpers.showSnackbar
import app.ui.helpers.showToastText
import app.ui.helpers.showView
import app.ui.support.AppUtils
import app.ui.support.DialogUtils
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.quadevik.presentation.R
import com.quadevik.presentation.core.BaseActivity
import com.quadevik.presentation.core.adapters.ProfileAdapter
import com.quadevik.presentation.core.adapters.ResultItem
import com.quadevik.presentation.core.adapters.ScalaAdapter
import com.quadevik.presentation.dialog.user.UserDialogContract
import com.quadevik.presentation.feature.connections.my.MyConnectionsActivity
import com.quadevik.presentation.feature.landing.LandingActivity
import com.quadevik.presentation.feature.main.MainTabFragment
import com.quadevik.presentation.feature.main.feed.MatchesHistoryActivity
import com.quadevik.presentation.feature.settings.UserSettingsActivity
import com.quadevik.presentation.feature.web.WebActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : MainTabFragment(), ProfileAdapter.ClickListener , ProfileAdapter.ProfileAdapterListener{

    /**
     * Holds the binding only while the view exists. It is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var _binding: ProfileBinding? = null
    /**
     * Throws if read outside the view's lifetime. Code that may run late should use _binding with
     * a null check instead.
     */
    private val profileBinding: ProfileBinding get() = _binding!!
    private val viewModel: ProfileViewModel by viewModel()
    /**
     * Assigned in onViewCreated before the viewState observer that calls setData is registered.
     */
    private lateinit var adapter: ProfileAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ProfileBinding.inflate(inflater, container, false)
        return profileBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy so that a fragment instance outliving its view does not keep it
        // alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The membership card and its divider are hidden on every view creation, and its click
        // handler does nothing.
        profileBinding.membershipCard.hideView()
        profileBinding.line00.hideView()

        profileBinding.membershipCard.setOnClickListener {
            onMembershipCardClicked(it)
        }

        // Production builds show the league-information rows and hide the help row and its
        // divider. Other builds keep the layout's default visibility.
        if (AppUtils.isProduction()) {
            _binding?.apply {
                scoringFormat.showView()
                rulesAndRegulation.showView()
                faqs.showView()
                help.hideView()
                line04.hideView()
                playingInLeagues.showView()
                line000.showView()
                line002.showView()
            }
        }

        profileBinding.personalDetails.setOnClickListener {
            onPhotoClicked(it)
        }

        profileBinding.connections.setOnClickListener {
            onMyConnectionsClicked(it)
        }

        profileBinding.connectionRequest.setOnClickListener {
            onConnectionRequestsClicked(it)
        }

        profileBinding.matchHistory.setOnClickListener {
            onMatchesHistoryClicked(it)
        }

        profileBinding.rulesAndRegulation.setOnClickListener {
            onLeagueRulesClicked(it)
        }

        profileBinding.scoringFormat.setOnClickListener {
            onScoringFormatsClicked(it)
        }

        profileBinding.tennisEtiquette.setOnClickListener {
            onEtiquetteClicked(it)
        }

        profileBinding.faqs.setOnClickListener {
            onFaqsClicked(it)
        }

        profileBinding.termsServices.setOnClickListener {
            onSettingsClicked(it)
        }

        profileBinding.privacyStatement.setOnClickListener {
            onSettings103Clicked(it)
        }

        profileBinding.help.setOnClickListener {
            onSettings104Clicked(it)
        }

        profileBinding.signOut.setOnClickListener {
            onLogoutClicked(it)
        }

        profileBinding.deleteAccount.setOnClickListener {
            onDeleteClicked(it)
        }

        profileBinding.profileList.layoutManager = LinearLayoutManager(context)
        // With no item animator, each setData from a new state applies without change animations.
        profileBinding.profileList.itemAnimator = null
        adapter = ProfileAdapter()
        // The last results go below the profile card, drawn as on a user's profile.
        val results = ScalaAdapter()
        // ConcatAdapter draws all of the profile adapter's rows first and the results adapter's
        // rows after them, in a single scrolling list.
        profileBinding.profileList.adapter = ConcatAdapter(adapter.apply {
            clickListener = this@ProfileFragment
            adapterListener = this@ProfileFragment
        }, results)

        observe(viewModel.viewState) {
            adapter.setData(it.items)
            // An empty resultItems list leaves only the profile rows visible.
            results.setData(it.resultItems.filter { item -> item !is ResultItem.ProfileResult }) // the card above is the header
        }

        observe(viewModel.effects) {
            when (it) {
                is ProfileEffect.ShowToast -> {
                    // With no context the fragment is detached, and the toast is silently skipped.
                    context?.showToastText(it.message)
                }
                is ProfileEffect.SnackBar -> {
                    (activity as? BaseActivity)?.showSnackbar(it.message)
                }
                is ProfileEffect.NavigateHome -> {
                    showDialogFromFragment(UserDialogContract.newInstance())
                }
                is ProfileEffect.NavigateToMatchChat -> {
                    // Navigation is skipped when the fragment has no activity, for example after
                    // it is detached.
                    activity?.let { activity -> session.openMatch(activity, it.matchId) }
                }
                is ProfileEffect.NavigateToMatchEdit -> {
                    activity?.let { activity -> session.openHome(activity) }
                }
                is ProfileEffect.NavigateBack -> {
                    // keep the first-time-registration flag across clearing the store
                    val firstTimeRegistered = PreferencesProvider.preferencesStore.isFirstTimeRegistered(requireActivity())
                    // clearAll wipes every stored value. The flag is therefore read before the
                    // clear and written back after it, and swapping that order would lose it.
                    PreferencesProvider.preferencesStore.clearAll(requireActivity())
                    activity?.let{ activity ->
                        PreferencesProvider.preferencesStore.setFirstTimeRegistered(requireActivity(), firstTimeRegistered)
                        LandingActivity.start(activity)
                        // Finishes this activity and those below it in the task, so Back from the
                        // landing screen does not return to signed-in screens.
                        activity.finishAffinity()
                    }
                }
                is ProfileEffect.NavigateUp -> {
                    // Sign out of Facebook if a session exists
                    if (AccessToken.getCurrentAccessToken() != null) {
                        // This repeats onLogoutConfirmed: the Facebook session is ended first,
                        // then the view model receives OnLogoutClick.
                        LoginManager.getInstance().logOut()
                    }
                    viewModel.dispatch(ProfileEvent.OnLogoutClick)
                }
                is ProfileEffect.NavigateToSettings -> {
                    // The screen opened with this code returns a result that onActivityResult
                    // deliberately ignores.
                    session.requestFragmentResult(this, SETTINGS_EDIT_RESULT_REQUEST_CODE)
                }
            }
        }

        // Init is dispatched last, so both observers are already in place when the view model
        // answers.
        viewModel.dispatch(ProfileEvent.Init)
    }

    /** Navigation */
    private fun onMembershipCardClicked(view: View) {
        // The membership card is hidden and has no action.
    }

    /**
     * Called by ProfileAdapter through the clickListener set in onViewCreated.
     */
    override fun onProfileClicked() {
        UserSettingsActivity.start(requireActivity())
    }

    private fun launchImagePicker() {
        // The picker's result comes back to onActivityResult under
        // SINGLE_PICTURE_PICKER_REQUEST_CODE. RESULT_OK then dispatches OnSettingsClick.
        session.requestResultFromFragment(this, SINGLE_PICTURE_PICKER_REQUEST_CODE)
    }

    /**
     * The personal-details row opens the image picker rather than a details screen.
     */
    private fun onPhotoClicked(view: View) {
        launchImagePicker()
    }

    private fun onMyConnectionsClicked(view: View) {
        // Passes this fragment and MY_CONNECTIONS_REQUEST_CODE. onActivityResult checks that
        // code's result for a close action.
        MyConnectionsActivity.start(this, MY_CONNECTIONS_REQUEST_CODE)
    }

    private fun onConnectionRequestsClicked(view: View) {
        ConnectionRequestsActivity.start(requireActivity())
    }

    private fun onMatchesHistoryClicked(view: View) {
        startActivity(Intent(requireActivity(), MatchesHistoryActivity::class.java))
    }

    private fun onSettingsClicked(view: View) {
        // The terms, privacy and help rows all call session.openTyped and differ only by code:
        // 100, 103 or 104. None of these codes has a case in onActivityResult.
        session.openTyped(requireActivity(), PROFILE_SETTINGS_REQUEST_CODE)
    }

    private fun onSettings103Clicked(view: View) {
        session.openTyped(requireActivity(), SETTINGS_103_RESULT_REQUEST_CODE)
    }

    private fun onSettings104Clicked(view: View) {
        session.openTyped(requireActivity(), SETTINGS_104_RESULT_REQUEST_CODE)
    }

    private fun onLeagueRulesClicked(view: View) {
        // The four league pages open in the same web screen; only the title and URL differ.
        WebActivity.startWithTitle(requireActivity(), getString(R.string.rules_and_regulations), "https://league-info.example/compete/adult/local-leagues/rules/")
    }

    private fun onScoringFormatsClicked(view: View) {
        WebActivity.startWithTitle(requireActivity(), getString(R.string.scoring_format), "https://league-info.example/compete/adult/local-leagues/scoring-formats/")
    }

    private fun onEtiquetteClicked(view: View) {
        WebActivity.startWithTitle(requireActivity(), getString(R.string.tennis_etiquette), "https://league-info.example/compete/adult/local-leagues/etiquette/")
    }

    private fun onFaqsClicked(view: View) {
        WebActivity.startWithTitle(requireActivity(), getString(R.string.faqs), "https://league-info.example/support-centre/competing/adult-competitions/local-leagues/")
    }

    private fun onLogoutClicked(view: View) {
        showLogoutConfirmation()
    }

    private fun onDeleteClicked(view: View) {
        showDeleteConfirmation()
    }

    private fun showDeleteConfirmation() {
        // Production builds offer "contact us" under the league title. Other builds offer "delete"
        // under the app name. Either confirm button ends in OnBackClick, and cancel has no
        // listener, so it only closes the dialog.
        if (AppUtils.isProduction()) {
            DialogUtils.showDialog(
                context,
                getString(R.string.local_tennis_league),
                getString(R.string.info_delete_confirm),
                getString(R.string.action_contact_us),
                { _, _ -> onDeleteContactConfirmed() },
                getString(R.string.action_cancel),
                null,
                true
            )
        } else DialogUtils.showDialog(
            context,
            getString(R.string.app_name),
            getString(R.string.info_delete_confirm),
            getString(R.string.action_delete),
            { _, _ -> onDeleteConfirmed() },
            getString(R.string.action_cancel),
            null,
            true
        )
    }

    private fun onDeleteContactConfirmed() {
        // Identical to onDeleteConfirmed: the view model receives the same event whichever dialog
        // variant was confirmed.
        viewModel.dispatch(ProfileEvent.OnBackClick)
    }

    private fun onDeleteConfirmed() {
        viewModel.dispatch(ProfileEvent.OnBackClick)
    }

    private fun showLogoutConfirmation() {
        DialogUtils.showDialog(
            context,
            getString(R.string.app_name),
            getString(R.string.info_logout_confirm),
            getString(R.string.action_logout),
            { _, _ -> onLogoutConfirmed() },
            getString(R.string.action_cancel),
            null,
            true
        )
    }

    private fun onLogoutConfirmed() {
        // Sign out of Facebook if a session exists
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut()
        }
        viewModel.dispatch(ProfileEvent.OnLogoutClick)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is logged with its request and result codes before it is handled.
        config.logWarning(screenName, "onActivityResult -> requestCode: $requestCode, resultCode: $resultCode")
        when (requestCode) {
            SINGLE_PICTURE_PICKER_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.dispatch(ProfileEvent.OnSettingsClick)
                }
            }
            MY_CONNECTIONS_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The listener is closed only when the result is RESULT_OK and the returned
                    // intent carries the ACTION extra equal to 6000. Any other value, or a missing
                    // extra, does nothing.
                    if (data!!.hasExtra("com.quadevik.scala.ACTION") && data.getIntExtra("com.quadevik.scala.ACTION", -1) == 6000) {
                        listener!!.onClose()
                    }
                }
            }
            SETTINGS_EDIT_RESULT_REQUEST_CODE -> {
                // Nothing to do for this result
            }
            else -> {
                // Codes with no case here, including 100, 103 and 104, go to the superclass.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object {

        /**
         * The codes must stay distinct, because onActivityResult tells results apart by request
         * code alone.
         */
        private const val MY_CONNECTIONS_REQUEST_CODE = 1010

        private const val SINGLE_PICTURE_PICKER_REQUEST_CODE = 1005

        private const val PROFILE_SETTINGS_REQUEST_CODE = 100
        private const val SETTINGS_103_RESULT_REQUEST_CODE = 103
        private const val SETTINGS_104_RESULT_REQUEST_CODE = 104

        private const val SETTINGS_EDIT_RESULT_REQUEST_CODE = 1017

        /**
         * Takes no arguments. All setup happens in the lifecycle callbacks.
         */
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

}
