/*
 * Loads the current match, turns it into a deep link and keeps both in state for the share step.
 * RestoreMatchAction fetches the match through the use case and hands it to createDeepLink.
 * createDeepLink sets isLoading around the asynchronous link creation and stores match and link
 * only on success. RequestStepTitleAction emits the localized title, and RequestDeepLinkAction
 * emits a share effect only once both values exist.
 */
package com.quadevik.presentation.feature.match.create.steps.third.share

import android.content.Context
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareAction.RequestDeepLinkAction
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareAction.RequestStepTitleAction
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareAction.RestoreMatchAction
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareEffect.SetStepTitle
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareEffect.ShareDeepLink
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareEffect.ShowToast
import matchstate.CreateMatchStep3ShareState
import matchstate.CreateMatchStep3ShareUiState
import app.domain.hold.GetMatchUseCase
import app.photopick.AppFailureHandler
import app.ui.support.DynamicLinkHelper
import kotlin.coroutines.CoroutineContext

class CreateMatchStep3ShareViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: CreateMatchStep3ShareState = CreateMatchStep3ShareState(),
    private val matchRestoreUseCase: GetMatchUseCase
) : EffectViewModel<CreateMatchStep3ShareUiState, CreateMatchStep3ShareState, CreateMatchStep3ShareAction, CreateMatchStep3ShareEffect>(
    failureHandler, baseContext, initialState
) {

    override val actionHandler: (CreateMatchStep3ShareAction) -> Unit = {
        when (it) {
            is RestoreMatchAction -> {
                // The use case takes Unit, so which match comes back is up to it; the result goes
                // straight to createDeepLink.
                matchRestoreUseCase.executeSingle(Unit, ::createDeepLink)
            }
            is RequestStepTitleAction -> {
                val title = appContext.getString(R.string.title_create_game_step_3_share)
                SetStepTitle(title).dispatchEffect()
            }
            is RequestDeepLinkAction -> {
                // Either value is null until a link has been created, so a tap before then emits
                // nothing.
                val match = state.match
                val deepLink = state.deepLink
                if (match != null && deepLink != null) {
                    ShareDeepLink(match, deepLink).dispatchEffect()
                }
            }
        }
    }

    private fun createDeepLink(match: IMatch) {
        // build deep link
        state.copy(isLoading = true).updateState()
        DynamicLinkHelper.createMatchDeepLinkForMatch(
            appContext, match,
            {
                logger.warning(tag, "createDeepLink -> shortLink: $it")
                // setup UI elements
                state.copy(isLoading = false, match = match, deepLink = it).updateState()
            },
            {
                // Failure only clears loading; match and deepLink keep their previous values, so
                // sharing stays blocked if no link was made before.
                state.copy(isLoading = false).updateState()
                ShowToast(appContext.getString(R.string.error_match_create_deep_link_failed)).dispatchEffect()
            }
        )
    }
}
