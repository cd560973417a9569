/*
 * Typed wrapper for a notification's integer id, compared by value.
 */
package com.quadevik.domain.entities.notifications

data class NotificationId(val value: Int)
