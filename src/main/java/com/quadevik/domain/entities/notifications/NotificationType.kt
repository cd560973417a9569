package com.quadevik.domain.entities.notifications

/**
 * The "type" a notification arrives with; objectId then names a user, a match, a chat or a league.
 */
enum class NotificationType(private val value: String) {
    TYPE_TEXT("text"),
    TYPE_USER("user"),
    TYPE_MATCH("match"),
    TYPE_RESULT("result"),
    TYPE_CHAT_MESSAGE("chat_message"),
    TYPE_LEAGUE("league"),
    TYPE_UNKNOWN("");

    fun value(): String = value

    companion object {
        fun from(value: String?): NotificationType = values().find { it.value == value } ?: TYPE_UNKNOWN
    }
}
