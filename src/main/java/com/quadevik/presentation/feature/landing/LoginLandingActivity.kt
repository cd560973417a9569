/*
 * Runs the login landing screen. Three buttons each open a web login activity whose returned token
 * goes to LandingViewModel as an event, and the view model's effects stream drives the loading
 * widget, navigation, dialogs and messages. On creation the screen also logs an analytics event
 * and runs location checks. ensureLocationEnabled asks for permission or starts a settings check;
 * a successful settings check and a granted permission result both call back into
 * ensureLocationEnabled. Every effect and click handler reads binding, which onCreate sets before
 * any of them is registered.
 */
package com.quadevik.presentation.feature.landing

import android.Manifest.permission
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import analytics.ScreenName
import app.binding.LandingLoginBinding
import app.data.PreferencesStore
import app.matchresult.InfoDialog
import app.ui.helpers.applyStatusBarStyle
import app.ui.helpers.initActivity
import app.ui.helpers.observeFlow
import app.ui.helpers.showDialog
import app.ui.helpers.showSnackbar
import app.ui.helpers.showToastText
import com.facebook.login.LoginManager
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.quadevik.presentation.R
import com.quadevik.presentation.core.BaseActivity
import com.quadevik.presentation.feature.account.complete.CompleteAccountActivity
import com.quadevik.presentation.feature.account.create.CreateAccountActivity
import com.quadevik.presentation.feature.main.MainActivity
import com.quadevik.presentation.feature.web.LoginWithKNLTBActivity
import com.quadevik.presentation.feature.web.LoginWithLTAActivity
import com.quadevik.presentation.feature.web.LoginWithUSTAActivity
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginLandingActivity : BaseActivity() {
  companion object

  private lateinit var locationManager: LocationManager
  private var _binding: LandingLoginBinding? = null
  /**
   * Throws a NullPointerException if read before onCreate has assigned _binding.
   */
  private val binding get() = _binding!!

  private val viewModel: LandingViewModel by viewModel()

  /**
   * Launchers are created as fields so they are registered before the activity starts. Results
   * other than RESULT_OK are ignored.
   */
  private val knltbLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    if (it.resultCode == RESULT_OK) {
      val data = it.data
      loginWithKnltb(data?.getStringExtra("KNLTBID_TOKEN_ARGS")!!)
    }
  }

  private val ustaLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    if (it.resultCode == RESULT_OK) {
      val data = it.data
      val token = data?.getStringExtra("USTA_TOKEN_ARGS")

      // An absent or empty token is dropped, so no loading indicator is shown and no login event
      // is sent.
      token?.takeIf { it.isNotEmpty() }?.let { loginWithUsta(it) }
    }
  }

  /**
   * Started from the federation button. It reads the same extra key as the USTA launcher and
   * passes the token to loginWithLta.
   */
  private val ltaLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    if (it.resultCode == RESULT_OK) {
      val data = it.data
      val token = data?.getStringExtra("USTA_TOKEN_ARGS")

      token?.takeIf { it.isNotEmpty() }?.let { loginWithLta(it) }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    _binding = LandingLoginBinding.inflate(layoutInflater)
    setContentView(binding.root)
    locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

    val bundle = Bundle()

    bundle.putString(AnalyticsEvent.welcome_screen_open.toString(), AnalyticsEvent.welcome_screen_open.value)
    AnalyticsLogger.logEvent(this, ScreenName.Welcome.moduleName, bundle)

    applyStatusBarStyle(true)
    // If permission is already held and location is off, this starts a settings check. The GPS
    // test below skips that case.
    ensureLocationEnabled()

    // Runs when GPS is off and either permission is missing or another provider is on. For
    // example, with permission held, GPS off and network on, isLocationEnabled is true, so a
    // high-accuracy settings check is requested. With no permission and GPS off, this check runs
    // alongside the permission request made by ensureLocationEnabled.
    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
      (!hasLocationPermission() || isLocationEnabled())) {
      requestLocationSettings()
    }

    // The view state is collected with an empty handler, so only effects change the screen.
    observeFlow(this, viewModel.viewState) {}

    observeFlow(this, viewModel.effects) {
      when (it) {
        is LandingEffect.HideLoading -> {
          binding.loadingWidget.hideLoading()
        }

        is LandingEffect.NavigateBack -> {
          // Calls the superclass back handling directly rather than this activity's own
          // onBackPressed.
          super.onBackPressed()
        }

        is LandingEffect.NavigateHome -> {
          binding.loadingWidget.hideLoading()
          MainActivity.startMainFresh(this)
        }

        is LandingEffect.NavigateToCompleteAccount -> {
          binding.loadingWidget.hideLoading()
          CompleteAccountActivity.start(this)
        }

        is LandingEffect.NavigateToSignUp -> {
          CreateAccountActivity.start(this)
        }

        is LandingEffect.DismissDialog -> {
          initActivity()
        }

        is LandingEffect.StartFacebookLogin -> {
          LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
        }

        is LandingEffect.ShowLoading -> {
          binding.loadingWidget.showLoading()
        }

        is LandingEffect.ShowResetPasswordLinkSentDialog -> {
          showDialog(InfoDialog.create(
              getString(R.string.placeholder_reset_password_link_sent, it.email),
              R.drawable.ic_info
            ).also { dialog ->
              dialog.setOnDismissListener {
                // Any dismissal of the dialog, including back or tapping outside, reports
                // OnCancelClick to the view model.
                viewModel.dispatch(LandingEvent.OnCancelClick)
              }
            })
        }

        is LandingEffect.ShowSnackBar -> {
          binding.loadingWidget.hideLoading()
          showSnackbar(it.message)
        }

        is LandingEffect.ShowToast -> {
          binding.loadingWidget.hideLoading()
          showToastText(it.message)
        }

        else -> {
          // Effect types not matched above only log a warning.
          sessionRepository.logWarning(tagName, "Unknown")
        }
      }
    }

    KeyboardVisibilityEvent.setEventListener(this) {
      viewModel.dispatch(LandingEvent.OnKeyboardVisibilityChanged(it))
    }

    binding.loginWithWebButton.setOnClickListener {
      // The login type is saved before launching, so it is stored even if the web login is
      // cancelled.
      PreferencesStore().setLoginType(this@LoginLandingActivity, "KNLTB_LOGIN")
      knltbLoginLauncher.launch(
        Intent(
          this@LoginLandingActivity,
          LoginWithKNLTBActivity::class.java
        )
      )
    }

    binding.loginWithAssociationButton.setOnClickListener {
      PreferencesStore().setLoginType(this@LoginLandingActivity, "USTA_LOGIN")
      ustaLoginLauncher.launch(
        Intent(this@LoginLandingActivity, LoginWithUSTAActivity::class.java)
      )
    }

    binding.loginWithFederationButton.setOnClickListener {
      // The stored value "LTL_LOGIN" differs from the other buttons' naming and is kept as
      // written.
      PreferencesStore().setLoginType(this@LoginLandingActivity, "LTL_LOGIN")
      ltaLoginLauncher.launch(Intent(this@LoginLandingActivity, LoginWithLTAActivity::class.java))
    }
  }

  private fun hasLocationPermission(): Boolean {
    // Returns true only when both coarse and fine location are granted.
    return ContextCompat.checkSelfPermission(
      this,
      permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
      this,
      permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
  }

  /**
   * With permission held, a settings check is requested only when no provider is on. Without
   * permission, it asks for permission, and onRequestPermissionsResult calls back here once access
   * is granted.
   */
  private fun ensureLocationEnabled() {
    if (hasLocationPermission()) {
      if (!isLocationEnabled()) requestLocationSettings()
    } else {
      isLocationEnabled()
      requestLocationPermission()
    }
  }

  /**
   * Returns true if either the GPS or the network provider is on. It fetches a fresh
   * LocationManager instead of using the field.
   */
  private fun isLocationEnabled(): Boolean {
    val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
      lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
  }

  /**
   * Shows loading first; the view model's later effects decide where to go and when to hide it.
   */
  private fun loginWithKnltb(token: String) {
    binding.loadingWidget.showLoading()
    viewModel.dispatch(LandingEvent.OnLoginWithKNTLB(token))
  }

  private fun loginWithLta(token: String) {
    binding.loadingWidget.showLoading()
    viewModel.dispatch(LandingEvent.OnLoginWithLTAExtended(token))
  }

  private fun loginWithUsta(token: String) {
    binding.loadingWidget.showLoading()
    viewModel.dispatch(LandingEvent.OnLoginWithUSTAExtended(token))
  }

  /**
   * Request code 111 is the value onRequestPermissionsResult matches against.
   */
  private fun requestLocationPermission() {
    ActivityCompat.requestPermissions(
      this,
      arrayOf(
        permission.ACCESS_FINE_LOCATION,
        permission.ACCESS_COARSE_LOCATION
      ),
      111
    )
  }

  private fun requestLocationSettings() {
    // Asks Play services whether current settings satisfy a high-accuracy request. The answer
    // arrives asynchronously through the listeners below.
    val locationRequest = LocationRequest.create()
    locationRequest.priority = PRIORITY_HIGH_ACCURACY

    val builder = LocationSettingsRequest.Builder()
      .addLocationRequest(locationRequest)

    val client = LocationServices.getSettingsClient(this)
    val task = client.checkLocationSettings(builder.build())

    task.addOnSuccessListener { response ->
      if (response.locationSettingsStates?.isLocationPresent!!) {
        ensureLocationEnabled()
      }
    }

    task.addOnFailureListener { e ->
      if (e is ResolvableApiException) {
        try {
          e.startResolutionForResult(this, 999)
        } catch (sendEx: IntentSender.SendIntentException) {
          // Ignore the error.
        }
      }
    }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    if (requestCode == 111) {
      // Only the first result is checked. Because FINE is listed first in the request,
      // grantResults[0] is fine location, so granting only coarse shows "Permission Denied".
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        ensureLocationEnabled()

        Toast.makeText(
          this@LoginLandingActivity,
          "Permission Granted",
          Toast.LENGTH_SHORT
        ).show()
      } else {
        Toast.makeText(
          this@LoginLandingActivity,
          "Permission Denied",
          Toast.LENGTH_SHORT
        ).show()
      }
    }
  }
}
