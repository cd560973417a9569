/*
 * Drives a match details screen by inflating a view binding, setting up a player grid and an
 * invite list, and then redrawing the screen from each viewState that MatchDetailsViewModel emits.
 * It also reacts to one-off effects from the view model, such as toasts, a user dialog, closing
 * the invite panel and sharing a link. Clicks, dialog callbacks and adapter callbacks go back to
 * the view model as MatchDetailsAction values. The binding exists only from onCreate until the end
 * of onDestroy. The toolbar scroll hider is attached in onStart and detached in onStop. A slide-up
 * invite panel opens and closes through 400 ms animations guarded by the animating flag, and the
 * back button closes that panel before it leaves the screen.
 */
package com.quadevik.presentation.feature.match.details

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.core.NotificationBaseActivity
import com.quadevik.presentation.dialog.user.UserDialogContract
import com.quadevik.presentation.feature.match.changedate.ChangeDateDialog
import com.quadevik.presentation.feature.match.filter.MatchFilterDialog
import com.quadevik.presentation.widgets.toolbar.ToolbarView
import app.binding.MatchDetailsBinding
import app.settings2.DateUtils2
import app.ui.helpers.SportLabels
import app.ui.helpers.dpToPx
import app.ui.helpers.hideView
import app.ui.helpers.observeFlow
import app.ui.helpers.showDialog
import app.ui.helpers.showToastText
import app.ui.helpers.showView
import app.invites.MatchInviteAdapter
import app.invites.MatchInviteItem
import app.invites.PlayerAdapter
import app.invites.PlayerItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.scroll.ToolbarScrollHider
import app.spacing.EdgeSpacingDecoration
import app.ui.support.AnimationUtils
import app.ui.support.AppRestarter
import app.ui.support.DisplayUtils

