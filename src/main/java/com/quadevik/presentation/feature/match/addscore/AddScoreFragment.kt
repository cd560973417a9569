package com.quadevik.presentation.feature.match.addscore

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.navigation.fragment.findNavController
import com.quadevik.domain.entities.match.MatchFormat
import com.quadevik.domain.entities.match.MatchResultStatus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Renders AddScoreState in bindView and turns user input into AddScoreEvent calls to the view
 * model.
 */
class AddScoreFragment :
    BaseFragment<FragmentAddScoreBinding, AddScoreViewModel, AddScoreState, AddScoreEffect, AddScoreEvent>() {
    override fun createBinding(layoutInflater: LayoutInflater) =
        FragmentAddScoreBinding.inflate(layoutInflater)

    override val viewModel: AddScoreViewModel by viewModel()

    override fun bindView(binding: FragmentAddScoreBinding, state: AddScoreState) {
        binding.setsList.submitList(state.sets)

        // Each label starts with its list index, e.g. "0) name-name", so the number shown matches
        // the position sent in OnChosePair.
        val availablePairs = state.availableDoublesPairs.mapIndexed { index, doubles ->
            "$index) ${doubles.firstPlayer.profile.name}-${doubles.secondPlayer.profile.name}"
        }

        if (state.availableDoublesPairs.isEmpty()) {
            binding.homePlayerNameTv.text =
                if (state.isHomePlayerAMatchUser) state.homePlayer.name else state.awayPlayer.name
        } else {
            // With doubles pairs, the match user's side label also gets the pair index appended.
            binding.homePlayerNameTv.text =
                if (state.isHomePlayerAMatchUser) state.homePlayer.name.plus(" ${state.winnerDoublesPairIndex}") else state.awayPlayer.name
        }

        if (state.availableDoublesPairs.isEmpty()) {
            binding.awayPlayerNameTv.text =
                if (state.isAwayPlayerAMatchUser) state.awayPlayer.name else state.homePlayer.name
        } else {
            binding.awayPlayerNameTv.text =
                if (state.isAwayPlayerAMatchUser) state.awayPlayer.name else state.homePlayer.name.plus(
                    " ${state.awayDoublesPairIndex}"
                )
        }

        // The items and click listener are set only while the selector is still empty, so later
        // renders keep the current list and the user's choice.
        if (availablePairs.isNotEmpty() && binding.pairSelector.isVisible && binding.pairSelector.isEmpty) {
            // With no attached context the selector gets no items.
            binding.pairSelector.setSimpleItems(context?.let { availablePairs.toTypedArray() } ?: emptyArray())
            binding.pairSelector.hint = "Select pair"
            binding.pairSelector.setDropDownBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            binding.pairSelector.setOnItemClickListener { _, _, position, _ ->
                viewModel.dispatch(AddScoreEvent.OnChosePair(position))
            }
        }

        // All score-entry controls are shown or hidden by the single scoreEntryAllowed flag.
        binding.scoresHeader.isVisible = state.scoreEntryAllowed
        binding.groupNameTv.isVisible = state.scoreEntryAllowed
        binding.setsList.isVisible = state.scoreEntryAllowed
        binding.scoresContainer.isVisible = state.scoreEntryAllowed
        binding.friendlyLayout.isVisible = state.scoreEntryAllowed
        binding.isRetiredCard.isVisible = state.scoreEntryAllowed
        binding.saveScoresLayout.isVisible = state.scoreEntryAllowed
        binding.forfeitCard.isVisible = state.scoreEntryAllowed
        // Awarded points need both a non-empty suggestion list and score entry allowed.
        binding.layoutAwardedPoints.isVisible =
            state.suggestedPoints.isNotEmpty() && state.scoreEntryAllowed
        binding.groupNameTv.text = state.group?.name.orEmpty()
        binding.matchFormatTv.text = "Format: ${state.matchFormat?.name ?: DEFAULT_MATCH_FORMAT}"
        binding.matchDateTv.text = "Played on: ${state.matchDate.getLongFormattedMonthDay()}"
        if (state.suggestedPoints.isNotEmpty()) {
            binding.layoutAwardedPoints.isVisible = state.scoreEntryAllowed
            // Values are shown in reverse list order, and only positive ones get a plus sign: [3,
            // -1] gives "-1 points +3 points", and 0 gives "0 points".
            binding.awardedPointsTv.text =
                state.suggestedPoints.asReversed().joinToString(separator = " ") { value ->
                    (if (value > 0) "+$value" else "$value") + " points"
                }
        }

        // The retired chip is pre-checked from the opponent's recorded activity, for whichever
        // side is the match user.
        if (state.isHomePlayerAMatchUser && state.awayPlayer.activity?.isRetired == true) {
            binding.retiredChipGroup.check(R.id.retiredOpponentRadioBtn)
        }

        if (state.isAwayPlayerAMatchUser && state.homePlayer.activity?.isRetired == true) {
            binding.retiredChipGroup.check(R.id.retiredUserRadioBtn)
        }

        if (state.isHomePlayerAMatchUser && state.awayPlayer.activity?.isRetired == true && state.scoreEntryAllowed) {
            binding.retiredOpponentRadioBtn.visibility = View.VISIBLE
            binding.retiredChipGroup.requestFocus()
        } else {
            binding.retiredChipGroup.visibility = View.GONE
            binding.retiredOpponentRadioBtn.visibility = View.VISIBLE
        }

        if (state.isAwayPlayerAMatchUser && state.homePlayer.activity?.isRetired == true && state.scoreEntryAllowed) {
            binding.retiredUserRadioBtn.visibility = View.VISIBLE
            binding.retiredChipGroup.requestFocus()
        } else {
            binding.retiredChipGroup.visibility = View.GONE
            binding.retiredUserRadioBtn.visibility = View.VISIBLE
        }

        if (state.isForfeitVisible) {
            binding.forfeitRadioGroup.isGone = false
            binding.forfeitChoiceCard.isGone = false
            // With selection not required, the forfeit toggle group can be left with no button
            // checked.
            binding.forfeitToggleGroup.isSelectionRequired = false

            // Only the button matching the stored status is checked; other statuses leave the
            // current selection as it is.
            if (state.matchResultStatus == MatchResultStatus.WALKOVER) {
                binding.weClaimWalkoverRadioBtn.isChecked = true
            }
            if (state.matchResultStatus == MatchResultStatus.ABANDONED) {
                binding.weDidnotPlayRadioBtn.isChecked = true
            }
            if (state.matchResultStatus == MatchResultStatus.UNPLAYED) {
                binding.theyDidNotPlayRadioBtn.isChecked = true
            }
        }
    }

    override fun onEffect(effect: AddScoreEffect) {
        when (effect) {
            is AddScoreEffect.ShoNoWinnerError -> {
                showSnackMessage(binding.root, effect.message)
            }

            is AddScoreEffect.OnMatchScoreAdded -> {
                // ARG_MATCH_RECORD is present only when the screen was opened from tournaments, so
                // it decides where the user returns after saving.
                val isFromBrowseTournaments = arguments?.containsKey(Arguments.ARG_MATCH_RECORD) == true
                val destinationId = if (isFromBrowseTournaments) {
                    R.id.action_addScoreFragment_to_tournamentsContainerFragment
                } else {
                    R.id.action_addScoreFragment_to_matchesFragment
                }
                findNavController().navigate(destinationId)
            }

            is AddScoreEffect.ShowToast -> {
                shortToaster(effect.message)
            }

            AddScoreEffect.Empty -> {}
        }
    }

    override fun onEvent() {
        binding.closeEditScores.setOnClickListener {
            // Close navigates only when the screen was opened with a match record.
            val isFromBrowse = arguments?.containsKey(Arguments.ARG_MATCH_RECORD) == true
            if (isFromBrowse) {
                findNavController().navigate(R.id.action_addScoreFragment_to_tournamentsContainerFragment)
            }
        }

        binding.isFriendlySwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.dispatch(
                AddScoreEvent.OnFriendlyChanged(isChecked)
            )
        }

        // Each score field sends both current texts for the set that has focus in setsList.
        // Nothing is sent with no focused set (negative index) or an index beyond the list.
        binding.homeScoreEt.addTextChangedListener { homeText ->
            val index = binding.setsList.focusedItemIndex

            if (index >= 0) {
                val currentList = binding.setsList.currentList.toMutableList()
                val existingSet = currentList.getOrNull(index)
                if (existingSet != null) {
                    binding.setsList.requestFocus()
                    viewModel.dispatch(
                        AddScoreEvent.OnSetScoresChanged(
                            existingSet,
                            homeText.toString(),
                            binding.awayScoreEt.text.toString()
                        )
                    )
                }
            }
        }

        binding.awayScoreEt.addTextChangedListener { awayText ->
            val index = binding.setsList.focusedItemIndex

            if (index >= 0) {
                val currentList = binding.setsList.currentList.toMutableList()
                val existingSet = currentList.getOrNull(index)
                if (existingSet != null) {
                    binding.setsList.requestFocus()
                    viewModel.dispatch(
                        AddScoreEvent.OnSetScoresChanged(
                            existingSet,
                            binding.homeScoreEt.text.toString(),
                            awayText.toString()
                        )
                    )
                }
            }
        }

        // Save always sends BEST_OF_3 and PLAYED with walkover false. The retired flag comes from
        // the away-side checks.
        binding.saveScoresBtn.setOnClickListener {
            if (arguments?.containsKey(Arguments.ARG_MATCH_RECORD) == true) {
                viewModel.dispatch(
                    AddScoreEvent.OnSaveResultsClick(
                        MatchFormat.BEST_OF_3,
                        MatchResultStatus.PLAYED,
                        binding.retiredAwayPlayer(),
                        false
                    )
                )
            } else {
                viewModel.dispatch(
                    AddScoreEvent.OnSaveResultsClick(
                        MatchFormat.BEST_OF_3,
                        MatchResultStatus.PLAYED,
                        binding.retiredAwayPlayer(),
                        false
                    )
                )
            }

            // Logged after the save event is sent. The source label follows the same
            // ARG_MATCH_RECORD check used for navigation.
            AddScoreAnalytics.logSaveResultClicked(
                matchId = state.matchId,
                tournamentId = state.tournamentId,
                player1Id = state.homePlayer.profileId,
                hasRetired = binding.retiredAwayPlayer(),
                hasWalkover = false,
                sourceContext = if (arguments?.containsKey(Arguments.ARG_MATCH_RECORD) == true) BROWSE_TITLE else DIARY_TITLE,
                setCount = state.sets.size
            )
        }

        binding.retiredChipGroup.setOnCheckedChangeListener { _, checkedId ->
            if (!state.isHomePlayerAMatchUser && checkedId == R.id.retiredOpponentRadioBtn) {
                viewModel.dispatch(AddScoreEvent.isCurrentUserRetired(true))
            }

            if (state.isHomePlayerAMatchUser && checkedId == R.id.retiredUserRadioBtn) {
                viewModel.dispatch(AddScoreEvent.isCurrentUserRetired(true))
            }

            if (!state.isHomePlayerAMatchUser && checkedId == R.id.retiredOpponentRadioBtn) {
                viewModel.dispatch(AddScoreEvent.isCurrentUserRetired(false))
            }

            if (state.isHomePlayerAMatchUser && checkedId == R.id.retiredUserRadioBtn) {
                viewModel.dispatch(AddScoreEvent.isCurrentUserRetired(false))
            }
        }
        binding.forfeitConfirmBtn.setOnClickListener {
            // If no forfeit button is checked, the status is null.
            val status: MatchResultStatus? = when (binding.forfeitToggleGroup.checkedButtonId) {
                R.id.weClaimWalkoverRadioBtn -> MatchResultStatus.WALKOVER
                R.id.weDidnotPlayRadioBtn -> MatchResultStatus.ABANDONED
                R.id.theyDidNotPlayRadioBtn -> MatchResultStatus.UNPLAYED
                else -> null
            }

            viewModel.dispatch(
                AddScoreEvent.OnConfirmForfeitClicked(
                    matchFormat = MatchFormat.BEST_OF_3,
                    matchResultStatus = status,
                    isWalkover = binding.forfeitToggleGroup.checkedButtonId == R.id.weClaimWalkoverRadioBtn
                )
            )
        }
    }

    /**
     * The away side counts as retired when either the opponent-retired chip or "they did not play"
     * is checked.
     */
    private fun FragmentAddScoreBinding.retiredAwayPlayer() =
        this.retiredOpponentRadioBtn.isChecked || this.theyDidNotPlayRadioBtn.isChecked

    private fun FragmentAddScoreBinding.retiredHomePlayer() =
        this.retiredUserRadioBtn.isChecked || this.weDidnotPlayRadioBtn.isChecked

    /**
     * Moves homeScoreEt up by the height the soft keyboard covers, before every draw of the
     * layout.
     */
    private class KeyboardShiftListener(
        private val layout: FrameLayout,
        private val fragment: AddScoreFragment
    ) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            val rect = Rect()
            layout.getWindowVisibleDisplayFrame(rect)

            val totalHeight = layout.height
            // Height of the layout that lies below the visible window frame. For example, a 2000
            // px layout with a frame bottom at 1200 gives 800.
            val keypadHeight = totalHeight - rect.bottom

            // The keyboard counts as open once it covers more than 15% of the layout
            if (keypadHeight > totalHeight * 0.15) {
                // In that example 800 exceeds 300 (15% of 2000), so the field moves up 800 px. A
                // frame bottom at 1900 gives 100, which is under the limit, so the field resets to
                // 0.
                fragment.binding.homeScoreEt.translationY = -keypadHeight.toFloat()
            } else {
                fragment.binding.homeScoreEt.translationY = 0.0f
            }
            // Returning true lets the current draw go ahead.
            return true
        }
    }
}
