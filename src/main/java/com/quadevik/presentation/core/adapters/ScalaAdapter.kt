/*
 * Shows one scrollable list that mixes section labels, a short or full player profile header, an
 * empty-results notice and several kinds of match-result rows. Each ResultItem's type ordinal
 * picks a view holder, and the holder casts the item back to its own ResultItem subclass when
 * bound. setData is the only way the list changes: it diffs the old and new lists and sends the
 * minimal change notifications. Taps in the rows go through two listener properties, matchListener
 * for match rows and callbacks for profile and empty-state actions; a tap is dropped while the
 * relevant listener is null.
 */
package com.quadevik.presentation.core.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.extensions.hasCurrentPlayerAccepted
import app.log.Logger
import app.ui.helpers.SportLabels
import app.ui.helpers.hideView
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showView
import app.ui.support.AppUtils
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Team
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.ContentInfoWidget
import com.quadevik.presentation.widgets.UserSettingWidget
import com.quadevik.presentation.widgets.match.closed.MatchResultForfeitWidget
import com.quadevik.presentation.widgets.match.closed.MatchResultFriendlyWidget
import com.quadevik.presentation.widgets.match.closed.MatchResultGlobalWidget
import com.quadevik.presentation.widgets.match.closed.MatchResultLostWidget
import com.quadevik.presentation.widgets.match.closed.MatchResultTeamsWidget
import com.quadevik.presentation.widgets.match.closed.MatchResultWidget
import com.quadevik.presentation.widgets.match.closed.MatchResultWonWidget
import com.quadevik.presentation.widgets.ratings.RatingsWidget
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.diff.CellDiffCallback

class ScalaAdapter : RecyclerView.Adapter<ViewHolder>(), KoinComponent {

    private val tag = ScalaAdapter::class.java.simpleName
    private val koin: Logger by inject()

    /**
     * Backing list for every position-based lookup. It is replaced in place by setData rather than
     * reassigned, so the same list object is what CellDiffCallback reads as the old list.
     */
    private val items = mutableListOf<ResultItem>()

    /**
     * Read at tap time by the match holders' click handlers, not captured at bind time, so
     * assigning a new listener also redirects rows already on screen.
     */
    var matchListener: ScalaAdapterListener? = null
    /**
     * Receives profile-header and empty-state actions; like matchListener, it is looked up when
     * the tap happens.
     */
    var callbacks: ProfileActionListener? = null

