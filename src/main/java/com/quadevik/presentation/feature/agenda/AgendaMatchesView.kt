/*
 * Shows a pull-to-refresh list of agenda matches and passes user actions outward. Construction
 * inflates the layout, puts the AgendaAdapter on a vertical RecyclerView with spacing, and
 * registers this view as the adapter's listener, so each row action arrives here and goes
 * unchanged to the optional Callback. The host supplies content by calling updateUi with each new
 * AgendaMatchesState. While callback is null, row actions are dropped and a pull-to-refresh stops
 * at once.
 */
package com.quadevik.presentation.feature.agenda

import org.koin.core.component.KoinComponent
import agenda.AgendaAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.log.Logger
import app.spacing.EdgeSpacingDecoration
import app.ui.helpers.dpToPx
import app.ui.helpers.hideView
import app.ui.helpers.showView
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.ContentInfoWidget
import agenda.AgendaMatchesState

class AgendaMatchesView : ConstraintLayout, AgendaAdapter.AgendaListener, KoinComponent {

    /**
     * Set by the host; every listener method below uses a null-safe call, so events that arrive
     * before it is set are lost.
     */
    var callback: Callback? = null

    /**
     * Bound to the RecyclerView and given this view as listener only in init, so those bindings
     * stay with the instance present at construction.
     */
    var adapter: AgendaAdapter = AgendaAdapter()

    /**
     * Looked up from Koin on first use, which is the first updateUi call; the synchronized lazy
     * runs the lookup only once.
     */
    private val logger: Logger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Logger>()
    }

    private val recyclerView: RecyclerView
    private val refreshLayout: SwipeRefreshLayout
    private val contentInfoWidget: ContentInfoWidget

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        inflate(context, R.layout.view_planned_matches, this)

        recyclerView = findViewById(R.id.plannedMatchesRv)
        refreshLayout = findViewById(R.id.plannedMatchesRefreshLayout)
        contentInfoWidget = findViewById(R.id.contentInfoWidget)

        adapter.setListener(this)
        recyclerView.adapter = adapter

        recyclerView.layoutManager = LinearLayoutManager(context)
        // The first two pairs passed to the decoration get 8dp and the last pair 16dp, each
        // falling back to 0 when context is null.
        val horizontal = context?.dpToPx(8) ?: 0
        val vertical = context?.dpToPx(8) ?: 0
        val edge = context?.dpToPx(16) ?: 0
        val spacing = EdgeSpacingDecoration(
                horizontal, horizontal,
                vertical, vertical,
                edge, edge
        )
        recyclerView.addItemDecoration(spacing)

        // With a callback set, the spinner keeps running until updateUi receives a state whose
        // isRefreshing is false; with none set, nothing would clear it, so it is turned off here.
        refreshLayout.setOnRefreshListener {
            if (callback != null) {
                callback?.onRefresh()
            }
            else {
                refreshLayout.isRefreshing = false
            }
        }
    }

    override fun onMatchRejectClick(match: OpenMatch) {
        callback?.onMatchRejectClick(match)
    }

    override fun onMatchLeagueClick(match: IMatch) {
        callback?.onMatchLeagueClick(match)
    }

    override fun onMatchChatClick(match: IMatch) {
        callback?.onMatchChatClick(match)
    }

    override fun onMatchAcceptClick(match: OpenMatch) {
        callback?.onMatchAcceptClick(match)
    }

    override fun onMatchEditClick(match: OpenMatch) {
        callback?.onMatchEditClick(match)
    }

    override fun onMatchCancelClick(match: OpenMatch) {
        callback?.onMatchCancelClick(match)
    }

    override fun onMatchAddScoreClick(match: ScheduledMatch) {
        callback?.onMatchAddScoreClick(match)
    }

    override fun onMatchChangeDateClick(match: ScheduledMatch) {
        callback?.onMatchChangeDateClick(match)
    }

    /**
     * The adapter's create-game action reaches the host as onRetry, since Callback has no separate
     * create-game method.
     */
    override fun onCreateGameClick() {
        callback?.onRetry()
    }

    override fun onMatchPlayerClick(player: IPlayer) {
        callback?.onMatchPlayerClick(player)
    }

    override fun onMatchClick(match: IMatch) {
        callback?.onMatchClick(match)
    }

    /**
     * Replaces the whole list and sets the spinner from model.isRefreshing. A refresh therefore only
     * stops when a state with refreshing false arrives.
     */
    fun updateUi(model: AgendaMatchesState) {
        logger.logWarning(TAG, "updateUi -> agendaItems.size: ${model.agendaItems.size}")
        logger.logWarning(TAG, "updateUi -> isRefreshing: ${model.isRefreshing}")
        adapter.replaceItems(model.agendaItems)
        refreshLayout.isRefreshing = model.isRefreshing
        
        // The info widget shows for zero or one item: with 1 item it is visible, with 2 it is
        // hidden.
        if (model.agendaItems.size <= 1) {
            contentInfoWidget.showView()
        }
        else {
            contentInfoWidget.hideView()
        }
    }

    /**
     * Implemented by the host; every method except onRefresh is reached from an adapter listener
     * event.
     */
    interface Callback {
        fun onRefresh()
        fun onMatchRejectClick(match: OpenMatch)
        fun onMatchLeagueClick(match: IMatch)
        fun onMatchChatClick(match: IMatch)
        fun onMatchAcceptClick(match: OpenMatch)
        fun onMatchEditClick(match: OpenMatch)
        fun onMatchCancelClick(match: OpenMatch)
        fun onMatchAddScoreClick(match: ScheduledMatch)
        fun onMatchChangeDateClick(match: ScheduledMatch)
        fun onRetry()
        fun onMatchPlayerClick(player: IPlayer)
        fun onMatchClick(match: IMatch)
    }

    companion object {
        private const val TAG = "PlannedMatchesView"
    }
}
