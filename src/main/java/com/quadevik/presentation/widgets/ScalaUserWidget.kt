/*
 * A FrameLayout card that shows one user's avatar, name, city and club line, up to three rating
 * labels and an optional action icon. The init block inflates the layout into the widget itself
 * and gives every child a fresh view id. Callers fill it with either setPlayerRatings, where the
 * SportType picks tennis or padel, or setUser, where the user's sport profile and the isDouble
 * flag decide. Both route each rating through setRanking and build the name and location text the
 * same way. AppUtils.isProduction decides whether tennis ratings require profile.wtnVerified and
 * which city and club format is used.
 */
package com.quadevik.presentation.widgets

import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.binding.UserWidgetBinding
import app.extensions.getPadelRanking
import app.extensions.getTennisRanking
import app.extensions.hasTennis
import app.extensions.isCurrent
import app.ui.helpers.clearClickListener
import app.ui.helpers.hideView
import app.ui.helpers.makeInvisible
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showView
import app.ui.support.AppUtils
import app.ui.support.ImageLoader

import com.quadevik.domain.entities.Ranking
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R

class ScalaUserWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var widgetScalaUserBinding: UserWidgetBinding? = null

    init {
        widgetScalaUserBinding = UserWidgetBinding.inflate(LayoutInflater.from(context), this)
        // Generated ids keep the children distinct when several of these widgets sit in one
        // hierarchy; setRanking relies on comparing a label's id with padelRatingTv's id.
        widgetScalaUserBinding?.avatarIv?.id = View.generateViewId()
        widgetScalaUserBinding?.tennisRatingTv?.id = View.generateViewId()
        widgetScalaUserBinding?.tennisDoubleRatingTv?.id = View.generateViewId()
        widgetScalaUserBinding?.padelRatingTv?.id = View.generateViewId()
        widgetScalaUserBinding?.nameTv?.id = View.generateViewId()
        widgetScalaUserBinding?.cityClubTv?.id = View.generateViewId()
        widgetScalaUserBinding?.actionIv?.id = View.generateViewId()
    }

    /**
     * Writes the singles string, or the doubles string when isDouble is set, only when the ranking
     * reports one; otherwise the label is hidden with hideView.
     */
    private fun setRanking(ratingTextView: TextView, ranking: Ranking, isDouble: Boolean) {
        if (ranking.hasRanking()) {
            ratingTextView.text = if (isDouble) ranking.stringDoubleRating() else ranking.string()
            // The padel rating stays invisible when "production" matches "ltaproduction"
            if (ratingTextView.id == widgetScalaUserBinding?.padelRatingTv?.id && "production".equals(
                    "ltaproduction",
                    ignoreCase = true
                )
            ) {
                ratingTextView.makeInvisible()
            } else {
                ratingTextView.showView()
            }
        } else {
            ratingTextView.hideView()
        }
    }

    /**
     * Each null argument resets its part, so a reused widget drops earlier setup. A null icon
     * clears the drawable and sets INVISIBLE, which keeps the slot's space, and a null listener
     * clears the click handler. A null colorFilter changes nothing, so a filter set by an earlier
     * call stays in place.
     */
    fun setAction(iconResId: Int?, backgroundResId: Int?, colorFilter: Int?, clickListener: (() -> Unit)?) {
        iconResId?.let {
            widgetScalaUserBinding?.actionIv?.setImageResource(it)
            widgetScalaUserBinding?.actionIv?.visibility = View.VISIBLE
        } ?: run {
            widgetScalaUserBinding?.actionIv?.setImageDrawable(null)
            widgetScalaUserBinding?.actionIv?.visibility = View.INVISIBLE
        }
        backgroundResId?.let {
            widgetScalaUserBinding?.actionIv?.setBackgroundResource(it)
        } ?: run {
            widgetScalaUserBinding?.actionIv?.background = null
        }
        colorFilter?.let {
            widgetScalaUserBinding?.actionIv?.setColorFilter(it, PorterDuff.Mode.SRC_ATOP)
        }
        clickListener?.let { ep ->
            widgetScalaUserBinding?.actionIv?.setDebouncedClickListener {
                ep.invoke()
            }
        } ?: run {
            widgetScalaUserBinding?.actionIv?.clearClickListener()
        }
    }

    /**
     * Calls super first so the clickable flag is set; the background then follows it: the white
     * solid button drawable when true, no background when false.
     */
    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        background = if (clickable) ContextCompat.getDrawable(context, R.drawable.btn_white_solid) else null
    }

    /**
     * Sport id 1 shows only the singles tennis label, and any other sport shows only padel; the
     * doubles label is always made invisible. Example: sport id 1, production, wtnVerified false
     * or null gives no visible rating at all.
     */
    fun setPlayerRatings(user: IUser, sportType: SportType) {
        val profile = user.profile()
        ImageLoader.loadGenderImage(profile.avatarUrl, widgetScalaUserBinding?.avatarIv, user.profile().gender)
        widgetScalaUserBinding?.tennisDoubleRatingTv?.makeInvisible()
        val sportProfile = user.sportProfile()
        if (sportType.id() == 1) {
            if (AppUtils.isProduction()) {
                if (profile.wtnVerified == true) {
                    setRanking(widgetScalaUserBinding?.tennisRatingTv!!, sportProfile.getTennisRanking(), false)
                } else {
                    widgetScalaUserBinding?.tennisRatingTv!!.makeInvisible()
                }
            } else {
                setRanking(widgetScalaUserBinding?.tennisRatingTv!!, sportProfile.getTennisRanking(), false)
            }
            widgetScalaUserBinding?.padelRatingTv!!.makeInvisible()
        } else {
            setRanking(widgetScalaUserBinding?.padelRatingTv!!, sportProfile.getPadelRanking(), false)
            widgetScalaUserBinding?.tennisRatingTv!!.makeInvisible()
        }

        // The current user sees the label_you string instead of their own first and last name.
        if (user.isCurrent()) {
            widgetScalaUserBinding?.nameTv?.apply {
                text = context?.getString(R.string.label_you)
            }
        } else {
            Log.d("TAG", "FIRST_NAME: " + profile.firstName + " and LastName: " + profile.lastName)
            widgetScalaUserBinding?.nameTv?.apply {
                text = this@ScalaUserWidget.context.getString(R.string.placeholder_strings_with_space, profile.firstName, profile.lastName)
            }
        }
        // A null or empty name falls back to the unspecified label. Example: city name "" becomes
        // label_city_unspecified, and a null club becomes label_club_unspecified.
        val cityName = profile.city?.name.takeIf { !TextUtils.isEmpty(it) } ?: context.getString(
            R.string.label_city_unspecified
        )
        val clubName = profile.club?.name.takeIf { !TextUtils.isEmpty(it) }
            ?: context.getString(R.string.label_club_unspecified)
        // The production format takes only the city, so the club name appears only outside
        // production.
        if (AppUtils.isProduction()) {
            widgetScalaUserBinding?.cityClubTv?.text =
                context.getString(R.string.placeholder_strings_with_vertical_divider_lta, cityName)
        } else {
            widgetScalaUserBinding?.cityClubTv?.text =
                context.getString(R.string.placeholder_strings_with_vertical_divider, cityName, clubName)
        }
    }

    /**
     * Whether the sport profile has tennis decides the branch. With tennis, the singles label is
     * always refreshed, and isDouble adds the doubles tennis label and possibly padel. Without
     * tennis, only padel is shown.
     */
    fun setUser(user: IUser, isDouble: Boolean) {
        val profile = user.profile()
        ImageLoader.loadGenderImage(profile.avatarUrl, widgetScalaUserBinding?.avatarIv, user.profile().gender)
        val sportProfile = user.sportProfile()
        if (sportProfile.hasTennis()) {
            if (isDouble) {
                if (AppUtils.isProduction()) {
                    if (profile.wtnVerified == true) {
                        setRanking(widgetScalaUserBinding?.tennisDoubleRatingTv!!, sportProfile.getTennisRanking(), true)
                    } else {
                        widgetScalaUserBinding?.tennisDoubleRatingTv?.hideView()
                    }
                } else {
                    setRanking(widgetScalaUserBinding?.tennisDoubleRatingTv!!, sportProfile.getTennisRanking(), true)
                }
                // Padel is shown beside tennis only when its string is neither "?" nor empty.
                // setRanking can still hide it when the ranking reports none. Example: outside
                // production, with padel "?", this gives doubles and singles tennis and hides
                // padel.
                if (sportProfile.getPadelRanking().string() != "?"
                    && !TextUtils.isEmpty(sportProfile.getPadelRanking().string())) {
                    widgetScalaUserBinding?.padelRatingTv?.showView()
                    setRanking(widgetScalaUserBinding?.padelRatingTv!!, sportProfile.getPadelRanking(), false)
                } else {
                    widgetScalaUserBinding?.padelRatingTv?.hideView()
                }
            } else {
                // For singles, both the doubles tennis label and the padel label are hidden.
                widgetScalaUserBinding?.tennisDoubleRatingTv?.hideView()
                widgetScalaUserBinding?.padelRatingTv?.hideView()
            }
            // Production shows singles tennis only for WTN-verified users; a null wtnVerified
            // counts as unverified.
            if (AppUtils.isProduction()) {
                if (profile.wtnVerified == true) {
                    setRanking(widgetScalaUserBinding?.tennisRatingTv!!, sportProfile.getTennisRanking(), false)
                } else {
                    widgetScalaUserBinding?.tennisRatingTv?.hideView()
                }
            } else {
                setRanking(widgetScalaUserBinding?.tennisRatingTv!!, sportProfile.getTennisRanking(), false)
            }
        } else {
            setRanking(widgetScalaUserBinding?.padelRatingTv!!, sportProfile.getPadelRanking(), false)
            widgetScalaUserBinding?.tennisRatingTv?.hideView()
            widgetScalaUserBinding?.tennisDoubleRatingTv?.hideView()
        }

        if (user.isCurrent()) {
            widgetScalaUserBinding?.nameTv?.apply {
                text = context?.getString(R.string.label_you)
            }
        } else {
            widgetScalaUserBinding?.nameTv?.apply {
                text = this@ScalaUserWidget.context.getString(R.string.placeholder_strings_with_space, profile.firstName, profile.lastName)
            }
        }
        val cityName = profile.city?.name.takeIf { !TextUtils.isEmpty(it) } ?: context.getString(
            R.string.label_city_unspecified
        )
        val clubName = profile.club?.name.takeIf { !TextUtils.isEmpty(it) }
            ?: context.getString(R.string.label_club_unspecified)
        if (AppUtils.isProduction()) {
            widgetScalaUserBinding?.cityClubTv?.text =
                context.getString(R.string.placeholder_strings_with_vertical_divider_lta, cityName)
        } else {
            widgetScalaUserBinding?.cityClubTv?.text =
                context.getString(R.string.placeholder_strings_with_vertical_divider, cityName, clubName)
        }
    }
}
