/*
 * Shows one player as an avatar and a name inside a padded layout inflated from PlayerBinding,
 * with two separate visual states. The positive highlight shows a highlight view and switches the
 * name between a bolder 15 sp font and a regular 14 sp one. The negative highlight tints the
 * avatar and turns the name red. Each setter stores its flag and repaints only when the value
 * changes, through the matching apply method.
 */
package com.quadevik.presentation.widgets.players

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.PlayerBinding
import app.ui.support.DisplayUtils
import app.ui.support.ImageLoader
import com.quadevik.domain.entities.user.Profile
import com.quadevik.presentation.R

class PlayerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in initView during construction, and the !! uses below rely on that.
     */
    private var playerBinding: PlayerBinding? = null

    private var mIsHighlighted = false

    private var mIsNegativeHighlighted = false

    val isHighlighted: Boolean
        get() = mIsHighlighted

    val isNegativeHighlighted: Boolean
        get() = mIsNegativeHighlighted

    /**
     * Both branches set all three properties, so a call repaints the view fully from
     * mIsHighlighted, whatever it showed before.
     */
    private fun applyHighlight() {
        if (mIsHighlighted) {
            playerBinding!!.highlightView.visibility = View.VISIBLE
            playerBinding!!.nameTv.typeface = ResourcesCompat.getFont(
                context,
                R.font.museo_sans_700
            )
            playerBinding!!.nameTv.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                15f
            )
        } else {
            playerBinding!!.highlightView.visibility = View.GONE
            playerBinding!!.nameTv.typeface = ResourcesCompat.getFont(
                context,
                R.font.museo_sans_500
            )
            playerBinding!!.nameTv.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                14f
            )
        }
    }

    private fun applyNegativeHighlight() {
        if (mIsNegativeHighlighted) {
            playerBinding!!.avatarImage.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.colorAppRed_50_opacity
                )
            )
            playerBinding!!.nameTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorAppRed
                )
            )
        } else {
            playerBinding!!.avatarImage.clearColorFilter()
            playerBinding!!.nameTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorText
                )
            )
        }
    }

    private fun initView() {
        playerBinding = PlayerBinding.inflate(
            LayoutInflater.from(context), this
        )
        val spacing = DisplayUtils.dpToPx(context, 2f).toInt()
        setPadding(spacing, spacing, spacing, spacing)
        mIsHighlighted = false
        // Applied here because setHighlighted repaints only on a change. Without this call the
        // views would keep the layout defaults while the flag reads false.
        applyHighlight()
    }

    fun setAvatar(profile: Profile) {
        val url = profile.avatarUrl
        ImageLoader.loadGenderImage(url, playerBinding!!.avatarImage, profile.gender)
    }

    fun setHighlighted(highlighted: Boolean) {
        if (mIsHighlighted != highlighted) {
            mIsHighlighted = highlighted
            applyHighlight()
        }
    }

    fun setName(name: String?) {
        playerBinding!!.nameTv.text = name
    }

    fun setNegativeHighlighted(negativeHighlighted: Boolean) {
        if (mIsNegativeHighlighted != negativeHighlighted) {
            mIsNegativeHighlighted = negativeHighlighted
            applyNegativeHighlight()
        }
    }

    /**
     * The font set here holds only until the next highlight change, because applyHighlight sets
     * its own font.
     */
    fun setTypeface(typeface: Typeface?) {
        playerBinding!!.nameTv.typeface = typeface
    }

    /**
     * Kotlin runs property initializers and init blocks in source order. If this block sat above
     * playerBinding, the "= null" initializer would wipe the binding after initView set it.
     */
    init {
        initView()
    }
}
