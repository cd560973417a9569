/*
 * Drives the first step of creating or editing a match: it holds the match draft in state, applies
 * each field edit to it, and checks and saves it when Next is pressed. Init records edit mode, and
 * Load then emits a title chosen by that mode and fetches the stored draft. Next fetches the user,
 * checks sport rating, date and time in turn, and shows the first failing check as a dialog or
 * toast. Only a draft passing every check is saved, after which the screen closes in edit mode or
 * moves on to the next step otherwise.
 */
package com.quadevik.presentation.feature.match.create.steps.first

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.extensions.hasPadel
import app.extensions.hasTennis
import app.match2.GetMatchDraftUseCase
import app.match2.MatchDraftParams
import app.match2.SaveMatchDraftUseCase
import app.password.GetUserByToken
import app.photopick.AppFailureHandler
import app.settings2.AppState
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import creatematch.CreateMatchStep1State
import creatematch.HasMatchDraft
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.CoroutineContext

class CreateMatchStep1ViewModel(
  private val appContext: Context,
  failureHandler: AppFailureHandler,
  baseContext: CoroutineContext,
  initialState: CreateMatchStep1State = CreateMatchStep1State(),
  private val getUserUseCase: GetUserByToken,
  private val getMatchDraftUseCase: GetMatchDraftUseCase,
  private val updateMatchDraftUseCase: SaveMatchDraftUseCase,
) : EffectViewModel<HasMatchDraft, CreateMatchStep1State, CreateMatchStep1Action, CreateMatchStep1Effect>(
  failureHandler,
  baseContext,
  initialState,
) {

  /**
   * Each field edit copies the current draft with only that field changed and puts the copy back
   * into state.
   */
  override val actionHandler: (CreateMatchStep1Action) -> Unit = { action ->
    when (action) {
      is CreateMatchStep1Action.Load -> {
        // Reads isEditMode as it stands when Load is handled, so the edit title only appears if
        // Init was handled earlier.
        if (state.isEditMode) {
          val title = appContext.getString(R.string.title_create_game_step_1_edit)
          CreateMatchStep1Effect.SetStepTitle(title).dispatchEffect()
        } else {
          val title = appContext.getString(R.string.title_create_game_step_1)
          CreateMatchStep1Effect.SetStepTitle(title).dispatchEffect()
        }

        // The callback replaces whatever draft state held with the fetched one.
        getMatchDraftUseCase.executeSingle(Unit, { draft ->
          state.copy(matchDraft = draft).updateState()
        })
      }

      is CreateMatchStep1Action.Init -> {
        state.copy(isEditMode = action.isEditMode).updateState()
      }

      is CreateMatchStep1Action.OnMatchDateChanged -> {
        // With no draft loaded, ?.copy gives null and let still runs, so state is updated with a
        // null draft; the raw date is kept for parsing in submitDraft and a formatted copy for
        // display.
        state.matchDraft?.copy(
          date = action.date,
          dateFormatted = AppState.formatDate(action.date, false),
        ).let { draft ->
          state.copy(matchDraft = draft).updateState()
        }
      }

      is CreateMatchStep1Action.OnMatchTimeChanged -> {
        // Both values are later parsed as HH:mm appended to the draft date, e.g. "18:00".
        state.matchDraft?.copy(
          timeStart = action.timeStartLocal,
          timeEnd = action.timeEndLocal,
          ).let { draft ->
          state.copy(matchDraft = draft).updateState()
        }
      }

      is CreateMatchStep1Action.OnMatchTypeChanged -> {
        state.matchDraft?.copy(
          matchType = action.matchType
        ).let { draft ->
          state.copy(matchDraft = draft).updateState()
        }
      }

      is CreateMatchStep1Action.OnSportTypeChanged -> {
        state.matchDraft?.copy(
          sportType = action.sportType
        ).let { draft ->
          state.copy(matchDraft = draft).updateState()
        }
      }

      is CreateMatchStep1Action.NextClicked -> {
        submitDraft()
      }
    }
  }

  /**
   * Checks run in a fixed order and stop at the first failure, each with its own message; if state
   * holds no draft when the user arrives, nothing happens.
   */
  private fun submitDraft() {
    getUserUseCase.executeSingle(Unit, { user ->
      state.matchDraft?.let {
        // Tennis or padel matches need that sport in the user's profile before any date or time
        // check runs.
        if (it.sportType == SportType.TENNIS && !user.sportProfile().hasTennis()) {
          val info = appContext.getString(R.string.info_game_create_setup_tennis_rating)
          CreateMatchStep1Effect.ShowSetupSportRatingDialog(info).dispatchEffect()
        } else if (it.sportType == SportType.PADEL && !user.sportProfile().hasPadel()) {
          val info = appContext.getString(R.string.info_game_create_setup_padel_rating)
          CreateMatchStep1Effect.ShowSetupSportRatingDialog(info).dispatchEffect()
        } else if (!isDateSet(it)) {
          val errorChooseDate = appContext.getString(R.string.error_choose_date)
          CreateMatchStep1Effect.ShowToast(errorChooseDate).dispatchEffect()
        } else if (!isTimeSet(it)) {
          val errorChooseTime = appContext.getString(R.string.error_choose_time)
          CreateMatchStep1Effect.ShowToast(errorChooseTime).dispatchEffect()
        } else {
          Log.d("TIME", "TIME_FORMAT: START-> ${it.timeStart} && END-> ${it.timeEnd}")

          // parse throws ParseException when the stored date or times don't fit these patterns.
          val parseDate = SimpleDateFormat("yyyy-MM-dd")
          val parseTime = SimpleDateFormat("yyyy-MM-dd HH:mm")
          // Formatting now and parsing it back drops the time of day, giving midnight today to
          // compare with the selected day's midnight, so any day from today on passes.
          val today = parseDate.parse(parseDate.format(Date()).toString())
          val dateSelected = parseDate.parse(it.date.toString())
          // Both times use the same date, so start 23:00 with end 01:00 counts as ending before it
          // starts.
          val timeStart = parseTime.parse(it.date + " " + it.timeStart)
          val timeEnd = parseTime.parse(it.date + " " + it.timeEnd)

          // A date in the past asks the user to choose the date again
          if (dateSelected == today || dateSelected.after(today)) {
            // E.g. start 18:00, end 17:30: end is before start, so this toast shows and nothing is
            // saved.
            if (timeEnd.before(timeStart)) {
              val timeBefore = appContext.getString(R.string.error_time_before)
              CreateMatchStep1Effect.ShowToast(timeBefore).dispatchEffect()
            } else if (timeStart == timeEnd) {
              val timeEqual = appContext.getString(R.string.error_time_equal)
              CreateMatchStep1Effect.ShowToast(timeEqual).dispatchEffect()
            } else {
              // Only reached when every check passed; the save callback picks the exit by edit
              // mode.
              updateMatchDraftUseCase.executeSingle(MatchDraftParams(it), {
                if (state.isEditMode) {
                  CreateMatchStep1Effect.CloseScreen.dispatchEffect()
                } else {
                  CreateMatchStep1Effect.NavigateToNextStep.dispatchEffect()
                }
              })
            }
          } else {
            val errorChooseDate = appContext.getString(R.string.error_choose_date)
            CreateMatchStep1Effect.ShowToast(errorChooseDate).dispatchEffect()
          }
        }
      }
    })
  }

  private fun isDateSet(matchDraft: MatchDraft): Boolean {
    // TextUtils.isEmpty is true for null as well as an empty string, so both count as unset.
    return !TextUtils.isEmpty(matchDraft.date)
  }

  private fun isTimeSet(matchDraft: MatchDraft): Boolean {
    // Both ends of the slot must be present; one missing time is enough to show the time error.
    return !TextUtils.isEmpty(matchDraft.timeStart) && !TextUtils.isEmpty(matchDraft.timeEnd)
  }
}
