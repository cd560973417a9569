/*
 * Kinds of in-app notifications that NotificationBaseActivity dispatches to its view model. Some
 * are single objects, and the ones that carry data are data classes with custom toString labels.
 * Connection events keep a nullable user id, and chat events carry all three strings.
 */
package com.quadevik.presentation.core

sealed class NotificationEvent {
    data class ConnectionEvent(val userIdValue: Int?): NotificationEvent() {
        override fun toString(): String = "OnInAppNotificationConnections(userIdValue=$userIdValue)"
    }
    object MatchInviteEvent: NotificationEvent()
    object MatchAcceptedEvent: NotificationEvent()
    object MatchUpcomingEvent: NotificationEvent()
    object MatchCancelledEvent: NotificationEvent()
    object LeagueDetailsEvent: NotificationEvent()
    object MatchResultEvent: NotificationEvent()
    data class ChatMessageEvent(val title: String, val message: String, val body: String): NotificationEvent() {
        override fun toString(): String =
            "OnInAppNotificationChatMessage(title=$title, message=$message, body=$body)"
    }
    object UnknownActionEvent: NotificationEvent()
}
