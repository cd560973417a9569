/*
 * Hosts the app's main screen: a bottom navigation bar swaps tab fragments into one content
 * container, and incoming intents are routed to tabs or screens. The companion builds and launches
 * intents; onCreate inflates the binding, logs a one-time registration event, syncs the clock
 * format and dispatches startup actions to MainViewModel. Later deliveries arrive through
 * onNewIntent, and both paths go through handleIntent. The Home tab is shown only after a calendar
 * permission check, whose asynchronous result comes back through onRequestPermissionsResult using
 * the bundle saved in lastTabBundle.
 */
package com.quadevik.presentation.feature.main

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import analytics.ScreenName
import agenda.AgendaPage
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.facebook.appevents.AppEventsLogger
import com.quadevik.domain.entities.notifications.NotificationId
import com.quadevik.domain.entities.user.UserId
import com.quadevik.presentation.R
import com.quadevik.presentation.core.NotificationBaseActivity
import com.quadevik.presentation.feature.main.home.HomeFragment
import com.quadevik.presentation.feature.main.messages.MessagesAction
import com.quadevik.presentation.feature.main.messages.MessagesEvent
import com.quadevik.presentation.feature.main.messages.MessagesFragment
import com.quadevik.presentation.feature.main.messages.MessagesTabFragment
import com.quadevik.presentation.feature.main.messages.MessagesViewModel
import com.quadevik.presentation.feature.main.messages.NotificationsFragment
import com.quadevik.presentation.feature.main.profile.ProfileTabFragment
import com.quadevik.presentation.feature.match.info.MatchInfoDialog
import com.quadevik.presentation.widgets.navigation.BottomNavigationTab
import com.quadevik.presentation.widgets.navigation.BottomNavigationWidget
import app.binding.MainActivityBinding
import app.find.FindFragment
import app.ui.helpers.observe
import app.ui.helpers.showDialog
import app.ui.helpers.showToastResource
import app.ui.helpers.showToastText
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.data.PreferencesProvider
import app.ui.support.MatchState
import app.settings2.DateUtils2
import java.util.Date

/**
 * Acts as the listener for the bottom bar, the tab fragments, message clicks and notification
 * counters, so each of these callbacks ends in a tab switch, a badge update or a screen launch.
 */
