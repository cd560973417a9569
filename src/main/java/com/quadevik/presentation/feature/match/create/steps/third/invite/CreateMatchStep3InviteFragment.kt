/*
 * Shows the match-invite step of the wizard as a list of connections and sends each item click and
 * each Next click to the view model as an action. The view model answers through two flows. The
 * viewState flow redraws the list, the empty-state panel and the Next button text. The effects
 * flow shows toasts or passes titles and navigation to the host through OnFragmentListener, which
 * onAttach requires the host to implement. Init with the edit flag is dispatched after both
 * observers are set up, and Appear is dispatched on every onStart.
 */
package com.quadevik.presentation.feature.match.create.steps.third.invite

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.photopick.BaseFragment
import app.binding.CreateMatchInviteBinding
import app.invites.MatchInviteAdapter
import app.invites.MatchInviteItem
import app.spacing.EdgeSpacingDecoration
import app.ui.helpers.FlowObserver
import app.ui.helpers.dpToPx
import app.ui.helpers.hideView
import app.ui.helpers.showToastText
import app.ui.helpers.showView
import com.quadevik.presentation.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Step of the Create Match wizard that lists the connections the user can
 * invite to a match.
 */
class CreateMatchStep3InviteFragment : BaseFragment(),
    MatchInviteAdapter.OnInviteClickListener {

    companion object {
        /**
         * Stores the edit flag in the arguments bundle under the same key onViewCreated reads
         * back, so the flag survives when the fragment is recreated.
         */
        fun newInstance(isEditMode: Boolean): CreateMatchStep3InviteFragment =
            CreateMatchStep3InviteFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("com.quadevik.scala.ARGUMENT_IS_EDIT", isEditMode)
                }
            }
    }

    /**
     * Non-null only from onCreateView until onDestroyView, where it is cleared so the fragment
     * does not hold the destroyed view.
     */
    private var binding: CreateMatchInviteBinding? = null
    /**
     * Throws if read outside that window, for example from a callback that runs after
     * onDestroyView.
     */
    private val createMatchStep3InviteBinding: CreateMatchInviteBinding
        get() = binding!!
    private lateinit var matchInviteAdapter: MatchInviteAdapter
    
    private val viewModel: CreateMatchStep3InviteViewModel by viewModel<CreateMatchStep3InviteViewModel>()

    /**
     * Set in onAttach and cleared in onDetach; effect handlers call it through ?. and so do
     * nothing while it is null.
     */
    private var listener: OnFragmentListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CreateMatchInviteBinding.inflate(inflater, container, false)
        return createMatchStep3InviteBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException when the host context does not implement the
        // listener.
        if (context is OnFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement CreateMatchStep3InviteFragment.OnFragmentListener");
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, including a return from another screen, so the view model hears of
        // every time the step is shown again.
        viewModel.dispatch(MatchInviteAction.Appear)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Get arguments
        val isEditMode = arguments?.takeIf { it.containsKey("com.quadevik.scala.ARGUMENT_IS_EDIT") }
            ?.getBoolean("com.quadevik.scala.ARGUMENT_IS_EDIT", false) ?: false

        // A new adapter is made for each view; setting the listener routes row clicks to
        // onInviteClick.
        matchInviteAdapter = MatchInviteAdapter()
        matchInviteAdapter.listener = this
        matchInviteAdapter.context = requireContext()

        // Spacings of 8 dp, 72 dp and 1 dp are converted to pixels and fall back to 0 when there
        // is no context.
        val topSpacingInPx =
            getContext()?.let { context -> context.dpToPx(8) } ?: 0
        val bottomButtonInPx =
            getContext()?.let { context -> context.dpToPx(72) } ?: 0
        val itemDividers = getContext()?.let { context ->
            context.dpToPx(1)
        } ?: 0
        val edgeSpacing =
            EdgeSpacingDecoration(topSpacingInPx, bottomButtonInPx, itemDividers, 0, 0, 0)
        createMatchStep3InviteBinding.connectionsRv.addItemDecoration(edgeSpacing)
        createMatchStep3InviteBinding.connectionsRv.adapter = matchInviteAdapter
        createMatchStep3InviteBinding.connectionsRv.layoutManager = LinearLayoutManager(getContext())

        // Shows a count of 0 until the first viewState replaces this text in the observer below.
        createMatchStep3InviteBinding.nextBtn.setText(getString(R.string.placeholder_create_game_invites_next, 0))
        createMatchStep3InviteBinding.nextBtn.setOnClickListener {
            viewModel.dispatch(MatchInviteAction.NextClick)
        }

        // Observe viewState for UI updates
        FlowObserver.observe(this, viewModel.viewState) { state ->
            matchInviteAdapter.setData(state.items)
            updateEmptyState(state.isShowEmptyStateView)
            createMatchStep3InviteBinding.nextBtn.text = state.nextButtonText
        }

        // Observe effects
        FlowObserver.observe(this, viewModel.effects) { effect ->
            when (effect) {
                is InviteEffect.ShowToast -> {
                    getContext()?.let { context ->
                        context.showToastText(effect.message)
                    }
                }
                is InviteEffect.SetStepTitle -> {
                    listener?.setStepTitle(effect.title)
                }
                is InviteEffect.NavigateNext -> {
                    listener?.navigateNext()
                }
                is InviteEffect.NavigateBack -> {
                    listener?.navigateBack()
                }
            }
        }

        // Initialize with edit mode
        viewModel.dispatch(MatchInviteAction.Init(isEditMode))
    }

    /**
     * Runs on every state emission. When the list is empty it configures and shows the empty panel
     * and disables Next at half opacity. Otherwise it hides the panel and restores Next.
     */
    private fun updateEmptyState(showEmptyStateView: Boolean) {
        if (showEmptyStateView) {
            with(createMatchStep3InviteBinding.contentInfo) {
                setContentType(60)
                setCardStyle(2)
                // Uses listener!!, so a click that arrives after onDetach throws instead of being
                // ignored.
                onActionClick = { this@CreateMatchStep3InviteFragment.listener!!.onAddInvitesClicked() }
            }
            createMatchStep3InviteBinding.emptyListLayout.showView()
            createMatchStep3InviteBinding.nextBtn.isEnabled = false
            createMatchStep3InviteBinding.nextBtn.alpha = 0.5f
        } else {
            createMatchStep3InviteBinding.emptyListLayout.hideView()
            createMatchStep3InviteBinding.nextBtn.isEnabled = true
            createMatchStep3InviteBinding.nextBtn.alpha = 1.0f
        }
    }

    /**
     * Only the item is forwarded; the position is not used.
     */
    override fun onInviteClick(item: MatchInviteItem, position: Int) {
        viewModel.dispatch(MatchInviteAction.OnConnectionItemClick(item))
    }

    /**
     * The host contract: the first three methods are driven by effects, and onAddInvitesClicked is
     * driven by the empty-state action.
     */
    interface OnFragmentListener {
        fun setStepTitle(title: String)
        fun navigateNext()
        fun navigateBack()
        fun onAddInvitesClicked()
    }
}
