/*
 * Hosts the invites page of the agenda. It inflates a layout holding an AgendaMatchesView,
 * registers itself as that view's callback and turns each gesture into an InvitesAction dispatched
 * to SelraToViewModel. Data flows one way: every viewState emission is pushed into
 * matchesView.updateUi, and each effect becomes a toast, a dialog or a navigation call through
 * session. OnScreenOpened is dispatched only after both observers are attached.
 */
package com.quadevik.presentation.feature.agenda.invites

import agenda.AgendaPageFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.presentation.R
import com.quadevik.presentation.dialog.user.UserDialogContract
import com.quadevik.presentation.feature.agenda.AgendaMatchesView
import com.quadevik.presentation.feature.match.details.MatchDetailsActivityNew
import com.quadevik.presentation.feature.match.info.MatchInfoDialog
import app.ui.helpers.observe
import app.ui.helpers.showDialogFromFragment
import app.ui.helpers.showToastText
import org.koin.androidx.viewmodel.ext.android.viewModel

class AgendaInvitesFragment : AgendaPageFragment(), AgendaMatchesView.Callback {
    /**
     * Koin resolves this view model lazily, scoped to this fragment.
     */
    private val viewModel: SelraToViewModel by viewModel()

    /**
     * This is assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var matchesView: AgendaMatchesView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_agenda_invites, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        matchesView = view.findViewById(R.id.matchesView)
        // After this assignment, every click inside the list reaches the overrides below.
        matchesView.callback = this

        observe(viewModel.viewState) {
            // Each new state replaces what the list shows.
            matchesView.updateUi(it)
        }

        observe(viewModel.effects) {
            // The toast is skipped when context is null, and the session navigations are skipped
            // when activity is null. Such effects are dropped, not queued.
            when {
                it is InvitesEffect.ShowToast -> context?.showToastText(it.message)
                it is InvitesEffect.ShowMatchInfo -> showDialogFromFragment(MatchInfoDialog.newInstance())
                // The effect's userId is passed straight to session.openUserProfile.
                it is InvitesEffect.ShowChatWithOrganizer -> activity?.let { baseActivity -> session.openUserProfile(baseActivity, it.userId) }
                // The leagueId carried by the effect selects which league session opens.
                it is InvitesEffect.ShowMatchLeague -> activity?.let { baseActivity -> session.openLeagueById(baseActivity, it.leagueId) }
                it is InvitesEffect.ShowUserDialog -> showDialogFromFragment(UserDialogContract.newInstance())
                it is InvitesEffect.ShowDateDialog -> activity?.let { baseActivity -> session.openHome(baseActivity) }
                it is InvitesEffect.ShowScoreDialog -> activity?.let { baseActivity -> session.openAbout(baseActivity) }
            }
        }

        viewModel.dispatch(InvitesAction.OnScreenOpened)
    }

    override fun onRetry() {
        viewModel.dispatch(InvitesAction.OnRetryClick)
    }

    override fun onRefresh() {
        viewModel.dispatch(InvitesAction.OnBackClick)
    }

    override fun onMatchAcceptClick(match: OpenMatch) {
        viewModel.dispatch(InvitesAction.OnMatchAcceptClick(match))
    }

    override fun onMatchRejectClick(match: OpenMatch) {
        viewModel.dispatch(InvitesAction.OnMatchRejectClick(match))
    }

    override fun onMatchEditClick(match: OpenMatch) {
        // The flag is set before the action is dispatched, so it is already in place when the view
        // model handles the edit.
        MatchDetailsActivityNew.setPendingInvite(true)
        viewModel.dispatch(InvitesAction.OnMatchEditClick(match))
    }

    override fun onMatchChatClick(match: IMatch) {
        viewModel.dispatch(InvitesAction.OnChatWithOrganizerClick(match))
    }

    override fun onMatchLeagueClick(match: IMatch) {
        viewModel.dispatch(InvitesAction.OnMatchLeagueClick(match))
    }

    override fun onMatchClick(match: IMatch) {
        viewModel.dispatch(InvitesAction.OnMatchClick(match))
    }

    override fun onMatchPlayerClick(player: IPlayer) {
        viewModel.dispatch(InvitesAction.OnMatchPlayerClick(player))
    }

    override fun onMatchAddScoreClick(match: ScheduledMatch) {
    }

    override fun onMatchCancelClick(match: OpenMatch) {
    }

    override fun onMatchChangeDateClick(match: ScheduledMatch) {
    }


    companion object {
        /**
         * It takes no arguments and sets no Bundle, so all data comes from the view model.
         */
        fun create(): AgendaInvitesFragment = AgendaInvitesFragment()
    }
}
