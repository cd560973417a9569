/*
 * Shows a mixed RecyclerView list of section labels, two info cards and selectable partner rows.
 * Each item's DaldeVoItemType ordinal is its view type, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on the same four cases. One selectedPosition, shared by every
 * partner row, records the chosen row. Tapping a partner row updates it, redraws the old and new
 * rows, and reports the change to the Listener. getSelectedUser later reads that position back as
 * the chosen partner's user.
 */
package daldevo

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter
import com.quadevik.presentation.widgets.ContentInfoWidget
import de.hdodenhof.circleimageview.CircleImageView
import app.extensions.hasPadel
import app.extensions.hasTennis
import app.extensions.padelRanking
import app.extensions.tennisRanking
import app.ui.helpers.makeInvisible
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showView
import daldevo.DaldeVoItem.InfoFindPartner
import daldevo.DaldeVoItem.InfoSendEmail
import daldevo.DaldeVoItem.Label
import daldevo.DaldeVoItem.Partner
import app.ui.support.AppUtils
import app.ui.support.ImageLoader

class DaldeVoAdapter : BaseListAdapter<DaldeVoItem, RecyclerView.ViewHolder>() {
    /**
     * -1 means no partner row is chosen; otherwise it holds an adapter position. getSelectedUser
     * treats any negative value, or one past the end of the list, as no selection.
     */
    var selectedPosition = -1
    /**
     * Every call goes through ?., so card taps and selections are simply dropped while this is
     * null.
     */
    var listener: Listener? = null

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder compares against this same ordinal, so the two stay consistent even
        // if the enum constants are reordered; for example, a Partner item yields 3 in the current
        // order.
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class was chosen in onCreateViewHolder from the same item's type, which is
        // what makes each cast below hold; an item and holder that disagreed would throw
        // ClassCastException at the cast.
        if (holder is LabelViewHolder) {
            val item = getItem(position) as Label
            holder.bind(item)
        } else if (holder is SendEmailViewHolder) {
            val item = getItem(position) as InfoSendEmail
            holder.bind(item)
        } else if (holder is FindPartnerViewHolder) {
            val item = getItem(position) as InfoFindPartner
            holder.bind(item)
        } else if (holder is PartnerViewHolder) {
            val item = getItem(position) as Partner
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == DaldeVoItemType.LABEL.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_league_label, parent, false)
            LabelViewHolder(view)
        } else if (viewType == DaldeVoItemType.INFO_SEND_EMAIL.ordinal) {
            // The info cards are built in code rather than inflated with a parent, so explicit
            // layout params are needed to make the card span the list width and wrap its content
            // height.
            val view = ContentInfoWidget(parent.context)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            SendEmailViewHolder(view)
        } else if (viewType == DaldeVoItemType.INFO_FIND_PARTNER.ordinal) {
            val view = ContentInfoWidget(parent.context)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            FindPartnerViewHolder(view)
        } else if (viewType == DaldeVoItemType.PARTNER.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_invite, parent, false)
            PartnerViewHolder(view)
        } else {
            // Reached only for a view type that no DaldeVoItemType ordinal produces.
            throw RuntimeException("DaldeVoAdapter: unknown viewType: $viewType")
        }
    }

    /**
     * Styling shared by both info cards is applied once, when the holder is created, so each bind
     * only sets the text and the click handler.
     */
    abstract inner class ContentInfoViewHolder(private val contentInfoWidget: ContentInfoWidget) : RecyclerView.ViewHolder(contentInfoWidget) {
        init {
            contentInfoWidget.apply {
                setRadius(context.resources.getDimensionPixelSize(R.dimen.league_card_corner_radius).toFloat())
                setCardElevation(context.resources.getDimensionPixelSize(R.dimen.league_card_elevation).toFloat())
                setCardStyle(2)
                setMessageTextGravity(0)
                setContentIcons(null, null, null)
            }
        }
    }

    inner class SendEmailViewHolder(private val contentInfoWidget: ContentInfoWidget) : ContentInfoViewHolder(contentInfoWidget) {
        fun bind(item: InfoSendEmail) {
            contentInfoWidget.apply {
                // The item carries no data, so the card content is fixed. The click lambda reads
                // listener only when tapped, so a listener set after binding still gets the event.
                setContentInfo(null, R.string.info_league_partner, R.string.action_send_email, null)
                onActionClick = {
                    listener?.onSendEmailClick()
                }
            }
        }
    }

    inner class FindPartnerViewHolder(private val contentInfoWidget: ContentInfoWidget) : ContentInfoViewHolder(contentInfoWidget) {
        fun bind(item: InfoFindPartner) {
            contentInfoWidget.apply {
                // Uses the same action label as the send-email card but a different message, and
                // reports the tap as onFindPartnerClick instead.
                setContentInfo(null, R.string.info_league_partner_add, R.string.action_send_email, null)
                onActionClick = {
                    listener?.onFindPartnerClick()
                }
            }
        }
    }

    inner class LabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val labelTv = itemView.findViewById<TextView>(R.id.labelTv)

        fun bind(item: Label) {
            labelTv.text = item.value
        }
    }

    inner class PartnerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val avatarIv = itemView.findViewById<CircleImageView>(R.id.avatarIv)
        private val nameTv = itemView.findViewById<TextView>(R.id.nameTv)
        private val tennisRatingTv = itemView.findViewById<TextView>(R.id.tennisRatingTv)
        private val tennisDoublesRatingTv = itemView.findViewById<TextView>(R.id.tennisDoubleRatingTv)
        private val padelRatingTv = itemView.findViewById<TextView>(R.id.padelRatingTv)
        private val cityClubTv = itemView.findViewById<TextView>(R.id.cityClubTv)
        private val stateTv = itemView.findViewById<TextView>(R.id.stateTv)
        private val checkIv = itemView.findViewById<ImageView>(R.id.checkIv)

        fun bind(item: Partner) {
            val user = item.user
            // profile supplies the name, avatar, location and wtnVerified flag. sportProfile
            // decides which sports are shown and supplies their rankings.
            val userInfo = user.profile()
            val sportProfile = user.sportProfile()
            ImageLoader.loadGenderImage(userInfo.avatarUrl, avatarIv, userInfo.gender)
            val context = itemView.context

            // Name
            nameTv.text = context.getString(R.string.placeholder_strings_with_space, userInfo.firstName, userInfo.lastName)

            // Tennis and padel ratings
            if (sportProfile.hasTennis()) {

                // LTA
                if (AppUtils.isProduction()) {
                    // In production, tennis ratings show only when wtnVerified is exactly true;
                    // both false and null hide them. Each branch sets both tennis views, so a
                    // recycled holder never keeps a previous row's ratings.
                    if (userInfo.wtnVerified == true) {
                        tennisRatingTv.text = sportProfile.tennisRanking.string()
                        tennisRatingTv.showView()
                        tennisDoublesRatingTv.text = sportProfile.tennisRanking.stringDoubleRating()
                        tennisDoublesRatingTv.showView()
                    } else {
                        tennisRatingTv.makeInvisible()
                        tennisDoublesRatingTv.makeInvisible()
                    }

                // Non-LTA
                } else {
                    tennisRatingTv.text = sportProfile.tennisRanking.string()
                    tennisRatingTv.showView()
                    tennisDoublesRatingTv.text = sportProfile.tennisRanking.stringDoubleRating()
                    tennisDoublesRatingTv.showView()
                }
            } else {
                tennisRatingTv.makeInvisible()
                tennisDoublesRatingTv.makeInvisible()
            }

            // Padel is shown only outside production, and only when the profile has padel.
            if (sportProfile.hasPadel() && !AppUtils.isProduction()) {
                padelRatingTv.text = sportProfile.padelRanking.string()
                padelRatingTv.showView()
            } else {
                padelRatingTv.makeInvisible()
            }

            // City and club
            var city = userInfo.city?.name.orEmpty()
            // A null city, a null name or an empty name all fall back to the unspecified label;
            // the club below follows the same rule.
            if (TextUtils.isEmpty(city)) {
                city = context.getString(R.string.label_city_unspecified)
            }
            var club = userInfo.club?.name.orEmpty()
            if (TextUtils.isEmpty(club)) {
                club = context.getString(R.string.label_club_unspecified)
            }

            // Production uses a format that takes only the city; other builds fill in both city
            // and club.
            if (AppUtils.isProduction()) {
                cityClubTv.text = context.getString(R.string.placeholder_strings_with_vertical_divider_lta, city)
            } else {
                cityClubTv.text = context.getString(R.string.placeholder_strings_with_vertical_divider, city, club)
            }

            // The listener is replaced on every bind and captures this bind's user, while the
            // position is read from adapterPosition at tap time. Example: if row 2 is selected and
            // row 5 is tapped, selectedPosition becomes 5, rows 2 and 5 redraw, and the listener
            // gets (user, 5, true). Tapping row 5 again sets -1, redraws row 5, and reports (user,
            // 5, false).
            itemView.setDebouncedClickListener {
                val oldSelectedPosition = selectedPosition
                if (selectedPosition == this@PartnerViewHolder.adapterPosition) {
                    selectedPosition = -1
                    notifyItemChanged(oldSelectedPosition)
                } else {
                    selectedPosition = this@PartnerViewHolder.adapterPosition
                    notifyItemChanged(oldSelectedPosition)
                    notifyItemChanged(selectedPosition)
                }
                // isSelected is true only when this tap left the row selected.
                listener?.onPartnerSelected(user, this@PartnerViewHolder.adapterPosition, selectedPosition == this@PartnerViewHolder.adapterPosition)
            }
            stateTv.visibility = View.GONE
            // Only the row whose position matches selectedPosition shows the check. The
            // notifyItemChanged calls above rebind the affected rows so their checks update.
            checkIv.visibility = if (selectedPosition != this@PartnerViewHolder.adapterPosition) View.GONE else View.VISIBLE
        }
    }

    /**
     * Returns null when nothing is selected, when the position is out of range, or when the item
     * at that position is not a Partner.
     */
    fun getSelectedUser() = if (selectedPosition < 0 || selectedPosition >= items.size) {
        null
    } else {
        val partnerItem = items[selectedPosition] as? Partner
        partnerItem?.user
    }

    interface Listener {
        fun onFindPartnerClick()
        fun onSendEmailClick()
        /**
         * position is the row's adapter position at tap time, and isSelected is false when the tap
         * cleared the selection.
         */
        fun onPartnerSelected(user: IUser, position: Int, isSelected: Boolean)
    }
}
