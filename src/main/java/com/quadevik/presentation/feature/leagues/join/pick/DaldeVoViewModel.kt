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
import partnerstate.ConnectionsAction
import partnerstate.CreateClubState
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

class DaldeVoViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: CreateClubState = CreateClubState(),
    getUserUseCase: GetUserByToken,
    getConnectionsBySportUseCase: GetConnectionsBySportUseCase,
    isJoinedLeagueUseCase: IsJoinedLeagueUseCase,
    userHoldUseCase: HoldUserUseCase
) :
    EffectViewModel<
            ConnectionsAction,
            CreateClubState,
            DaldeVoAction,
            HomeEvent>(failureHandler, baseContext, initialState) {

    override val actionHandler: (DaldeVoAction) -> Unit = handler@{ action ->
        when (action) {

            is DaldeVoAction.GetConnections -> {
                // Records the league and sport so later IsPartnerAvailable and Refresh actions can
                // read them from state.
                setState(
                    state.copy(
                        leagueId = action.leagueId,
                        leagueName = action.leagueName,
                        sportType = action.sportType
                    )
                )
                updateState(state.copy(isLoading = true))

                execute(
                    getConnectionsBySportUseCase,
                    GetConnectionsBySportParams(action.sportType),
                    ::handleGetConnectionsResult
                )
            }


            is DaldeVoAction.IsPartnerAvailable -> {
                // The league id comes only from an earlier GetConnections. Until then, an
                // availability check is silently dropped.
                val leagueId = state.leagueId ?: return@handler
                updateState(state.copy(isLoading = true))
                execute(
                    isJoinedLeagueUseCase,
                    IsJoinedLeagueParams(leagueId, action.user.id())
                ) {
                    updateState(state.copy(isLoading = false))
                    // True means this user has already joined the league, so they cannot be picked
                    // as a partner.
                    if (it) {
                        sendEffect(
                            HomeEvent.ShowProcessingMessage(
                                appContext.getString(R.string.title_partner_unavailable),
                                appContext.getString(
                                    R.string.placeholder_partner_unavailable,
                                    action.user.profile().firstName
                                )
                            )
                        )
                    } else {
                        setState(state.copy(selectedPartner = action.user))
                        // The partner is stored before the hold, and the waiting-payment effect is
                        // sent only from the hold's result callback.
                        execute(userHoldUseCase, action.user) {
                            sendEffect(HomeEvent.ShowWaitingPayment(action.user))
                        }
                    }
                }

            }

            DaldeVoAction.Refresh -> {
                // Builds an e-mail invite from the current user's first and last name and the
                // stored league name. If GetConnections has not run, the league name is the
                // initial state's value.
                execute(getUserUseCase, Unit) { user ->
                    val senderName = appContext.getString(
                        R.string.placeholder_strings_with_space,
                        user.profile().firstName,
                        user.profile().lastName
                    )
                    sendEffect(HomeEvent.ShowWaitingListDialog(
                        appContext.getString(
                            R.string.info_league_partner_email_subject
                        ), appContext.getString(
                            R.string.placeholder_league_partner_email_text,
                            state.leagueName,
                            senderName
                        )
                    ))
                }
            }
        }
    }


    private fun handleGetConnectionsResult(response: List<IUser>) {
        logger.logWarning(tag, "handleGetConnectionsResult -> connections.size: ${response.size}")
        setState(state.copy(isLoading = false, connections = response))
        loadConnections(response)
    }


    // Builds the list items: the e-mail invite entry, then a label and one entry per connection.
    private fun loadConnections(connections: List<IUser>) {
        runBlocking {
            val items = mutableListOf<DaldeVoItem>()

            // With no connections, the list holds only the e-mail entry, with no label. With 3
            // connections it holds 5 items: e-mail, label and 3 partners.
            if (connections.isEmpty()) {

                items.add(
                    DaldeVoItem.SendEmailItem
                )

            } else {

                items.add(DaldeVoItem.SendEmailItem)

                //TITLE
                items.add(
                    DaldeVoItem.LabelItem(
                        appContext.getString(R.string.label_your_connections)
                    )
                )

                for (contact in connections) {
                    items.add(DaldeVoItem.PartnerItem(contact))

                }

            }

            updateState(
                state.copy(
                    isLoading = false,
                    items = items
                )
            )

        }
    }


    /**
     * Clears the loading flag first, so a failure in any use case does not leave the spinner
     * showing.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        updateState(state.copy(isLoading = false))
        super.handleFailure(failure, retryAction)
    }

}
