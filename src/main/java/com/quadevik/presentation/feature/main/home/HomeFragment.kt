/*
 * Home tab screen that shows HomeViewModel state in a HomeView, turns the view model's one-off
 * effects into toasts, dialogs and navigation, and forwards HomeView.Callback clicks as HomeEvent
 * dispatches. When the view is created it tries to read the device's last location, asking for
 * location permission or a location-settings resolution when needed. It stores the coordinates in
 * preferences and asks for suggested leagues near them, using "0","0" in some fallback cases. Each
 * resume re-runs the notification-permission flow and then pushes notification state, profile
 * language and the FCM token through UserSettingsViewModel. LandingViewModel effects drive the
 * loading widget and an app restart.
 */
package com.quadevik.presentation.feature.main.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.binding.FragmentMainHomeBinding
import app.data.PreferencesProvider
import app.settings2.AppState
import app.ui.helpers.observeFlow
import app.ui.helpers.showDialogFromFragment
import app.ui.helpers.showToastText
import app.ui.support.AppUtils
import app.ui.support.DialogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.quadevik.domain.entities.HelpQA
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.user.User
import com.quadevik.presentation.R
import com.quadevik.presentation.dialog.user.UserDialogContract
import com.quadevik.presentation.feature.landing.LandingEffect
import com.quadevik.presentation.feature.landing.LandingEvent
import com.quadevik.presentation.feature.landing.LandingViewModel
import com.quadevik.presentation.feature.leagues.LeaguesActivity
import com.quadevik.presentation.feature.main.MainActivity
import com.quadevik.presentation.feature.main.MainTabFragment
import com.quadevik.presentation.feature.match.addscore.AddScoreFragment
import com.quadevik.presentation.feature.match.changedate.ChangeDateDialog
import com.quadevik.presentation.feature.settings.SettingsEvent
import com.quadevik.presentation.feature.settings.UserSettingsActivity
import com.quadevik.presentation.feature.settings.UserSettingsViewModel
import com.quadevik.presentation.feature.web.WebActivity
import java.util.Locale

