/*
 * Bottom-sheet dialog for a chat's mute, pin and leave settings. Button clicks are throttled and
 * sent to the view model as actions. Two flows come back: the view state sets the loading widget
 * and the button labels, and one-off effects show a toast, close the dialog, or report to the host
 * activity that the chat was left. The host must implement Listener, which is checked in onAttach.
 * The binding only exists between onCreateView and onDestroyView.
 */
package com.quadevik.presentation.feature.chat.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogChatSettingsBinding
import app.data.PreferencesProvider
import app.photopick.BaseBottomSheetDialogFragment
import app.ui.helpers.FlowObserver
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showToastText
import com.quadevik.presentation.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatSettingsFragment : BaseBottomSheetDialogFragment() {

    private var binding: DialogChatSettingsBinding? = null
    private var listener: Listener? = null
    companion object {

        private val logTag = ChatSettingsFragment::class.java.simpleName

        /**
         * canLeaveChat is stored under the key that onViewCreated reads; passing false hides the
         * leave button.
         */
        fun newInstance(canLeaveChat: Boolean): ChatSettingsFragment {
            val args = Bundle().apply {
                putBoolean("com.quadevik.scala.EXTRA_LEAVE_GROUP", canLeaveChat)
            }

            return ChatSettingsFragment().apply {
                arguments = args
            }
        }
    }

    private val viewModel: ChatSettingsViewModel by viewModel()

    /**
     * Required interface for hosting activities.
     */
    interface Listener {
        fun onChatLeft()
    }

    /**
     * Throws if used before onCreateView or after onDestroyView, because binding is null outside
     * that window.
     */
    private val requireBinding get() = binding!!

    private fun observeViewModel() {
        FlowObserver.observe(this, viewModel.viewState) {
            requireBinding.loadingWidget.applyLoading(it.isLoading)
            config.logWarning(screenName, "observeViewModel -> it.isMuted: ${it.isMuted}")
            config.logWarning(screenName, "observeViewModel -> it.isPinned: ${it.isPinned}")
            // The label follows the state: isMuted true gives the unmute label, false gives the
            // mute label; with no context, the text is set to null.
            requireBinding.muteBtn.text =
                if (it.isMuted) context?.getString(R.string.action_unmute_chat) else context?.getString(R.string.action_mute_chat)
            requireBinding.pinBtn.text =
                if (it.isPinned) context?.getString(R.string.action_unpin_chat) else context?.getString(R.string.action_pin_chat)
        }

        FlowObserver.observe(this, viewModel.effects) {
            when (it) {
                is ChatSettingsEvent.ShowToast -> context?.showToastText(it.message)
                is ChatSettingsEvent.Dismiss -> dismiss()
                is ChatSettingsEvent.ChatLeft -> {
                    if (listener != null) {
                        listener?.onChatLeft()
                    }
                    dismiss()
                    config.logWarning(screenName, "STEP -> 2 Chat left")
                }
            }
        }

    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    // region lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attaching to any context that does not implement Listener fails at once, so listener is
        // always the host while attached.
        if (context !is Listener) {
            throw RuntimeException("$context must implement Listener")
        }

        this.listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogChatSettingsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views with the dialog's view; requireBinding throws until the next
        // onCreateView.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, a ChatLeft effect only dismisses and notifies no one.
        this.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Goes through the setCancelable override below, so touching outside also cancels.
        isCancelable = true
        requireBinding.closeIv.setOnClickListener(::onCloseClick)
        requireBinding.muteBtn.setOnThrottledClickListener { viewModel.dispatch(action = ChatSettingsAction.MuteClickAction) }
        requireBinding.pinBtn.setOnThrottledClickListener { viewModel.dispatch(ChatSettingsAction.PinClickAction) }
        requireBinding.leaveBtn.setOnThrottledClickListener {
            // The user is read when clicked; if no stored user exists, the !! throws before any
            // action is sent.
            val user = PreferencesProvider.preferencesStore.getUser(requireActivity())
            viewModel.dispatch(ChatSettingsAction.LeaveClickAction(userId = user?.id!!.value))
        }
        observeViewModel()
        // If the argument is missing, getBoolean returns false, so the leave button is hidden.
        if (!requireArguments().getBoolean("com.quadevik.scala.EXTRA_LEAVE_GROUP")) {
            requireBinding.leaveBtn.visibility = View.GONE
        }
        // Observers were registered above, before this first action is sent.
        viewModel.dispatch(action = ChatSettingsAction.RetryAction)
    }

    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        // Keeps outside-touch cancelling the same as isCancelable; does nothing while no dialog
        // exists.
        dialog?.setCanceledOnTouchOutside(cancelable)
    }

}
