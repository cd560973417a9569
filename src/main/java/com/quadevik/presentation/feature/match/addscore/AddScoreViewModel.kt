/*
 * Drives the add-score screen: the Empty event loads the current user, then the stored match, then
 * a fresh copy of that match by id, and applyMatch turns it into the list of other players and a
 * preselected pair index. Later events edit the state (pair, friendly flag, winner, retirement,
 * per-set scores), and OnSaveResultsClick checks that state before calling the result use case. A
 * successful save goes through handleAddMatchResult and a failed one through handleFailure, and
 * both clear isLoading. Set scores live in two parallel lists, firstResult.scores and
 * secondResult.scores, where set number n sits at position n - 1.
 */
package com.quadevik.presentation.feature.match.addscore

import android.content.Context
import android.text.TextUtils
import app.domain.hold.GetMatchUseCase
import app.extensions.getAcceptedPlayers
import app.extensions.hasAnonymousPlayers
import app.extensions.hasPlayerWithId
import app.extensions.isCurrent
import app.extensions.isSingles
import app.extensions.isTeamMatchClosed
import app.extensions.isTeamMatchScheduled
import app.match.usecase2.AddMatchScoreParams
import app.match.usecase2.GetMatchByIdUseCase
import app.match.usecase2.GetMatchByIdParams
import app.match.usecase2.ResolveMatchResultUseCase
import app.password.GetUserByToken
import app.photopick.AppFailureHandler
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchResultStatus
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Score
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.MatchFailure
import com.quadevik.presentation.R
import kotlin.coroutines.CoroutineContext
import presentation.addscore.AddScoreState
import presentation.addscore.AddScoreStateSource

/**
 * appContext is used only to read toast strings; the use cases other than matchRestoreUseCase are
 * used only inside actionHandler.
 */
class AddScoreViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: AddScoreState = AddScoreState(),
    getUserUseCase: GetUserByToken,
    private val matchRestoreUseCase: GetMatchUseCase,
    getMatchByIdUseCase: GetMatchByIdUseCase,
    addMatchScoreUseCase: ResolveMatchResultUseCase
) : EffectViewModel<AddScoreStateSource, AddScoreState, AddScoreEvent, AddScoreEffect>(
    failureHandler,
    baseContext,
    initialState
) {
    /**
     * Set to true just before a scored result is submitted.
     */
    var saving = false

    override val actionHandler: (AddScoreEvent) -> Unit = handler@{ action ->
        when (action) {
            is AddScoreEvent.Empty -> {
                // The three loads run in a chain, each started only from the previous one's
                // success callback, so a failure at any step emits AddScoreEffect.Empty and stops
                // the rest; currentUser is already in state before the match loads.
                getUserUseCase.executeSingle(Unit, onResult = { user: IUser ->
                    state.copy(currentUser = user).updateState()
                    matchRestoreUseCase.executeSingle(
                        Unit,
                        onResult = { match: IMatch ->
                            getMatchByIdUseCase.executeSingle(
                                GetMatchByIdParams(match.id()),
                                onResult = { loaded: IMatch -> applyMatch(loaded) },
                                onFailure = { failure, retry -> emitFailureEffect(failure, retry) }
                            )
                        },
                        onFailure = { failure, retry -> emitFailureEffect(failure, retry) }
                    )
                }, onFailure = { failure, retry -> emitFailureEffect(failure, retry) })
            }
            is AddScoreEvent.OnChosePair -> {
                state.copy(chosenPairIndex = action.index).updateState()
            }
            is AddScoreEvent.OnFriendlyChanged -> {
                state.copy(isFriendly = action.isFriendly).updateState()
            }
            is AddScoreEvent.OnSetScoresChanged -> {
                val set = action.set
                val firstScore = action.firstScore
                val secondScore = action.secondScore
                // Clearing either box removes the set from each list only when it is that list's
                // last entry: with 2 scores and set index 2, position 1 is removed, but clearing
                // set 1 while 2 scores exist removes nothing.
                if (TextUtils.isEmpty(action.firstScore) || TextUtils.isEmpty(action.secondScore)) {
                    if (state.firstResult.scores.size == set.index()) {
                        val list = state.firstResult.scores.toMutableList()
                        list.removeAt(set.index() - 1)
                        state.copy(firstResult = state.firstResult.copy(scores = list)).updateState()
                    }
                    if (state.secondResult.scores.size == set.index()) {
                        val list = state.secondResult.scores.toMutableList()
                        list.removeAt(set.index() - 1)
                        state.copy(secondResult = state.secondResult.copy(scores = list)).updateState()
                    }
                } else {
                    // At most one placeholder Score is appended, so it lines up with the set only
                    // when the set is the next one: 1 score and set 2 appends at position 1.
                    if (state.firstResult.scores.size < set.index()) {
                        val list = state.firstResult.scores.toMutableList()
                        list.add(Score(set, 0))
                        state.copy(firstResult = state.firstResult.copy(scores = list)).updateState()
                    }
                    // The Score is read back from state after the update and its value is changed
                    // in place, so no new state is built for the number itself.
                    val firstSetScore = state.firstResult.scores[set.index() - 1]
                    val firstValue = if (!TextUtils.isEmpty(firstScore)) firstScore.toInt() else 0
                    firstSetScore.value = firstValue
                    if (state.secondResult.scores.size < set.index()) {
                        val list = state.secondResult.scores.toMutableList()
                        list.add(Score(set, 0))
                        state.copy(secondResult = state.secondResult.copy(scores = list)).updateState()
                    }
                    // The second player's list follows the same steps as the first.
                    val secondSetScore = state.secondResult.scores[set.index() - 1]
                    var secondValue = 0
                    if (!TextUtils.isEmpty(secondScore)) {
                        secondValue = secondScore.toInt()
                    }
                    secondSetScore.value = secondValue
                }
            }
            is AddScoreEvent.SetIsCurrentUserWinner -> {
                state.copy(isCurrentUserWinner = action.isCurrentUserWinner).updateState()
            }
            is AddScoreEvent.isCurrentUserRetired -> {
                state.copy(isCurrentUserRetired = action.isCurrentUser).updateState()
            }
            is AddScoreEvent.OnConfirmForfeitClicked -> {
                // forfeit is stored before the save is dispatched, so the save handler reads it
                // from state; this path always passes isRetired as false.
                state.copy(forfeit = true).updateState()
                val format = action.matchFormat
                val status = action.matchResultStatus
                val isWalkover = action.isWalkover
                dispatch(AddScoreEvent.OnSaveResultsClick(format, status, false, isWalkover))
            }
            is AddScoreEvent.OnSaveResultsClick -> {
                val match = state.match
                if (match != null) {
                    // Anonymous or friendly matches skip every score and pair check and send no
                    // set results or winner; matchResultStatus must be non-null here and in the
                    // scored path, or the !! throws.
                    if (match.hasAnonymousPlayers() || state.isFriendly) {
                        state.copy(isLoading = true).updateState()
                        val players = state.otherPlayers
                        val pairIndex = state.chosenPairIndex
                        val forfeit = state.forfeit
                        val matchFormat = action.matchFormat.value()
                        val matchStatus = action.matchResultStatus!!.value()
                        val isCurrentUserRetired = state.isCurrentUserRetired
                        addMatchScoreUseCase.executeSingle(
                            AddMatchScoreParams(
                                match,
                                players,
                                pairIndex,
                                forfeit = forfeit,
                                matchFormat = matchFormat,
                                matchStatus = matchStatus,
                                isCurrentUserRetired = isCurrentUserRetired
                            ), onResult = ::handleAddMatchResult)
                    } else if (match.isSingles() || isSetIndexValid()) {
                        // Reached for singles, or for other matches whose chosen pair index is 0,
                        // 1 or 2.
                        if (hasScoresForBothPlayers()) {
                            // A RETIRED status without the retired flag stops with a toast before
                            // isLoading is set, so the screen stays editable.
                            if (!action.isRetired && action.matchResultStatus == MatchResultStatus.RETIRED) {
                                val message = appContext.resources.getString(R.string.please_select_who_default_this_match)
                                AddScoreEffect.ShowToast(message).dispatchEffect()
                                return@handler
                            }
                            // The saving flag and the loading state are both set before the use
                            // case runs; handleAddMatchResult or handleFailure later clears
                            // isLoading.
                            saving = true
                            state.copy(isLoading = true).updateState()
                            val players = state.otherPlayers
                            val pairIndex = state.chosenPairIndex
                            val firstResult = state.firstResult
                            val secondResult = state.secondResult
                            val isCurrentUserWinner = state.isCurrentUserWinner
                            val forfeit = state.forfeit
                            val matchFormat = action.matchFormat.value()
                            val matchStatus = action.matchResultStatus!!.value()
                            val isCurrentUserRetired = state.isCurrentUserRetired
                            addMatchScoreUseCase.executeSingle(
                                AddMatchScoreParams(
                                    match,
                                    players,
                                    pairIndex,
                                    firstResult,
                                    secondResult,
                                    isCurrentUserWinner,
                                    forfeit,
                                    matchFormat,
                                    matchStatus,
                                    isCurrentUserRetired
                                ), onResult = ::handleAddMatchResult)
                        } else {
                            // With no scores, a forfeited walkover asks who defaulted instead of
                            // reporting missing sets; OnConfirmForfeitClicked leads here whenever
                            // no sets were entered.
                            if (state.forfeit && action.matchResultStatus == MatchResultStatus.WALKOVER) {
                                val message = appContext.resources.getString(R.string.please_select_who_default_this_match)
                                AddScoreEffect.ShowToast(message).dispatchEffect()
                                return@handler
                            }
                            val message = appContext.resources.getString(R.string.error_match_result_no_sets)
                            AddScoreEffect.ShowToast(
                                message
                            ).dispatchEffect()
                        }
                    } else {
                        // Reached when the match is not singles and the pair index is outside
                        // 0..2, such as the -1 that applyMatch stores when it finds no partner.
                        val message = appContext.resources.getString(R.string.error_match_result_no_pair)
                        AddScoreEffect.ShowToast(
                            message
                        ).dispatchEffect()
                    }
                }
            }
        }
    }

    /**
     * Every failure routed here clears isLoading; only SaveResultWithNoWinner gets its own effect,
     * and all other failures go to the base handler with their retry action.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        state.copy(isLoading = false).updateState()
        if (failure is MatchFailure.SaveResultWithNoWinner) {
            val message = appContext.resources.getString(R.string.error_match_result_no_winner)
            AddScoreEffect.ShoNoWinnerError(message).dispatchEffect()
        } else {
            super.handleFailure(failure, retryAction)
        }
    }

    /**
     * On success the match returned by the use case is passed on in the effect, not the one held
     * in state.
     */
    private fun handleAddMatchResult(match: IMatch) {
        state.copy(isLoading = false).updateState()
        AddScoreEffect.OnMatchScoreAdded(match).dispatchEffect()
    }

    // Loading failures only emit an empty effect; the retry action is not used.
    private fun emitFailureEffect(failure: IFailure, retryAction: (() -> Unit)?) {
        AddScoreEffect.Empty.dispatchEffect()
    }

    /**
     * Only scheduled or closed matches are applied; any other kind emits Empty and leaves the
     * state unchanged.
     */
    private fun applyMatch(match: IMatch) {
        val sch = match is ScheduledMatch
        if (!sch && match !is ClosedMatch) {
            AddScoreEffect.Empty.dispatchEffect()
            return
        }
        // otherPlayers is every accepted player except the current user, in the order
        // getAcceptedPlayers returns them.
        val matches = match.getAcceptedPlayers()
        val players = ArrayList<IPlayer>()
        for (player in matches) {
            if (!player.isCurrent()) {
                players.add(player)
            }
        }
        // For team matches the pair index is preselected as the position in otherPlayers of a
        // player on the current user's own side; when several match, the last one wins.
        if (sch && (match as ScheduledMatch).isTeamMatchScheduled() || match is ClosedMatch && match.isTeamMatchClosed()) {
            var sometimes = -1
            // If the user is not in participant1 but is in participant2, participant2 is searched;
            // if the user is in neither, the index stays -1.
            if (!sch || !(match as ScheduledMatch).participant1.isCurrentUserParticipant()) {
                val isClosed = match is ClosedMatch
                if (!isClosed || !(match as ClosedMatch).participant1.isCurrentUserParticipant()) {
                    if (sch && (match as ScheduledMatch).participant2.isCurrentUserParticipant() || isClosed && (match as ClosedMatch).participant2.isCurrentUserParticipant()) {
                        for (indexedValue in players.withIndex()) {
                            if (sch && (match as ScheduledMatch).participant2.hasPlayerWithId(indexedValue.value.id())
                                || isClosed && (match as ClosedMatch).participant2.hasPlayerWithId(indexedValue.value.id())
                            ) {
                                sometimes = indexedValue.index
                            }
                        }
                    }
                    // This early return keeps the participant1 loop below from running when the
                    // user is not on participant1.
                    state.copy(match = match, otherPlayers = players, chosenPairIndex = sometimes).updateState()
                    return
                }
            }
            // Reached only when the user belongs to participant1: with otherPlayers [A, B, C] and
            // partner B on participant1, the index becomes 1.
            for (indexedValue in players.withIndex()) {
                if (sch && (match as ScheduledMatch).participant1.hasPlayerWithId(indexedValue.value.id())
                    || match is ClosedMatch && (match as ClosedMatch).participant1.hasPlayerWithId(indexedValue.value.id())
                ) {
                    sometimes = indexedValue.index
                }
            }
            state.copy(match = match, otherPlayers = players, chosenPairIndex = sometimes).updateState()
            return
        }
        // Non-team matches keep whatever chosenPairIndex the state already had.
        state.copy(match = match, otherPlayers = players).updateState()
    }

    private fun hasScoresForBothPlayers(): Boolean {
        // Both lists only need at least one entry each; their lengths are not compared.
        return !(state.firstResult.scores.isEmpty() || state.secondResult.scores.isEmpty())
    }

    private fun isSetIndexValid(): Boolean {
        // Accepts only 0, 1 and 2, so the -1 default from applyMatch fails this check.
        return state.chosenPairIndex >= 0 && state.chosenPairIndex < 3
    }
}
