/*
 * Shows a ladder box as a title and a list of at most five participants, with show-more and
 * results actions. One LadderBoxAdapter is created with the widget and reused. setBox passes
 * either the box's teams or its players through getBoxParticipantsShortList before giving them to
 * that adapter. Row clicks arrive through the adapter listener and are passed on, with show-more
 * and results clicks, to listener.
 */
package com.quadevik.presentation.widgets.leagues.ladder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BoxLadderBinding
import app.ui.helpers.hideView
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showView
import app.ui.support.AppUtils
import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.BoxType
import com.quadevik.domain.entities.match.IParticipant
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType

class LadderBoxWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LadderBoxAdapter.Listener {

    private var boxLadderBinding: BoxLadderBinding? = null
    var listener: Listener? = null
    /**
     * Gets this widget as its listener in init, after initView. It is attached to the RecyclerView
     * only in setBox.
     */
    private var boxAdapter: LadderBoxAdapter = LadderBoxAdapter()

    init {
        initView()
        boxAdapter.listener = this
    }

    interface Listener {
        fun onShowMoreClick()
        fun onResultsClick()
        fun onPlayerClick(player: IPlayer)
        fun onTeamClick(team: Team)
    }

    override fun onPlayerClick(player: IPlayer) {
        listener?.onPlayerClick(player)
    }

    override fun onTeamClick(team: Team) {
        listener?.onTeamClick(team)
    }

    private fun initView() {

        boxLadderBinding = BoxLadderBinding.inflate(LayoutInflater.from(context), this)

        // Generated ids keep these children from sharing ids with other LadderBoxWidget instances
        // in the same hierarchy.
        boxLadderBinding?.boxNameTv!!.id = View.generateViewId()
        boxLadderBinding?.playersRv!!.id = View.generateViewId()
        boxLadderBinding?.showMoreLayout!!.id = View.generateViewId()
        boxLadderBinding?.resultsTv!!.id = View.generateViewId()
        boxLadderBinding?.showMoreLayout!!.setOnThrottledClickListener { listener?.onShowMoreClick() }
        boxLadderBinding?.resultsTv!!.setOnThrottledClickListener { listener?.onResultsClick() }

        boxLadderBinding?.playersRv!!.layoutManager = LinearLayoutManager(context)

        // Production builds show the contentLayout of standingTitles and hide
        // standingTitlesOthers. Other builds do the reverse.
        if(AppUtils.isProduction()) {
            boxLadderBinding?.standingTitles?.contentLayout?.showView()
            boxLadderBinding?.standingTitlesOthers?.hideView()
        } else {
            boxLadderBinding?.standingTitles?.contentLayout?.hideView()
            boxLadderBinding?.standingTitlesOthers?.showView()
        }
    }

    /**
     * The title comes from the caller, not from box.name. The list is trimmed here but not sorted.
     */
    fun setBox(box: Box, boxName: String, sportType : SportType) {
        boxLadderBinding?.boxNameTv!!.text = boxName
        boxAdapter.sportType = sportType

        if (box.type == BoxType.DOUBLES) {
            boxAdapter.setData(getBoxParticipantsShortList(box.teams, box.isCurrentUserBox))
        } else {
            boxAdapter.setData(getBoxParticipantsShortList(box.players, box.isCurrentUserBox))
        }

        boxLadderBinding?.playersRv!!.adapter = boxAdapter

    }

    fun showResultsButton(showBoxButtons: Boolean) {
        if (showBoxButtons) {
            boxLadderBinding?.resultsTv!!.showView()
        } else {
            boxLadderBinding?.resultsTv!!.hideView()
        }
    }

    // Keeps at most five participants, around the current user when the box is theirs
    private fun getBoxParticipantsShortList(
        participants: List<IParticipant>,
        isCurrentUserBox: Boolean
    ): List<IParticipant> {
        // Five or fewer participants are returned whole, as the same list.
        if (participants.size > 5) {
            if (isCurrentUserBox) {
                val itemsCount = participants.size

                var currentPlayerPosition = 0
                // The loop does not stop at a match, so the last current-user participant wins. If
                // there is none, the position stays 0 and the first five are shown.
                for ((i, participant) in participants.withIndex()) {
                    if (participant.isCurrentUserParticipant()) {
                        currentPlayerPosition = i
                    }
                }

                // The window is five wide, centred on the user where possible and clamped at
                // either end. With 10 participants, index 6 gives subList(4, 9). Index 8 is at
                // least 7, so it gives the last five, 5 to 9. Index 1 gives 0 to 4.
                return when {
                    currentPlayerPosition <= 2 -> {
                        //first 5 elements
                        participants.subList(0, 5)
                    }
                    currentPlayerPosition >= itemsCount - 3 -> {
                        //last 5 elements
                        participants.subList(itemsCount - 5, itemsCount)
                    }
                    else -> {
                        participants.subList(currentPlayerPosition - 2, currentPlayerPosition + 3)
                    }
                }
            } else {
                // Outside the user's own box, only the first five are kept.
                return participants.subList(0, 5)
            }
        }
        return participants
    }

}
