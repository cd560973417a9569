/*
 * Maps a failed join to feedback: it ends the loading state, then posts a dialog for certain HTTP
 * status codes, with texts from app string resources.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure
import com.quadevik.presentation.R

class JoinFailureHandler(
    private val viewModel: RoundsDetailsViewModel
) : Function2<IFailure, () -> Unit, Unit> {

    override fun invoke(p1: IFailure, p2: () -> Unit) {
        handleJoinFailure(p1, p2)
    }

    private fun handleJoinFailure(failure: IFailure, function: () -> Unit) {
        // Loading is cleared for every failure, so the screen stops loading even when no dialog
        // follows.
        viewModel.publishState(viewModel.state.copy(isLoading = false))
        when (failure) {
            is Failure.HttpError -> {
                // Only 422, 423 and 424 produce a dialog; any other code, and any failure that is
                // not an HttpError, ends with the state change alone.
                when (failure.code) {
                    // The server's own message is shown here; a null message becomes an empty body
                    // under the generic error title.
                    422 ->
                        viewModel.postEffect(
                            LeagueDetailsEffect.ShowDialog(
                                viewModel.appContext.getString(R.string.error), failure.errorMessage ?: ""
                            )
                        )
                    424 ->
                        viewModel.postEffect(
                            LeagueDetailsEffect.ShowDialog(
                                viewModel.appContext.getString(R.string.label_club_membership_required),
                                viewModel.appContext.getString(R.string.info_club_membership_required)
                            )
                        )
                    423 ->
                        viewModel.postEffect(
                            LeagueDetailsEffect.ShowDialog(
                                viewModel.appContext.getString(R.string.label_association_membership_required),
                                viewModel.appContext.getString(R.string.info_association_membership_required)
                            )
                        )
                }
            }
        }
    }
}
