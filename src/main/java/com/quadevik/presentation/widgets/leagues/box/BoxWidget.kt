/*
 * Shows one league box as a titled list. setBox picks a teams adapter for doubles boxes and a
 * players adapter otherwise, puts it on the single RecyclerView and fills the title. Row clicks
 * arrive through the two adapter listener callbacks. They are passed on, with results-label
 * clicks, to the BoxWidgetListener in listener. initView runs from init and must come first, since
 * later methods dereference the binding with !!. The production flag selects both the header row
 * shown and the title strings used.
 */
package com.quadevik.presentation.widgets.leagues.box

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import clubs.ClubDividerDecoration
import app.binding.WidgetBoxBinding
import app.ui.helpers.dpToPx
import app.ui.helpers.hideView
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showView
import app.ui.support.AppUtils
import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.BoxType
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R

/**
 * The context is non-null asserted here, so building the widget with a null context throws before
 * anything is inflated.
 */
class BoxWidget @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context!!, attrs, defStyleAttr),
    BoxPlayersAdapter.Listener,
    BoxTeamsAdapter.Listener {

    /**
     * Receives the clicks this widget passes on. While listener is null, every click is ignored.
     */
    interface BoxWidgetListener {
        fun onResultsClick()
        fun onPlayerClick(player: IPlayer)
        fun onTeamClick(team: Team)
    }

    private var boxBinding: WidgetBoxBinding? = null
    private var boxPlayersAdapter: BoxPlayersAdapter? = null
    private var boxTeamsAdapter: BoxTeamsAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    var listener: BoxWidgetListener? = null

    init {
        initView()
    }

    private fun initView() {
        boxBinding = WidgetBoxBinding.inflate(LayoutInflater.from(context), this)

        // Generated ids replace the layout's ids so that several BoxWidget instances in one
        // hierarchy do not share child ids.
        boxBinding?.boxName!!.id = View.generateViewId()
        boxBinding?.playersRv!!.id = View.generateViewId()
        boxBinding?.resultsTv!!.id = View.generateViewId()
        boxBinding?.resultsTv!!.setOnThrottledClickListener { listener?.onResultsClick() }

        layoutManager = LinearLayoutManager(context)
        boxBinding?.playersRv!!.layoutManager = layoutManager

        // Production builds show the container of standingTitlesLta and hide standingTitlesOthers.
        // Other builds do the reverse.
        if (AppUtils.isProduction()) {
            boxBinding?.standingTitlesLta?.container?.showView()
            boxBinding?.standingTitlesOthers?.hideView()
        } else {
            boxBinding?.standingTitlesLta?.container?.hideView()
            boxBinding?.standingTitlesOthers?.showView()
        }
    }

    override fun onPlayerClick(player: IPlayer) {
        listener?.onPlayerClick(player)
    }

    override fun onTeamClick(team: Team) {
        listener?.onTeamClick(team)
    }

    /**
     * May be called again with a new box. The layout manager, the divider and the adapters are
     * reused, and each adapter is created on first need and kept afterwards.
     */
    fun setBox(box: Box, sportType : SportType) {
        boxBinding!!.playersRv.layoutManager = layoutManager

        val divider =
            ClubDividerDecoration(ContextCompat.getColor(context, R.color.colorSeparator), context.dpToPx(1))
        // A new decoration is built on every call, and this count check keeps repeated setBox
        // calls from stacking dividers.
        if (boxBinding!!.playersRv.itemDecorationCount == 0) boxBinding!!.playersRv.addItemDecoration(divider)

        if (box.type == BoxType.DOUBLES) {
            if (boxTeamsAdapter == null) {
                boxTeamsAdapter = BoxTeamsAdapter().apply { listener = this@BoxWidget }
            }
            boxTeamsAdapter?.sportType = sportType
            // Teams are ordered by player1's pivot points, highest first, because the comparator
            // swaps its arguments. compareValues ranks null below any number, so teams without
            // points come last, for example 12, 7, null.
            boxTeamsAdapter?.setData(box.teams.sortedWith { team, otherTeam ->
                compareValues(otherTeam.player1.pivot()?.points, team.player1.pivot()?.points)
            })
            boxBinding?.playersRv!!.adapter = boxTeamsAdapter
        } else {
            if (boxPlayersAdapter == null) {
                boxPlayersAdapter = BoxPlayersAdapter().apply { listener = this@BoxWidget }
            }
            boxPlayersAdapter?.sportType = sportType
            // Players keep the order the box gives them; only teams are sorted.
            boxPlayersAdapter?.setData(box.players)
            boxBinding?.playersRv!!.adapter = boxPlayersAdapter
        }

        // A non-empty box.name is always used. Otherwise a placeholder gets the zero-based
        // box.number plus one, so box 0 shows as 1. Separate strings are used for the user's own
        // box and for production builds.
        if (AppUtils.isProduction()) {
            boxBinding?.boxName!!.text = if (box.isCurrentUserBox) {
                if (!box.name.isNullOrEmpty()) {
                    box.name
                } else {
                    context.getString(R.string.placeholder_box_title_your_lta, box.number + 1)
                }
            } else {
                if (!box.name.isNullOrEmpty()) {
                    box.name
                } else {
                    context.getString(R.string.placeholder_box_title_default_lta, box.number + 1)
                }
            }
        } else
            if (box.isCurrentUserBox) {
                boxBinding?.boxName!!.text = if (!box.name.isNullOrEmpty()) {
                    box.name
                } else {
                    context.getString(R.string.placeholder_box_title_your, box.number + 1)
                }
            } else {
                boxBinding?.boxName!!.text = if (!box.name.isNullOrEmpty()) {
                    box.name
                } else {
                    context.getString(R.string.placeholder_box_title_default, box.number + 1)
                }
            }
    }

    fun showResultsButton(showBoxButtons: Boolean) {
        if (showBoxButtons) {
            boxBinding?.resultsTv!!.showView()
        } else {
            boxBinding?.resultsTv!!.hideView()
        }
    }
}
