/*
 * Turns a failed league action into UI. Loading is always cleared. HTTP errors with codes 422, 423
 * and 424 each show a dialog: 422 shows the server's error message under the generic error title,
 * and 423 and 424 show fixed texts about association and club membership. Any other code, and any
 * failure that is not an HTTP error, only clears loading.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure
import com.quadevik.presentation.R

class LeagueActionFailureHandler(private val model: RoundsDetailsViewModel
) : (IFailure, (() -> Unit)?) -> Unit {

    override fun invoke(failure: IFailure, callback: (() -> Unit)?) {
        model.publishState(
            model.state.copy(isLoading = false)
        )

        if (failure is Failure.HttpError) {
            when (failure.code) {
                // This is the only case whose dialog text comes from the failure itself rather
                // than from resources.
                422 -> {
                    val title = model.appContext.getString(R.string.error)
                    val message = failure.errorMessage ?: ""
                    model.postEffect(LeagueDetailsEffect.ShowDialog(title = title, message = message))
                }

                423 -> {
                    val title = model.appContext.getString(R.string.label_association_membership_required)
                    val message = model.appContext.getString(R.string.info_association_membership_required)
                    model.postEffect(LeagueDetailsEffect.ShowDialog(title = title, message = message))
                }

                424 -> {
                    val title = model.appContext.getString(R.string.label_club_membership_required)
                    val message = model.appContext.getString(R.string.info_club_membership_required)
                    model.postEffect(LeagueDetailsEffect.ShowDialog(title = title, message = message))
                }

                else -> {}
            }
        }
    }
}
