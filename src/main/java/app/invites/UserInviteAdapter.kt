/*
 * Shows players as invite rows in a RecyclerView, binding each PlayerItem to one row layout with
 * an avatar, ratings, a name and a location line. Which ratings appear, and how the location line
 * is formatted, depends on AppUtils.isProduction() and on the player's sport profile. Taps pass
 * the item and its current adapter position to a listener set by whoever owns the adapter.
 */
package app.invites

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter
import de.hdodenhof.circleimageview.CircleImageView
import app.extensions.getPadelRanking
import app.extensions.getTennisRanking
import app.extensions.hasPadel
import app.extensions.hasTennis
import app.ui.helpers.makeInvisible
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showView
import app.ui.support.AppUtils
import app.ui.support.ImageLoader

class UserInviteAdapter : BaseListAdapter<PlayerItem, RecyclerView.ViewHolder>() {

    /**
     * Implemented by the adapter's owner to receive row taps.
     */
    interface OnInviteClickListener {
        fun onItemClick(playerItem: PlayerItem, position: Int)
    }

    /**
     * Taps are dropped while this is null.
     */
    var listener: OnInviteClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever makes an InviteViewHolder, so this check passes for every
        // holder this adapter creates.
        if (holder is InviteViewHolder) {
            holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InviteViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_user_invite, parent, false)
        )
    }

    /**
     * Inner so the click handler can reach the adapter's listener. Views are looked up once per
     * holder and reused each time the holder is rebound.
     */
    inner class InviteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val avatarIv: CircleImageView = itemView.findViewById(R.id.avatarIv)
        private val tennisRatingTv: TextView = itemView.findViewById(R.id.tennisRatingTv)
        private val tennisDoubleRatingTv: TextView = itemView.findViewById(R.id.tennisDoubleRatingTv)
        private val padelRatingTv: TextView = itemView.findViewById(R.id.padelRatingTv)
        private val nameTv: TextView = itemView.findViewById(R.id.nameTv)
        private val cityClubTv: TextView = itemView.findViewById(R.id.cityClubTv)
        private val stateTv: TextView = itemView.findViewById(R.id.stateTv)
        private val checkIv: ImageView = itemView.findViewById(R.id.checkIv)

        /**
         * Each rating view is either filled and shown or hidden on every path, so a recycled row
         * keeps nothing from its previous player.
         */
        fun bind(player: PlayerItem) {

            val profile = player.player.profile()

            val sportProfile = player.player.sportProfile()

            // The gender's string form is compared case-insensitively. A null profile or gender
            // gives the string "null" and lands in the last branch.
            if (profile?.gender.toString().equals("female", true)) {

                ImageLoader.loadImage(
                    profile?.avatarUrlThumb,
                    avatarIv,
                    R.drawable.gender_female_placeholder
                )
            } else if (profile?.gender.toString().equals("male", true)) {
                ImageLoader.loadImage(
                    profile?.avatarUrlThumb,
                    avatarIv,
                    R.drawable.gender_male_placeholder
                )
            } else {
                // Unmatched genders also use the male placeholder.
                ImageLoader.loadImage(
                    profile?.avatarUrlThumb,
                    avatarIv,
                    R.drawable.gender_male_placeholder
                )
            }

            // In production, tennis ratings are shown only for WTN-verified players
            if (sportProfile?.hasTennis() == true) {

                // Both branches hide a rating whose text is 0.0. Only the production branch first
                // checks the wtnVerified flag.
                if (AppUtils.isProduction()) {

                    if (profile?.wtnVerified == true) {

                        // A singles rating string of 0.0 is treated as no rating and hidden.
                        if (sportProfile.getTennisRanking().string() != "0.0") {

                            tennisRatingTv.text = sportProfile?.getTennisRanking()?.string()
                            tennisRatingTv.showView()

                        } else {

                            tennisRatingTv.makeInvisible()
                        }

                        // Doubles is checked separately, so a player may show one rating and not
                        // the other.
                        if (sportProfile.getTennisRanking().stringDoubleRating() != "0.0") {

                            tennisDoubleRatingTv.text =
                                sportProfile.getTennisRanking().stringDoubleRating()
                            tennisDoubleRatingTv.showView()

                        } else {

                            tennisDoubleRatingTv.makeInvisible()
                        }

                    } else {

                        tennisRatingTv.makeInvisible()
                        tennisDoubleRatingTv.makeInvisible()
                    }

                } else {

                    if (sportProfile?.getTennisRanking()?.string() != "0.0") {

                        tennisRatingTv.text = sportProfile?.getTennisRanking()?.string()
                        tennisRatingTv.showView()

                    } else {

                        tennisRatingTv.makeInvisible()
                    }

                    if (sportProfile?.getTennisRanking()?.stringDoubleRating() != "0.0") {

                        tennisDoubleRatingTv.text =
                            sportProfile?.getTennisRanking()?.stringDoubleRating()
                        tennisDoubleRatingTv.showView()

                    } else {

                        tennisDoubleRatingTv.makeInvisible()
                    }
                }

            } else {

                tennisRatingTv.makeInvisible()
                tennisDoubleRatingTv.makeInvisible()
            }

            // Padel rating is never shown in production
            if (sportProfile?.hasPadel() == true && !AppUtils.isProduction()) {

                padelRatingTv.text = sportProfile?.getPadelRanking()?.string()

                padelRatingTv.showView()

            } else {

                padelRatingTv.makeInvisible()
            }

            nameTv.text = itemView.context.getString(
                R.string.placeholder_strings_with_space,
                profile?.firstName,
                profile?.lastName
            )

            var city: String? = profile?.city?.name

            // TextUtils.isEmpty covers both null and the empty string, so a missing city and an
            // empty name both get the unspecified label.
            if (TextUtils.isEmpty(city)) city =
                itemView.context.getString(R.string.label_city_unspecified)

            var club: String? = profile?.club?.name

            if (TextUtils.isEmpty(club)) club =
                itemView.context.getString(R.string.label_club_unspecified)

            // Production uses a format that takes only the city. Other builds show the city and
            // the club through the divider format.
            if ((AppUtils.isProduction())) {

                cityClubTv.text = itemView.context.getString(
                    R.string.placeholder_strings_with_vertical_divider_lta,
                    city
                )

            } else {

                cityClubTv.text = itemView.context.getString(
                    R.string.placeholder_strings_with_vertical_divider,
                    city,
                    club
                )
            }

            itemView.setOnThrottledClickListener {
                // adapterPosition is read at tap time, so it gives the row's current place in the
                // list rather than the position it had when it was bound.
                listener?.onItemClick(player, adapterPosition)
            }
        }
    }
}
