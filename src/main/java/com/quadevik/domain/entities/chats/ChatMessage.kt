/*
 * Models a single chat message whose fields all stay mutable; only id and dateTime are required.
 * Equality and hashing are written out by hand but cover every constructor property, so two
 * messages are equal only when all ten values match.
 */
package com.quadevik.domain.entities.chats

data class ChatMessage(
    var id: ChatMessageId,

    var tempId: ChatMessageId? = null,

    var chatId: ChatId? = null,

    var type: ChatMessageType? = null,

    var targetId: Int = 0,

    var sender: Sender? = null,

    var data: String? = null,

    var dateTime: ChatMessageDateTime,

    var isCurrentUserMessage: Boolean = false,

    var isSent: Boolean = true
) {

    /**
     * An empty companion lets extension functions be declared on ChatMessage.Companion.
     */
    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChatMessage) return false

        if (id != other.id) return false
        if (tempId != other.tempId) return false
        if (chatId != other.chatId) return false
        if (type != other.type) return false
        if (targetId != other.targetId) return false
        if (sender != other.sender) return false
        if (data != other.data) return false
        if (dateTime != other.dateTime) return false
        if (isCurrentUserMessage != other.isCurrentUserMessage) return false
        if (isSent != other.isSent) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, so it stays consistent with
     * equals. A null field adds 0, and a boolean adds 1 or 0. Because every field is var, changing
     * any of them after the message goes into a hash set or map alters its hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (tempId?.hashCode() ?: 0)
        result = 31 * result + (chatId?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + targetId.hashCode()
        result = 31 * result + (sender?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + dateTime.hashCode()
        result = 31 * result + (if (isCurrentUserMessage) 1 else 0)
        result = 31 * result + (if (isSent) 1 else 0)
        return result
    }
}
