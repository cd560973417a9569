/*
 * Failure callback for a league join request. It always clears the loading flag, then maps three
 * HTTP error codes to an explanatory dialog. Any other code, and any failure that is not a
 * Failure.HttpError, ends with loading cleared and no dialog shown.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure
import com.quadevik.presentation.R

class OnJoinFailed(
    private val model: LeagueDetailsViewModel
) : (IFailure, () -> Unit) -> Unit {

    override fun invoke(failure: IFailure, retry: () -> Unit) {

        // Cleared before the code check, so the spinner stops whatever the failure is.
        model.setState(model.state.copy(isLoading = false))
        if (failure is Failure.HttpError) {
            when (failure.code) {
                // Only this code shows the server's own text, under a sorry title. A null
                // errorMessage becomes an empty dialog body.
                422 -> {
                    model.emitEffect(
                        LeagueDetailsAction2.ShowDialog(
                            model.appContext.getString(R.string.label_sorry),
                            failure.errorMessage.orEmpty()
                        )
                    )
                }
                424 -> {
                    // club membership required
                    model.emitEffect(
                        LeagueDetailsAction2.ShowDialog(
                            model.appContext.getString(R.string.label_club_membership_required),
                            model.appContext.getString(R.string.info_club_membership_required)
                        )
                    )
                }
                423 -> {
                    // association membership required
                    model.emitEffect(
                        LeagueDetailsAction2.ShowDialog(
                            model.appContext.getString(R.string.label_association_membership_required),
                            model.appContext.getString(R.string.info_association_membership_required)
                        )
                    )
                }
            }
        }
    }
}
