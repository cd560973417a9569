/*
 * ViewModel for the ad-hoc match form that keeps a match draft in its state and writes it back
 * through the save-draft use case after every user edit. Init records edit mode, OnConfirmClicked
 * sets the step title and loads the draft, and each field action copies the draft with the new
 * value, stores it in state, then saves that stored copy. OnSaveClicked runs a chain of checks
 * (sport rating, date, time) before the draft is saved and the screen leaves. OnBackPressed checks
 * invitees and city, then creates the match, with isLoading covering the call. Until a draft has
 * been loaded, field edits leave the draft null and nothing is saved.
 */
package com.quadevik.presentation.feature.match.adhoc

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.extensions.hasPadel
import app.extensions.hasTennis
import app.match.adhoc.AdhocMatchState
import app.match2.CreateMatchParams
import app.match2.CreateMatchUseCase
import app.match2.GetMatchDraftUseCase
import app.match2.MatchDraftParams
import app.match2.SaveMatchDraftUseCase
import app.password.GetUserByToken
import app.photopick.AppFailureHandler
import com.quadevik.domain.error.IFailure
import app.settings2.AppState
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.entities.match.MatchInviteeType
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.CoroutineContext

/**
 * Holds the form state and turns user actions into state changes and one-off effects; appContext
 * is used only to resolve string resources for titles, toasts and dialogs.
 */
class AdhocMatchViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: AdhocMatchState = AdhocMatchState(),
    private val getUserUseCase: GetUserByToken,
    private val getMatchDraftUseCase: GetMatchDraftUseCase,
    private val updateMatchDraftUseCase: SaveMatchDraftUseCase,
    private val createMatchUseCase: CreateMatchUseCase
) : EffectViewModel<AdhocMatchState, AdhocMatchState, MatchAdhocAction, MatchFormEffect>(
    failureHandler, baseContext, initialState
) {

    /**
     * Every branch follows the same pattern: build a new state from the current one, publish it,
     * and where a draft exists, persist it.
     */
    override val actionHandler: (MatchAdhocAction) -> Unit = { action ->
        when (action) {
            is MatchAdhocAction.Init -> {
                // Only the edit flag is set here; the draft itself is fetched later, on
                // OnConfirmClicked.
                state.copy(isEditMode = action.isEditMode).updateState()
            }
            is MatchAdhocAction.OnConfirmClicked -> {
                //set title for page
                if (state.isEditMode) {
                    val title = appContext.getString(R.string.title_create_game_step_1_edit)
                    MatchFormEffect.SetStepTitle(title).dispatchEffect()
                } else {
                    val title = appContext.getString(R.string.title_create_game_step_1)
                    MatchFormEffect.SetStepTitle(title).dispatchEffect()
                }

                // Replaces the draft in state with the stored one, so any edits made before this
                // result arrives are overwritten by it.
                getMatchDraftUseCase.executeSingle(Unit, onResult = { data ->
                    state.copy(matchDraft = data).updateState()
                })
            }
            is MatchAdhocAction.OnSportTypeChanged -> {
                logger.logWarning(tag, "SPORTS_TYPE: ${action.sportType}")

                // With no draft loaded, the safe call yields null and the state's draft stays
                // null.
                val draft = state.matchDraft?.copy(
                    sportType = action.sportType
                )

                state.copy(matchDraft = draft).updateState()
                // Reads the draft back from state so that the saved copy is the one just
                // published; the save result itself is only logged.
                state.matchDraft?.let {
                    updateMatchDraftUseCase.executeSingle(MatchDraftParams(it), onResult = { data ->
                        logger.logWarning(tag, "SPORTS_TYPE: UPDATED")
                    })
                }
            }
            is MatchAdhocAction.OnMatchTypeChanged -> {
                logger.logWarning(tag, "MATCH_TYPE: ${action.matchType}")

                val draft = state.matchDraft?.copy(
                    matchType = action.matchType
                )

                state.copy(matchDraft = draft).updateState()
                state.matchDraft?.let {
                    updateMatchDraftUseCase.executeSingle(MatchDraftParams(it), onResult = { data ->
                        logger.logWarning(tag, "MATCH_TYPE: UPDATED")
                    })
                }
            }
            is MatchAdhocAction.OnMatchInviteType -> {
                logger.logWarning(tag, "INVITE_TYPE: ${action.inviteType}")

                val draft = state.matchDraft?.copy(
                    inviteeType = action.inviteType
                )

                state.copy(matchDraft = draft).updateState()
                state.matchDraft?.let {
                    updateMatchDraftUseCase.executeSingle(MatchDraftParams(it), onResult = { data ->
                        logger.logWarning(tag, "INVITE_TYPE: UPDATED")
                    })
                }
            }
            is MatchAdhocAction.OnMatchDateChanged -> {
                // dateFormatted is rebuilt from the same date each time, so it stays in step
                // with date.
                val draft = state.matchDraft?.copy(
                    date = action.date,
                    dateFormatted = AppState.formatDate(action.date, false)
                )
                // Because dateFormatted is computed from the same action.date, the saved draft
                // never carries a date and label that disagree.
                state.copy(matchDraft = draft).updateState()
                state.matchDraft?.let {
                    updateMatchDraftUseCase.executeSingle(MatchDraftParams(it), onResult = { data ->
                        logger.logWarning(tag, "DATE: UPDATED")
                    })
                }
            }
            is MatchAdhocAction.OnMatchTimeChanged -> {
                // Both times are stored as given; no ordering check happens here, so an end before
                // the start is only rejected later in submitDraft.
                val draftTimeStart = action.timeStartLocal
                val draftTimeEnd = action.timeEndLocal
                val draft = state.matchDraft?.copy(
                    timeStart = draftTimeStart,
                    timeEnd = draftTimeEnd
                )
                state.copy(matchDraft = draft).updateState()
                state.matchDraft?.let {
                    updateMatchDraftUseCase.executeSingle(MatchDraftParams(it), onResult = { data ->
                        logger.logWarning(tag, "TIME: UPDATED")
                    })
                }
            }
            is MatchAdhocAction.OnClubSelected -> {
                // The filter is updated first because the draft copy on the next line reads
                // state.filter; swapping the two steps would save the previous club into the
                // draft.
                state.copy(filter = state.filter.copy(club = action.clubShort)).updateState()

                //update match draft with new filter data
                val draft = state.matchDraft?.copy(playersFilter = state.filter)
                state.copy(matchDraft = draft).updateState()
                state.matchDraft?.let {
                    updateMatchDraftUseCase.executeSingle(MatchDraftParams(it), onResult = { data ->
                        logger.logWarning(tag, "CLUB: UPDATED")
                    })
                }
            }
            is MatchAdhocAction.OnCitySelected -> {
                // As with the club, the city is written to the filter before the draft copies it;
                // OnBackPressed later requires this city to have an id.
                state.copy(filter = state.filter.copy(city = action.cityShort)).updateState()

                //update match draft with new filter data
                val draft = state.matchDraft?.copy(playersFilter = state.filter)
                state.copy(matchDraft = draft).updateState()
                state.matchDraft?.let {
                    updateMatchDraftUseCase.executeSingle(MatchDraftParams(it), onResult = { data ->
                        logger.logWarning(tag, "CITY: UPDATED")
                    })
                }
            }
            is MatchAdhocAction.OnGenderSelected -> {
                // Same order as the other filter edits: filter first, then the draft takes the
                // whole filter.
                state.copy(filter = state.filter.copy(gender = action.gender)).updateState()
                //update match draft with new filter data
                val draft = state.matchDraft?.copy(playersFilter = state.filter)
                state.copy(matchDraft = draft).updateState()
                state.matchDraft?.let {
                    updateMatchDraftUseCase.executeSingle(MatchDraftParams(it), onResult = { data ->
                        logger.logWarning(tag, "GENDER: UPDATED")
                    })
                }
            }
            is MatchAdhocAction.OnRankingRangeChanged -> {
                // Min and max are replaced together and not compared with each other here.
                state.copy(
                    filter = state.filter.copy(
                        minRanking = action.minRanking,
                        maxRanking = action.maxRanking
                    )
                ).updateState()
                //update match draft with new filter data
                val draft = state.matchDraft?.copy(playersFilter = state.filter)
                state.copy(matchDraft = draft).updateState()
                state.matchDraft?.let {
                    updateMatchDraftUseCase.executeSingle(MatchDraftParams(it), onResult = { data ->
                        logger.logWarning(tag, "RANK: UPDATED")
                    })
                }
            }
            is MatchAdhocAction.InvitedPlayers -> {
                // The new list replaces the whole previous invitee list, both in state and,
                // through state.invited, in the draft.
                state.copy(invited = action.inviteUsers).updateState()
                //update match draft with the invited players
                val draft = state.matchDraft?.copy(inviteUsers = state.invited)
                state.copy(matchDraft = draft).updateState()
                state.matchDraft?.let {
                    updateMatchDraftUseCase.executeSingle(MatchDraftParams(it), onResult = { data ->
                        logger.logWarning(tag, "INVITED_USERS: UPDATED")
                    })
                }
            }
            is MatchAdhocAction.OnSaveClicked -> {
                // All validation for saving lives in submitDraft; this branch adds nothing of its
                // own.
                submitDraft()
            }
            is MatchAdhocAction.OnBackPressed -> {
                // Back press with no draft does nothing. validateInvitees shows its own toast when
                // it fails, so only the missing-city case needs a toast here.
                state.matchDraft?.let { draft ->
                    if (validateInvitees(draft)) {
                        if (state.filter.city?.id != null) {
                            // False is passed as isShareDeepLinkOption, and it is forwarded
                            // unchanged in the MatchCreated effect.
                            createMatch(draft, false)
                        } else {
                            val errorText =
                                appContext.getString(R.string.error_city_not_selected)
                            MatchFormEffect.ShowToast(errorText).dispatchEffect()
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the user first because the rating checks need the sport profile. Checks then run in
     * a fixed order: tennis rating, padel rating, date present, times present, date not in the
     * past, end not before start, start not equal to end. Only the first failing check shows its
     * message. The draft is saved only when all of them pass.
     */
    private fun submitDraft() {
        getUserUseCase.executeSingle(Unit, onResult = { user ->
            state.matchDraft?.let {
                // Any sport type other than TENNIS or PADEL skips the rating checks entirely.
                if (it.sportType == SportType.TENNIS && !user.sportProfile().hasTennis()) {
                    val infoTennisText =
                        appContext.getString(R.string.info_game_create_setup_tennis_rating)
                    MatchFormEffect.ShowSetupSportRatingDialog(infoTennisText).dispatchEffect()
                } else if (it.sportType == SportType.PADEL && !user.sportProfile().hasPadel()) {
                    val infoPadelText =
                        appContext.getString(R.string.info_game_create_setup_padel_rating)
                    MatchFormEffect.ShowSetupSportRatingDialog(infoPadelText).dispatchEffect()
                } else {
                    // Presence is checked before parsing, so the parse calls below never see an
                    // empty date or time.
                    if (!isDateSet(it)) {
                        val errorText = appContext.getString(R.string.error_choose_date)
                        MatchFormEffect.ShowToast(errorText).dispatchEffect()
                    } else if (!isTimeSet(it)) {
                        val errorText = appContext.getString(R.string.error_choose_time)
                        MatchFormEffect.ShowToast(errorText).dispatchEffect()
                    } else {
                        Log.d(
                            "TIME",
                            "TIME_FORMAT: START-> " + it.timeStart + " && END-> " + it.timeEnd
                        )

                        // Both formats use the default locale; the draft date must be yyyy-MM-dd
                        // and the times HH:mm for the parses below to read them.
                        val dateFormatDate =
                            SimpleDateFormat("yyyy-MM-dd")
                        val dateFormatTime =
                            SimpleDateFormat("yyyy-MM-dd HH:mm")
                        // Formatting now and parsing it back drops the time of day, e.g. at 15:40
                        // this gives today at 00:00, so a draft dated today compares as equal and
                        // passes the past-date test.
                        val currentDate = dateFormatDate.parse(
                            dateFormatDate.format(Date()).toString()
                        )

                        val selectDate = dateFormatDate.parse(it.date.toString())

                        // Date and time are joined into one string such as "<date> 10:00", so
                        // start and end are compared on the same day.
                        val startTime = dateFormatTime.parse("${it.date} ${it.timeStart}")
                        val endTime = dateFormatTime.parse("${it.date} ${it.timeEnd}")

                        // a date in the past asks the user to choose the date again
                        if (selectDate == currentDate || selectDate.after(currentDate)) {
                            // Example: start 10:00 and end 09:30 makes endTime before startTime
                            // and leads to error_time_before. An end of 11:30 passes on to the
                            // equality check.
                            if (!endTime.before(startTime)) {
                                // Equal instants, e.g. 10:00 to 10:00, are rejected separately
                                // with their own message.
                                if (startTime == endTime) {
                                    val errorText =
                                        appContext.getString(R.string.error_time_equal)
                                    MatchFormEffect.ShowToast(errorText).dispatchEffect()
                                } else {
                                    // The draft is saved once more before leaving. In edit mode a
                                    // discard dialog is shown instead of navigating back directly.
                                    updateMatchDraftUseCase.executeSingle(
                                        MatchDraftParams(it), onResult = { data ->
                                        if (state.isEditMode) {
                                            MatchFormEffect.ShowDiscardDialog.dispatchEffect()
                                        } else {
                                            MatchFormEffect.NavigateBack.dispatchEffect()
                                        }
                                    })
                                }
                            } else {
                                val errorText = appContext.getString(R.string.error_time_before)
                                MatchFormEffect.ShowToast(errorText).dispatchEffect()
                            }
                        } else {
                            // Reached when the selected day is before today; the same message as a
                            // missing date is reused.
                            val errorText = appContext.getString(R.string.error_choose_date)
                            MatchFormEffect.ShowToast(errorText).dispatchEffect()
                        }
                    }
                }
            }

        })
    }

    /**
     * Returns false and shows a toast when a CLOSED match has too few invitees. Open invitee types
     * and match types other than SINGLE and DOUBLE always pass.
     */
    private fun validateInvitees(matchDraft: MatchDraft): Boolean {
        logger.logWarning(tag, "CREATE_MATCH_22")
        if (matchDraft.inviteeType == MatchInviteeType.CLOSED) {
            when (matchDraft.matchType) {
                MatchType.SINGLE -> {
                    // A null invitee list counts as zero. With playersCount() of n, at least n - 1
                    // invitees are needed.
                    if ((matchDraft.inviteUsers?.size ?: 0) < MatchType.SINGLE.playersCount() - 1) {
                        val errorText =
                            appContext.getString(R.string.error_match_create_invites_count_single)
                        MatchFormEffect.ShowToast(errorText).dispatchEffect()
                        return false
                    }
                }

                MatchType.DOUBLE -> {
                    // Same rule as SINGLE, using the DOUBLE player count and its own message.
                    if ((matchDraft.inviteUsers?.size ?: 0) < MatchType.DOUBLE.playersCount() - 1) {
                        val errorText =
                            appContext.getString(R.string.error_match_create_invites_count_double)
                        MatchFormEffect.ShowToast(errorText).dispatchEffect()
                        return false
                    }
                }

                else -> {}
            }
        }
        return true
    }

    /**
     * isLoading is set before the call and cleared in the result callback. If a failure reaches
     * handleFailure, that also clears it.
     */
    private fun createMatch(matchDraft: MatchDraft, isShareDeepLinkOption: Boolean) {
        state.copy(isLoading = true).updateState()
        createMatchUseCase.executeSingle(CreateMatchParams(matchDraft), onResult = { data ->
            state.copy(isLoading = false).updateState()
            MatchFormEffect.MatchCreated(data, isShareDeepLinkOption).dispatchEffect()
        })
    }

    /**
     * Clears the loading flag before the base handling runs, so a failed create does not leave the
     * form stuck in loading.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        state.copy(isLoading = false).updateState()
        super.handleFailure(failure, retryAction)
    }

    private fun isDateSet(matchDraft: MatchDraft): Boolean {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either counts as no
        // date.
        return !TextUtils.isEmpty(matchDraft.date)
    }

    private fun isTimeSet(matchDraft: MatchDraft): Boolean {
        // Both ends must be present; a draft with only a start time counts as not set.
        return !TextUtils.isEmpty(matchDraft.timeStart) && !TextUtils.isEmpty(matchDraft.timeEnd)
    }
}
