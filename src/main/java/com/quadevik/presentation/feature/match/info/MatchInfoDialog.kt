/*
 * Bottom sheet that shows a single match and passes user actions on to a Koin-provided view model.
 * In onViewCreated it sets up the list and click handlers, subscribes to view state and effects,
 * and then dispatches either a load for the match id in its arguments or a restore request. State
 * updates drive the loading widget, the not-found text, the match card and the agenda button.
 * Effects show a toast, open a profile or league, or report an agenda page to the host and close
 * the dialog. The host must be an activity or target fragment that implements OnDialogListener.
 */
package com.quadevik.presentation.feature.match.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import agenda.AgendaPage
import app.photopick.BaseBottomSheetDialogFragment
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchId
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Team
import com.quadevik.presentation.core.adapters.MatchListAdapter
import app.binding.DialogMatchInfoBinding
import app.spacing.EdgeSpacingDecoration
import app.ui.helpers.dpToPx
import app.ui.helpers.hideView
import app.ui.helpers.observe
import app.ui.helpers.showToastText
import app.ui.helpers.showView
import matchinfo.MatchInfoAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.support.ViewUtils

class MatchInfoDialog : BaseBottomSheetDialogFragment(), MatchListAdapter.MatchActionListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! access below is only
     * valid while the view exists.
     */
    private var binding: DialogMatchInfoBinding? = null

    private val viewModel: MatchInfoViewModel by viewModel()

    private var adapter: MatchInfoAdapter = MatchInfoAdapter()

    private var listener: MatchInfoDialog.OnDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The hosting activity is checked before the target fragment. If neither implements the
        // interface, attaching throws.
        listener =    if (context is OnDialogListener) {
            context
        } else if (targetFragment is OnDialogListener) {
            targetFragment as OnDialogListener?
        } else {
            throw RuntimeException("$context must implement MatchInfoDialog.OnDialogListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMatchInfoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold destroyed views.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This goes through the overridden setCancelable below, which also enables cancelling on
        // an outside touch once the dialog exists.
        this.isCancelable = true

        context?.let { ViewUtils.setElevationDp(it, 2, binding!!.actionButton) }

        binding!!.closeIcon.setOnClickListener { dismiss() }
        binding!!.actionButton.setOnClickListener {
            viewModel.dispatch(MatchInfoAction.AgendaClickAction)
        }
        adapter.setActionListener(this)
        binding!!.matchRecyclerView.adapter = adapter
        binding!!.matchRecyclerView.layoutManager = LinearLayoutManager(context)

        // With no context, each spacing value falls back to 0 px instead of 8 or 16 dp.
        val left = context?.dpToPx(8) ?: 0
        val right = context?.dpToPx(8) ?: 0
        val top = context?.dpToPx(16) ?: 0
        val spacingDecoration = EdgeSpacingDecoration(0, left, right, right, top, top)
        binding!!.matchRecyclerView.addItemDecoration(spacingDecoration)

        // Both observers are registered before the dispatch at the end of this method, so they are
        // in place before the first load or restore request is sent.
        with (viewModel) {
            observe(viewState) {
                binding!!.loadingWidget.applyLoading(it.isLoading)
                // The not-found text is visible only while the state reports an error.
                binding!!.notFoundText.visibility = if (it.hasError) View.VISIBLE else View.GONE

                // A null card keeps whatever the adapter already shows.
                it.card?.let { card ->
                    adapter.setItem(card)
                }

                binding!!.actionButton.text = it.agendaLabel
                // A null agendaLabel hides the whole button row, not just the text.
                if (it.agendaLabel != null) binding!!.buttonsLayout.showView() else binding!!.buttonsLayout.hideView()
            }

            observe(effects) {
                when (it) {
                    is MatchInfoAction2.ShowToast -> context?.showToastText(it.message)
                    is MatchInfoAction2.NavigatorToUserProfile -> activity?.let { activity -> session.openUserProfile(activity, it.user.id()) }
                    is MatchInfoAction2.NavigatorToLeagueDetails -> activity?.let { activity -> session.openLeagueById(activity, it.leagueId) }
                    is MatchInfoAction2.NavigateToPlanned -> {
                        // If the listener is already null after onDetach, the page is not
                        // reported, but the dialog is still dismissed.
                        listener?.onPageSelected(AgendaPage.PLANNED)
                        dismiss()
                    }
                    is MatchInfoAction2.NavigateToInvites -> {
                        listener?.onPageSelected(AgendaPage.INVITES)
                        dismiss()
                    }
                }
            }
        }

        // A dialog from newInstanceForMatch(MatchId(42)) stores 42 and dispatches
        // GetMatchById(MatchId(42)). A dialog from newInstance() has no arguments and dispatches
        // RestoreMatchAction. Arguments without the key also restore.
        arguments?.let { bundle ->
            if (bundle.containsKey("com.quadevik.scala.ARGS_MATCH_ID")) {
                val id = MatchId(bundle.getInt("com.quadevik.scala.ARGS_MATCH_ID", -1))
                viewModel.dispatch(MatchInfoAction.GetMatchById(id))
            } else {
                viewModel.dispatch(MatchInfoAction.RestoreMatchAction)
            }
        } ?: viewModel.dispatch(MatchInfoAction.RestoreMatchAction)
    }

    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        // Before the dialog is created, dialog is null and only the cancelable flag is set.
        dialog?.setCanceledOnTouchOutside(cancelable)
    }

    /**
     * Player and league taps from the list go to the view model, which answers with navigation
     * effects handled above.
     */
    override fun onMatchPlayerClick(player: IPlayer) {
        viewModel.dispatch(MatchInfoAction.OnMatchPlayerClick(player))
    }

    override fun onMatchLeagueClick(match: IMatch) {
        viewModel.dispatch(MatchInfoAction.OnMatchLeagueClick(match))
    }

    //#region MatchListAdapter.MatchActionListener

    override fun onMatchTeamClick(team: Team) {

    }

    override fun onMatchClick(match: IMatch) {

    }

    override fun onMatchChatClick(match: IMatch) {

    }

    override fun onMatchResultClick(match: ClosedMatch) {

    }

    override fun onMatchAddScoreClick(match: ScheduledMatch) {

    }

    override fun onMatchChangeDateClick(match: ScheduledMatch) {

    }

    override fun onMatchAcceptClick(match: OpenMatch) {

    }

    override fun onMatchRejectClick(match: OpenMatch) {

    }

    override fun onMatchEditClick(match: OpenMatch) {

    }

    override fun onMatchCancelClick(match: OpenMatch) {

    }

    //#endregion

    companion object Factory {
        private val TAG = MatchInfoDialog::class.java.simpleName

        fun newInstance() = MatchInfoDialog()

        /**
         * Behaves the same as newInstanceForMatch.
         */
        fun newInstance(matchId: MatchId) = newInstanceForMatch(matchId)

        fun newInstanceForMatch(matchId: MatchId) = MatchInfoDialog().apply {
            val bundle = Bundle()
            // The key must match the one read in onViewCreated, or the dialog falls back to
            // restoring instead of loading by id.
            bundle.putInt("com.quadevik.scala.ARGS_MATCH_ID", matchId.value)
            arguments = bundle
        }
    }

    /**
     * Implemented by the host activity or target fragment to switch to the agenda page picked from
     * this dialog.
     */
    interface OnDialogListener {
        fun onPageSelected(page: AgendaPage)
    }
}
