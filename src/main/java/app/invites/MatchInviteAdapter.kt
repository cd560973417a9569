/*
 * Shows the users who can be invited to a match as a RecyclerView list, one row per
 * MatchInviteItem. setData diffs the new list against the held items and dispatches the changes.
 * onCreateViewHolder inflates a row and onBindViewHolder passes the item to the holder's bind,
 * which fills in the avatar, ratings, name and city/club and then sets the row's behaviour from
 * the invite state. Rows in NONE or SELECTED report taps through listener, while the other states
 * show a status badge and take no taps. Several parts of the display change when
 * AppUtils.isProduction() is true.
 */
package app.invites

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.extensions.hasPadel
import app.extensions.hasTennis
import app.extensions.padelRanking
import app.extensions.tennisRanking
import app.ui.helpers.clearClickListener
import app.ui.helpers.hideView
import app.ui.helpers.makeInvisible
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showView
import app.ui.support.AppUtils
import app.ui.support.ImageLoader
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter
import de.hdodenhof.circleimageview.CircleImageView
import ui.diff.ConversationDiffCallback

class MatchInviteAdapter() : BaseListAdapter<MatchInviteItem, RecyclerView.ViewHolder>() {

    /**
     * Set by the owning screen to receive row taps; while it is null, taps on selectable rows do
     * nothing.
     */
    var listener: OnInviteClickListener? = null
    var context: Context? = null

    interface OnInviteClickListener {
        /**
         * Receives the tapped row's item and its adapter position at the moment of the tap.
         */
        fun onInviteClick(item: MatchInviteItem, position: Int)
    }

    /**
     * Looks up each child view once when the row is created, so bind only assigns content to views
     * that are reused as rows scroll.
     */
    inner class MatchInviteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val avatarIv = itemView.findViewById<CircleImageView>(R.id.avatarIv)
        private val tennisRatingTv = itemView.findViewById<TextView>(R.id.tennisRatingTv)
        private val tennisDoubleRatingTv = itemView.findViewById<TextView>(R.id.tennisDoubleRatingTv)
        private val padelRatingTv = itemView.findViewById<TextView>(R.id.padelRatingTv)
        private val nameTv = itemView.findViewById<TextView>(R.id.nameTv)
        private val cityClubTv = itemView.findViewById<TextView>(R.id.cityClubTv)
        private val stateTv = itemView.findViewById<TextView>(R.id.stateTv)
        private val checkIv = itemView.findViewById<ImageView>(R.id.checkIv)


