/*
 * Carries one page of chat messages with its from/to bounds, a total and date keys.
 */
package com.quadevik.domain.entities.chats

data class ChatMessagesPage(
    val messages: MutableList<ChatMessage> = ArrayList(),
    val from: Int = 0,
    val to: Int = 0,
    val total: Int = 0,
    val dateKeys: MutableSet<String> = HashSet<String>()
) {
    /**
     * Shows only the message count, not the messages themselves.
     */
    override fun toString(): String {
        return "ChatMessagesPage(from=$from, to=$to, total=$total, messages.size=${messages.size}, dateKeys=$dateKeys)"
    }
}
