/*
 * Hosts the planned-matches agenda page. It inflates the layout, registers itself as the matches
 * view's callback and turns each click on that view into an action sent to the view model. The
 * view model answers on two streams. View states are pushed straight into the matches view, and
 * one-off effects become toasts, dialogs or navigation. Both observers are registered before the
 * first load is dispatched, and a confirmed cancel goes back to the view model as a separate
 * action that carries the same match.
 */
package com.quadevik.presentation.feature.agenda.planned

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import agenda.AgendaPageFragment
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.presentation.R
import com.quadevik.presentation.dialog.user.UserDialogContract
import com.quadevik.presentation.feature.agenda.AgendaMatchesView
import com.quadevik.presentation.feature.match.addscore.AddScoreFragment
import com.quadevik.presentation.feature.match.changedate.ChangeDateDialog
import com.quadevik.presentation.feature.match.info.MatchInfoDialog
import app.ui.helpers.observe
import app.ui.helpers.showDialogFromFragment
import app.ui.helpers.showToastText
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.support.DialogUtils

class PlannedMatchesFragment : AgendaPageFragment(), AgendaMatchesView.Callback,
    AddScoreFragment.MatchSavedListener, ChangeDateDialog.OnDialogListener {
    companion object {
        fun newInstance(): PlannedMatchesFragment {
            return PlannedMatchesFragment()
        }
    }

    override fun onRetry() {
    }

    /**
     * The reload goes through the view model, and the refreshed list reaches the screen only
     * through the observed view state, not through a return value.
     */
    override fun onRefresh() {
        viewModel.dispatch(ConnectionsAction.Refresh)
    }

    /**
     * This is set in onViewCreated, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var matchesView: AgendaMatchesView

    /**
     * Koin resolves this lazily on first access through the ViewModel machinery, so the same
     * instance outlives configuration changes of the fragment.
     */
    private val viewModel
            by viewModel<PlannedMatchesViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_agenda_planned, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        matchesView = view.findViewById(R.id.matchesView)
        // Makes this fragment the receiver of every click on the list, and each callback override
        // below forwards to the view model.
        matchesView.callback = this

        observe(viewModel.viewState) {
            matchesView.updateUi(it)
        }
        // The when handles each of the ten subclasses of the sealed effect class in exactly one
        // branch.
        observe(viewModel.effects) { effect ->
            when (effect) {
                is PlannedMatchesEffect.ShowToast -> {
                    // No toast appears if the fragment has no context at that moment.
                    context?.showToastText(effect.message)
                }
                is PlannedMatchesEffect.ShowDialog -> {
                    DialogUtils.showMessage(
                        context,
                        "",
                        effect.message
                    )
                }
                is PlannedMatchesEffect.ShowMatchInfo -> {
                    showDialogFromFragment(MatchInfoDialog.newInstance())
                }
                is PlannedMatchesEffect.ShowMatchCancelDialog -> {
                    // Only the cancel button has a listener, and it dispatches ConfirmCancel with
                    // the match carried by the effect, while the close button gets null.
                    DialogUtils.showDialogSwapped(
                        context,
                        getString(R.string.title_match_cancel),
                        getString(R.string.info_match_confirm_cancel),
                        getString(R.string.action_match_cancel),
                        { _, _ -> viewModel.dispatch(ConnectionsAction.ConfirmCancel(effect.match)) },
                        getString(R.string.action_close),
                        null,
                        true
                    )
                }
                is PlannedMatchesEffect.ShowAddScore -> {
                    // The effect carries no match and the dialog is built without arguments, so
                    // nothing about the selected match is passed from here.
                    showDialogFromFragment(AddScoreFragment.newInstance())
                }
                is PlannedMatchesEffect.ShowChangeDate -> {
                    showDialogFromFragment(ChangeDateDialog.newInstance())
                }
                is PlannedMatchesEffect.ShowMatchSheet -> {
                    // Navigation is skipped when the fragment is detached and activity is null.
                    activity?.let {
                        session.openHome(it)
                    }
                }
                is PlannedMatchesEffect.ShowMatchChat -> {
                    activity?.let {
                        session.openMatch(it, effect.matchId)
                    }
                }
                is PlannedMatchesEffect.ShowMatchLeague -> {
                    activity?.let {
                        session.openLeagueById(it, effect.leagueId)
                    }
                }
                is PlannedMatchesEffect.ShowUserDialog -> {
                    showDialogFromFragment(UserDialogContract.newInstance())
                }
            }
        }

        // This is dispatched last, after both observers exist, so the states and effects that
        // loading produces already have a listener.
        viewModel.dispatch(ConnectionsAction.Load)
    }

    override fun onMatchAcceptClick(match: OpenMatch) {
    }

    override fun onMatchAddScoreClick(match: ScheduledMatch) {
        // Like the other click handlers, this only wraps the clicked match in an action, and the
        // view model decides which effect follows.
        viewModel.dispatch(
            ConnectionsAction.AddScore(
                match
            )
        )
    }

    /**
     * This does not cancel by itself, because cancellation is sent separately as ConfirmCancel
     * from the cancel dialog's button.
     */
    override fun onMatchCancelClick(match: OpenMatch) {
        viewModel.dispatch(ConnectionsAction.CancelMatch(match))
    }

    override fun onMatchChangeDateClick(match: ScheduledMatch) {
        viewModel.dispatch(
            ConnectionsAction.ChangeDate(
                match
            )
        )
    }

    override fun onMatchChatClick(match: IMatch) {
        viewModel.dispatch(
            ConnectionsAction.Chat(
                match
            )
        )
    }

    override fun onMatchClick(match: IMatch) {
        viewModel.dispatch(ConnectionsAction.Open(match))
    }

    override fun onMatchEditClick(match: OpenMatch) {
        viewModel.dispatch(ConnectionsAction.Edit(match))
    }

    override fun onMatchLeagueClick(match: IMatch) {
        viewModel.dispatch(ConnectionsAction.League(match))
    }

    override fun onMatchPlayerClick(player: IPlayer) {
        viewModel.dispatch(ConnectionsAction.Player(player))
    }

    override fun onMatchRejectClick(match: OpenMatch) {
    }

    override fun onMatchSaved(match: IMatch) {
    }

    override fun onChangeDateConfirmed(match: IMatch) {
    }
}
