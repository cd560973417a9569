/*
 * Maps string codes to message kinds, and any code that is not recognised becomes UNKNOWN.
 */
package com.quadevik.domain.entities.chats

enum class ChatMessageType(var value: String) {
    UNKNOWN(""),
    LOADING("loading"),
    DATE("date"),
    SYSTEM("system"),
    TEXT("text"),
    ATTACHMENT_MATCH("attachment_match"),
    ADMIN("admin");

    companion object {
        /**
         * Does a linear, case-sensitive search over values(), so "Text" or null returns UNKNOWN.
         */
        fun from(value: String?): ChatMessageType {
            if (value != null) {
                for (type in values()) {
                    if (type.value == value) {
                        return type
                    }
                }
            }
            return UNKNOWN
        }
    }
}
