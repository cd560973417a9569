/*
 * Activity UI helpers: keyboard toggling through DisplayUtils, system bar styling, and a black,
 * centered snackbar on a BaseActivity's rootView. applyStatusBarStyle chooses either a gradient
 * window background with a transparent status bar or a light background with a white one. It then
 * sets systemUiVisibility several times, each assignment replacing the previous one, so their
 * order fixes the final flags.
 */
package app.ui.helpers

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.support.DisplayUtils
import com.google.android.material.snackbar.Snackbar
import com.quadevik.presentation.R
import com.quadevik.presentation.core.BaseActivity

fun Activity.initActivity() {
    DisplayUtils.hideKeyboard(this)
}

fun AppCompatActivity.applyStatusBarStyle(gradient: Boolean) {

    if (gradient) {
        val backgroundDrawable: Drawable = resources.getDrawable(R.drawable.home_background)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(backgroundDrawable)
    } else {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.white)
        window.setBackgroundDrawableResource(R.color.colorBackgroundLight)
    }

    @Suppress("DEPRECATION")
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    // Dark status bar icons only on the plain background
    window.decorView.systemUiVisibility = if (gradient) {
        0
    } else {
        // Keeps the light navigation flag set just above and adds light status bar icons.
        window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    // The gradient branch cleared all flags to 0, so this restores only the light navigation bar
    // flag.
    if (gradient) {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
}

fun Activity.resetActivity() {
    DisplayUtils.showKeyboard(this)
}

fun BaseActivity.showSnackbar(message: String,
                              onShown: () -> Unit = {},
                              onDismissed: () -> Unit = {}) {

    val snackbar: Snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
    snackbar.view.setBackgroundColor(Color.BLACK)
    // Reaches into the Material snackbar layout to recolor and center its message text.
    val textView = snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
    textView.setTextColor(Color.WHITE)
    textView.gravity = Gravity.CENTER
    snackbar.show()

    // Wraps the caller's lambdas, which default to no-ops, and runs them after the base callbacks.
    snackbar.addCallback(object : Snackbar.Callback() {
        override fun onShown(sb: Snackbar) {
            super.onShown(sb)
            onShown.invoke()
        }

        override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
            super.onDismissed(transientBottomBar, event)
            onDismissed.invoke()
        }
    })
}
