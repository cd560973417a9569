package com.quadevik.presentation.feature.main.find

import com.quadevik.domain.entities.user.IUser

/**
 * One-off effects of the find view model: ShowWaitingListDialog = the tapped player is held,
 * ShowWaitingPayment = a message (the league request was sent).
 */
sealed class HomeEvent {
    data class ShowWaitingListDialog(val user: IUser) : HomeEvent()
    data class ShowWaitingPayment(val message: String) : HomeEvent()
}
