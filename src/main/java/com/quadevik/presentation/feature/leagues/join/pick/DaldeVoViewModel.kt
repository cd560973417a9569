/*
 * Drives a screen where the user picks a league partner from their connections, turning each
 * DaldeVoAction into use-case calls, state updates and one-off effects. GetConnections stores the
 * league details and loads connections for the sport, then handleGetConnectionsResult and
 * loadConnections rebuild the displayed items. IsPartnerAvailable relies on the leagueId stored by
 * an earlier GetConnections; it either shows an unavailable message or selects and holds the user.
 * Refresh fetches the current user and emits an e-mail effect that names them.
 */
package com.quadevik.presentation.feature.leagues.join.pick

import android.content.Context
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import com.quadevik.presentation.R
import connections.usecase.GetConnectionsBySportParams
import connections.usecase.GetConnectionsBySportUseCase
import app.password.GetUserByToken
import app.photopick.AppFailureHandler
import app.domain.hold.HoldUserUseCase
import app.league.join.IsJoinedLeagueParams
import app.league.join.IsJoinedLeagueUseCase
import daldevo.DaldeVoItem
import app.league.DaldeVoState
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

class DaldeVoViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: DaldeVoState = DaldeVoState(),
    getUserUseCase: GetUserByToken,
    getConnectionsBySportUseCase: GetConnectionsBySportUseCase,
    isJoinedLeagueUseCase: IsJoinedLeagueUseCase,
    userHoldUseCase: HoldUserUseCase
) :
    EffectViewModel<
            DaldeVoState,
            DaldeVoState,
            DaldeVoAction,
            DaldeVoEffect>(failureHandler, baseContext, initialState) {

    override val actionHandler: (DaldeVoAction) -> Unit = handler@{ action ->
        when (action) {

            is DaldeVoAction.GetConnections -> {
                // League details are stored first because IsPartnerAvailable later reads leagueId
                // from state and Refresh later reads leagueName.
                state.copy(
                    leagueId = action.leagueId,
                    leagueName = action.leagueName,
                    sportType = action.sportType
                ).updateState()
                state.copy(isLoading = true).updateState()

                // The result arrives in handleGetConnectionsResult, which clears isLoading again.
                getConnectionsBySportUseCase.executeSingle(
                    GetConnectionsBySportParams(action.sportType),
                    ::handleGetConnectionsResult
                )
            }


            is DaldeVoAction.IsPartnerAvailable -> {
                // If no earlier GetConnections stored a league, the action is dropped without a
                // loading state or an effect.
                val leagueId = state.leagueId ?: return@handler
                state.copy(isLoading = true).updateState()
                isJoinedLeagueUseCase.executeSingle(
                    IsJoinedLeagueParams(leagueId, action.user.id()),
                    onResult = {
                    state.copy(isLoading = false).updateState()
                    if (it) {
                        // A true result from the joined check leads only to this message, which
                        // names the user by first name; apart from isLoading, state is left
                        // unchanged.
                        DaldeVoEffect.ShowMessage(
                            appContext.getString(R.string.title_partner_unavailable),
                            appContext.getString(
                                R.string.placeholder_partner_unavailable,
                                action.user.profile().firstName
                            )
                        ).dispatchEffect()
                    } else {
                        // The partner is selected in state before the hold call, and ShowPartner
                        // is dispatched only once the hold use case returns a result.
                        state.copy(selectedPartner = action.user).updateState()
                        userHoldUseCase.executeSingle(action.user, onResult = {
                            DaldeVoEffect.ShowPartner(action.user).dispatchEffect()
                        })
                    }
                })

            }

            DaldeVoAction.Refresh -> {
                // The sender's first and last name, together with the leagueName held in state
                // when the user arrives, are put into the e-mail text.
                getUserUseCase.executeSingle(Unit, onResult = { user ->
                    val senderName = appContext.getString(
                        R.string.placeholder_strings_with_space,
                        user.profile().firstName,
                        user.profile().lastName
                    )
                    DaldeVoEffect.SendEmail(
                        appContext.getString(
                            R.string.info_league_partner_email_subject
                        ), appContext.getString(
                            R.string.placeholder_league_partner_email_text,
                            state.leagueName,
                            senderName
                        )
                    ).dispatchEffect()
                })
            }
        }
    }


    private fun handleGetConnectionsResult(response: List<IUser>) {
        logger.logWarning(tag, "handleGetConnectionsResult -> connections.size: ${response.size}")
        // Stores the raw list and clears isLoading before the display items are rebuilt.
        state.copy(isLoading = false, connections = response).updateState()
        loadConnections(response)
    }


    // Builds the list items: the e-mail invite entry, then a label and one entry per connection.
    private fun loadConnections(connections: List<IUser>) {
        // runBlocking blocks the calling thread until the block finishes, so the items update has
        // happened before this method returns.
        runBlocking {
            val items = mutableListOf<DaldeVoItem>()

            if (connections.isEmpty()) {

                items.add(
                    DaldeVoItem.InfoSendEmail
                )

            } else {

                items.add(DaldeVoItem.InfoSendEmail)

                //TITLE
                items.add(
                    DaldeVoItem.Label(
                        appContext.getString(R.string.label_your_connections)
                    )
                )

                // With two connections the list becomes four items: InfoSendEmail, the label, then
                // one Partner per user in response order.
                for (contact in connections) {
                    items.add(DaldeVoItem.Partner(contact))

                }

            }

            state.copy(
                isLoading = false,
                items = items
            ).updateState()

        }
    }


    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        // Clears isLoading before delegating, so a failed load or check does not leave the screen
        // in its loading state.
        state.copy(isLoading = false).updateState()
        super.handleFailure(failure, retryAction)
    }

}
