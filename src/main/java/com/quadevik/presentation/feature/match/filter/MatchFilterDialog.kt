/*
 * A bottom-sheet dialog for editing a match's players filter. Each widget change is forwarded to
 * MatchFilterViewModel as a FilterAction, and the dialog renders what comes back. State updates
 * drive the loading indicator, the club and city lists, and the apply button. One-off FilterEvents
 * show toasts, fill the widget with the loaded filter, or close the dialog. When an update
 * succeeds, the changed match goes to the host through OnDialogListener, which must be the
 * attaching context or the target fragment. In onViewCreated, the binding and the widget listener
 * are set up before Init is dispatched.
 */
package com.quadevik.presentation.feature.match.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.DialogMatchFilterBinding
import app.photopick.BaseBottomSheetDialogFragment
import app.ui.helpers.initActivity
import app.ui.helpers.observe
import app.ui.helpers.showToastText

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.Ranking
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubShort
import com.quadevik.presentation.widgets.match.PlayersFilterWidget

class MatchFilterDialog : BaseBottomSheetDialogFragment(), PlayersFilterWidget.PlayersFilterListener {

    /**
     * Set in onAttach and cleared in onDetach; it receives the updated match just before the
     * dialog closes.
     */
    private var listener: OnDialogListener? = null

    private val viewModel: MatchFilterViewModel by viewModel()

	/**
	 * Non-null only between onCreateView and onDestroyView.
	 */
	private var binding: DialogMatchFilterBinding? = null

    /**
     * Throws if binding is null, so it may only be used while the view exists.
     */
    private fun requireBinding() = binding!!

    companion object {
        fun newInstance(): MatchFilterDialog {
            return MatchFilterDialog()
        }
    }

    private fun observeViewModel() {
        observe(viewModel.viewState) { state ->
            requireBinding().loadingWidget.applyLoading(state.isLoading)
            // Clubs and cities are pushed only once a filter is loaded, each with the filter's
            // current club or city id, which is null when none is set.
            state.filter?.let { filter ->
                requireBinding().filterWidget.setClubs(state.clubs, filter.club?.id)
                requireBinding().filterWidget.setCities(state.cities, filter.city?.id)
            }
            updateApplyButtonState(state.isFilterChanged)
        }

        observe(viewModel.effects) { event ->
            when (event) {
                is FilterEvent.ShowToast -> {
                    context?.let { context ->
                        context.showToastText(event.message)
                    }
                }

                is FilterEvent.OnGetMatchFilter -> {
                    requireBinding().filterWidget.setPlayersFilter(event.filter)
                }

                is FilterEvent.FilterFailed -> {
                    // A fixed message, unlike ShowToast, which shows text supplied by the view
                    // model.
                    context?.showToastText("Get game filter fail")
                    dismiss()
                }

                is FilterEvent.OnMatchFilterUpdated -> {
                    // The host is notified before closing; with no listener attached, the match is
                    // not delivered but the dialog still closes.
                    listener?.onMatchSelected(event.match)
                    dismiss()
                }

                is FilterEvent.Dismiss -> {
                    dismiss()
                }
            }
        }
    }

    private fun onCancelClick(view: View) {
        // Same handling as the cancel text: initActivity runs on the host activity, then the
        // dialog closes.
        requireActivity().initActivity()
        dismiss()
    }

    private fun onDismissClick(view: View) {
        requireActivity().initActivity()
        dismiss()
    }

    private fun onApplyClick(view: View) {
        viewModel.dispatch(FilterAction.Apply)
    }

    private fun updateApplyButtonState(isFilterChanged: Boolean) {
        config.logWarning(
            screenName,
            "updateSetDateButtonState -> isFilterChanged: $isFilterChanged"
        )
        // Disabled and at half opacity until the view model reports a change, so Apply cannot be
        // pressed for an unchanged filter.
        requireBinding().setFilterButton.isEnabled = isFilterChanged
        requireBinding().setFilterButton.alpha = if (isFilterChanged) 1.0f else 0.5f
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is checked first, so a host activity implementing the interface takes
        // precedence over a target fragment; with neither, attaching throws.
        if (context is OnDialogListener) {
            listener = context
        } else if (targetFragment != null && targetFragment is OnDialogListener) {
            listener = targetFragment as OnDialogListener
        } else {
            throw RuntimeException(context.toString() + " must implement MatchFilterDialog.OnDialogListener")
        }
    }

    override fun onGenderSelected(gender: Gender?) {
        viewModel.dispatch(FilterAction.OnGenderSelected(gender))
    }

    override fun onRankingRangeChanged(minRanking: Ranking, maxRanking: Ranking) {
        viewModel.dispatch(FilterAction.OnRankingRangeChanged(minRanking, maxRanking))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMatchFilterBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets back press or an outside tap close the sheet.
        isCancelable = true
        requireBinding().closeIv.setOnClickListener {
            onCancelClick(it)
        }
        requireBinding().cancelTv.setOnClickListener {
            onDismissClick(it)
        }
        requireBinding().setFilterButton.setOnClickListener {
            onApplyClick(it)
        }
        // Widget callbacks arrive in this class's selection and ranking overrides.
        requireBinding().filterWidget.listener = this
        // Starts disabled until a state reports a change.
        updateApplyButtonState(false)
        observeViewModel()
        // Dispatched last, after the observers are registered, so they receive the state and
        // events that Init produces.
        viewModel.dispatch(FilterAction.Init)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onClubSelected(clubShort: ClubShort?) {
        viewModel.dispatch(FilterAction.OnClubSelected(clubShort))
    }

    override fun onCitySelected(cityShort: CityShort?) {
        viewModel.dispatch(FilterAction.OnCitySelected(cityShort))
    }

    /**
     * Implemented by the host activity or target fragment; called with the match once its filter
     * is updated.
     */
    interface OnDialogListener {
        fun onMatchSelected(match: IMatch)
    }
}
