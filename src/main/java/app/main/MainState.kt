/*
 * Immutable MainViewState holding notification and unread-chat counts and a loading flag, all zero
 * or false by default.
 */
package app.main

data class MainState(
    val notificationsCount: Int = 0,
    val chatsTotalUnreadMessages: Int = 0,
    val chatTabNotificationsCount: Int = 0,
    val isLoading: Boolean = false
) : MainViewState
