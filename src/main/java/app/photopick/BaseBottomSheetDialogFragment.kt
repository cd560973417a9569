/*
 * Base for bottom sheets that open fully expanded and, on Android 8.1 and later, get a layered
 * window background that colours the navigation bar area to match the host activity.
 * onCreateDialog builds the dialog, styles its window, then expands the sheet when the dialog is
 * shown.
 */
package app.photopick

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import app.log.Logger
import app.navigation.Navigator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadevik.presentation.R
import com.quadevik.presentation.core.BaseActivity
import org.koin.android.ext.android.getKoin

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    protected val screenName = this.javaClass.simpleName

    /**
     * The Koin lookup is deferred until first access and synchronized, so it runs once even if
     * several threads touch it.
     */
    private val configLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Logger>()
    }
    protected val config: Logger by configLazy

    private val sessionLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Navigator>()
    }
    protected val session: Navigator by sessionLazy

    override fun getTheme() = R.style.BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR used below needs API 27, so older versions keep the
        // default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) configureWindow(dialog)

        dialog.setOnShowListener {
            expandBottomSheet(it)
        }

        return dialog
    }

    private fun configureWindow(dialog: Dialog) {
        dialog.window?.let { window ->
            val outMetrics = DisplayMetrics()
            window.windowManager.defaultDisplay.getMetrics(outMetrics)

            val topBackground = GradientDrawable()

            val bottomBackground = GradientDrawable()

            activity?.let {
                bottomBackground.shape = GradientDrawable.RECTANGLE
                // Activities that are not a BaseActivity get a white bar; with no activity this
                // layer gets no colour.
                bottomBackground.setColor((it as? BaseActivity)?.navigationBarColor ?: Color.WHITE)
            }

            // The second layer starts below the screen height, so it only fills the navigation bar area
            val backgrounds: Array<Drawable> = arrayOf(topBackground, bottomBackground)
            val windowBackground = LayerDrawable(backgrounds)
            // For example, on a display reporting a 2000 px height, layer 1 starts 2000 px down,
            // while layer 0 covers the whole window.
            windowBackground.setLayerInsetTop(1, outMetrics.heightPixels)

            window.setBackgroundDrawable(windowBackground)

            activity?.let {
                val baseActivity = it as? BaseActivity
                // The light flag is ORed into the existing flags so other system UI settings are
                // kept; only a BaseActivity reporting a dark navigation bar skips it.
                if (baseActivity == null || baseActivity.isLightNavigationBar) {
                    window.decorView.systemUiVisibility = window.decorView
                        .systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            }
        }
    }

    companion object {
        /**
         * Relies on the dialog being the BottomSheetDialog created by the superclass; if the sheet
         * view is not found the sheet stays unexpanded.
         */
        private fun expandBottomSheet(dialogInterface: DialogInterface?) {
            (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let { bottomSheet ->
                BottomSheetBehavior.from(bottomSheet).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

        }
    }
}
