/*
 * Holds the state for changing a match's date and turns dialog actions into state updates and
 * one-off effects. Init loads the match and stores one copy of its date as the original and
 * another as the editable selection. Date and time picks rewrite the selection, then isDateChanged
 * is recomputed by comparing the two copies. Submit sends the match, the selection and the time
 * strings to the scheduling use case. Its outcome, like the load's, reaches the dialog only as
 * effects.
 */
package com.quadevik.presentation.feature.match.changedate

import android.content.Context

import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.error.IFailure

import app.domain.hold.GetMatchUseCase
import app.match.usecase2.ChangeMatchDateParams
import app.match.usecase2.ScheduleMatchUseCase
import app.photopick.AppFailureHandler
import app.settings2.DateUtils2

import kotlin.coroutines.CoroutineContext

import app.state.ChangeDateState
import app.state.DialogEvent

class ChangeDateViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: ChangeDateState = ChangeDateState(),
    matchRestoreUseCase: GetMatchUseCase,
    changeMatchDateUseCase: ScheduleMatchUseCase
) : EffectViewModel<DialogEvent, ChangeDateState, ChangeDateAction, ChangeDateEvent>(
    failureHandler,
    baseContext,
    initialState
) {

    /**
     * Each branch that edits the selection writes it in one update and sets isDateChanged in a
     * second one, so the comparison reads the already edited selection.
     */
    override val actionHandler: (ChangeDateAction) -> Unit = { action ->
        when (action) {
            is ChangeDateAction.Init -> {
                matchRestoreUseCase.executeSingle(
                    Unit,
                    ::handleGetMatchResult,
                    ::handleGetMatchFailure
                )
            }

            is ChangeDateAction.OnMatchDateChanged -> {
                // Only the day is replaced, and startDateTime and endDateTime keep their earlier
                // values. If no match has loaded yet, the pick is ignored and only isDateChanged
                // is rewritten.
                state.date?.let { selectedDate ->
                    state.copy(
                        date = selectedDate.copy(
                            date = DateUtils2.parseDateTime(action.date, "yyyy-MM-dd", false)
                        )
                    ).updateState()
                }
                state.copy(isDateChanged = hasDateChanged()).updateState()
            }

            is ChangeDateAction.OnMatchTimeChanged -> {
                // The raw picks are also kept as strings with seconds appended, so 10:30 is stored
                // as 10:30:00 for the request.
                state.date?.let { selectedDate ->
                    val startTime = DateUtils2.parseDateTime(action.timeStartLocal, "HH:mm", false)
                    val endTime = DateUtils2.parseDateTime(action.timeEndLocal, "HH:mm", false)

                    // Start and end are the selected day shifted by the picked times
                    state.copy(
                        date = selectedDate.copy(
                            startDateTime = selectedDate.date.copy(selectedDate.date.dateTimeMs + startTime.dateTimeMs),
                            endDateTime = selectedDate.date.copy(selectedDate.date.dateTimeMs + endTime.dateTimeMs)
                        ),
                        startTime = "${action.timeStartLocal}:00",
                        endTime = "${action.timeEndLocal}:00"
                    ).updateState()
                }
                state.copy(isDateChanged = hasDateChanged()).updateState()
            }

            is ChangeDateAction.Submit -> {
                val match = state.match
                val date = state.date

                // Submit does nothing until both the match and a selection exist. Otherwise the
                // loading flag is raised and the request is sent with the current time strings.
                if (match != null && date != null) {
                    state.copy(isLoading = true).updateState()
                    state.date?.let {
                        changeMatchDateUseCase.executeSingle(
                            ChangeMatchDateParams(
                                match,
                                date,
                                state.startTime,
                                state.endTime
                            ),
                            ::handleMatchUpdateSuccess,
                            ::handleMatchUpdateFailure
                        )
                    }
                }
            }
        }
    }

    private fun handleGetMatchFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        ChangeDateEvent.GetGameFail.dispatchEffect()
    }

    private fun handleGetMatchResult(match: IMatch) {
        // The effect goes out before the state update, so the dialog binds the widget to the match
        // first.
        ChangeDateEvent.OnGetMatch(match).dispatchEffect()

        val selectedDate = match.date().copy()
        // hasDateChanged runs while this copy is being built, so it reads the previous state. On
        // the first load both dates are still null and the flag starts false. The two dates are
        // separate copies, so edits to the selection leave the original alone.
        state.copy(
            originalDate = match.date().copy(),
            match = match,
            date = selectedDate,
            isDateChanged = hasDateChanged()
        ).updateState()
    }

    private fun handleMatchUpdateFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        // A failure without a message is reported with an empty message.
        ChangeDateEvent.OnMatchUpdateFail(failure.errorMessage.orEmpty()).dispatchEffect()
    }

    private fun handleMatchUpdateSuccess(match: IMatch) {
        ChangeDateEvent.OnGameDateUpdated(match).dispatchEffect()
    }

    private fun hasDateChanged(): Boolean {
        val selectedDate = state.date
        val originalDate = state.originalDate
        // Compares with equals, so picking the original day and times again gives false. A missing
        // selection or original also gives false.
        return selectedDate != null && originalDate != null && selectedDate != originalDate
    }
}
