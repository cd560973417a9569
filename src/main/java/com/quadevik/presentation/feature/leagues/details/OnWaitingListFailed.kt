/*
 * Failure callback for the waiting-list request made by OnAddToWaitingListClick. It clears loading
 * first. Only HTTP 422 then shows a dialog, with the server's errorMessage (empty when null) under
 * a sorry title, and every other failure shows nothing.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure
import com.quadevik.presentation.R

class OnWaitingListFailed(
    private val model: LeagueDetailsViewModel
) : (IFailure, () -> Unit) -> Unit {

    override fun invoke(failure: IFailure, retry: () -> Unit) {

        model.setState(model.state.copy(isLoading = false))
        if (failure is Failure.HttpError) {
            when (failure.code) {
                422 -> {
                    model.emitEffect(
                        LeagueDetailsAction2.ShowDialog(
                            model.appContext.getString(R.string.label_sorry),
                            failure.errorMessage.orEmpty()
                        )
                    )
                }
            }
        }
    }
}