class HomeFragment : MainTabFragment(),
    HomeView.Callback,
    AddScoreFragment.MatchSavedListener,
    ChangeDateDialog.OnDialogListener {

    /**
     * Passes the bundle through unchanged as the fragment's arguments; a null bundle leaves
     * arguments null.
     */
    companion object HomeFragmentFactory {
        fun newInstance(args: Bundle?): HomeFragment {
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Koin view models are resolved lazily on first access and tied to this fragment's
     * ViewModelStore, so their state survives configuration changes.
     */
    private val homeViewModel by viewModel<HomeViewModel>()
    private val userSettingsViewModel by viewModel<UserSettingsViewModel>()
    private val landingViewModel by viewModel<LandingViewModel>()

    /**
     * Set in onCreateView and dereferenced with !! in flow observers and result callbacks, so
     * every one of those paths assumes the view still exists when it runs.
     */
    private var binding: FragmentMainHomeBinding? = null
    /**
     * Guards requestNotificationPermission so the system prompt is launched at most once per
     * fragment instance. Later resumes go straight to updateUserLanguage. The flag is not saved in
     * instance state, so a recreated fragment may ask again.
     */
    private var notificationRequested: Boolean = false

    private val locationSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == FragmentActivity.RESULT_OK) {
                val knltbToken: String? = result.data?.getStringExtra("KNLTBID_TOKEN_ARGS")
                binding!!.loadingWidget.showLoading()
                landingViewModel.dispatch(LandingEvent.OnLoginWithKNTLB(knltbToken!!))
            }
        }

    private lateinit var fusedLocationProvider: FusedLocationProviderClient
    private lateinit var locationManager: LocationManager

    /**
     * Registered while the fragment is being constructed, which registerForActivityResult
     * requires. A grant updates the language. A denial shows the app-settings dialog only when no
     * rationale is due, on API 33+, notifications are off and the preference flag is still true.
     * The dialog branch does not call updateUserLanguage.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            if (granted) {
                updateUserLanguage()
                Toast.makeText(requireContext(), "Notifications permission granted", Toast.LENGTH_SHORT).show()
            } else {
                val shouldShowRationale: Boolean = shouldShowRequestPermissionRationale(
                    Manifest.permission.POST_NOTIFICATIONS
                )
                if (!shouldShowRationale) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val enabled: Boolean = AppUtils.areNotificationsEnabled(requireContext())
                        // The flag is cleared before the dialog is shown, so any later denial
                        // skips the dialog and calls updateUserLanguage instead.
                        if (!enabled && PreferencesProvider.preferencesStore.isNotificationDialog(requireContext())) {
                            PreferencesProvider.preferencesStore.setNotificationDialog(requireContext(), false)
                            DialogUtils.showDialog(requireContext(), getString(R.string.local_tennis_league),
                                getString(R.string.notification_setting_dialog_description),
                                getString(R.string.action_ok),
                                { _, _ -> AppUtils.openAppSettings(requireContext()) },
                                getString(R.string.action_cancel),
                                null, true)
                        } else
                            updateUserLanguage()
                    }
                } else
                    updateUserLanguage()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentMainHomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Handles only request code 111, which is sent by requestLocationPermissions. grantResults[0]
     * is the fine-location result because that permission is first in the requested array. An
     * empty array, as from an interrupted request, counts as denied.
     */
    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 111) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation()
                Toast.makeText(requireContext(), "Permission Granted", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), "Permission Denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Runs on every return to this tab, including after the settings or permission screens close,
     * so notification state and the home data are refreshed each time.
     */
    override fun onResume() {
        super.onResume()
        config.logInfo("HOME", "RESUME")
        requestNotificationPermission()
        onRefresh()
    }

    /**
     * The location client and manager must be assigned before requestLocation and the provider
     * check below, because both lateinit fields are read there. The lastLocation callback is
     * asynchronous, so it normally fires after the observers below are registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fusedLocationProvider = LocationServices.getFusedLocationProviderClient(requireContext())
        locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        requestLocation()
        // isLocationEnable is true with GPS off only when the network provider is on. This
        // therefore checks settings when GPS is off and either the network provider is on or
        // permission is missing. Example: with GPS and network both off and permission granted,
        // nothing happens here, but requestLocation above has already run the settings check.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
            (isLocationEnable() || !hasLocationPermission()))
            checkLocationSettings3()

        // Set before any state is bound so that HomeView clicks reach the Callback overrides in
        // this fragment.
        binding!!.homeView.callback = this
        observeFlow(homeViewModel.viewState) { state ->
            binding!!.homeView.bindState(state)
        }
        observeFlow(homeViewModel.effects) { effect ->
            when(effect) {
                is HomeEffect.ShowToast ->
                    context?.showToastText(effect.message)

                is HomeEffect.ShowDialog ->
                    DialogUtils.showMessage(context, "", effect.message)

                is HomeEffect.ShowMatchCancelDialog -> {
                    // The positive button dispatches OnMatchCancelConfirmed with the match carried
                    // by the effect, so a cancellation is sent only after the user confirms. The
                    // close button and dismissal send nothing.
                    DialogUtils.showDialogSwapped(
                        context,
                        getString(R.string.title_match_cancel),
                        getString(R.string.info_match_confirm_cancel),
                        getString(R.string.action_match_cancel),
                        { _, _ ->
                            val event: HomeEvent = HomeEvent.OnMatchCancelConfirmed((effect as HomeEffect.ShowMatchCancelDialog).match)
                            homeViewModel.dispatch(event)
                        },
                        getString(R.string.action_close),
                        null,
                        true
                    )

                }
                is HomeEffect.NavigateToLeagues ->
                    activity?.let { session.openAbout(it) }

                is HomeEffect.NavigateToCreateMatch ->
                    activity?.let { session.openSignIn(it) }

                is HomeEffect.NavigateBack ->
                    activity?.let { session.openSettings(it) }

                is HomeEffect.NavigateToMatchEdit ->
                    activity?.let { session.openHome(it) }

                is HomeEffect.NavigateToMatchChat ->
                    activity?.let { session.openMatch(it, effect.matchId) }

                is HomeEffect.NavigateToLeagueDetails ->
                    activity?.let { session.openLeagueById(it, effect.leagueId) }

                is HomeEffect.NavigateToAddScore ->
                    showDialogFromFragment(AddScoreFragment.newInstance())

                is HomeEffect.NavigateToChangeDate ->
                    showDialogFromFragment(ChangeDateDialog.newInstance())

                is HomeEffect.NavigateToPlayerProfile ->
                    showDialogFromFragment(UserDialogContract.newInstance())
            }
        }
        // ShowToast hides the loader and shows the message. HideLoading hides the loader and
        // restarts the app through MainActivity.restartApp. Every other LandingEffect is ignored.
        observeFlow(landingViewModel.effects) { effect ->
            when(effect) {
                is LandingEffect.ShowToast -> {
                    binding!!.loadingWidget.hideLoading()
                    context?.showToastText(effect.message)
                }
                is LandingEffect.HideLoading -> {
                    binding!!.loadingWidget.hideLoading()
                    MainActivity.restartApp(requireActivity())
                }
                else -> {}
            }
        }

        // Starts the first suggested-leagues load. With fine permission, cached coordinates are
        // used when both are stored. If none are stored and both providers are off, "0","0" is
        // sent. If a provider is on and nothing is cached, no fetch is sent here and the result
        // depends on the requestLocation callback. Without fine permission, "0","0" is always
        // sent. OnEmptyAction goes first in both branches.
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            homeViewModel.dispatch(HomeEvent.OnEmptyAction)
            val latitude: String? = PreferencesProvider.preferencesStore.getLatitude(requireActivity())
            val longitude: String? = PreferencesProvider.preferencesStore.getLongitude(requireActivity())
            if (latitude != null && longitude != null)
                homeViewModel.dispatch(HomeEvent.FetchSuggestedLeagues(latitude, longitude, 10))
            else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                homeViewModel.dispatch(HomeEvent.FetchSuggestedLeagues(
                    "0", "0", 10))
            }
        } else {
            homeViewModel.dispatch(HomeEvent.OnEmptyAction)
            homeViewModel.dispatch(HomeEvent.FetchSuggestedLeagues(
                "0", "0", 10))
        }
    }

    /**
     * Reached from onResume and from HomeView's refresh callback, and maps both to OnSearchClick.
     */
    override fun onRefresh() {
        homeViewModel.dispatch(HomeEvent.OnSearchClick)
    }

    override fun onSelraToRequested() {
        homeViewModel.dispatch(HomeEvent.OnRefresh)
    }

    override fun onAssociationRequested(user: User) {
        userSettingsViewModel.dispatch(SettingsEvent.UpdateUserProfileAssociation(user))
    }

    /**
     * true opens LeaguesActivity with the flag set. false hands off to listener, and nothing
     * happens when listener is null.
     */
    override fun onViewAllLeagues(isMyCompetition: Boolean) {
        if (isMyCompetition)
            activity?.let { LeaguesActivity.start(it, true) }
        else
            listener?.onFindRequested()
    }

    override fun onMatchSaved(match: IMatch) {

    }

    override fun onChangeDateConfirmed(match: IMatch) {
    }

    /**
     * Passes HomeView's own events straight to the view model without changing them.
     */
    override fun onMatchEvent(event: HomeEvent) {
        homeViewModel.dispatch(event)
    }

    override fun onMatchSelected(match: IMatch) {
        homeViewModel.dispatch(HomeEvent.OnMatchEditClick(match))
    }

    override fun onLeagueSelected(league: League) {
        homeViewModel.dispatch(HomeEvent.OnLeagueClick(league))
    }

    override fun onCreateMatch() {
        homeViewModel.dispatch(HomeEvent.OnBackPressed)
    }

    override fun onHelpDismissed() {
        activity?.let {
            UserSettingsActivity.start(it, 8000)
        }
    }

    /**
     * Opens the help entry's url in WebActivity, showing the entry's title.
     */
    override fun onHelpQaSelected(helpQA: HelpQA) {
        activity?.let {
            WebActivity.startWithTitle(it, helpQA.title, helpQA.url)
        }
    }

    /**
     * Requires both coarse and fine permission. Granting only approximate location therefore
     * counts as no permission, and requestLocation asks again.
     */
    private fun hasLocationPermission(): Boolean =
        ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * With permission and an enabled provider, reads the cached last fix. With permission but no
     * provider, runs the settings check. Without permission, requests it; the grant then re-enters
     * through onRequestPermissionsResult. A failed task or a null lastLocation, meaning no cached
     * fix, sends nothing. The listener is bound to the activity, so it is removed when the
     * activity stops.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        if (hasLocationPermission()) {
            if (isLocationEnable()) {
                fusedLocationProvider.lastLocation.addOnCompleteListener(requireActivity()) { task ->
                    val location = if (task.isSuccessful) task.result else null
                    if (location != null) {
                        // Any exception thrown while storing or dispatching, including
                        // requireContext on a detached fragment, is printed and dropped, so the
                        // location is then neither saved nor used.
                        try {
                            // Coordinates are stored as Double.toString text, such as 52.37
                            // becoming "52.37", and onViewCreated reads them back as strings on
                            // later visits.
                            PreferencesProvider.preferencesStore.setLatitude(requireContext(), location.latitude.toString())
                            PreferencesProvider.preferencesStore.setLongitude(requireContext(), location.longitude.toString())
                            val locationLatitude = "lat=" + location.latitude + "&lng=" + location.longitude
                            config.logInfo("HomeFragment", "LOCATION_LAT: $locationLatitude")
                            homeViewModel.dispatch(
                                HomeEvent.FetchSuggestedLeagues(
                                    location.latitude.toString(),
                                    location.longitude.toString(),
                                    10
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                checkLocationSettings3()
            }
        } else {
            isLocationEnable()
            requestLocationPermissions()
        }
    }

    /**
     * True if either the GPS or the network provider is enabled. Looks up a fresh LocationManager
     * on each call instead of using the field.
     */
    private fun isLocationEnable(): Boolean {
        val lm = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }


    private fun requestLocationPermissions() {
        requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            111
        )
    }

    /**
     * Before API 33 notifications need no runtime permission, so only the language update runs. On
     * 33+ the prompt is shown only when permission is missing and has not yet been requested by
     * this instance. Otherwise the update runs directly, and after a prompt the launcher callback
     * decides.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
                !notificationRequested) {
                notificationRequested = true
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else
                updateUserLanguage()
        } else
            updateUserLanguage()
    }

    /**
     * Records whether notifications are enabled in AppState, then reads the stored user. The !!
     * calls throw when no user is stored or the user has no profile. Sends a profile update with
     * the chosen language on every call.
     */
    private fun updateUserLanguage() {
        AppState.isNotificationEnable = AppUtils.areNotificationsEnabled(requireContext())
        val user: User = PreferencesProvider.preferencesStore.getUser(requireContext())!!
        val language: String = Locale.getDefault().language
        // A device locale of "nl" turns a profile language of "en" into "nl", and "en" turns any
        // language but "nl" into "en". Every other pair keeps the profile's language ("en" if
        // none).
        val selectedLanguage: String =
            if (language == "nl" && user.profile!!.language == "en") "nl"
            else if (language == "en" && user.profile!!.language != "nl") "en"
            else user.profile!!.language ?: "en"
        userSettingsViewModel.dispatch(SettingsEvent.UpdateUserProfile(user, selectedLanguage))
        // The token store is dispatched on every call until the preference reports that the FCM
        // token was updated.
        if (!PreferencesProvider.preferencesStore.isFcmTokenUpdated(requireContext()))
            userSettingsViewModel.dispatch(SettingsEvent.StoreFcmToken)
    }

    /**
     * Asks the Play services settings client whether a high-accuracy request can be met. Success
     * calls requestLocation again, which re-checks permission and providers. A resolvable failure
     * shows the system dialog with request code 999. Failures that cannot be resolved, and a
     * fragment with no activity, do nothing.
     */
    private fun checkLocationSettings3() {
        activity?.let { act ->
            val locationRequest = LocationRequest.create()
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
            val client = LocationServices.getSettingsClient(act)
            val task = client.checkLocationSettings(builder.build())

            task.addOnSuccessListener {
                requestLocation()
                it.locationSettingsStates
            }

            task.addOnFailureListener { e ->
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(act, 999)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // Ignore the error.
                    }
                }
            }
        }
    }
}
