/*
 * A rounded card that shows one round's title, a date line, an optional mid-point date, an
 * optional registration close date, an action button and an invite button. The layout is inflated
 * into the widget once, in init, and every public member then works on that one binding. Callers
 * fill it with setInfo and the date setters, and control the buttons with setAction, hideAction,
 * showInviteBtn and hideInviteBtn. Each setter changes only its own child views, so they can be
 * called in any order and called again to update the widget.
 */
package com.quadevik.presentation.widgets.leagues

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.RoundWidgetBinding
import app.ui.helpers.clearClickListener
import app.ui.helpers.hideView
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showView
import app.ui.support.DateFormatter
import com.quadevik.presentation.R

class RoundWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable only by type: it is set in init before any public member can run, which is what the
     * !! dereferences rely on.
     */
    private var roundBinding: RoundWidgetBinding? = null

    init {
        initView()
    }

    private fun initView() {
        roundBinding = RoundWidgetBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_secondary_rounds)
        // The ids from the layout are replaced with generated ones, so several RoundWidget
        // instances in one hierarchy do not share child ids.
        roundBinding?.widgetRoundTitleTv!!.id = View.generateViewId()
        roundBinding?.actionBtn!!.id = View.generateViewId()
        roundBinding?.inviteBtn!!.id = View.generateViewId()
        roundBinding?.roundsDateTv!!.id = View.generateViewId()
        roundBinding?.midPointTv!!.id = View.generateViewId()
        roundBinding?.roundsRegistrationCloseDateTv!!.id = View.generateViewId()
    }

    /**
     * The getter returns the bound button itself, so callers can style it or attach listeners
     * directly.
     */
    val actionBtn: AppCompatButton
        get() = roundBinding?.actionBtn!!
    val inviteBtn: ImageView
        get() = roundBinding?.inviteBtn!!

    fun hideAction() {
        // INVISIBLE keeps the button's space in the constraint layout, unlike GONE.
        roundBinding?.actionBtn!!.visibility = INVISIBLE
    }

    fun hideInviteBtn() {
        roundBinding?.inviteBtn!!.visibility = INVISIBLE
    }

    fun setAction(actionTextResId: Int, actionBackgroundResId: Int, actionTextColorResId: Int, call: (() -> Unit)?) {
        // Resolves the string resource and delegates, so both overloads share the listener and
        // visibility logic.
        setAction(context.getString(actionTextResId), actionBackgroundResId, actionTextColorResId, call)
    }

    fun setAction(actionText: String?, actionBackgroundResId: Int, actionTextColorResId: Int, call: (() -> Unit)?) {
        roundBinding?.actionBtn!!.text = actionText
        roundBinding?.actionBtn!!.setTextColor(ContextCompat.getColor(context, actionTextColorResId))
        roundBinding?.actionBtn!!.setBackgroundResource(actionBackgroundResId)


        // A null callback clears any listener from an earlier call, so a reused widget stops
        // running the previous action.
        if (call != null) {
            roundBinding?.actionBtn!!.setOnThrottledClickListener {
                call.invoke()
            }
        } else roundBinding?.actionBtn!!.clearClickListener()

        // Showing the button here undoes any earlier hideAction.
        roundBinding?.actionBtn!!.visibility = VISIBLE
    }

    fun setInfo(info: String?, roundName: String) {
        roundBinding?.widgetRoundTitleTv!!.text = roundName
        roundBinding?.roundsDateTv!!.text  = info
    }

    fun setMidPointDated(info: String?) {
        // The label is shown before its text is set, so a label hidden elsewhere becomes visible
        // again.
        roundBinding?.midPointTv!!.showView()
        roundBinding?.midPointTv!!.text  = "${context.resources.getString(R.string.mid_point)} ${DateFormatter.formatShortDate(context, info.toString())}"
    }

    fun setRegistrationCloseDate(info: String?, isOnGoing: Boolean) {
        // For an ongoing round the close-date label is hidden; otherwise it shows the join_by text
        // and the short date in parentheses.
        if(isOnGoing.not()) {
            roundBinding?.roundsRegistrationCloseDateTv!!.showView()
            roundBinding?.roundsRegistrationCloseDateTv!!.text  = "(${context.resources.getString(R.string.join_by)} ${DateFormatter.formatShortDate(context, info.toString())})"
        } else roundBinding?.roundsRegistrationCloseDateTv!!.hideView()
    }

    fun showInviteBtn() {
        roundBinding?.inviteBtn!!.visibility = VISIBLE
    }

}
