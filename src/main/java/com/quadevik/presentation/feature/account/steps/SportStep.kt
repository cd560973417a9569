/*
 * Implements one step of a vertical stepper form where the user picks tennis and/or padel ratings.
 * createStepContentLayout builds a SportView bound to a fresh SportState and registers this step
 * as its callback. The view's edit callbacks open ChooseRatingDialog in pick mode, prefilled from
 * the current state. updateRating, called with the dialog's result, writes the value into both the
 * view and the state and marks the step complete. The step is valid once at least one sport is
 * set.
 */
package com.quadevik.presentation.feature.account.steps

import android.view.View
import com.quadevik.domain.entities.sport.Padel
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.sport.Tennis
import com.quadevik.presentation.R
import com.quadevik.presentation.dialog.rating.ChooseRatingDialog
import ernestoyaquello.com.verticalstepperform.Step
import app.ui.helpers.showDialogFromContext
import rating.PickMode
import app.registration.state.SportState

class SportStep(stepTitle: String) : Step<SportState>(
    stepTitle
), SportView.Callback {
    /**
     * Assigned only in createStepContentLayout, so any method touching it before the layout exists
     * throws.
     */
    private lateinit var view: SportView

    private lateinit var state: SportState

    /**
     * Notified with the current state and the result each time the stepper checks validity.
     */
    var validityListener: ((state: SportState, isStepValid: Boolean) -> Unit)? = null

    /**
     * Call only after createStepContentLayout() has built the view; before that, view is uninitialized and this throws.
     */
    fun setStepState(sportState: SportState) {
        state = sportState
        view.bindModel(state)
    }

    override fun getStepData(): SportState = state

    override fun isStepDataValid(stepData: SportState): Step.IsDataValid {
        val hasSelectedSport = stepData.tennis != null || stepData.padel != null
        validityListener?.invoke(state, hasSelectedSport)
        // The message is empty in both cases, so the form shows no error text, only the invalid
        // state.
        return if (hasSelectedSport) Step.IsDataValid(true, "") else Step.IsDataValid(false, "")
    }

    override fun getStepDataAsHumanReadableString(): String {
        return if (state.tennis != null || state.padel != null) {
            var tennisString = ""
            state.tennis?.let {
                tennisString = "${context.getString(R.string.label_sport_tennis)} - ${it.rating()}"
            }

            var padelString = ""
            state.padel?.let {
                padelString = "${context.getString(R.string.label_sport_padel)} - ${it.rating()}"
            }

            // The comma appears only when both sports are set; with just padel the result is the
            // padel part alone, with no leading separator.
            val separator = if (tennisString.isNotBlank() && padelString.isNotBlank()) ", " else ""

            "$tennisString$separator$padelString"
        } else ""
    }

    override fun onStepOpened(animated: Boolean) {}

    override fun onStepClosed(animated: Boolean) {}

    override fun onStepMarkedAsCompleted(animated: Boolean) {}

    override fun onStepMarkedAsUncompleted(animated: Boolean) {}

    override fun createStepContentLayout(): View {
        // Every time the layout is built, the state is reset to an empty SportState, so any
        // earlier setStepState data is discarded.
        state = SportState()
        view = SportView(context)
        view.bindModel(state)
        view.callback = this
        return view
    }

    /**
     * Tennis stores both values whatever was edited, but only the edited one is shown. Padel uses
     * doubleRating for both fields and ignores rating. Other types change nothing but still reach
     * markAsCompletedOrUncompleted(true).
     */
    fun updateRating(sportType: SportType, rating: Double, doubleRating: Double, isDoubleRating: Boolean) {
        when (sportType) {
            SportType.TENNIS -> {
                if (isDoubleRating) {
                    view.setDoublesRating(doubleRating.toString())
                } else {
                    view.setSinglesRating(rating.toString())
                }
                // For example, a singles edit of 4.5 with doubles 3.0 stores Tennis(4.5f, 3.0f),
                // keeping the untouched value.
                state.tennis = Tennis(rating.toFloat(), doubleRating.toFloat())
            }
            SportType.PADEL -> {
                view.setPadelRating(doubleRating.toString())
                state.padel = Padel(doubleRating.toFloat(), doubleRating.toFloat())
            }
            else -> {}
        }
        markAsCompletedOrUncompleted(true)
    }

    /**
     * Passes the view's rating type through unchanged, and prefills the dialog with null values
     * when no tennis rating exists yet.
     */
    override fun onRatingEdit(ratingType: Int) {
        context.showDialogFromContext(ChooseRatingDialog.createWithMode(
                SportType.TENNIS,
                state.tennis?.rating(),
                state.tennis?.doubleRating(),
                ratingType,
                PickMode.PICK
            ))
    }

    /**
     * Opens the same dialog for padel, prefilled from the current padel values, or null when none
     * are set.
     */
    override fun onPadelEdit() {
        context.showDialogFromContext(ChooseRatingDialog.createWithMode(
                SportType.PADEL,
                state.padel?.rating(),
                state.padel?.doubleRating(),
                -1,
                PickMode.PICK
            ))
    }
}
