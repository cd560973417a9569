/*
 * These are the sealed row models for the connection requests list. Each subclass fixes the
 * ItemType the adapter uses to pick its layout and holder.
 */
package com.quadevik.presentation.core.adapters

import com.quadevik.domain.entities.user.IUser

sealed class ConnectionRequestsItems(val type: ItemType) {
    data class Label(val value: String) : ConnectionRequestsItems(ItemType.LABEL)
    data class ConnectionInbox(val user: IUser) : ConnectionRequestsItems(ItemType.CONNECTIONS_INBOX)
    data class ConnectionOutbox(val user: IUser) : ConnectionRequestsItems(ItemType.CONNECTIONS_OUTBOX)
}
