/*
 * Shows the last step of match creation as a read-only summary of a MatchDraft and sends button
 * taps to CreateMatchStep4ViewModel as actions. The view model's state stream drives the loading
 * flag and renderDraft. Its one-shot effects go to the hosting context, which must implement
 * OnFragmentListener, or open a user dialog. The invitee type picks which card is visible: a grid
 * of invited players for CLOSED, the player filter summary for OPEN, and neither otherwise. The
 * binding exists only between onCreateView and onDestroyView, and the listener only between
 * onAttach and onDetach.
 */
package com.quadevik.presentation.feature.match.create.steps.fourth

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.entities.match.MatchInviteeType
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.dialog.user.UserDialogContract

import app.photopick.BaseFragment
import app.binding.CreateMatchStep4Binding
import app.invites.PlayerAdapter
import app.invites.PlayerItem
import app.invites.PlayerState
import app.settings2.AppState
import app.settings2.DateUtils2
import app.spacing.EdgeSpacingDecoration
import app.ui.helpers.FlowObserver
import app.ui.helpers.SportLabels
import app.ui.helpers.dpToPx
import app.ui.helpers.showDialogFromFragment
import app.ui.helpers.showToastText
import app.ui.helpers.showView
import app.ui.helpers.hideView

import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateMatchStep4Fragment : BaseFragment(), PlayerAdapter.OnPlayerClickListener {
    private val viewModel: CreateMatchStep4ViewModel by viewModel()
    private lateinit var playersAdapter: PlayerAdapter
    private var listener: OnFragmentListener? = null
    private var _binding: CreateMatchStep4Binding? = null
    /**
     * Throws if read while _binding is null, so it must only be used while the view exists.
     */
    private val binding get() = _binding!!
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time, so every later listener?.call can only be skipped after
        // onDetach, not because the host lacks the interface.
        if (context !is OnFragmentListener) {
            throw RuntimeException("$context must implement CreateMatchStep4Fragment.OnFragmentListener")
        }
        listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CreateMatchStep4Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, not only on first creation, so the host's title is set again after
        // the fragment comes back to the foreground.
        viewModel.dispatch(CreateMatchStep4Action.StepTitleRequested)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playersAdapter = PlayerAdapter().also { it.listener = this }
        binding.playersRecyclerView.run {
            adapter = playersAdapter
            layoutManager = GridLayoutManager(this@CreateMatchStep4Fragment.context, 4) // Number of columns
        }
        // The 2 dp spacing becomes 0 if there is no context to convert with.
        val spacing = context?.dpToPx(2) ?: 0
        binding.playersRecyclerView.addItemDecoration(
            EdgeSpacingDecoration(0, 0, spacing, spacing, spacing, spacing)
        )
        with(binding) {
            // Each handler's name does not match the action it sends. The mapping is update button
            // to SaveDraftClick, filter button to ConfirmClick, invite button to BackClick, and
            // create button to CreateMatchClick.
            updateGameButton.setOnClickListener(::onClosedOptionClick)
            updateGameFilterButton.setOnClickListener(::onOpenOptionClick)
            updateGameInviteButton.setOnClickListener(::onFilterOptionClick)
            createGameButton.setOnClickListener(::onShareOptionClick)
        }

        FlowObserver.observe(this, viewModel.viewState) { state ->
            listener?.onLoadingChanged(state.isLoading)
            renderDraft(state.matchDraft)
        }
        FlowObserver.observe(this, viewModel.effects) { effect ->
            when (effect) {
                is CreateMatchStep4Effect.ShowToast -> context?.let {
                    it.showToastText(effect.message)
                }

                is CreateMatchStep4Effect.SetStepTitle -> listener?.onTitleChanged(effect.title)

                is CreateMatchStep4Effect.CloseScreen -> listener?.onInviteRequested()

                is CreateMatchStep4Effect.OpenShare -> listener?.onDraftSaved()

                is CreateMatchStep4Effect.ExitFlow -> listener?.onCloseRequested()

                is CreateMatchStep4Effect.ShowUserProfile -> showDialogFromFragment(UserDialogContract.newInstance())

                is CreateMatchStep4Effect.MatchCreated -> listener?.onMatchSelected(
                    effect.match,
                    effect.isShareDeepLinkOption
                )
            }
        }

        // Issued last, after both observers above are registered.
        viewModel.dispatch(CreateMatchStep4Action.LoadDraft)
    }

    private fun onClosedOptionClick(view: View) {
        viewModel.dispatch(CreateMatchStep4Action.SaveDraftClick)
    }

    private fun onOpenOptionClick(view: View) {
        viewModel.dispatch(CreateMatchStep4Action.ConfirmClick)
    }

    private fun onFilterOptionClick(view: View) {
        viewModel.dispatch(CreateMatchStep4Action.BackClick)
    }

    private fun onShareOptionClick(view: View) {
        viewModel.dispatch(CreateMatchStep4Action.CreateMatchClick)
    }

    /**
     * The position is not used; only the item goes to the view model.
     */
    override fun onPlayerClick(playerItem: PlayerItem, position: Int) {
        viewModel.dispatch(CreateMatchStep4Action.OnPlayerItemClick(playerItem))
    }

    /**
     * A null draft leaves every field as it was last rendered.
     */
    private fun renderDraft(matchDraft: MatchDraft?) {
        matchDraft?.let { draft ->
            if (matchDraft.sportType == SportType.PADEL) {
                binding.gameTypeFilter.setIcon(R.drawable.ic_paddle)
            } else {
                binding.gameTypeFilter.setIcon(R.drawable.ic_tennis)
            }
            binding.gameTypeFilter.setData(
                context?.let {
                    SportLabels.getMatchTypeLabel(
                        it,
                        matchDraft.sportType,
                        matchDraft.matchType,
                        null
                    )
                }
            )
            // The time pattern comes from the activity, and requireActivity throws if the fragment
            // is detached when a state arrives.
            val timeStart =
                AppState.formatTime(draft.timeStart, DateUtils2.timePattern(requireActivity()))
            val timeEnd =
                AppState.formatTime(draft.timeEnd, DateUtils2.timePattern(requireActivity()))
            binding.gameDateFilter.setData(
                getString(
                    R.string.placeholder_date_time_with_time_divider,
                    AppState.formatDate(draft.date, false, false),
                    timeStart, timeEnd
                )
            )

            // User invite
            when (draft.inviteeType) {
                MatchInviteeType.CLOSED -> {
                    // A null invite list becomes an empty list, which clears the grid. Each user
                    // starts in PlayerState.NONE.
                    val items = draft.inviteUsers?.map {
                        PlayerItem(PlayerState.NONE, it)
                    } ?: listOf()
                    playersAdapter.setData(items)
                    binding.gameInvitesCard.showView()
                    binding.gameFilterCard.hideView()
                }

                MatchInviteeType.OPEN -> {
                    // A null playersFilter skips these rows, so they keep earlier text while the
                    // filter card is still shown.
                    draft.playersFilter?.let { playersFilter ->
                        binding.ratingRangeFilter.setData(context?.run {
                            getString(
                                R.string.placeholder_digit_with_horizontal_divider,
                                playersFilter.minRanking?.value?.toInt(),
                                playersFilter.maxRanking?.value?.toInt()
                            )
                        })
                        binding.clubFilter.setData(
                            playersFilter.club?.name ?: getString(R.string.label_clubs_all)
                        )
                        binding.cityFilter.setData(
                            playersFilter.city?.name ?: getString(R.string.label_cities_all)
                        )
                        binding.genderFilter.setData(
                            playersFilter.gender?.value() ?: getString(R.string.label_any)
                        )
                    }
                    binding.gameFilterCard.showView()
                    binding.gameInvitesCard.hideView()
                }

                else -> {
                    binding.gameFilterCard.hideView()
                    binding.gameInvitesCard.hideView()
                }
            }
        }
    }

    /**
     * Callbacks the host activity or context must provide. The fragment only calls them while
     * attached.
     */
    interface OnFragmentListener {
        fun onTitleChanged(title: String)
        fun onLoadingChanged(isLoading: Boolean)
        fun onMatchSelected(match: IMatch, isShareDeepLinkOption: Boolean)
        fun onDraftSaved()
        fun onCloseRequested()
        fun onInviteRequested()
    }

    companion object Factory {
        /**
         * Takes no arguments, so the screen reads all of its data from the view model's draft.
         */
        fun newInstance(): CreateMatchStep4Fragment {
            return CreateMatchStep4Fragment()
        }
    }
}
