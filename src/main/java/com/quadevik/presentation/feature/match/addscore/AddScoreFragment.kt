/*
 * Drives the add-score sheet as a thin view. Widget callbacks and button clicks become
 * AddScoreEvents for AddScoreViewModel, while format, status and the picked winner are also kept
 * as local fields. Rendering flows back through viewState, which fills the player and winner
 * names, and through effects, which either hand a saved match to the host and close the sheet or
 * show an error. Format and status changes reach the three set widgets only through applyFormat.
 * Both observers are registered before the opening Empty event is dispatched.
 */
package com.quadevik.presentation.feature.match.addscore

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.AddScoreDialogBinding
import app.extensions.isSingles
import app.photopick.BaseBottomSheetDialogFragment
import app.ui.helpers.hideView
import app.ui.helpers.observe
import app.ui.helpers.showToastText
import app.ui.helpers.showView
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchFormat
import com.quadevik.domain.entities.match.MatchResultStatus
import com.quadevik.domain.entities.players.MatchSet
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.match.MatchScoreWidget
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet for a match's result: the set scores (up to three sets), the match format, the
 * result status (completed, not completed, retired, walkover), a friendly flag, the partner in a
 * doubles match and, where the sets do not decide it, the winning side. The held match is the one
 * scored; the host is told through MatchSavedListener once the result is saved.
 */
class AddScoreFragment : BaseBottomSheetDialogFragment() {

    /**
     * Implemented by the host activity or parent fragment, and called once per successful save,
     * just before the sheet is dismissed.
     */
    interface MatchSavedListener {
        fun onMatchSaved(match: IMatch)
    }

    /**
     * Set only between onCreateView and onDestroyView, so callbacks that may run outside that span
     * read it with safe calls.
     */
    private var binding: AddScoreDialogBinding? = null
    private val viewModel: AddScoreViewModel by viewModel()
    /**
     * Cleared in onDetach so the sheet holds no reference to a host it has left.
     */
    private var listener: MatchSavedListener? = null

    /**
     * The selected format and status live only here and reach the view model with the save events.
     */
    private var matchFormat = MatchFormat.NORMAL
    private var matchStatus = MatchResultStatus.COMPLETED
    /** The side picked as winner: true for the user's side, null while none is picked. */
    private var isCurrentUserWinner: Boolean? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first, so a parent fragment's listener is used only when the
        // activity does not implement the interface. With neither, saving still runs but no one is
        // told.
        listener = context as? MatchSavedListener ?: parentFragment as? MatchSavedListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddScoreDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        isCancelable = true
        binding.cancelBtn.setOnClickListener { dismiss() }

        listOf(binding.firstGameScores, binding.secondGameScores, binding.thirdGameScores).forEachIndexed { index, widget ->
            val set = MatchSet.from(index + 1)
            widget.setLabelTv(getString(R.string.label_set_number, index + 1))
            widget.listener = object : MatchScoreWidget.MatchScoreListener {
                override fun onScoreChanged(firstScore: String, secondScore: String) {
                    viewModel.dispatch(AddScoreEvent.OnSetScoresChanged(set, firstScore, secondScore))
                }

                // An emptied field drops the set (the last one entered).
                override fun onClearEditField() {
                    viewModel.dispatch(AddScoreEvent.OnSetScoresChanged(set, "", ""))
                }

                // The widget's set-enabling callbacks are not acted on here.
                override fun onEnableAddScore() {}

                override fun onDisabledNextSet() {}
            }
        }
        // Runs once at setup so each widget starts with the default NORMAL format and COMPLETED
        // status.
        applyFormat()

        // Each format or status button changes only the local field and reapplies it to all three
        // widgets. Nothing reaches the view model until save.
        binding.sets3Btn.setOnClickListener { matchFormat = MatchFormat.NORMAL; applyFormat() }
        binding.sets2MtbBtn.setOnClickListener { matchFormat = MatchFormat.TIE_BREAK; applyFormat() }
        binding.fast4Btn.setOnClickListener { matchFormat = MatchFormat.FAST4; applyFormat() }

        binding.completed.setOnClickListener { matchStatus = MatchResultStatus.COMPLETED; applyFormat() }
        binding.notCompleted.setOnClickListener { matchStatus = MatchResultStatus.NOT_COMPLETED; applyFormat() }
        binding.retired.setOnClickListener { matchStatus = MatchResultStatus.RETIRED; applyFormat() }
        binding.walkover.setOnClickListener { matchStatus = MatchResultStatus.WALKOVER; applyFormat() }

