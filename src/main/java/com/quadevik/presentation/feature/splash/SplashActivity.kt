/*
 * Runs the splash screen: it hides the status bar, shows a progress bar while the view model is
 * loading, and sends the user to the next screen based on the effect the view model emits.
 * onCreate inflates the binding and registers observers for view state and effects, then
 * dispatches CheckApp with the launching intent. For a logged-in user, each route first asks
 * PreferencesStore whether the intro should show. Otherwise, a league payload in the intent extras
 * opens league details and everything else goes to MainActivity.
 */
package com.quadevik.presentation.feature.splash

import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowManager
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.presentation.core.BaseActivity
import com.quadevik.presentation.feature.account.complete.CompleteAccountActivity
import com.quadevik.presentation.feature.landing.LandingActivity
import com.quadevik.presentation.feature.leagues.details.LeagueDetailsActivity
import com.quadevik.presentation.feature.main.MainActivity
import app.binding.ActivitySplashBinding
import app.ui.helpers.observe
import app.ui.helpers.setViewVisible
import app.ui.helpers.showView
import app.data.PreferencesStore
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivity() {

    /**
     * Reset to false in onCreate and set to true only in handleUserLoggedIn.
     */
    private var isUserLoggedIn: Boolean = false

    private var _splashBinding: ActivitySplashBinding? = null
    /**
     * Non-null accessor for the binding; it throws if read before onCreate assigns _splashBinding.
     */
    private val splashBinding get() = _splashBinding!!

    // View model resolved lazily with this activity as its owner
    private val viewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _splashBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(splashBinding.rootLayout)

        splashBinding.ustaLogoImageView.showView()
        // On API 30 and above the status bar is hidden through the insets controller; older
        // versions use the fullscreen window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)  {
            val insetsController = window.decorView.windowInsetsController!!
            insetsController.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        isUserLoggedIn = false

        observe(viewModel.viewState) { state ->
            splashBinding.progressBar.setViewVisible(state.isLoading)
        }

        // Each effect type maps to one route; NotLoggedIn goes straight to account completion
        // without checking the intro flag.
        observe(viewModel.effects) { effect ->
            when (effect) {
                is SplashEffect.OnUserLoggedIn -> 
                    handleUserLoggedIn(effect.action, effect.actionTargetId)
                is SplashEffect.Failed -> 
                    handleFailed()
                is SplashEffect.NotLoggedIn -> 
                    CompleteAccountActivity.start(this)
                is SplashEffect.OnLeaguePaymentFallback ->
                    handleLeaguePaymentFallback(effect.action, effect.actionTargetId)
            }
        }

        // Passes the launching intent so the view model can read its extras.
        viewModel.dispatch(SplashAction.CheckApp(intent))
    }

    private fun handleLeaguePaymentFallback(action: String, actionTargetId: Int?) {
        // Forwards the action and optional target id unchanged to preferencesStore.
        preferencesStore.openLeagueAction(this, action, actionTargetId)
    }

    /**
     * Routes in three branches: a non-null action, an intent carrying both "type" and "id" extras,
     * or neither. Each branch uses the intro flag first and then looks for a league payload in the
     * extras.
     */
    private fun handleUserLoggedIn(action: String?, actionTargetId: Int?) {
        sessionRepository.logWarning(tagName, "onUserLoggedIn -> action: $action, actionTargetId: $actionTargetId")
        isUserLoggedIn = true

        if (action != null) {
            if (PreferencesStore().isShowIntro(this)) {
                // preferencesStore receives 1 on this logged-in path, while handleFailed passes 0
                // for the same kind of routing.
                preferencesStore.openActionTarget(this, 1, action, actionTargetId)
            } else {
                // Check if this is a league deep link before routing through MainActivity
                if (intent?.extras != null) {
                    val extras = intent.extras
                    val content = extras?.getString("id")
                    val type = extras?.getString("type")
                    // The type match ignores case; for example, extras type "League" and id "42"
                    // open LeagueDetailsActivity with LeagueId(42).
                    if (content != null && type != null && type.equals("league", ignoreCase = true)) {
                        LeagueDetailsActivity.startFromNotification(this, LeagueId(content.toInt()), true)
                        // Only the league route finishes the splash here; the MainActivity routes
                        // leave that to the started activity or its flags.
                        finish()
                    } else {
                        MainActivity.startWithAction(this, action, actionTargetId)
                    }
                } else {
                    MainActivity.startWithAction(this, action, actionTargetId)
                }
            }
        } else {
            // Both keys must be present; "notification_id" is optional and passed on as null when
            // it is absent.
            val hasType = intent.hasExtra("type")
            val hasId = intent.hasExtra("id")
            if (hasType && hasId) {
                val type = intent.getStringExtra("type")
                val id = intent.getStringExtra("id")
                val notifId = intent.getStringExtra("notification_id")
                
                if (PreferencesStore().isShowIntro(this)) {
                    preferencesStore.openObject(this, 1, type!!, Integer.valueOf(id))
                } else {
                    // Check if this is a league deep link before routing through MainActivity
                    if (intent?.extras != null) {
                        val extras = intent.extras
                        val content = extras?.getString("id")
                        val contentType = extras?.getString("type")
                        // Same league check as above; a non-league pair goes to MainActivity with
                        // the type and the id converted to an Integer.
                        if (content != null && contentType != null && contentType.equals("league", ignoreCase = true)) {
                            LeagueDetailsActivity.startFromNotification(this, LeagueId(content.toInt()), true)
                            finish()
                        } else {
                            MainActivity.startWithObject(this, contentType!!, Integer.valueOf(content), notifId)
                        }
                    } else {
                        MainActivity.startWithObject(this, type!!, Integer.valueOf(id), notifId)
                    }
                }
            } else if (PreferencesStore().isShowIntro(this)) {
                // With no action and no type/id pair, the intro path is opened with only the flag
                // 1.
                preferencesStore.openActivityType(this, 1)
            } else {
                // Check if this is a league deep link before routing through MainActivity
                if (intent?.extras != null) {
                    val extras = intent.extras
                    val content = extras?.getString("id")
                    val type = extras?.getString("type")
                    if (content != null && type != null && type.equals("league", ignoreCase = true)) {
                        LeagueDetailsActivity.startFromNotification(this, LeagueId(content.toInt()), true)
                        finish()
                    } else {
                        // Extras exist but do not describe a league, so MainActivity starts fresh
                        // with no payload.
                        MainActivity.startMainFresh(this)
                    }
                } else {
                    MainActivity.startMainFresh(this)
                }
            }
        }
    }

    /**
     * On failure the user is sent to the intro route with 0 when the intro is due, and to the
     * landing screen otherwise.
     */
    private fun handleFailed() {
        if (PreferencesStore().isShowIntro(this)) {
            preferencesStore.openActivityType(this, 0)
        } else {
            LandingActivity.start(this)
        }
    }
}
