/*
 * Turns a failed league request into UI output for the league details model. It always clears the
 * loading flag, then maps certain HTTP error codes to a dialog effect. Codes 423 and 424 show
 * fixed membership-required texts, and 422 shows the server's own message. Every other failure or
 * code only stops loading, and the callback passed as the second argument is never invoked.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure
import com.quadevik.presentation.R

internal class FailureHandler(
    private val model: LeagueDetailsViewModel
) : (IFailure, () -> Unit) -> Unit {
    override fun invoke(failure: IFailure, function: () -> Unit) {
        // Loading is reset first so the screen stops its progress state even when no dialog
        // follows.
        model.setState(model.state.copy(isLoading = false))
        when (failure) {
            is Failure.HttpError ->
                when (failure.code) {
                    423 -> model.emitEffect(
                        LeagueDetailsAction2.ShowDialog(
                            title = model.appContext.getString(R.string.label_association_membership_required),
                            message = model.appContext.getString(R.string.info_association_membership_required)
                        )
                    )
                    424 -> model.emitEffect(
                        LeagueDetailsAction2.ShowDialog(
                            title = model.appContext.getString(R.string.label_club_membership_required),
                            message = model.appContext.getString(R.string.info_club_membership_required)
                        )
                    )
                    422 -> model.emitEffect(
                        LeagueDetailsAction2.ShowDialog(
                            title = model.appContext.getString(R.string.label_sorry),
                            message = failure.errorMessage.orEmpty()
                        )
                    )
                }
            else -> Unit
        }
    }
}
