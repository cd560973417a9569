package com.quadevik.presentation.feature.connections.find

import com.quadevik.domain.entities.user.IUser

/**
 * One-off effects of the players search: OpenCheckout = the user was picked (pick mode),
 * ShowJoinSuccess = show the user dialog, ShowProcessingMessage / ShowWaitingPayment /
 * ShowWaitingListDialog = invite sent / accepted / revoked, OpenCheckoutWithCycle = a message.
 */
sealed class HomeEvent {
    data class OpenCheckoutWithCycle(val message: String) : HomeEvent()
    data class OpenCheckout(val user: IUser) : HomeEvent()
    data class ShowJoinSuccess(val user: IUser) : HomeEvent()
    data class ShowProcessingMessage(val user: IUser) : HomeEvent()
    data class ShowWaitingPayment(val user: IUser) : HomeEvent()
    data class ShowWaitingListDialog(val user: IUser) : HomeEvent()
}
