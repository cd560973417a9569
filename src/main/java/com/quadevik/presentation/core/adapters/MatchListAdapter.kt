/*
 * Binds match entities to view holders, one holder class per widget kind, and routes widget clicks
 * back to a single MatchActionListener. Each bind casts the IMatch to the kind its widget shows
 * (ClosedMatch, ScheduledMatch or OpenMatch), applies it to the widget, then installs a listener
 * that forwards each callback to the listener given to bind; when that listener is null, clicks
 * are dropped. Inner holders read the adapter's showChatButton and buttonsHidden flags at bind
 * time, so a flag change only shows on rows bound afterwards. Nested holders ignore both flags.
 * Concrete subclasses must create the holders and call bind.
 */
package com.quadevik.presentation.core.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Team
import com.quadevik.presentation.widgets.match.closed.MatchResultForfeitWidget
import com.quadevik.presentation.widgets.match.closed.MatchResultGlobalWidget
import com.quadevik.presentation.widgets.match.closed.MatchResultTeamsWidget
import com.quadevik.presentation.widgets.match.closed.MatchResultWidget
import com.quadevik.presentation.widgets.match.open.MatchInviteWidget
import com.quadevik.presentation.widgets.match.open.OutboxMatchWidget
import com.quadevik.presentation.widgets.match.scheduled.DoubleScheduledMatchWidget
import com.quadevik.presentation.widgets.match.scheduled.ScheduledMatchWidget
import com.quadevik.presentation.widgets.match.scheduled.SingleScheduledMatchWidget

