/*
 * Shows the second step of match creation as three invite-option buttons and forwards each click
 * to the view model as an action. The view model answers through two streams. The loading flag
 * from its view state is passed on to the host, and each effect becomes a toast or a call on the
 * host's OnFragmentListener. The host context must implement that listener, because attaching to
 * any other context throws. A Start action is sent on every onStart, so the host title is set
 * again each time the screen becomes visible.
 */
package com.quadevik.presentation.feature.match.create.steps.second

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CreateMatchStep2Binding
import app.ui.helpers.observe
import app.ui.helpers.showToastText
import com.quadevik.domain.entities.match.IMatch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.photopick.BaseFragment

class CreateMatchStep2Fragment : BaseFragment() {
    companion object {
        fun newInstance(): CreateMatchStep2Fragment = CreateMatchStep2Fragment()
    }

    /**
     * Non-null only between onCreateView and onDestroyView. It is cleared in onDestroyView so the
     * fragment does not hold the view hierarchy after the view is gone.
     */
    private var binding: CreateMatchStep2Binding? = null
    /**
     * Set in onAttach and cleared in onDetach. The safe calls below make any effect that arrives
     * while detached do nothing.
     */
    private var listener: OnFragmentListener? = null

    private val viewModel: CreateMatchStep2ViewModel by viewModel()

    /**
     * Throws if read while binding is null, so it may only be used while the view exists.
     */
    private val getBinding: CreateMatchStep2Binding
        get() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time when the host does not implement OnFragmentListener, rather than
        // silently dropping every navigation effect later.
        listener = context as? OnFragmentListener
            ?: throw RuntimeException("$context must implement CreateMatchStep2Fragment.OnFragmentListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CreateMatchStep2Binding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        viewModel.dispatch(CreateMatchStep2Action.Start)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding.inviteFriendsBtn.setOnClickListener(::onFirstOptionClick)
        getBinding.inviteConnectionsBtn.setOnClickListener(::onSecondOptionClick)
        getBinding.openInviteBtn.setOnClickListener(::onOpenOptionClick)

        // Only the loading flag of the state is used here. The host decides how to show it.
        observe(viewModel.viewState) { listener?.onLoadingChanged(it.showLoading) }
        // Each effect maps to exactly one host call or a toast. The context is null once the
        // fragment is detached, and in that case the toast is skipped.
        observe(viewModel.effects) { effect ->
            when (effect) {
                is CreateMatchStep2Effect.ShowToast -> context?.showToastText(effect.message)

                is CreateMatchStep2Effect.SetStepTitle -> listener?.setTitle(effect.title)

                is CreateMatchStep2Effect.NavigateBack -> listener?.navigateBack2()

                is CreateMatchStep2Effect.Close -> listener?.onClose()

                is CreateMatchStep2Effect.NavigateToMatchCreatedScreen ->
                    listener?.onMatchSelected(effect.match, effect.isShareDeepLinkOption)
            }
        }
    }

    /**
     * The view argument is unused. The signature only has to fit View.OnClickListener so the
     * method reference compiles.
     */
    private fun onFirstOptionClick(view: View) {
        viewModel.dispatch(CreateMatchStep2Action.ClickFirstOption)
    }

    private fun onSecondOptionClick(view: View) {
        viewModel.dispatch(CreateMatchStep2Action.ClickSecondOption)
    }

    private fun onOpenOptionClick(view: View) {
        viewModel.dispatch(CreateMatchStep2Action.ClickOpenOption)
    }

    /**
     * Host contract. onMatchSelected receives the created match and the share-link flag, which is
     * true only on the first-option path.
     */
    interface OnFragmentListener {
        fun onClose()
        fun setTitle(title: String)
        fun onLoadingChanged(isLoading: Boolean)
        fun onMatchSelected(match: IMatch, isShareDeepLinkOption: Boolean)
        fun navigateBack2()
    }
}
