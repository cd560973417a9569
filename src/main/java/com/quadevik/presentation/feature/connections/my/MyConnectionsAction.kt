/*
 * Actions the screen dispatches to its view model: start observing connections, or remove a user.
 */
package com.quadevik.presentation.feature.connections.my

import com.quadevik.domain.entities.user.IUser

sealed class MyConnectionsAction {

    object ObserveConnections : MyConnectionsAction()
    data class OnRemoveConnectionClick(val user: IUser) : MyConnectionsAction()

}
