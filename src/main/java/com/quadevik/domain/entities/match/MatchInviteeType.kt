/*
 * Names whether a match invitation is open or closed, converting to and from the strings "open"
 * and "closed".
 */
package com.quadevik.domain.entities.match

enum class MatchInviteeType {
    OPEN {
        override fun value(): String = Companion.open
    },

    CLOSED {
        override fun value(): String = Companion.closed
    };

    abstract fun value(): String

    companion object {
        private const val open = "open"
        private const val closed = "closed"

        fun from(type: String): MatchInviteeType {
            // Only an exact "open" yields OPEN; any other text, including "Open", yields CLOSED.
            return if (type == open) OPEN else if(type == closed) CLOSED else CLOSED
        }
    }
}
