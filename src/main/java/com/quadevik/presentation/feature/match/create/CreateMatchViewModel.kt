/*
 * Turns dispatched actions into one-shot effects for the activity. A Submit action runs the draft
 * use case, and the OpenFirstStep effect is emitted from the lambda given to executeSingle.
 */
package com.quadevik.presentation.feature.match.create

import android.content.Context
import app.match2.CreateMatchDraftUseCase
import app.photopick.AppFailureHandler
import com.draranor.presentation.base.EffectViewModel
import app.state.ViewState
import kotlin.coroutines.CoroutineContext

class CreateMatchViewModel(private val appContext: Context, failureHandler: AppFailureHandler, baseContext: CoroutineContext, initialState: ViewState = ViewState(), createMatchDraftUseCase: CreateMatchDraftUseCase) :
  EffectViewModel<Any, ViewState, CreateMatchAction, CreateMatchEffect>(failureHandler, baseContext, initialState) {
  override val actionHandler: (CreateMatchAction) -> Unit = { action ->
    when (action) {
      is CreateMatchAction.Submit -> {
        // The effect is only dispatched from inside the lambda passed to executeSingle, so the
        // first step opens when the use case calls it back, not when Submit arrives.
        createMatchDraftUseCase.executeSingle(Unit, {
          CreateMatchEffect.OpenFirstStep.dispatchEffect()
        })
      }
    }
  }

}