    private fun getItem(position: Int) = items[position]

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is the ordinal of the item's type. onCreateViewHolder maps it back to a
     * holder, and onBindViewHolder then casts the item to the matching ResultItem subclass, so an
     * item whose type disagrees with its class fails with a ClassCastException when bound.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    /**
     * The when has no else branch, so a holder type not listed here would simply stay unbound.
     * Every holder that onCreateViewHolder can return is covered, and ContentInfoHolder reads no
     * item data at all.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is LabelHolder -> holder.bind(getItem(position) as ResultItem.LabelResult)
            is ProfileHolder -> holder.bind(getItem(position) as ResultItem.ProfileResult)
            is ProfileFullHolder -> holder.bind(getItem(position) as ResultItem.FullProfileResult)
            is ContentInfoHolder -> holder.bind()
            is MatchResultHolder -> holder.bind(getItem(position) as ResultItem.MatchResult)
            is MatchResultTeamsHolder -> holder.bind(getItem(position) as ResultItem.TeamsMatchResult)
            is MatchResultFriendlyHolder -> holder.bind(getItem(position) as ResultItem.FriendlyMatchResult)
            is MatchResultWonHolder -> holder.bind(getItem(position) as ResultItem.WonMatchResult)
            is MatchResultLostHolder -> holder.bind(getItem(position) as ResultItem.LostMatchResult)
            is MatchResultForfeitHolder -> holder.bind(getItem(position) as ResultItem.ForfeitMatchResult)
            is MatchResultGlobalHolder -> holder.bind(getItem(position) as ResultItem.GlobalMatchResult)
        }
    }

    /**
     * Each branch must stay in step with the ItemType ordinal used by getItemViewType. Any other
     * value throws, so adding an ItemType without a branch here crashes the first time such an
     * item is shown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            ItemType.LABEL.ordinal -> {
                LabelHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_scala_label,
                    parent, false))
            }
            ItemType.PROFILE.ordinal -> {
                ProfileHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_scala_profile,
                    parent, false))
            }
            // Uses the same layout as PROFILE. The two holders differ only in which sub-views
            // their init blocks show or hide.
            ItemType.PROFILE_FULL.ordinal -> {
                ProfileFullHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_scala_profile,
                    parent, false))
            }
            ItemType.EMPTY_MATCH_RESULTS.ordinal -> {
                ContentInfoHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_scala_empty_match_results,
                    parent, false))
            }
            // Match and team rows are built directly as widgets from the context rather than
            // inflated from a layout.
            ItemType.MATCH_RESULT.ordinal -> {
                MatchResultHolder(MatchResultWidget(parent.context))
            }
            ItemType.MATCH_RESULT_TEAM.ordinal -> {
                MatchResultTeamsHolder(MatchResultTeamsWidget(parent.context))
            }
            ItemType.FRIENDLY_MATCHES.ordinal -> {
                // The root view of each of these layouts must be the widget class it is cast to.
                // Otherwise the cast throws here, before any binding happens.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_friendly_widget,
                    parent, false)
                MatchResultFriendlyHolder(view as MatchResultFriendlyWidget)
            }
            ItemType.WON_MATCHES.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_won_widget,
                    parent, false)
                MatchResultWonHolder(view as MatchResultWonWidget)
            }
            ItemType.LOST_MATCHES.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_lost_widget,
                    parent, false)
                MatchResultLostHolder(view as MatchResultLostWidget)
            }
            ItemType.FORFEIT_MATCHES.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_forfeit_widget,
                    parent, false)
                MatchResultForfeitHolder(view as MatchResultForfeitWidget)
            }
            ItemType.GLOBAL_MATCHES.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_global_widget,
                    parent, false)
                MatchResultGlobalHolder(view as MatchResultGlobalWidget)
            }
            else -> {
                throw RuntimeException("ScalaAdapter: unknown viewType: $viewType")
            }
        }
    }

    /**
     * The diff has to be calculated before items is cleared, because CellDiffCallback is given
     * this same mutable list as its old list. Clearing first would make the callback compare the
     * new items against themselves. Dispatching after the refill means getItemCount already
     * reports the new size when RecyclerView reacts to the change notifications.
     */
    fun setData(newItems: List<ResultItem>) {
        val diffResult = DiffUtil.calculateDiff(
            CellDiffCallback(
                this@ScalaAdapter.items,
                newItems
            )
        )
        this@ScalaAdapter.items.clear()
        this@ScalaAdapter.items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this@ScalaAdapter)
    }

    inner class LabelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val labelView: TextView = itemView.findViewById(R.id.labelTv)

        fun bind(item: ResultItem.LabelResult) {
            labelView.text = item.value
        }
    }

    inner class ProfileHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val genderSetting: UserSettingWidget = itemView.findViewById(R.id.genderUsw)
        private val playingStyleSetting: UserSettingWidget = itemView.findViewById(R.id.playingStyleUsw)

        private val avatarWidget: RatingsWidget = itemView.findViewById(R.id.avatarWidget)
        private val nameView: TextView = itemView.findViewById(R.id.nameTv)
        private val cityClubView: TextView = itemView.findViewById(R.id.cityClubTv)
        private val bioView: TextView = itemView.findViewById(R.id.bioTv)
        private val connectionsView: TextView = itemView.findViewById(R.id.connectionsTv)
        private val profileInfoView: TextView = itemView.findViewById(R.id.profileInfoTextView)
        private val profileInfoLayout: LinearLayout = itemView.findViewById(R.id.profileInfoLayout)
        private val connectionsLayout: LinearLayout = itemView.findViewById(R.id.connectionsLayout)

        /**
         * The shared profile layout also carries gender and playing-style rows, and this compact
         * header hides both once per created holder.
         */
        init {
            genderSetting.hideView()
            playingStyleSetting.hideView()
        }

        fun bind(item: ResultItem.ProfileResult) {

            // All user-derived fields are filled only when the item has a user; the connections
            // text and click handlers below are set either way.
            item.user?.let {
                avatarWidget.setUserProfile(it)

                // Hides the profile-info row on every bind that has a user, although
                // profileInfoView's click handler is still registered below.
                profileInfoLayout.hideView()

                val profile = it.profile()

                nameView.text = itemView.context.getString(R.string.placeholder_strings_with_space,
                    profile.firstName, profile.lastName)

                val city = profile.city
                // A null city and a city with an empty name are treated alike. In both cases
                // cityName ends up as the "city unspecified" label, which TextUtils.isEmpty
                // detects after the elvis turns null into "".
                var cityName = city?.name ?: ""
                if(TextUtils.isEmpty(cityName)) cityName = itemView.context.getString(R.string.label_city_unspecified)

                val club = profile.club
                var clubName = club?.name ?: ""
                if(TextUtils.isEmpty(clubName)) clubName = itemView.context.getString(R.string.label_club_unspecified)

                // Production builds format only the city, through the _lta placeholder, so
                // clubName is computed but not shown. Other builds show city and club together
                // through the vertical-divider placeholder.
                if (AppUtils.isProduction()) {
                    cityClubView.text = itemView.context.getString(
                        R.string.placeholder_strings_with_vertical_divider_lta,
                        cityName
                    )
                } else {
                    cityClubView.text = itemView.context.getString(
                        R.string.placeholder_strings_with_vertical_divider, cityName,
                        clubName
                    )
                }

                bioView.text = profile.bio ?: ""

            }

            // A known count is passed to the placeholder as text, so 12 becomes "12". A null count
            // shows "..." in the same placeholder.
            item.connectionsCount?.let {
                connectionsView.text = itemView.context.getString(R.string.placeholder_user_connections,
                    it.toString())
            } ?: run {
                connectionsView.text = itemView.context.getString(R.string.placeholder_user_connections,
                    "...")
            }

            // Click handlers are set again on every bind. Each handler only calls callbacks at tap
            // time and captures nothing from the item.
            connectionsLayout.setOnThrottledClickListener {
                callbacks?.onConnectionsClick()
            }

            profileInfoView.setOnThrottledClickListener {
                callbacks?.onProfileInfoClick()
            }

            profileInfoLayout.setOnThrottledClickListener {
                callbacks?.onProfileInfoClick()
            }

        }
    }

    inner class ProfileFullHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val genderSetting: UserSettingWidget = itemView.findViewById(R.id.genderUsw)
        private val playingStyleSetting: UserSettingWidget = itemView.findViewById(R.id.playingStyleUsw)

        private val avatarWidget: RatingsWidget = itemView.findViewById(R.id.avatarWidget)
        private val nameView: TextView = itemView.findViewById(R.id.nameTv)
        private val cityClubView: TextView = itemView.findViewById(R.id.cityClubTv)
        private val bioView: TextView = itemView.findViewById(R.id.bioTv)
        private val connectionsView: TextView = itemView.findViewById(R.id.connectionsTv)
        private val profileInfoView: TextView = itemView.findViewById(R.id.profileInfoTextView)
        private val connectionsLayout: LinearLayout = itemView.findViewById(R.id.connectionsLayout)

        /**
         * Opposite of ProfileHolder: the gender and playing-style rows are shown, and the
         * profile-info text is hidden for the lifetime of this holder.
         */
        init {
            genderSetting.showView()
            profileInfoView.hideView()
            playingStyleSetting.showView()
        }

        fun bind(item: ResultItem.FullProfileResult) {

            item.user?.let {
                avatarWidget.setUserProfile(it)

                val profile = it.profile()
                val scalaUser = it

                nameView.text = itemView.context.getString(R.string.placeholder_strings_with_space,
                    profile.firstName, profile.lastName)

                val city = profile.city
                var cityName = city?.name ?: ""
                if(TextUtils.isEmpty(cityName)) cityName = itemView.context.getString(R.string.label_city_unspecified)

                val club = profile.club
                var clubName = club?.name ?: ""
                if(TextUtils.isEmpty(clubName)) clubName = itemView.context.getString(R.string.label_club_unspecified)

                if (AppUtils.isProduction()) {
                    cityClubView.text = itemView.context.getString(
                        R.string.placeholder_strings_with_vertical_divider_lta,
                        cityName
                    )
                } else {
                    cityClubView.text = itemView.context.getString(
                        R.string.placeholder_strings_with_vertical_divider, cityName,
                        clubName
                    )
                }

                bioView.text = profile.bio ?: ""

                // Both labels come from SportLabels. The gender comes from the base profile, while
                // the playing style comes from the user's sportProfile, not from profile.
                genderSetting.setData(SportLabels.getGenderLabel(itemView.context, profile.gender))
                playingStyleSetting.setData(
                    SportLabels.getPlayingStyleLabel(
                        itemView.context,
                        scalaUser.sportProfile().playingStyle
                    )
                )

            }

            // There are three outcomes. With both counts, for example 40 and 3, the mutual
            // placeholder gets 40 and 3. With only a total of 40, the plain placeholder gets "40".
            // With no total, it gets "...", whatever the mutual count is. In the inner run block,
            // "it" still refers to the outer connectionsCount, because run provides a receiver,
            // not an argument.
            item.connectionsCount?.let {
                item.mutualConnectionsCount?.let {
                    connectionsView.text = itemView.context.getString(R.string.placeholder_user_connections_mutual,
                        item.connectionsCount!!, item.mutualConnectionsCount)
                } ?: run {
                    connectionsView.text = itemView.context.getString(R.string.placeholder_user_connections,
                        it.toString())
                }
            } ?: run {
                connectionsView.text = itemView.context.getString(R.string.placeholder_user_connections,
                    "...")
            }

            connectionsLayout.setOnThrottledClickListener {
                callbacks?.onConnectionsClick()
            }

        }
    }

    inner class MatchResultTeamsHolder(private val teamsWidget: MatchResultTeamsWidget) : ViewHolder(teamsWidget) {
        fun bind(item: ResultItem.TeamsMatchResult) {
            // The chat button is offered only when the current player has accepted the match; the
            // flag is assigned before applyMatchView receives the match.
            teamsWidget.showChatButton = item.match.hasCurrentPlayerAccepted()
            teamsWidget.applyMatchView(item.match)
            // A fresh listener object is attached on each bind and forwards every widget event to
            // matchListener. This is the only row type that can produce onMatchTeamClick.
            teamsWidget.listener = object : MatchResultTeamsWidget.MatchResultTeamsListener {
                override fun onMatchChatClick(match: IMatch) {
                    matchListener?.onMatchChatClick(match)
                }

                override fun onMatchClick(match: IMatch) {
                    matchListener?.onMatchClick(match)
                }

                override fun onMatchPlayerClick(player: IPlayer) {
                    matchListener?.onMatchPlayerClick(player)
                }

                override fun onMatchTeamClick(team: Team) {
                    matchListener?.onMatchTeamClick(team)
                }

            }
        }
    }

    inner class MatchResultHolder(private val resultWidget: MatchResultWidget) : ViewHolder(resultWidget) {
        fun bind(item: ResultItem.MatchResult) {
            resultWidget.showChatButton = item.match.hasCurrentPlayerAccepted()
            resultWidget.applyMatchView(item.match)
            // Same forwarding as the team row, minus team clicks, which MatchResultListener does
            // not declare.
            resultWidget.listener = object : MatchResultWidget.MatchResultListener {
                override fun onMatchChatClick(match: IMatch) {
                    matchListener?.onMatchChatClick(match)
                }

                override fun onMatchClick(match: IMatch) {
                    matchListener?.onMatchClick(match)
                }

                override fun onMatchPlayerClick(player: IPlayer) {
                    matchListener?.onMatchPlayerClick(player)
                }

            }
        }
    }

    /**
     * The constructor parameter is not kept as a property, so bind casts itemView back to the
     * widget type that onCreateViewHolder guaranteed. The whole row reports onMatchResultClick,
     * not the finer-grained events of the widget-based rows.
     */
    inner class MatchResultFriendlyHolder(itemView: MatchResultFriendlyWidget) : ViewHolder(itemView) {
        fun bind(item: ResultItem.FriendlyMatchResult) {
            itemView.setOnClickListener { matchListener?.onMatchResultClick(item.match) }
            (itemView as MatchResultFriendlyWidget).applyMatchView(item.match)
        }
    }

    /**
     * Same whole-row click and cast as the friendly row, for won matches.
     */
    inner class MatchResultWonHolder(itemView: MatchResultWonWidget) : ViewHolder(itemView) {
        fun bind(item: ResultItem.WonMatchResult) {
            itemView.setOnClickListener {
                matchListener?.onMatchResultClick(item.match) }
            (itemView as MatchResultWonWidget).applyMatchView(item.match)
        }
    }

    /**
     * Same pattern, for lost matches.
     */
    inner class MatchResultLostHolder(itemView: MatchResultLostWidget) : ViewHolder(itemView) {
        fun bind(item: ResultItem.LostMatchResult) {
            itemView.setOnClickListener { matchListener?.onMatchResultClick(item.match) }
            (itemView as MatchResultLostWidget).applyMatchView(item.match)
        }
    }

    /**
     * Same pattern, for forfeited matches.
     */
    inner class MatchResultForfeitHolder(itemView: MatchResultForfeitWidget) : ViewHolder(itemView) {
        fun bind(item: ResultItem.ForfeitMatchResult) {
            itemView.setOnClickListener { matchListener?.onMatchResultClick(item.match) }
            (itemView as MatchResultForfeitWidget).applyMatchView(item.match)
        }
    }

    /**
     * Same pattern, for global matches.
     */
    inner class MatchResultGlobalHolder(itemView: MatchResultGlobalWidget) : ViewHolder(itemView) {
        fun bind(item: ResultItem.GlobalMatchResult) {
            itemView.setOnClickListener { matchListener?.onMatchResultClick(item.match) }
            (itemView as MatchResultGlobalWidget).applyMatchView(item.match)
        }
    }

    inner class ContentInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val contentInfoWidget: ContentInfoWidget = itemView.findViewById(R.id.contentInfoWidget)

        /**
         * The empty-state widget is configured the same way on every bind with a fixed content
         * type, and its action button is routed to callbacks.onEmptyActionClick.
         */
        fun bind() {
            contentInfoWidget.setContentType(301)
            contentInfoWidget.onActionClick = {
                callbacks?.onEmptyActionClick()
            }
        }
    }

    /**
     * onMatchResultClick comes only from the five whole-row holders, and the other four methods
     * come only from the MatchResult and MatchResultTeams widget listeners. onMatchTeamClick is
     * reachable only from team rows.
     */
    interface ScalaAdapterListener {
        fun onMatchResultClick(match: IMatch)
        fun onMatchChatClick(match: IMatch)
        fun onMatchClick(match: IMatch)
        fun onMatchPlayerClick(player: IPlayer)
        fun onMatchTeamClick(team: Team)
    }

    /**
     * onEmptyActionClick comes from the empty-results row, and onProfileInfoClick only from the
     * compact ProfileHolder. onConnectionsClick comes from both profile holders.
     */
    interface ProfileActionListener {
        fun onEmptyActionClick()
        fun onProfileInfoClick()
        fun onConnectionsClick()
    }

}