abstract class MatchListAdapter<T, VH : RecyclerView.ViewHolder> :
    BaseListAdapter<T, VH>() {

    /**
     * This is only a request: the result holders show the chat button only if buttonsHidden is
     * false and the current user takes part in the match.
     */
    var showChatButton: Boolean = false

    /**
     * When true, the result holders turn off the chat button, and the scheduled, invite and outbox
     * holders call hideButtons on their widgets.
     */
    var buttonsHidden: Boolean = false

    /**
     * One callback set serves every row kind, and each holder forwards only what its widget
     * raises. For example, onMatchResultClick comes only from the forfeit and global holders,
     * onMatchTeamClick only from the teams holder, edit and cancel only from outbox rows, and
     * accept and reject only from invite rows.
     */
    interface MatchActionListener {
        fun onMatchClick(match: IMatch)
        fun onMatchLeagueClick(match: IMatch)
        fun onMatchTeamClick(team: Team)
        fun onMatchChatClick(match: IMatch)
        fun onMatchPlayerClick(player: IPlayer)
        fun onMatchChangeDateClick(match: ScheduledMatch)
        fun onMatchAddScoreClick(match: ScheduledMatch)
        fun onMatchEditClick(match: OpenMatch)
        fun onMatchCancelClick(match: OpenMatch)
        fun onMatchAcceptClick(match: OpenMatch)
        fun onMatchRejectClick(match: OpenMatch)
        fun onMatchResultClick(match: ClosedMatch)
    }

    /**
     * bind takes a nullable match. The result holders use a safe cast and return without binding
     * on null or on a non-ClosedMatch. The scheduled, invite and outbox holders skip only null and
     * cast the rest directly, so they require the matching subtype.
     */
    abstract class MatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(match: IMatch?, listener: MatchActionListener?)
    }

    inner class MatchResultTeamsViewHolder(resultTeamsWidget: MatchResultTeamsWidget)
        : MatchViewHolder(resultTeamsWidget) {

        private val teamsWidget: MatchResultTeamsWidget = resultTeamsWidget

        override fun bind(match: IMatch?, listener: MatchActionListener?) {
            val closedMatch = match as? ClosedMatch ?: return

            // All three conditions must hold. Example: showChatButton true, buttonsHidden false,
            // and neither participant is the current user gives false, so no chat button is shown.
            teamsWidget.showChatButton = showChatButton
                        && !buttonsHidden
                        && (closedMatch.participant1.isCurrentUserParticipant()
                        || closedMatch.participant2.isCurrentUserParticipant())
            teamsWidget.applyMatchView(closedMatch)
            // A new forwarding object is assigned on every bind, so a recycled row stops reporting
            // to the previous binding's listener. Each callback passes on the match or player the
            // widget supplies.
            teamsWidget.listener = object : MatchResultTeamsWidget.MatchResultTeamsListener {
                    override fun onMatchClick(match: IMatch) {
                        listener?.onMatchClick(match)
                    }

                    override fun onMatchChatClick(match: IMatch) {
                        listener?.onMatchChatClick(match)
                    }

                    override fun onMatchPlayerClick(player: IPlayer) {
                        listener?.onMatchPlayerClick(player)
                    }

                    override fun onMatchTeamClick(team: Team) {
                        listener?.onMatchTeamClick(team)
                    }
                }
        }
    }

    inner class MatchResultViewHolder(resultWidget: MatchResultWidget) : MatchViewHolder(
        resultWidget
    ) {
        private val resultWidget: MatchResultWidget = resultWidget

        override fun bind(match: IMatch?, listener: MatchActionListener?) {
            val closedMatch = match as? ClosedMatch ?: return

            // Uses the same three-part chat rule as the teams holder. This widget's listener has
            // no team callback, so these rows do not raise onMatchTeamClick.
            resultWidget.showChatButton = showChatButton
                        && !buttonsHidden
                        && (closedMatch.participant1.isCurrentUserParticipant()
                        || closedMatch.participant2.isCurrentUserParticipant())
            resultWidget.applyMatchView(closedMatch)
            resultWidget.listener = object : MatchResultWidget.MatchResultListener {
                    override fun onMatchClick(match: IMatch) {
                        listener?.onMatchClick(match)
                    }

                    override fun onMatchChatClick(match: IMatch) {
                        listener?.onMatchChatClick(match)
                    }

                    override fun onMatchPlayerClick(player: IPlayer) {
                        listener?.onMatchPlayerClick(player)
                    }
                }
        }
    }

    /**
     * Because this class is nested rather than inner, it cannot see showChatButton or
     * buttonsHidden. The whole row is one click target that reports onMatchResultClick.
     */
    class MatchResultForfeitViewHolder(itemView: MatchResultForfeitWidget) : MatchViewHolder(itemView) {

        override fun bind(match: IMatch?, listener: MatchActionListener?) {
            val closedMatch = match as? ClosedMatch ?: return

            // The click lambda captures this bind's closedMatch. It is set again on every bind, so
            // a recycled row reports the match it currently shows.
            itemView.setOnClickListener { view ->
                notifyResultClick(
                    listener, closedMatch, view
                )
            }
            (itemView as MatchResultForfeitWidget).applyMatchView(closedMatch)
        }

        private fun notifyResultClick(
            listener: MatchActionListener?,
            match: ClosedMatch,
            view: View
        ) {
            listener?.onMatchResultClick(match)
        }
    }

    /**
     * Works the same way as the forfeit holder, but draws the row with the global widget's
     * applyMatchView.
     */
    class MatchResultGlobalViewHolder(itemView: MatchResultGlobalWidget) : MatchViewHolder(itemView) {

        override fun bind(match: IMatch?, listener: MatchActionListener?) {
            val closedMatch = match as? ClosedMatch ?: return

            itemView.setOnClickListener { view ->
                notifyResultClick(
                    listener, closedMatch, view
                )
            }
            (itemView as MatchResultGlobalWidget).applyMatchView(closedMatch)
        }

        private fun notifyResultClick(
            listener: MatchActionListener?,
            match: ClosedMatch,
            view: View
        ) {
            listener?.onMatchResultClick(match)
        }
    }

    /**
     * Uses the same widget type as MatchResultGlobalViewHolder and differs only in calling
     * applyScheduleMatchView. The holder a subclass creates therefore decides which of the two
     * views a closed match gets.
     */
    class MatchResultGlobalScheduleViewHolder(itemView: MatchResultGlobalWidget) :
        MatchViewHolder(itemView) {

        override fun bind(match: IMatch?, listener: MatchActionListener?) {
            val closedMatch = match as? ClosedMatch ?: return

            itemView.setOnClickListener { view ->
                notifyResultClick(
                    listener, closedMatch, view
                )
            }
            (itemView as MatchResultGlobalWidget).applyScheduleMatchView(closedMatch)
        }

        private fun notifyResultClick(
            listener: MatchActionListener?,
            match: ClosedMatch,
            view: View
        ) {
            listener?.onMatchResultClick(match)
        }
    }

    /**
     * Holds the forwarding logic shared by the single and double scheduled widgets, which both
     * take a ScheduledMatchWidget.ScheduledMatchListener.
     */
    abstract class ScheduledMatchViewHolder(itemView: View) : MatchViewHolder(itemView) {

        /**
         * Each call builds a new forwarder around the given listener, which may be null. It maps
         * the six scheduled-widget callbacks, including date change and score entry, onto
         * MatchActionListener.
         */
        fun createListener(listener: MatchActionListener?): ScheduledMatchWidget.ScheduledMatchListener {
            return object : ScheduledMatchWidget.ScheduledMatchListener {
                override fun onMatchClick(match: IMatch) {
                    listener?.onMatchClick(match)
                }

                override fun onMatchChatClick(match: IMatch) {
                    listener?.onMatchChatClick(match)
                }

                override fun onMatchLeagueClick(match: IMatch) {
                    listener?.onMatchLeagueClick(match)
                }

                override fun onMatchPlayerClick(player: IPlayer) {
                    listener?.onMatchPlayerClick(player)
                }

                override fun onMatchChangeDateClick(match: ScheduledMatch) {
                    listener?.onMatchChangeDateClick(match)
                }

                override fun onMatchAddScoreClick(match: ScheduledMatch) {
                    listener?.onMatchAddScoreClick(match)
                }
            }
        }
    }

    inner class SingleScheduledMatchViewHolder(itemView: SingleScheduledMatchWidget) :
        ScheduledMatchViewHolder(itemView) {

        override fun bind(match: IMatch?, listener: MatchActionListener?) {
            // A null match leaves the widget as it was last bound.
            if (match != null) {
                (itemView as SingleScheduledMatchWidget).apply {
                    applyMatchView(match as ScheduledMatch)
                    this.listener = createListener(listener)
                    // hideButtons runs after applyMatchView and the listener assignment, so it
                    // acts on the view as this match has just set it up.
                    if (buttonsHidden) {
                        hideButtons()
                    }
                }
            }
        }
    }

    inner class DoubleScheduledMatchViewHolder(itemView: DoubleScheduledMatchWidget) :
        ScheduledMatchViewHolder(itemView) {

        /**
         * Binds the same way as SingleScheduledMatchViewHolder, but on the double-match widget.
         */
        override fun bind(match: IMatch?, listener: MatchActionListener?) {
            if (match != null) {
                (itemView as DoubleScheduledMatchWidget).apply {
                    applyMatchView(match as ScheduledMatch)
                    this.listener = createListener(listener)
                    if (buttonsHidden) {
                        hideButtons()
                    }
                }
            }
        }
    }

    inner class MatchInviteViewHolder(itemView: MatchInviteWidget) : MatchViewHolder(itemView) {

        override fun bind(match: IMatch?, listener: MatchActionListener?) {
            // Binds an incoming open match: accept and reject go to the listener, and
            // buttonsHidden can hide the widget's buttons.
            if (match != null) {
                (itemView as MatchInviteWidget).apply {
                    applyMatchView(match as OpenMatch)
                    this.listener = object : MatchInviteWidget.MatchInviteListener {
                            override fun onMatchClick(match: IMatch) {
                                listener?.onMatchClick(match)
                            }

                            override fun onMatchAcceptClick(match: OpenMatch) {
                                listener?.onMatchAcceptClick(match)
                            }

                            override fun onMatchRejectClick(match: OpenMatch) {
                                listener?.onMatchRejectClick(match)
                            }

                            override fun onMatchChatClick(match: IMatch) {
                                listener?.onMatchChatClick(match)
                            }

                            override fun onMatchPlayerClick(player: IPlayer) {
                                listener?.onMatchPlayerClick(player)
                            }
                        }
                    // The check comes after the listener is installed, so hidden buttons still
                    // leave the row click and the player and chat callbacks wired, to the extent
                    // the widget exposes them.
                    if (buttonsHidden) {
                        hideButtons()
                    }
                }
            }
        }
    }

    inner class OutboxMatchViewHolder(itemView: OutboxMatchWidget) : MatchViewHolder(itemView) {

        override fun bind(match: IMatch?, listener: MatchActionListener?) {
            // Binds an open match the user sent: edit and cancel callbacks replace the accept and
            // reject ones of the invite holder.
            if (match != null) {
                (itemView as OutboxMatchWidget).apply {
                    applyMatchView(match as OpenMatch)
                    this.listener = object : OutboxMatchWidget.OutboxMatchListener {
                            override fun onMatchClick(match: IMatch) {
                                listener?.onMatchClick(match)
                            }

                            override fun onMatchEditClick(match: OpenMatch) {
                                listener?.onMatchEditClick(match)
                            }

                            override fun onMatchCancelClick(match: OpenMatch) {
                                listener?.onMatchCancelClick(match)
                            }

                            override fun onMatchChatClick(match: IMatch) {
                                listener?.onMatchChatClick(match)
                            }

                            override fun onMatchPlayerClick(player: IPlayer) {
                                listener?.onMatchPlayerClick(player)
                            }
                        }
                    // This follows the same hide-after-apply order as the other button-bearing
                    // holders.
                    if (buttonsHidden) {
                        hideButtons()
                    }
                }
            }
        }
    }

}