class MainActivity : NotificationBaseActivity(),
    BottomNavigationWidget.BottomNavigationListener,
    MainTabFragment.MainTabCallbacks,
    MessagesFragment.OnNotificationClickedListener,
    NotificationsFragment.NotificationCounterListener {

    /**
     * Static entry points: each launcher below except restartApp starts a new MainActivity and
     * finishes the calling activity, so the caller leaves the back stack.
     */
    companion object Navigator {

        /**
         * Create an Intent for the MainActivity.
         *
         * @param context Context to pass to the intent.
         * @param objectType Object type (e.g. 'user' for a specific user page)
         * @param objectId Object id
         * @param notificationId Optional notification id (for push notification)
         * @return Intent
         */
        fun createIntent(
            context: Context,
            objectType: String,
            objectId: Int,
            notificationId: String?,
        ): Intent {

            // Create intent...
            val intent = Intent(context, MainActivity::class.java)

            // Add object type...
            intent.putExtra("com.quadevik.scala.EXTRAS_OBJECT_TYPE", objectType)

            // Add object id...
            intent.putExtra("com.quadevik.scala.EXTRAS_OBJECT_ID", objectId)

            // Add notification id...
            intent.putExtra("notification_id", notificationId)

            // Clear the activities on top of an existing instance...
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // Done?...
            return intent
        }

        /**
         * Stores the login type, then recreates the activity in place; the transition override is
         * called before and after recreate() so that no animation shows.
         */
        fun restartApp(activity: Activity) {
            PreferencesProvider.preferencesStore.setLoginType(
                activity,
                "KNLTB_LOGIN")
            activity.overridePendingTransition(0, 0)
            activity.recreate()
            activity.overridePendingTransition(0, 0)
        }

        /**
         * Same as startMainFresh.
         */
        fun start(activity: Activity) = startMainFresh(activity)

        /**
         * Starts MainActivity without extras, so handleIntent falls through to its last branch and
         * dispatches MainAction.HandleIntent.
         */
        fun startMainFresh(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }

        /**
         * The intent built here carries object type and id, which handleIntent routes to
         * handleObjectLink; CLEAR_TOP delivers it to an existing instance through onNewIntent.
         */
        fun startWithObject(
            activity: Activity,
            objectType: String,
            objectId: Int,
            notificationId: String?
        ) {
            activity.startActivity(
                MainActivity.createIntent(
                    activity,
                    objectType,
                    objectId,
                    notificationId
                )
            )
            activity.finish()
        }

        /**
         * Unlike createIntent, this intent gets no flags, and its ACTION extra takes priority over
         * any object extras in handleIntent.
         */
        fun startWithAction(
            activity: Activity,
            action: String,
            actionTargetId: Int?
        ) {
            val intent = Intent(activity, MainActivity::class.java)

            // Add action...
            intent.putExtra("com.quadevik.scala.ACTION", action)

            // Add action target id...
            if (actionTargetId != null) {
                // The target id is added only when non-null, so handleIntent's hasExtra check
                // keeps a null id as null rather than -1.
                intent.putExtra("com.quadevik.scala.EXTRAS_ACTION_TARGET_ID", actionTargetId)
            }

            // Go..
            activity.startActivity(intent)
            activity.finish()
        }
    }

    /**
     * Lazily obtained through Koin's viewModel delegate, scoped to this activity.
     */
    private val mainViewModel by viewModel<MainViewModel>()

    /**
     * Feeds the Messages tab badge through its effects stream.
     */
    private val messagesViewModel by viewModel<MessagesViewModel>()

    /**
     * Bundle of the last Home selection, kept so the permission callback can build Home with it
     * after the dialog closes.
     */
    private var lastTabBundle: Bundle? = null

    /** Binding reference. */
    private var _binding: MainActivityBinding? = null

    /**
     * Valid only after onCreate sets _binding; reading it before then throws.
     */
    private val binding: MainActivityBinding
        get() = _binding!!

    /**
     * Order matters: the binding and bottom-bar listener must exist before the first onTabSelected
     * call, and the observers are registered before the view models receive their first
     * dispatches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate...
        _binding = MainActivityBinding.inflate(layoutInflater)

        // Set content view...
        setContentView(binding.root)

        // Set bottom navigation listener...
        binding.bottomNavigation.listener = this

        // Must run before the getUser calls below read from the store.
        PreferencesProvider.preferencesStore.initialize(this)

        // Show welcome...
        if (PreferencesProvider.preferencesStore.getUser(this) != null) {
            // createdAt is assumed non-null whenever a user is stored; otherwise the !! throws
            // during onCreate.
            val createdAt = PreferencesProvider.preferencesStore.getUser(this)?.profile?.createdAt
            // Both sides are parsed from "yyyy-MM-dd" text, so the check compares calendar days
            // only: the event fires on the account's creation day, judged against the current UTC
            // date.
            val date = Date(DateUtils2.parseDate(createdAt!!, "yyyy-MM-dd").dateTimeMs)
            if (date == Date(DateUtils2.parseDate(DateUtils2.formatUtcNow("yyyy-MM-dd"), "yyyy-MM-dd").dateTimeMs)
                && !PreferencesProvider.preferencesStore.isFirstTimeRegistered(this)) {
                // The flag is set before logging, so later launches on the same day skip this
                // block.
                PreferencesProvider.preferencesStore.setFirstTimeRegistered(this, true)
                val bundle = Bundle()
                bundle.putString("application", "TEAMPLAY")
                bundle.putString(AnalyticsEvent.user_id_facebook.value,
                    PreferencesProvider.preferencesStore.getUser(this)!!.id.value.toString()
                )

                // Event name is the fixed prefix joined to the screen's module name; the same name
                // and bundle go to both loggers.
                val eventString = "scala_sports" + ScreenName.NEW_REGISTRATION_FIRST.moduleName
                AppEventsLogger.newLogger(this).logEvent(eventString, bundle)
                AnalyticsLogger.logEvent(this, eventString, bundle)
            }
        }

        // Initial message...
        onTabSelected(binding.bottomNavigation.getSelectedTab(), null)

        // Observe view state...
        observe(this, mainViewModel.viewState) { /* NoOp */ }

        // Observe events...
        observe(this, mainViewModel.effects) { event ->
            when (event) {
                is MainAction2.ShowToast -> {
                    showToastText(event.message)
                }

                is MainAction2.ShowMatchDialog -> {
                    // Opens the match dialog for the id carried by the effect.
                    showDialog(MatchInfoDialog.newInstanceForMatch(event.matchId))
                }

                is MainAction2.OpenAbout -> {
                    preferencesStore.openAbout(this)
                }

                is MainAction2.NavigateToLeague -> {
                    preferencesStore.openLeagueById(this, event.leagueId)
                }

                is MainAction2.Empty -> {}
            }
        }

        // Badge counts pushed by the messages view model land on the MESSAGES tab; other messages
        // effects are ignored here.
        observe(this, messagesViewModel.effects) { event ->
            when (event) {
                is MessagesAction.NotificationsCounter -> {
                    binding.bottomNavigation.setTabNotificationsCount(
                        BottomNavigationTab.MESSAGES, event.counters)
                }
                else -> {}
            }
        }

        // Dispatched once per onCreate, after the counter observer above is registered.
        messagesViewModel.dispatch(MessagesEvent.OnSearchClick)

        // A stored value of 0 or of the opposite format is overwritten with the device setting;
        // for example, a 24-hour device with 12 stored dispatches SetClockFormat(24). If the
        // stored value already matches, or is any other number, nothing is dispatched.
        if (DateFormat.is24HourFormat(this)) {
            if (PreferencesProvider.preferencesStore.getAmPmTimestamp(this) == 12)
                mainViewModel.dispatch(MainAction.SetClockFormat(24))
            else if(PreferencesProvider.preferencesStore.getAmPmTimestamp(this) == 0)
                mainViewModel.dispatch(MainAction.SetClockFormat(24))
        } else {
             if (PreferencesProvider.preferencesStore.getAmPmTimestamp(this) == 24)
                 mainViewModel.dispatch(MainAction.SetClockFormat(12))
             else if (PreferencesProvider.preferencesStore.getAmPmTimestamp(this) == 0)
                 mainViewModel.dispatch(MainAction.SetClockFormat(12))
        }

        // Load up the meta data...
        mainViewModel.dispatch(MainAction.Initialize)

        // Handle intent...
        handleIntent(intent)
    }

    /**
     * Reached when the activity is already running, such as through createIntent's CLEAR_TOP, and
     * the new intent is handled directly from the parameter.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super<NotificationBaseActivity>.onNewIntent(intent)

        sessionRepository.logWarning(tagName, "onNewIntent...")

        // Handle intent...
        handleIntent(intent)
    }

    /**
     * Request code 103 matches requestPermissionThenShowHome; Home is shown whether or not access
     * was granted, with a toast first on denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 103) {
            // An empty result array, as when the request is cancelled, counts as denied.
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                sessionRepository.logWarning(tagName, "RECREATED")
                showHomeFragment(lastTabBundle)
            } else {
                showToastResource(R.string.unable_to_grant_permission)
                showHomeFragment(lastTabBundle)
            }
        }
    }

    /**
     * Container id given to the base class for fragment placement.
     */
    override val defaultLayoutId: Int get() = R.id.mainContentLayout
    override fun getSnackbarRootView(): View {
        return binding.mainContent
    }

    /**
     * Only WRITE_CALENDAR is checked. Granted shows Home at once; if a rationale would be due,
     * Home is shown without asking; otherwise both calendar permissions are requested, and Home
     * appears only later, from onRequestPermissionsResult.
     */
    private fun requestPermissionThenShowHome(bundle: Bundle?) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)
            != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CALENDAR)) {
                showHomeFragment(bundle)
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR), 103)
                }
        } else {
            showHomeFragment(bundle)
        }
    }

    override fun onWelcomeRequested() {
        preferencesStore.openWelcome(this)
    }

    /**
     * Sets the MESSAGES badge to the clicked counter value.
     */
    override fun onNotificationClicked(counter: Int) {
        sessionRepository.logWarning(tagName, "COUNTER..." + counter)
        binding.bottomNavigation.setTabNotificationsCount(BottomNavigationTab.MESSAGES, counter)
    }

    fun showMessagesTab() {
        binding.bottomNavigation.setSelectedTab(BottomNavigationTab.MESSAGES, null)
    }

    fun showProfileTab() {
        binding.bottomNavigation.setSelectedTab(BottomNavigationTab.PROFILE, null)
    }

    /**
     * Any agenda page selection just brings the bar back to the HOME tab.
     */
    override fun onPageSelected(page: AgendaPage) {
        binding.bottomNavigation.setSelectedTab(BottomNavigationTab.HOME, null)
    }

    //region Fragment load logic...
    private fun showHomeFragment(bundle: Bundle?) {
        val homeFragment: HomeFragment = HomeFragment.newInstance(bundle)
        showFragment(homeFragment)
    }

    /**
     * The first fragment's transaction is executed at once, so it is committed before onCreate
     * continues; later switches use the other replaceFragment overload.
     */
    private fun showFragment(fragment: MainTabFragment) {
        if (!hasCurrentFragment) {
            // Replace fragment...
            replaceFragment(fragment)
            supportFragmentManager.executePendingTransactions()
        } else {
            // Replace fragment with back stack fragment...
            replaceFragment(fragment, false)
        }
    }
    //endregion

    private fun handleIntent(intent: Intent) {
        // Log to help debug...
        sessionRepository.logWarning(tagName, "handleActivityIntent...")

        // Action to execute?...
        if (intent.hasExtra("com.quadevik.scala.ACTION")) {
            // Get the match state...
            val action =
                MatchState.fromValue(intent.getStringExtra("com.quadevik.scala.ACTION")!!)

            // Get action target id (if any)...
            var actionTargetId: Int? = null
            // Checked with hasExtra, so the -1 default applies only if the extra is present but
            // not readable as an int.
            if (intent.hasExtra("com.quadevik.scala.EXTRAS_ACTION_TARGET_ID")) {
                actionTargetId = intent.getIntExtra("com.quadevik.scala.EXTRAS_ACTION_TARGET_ID", -1)
            }

            // Post...
            mainViewModel.dispatch(MainAction.ExecuteAction(action, actionTargetId))
        } else if (intent.hasExtra("com.quadevik.scala.EXTRAS_OBJECT_TYPE") &&
            intent.hasExtra("com.quadevik.scala.EXTRAS_OBJECT_ID")) {
            // Get object type and object id...
            val objectType = intent.getStringExtra("com.quadevik.scala.EXTRAS_OBJECT_TYPE")
            // Falls back to -1 when the id is missing or not an int.
            val objectId = intent.getIntExtra("com.quadevik.scala.EXTRAS_OBJECT_ID", -1)

            // Log to help debug...
            sessionRepository.logWarning(tagName, "handleActivityIntent -> " +
                "objectType: " + objectType + ", " +
                "objectId: " + objectId)

            // Get notification id...
            sessionRepository.logWarning(tagName, "handleActivityIntent -> " +
                "NOTIFICATION_ID: " + intent.getStringExtra("notification_id"))
            // A non-numeric notification id makes toInt throw; the exception is caught and
            // printed, and the object link below still runs.
            try {
                if (intent.hasExtra("notification_id")) {
                    // For example "42" dispatches ShowNotification with id 42 and "0" dispatches
                    // nothing; a null string passes the != 0 test, so the !! throws and the catch
                    // absorbs it.
                    val notificationId: Int? =
                        intent.getStringExtra("notification_id")?.toInt()

                    // Show notification unless the id is 0...
                    if (notificationId != 0) {
                        mainViewModel.dispatch(MainAction.ShowNotification(NotificationId(notificationId!!)))
                    }
                }
            } catch (exc: Exception) {
                exc.printStackTrace()
            }

            // Handle object link (must happen after the intent has been set)...
            handleObjectLink(objectType!!, objectId, false)
        } else {
            // Post...
            mainViewModel.dispatch(MainAction.HandleIntent(intent))
        }
    }

    /**
     * Matching ignores case, so "USER" and "user" behave alike; types other than the three below
     * do nothing.
     */
    private fun handleObjectLink(objectType: String, objectId: Int, switchTab: Boolean) {
        if (objectType.equals("chat_message", ignoreCase = true)) {
            showMessagesTab()
        }
        if (objectType.equals("user", ignoreCase = true)) {
            // The user screen is opened first, and then the bar moves to the PROFILE tab.
            preferencesStore.openUserSettings(this, UserId(objectId))
            showProfileTab()
        } else if (objectType.equals("match", ignoreCase = true)) {
            // Open match...
            PreferencesProvider.preferencesStore.setMatchId(this, objectId)

            // Select agenda
            binding.bottomNavigation.setSelectedTab(BottomNavigationTab.HOME, null)
        }
    }

    /**
     * Only HOME keeps the incoming bundle and goes through the permission check; every other tab
     * gets a newly created fragment on each selection.
     */
    override fun onTabSelected(selectedTab: BottomNavigationTab, bundle: Bundle?) {
        when (selectedTab) {
            BottomNavigationTab.HOME -> {
                lastTabBundle = bundle
                requestPermissionThenShowHome(bundle)
            }
            BottomNavigationTab.FIND -> {
                // Only Home takes the incoming bundle.
                showFragment(FindFragment.newInstance())
            }
            BottomNavigationTab.MESSAGES -> {
                showFragment(MessagesTabFragment.create())
            }
            BottomNavigationTab.PROFILE -> {
                showFragment(ProfileTabFragment.create())
            }
            else -> {
                // Ignore
            }
        }
    }

    override fun onTabClicked(currentTab: BottomNavigationTab, bundle: Bundle?) {
        // Doesn't do anything...
    }

    /** The Profile tab calls this after My connections' "Find players": the Find tab. */
    override fun onClose() = onFindRequested()

    /**
     * Passed on to the activity's back dispatcher, so registered back callbacks run before the
     * default back behaviour.
     */
    override fun onBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Also reached through onClose.
     */
    override fun onFindRequested() {
        binding.bottomNavigation.setSelectedTab(BottomNavigationTab.FIND, null)
    }
}
