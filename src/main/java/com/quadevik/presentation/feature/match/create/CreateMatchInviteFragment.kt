/*
 * A bottom-sheet dialog that lists invite items, turns item taps and the next button into
 * view-model actions, and draws the view model's state and one-off effects. The host context must
 * implement Listener, checked in onAttach; the host is told when inviting ends and when the
 * empty-state action is tapped. The edit-mode flag goes from newInstance through the arguments
 * bundle and is sent once, in Init, after both observers are attached, while Appear is sent on
 * every onStart. The binding exists only between onCreateView and onDestroyView.
 */
package com.quadevik.presentation.feature.match.create

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.photopick.BaseBottomSheetDialogFragment
import app.binding.SelectPlayersDialogBinding
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.match.create.steps.third.invite.CreateMatchStep3InviteViewModel
import com.quadevik.presentation.feature.match.create.steps.third.invite.InviteEffect
import com.quadevik.presentation.feature.match.create.steps.third.invite.MatchInviteAction
import app.ui.helpers.dpToPx
import app.ui.helpers.hideView
import app.ui.helpers.observe
import app.ui.helpers.showToastText
import app.ui.helpers.showView
import app.invites.MatchInviteAdapter
import app.invites.MatchInviteItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.spacing.EdgeSpacingDecoration

class CreateMatchInviteFragment :
    BaseBottomSheetDialogFragment(),
    MatchInviteAdapter.OnInviteClickListener {

    private var _binding: SelectPlayersDialogBinding? = null
    private var listener: Listener? = null
    private lateinit var matchInviteAdapter: MatchInviteAdapter

    /**
     * Non-null access throws if used before onCreateView or after onDestroyView, so it must only
     * be touched while the view exists.
     */
    private val binding: SelectPlayersDialogBinding get() = _binding!!
    private val viewModel by viewModel<CreateMatchStep3InviteViewModel>()

    // region OnInviteClickListener

    override fun onInviteClick(item: MatchInviteItem, position: Int) {
        // Only the item is sent; the adapter position is ignored.
        viewModel.dispatch(MatchInviteAction.OnConnectionItemClick(item))
    }

    // endregion

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host cannot receive callbacks, so later listener calls can rely on a
        // host being set until onDetach.
        if (context !is Listener) {
            throw RuntimeException("$context must implement OnPlayerListener")
        }
        listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SelectPlayersDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding access throws, so nothing may touch views once the view is
        // destroyed.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, such as after returning from the background, unlike Init, which
        // runs once per created view.
        viewModel.dispatch(MatchInviteAction.Appear)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true

        // A missing bundle or missing key both give false, so the sheet opens in non-edit mode by
        // default.
        val isEditMode = arguments
            ?.takeIf { it.containsKey(ARGUMENT_IS_EDIT) }
            ?.getBoolean(ARGUMENT_IS_EDIT, false)
            ?: false

        // region RecyclerView Setup

        matchInviteAdapter = MatchInviteAdapter()
        matchInviteAdapter.listener = this
        matchInviteAdapter.context = requireContext()

        binding.connectionsRv.addItemDecoration(
            EdgeSpacingDecoration(
                context?.run { dpToPx(dp = 8) } ?: 0,
                context?.run { dpToPx(dp = 72) } ?: 0,
                context?.run { dpToPx(dp = 1) } ?: 0,
                0,
                0,
                0,
            )
        )

        binding.connectionsRv.adapter = matchInviteAdapter
        binding.connectionsRv.layoutManager = LinearLayoutManager(context)

        // endregion

        binding.nextBtn.text = getString(R.string.placeholder_create_game_invites_next, 0)
        binding.nextBtn.setOnClickListener(::onNextClicked)
        binding.cancelBtn.setOnClickListener(::onCloseClicked)

        // Each new state replaces the whole list, the empty-state visibility and the button text
        // together.
        observe(viewModel.viewState) { state ->
            matchInviteAdapter.setData(state.items)
            applyEmptyState(state.isShowEmptyStateView)
            binding.nextBtn.text = state.nextButtonText
        }

        observe(viewModel.effects) { effect ->
            when (effect) {
                is InviteEffect.ShowToast -> context?.showToastText(effect.message)

                is InviteEffect.NavigateNext -> {
                    // NavigateNext and NavigateBack do the same thing: notify the host, then
                    // close.
                    listener?.onInviteFinished()
                    dismiss()
                }

                is InviteEffect.NavigateBack -> {
                    listener?.onInviteFinished()
                    dismiss()
                }

                // The sheet has no step title.
                is InviteEffect.SetStepTitle -> {}
            }
        }

        // Sent after the observers are registered, so the state and effects it causes reach them.
        viewModel.dispatch(MatchInviteAction.Init(isEditMode))
    }

    // region Private Methods

    private fun applyEmptyState(showEmptyStateView: Boolean) {
        if (showEmptyStateView) {
            binding.contentInfoWidget.setContentType(60)
            binding.contentInfoWidget.setCardStyle(2)
            // The double-bang throws if the action is tapped after onDetach has cleared the
            // listener.
            binding.contentInfoWidget.onActionClick = { listener!!.onActionClick() }

            binding.emptyListLayout.showView()
            // Disabling the button while the list is empty stops NextClick from being dispatched
            // with nothing listed.
            binding.nextBtn.isEnabled = false
            binding.nextBtn.alpha = 0.5f
        } else {
            binding.emptyListLayout.hideView()
            binding.nextBtn.isEnabled = true
            binding.nextBtn.alpha = 1f
        }
    }

    private fun onCloseClicked(view: View) {
        // Closing here does not call onInviteFinished, unlike the NavigateBack and NavigateNext
        // effects.
        dismiss()
    }

    private fun onNextClicked(view: View) {
        viewModel.dispatch(MatchInviteAction.NextClick)
    }

    // endRegion

    // region Inner Classes

    interface Listener {
        fun onActionClick()
        fun onInviteFinished()
    }

    // endregion

    companion object {
        /**
         * The same key is written in newInstance and read in onViewCreated.
         */
        private const val ARGUMENT_IS_EDIT = "com.quadevik.scala.ARGUMENT_IS_EDIT"

        fun newInstance(
            isEditMode: Boolean,
        ): CreateMatchInviteFragment {
            val fragment = CreateMatchInviteFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARGUMENT_IS_EDIT, isEditMode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