        // Unlike format and status, the friendly flag is sent to the view model on every toggle.
        binding.friendlyCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.dispatch(AddScoreEvent.OnFriendlyChanged(isChecked))
        }

        // Picking the winning side; in a retired match the other side is the one that retired.
        binding.winnerFirstGroupLayout.setOnClickListener { selectWinner(true) }
        binding.winnerSecondGroupLayout.setOnClickListener { selectWinner(false) }

        // The index matches the position in state.otherPlayers used when rendering, so tapping the
        // second widget picks the second other player as partner.
        listOf(binding.playerOne, binding.playerTwo, binding.playerThree).forEachIndexed { index, playerWidget ->
            playerWidget.setOnClickListener { viewModel.dispatch(AddScoreEvent.OnChosePair(index)) }
        }

        binding.saveResultsBtn.setOnClickListener {
            // A walkover skips the set scores and the picked winner and is sent as a forfeit
            // confirmation.
            if (matchStatus == MatchResultStatus.WALKOVER) {
                viewModel.dispatch(AddScoreEvent.OnConfirmForfeitClicked(matchFormat, matchStatus, true))
            } else {
                // isRetired carries whether any winner has been picked: null gives false, and a
                // pick of either side gives true.
                viewModel.dispatch(
                    AddScoreEvent.OnSaveResultsClick(matchFormat, matchStatus, isCurrentUserWinner != null, false)
                )
            }
        }

        observe(viewModel.viewState) { state ->
            binding.loadingWidget.applyLoading(state.isLoading)
            binding.firstPlayerName.text = state.currentUser?.profile()?.firstName
            // Until the match loads, the names below keep their previous text.
            val match = state.match ?: return@observe
            val others = state.otherPlayers
            if (match.isSingles()) {
                binding.pairsLayout.hideView()
                // In singles the opponent is the first other player, and the user alone forms the
                // winner row's first side.
                binding.secondPlayerName.text = others.firstOrNull()?.profile()?.firstName
                binding.winnerFirstName.text = binding.firstPlayerName.text
            } else {
                // The partner is the chosen one; the other two are the opponents.
                binding.pairsLayout.showView()
                listOf(binding.playerOne, binding.playerTwo, binding.playerThree).forEachIndexed { index, playerWidget ->
                    playerWidget.setName(others.getOrNull(index)?.profile()?.firstName)
                    playerWidget.setHighlighted(index == state.chosenPairIndex)
                }
                // With three others and chosenPairIndex 1, the opposing side reads "first & third"
                // and the user's side "user & second". If the index matches no one, all three are
                // listed as opponents and the user stands alone.
                binding.secondPlayerName.text = others.filterIndexed { index, _ -> index != state.chosenPairIndex }
                    .joinToString(" & ") { it.profile().firstName }
                binding.winnerFirstName.text = listOfNotNull(state.currentUser, others.getOrNull(state.chosenPairIndex))
                    .joinToString(" & ") { it.profile().firstName }
            }
            // The winner row names the user's side and the other side beside their marks.
            binding.winnerSecondName.text = binding.secondPlayerName.text
        }

        observe(viewModel.effects) { effect ->
            when (effect) {
                is AddScoreEffect.OnMatchScoreAdded -> {
                    // The host is notified before dismissing, because onDetach clears the
                    // listener.
                    listener?.onMatchSaved(effect.match)
                    dismiss()
                }
                is AddScoreEffect.ShoNoWinnerError -> showError(effect.message)
                is AddScoreEffect.ShowToast -> showError(effect.message)
                is AddScoreEffect.Empty -> {}
            }
        }

        // Dispatched after both observers exist, so whatever the view model emits in reply is
        // rendered.
        viewModel.dispatch(AddScoreEvent.Empty)
    }

    /**
     * Marks exactly one side. It then tells the view model the winner and, as its opposite,
     * whether the user's side retired; the retired flag is sent whatever the status.
     */
    private fun selectWinner(isUserSide: Boolean) {
        isCurrentUserWinner = isUserSide
        binding?.winnerFirstIcon?.visibility = if (isUserSide) View.VISIBLE else View.INVISIBLE
        binding?.winnerSecondIcon?.visibility = if (isUserSide) View.INVISIBLE else View.VISIBLE
        viewModel.dispatch(AddScoreEvent.SetIsCurrentUserWinner(isUserSide))
        viewModel.dispatch(AddScoreEvent.isCurrentUserRetired(!isUserSide))
    }

    /** Each set's validation follows the chosen format and status. */
    private fun applyFormat() {
        // Does nothing once the view is gone.
        val binding = binding ?: return
        listOf(binding.firstGameScores, binding.secondGameScores, binding.thirdGameScores).forEach {
            it.setMatchFormat(matchFormat, matchStatus, "", "")
        }
    }

    private fun showError(message: String) {
        // Nothing in this class hides errorMessage again, so a later error only replaces its text.
        binding?.errorMessage?.apply {
            text = message
            showView()
        }
        // context is null once the sheet is detached, and then no toast is shown.
        context?.showToastText(message)
    }

    companion object {
        /**
         * Takes no arguments: the match is read from the view model's state.
         */
        fun newInstance() = AddScoreFragment()
    }
}
