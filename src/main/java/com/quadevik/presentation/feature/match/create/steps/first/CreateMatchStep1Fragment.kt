/*
 * Runs the first step of creating a match. It sends user input to the view model as actions: the
 * sport and match-type toggles, date and time from the date widget, and the next button. It then
 * draws the resulting view state and handles one-shot effects. The host activity must implement
 * OnFragmentListener, and effects are passed to it for titles and step navigation. Edit mode is
 * read from the arguments written by the factory.
 */
package com.quadevik.presentation.feature.match.create.steps.first

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CreateMatchStep1Binding
import app.ui.helpers.FlowObserver
import app.ui.helpers.showToastText
import app.ui.support.DialogUtils
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import app.photopick.BaseFragment
import com.quadevik.presentation.feature.settings.UserSettingsActivity
import com.quadevik.presentation.widgets.match.choosedate.ChooseDateWidget
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CreateMatchStep1Fragment : BaseFragment(), ChooseDateWidget.ChoseDateListener {

    /**
     * The host activity must implement these callbacks, or onAttach throws.
     */
    interface OnFragmentListener {
        fun showNextStep()
        fun showPreviousStep()
        fun setTitle2(title: String)
    }

    /**
     * Set in onAttach and cleared in onDetach, so effect handlers reach it through safe calls.
     */
    private var listener: OnFragmentListener? = null
    /**
     * Non-null only from onCreateView to onDestroyView; reading requireBinding outside that window
     * throws.
     */
    private var binding: CreateMatchStep1Binding? = null
    private val requireBinding: CreateMatchStep1Binding
        get() = binding!!

    /**
     * Created through Koin on first use, which is in onViewCreated or onStart.
     * LazyThreadSafetyMode.NONE skips locking.
     */
    private val viewModel: CreateMatchStep1ViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<CreateMatchStep1ViewModel>()
    }
    private val requireViewModel: CreateMatchStep1ViewModel
        get() = viewModel

    /**
     * Nothing is dispatched here. The sport action is sent only from the check-change listener
     * registered in onViewCreated.
     */
    private fun onSportToggleClicked(view: View) {
        requireBinding.sportToggle.toggle()
    }

    private fun onMatchTypeToggleClicked(view: View) {
        requireBinding.typeToggle.toggle()
    }

    /**
     * ChooseDateWidget calls these once onViewCreated registers this fragment; the strings go to
     * the view model unchanged.
     */
    override fun onMatchDateChanged(date: String) {
        requireViewModel.dispatch(CreateMatchStep1Action.OnMatchDateChanged(date))
    }

    override fun onMatchTimeChanged(timeStartLocal: String, timeEndLocal: String) {
        requireViewModel.dispatch(CreateMatchStep1Action.OnMatchTimeChanged(timeStartLocal, timeEndLocal))
    }

    private fun onNextClicked(view: View) {
        requireViewModel.dispatch(CreateMatchStep1Action.NextClicked)
    }

    /**
     * The positive button leads to openSettings, and the cancel button gets no handler.
     */
    private fun showCreateGameDialog(message: String) {
        DialogUtils.showDialog(
            context,
            getString(R.string.action_create_game),
            message,
            getString(R.string.action_setup),
            { dialog, which -> onSetupConfirmed(dialog, which) },
            getString(R.string.action_cancel),
            null,
            true
        )
    }

    private fun onSetupConfirmed(dialog: DialogInterface, which: Int) {
        openSettings()
    }

    /**
     * Does nothing if the fragment is not attached to an activity.
     */
    private fun openSettings() {
        activity?.let {
            UserSettingsActivity.start(
                it,
                7000,
                1005
            )
        }
    }

    /**
     * Fails fast when the host does not implement OnFragmentListener, so a wrong host shows up at
     * attach time instead of at the first effect.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnFragmentListener) {
            listener = context
        } else {
            throw RuntimeException(
                "$context must implement CreateMatchStep1Fragment.OnFragmentListener"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the root to the container
        // itself.
        binding = CreateMatchStep1Binding.inflate(inflater, container, false)

        return requireBinding.root
    }

    /**
     * Dropping the binding lets the views be freed while the fragment instance lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Load is sent on every start, including the start that follows a return from the settings
     * activity.
     */
    override fun onStart() {
        super.onStart()

        requireViewModel.dispatch(CreateMatchStep1Action.Load)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays in create mode when there are no arguments or the key is missing.
        var isEdit = false
        arguments?.let {
            if (it.containsKey("com.quadevik.scala.ARGUMENT_IS_EDIT")) {
                isEdit = it.getBoolean("com.quadevik.scala.ARGUMENT_IS_EDIT", false)
            }
        }

        if (isEdit) {
            requireBinding.nextButton.setText(R.string.action_update)
        } else {
            requireBinding.nextButton.setText(R.string.action_next)
            // Only create mode sets a time range here; in edit mode setMatchDraft fills the
            // widget.
            requireBinding.chooseDate.setTimeRange(11, 15)
        }
        requireBinding.chooseDate.setListener(this)
        requireBinding.nextButton.setOnClickListener { onNextClicked(it) }
        // A checked sport toggle means PADEL and an unchecked one means TENNIS. The type toggle
        // below maps checked to DOUBLE and unchecked to SINGLE.
        requireBinding.sportToggle.setOnCheckChanged {
            viewModel.dispatch(
                CreateMatchStep1Action.OnSportTypeChanged(
                    if (it) SportType.PADEL else SportType.TENNIS
                )
            )
        }
        requireBinding.sportToggle.setOnClickListener { onSportToggleClicked(it) }
        requireBinding.typeToggle.setOnCheckChanged {
            viewModel.dispatch(
                CreateMatchStep1Action.OnMatchTypeChanged(
                    if (it) MatchType.DOUBLE else MatchType.SINGLE
                )
            )
        }
        requireBinding.typeToggle.setOnClickListener { onMatchTypeToggleClicked(it) }

        FlowObserver.observe(this, requireViewModel.viewState) {
            // A null draft leaves the views as they are. Otherwise the toggles use the same
            // checked mapping as the listeners.
            it.matchDraft?.let {
                requireBinding.sportToggle.setChecked(it.sportType == SportType.PADEL, false)
                requireBinding.typeToggle.setChecked(it.matchType == MatchType.DOUBLE, false)
                requireBinding.chooseDate.setMatchDraft(it)
            }
        }
        // Each effect maps to one reaction: the host title, next or previous step, the setup
        // dialog, or a toast.
        FlowObserver.observe(this, requireViewModel.effects) {
            when (it) {
                is CreateMatchStep1Effect.SetStepTitle -> {
                    listener?.setTitle2(it.title)
                }
                is CreateMatchStep1Effect.NavigateToNextStep -> {
                    listener?.showNextStep()
                }
                is CreateMatchStep1Effect.CloseScreen -> {
                    listener?.showPreviousStep()
                }
                is CreateMatchStep1Effect.ShowSetupSportRatingDialog -> {
                    showCreateGameDialog(it.message)
                }
                is CreateMatchStep1Effect.ShowToast -> {
                    context?.showToastText(it.message)
                }
            }
        }

        // Passes the edit flag read above, after both observers are set up; it is sent once each
        // time the view is created.
        requireViewModel.dispatch(CreateMatchStep1Action.Init(isEdit))
    }

    /**
     * Both factories write the edit flag under the key that onViewCreated reads; newInstance
     * creates in create mode.
     */
    companion object Factory {
        fun newInstance(): CreateMatchStep1Fragment {
            return newInstanceWithEditMode(false)
        }

        fun newInstanceWithEditMode(isEdit: Boolean): CreateMatchStep1Fragment {
            val f = CreateMatchStep1Fragment()
            val args = Bundle()

            args.putBoolean("com.quadevik.scala.ARGUMENT_IS_EDIT", isEdit)

            f.arguments = args

            return f
        }
    }
}
