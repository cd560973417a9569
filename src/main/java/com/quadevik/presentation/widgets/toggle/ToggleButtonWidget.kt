/*
 * Implements a two-option toggle widget. A folding view slides between a left and a right side
 * while the top labels fade so that only the selected side's label shows. Construction inflates
 * the layout, then applies labels, initial state and toggle colour from XML without animation,
 * then registers this widget as the folding view's callback. Later changes go through setChecked.
 * An animated change locks the widget through isAnimating until the folding view reports
 * onToggleFinish. Each accepted change is passed to the listener installed with setOnCheckChanged.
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

class ToggleButtonWidget
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ToggleButtonFoldingView.ToggleCallback {
        
    @ColorInt private var colorOn: Int
    @ColorInt private var colorOff: Int

    // Written only inside setChecked, just before the folding view and label alphas are updated to
    // match.
    var isChecked: Boolean = false
        private set
    private var isAnimating = false
    // Assigned first thing in init and never reset, which is what makes the later !! dereferences
    // hold.
    private var toggleButtonBinding : ToggleButtonBinding? = null

    // Private, so only setOnCheckChanged can install it. Passing null removes the listener.
    private var onCheckChanged: ((isChecked: Boolean) -> Unit)? = null

    // Callers set the listener as setOnCheckChanged { }.
    fun setOnCheckChanged(listener: ((isChecked: Boolean) -> Unit)?) {
        onCheckChanged = listener
    }

    init {
        toggleButtonBinding =
            ToggleButtonBinding.inflate(LayoutInflater.from(context), this)

        // Runs before setCallback and setToggleDuration. The XML state is applied with animate =
        // false, which does not set isAnimating.
        initAttributes(attrs)

        toggleButtonBinding?.toggleFoldingView!!.apply {
            setCallback(this@ToggleButtonWidget)
            setToggleDuration(TOGGLE_DURATION.toLong())
        }

        colorOff =
            ContextCompat.getColor(context, R.color.white_30_opacity)
        colorOn =
            ContextCompat.getColor(context, R.color.colorSinglesDoublesSelector)

        // isChecked keeps the value read from XML by initAttributes (a reset here left the folding
        // view and labels on the checked side while the flag said unchecked).
        isAnimating = false
    }

    // An absent tbw_checked reads as false, and absent labels set null text. setToggleColor is
    // called only when tbw_toggle_color is present in the attributes.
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
            // Inside finally so the TypedArray is recycled even if applying an attribute throws.
            a.recycle()
        }
    }

    // The folding view calls this when its animation completes. No other code resets isAnimating.
    override fun onToggleFinish() {
        isAnimating = false
    }

    fun setChecked(checked: Boolean, animate: Boolean) {
        // Repeating the current state is a no-op with no listener call. While isAnimating is true
        // every request is dropped; for example, setChecked(false, false) arriving 100 ms into a
        // 200 ms flip to checked is lost, and the widget stays checked.
        if (this.isChecked == checked || isAnimating) return

        this.isChecked = checked

        if (animate) {
            isAnimating = true

            // Called without the target state, in contrast to setChecked(checked) on the
            // non-animated path.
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
            // Immediate path: sets the folding view directly and leaves isAnimating false, so
            // later calls are not blocked.
            toggleButtonBinding?.toggleFoldingView!!.setChecked(checked)

            // Checked means the right side is selected. For example, checked = true sets left top
            // alpha to 0 and right top alpha to 1.
            if (checked) {
                toggleButtonBinding?.leftTopLabelTv!!.alpha = 0F
                toggleButtonBinding?.rightTopLabelTv!!.alpha = 1F
            } else {
                toggleButtonBinding?.leftTopLabelTv!!.alpha = 1F
                toggleButtonBinding?.rightTopLabelTv!!.alpha = 0F
            }
        }
        // Fires once per accepted change, at the moment the state flips rather than after the
        // animation finishes.
        onCheckChanged?.invoke(isChecked)
    }

    fun setLabels(leftLabel: String?, rightLabel: String?) {
        setLeftLabel(leftLabel)
        setRightLabel(rightLabel)
    }

    // The top and bottom views for the left side always receive the same label.
    fun setLeftLabel(label: String?) {
        toggleButtonBinding?.leftTopLabelTv!!.text = label
        toggleButtonBinding?.leftBottomLabelTv!!.text = label
    }

    fun setRightLabel(label: String?) {
        toggleButtonBinding?.rightTopLabelTv!!.text = label
        toggleButtonBinding?.rightBottomLabelTv!!.text = label
    }

    // Requests an animated change to the opposite state. It is ignored while an animation is still
    // running.
    fun toggle() {
        setChecked(!isChecked, animate = true)
    }

    companion object {
        const val TOGGLE_DURATION = 200
    }
}