class MatchDetailsActivity : NotificationBaseActivity(),
    ToolbarView.Callback,
    PlayerAdapter.OnPlayerClickListener,
    MatchInviteAdapter.OnInviteClickListener,
    ChangeDateDialog.OnDialogListener,
    MatchFilterDialog.OnDialogListener {

    companion object {
        /**
         * Lives in the companion object, so every instance of this activity shares it.
         * applyMatchInfo reads it to choose between the accept/reject pair and the invite button,
         * and onDestroy resets it to false.
         */
        private var inviteMode: Boolean = false
    }

    private var binding: MatchDetailsBinding? = null
    /**
     * Uses a non-null assertion, so any access before onCreate assigns the binding, or after
     * onDestroy clears it, throws a NullPointerException.
     */
    private val matchDetailsBinding: MatchDetailsBinding
        get() = binding!!
    private val viewModel by viewModel<MatchDetailsViewModel>()
    private lateinit var matchInviteAdapter: MatchInviteAdapter
    private lateinit var playersAdapter: PlayerAdapter
    /**
     * Is true from the start of a slide animation until its end. showInvitePanel and
     * hideInvitePanel both return early while it is set, so a second tap during the 400 ms slide
     * is ignored.
     */
    private var animating: Boolean = false
    private lateinit var toolbarShadowOnScrollController: ToolbarScrollHider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MatchDetailsBinding.inflate(layoutInflater)
        setContentView(matchDetailsBinding.root)

        // Both buttons start hidden, and applyMatchInfo sets their visibility again on every state
        // emission.
        matchDetailsBinding.acceptInviteBtn.visibility = View.GONE
        matchDetailsBinding.rejectInviteBtn.visibility = View.GONE

        matchDetailsBinding.toolbarView.callback = this
        // The 8 dp threshold is converted to pixels for the current screen density before it is
        // handed to the scroll hider.
        toolbarShadowOnScrollController = ToolbarScrollHider(
            matchDetailsBinding.toolbarView,
            scrollView = matchDetailsBinding.gameDetailsScrollView,
            scrollDelta = DisplayUtils.dpToPx(this, 8f).toInt()
        )

        playersAdapter = PlayerAdapter()
        playersAdapter.listener = this
        matchDetailsBinding.compMatchDetailsInvite.playersRv.adapter = playersAdapter
        // Lays out the players in rows of four cells each.
        matchDetailsBinding.compMatchDetailsInvite.playersRv.layoutManager = GridLayoutManager(this, 4)
        val px2 = dpToPx(2)
        matchDetailsBinding.compMatchDetailsInvite.playersRv.addItemDecoration(
            EdgeSpacingDecoration(0, 0, px2, px2, px2, px2)
        )

        matchInviteAdapter = MatchInviteAdapter()
        matchInviteAdapter.listener = this
        matchInviteAdapter.context = this
        matchDetailsBinding.connectionsRv.adapter = matchInviteAdapter
        matchDetailsBinding.connectionsRv.layoutManager = LinearLayoutManager(this)
        val dp = dpToPx(60)
        val dp1 = dpToPx(1)
        val edgeSpacingDecorator = EdgeSpacingDecoration(
            0, dp, dp1, 0, 0, 0
        )
        matchDetailsBinding.connectionsRv.addItemDecoration(edgeSpacingDecorator)

        // The edit icons open the date dialog, the invite panel or the filter dialog. The two
        // bottom buttons only dispatch actions, through submitInvites and dismissInvites.
        matchDetailsBinding.compMatchDetailsGeneral.generalEditIv.setOnClickListener { this.onChangeDateClicked(it) }
        matchDetailsBinding.compMatchDetailsInvite.invitesEditIv.setOnClickListener { this.onInviteEditClicked(it) }
        matchDetailsBinding.inviteConnectionsBtn.setOnClickListener(::onEditGameInviteClicked)
        matchDetailsBinding.compMatchDetailsFilter.filterEditIv.setOnClickListener(::onFilterClicked)
        matchDetailsBinding.inviteFriendsBtn.setOnClickListener(::onCancelInviteClicked)

        // Each emission rebinds the whole screen. The bind helpers skip null parts of the state,
        // so a null list or filter leaves the previously shown data in place.
        observeFlow(viewModel.viewState) { state ->
            matchDetailsBinding.loadingWidget.applyLoading(state.isLoading)

            applyMatchInfo(state.match)
            bindFilter(state.filter)
            bindCity(state.city)
            bindClub(state.club)
            // bindPlayers hides invitesEditIv and bindSelraTo shows it. Keep this order:
            // whenever invites is non-null, the icon ends up visible.
            bindPlayers(state.players)
            bindSelraTo(state.connections)

            selectedCount(state.selectedCount)

            // The listeners are replaced on every emission, so a click acts on the match from the
            // latest state. That state must hold a non-null match.
            matchDetailsBinding.acceptInviteBtn.setOnClickListener { selectMatch(state.match!!) }
            matchDetailsBinding.rejectInviteBtn.setOnClickListener { cancelMatch(state.match!!) }
        }

        // ShowUserProfile opens the user dialog without passing any data from the event, and
        // Dismiss slides the invite panel away.
        observeFlow(viewModel.effects) { event ->
            when (event) {
                is MatchDetailsEffect.ShowToast -> showToastText(event.message)
                is MatchDetailsEffect.ShowUserProfile -> showDialog(UserDialogContract.newInstance())
                is MatchDetailsEffect.Dismiss -> hideInvitePanel()
                is MatchDetailsEffect.ShareMatchDynamicLink ->
                    shareMatch(event.match, event.deepLink)
                // This older screen has no chat, cancel, score or result actions.
                else -> {}
            }
        }

        // Sends Back to the view model once at creation, after both collectors above have been
        // registered.
        viewModel.dispatch(MatchDetailsAction.Back)
    }

    override fun onDestroy() {
        inviteMode = false
        // Releases the scroll hider while the binding still exists, because the binding is cleared
        // only after super.onDestroy.
        toolbarShadowOnScrollController.release()
        super.onDestroy()
        binding = null
    }

    private fun onChangeDateClicked(view: View) {
        openChangeDateScreen()
    }

    private fun onInviteEditClicked(view: View) {
        showInvitePanel()
    }

    private fun onEditGameInviteClicked(view: View) {
        submitInvites()
    }

    private fun onFilterClicked(view: View) {
        openFilterScreen()
    }

    private fun onCancelInviteClicked(view: View) {
        dismissInvites()
    }

    override fun getSnackbarRootView(): View {
        return matchDetailsBinding.rootFrame
    }

    override fun onToolbarBackClick() {
        onBackPressed()
    }

    override fun onToolbarActionClick() {
        // Unused in match details
    }

    private fun openChangeDateScreen() {
        showDialog(ChangeDateDialog.newInstance())
    }

    private fun openFilterScreen() {
        showDialog(MatchFilterDialog.newInstance())
    }

    /**
     * The match must be an OpenMatch, since the cast throws for any other IMatch and for null. The
     * accept action is dispatched and the activity finishes right away, without waiting for a
     * result.
     */
    private fun selectMatch(match: IMatch?) {
        val theMatch = match as OpenMatch
        viewModel.dispatch(MatchDetailsAction.OnMatchAcceptClick(theMatch))
        finish()
    }

    private fun cancelMatch(match: IMatch?) {
        // Works like selectMatch, but dispatches the reject action instead.
        val theMatch = match as OpenMatch
        viewModel.dispatch(MatchDetailsAction.OnMatchRejectClick(theMatch))
        finish()
    }

    override fun onStart() {
        // Attaches before super.onStart, which mirrors onStop, where the hider is detached after
        // super.onStop.
        toolbarShadowOnScrollController.attach()
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        toolbarShadowOnScrollController.detach()
    }

    /**
     * Both dialog callbacks, here and in onChangeDateConfirmed, send the edited match back as
     * OnMatchUpdated.
     */
    override fun onMatchSelected(match: IMatch) {
        viewModel.dispatch(MatchDetailsAction.OnMatchUpdated(match))
    }

    override fun onChangeDateConfirmed(match: IMatch) {
        viewModel.dispatch(MatchDetailsAction.OnMatchUpdated(match))
    }

    private fun bindFilter(filter: PlayersFilter?) {
        // A null filter leaves the filter widgets and filterLayout exactly as they were.
        if (filter == null) return
        // Rankings are truncated with toInt, so a minimum of 3.7 shows as 3. A missing minimum
        // shows 10 and a missing maximum shows 1. A null gender shows the label_any text, and any
        // other gender shows its value with the first letter capitalized.
        matchDetailsBinding.let { theBinding ->
            theBinding.compMatchDetailsFilter.ratingRangeUsw.setData(
                getString(
                    R.string.placeholder_digit_with_horizontal_divider,
                    filter.minRanking?.value?.toInt() ?: 10,
                    filter.maxRanking?.value?.toInt() ?: 1
                )
            )
            filter.gender?.let {
                theBinding.compMatchDetailsFilter.genderUsw.setData(it.value().capitalize())
            } ?: theBinding.compMatchDetailsFilter.genderUsw.setData(getString(R.string.label_any))

            theBinding.filterLayout.showView()
        }
    }

    /**
     * A null city shows the all-cities label, so the widget is overwritten on every emission.
     */
    private fun bindCity(city: City?) {
        matchDetailsBinding.let { theBinding ->
            if (city != null)
                theBinding.compMatchDetailsFilter.cityUsw.setData(city.name)
            else
                theBinding.compMatchDetailsFilter.cityUsw.setData(getString(R.string.label_cities_all))
        }
    }

    /**
     * A null club shows the all-clubs label, in the same way as bindCity.
     */
    private fun bindClub(club: Club?) {
        matchDetailsBinding.let { theBinding ->
            if (club != null)
                theBinding.compMatchDetailsFilter.clubUsw.setData(club.name)
            else
                theBinding.compMatchDetailsFilter.clubUsw.setData(getString(R.string.label_clubs_all))
        }
    }

    /**
     * A non-null list replaces the adapter data and shows the invites edit icon. A null list
     * leaves the adapter data and the icon unchanged.
     */
    private fun bindSelraTo(matchInviteItems: List<MatchInviteItem>?) {
        matchInviteItems?.let {
            matchInviteAdapter.setData(it)
            matchDetailsBinding.compMatchDetailsInvite.invitesEditIv.showView()
        }
    }

    /**
     * MatchType.DOUBLE shows the double-players layout and hides the single one. Every other type
     * does the reverse.
     */
    private fun bindPlayersLayout(match: IMatch) {
        if (match.meta().type == MatchType.DOUBLE) {
            bindSinglePlayers(match)
            matchDetailsBinding.playersSingleLayout.hideView()
            matchDetailsBinding.playersDoubleLayout.showView()
        } else {
            bindDoublePlayers(match)
            matchDetailsBinding.playersSingleLayout.showView()
            matchDetailsBinding.playersDoubleLayout.hideView()
        }
    }

    private fun bindSinglePlayers(match: IMatch) {

    }

    private fun bindDoublePlayers(match: IMatch) {

    }

    /**
     * A non-null list fills the player grid, hides the edit icon and reveals invitesLayout. A null
     * list changes nothing.
     */
    private fun bindPlayers(playerItems: List<PlayerItem>?) {
        playerItems?.let {
            playersAdapter.setData(it)
            matchDetailsBinding.compMatchDetailsInvite.invitesEditIv.hideView()
            matchDetailsBinding.invitesLayout.showView()
        }
    }

    private fun shareMatch(
        match: IMatch,
        deepLink: String
    ) {
        // Passes the sport value, the match date formatted as yyyy-MM-dd, the start time in the
        // pattern that DateUtils2.timePattern gives for this context, and the deep link.
        AppRestarter.shareDeepLink(
            this,
            match.meta().sport.value(),
            DateUtils2.formatDateTime(match.date().date, "yyyy-MM-dd"),
            DateUtils2.formatDateTime(match.date().startDateTime, DateUtils2.timePattern(this)),
            deepLink
        )
    }

    /**
     * Button visibility is set before the null check, so it follows inviteMode even when the state
     * has no match yet.
     */
    private fun applyMatchInfo(match: IMatch?) {
        if (inviteMode) {
            matchDetailsBinding.acceptInviteBtn.visibility = View.VISIBLE
            matchDetailsBinding.rejectInviteBtn.visibility = View.VISIBLE
            matchDetailsBinding.inviteConnectionsBtn.visibility = View.GONE
        } else {
            matchDetailsBinding.acceptInviteBtn.visibility = View.GONE
            matchDetailsBinding.rejectInviteBtn.visibility = View.GONE
            matchDetailsBinding.inviteConnectionsBtn.visibility = View.VISIBLE
        }
        match ?: return

        sessionRepository.logWarning(tagName, "applyMatchInfo -> $match")
        bindPlayersLayout(match)
        matchDetailsBinding.compMatchDetailsGeneral.apply {
            // PADEL gets the paddle icon, and every other sport falls back to the tennis icon.
            if (match.meta().sport == SportType.PADEL)
                gameTypeUsw.setIcon(R.drawable.ic_paddle)
            else
                gameTypeUsw.setIcon(R.drawable.ic_tennis)
            gameTypeUsw.setData(
                SportLabels.getMatchTypeLabel(
                    this@MatchDetailsActivity,
                    match.meta().sport, match.meta().type,
                    match.meta().leagueGender
                )
            )

            // With the pattern "E MMM d", a Friday, March 7 formats as "Fri Mar 7" in an English
            // locale. It is then joined with the start and end times through the date-time
            // placeholder.
            val date = DateUtils2.formatDateTime(match.date().date, "E MMM d")
            val startTime = DateUtils2.formatDateTime(
                match.date().startDateTime,
                DateUtils2.timePattern(this@MatchDetailsActivity)
            )
            val endTime = DateUtils2.formatDateTime(
                match.date().endDateTime,
                DateUtils2.timePattern(this@MatchDetailsActivity)
            )
            dateUsw.setData(
                getString(
                    R.string.placeholder_date_time_with_time_divider,
                    date, startTime, endTime
                )
            )
        }
    }

    /**
     * Slides connectionsLayout from the height of rootFrame, which is below the visible area, up
     * to 0. onAnimationStart first moves the panel to that offset and makes it visible, so it
     * enters from the bottom. At the same time it switches the toolbar to a close icon and the
     * invite title.
     */
    private fun showInvitePanel() {

        if (animating) return

        AnimationUtils.animateSlideVertical(
            matchDetailsBinding.connectionsLayout,
            matchDetailsBinding.rootFrame.height.toFloat(),
            0f,
            400,
            object : AnimationUtils.AnimationStateListener {
                override fun onAnimationEnd() {
                    animating = false
                }

                override fun onAnimationStart() {
                    animating = true
                    matchDetailsBinding.toolbarView.setBackImageResource(R.drawable.ic_close)
                    matchDetailsBinding.toolbarView.setTitle(
                        getString(R.string.action_invite_more)
                    )
                    matchDetailsBinding.connectionsLayout.showView()
                    matchDetailsBinding.connectionsLayout.translationY =
                        matchDetailsBinding.rootFrame.height.toFloat()
                }
            })
    }

    /**
     * Runs the same slide in reverse. The panel is hidden only in onAnimationEnd, so
     * isInvitePanelVisible stays true during the slide. A back press in that window reaches this
     * method again and returns because animating is set.
     */
    private fun hideInvitePanel() {

        if (animating) return

        AnimationUtils.animateSlideVertical(
            matchDetailsBinding.connectionsLayout,
            0f,
            matchDetailsBinding.rootFrame.height.toFloat(),
            400,
            object : AnimationUtils.AnimationStateListener {
                override fun onAnimationEnd() {
                    matchDetailsBinding.connectionsLayout.hideView()
                    animating = false
                }

                override fun onAnimationStart() {
                    animating = true
                    matchDetailsBinding.toolbarView.setBackImageResource(R.drawable.ic_arrow_back)
                    matchDetailsBinding.toolbarView.setTitle(
                        getString(R.string.title_game_details)
                    )
                }
            })
    }

    /**
     * A count of 0 disables the button and sets it to 50% opacity. A count of 3 enables it at full
     * opacity, with 3 filled into the button text.
     */
    private fun selectedCount(selectedUsersCount: Int) {
        matchDetailsBinding.inviteConnectionsBtn.isEnabled = selectedUsersCount != 0
        matchDetailsBinding.inviteConnectionsBtn.alpha = if (selectedUsersCount != 0) 1f else 0.5f
        matchDetailsBinding.inviteConnectionsBtn.text = getString(
            R.string.placeholder_edit_game_invite,
            selectedUsersCount
        )
    }

    override fun onInviteClick(item: MatchInviteItem, position: Int) {
        viewModel.dispatch(MatchDetailsAction.OnConnectionItemClick(item))
    }

    override fun onPlayerClick(playerItem: PlayerItem, position: Int) {
        viewModel.dispatch(MatchDetailsAction.OnUserClick(playerItem.player))
    }

    /**
     * While the invite panel is showing, back closes the panel instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (isInvitePanelVisible()) {
            hideInvitePanel()
        } else {
            super.onBackPressed()
        }
    }

    private fun isInvitePanelVisible(): Boolean {
        // Counts the panel as visible from its slide-in start until the end of its slide-out.
        return matchDetailsBinding.connectionsLayout.visibility == View.VISIBLE
    }

    private fun submitInvites() {
        // Bound to inviteConnectionsBtn, and only dispatches Refresh to the view model.
        viewModel.dispatch(MatchDetailsAction.Refresh)
    }

    private fun dismissInvites() {
        // Bound to inviteFriendsBtn, and only dispatches Retry to the view model.
        viewModel.dispatch(MatchDetailsAction.Retry)
    }


}
