/*
 * Bottom-sheet dialog that lets the user move a match to a new day and time. It inflates its
 * layout, sends Init to the view model, and reacts to two streams. View state drives the loading
 * indicator and the save button. One-off effects bind the loaded match to the date widget, show
 * errors or close the dialog. Widget callbacks are forwarded as actions, and a confirmed update
 * goes to the host through OnDialogListener.
 */
package com.quadevik.presentation.feature.match.changedate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.DialogChooseDateBinding
import app.extensions.getMatchLeague
import app.photopick.BaseBottomSheetDialogFragment
import app.ui.helpers.observe
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showToastText

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.presentation.widgets.match.choosedate.ChooseDateWidget

import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ChangeDateDialog : BaseBottomSheetDialogFragment(), ChooseDateWidget.ChoseDateListener {

    private var binding: DialogChooseDateBinding? = null
    /**
     * Throws if read before onCreateView has assigned the binding.
     */
    private val requireBinding get() = binding!!

    private var listener: OnDialogListener? = null

    // View model resolved with this fragment as its owner
    private val viewModel: ChangeDateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ChangeDateViewModel>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogChooseDateBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = true

        requireBinding.closeIv.setOnClickListener { dismiss() }
        requireBinding.cancelBtn.setOnClickListener { dismiss() }

        // Observers are registered before Init is dispatched, so they already exist when the
        // match-loaded effect that Init leads to arrives.
        observeState()
        viewModel.dispatch(ChangeDateAction.Init)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is looked up first as the attaching context and then as the target fragment. A
        // host that is neither fails at attach time with a RuntimeException.
        listener = when {
            context is OnDialogListener -> context
            targetFragment is OnDialogListener -> targetFragment as OnDialogListener
            else -> throw RuntimeException(
                "$context must implement ChangeDateDialog.OnDialogListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the dialog keeps no reference to its host afterwards.
        listener = null
    }

    override fun onMatchDateChanged(date: String) {
        viewModel.dispatch(ChangeDateAction.OnMatchDateChanged(date))
    }

    override fun onMatchTimeChanged(timeStartLocal: String, timeEndLocal: String) {
        viewModel.dispatch(ChangeDateAction.OnMatchTimeChanged(timeStartLocal, timeEndLocal))
    }

    private fun bindMatch(match: IMatch) {
        // Submit is wired only once a match has been bound, so a tap before that does nothing.
        requireBinding.setDateBtn.setDebouncedClickListener {
            viewModel.dispatch(ChangeDateAction.Submit)
        }

        // When the match's league has a cycle end date, the widget cannot pick past it. Without a
        // league or end date, no limit is set.
        match.getMatchLeague()?.cycleDateEnd?.let { cycleDate ->
            val endDateTimeMs = cycleDate.dateTimeMs
            requireBinding.choseDateWidget.setMaxDateTimeMillis(endDateTimeMs)
        }

        // The listener is attached before the match is set, so any change the widget reports while
        // taking the match still reaches the view model.
        requireBinding.choseDateWidget.setListener(this)
        requireBinding.choseDateWidget.setMatch(match)
    }

    private fun applySaveEnabled(isEnabled: Boolean) {
        requireBinding.setDateBtn.isEnabled = isEnabled
        // A disabled button is drawn at half opacity.
        requireBinding.setDateBtn.alpha = if (isEnabled) 1f else 0.5f
    }

    interface OnDialogListener {
        fun onChangeDateConfirmed(match: IMatch)
    }

    companion object {
        fun newInstance(): ChangeDateDialog = ChangeDateDialog()
    }

    private fun observeState() {
        observe(viewModel.viewState) { viewState ->
            requireBinding.loadingWidget.applyLoading(viewState.isLoading)
            // Save is enabled only while the picked date differs from the match's original one.
            applySaveEnabled(viewState.isDateChanged)
        }

        // Error effects show their message and close the dialog. A successful update closes it and
        // passes the updated match to the host.
        observe(viewModel.effects) { effect ->
            when (effect) {
                is ChangeDateEvent.ShowToast -> context?.showToastText(effect.message)
                is ChangeDateEvent.OnGetMatch -> bindMatch(effect.match)
                is ChangeDateEvent.GetGameFail -> {
                    context?.showToastText("Get game fail")
                    dismiss()
                }

                is ChangeDateEvent.OnMatchUpdateFail -> {
                    dismiss()
                    context?.showToastText(effect.message)
                }

                is ChangeDateEvent.OnGameDateUpdated -> {
                    dismiss()
                    listener?.onChangeDateConfirmed(effect.match)
                }
            }
        }
    }
}
