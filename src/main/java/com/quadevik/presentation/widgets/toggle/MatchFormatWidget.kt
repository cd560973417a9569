/*
 * Shows a two-sided toggle. It inflates a layout with a folding view and a pair of top and bottom
 * labels for a left and a right option, then configures it from the tbw_ XML attributes. Every
 * state change goes through setChecked. That method either animates the folding view and
 * cross-fades the top labels over TOGGLE_DURATION, or snaps both at once, and then reports the new
 * state to onCheckChanged. isAnimating is set when an animated change starts and cleared only when
 * the folding view calls onToggleFinish, and every setChecked or toggle call made while it is set
 * is dropped.
 */
package com.quadevik.presentation.widgets.toggle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.ToggleButtonBinding
import app.ui.support.AnimationUtils
import com.quadevik.presentation.R

class MatchFormatWidget
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ToggleButtonFoldingView.ToggleCallback {
        
    @ColorInt private var colorOn: Int
    @ColorInt private var colorOff: Int

    // Only setChecked writes this, and it writes it before updating the folding view and labels.
    var isChecked: Boolean = false
        private set
    private var isAnimating = false
    // Filled at the start of init and never cleared, so the !! accesses after inflation find it
    // set.
    private var toggleButtonBinding : ToggleButtonBinding? = null

    // Called with the new state after each accepted setChecked. It is still null during
    // construction, so the initial state from XML is never reported.
    var onCheckChanged: ((isChecked: Boolean) -> Unit)? = null

    init {
        toggleButtonBinding =
            ToggleButtonBinding.inflate(LayoutInflater.from(context), this)

        // Runs before the folding view gets its callback and duration. The XML state is applied
        // with animate = false, which does not set isAnimating.
        initAttributes(attrs)

        toggleButtonBinding?.toggleFoldingView!!.apply {
            setCallback(this@MatchFormatWidget)
            setToggleDuration(TOGGLE_DURATION.toLong())
        }

        colorOff =
            ContextCompat.getColor(context, R.color.colorSinglesDoublesSelector)
        colorOn =
            ContextCompat.getColor(context, R.color.white_30_opacity)

        // isChecked keeps the value read from XML by initAttributes (a reset here left the folding
        // view and labels on the checked side while the flag said unchecked).
        isAnimating = false
    }

    // Missing label attributes give null text and a missing tbw_checked means unchecked. The
    // toggle colour is applied only when the attribute is present.
    private fun initAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ToggleButtonWidget)
        try {

            setLeftLabel(a.getString(R.styleable.ToggleButtonWidget_tbw_left_label))
            setRightLabel(a.getString(R.styleable.ToggleButtonWidget_tbw_right_label))
            setChecked(a.getBoolean(R.styleable.ToggleButtonWidget_tbw_checked, false), animate = false)

            if (a.hasValue(R.styleable.ToggleButtonWidget_tbw_toggle_color)) {
                toggleButtonBinding?.toggleFoldingView!!.setToggleColor(a.getColor(
                    R.styleable.ToggleButtonWidget_tbw_toggle_color, ContextCompat.getColor(context, R.color.white)
                ))
            }
        } finally {
            // Inside finally so the TypedArray is released even if one of the setters throws.
            a.recycle()
        }
    }

    // The folding view calls this when its animation ends. It is the only place that clears the
    // isAnimating flag set in setChecked.
    override fun onToggleFinish() {
        isAnimating = false
    }

    fun setChecked(checked: Boolean, animate: Boolean) {
        // A call with the current state does nothing and fires no callback. A call during an
        // animation is discarded, not queued, so two toggle() calls 50 ms apart give a single
        // flip.
        if (this.isChecked == checked || isAnimating) return

        this.isChecked = checked

        if (animate) {
            isAnimating = true

            // toggle() gets no target state, unlike the setChecked(checked) call in the branch
            // below.
            toggleButtonBinding?.toggleFoldingView!!.toggle()

            // Cross-fade the top labels while the folding view animates
            if (checked) {
                AnimationUtils.animateAlphaWithDuration(toggleButtonBinding?.leftTopLabelTv, 1F, 0F, TOGGLE_DURATION)
                AnimationUtils.animateAlphaWithDuration(toggleButtonBinding?.rightTopLabelTv, 0F, 1F, TOGGLE_DURATION)
            } else {
                AnimationUtils.animateAlphaWithDuration(toggleButtonBinding?.leftTopLabelTv, 0F, 1F, TOGGLE_DURATION)
                AnimationUtils.animateAlphaWithDuration(toggleButtonBinding?.rightTopLabelTv, 1F, 0F, TOGGLE_DURATION)
            }
        } else {
            toggleButtonBinding?.toggleFoldingView!!.setChecked(checked)

            // Checked means the right option: right top label at alpha 1, left top label at alpha
            // 0. These are the same end points as the cross-fade above.
            if (checked) {
                toggleButtonBinding?.leftTopLabelTv!!.alpha = 0F
                toggleButtonBinding?.rightTopLabelTv!!.alpha = 1F
            } else {
                toggleButtonBinding?.leftTopLabelTv!!.alpha = 1F
                toggleButtonBinding?.rightTopLabelTv!!.alpha = 0F
            }
        }
        // Runs after either branch, so an animated change is reported when it starts, not when
        // onToggleFinish arrives.
        onCheckChanged?.invoke(isChecked)
    }

    fun setLabels(leftLabel: String?, rightLabel: String?) {
        setLeftLabel(leftLabel)
        setRightLabel(rightLabel)
    }

    // The top and bottom labels of a side always get the same text.
    fun setLeftLabel(label: String?) {
        toggleButtonBinding?.leftTopLabelTv!!.text = label
        toggleButtonBinding?.leftBottomLabelTv!!.text = label
    }

    fun setRightLabel(label: String?) {
        toggleButtonBinding?.rightTopLabelTv!!.text = label
        toggleButtonBinding?.rightBottomLabelTv!!.text = label
    }

    // An animated flip to the opposite state. It is ignored while an earlier flip is still
    // animating.
    fun toggle() {
        setChecked(!isChecked, animate = true)
    }

    companion object {
        const val TOGGLE_DURATION = 200
    }
}
