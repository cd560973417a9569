/*
 * Shows one agenda tab. The tab is either a date tab (week day over month day) or an action tab
 * (an icon plus a label), chosen once from the agenda_tab_mode XML attribute. Construction
 * inflates the layout, gives the tab its inactive look, then applies the mode and the optional
 * action label. Callers fill dates with setDate and switch the look with the three state methods,
 * which share the isActiveState flag and the binding's text views.
 */
package com.quadevik.presentation.widgets.agenda

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.AgendaTabBinding
import app.ui.support.ViewUtils
import com.quadevik.presentation.R

class AgendaTabWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These are the values of the agenda_tab_mode attribute; any other value leaves the layout's
     * own visibilities untouched.
     */
    private val modeAction = 1
    private val modeDate = 0

    private var agendaTabBinding: AgendaTabBinding? = null

    /**
     * Set by the state methods: it is false only after setTabInactiveState and true after either
     * of the other two.
     */
    var isActiveState: Boolean = false

    init {
        agendaTabBinding = AgendaTabBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Every tab starts in the scheduled inactive look before attributes are read, so a tab
        // that is never selected still has a background and a text colour.
        setTabInactiveState(true)

        context.obtainStyledAttributes(attrs, R.styleable.AgendaTabWidget).apply {
            try {
                // The mode falls back to the date mode when the attribute is missing.
                setMode(getInt(R.styleable.AgendaTabWidget_agenda_tab_mode, modeDate))

                if (hasValue(R.styleable.AgendaTabWidget_agenda_tab_action)) {
                    // The action label goes into weekDayTv, which stays visible in both modes.
                    agendaTabBinding?.weekDayTv?.text = getString(R.styleable.AgendaTabWidget_agenda_tab_action)
                }
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading an attribute
                // throws.
                recycle()
            }
        }
    }

    /**
     * For example, mode 1 shows the action icon and the label and hides the month day, while mode
     * 0 hides the icon and shows both date texts.
     */
    private fun setMode(mode: Int) {
        if (mode == modeDate) {
            agendaTabBinding?.actionIv?.visibility = View.GONE
            agendaTabBinding?.weekDayTv?.visibility = View.VISIBLE
            agendaTabBinding?.monthDayTv?.visibility = View.VISIBLE
        } else if (mode == modeAction) {
            agendaTabBinding?.actionIv?.visibility = View.VISIBLE
            agendaTabBinding?.weekDayTv?.visibility = View.VISIBLE
            agendaTabBinding?.monthDayTv?.visibility = View.GONE
        }
    }

    fun setDate(weekDay: String, monthDay: String) {
        agendaTabBinding?.weekDayTv?.text = weekDay
        agendaTabBinding?.monthDayTv?.text = monthDay
    }

    /**
     * isScheduled picks the coloured or the grayscale background, the text turns white, and
     * elevation 5 is one above the inactive state's 4.
     */
    fun setTabActiveState(isScheduled: Boolean) {
        isActiveState = true
        ViewUtils.setElevationDp(context, 5, this)
        setBackgroundResource(
                if (isScheduled) R.drawable.btn_agenda_tab_active else R.drawable.btn_agenda_tab_active_grayscale
        )

        agendaTabBinding?.weekDayTv?.setTextColor(ContextCompat.getColor(context, R.color.white))
        agendaTabBinding?.monthDayTv?.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    fun setTabDefaultState() {
        isActiveState = true
        ViewUtils.setElevationDp(context, 5, this)
        setBackgroundResource(R.drawable.btn_agenda_tab)

        agendaTabBinding?.weekDayTv?.setTextColor(ContextCompat.getColor(context, R.color.colorAgendaText))
        agendaTabBinding?.monthDayTv?.setTextColor(ContextCompat.getColor(context, R.color.colorAgendaText))

        // Lets the week day wrap to two lines; the other state methods do not reset this, so it
        // stays once set.
        agendaTabBinding?.weekDayTv?.maxLines = 2
        agendaTabBinding?.weekDayTv?.isSingleLine = false
    }

    /**
     * isScheduled picks the coloured or the grayscale background, and the text uses the
     * white_66_opacity colour instead of full white.
     */
    fun setTabInactiveState(isScheduled: Boolean) {
        isActiveState = false
        ViewUtils.setElevationDp(context, 4, this)
        setBackgroundResource(
                if (isScheduled) R.drawable.btn_agenda_tab_inactive else R.drawable.btn_agenda_tab_inactive_grayscale
        )

        agendaTabBinding?.weekDayTv?.setTextColor(ContextCompat.getColor(context, R.color.white_66_opacity))
        agendaTabBinding?.monthDayTv?.setTextColor(ContextCompat.getColor(context, R.color.white_66_opacity))
    }
}
