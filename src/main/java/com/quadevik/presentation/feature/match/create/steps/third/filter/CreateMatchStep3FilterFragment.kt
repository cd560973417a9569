/*
 * A fragment that relays widget input and the Continue tap to CreateMatchStep3FilterViewModel as
 * actions, and turns its effects into calls on the hosting activity's listener. State updates feed
 * the clubs and cities lists back into the widget together with the current selections. Init
 * carries the edit flag read from arguments and is dispatched after both observers exist. The step
 * title is requested on every onStart.
 */
package com.quadevik.presentation.feature.match.create.steps.third.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CreateMatchStep3FilterBinding
import app.photopick.BaseFragment
import app.ui.helpers.observe
import app.ui.helpers.showToastText
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.Ranking
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubShort
import com.quadevik.presentation.widgets.match.PlayersFilterWidget
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Step 3 of an open match: the players filter (city, club, gender, ranking range). The host must
 * implement OnFragmentListener; the title and the navigation go through it.
 */
class CreateMatchStep3FilterFragment : BaseFragment(), PlayersFilterWidget.PlayersFilterListener {

    interface OnFragmentListener {
        fun onStepTitleChanged(title: String)
        /** The filter was saved in edit mode: back to the summary. */
        fun onFilterSubmitted()
        /** The filter was saved in create mode: on to the summary. */
        fun onFilterCancelled()
    }

    private var binding: CreateMatchStep3FilterBinding? = null
    private var listener: OnFragmentListener? = null
    private val viewModel: CreateMatchStep3FilterViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is required to implement the listener; otherwise attaching fails with
        // a RuntimeException that names the context.
        listener = context as? OnFragmentListener
            ?: throw RuntimeException("$context must implement CreateMatchStep3FilterFragment.OnFragmentListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CreateMatchStep3FilterBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so that effects arriving later reach no stale host.
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // Asked for again each time the fragment starts, so the host's title follows this step
        // whenever it comes back into view.
        viewModel.dispatch(CreateMatchStep3FilterAction.RequestStepTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filterWidget = binding!!.playersFilterWidget
        filterWidget.listener = this
        binding!!.nextBtn.setOnClickListener { viewModel.dispatch(CreateMatchStep3FilterAction.OnContinueClicked) }

        // Local to this view: a recreated view starts at false and applies the filter once more.
        var filterShown = false
        // The lists are reset on every state, with the selected club and city ids so the widget
        // can mark them; a null city or club passes a null id.
        observe(viewModel.viewState) { state ->
            filterWidget.setClubs(state.clubs, state.filter.club?.id)
            filterWidget.setCities(state.cities, state.filter.city?.id)
            // The draft's filter (when editing) is put into the gender and ranking controls once.
            if (!filterShown && state.filter != PlayersFilter()) {
                filterShown = true
                filterWidget.setPlayersFilter(state.filter)
            }
        }
        // NavigateBackToSummary calls onFilterSubmitted and NavigateNextStep calls
        // onFilterCancelled; toasts need a context and are dropped once the fragment is detached.
        observe(viewModel.effects) { effect ->
            when (effect) {
                is CreateMatchStep3FilterEffect.SetStepTitle -> listener?.onStepTitleChanged(effect.title)
                is CreateMatchStep3FilterEffect.ShowToast -> context?.showToastText(effect.message)
                is CreateMatchStep3FilterEffect.NavigateBackToSummary -> listener?.onFilterSubmitted()
                is CreateMatchStep3FilterEffect.NavigateNextStep -> listener?.onFilterCancelled()
            }
        }

        // A missing argument bundle or key reads as false, which is create mode.
        val isEdit = arguments?.getBoolean(ARGUMENT_IS_EDIT, false) ?: false
        viewModel.dispatch(CreateMatchStep3FilterAction.Init(isEdit))
    }

    /**
     * Widget callbacks are forwarded as actions with their values unchanged, nulls included.
     */
    override fun onGenderSelected(gender: Gender?) {
        viewModel.dispatch(CreateMatchStep3FilterAction.OnGenderSelected(gender))
    }

    override fun onRankingRangeChanged(minRanking: Ranking, maxRanking: Ranking) {
        viewModel.dispatch(CreateMatchStep3FilterAction.OnRankingRangeChanged(minRanking, maxRanking))
    }

    override fun onClubSelected(clubShort: ClubShort?) {
        viewModel.dispatch(CreateMatchStep3FilterAction.OnClubSelected(clubShort))
    }

    override fun onCitySelected(cityShort: CityShort?) {
        viewModel.dispatch(CreateMatchStep3FilterAction.OnCitySelected(cityShort))
    }

    companion object {
        private const val ARGUMENT_IS_EDIT = "com.quadevik.scala.ARGUMENT_IS_EDIT"

        /**
         * The edit flag travels in arguments, so it is still there when the fragment is recreated.
         */
        fun newInstance(isEdit: Boolean) = CreateMatchStep3FilterFragment().apply {
            arguments = Bundle().apply { putBoolean(ARGUMENT_IS_EDIT, isEdit) }
        }
    }
}
