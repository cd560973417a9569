/*
 * Builds a settings row from an inflated layout holding an icon, a title, a value text, an action
 * image and a check-mark image. At construction, XML attributes pick a preset by integer type, and
 * optional hide-icon, icon, title and side-margin flags then adjust it. Callers later fill in the
 * value, attach an add or edit handler to the action image, toggle its enabled state, grey the
 * value text, or swap the value for the check mark.
 */
package com.quadevik.presentation.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.helpers.hideView
import app.ui.helpers.isViewVisible
import app.ui.helpers.makeInvisible
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showView
import com.quadevik.presentation.R

class UserSettingPickerWidget @JvmOverloads constructor(context: Context, attrs:
AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs,

    defStyleAttr) {

    private lateinit var iconIv : ImageView
    private lateinit var valueTv : TextView
    private lateinit var titleTv : TextView
    private lateinit var actionIv : ImageView
    private lateinit var ustaCheckMarkImgView : ImageView

    init {
        // Inflating with this as the parent attaches the children, so it has to come before the
        // findViewById lookups below.
        inflate(context, R.layout.widget_user_setting_picker, this)

        iconIv = findViewById(R.id.iconIv)
        actionIv = findViewById(R.id.actionIv)
        valueTv = findViewById(R.id.valueTv)
        titleTv = findViewById(R.id.userSettingPickerTitleTv)
        ustaCheckMarkImgView = findViewById(R.id.ustaCheckMarkImgView)

        // Runs last because it writes into the views looked up above.
        initAttributes(attrs)
    }

    @SuppressLint("ResourceType")
    private fun initAttributes(attrs: AttributeSet?) {

        // Without attrs, as when built from code, the layout's own defaults are left untouched.
        if (attrs != null) {

            val arr: TypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.UserSettingPickerWidget, 0, 0)

            try {

                if (arr.hasValue(R.styleable.UserSettingPickerWidget_uspw_type)) {

                    val type =
                        arr.getInt(R.styleable.UserSettingPickerWidget_uspw_type, 0)

                    // Each preset sets the value background. Types 1, 5 and 2 also set an icon
                    // tinted with the secondary icon color, while 3 and 4 share one untinted icon.
                    // Any other number changes nothing. For example, type 4 gives the wtn icon,
                    // the WTN doubles title and its own square background.
                    when(type) {
                        0 -> {
                            valueTv.setBackgroundResource(R.drawable.bg_grey_solid_corners_8dp)
                        }
                        // tennis singles
                        1 -> {
                            iconIv.setImageResource(R.drawable.ic_tennis)
                            iconIv.setColorFilter(ContextCompat.getColor(context, R.color.colorIconSecondaryColor), android.graphics.PorterDuff.Mode.SRC_IN)
                            titleTv.text = context.getString(R.string.label_tennis_singles)
                            valueTv.setBackgroundResource(R.drawable.bg_tennis_singles_rating_square)
                        }
                        // tennis doubles
                        5 -> {
                            iconIv.setImageResource(R.drawable.ic_tennis_doubles)
                            iconIv.setColorFilter(ContextCompat.getColor(context, R.color.colorIconSecondaryColor), android.graphics.PorterDuff.Mode.SRC_IN)
                            titleTv.text = context.getString(R.string.label_tennis_doubles)
                            valueTv.setBackgroundResource(R.drawable.bg_tennis_doubles_rating_square)
                        }
                        // padel
                        2 -> {
                            iconIv.setImageResource(R.drawable.ic_paddle)
                            iconIv.setColorFilter(ContextCompat.getColor(context, R.color.colorIconSecondaryColor), android.graphics.PorterDuff.Mode.SRC_IN)
                            titleTv.text = context.getString(R.string.label_sport_padel)
                            valueTv.setBackgroundResource(R.drawable.bg_paddle_rating_square)
                        }
                        // WTN singles
                        3 -> {
                            iconIv.setImageResource(R.drawable.wtn_icon)
                            titleTv.text = context.getString(R.string.wtn_singles)
                            valueTv.setBackgroundResource(R.drawable.bg_tennis_wtn_singles_rating_square)
                        }
                        // WTN doubles
                        4 -> {
                            iconIv.setImageResource(R.drawable.wtn_icon)
                            titleTv.text = context.getString(R.string.wtn_doubles)
                            valueTv.setBackgroundResource(R.drawable.bg_tennis_wtn_doubles_rating_square)
                        }
                    }

                }

                // This is handled before the margin flag below, because that flag checks whether
                // the icon is still visible.
                if (arr.hasValue(R.styleable.UserSettingPickerWidget_uspw_hide_icon)  &&
                    arr.getBoolean(R.styleable.UserSettingPickerWidget_uspw_hide_icon, false)) {

                    iconIv.hideView()

                }

                // The icon and title attributes are read after the type preset, so an explicit
                // icon or title replaces the one the preset set.
                if (arr.hasValue(R.styleable.UserSettingPickerWidget_uspw_icon)) {

                    iconIv.setImageDrawable(arr.getDrawable(R.styleable.UserSettingPickerWidget_uspw_icon))

                }

                if (arr.hasValue(R.styleable.UserSettingPickerWidget_uspw_title)) {

                    titleTv.text = arr.getString(R.styleable.UserSettingPickerWidget_uspw_title)

                }


                // Zeros the start margin of whichever view begins the row, the icon or the title
                // when the icon is hidden, and also the end margin of the action image. For
                // example, with hide_icon true, the title loses its start margin.
                if (arr.hasValue(R.styleable.UserSettingPickerWidget_uspw_clean_side_margins)  &&
                    arr.getBoolean(R.styleable.UserSettingPickerWidget_uspw_clean_side_margins, false)) {

                    when {
                        iconIv.isViewVisible() -> {

                            // The cast assumes the children sit directly in this ConstraintLayout.
                            // Assigning the params back makes the view lay out again.
                            val iconIvLayoutParams = (iconIv.layoutParams as LayoutParams)
                            iconIvLayoutParams.marginStart = 0
                            iconIv.layoutParams = iconIvLayoutParams

                        }
                        else -> {

                            val titleTvLayoutParams = (titleTv.layoutParams as LayoutParams)
                            titleTvLayoutParams.marginStart = 0
                            titleTv.layoutParams = titleTvLayoutParams

                        }
                    }


                    val actionIvLayoutParams = (actionIv.layoutParams as LayoutParams)
                    actionIvLayoutParams.marginEnd = 0
                    actionIv.layoutParams = actionIvLayoutParams

                }

            } finally {
                // Recycled in finally so the array is released even if a read throws; it must not
                // be used after this.
                arr.recycle()
            }

        }

    }

    /**
     * A null value clears and hides the value text. Any non-null string, even an empty one, is
     * shown.
     */
    fun setValue(value: String?) {
        if (value != null) {
            valueTv.text = value
            valueTv.showView()
            return
        }

        valueTv.text = ""
        valueTv.hideView()
    }

    /**
     * Each call replaces the action image's previous listener, so only the latest action runs, and
     * clicks go through the debounced helper.
     */
    fun applyAddAction(action: () -> Unit) {
        actionIv.showView()
        actionIv.setImageResource(R.drawable.ic_add_outline)
        actionIv.setDebouncedClickListener { action() }
    }

    fun applyEditAction(action: () -> Unit) {
        actionIv.showView()
        actionIv.setImageResource(R.drawable.ic_edit)
        actionIv.setDebouncedClickListener { action() }
    }

    fun applyEditActionUserSettings(action: () -> Unit) {
        actionIv.showView()
        actionIv.setImageResource(R.drawable.ic_edit)
        actionIv.setDebouncedClickListener { action() }
    }


    /**
     * Reads back the shown text, which is empty after setValue(null).
     */
    fun getValue(): String {
        return valueTv.text.toString()
    }

    /**
     * Only the action image is toggled; the rest of the row keeps its enabled state.
     */
    fun enableDisable(isEnabled: Boolean) {
        actionIv.isEnabled = isEnabled
    }

    /**
     * Hides the value text and shows the check mark. A later setValue shows the value text again
     * but leaves the mark shown.
     */
    fun checkMarkUsta(){
        valueTv.makeInvisible()
        ustaCheckMarkImgView.showView()
    }

    fun setTextColor() {
        valueTv.setTextColor(resources.getColor(R.color.grey))
    }

    /**
     * Replaces whatever value background the type preset set.
     */
    fun setTextViewBackground() {
        valueTv.setBackgroundResource(R.drawable.bg_tennis_wtn_pending_match_square)
    }

    /**
     * Only shows the action image; its enabled state and click listener are left as they are.
     */
    fun disableEditView() {
        actionIv.showView()
    }

}