        /**
         * Every branch below sets visibility, text and listener explicitly, because a recycled
         * holder still carries whatever the previous item left on it.
         */
        fun bind(item: MatchInviteItem) {
            val user = item.user
            val profile = user.profile()
            val sportProfile = user.sportProfile()

            when {
                // A female gender gets the female placeholder; male, any other value and a missing
                // gender all get the male placeholder.
                profile?.gender.toString().equals("female", ignoreCase = true) ->{
                    ImageLoader.loadImage(profile.avatarUrlThumb,avatarIv, R.drawable.gender_female_placeholder)
                }
                profile?.gender.toString()
                    .equals("male", ignoreCase = true) ->{
                    ImageLoader.loadImage(profile.avatarUrlThumb,avatarIv, R.drawable.gender_male_placeholder)
                }
                else -> ImageLoader.loadImage(profile.avatarUrlThumb,avatarIv, R.drawable.gender_male_placeholder)
            }

            // RATINGS
            if (sportProfile.hasTennis()) {
                // Both views are shown first so that a view hidden for an earlier item becomes
                // visible again before the checks below may hide one of them.
                tennisRatingTv.showView()
                tennisDoubleRatingTv.showView()
                if (AppUtils.isProduction()){
                    // In production a rating is shown only for a verified profile, and a null flag
                    // counts as unverified.
                    if (profile.wtnVerified == true) {
                        // A rating whose text is "0.0" counts as no rating and hides its view; for
                        // example "4.5" is written into the view, while "0.0" leaves the view
                        // invisible.
                        if (sportProfile.tennisRanking.string() != "0.0")
                            sportProfile.tennisRanking.string().also {
                                tennisRatingTv.text = it
                            } else
                                tennisRatingTv.makeInvisible()

                        if (sportProfile.tennisRanking.stringDoubleRating() != "0.0")
                            sportProfile.tennisRanking.stringDoubleRating().also {
                                tennisDoubleRatingTv.text = it
                            } else
                                tennisDoubleRatingTv.makeInvisible()
                    }else{
                        tennisRatingTv.makeInvisible()
                        tennisDoubleRatingTv.makeInvisible()
                    }
                }else{
                    // Outside production verification is ignored and only the "0.0" check applies,
                    // to both the plain and the double rating.
                    if (sportProfile.tennisRanking.string() != "0.0")
                        sportProfile.tennisRanking.string().also {
                            tennisRatingTv.text = it
                        } else
                            tennisRatingTv.makeInvisible()

                    if (sportProfile.tennisRanking.stringDoubleRating() != "0.0")
                        sportProfile.tennisRanking.stringDoubleRating().also {
                            tennisDoubleRatingTv.text = it
                        } else
                            tennisDoubleRatingTv.makeInvisible()
                }

            }else{
                tennisRatingTv.makeInvisible()
                tennisDoubleRatingTv.makeInvisible()
            }

            // Padel ratings appear only outside production, and only for users with a padel
            // profile.
            if (sportProfile.hasPadel() && !AppUtils.isProduction()) {
                padelRatingTv.text = sportProfile.padelRanking.string()
                padelRatingTv.showView()
            } else {
                padelRatingTv.makeInvisible()
            }

            // First and last name are joined through a format string resource.
            nameTv.text =
                itemView.context.getString(
                    R.string.placeholder_strings_with_space,
                    profile.firstName,
                    profile.lastName
                )

            var cityName = profile.city?.name
            // TextUtils.isEmpty is true for both null and "", so a missing city or a blank name
            // falls back to the unspecified label; the club below is handled the same way.
            if (TextUtils.isEmpty(cityName)) {
                cityName = itemView.context.getString(R.string.label_city_unspecified)
            }
            var clubName = profile.club?.name
            if (TextUtils.isEmpty(clubName)) {
                clubName = itemView.context.getString(R.string.label_club_unspecified)
            }
            // Production rows show only the city; the club name is computed but used only in the
            // other branch.
            if (AppUtils.isProduction()){
                cityClubTv.text = itemView.context.getString(
                    R.string.placeholder_strings_with_vertical_divider_lta, cityName)
            }else{
                cityClubTv.text = itemView.context.getString(
                    R.string.placeholder_strings_with_vertical_divider, cityName, clubName)
            }


            when (item.type) {
                InviteState.NONE -> {
                    // adapterPosition is read when the tap happens, not at bind time, so it
                    // reflects moves made by later list updates.
                    itemView.setDebouncedClickListener {
                        listener?.onInviteClick(item, adapterPosition)
                    }
                    // NONE and SELECTED differ only in whether the check icon is shown.
                    stateTv.hideView()
                    checkIv.hideView()
                    // Tints the check icon only when the build name is "ltaproduction"
                    if ("production".equals("ltaproduction",true)){
                        checkIv.setColorFilter(
                            ContextCompat.getColor(context!!, R.color.colorPrimaryDark)
                        )
                    }
                }
                InviteState.SELECTED -> {
                    itemView.setDebouncedClickListener {
                        listener?.onInviteClick(item, adapterPosition)
                    }
                    stateTv.hideView()
                    checkIv.showView()
                    // Tints the check icon only when the build name is "ltaproduction"
                    if ("production".equals("ltaproduction",true)){
                        checkIv.setColorFilter(
                            ContextCompat.getColor(context!!, R.color.colorPrimaryDark)
                        )
                    }

                }
                InviteState.PENDING -> {
                    logger.logWarning(TAG, "Pending")
                    // The listener is removed because a recycled row may still carry one from an
                    // earlier NONE or SELECTED binding, and rows in this state must not react to
                    // taps.
                    itemView.clearClickListener()
                    // Each badge state sets text, colour and background together, so nothing from
                    // another state stays on a recycled badge.
                    stateTv.setText(R.string.label_pending)
                    stateTv.setTextColor(ContextCompat.getColor(stateTv.context, R.color.colorText))
                    stateTv.setBackgroundResource(R.drawable.bg_connection_invite_pending)
                    stateTv.showView()
                    checkIv.hideView()
                }
                InviteState.ACCEPTED -> {
                    logger.logWarning(TAG, "Accepted")
                    itemView.clearClickListener()
                    stateTv.setText(R.string.label_accepted)
                    stateTv.setTextColor(
                        ContextCompat.getColor(
                            stateTv.context,
                            R.color.colorPrimary
                        )
                    )
                    stateTv.setBackgroundResource(R.drawable.bg_connection_invite_accepted)
                    stateTv.showView()
                    checkIv.hideView()
                }
                InviteState.REJECTED -> {
                    logger.logWarning(TAG, "Rejected")
                    itemView.clearClickListener()
                    stateTv.setText(R.string.label_rejected)
                    stateTv.setTextColor(
                        ContextCompat.getColor(
                            stateTv.context,
                            R.color.colorAppRed
                        )
                    )
                    stateTv.setBackgroundResource(R.drawable.bg_connection_invite_rejected)
                    stateTv.showView()
                    checkIv.hideView()

                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only MatchInviteViewHolder is bound; any other holder type is left untouched.
        when (holder) {
            is MatchInviteViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row uses item_user_invite; attachToRoot is false because
        // RecyclerView adds the view itself.
        return MatchInviteViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_user_invite,
                parent,
                false
            )
        )
    }

    override fun setData(data: List<MatchInviteItem>) {
        // The diff is computed against the current items before they are cleared, because
        // calculateDiff runs synchronously on the calling thread and needs both the old and the
        // new list.
        val diffResult = DiffUtil.calculateDiff(ConversationDiffCallback(items, data))
        items.clear()
        items.addAll(data)
        // Dispatching after the swap lets RecyclerView update only the changed, inserted, moved or
        // removed rows instead of rebinding everything.
        diffResult.dispatchUpdatesTo(this)
    }
}
