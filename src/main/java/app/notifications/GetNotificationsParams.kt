package app.notifications

/**
 * One page of notifications: the page number and the page size.
 */
data class GetNotificationsParams(val page: Int, val size: Int)
