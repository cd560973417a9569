/*
 * Builds a compound button from an inflated layout, with its label, action icon, leading icon and
 * background read once from the ActionButton styleable attributes in the constructor. The binding
 * is a property initializer, and Kotlin runs those before the init block, so the child views
 * already exist when the attributes are applied.
 */
package com.quadevik.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ActionButtonBinding
import app.ui.support.DisplayUtils
import com.quadevik.presentation.R

/**
 * Action Button widget
 * Uses `ActionButtonBinding` to setup and display the view.
 * Text, icons and background can be set from XML through the `ActionButton` styleable attributes.
 * */
class ActionButton
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val actionButtonBinding: ActionButtonBinding? =
        ActionButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Default background, replaced below only when ab_background is given.
        setBackgroundResource(R.drawable.btn_action_button)
        // Converts 2dp to pixels and uses it as the view's z, lifting it above siblings that have
        // a lower z.
        z = DisplayUtils.dpToPx(context, 2f).toFloat()
        val array = context.obtainStyledAttributes(attrs, R.styleable.ActionButton)
        try {
            actionButtonBinding?.buttonActionTextTv!!.text = array.getString(R.styleable.ActionButton_android_text)
            // The action icon is shown unless the attribute is explicitly set to false.
            if (array.getBoolean(R.styleable.ActionButton_ab_show_action_icon, true))
                actionButtonBinding?.buttonActionIconIv!!.visibility = View.VISIBLE
            else
                actionButtonBinding?.buttonActionIconIv!!.visibility = View.GONE
            // This is set even when the icon is hidden; if ab_action_icon is absent the drawable
            // is null.
            actionButtonBinding?.buttonActionIconIv!!.setImageDrawable(array.getDrawable(R.styleable.ActionButton_ab_action_icon))
            if (array.hasValue(R.styleable.ActionButton_ab_icon))
                // Only replaces the layout's own drawable when ab_icon is actually given.
                actionButtonBinding?.buttonIconIv!!.setImageDrawable(array.getDrawable(R.styleable.ActionButton_ab_icon))
            if (array.hasValue(R.styleable.ActionButton_ab_background))
                background = array.getDrawable(R.styleable.ActionButton_ab_background)
        } finally {
            array.recycle()
        }
        // Registering a listener, even an empty one, makes the view clickable, so it takes
        // presses.
        setOnClickListener { }
    }
}
