/*
 * Sets up the shared base for screens: it reads system bar colours from the activity theme,
 * applies them to the window, and offers helpers that swap fragments in a container. In onCreate
 * the fields start from colour resources and are overridden by any ActivityAttributes values the
 * theme defines, and only then are they passed to applySystemBarColors. Fragment helpers without a
 * layout id fall back to defaultLayoutId, which subclasses override. currentFragment looks in that
 * same container. Two collaborators are resolved through Koin on first access.
 */
package com.quadevik.presentation.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.quadevik.presentation.R
import app.log.Logger
import app.navigation.Navigator
import org.koin.android.ext.android.inject
import app.ui.support.FragmentNavigator

abstract class BaseActivity: AppCompatActivity() {
  /**
   * Status bar values stay private, while the navigation bar values can be read from outside but
   * set only here in onCreate.
   */
  private var statusBarColor = 0
  private var isLightStatusBar = false
  var navigationBarColor = 0
    private set
  var isLightNavigationBar = false
    private set
  val defaultAnimation: Int
    get() = 0

  /**
   * Returns RESULT_OK to the caller with the given action stored as an int extra under a fixed
   * key.
   */
  protected open fun setActivityResult(action: Int) {
    val resultIntent = Intent()
    resultIntent.putExtra("com.quadevik.scala.ACTION", action)
    setResult(Activity.RESULT_OK, resultIntent)
  }

  protected fun replaceFragment(fragment: Fragment) {
    replaceFragmentInLayout(fragment, defaultLayoutId)
  }

  /**
   * Goes through FragmentNavigator.addFragment without adding to the back stack, unlike the
   * animated replaceFragment overloads, which use replaceFragmentShort.
   */
  protected fun replaceFragmentInLayout(fragment: Fragment, layoutId: Int) {
    replaceFragmentInLayoutWithBackStack(fragment, layoutId, false)
  }

  protected fun replaceFragmentInLayoutWithBackStack(fragment: Fragment, layoutId: Int, addToBackStack: Boolean) {
    FragmentNavigator.addFragment(supportFragmentManager, fragment, layoutId, addToBackStack)
  }

  /**
   * A null colour leaves that window colour as it is. The status block runs last and rewrites
   * systemUiVisibility, so the end result is the light status flag exactly when isLightStatus is
   * true and the light navigation flag exactly when isLightNavigation is true. For example, false
   * and true end with the navigation flag alone, and true and true end with both.
   */
  protected open fun applySystemBarColors(
    statusBarColor: Int?,
    navigationBarColor: Int?,
    isLightStatus: Boolean,
    isLightNavigation: Boolean
  ) {
    if (navigationBarColor != null) {
      window.navigationBarColor = navigationBarColor
    }
    // A light navigation bar first gets the light status flag, then is replaced by the light navigation flag alone
    if (isLightNavigation) {
      window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
      window.decorView.systemUiVisibility = 0
    }
    if (isLightNavigation) {
      window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
    // Status bar
    if (statusBarColor != null) {
      window.statusBarColor = statusBarColor
    }
    if (isLightStatus) {
      window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
      window.decorView.systemUiVisibility = 0
    }
    if (!isLightStatus && isLightNavigation) {
      window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
  }

  /**
   * Returns View.NO_ID unless a subclass overrides it, so replaceFragment(fragment) and
   * currentFragment only find a real container after an override.
   */
  protected open val defaultLayoutId: Int
    get() = View.NO_ID

  protected val currentFragment: Fragment?
    get() = supportFragmentManager.findFragmentById(defaultLayoutId)

  protected fun replaceFragment(fragment: Fragment, layoutId: Int, animation: Int, addToBackStack: Boolean) {
    FragmentNavigator.replaceFragmentShort(supportFragmentManager, fragment, layoutId, animation, addToBackStack)
  }

  protected fun replaceFragment(fragment: Fragment, animation: Int, addToBackStack: Boolean) {
    replaceFragment(fragment, defaultLayoutId, animation, addToBackStack)
  }

  protected fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
    // Passes 0 as the animation, the same value defaultAnimation returns.
    replaceFragment(fragment, defaultLayoutId, 0, addToBackStack)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // sensible default values:
    statusBarColor = ContextCompat.getColor(this, R.color.colorSplashTop)
    navigationBarColor = ContextCompat.getColor(this, R.color.white)
    // Each attribute is read only if the theme defines it, so a missing attribute keeps the
    // resource default set just above.
    val typedArray = obtainStyledAttributes(R.styleable.ActivityAttributes)
    try {
      if (typedArray.hasValue(R.styleable.ActivityAttributes_activity_status_bar_color)) {
        statusBarColor = typedArray.getColor(
          R.styleable.ActivityAttributes_activity_status_bar_color,
          statusBarColor
        )
      }
      if (typedArray.hasValue(R.styleable.ActivityAttributes_activity_is_light_status_bar_color)) {
        isLightStatusBar =
          typedArray.getBoolean(R.styleable.ActivityAttributes_activity_is_light_status_bar_color, isLightStatusBar)
      }
      if (typedArray.hasValue(R.styleable.ActivityAttributes_activity_navigation_bar_color)) {
        navigationBarColor = typedArray.getColor(
          R.styleable.ActivityAttributes_activity_navigation_bar_color,
          navigationBarColor
        )
      }
      if (typedArray.hasValue(R.styleable.ActivityAttributes_activity_is_light_navigation_bar_color)) {
        isLightNavigationBar =
          typedArray.getBoolean(R.styleable.ActivityAttributes_activity_is_light_navigation_bar_color, isLightNavigationBar)
      }
    } finally {
      // The TypedArray is recycled even if reading an attribute throws.
      typedArray.recycle()
    }
    applySystemBarColors(
      statusBarColor,
      navigationBarColor,
      isLightStatusBar,
      isLightNavigationBar
    )
  }

  /**
   * javaClass is the runtime class, so this holds the concrete subclass's simple name.
   */
  protected val tagName: String = javaClass.simpleName

  /**
   * inject() is lazy, so nothing is resolved from Koin until the property is first read.
   */
  protected val sessionRepository: Logger by inject()
  protected val preferencesStore: Navigator by inject()

  protected val hasCurrentFragment: Boolean
    get() = currentFragment != null

  /**
   * The !! throws if the window has no content view yet, so this is only usable once the view
   * exists.
   */
  val rootView: View
    get() = findViewById<View>(android.R.id.content)!!.rootView

  companion object
}
