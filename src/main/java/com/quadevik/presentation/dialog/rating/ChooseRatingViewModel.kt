/*
 * Turns the rating dialog's actions into use-case calls and one-shot effects. Both actions follow
 * the same path: set loading in the state, build a Sport from the action's type and ratings, and
 * run a use case with the same params. Saving goes through UpdateUserSports and a change request
 * through UserSportUseCase. Success dispatches a matching effect, and a failure clears loading
 * before the base class handles it.
 */
package com.quadevik.presentation.dialog.rating

import android.content.Context
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.sport.Sport
import com.quadevik.domain.error.IFailure
import app.photopick.AppFailureHandler
import kotlin.coroutines.CoroutineContext
import rating.ChooseRatingState
import rating.LoadingState
import app.password.UpdateUserSports
import app.password.UserSportParams
import app.password.UserSportUseCase

internal class ChooseRatingViewModel(
    appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: ChooseRatingState = ChooseRatingState(),
    private val setSportRatingUseCase: UpdateUserSports,
    private val changeSportRatingUseCase: UserSportUseCase
) : EffectViewModel<LoadingState, ChooseRatingState, RatingAction, RatingEffect>(
    failureHandler,
    baseContext,
    initialState
) {

    private val context = appContext
    /**
     * Every incoming action is routed through the inner handler below.
     */
    override val actionHandler: (RatingAction) -> Unit = ActionHandler()

    /**
     * An inner class, so it can reach the outer view model's state, updateState and
     * dispatchEffect.
     */
    private inner class ActionHandler : (RatingAction) -> Unit {
        override fun invoke(action: RatingAction) {
            when (action) {
                is RatingAction.SaveRating -> {
                    // State is immutable, so a copy with loading set is pushed before the request
                    // starts.
                    state.copy(loading = true).updateState()
                    // Ratings narrow from Double to Float here, so a value such as 3.3 is stored
                    // as the nearest Float.
                    val sport = Sport(
                        type = action.sportType,
                        rating = action.rating.toFloat(),
                        doubleRating = action.doubleRating.toFloat()
                    )
                    // SaveRating goes through UpdateUserSports, and the effect
                    // is emitted from the callback passed here.
                    setSportRatingUseCase.executeSingle(UserSportParams(sport), {
                        // The effect carries the action's original Double values, not the narrowed
                        // Float ones.
                        RatingEffect.OnRatingSaved(action.sportType, action.rating, action.doubleRating).dispatchEffect()
                    })
                }
                is RatingAction.SentRatingChangeRequest -> {
                    state.copy(loading = true).updateState()
                    val sport = Sport(
                        type = action.sportType,
                        rating = action.rating.toFloat(),
                        doubleRating = action.doubleRating.toFloat()
                    )
                    // This has the same shape as SaveRating, but goes through UserSportUseCase.
                    changeSportRatingUseCase.executeSingle(UserSportParams(sport), {
                        RatingEffect.OnRatingChangeRequestSent(action.sportType, action.rating, action.doubleRating).dispatchEffect()
                    })
                }
            }
        }
    }

    /**
     * Loading is turned off first, so the dialog leaves its progress state whichever way the base
     * class reports or retries the failure.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        state.copy(loading = false).updateState()
        super.handleFailure(failure, retryAction)
    }
}
