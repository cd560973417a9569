/*
 * Provides a loading overlay for bottom-sheet dialogs. Showing it blocks cancelling the dialog and
 * fades it in; hiding it fades it out and then allows cancelling again.
 */
package com.quadevik.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.photopick.BaseBottomSheetDialogFragment
import app.ui.support.AnimationUtils
import com.quadevik.presentation.R

/**
 * Dialog loading widget
 */
class DialogLoadingWidget
@JvmOverloads
constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context!!, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.widget_dialog_loading, this)
        setBackgroundResource(R.drawable.bg_chat_settings_folding)
        orientation = VERTICAL
        // Clickable and focusable, so touches on the overlay are consumed by it instead of
        // reaching the views behind it.
        isClickable = true
        isFocusable = true
        gravity = Gravity.CENTER
    }

    fun <D: BaseBottomSheetDialogFragment>hideLoading(dialog: D) {
        if(visibility == VISIBLE) {
            // Cancelling is re-enabled only after the fade ends, so the dialog stays
            // non-cancelable while it animates.
            AnimationUtils.animateAlphaWithEndListener(this, 1f, 0f) {
                visibility = View.GONE
                dialog.isCancelable = true
            }
        } else {
            // When the overlay is not visible, any running fade is dropped and it is hidden at
            // once.
            clearAnimation()
            alpha = 0f
            visibility = View.GONE
            dialog.isCancelable = true
        }
    }

    fun <D: BaseBottomSheetDialogFragment>showLoading(dialog: D) {
        // Cancelling is disabled before any animation, so the dialog cannot be dismissed while
        // loading shows.
        dialog.isCancelable = false
        if(visibility == View.GONE) {
            AnimationUtils.animateAlpha(this, 0f, 1f)
        } else {
            clearAnimation()
            alpha = 1f
            visibility = View.VISIBLE
        }
    }
}
