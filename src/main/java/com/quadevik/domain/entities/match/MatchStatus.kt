/*
 * Maps a match's open, scheduled or closed state to and from its lowercase string form, with
 * value() and from() as inverses.
 */
package com.quadevik.domain.entities.match

enum class MatchStatus {
    OPEN { override fun value(): String = open },
    SCHEDULED { override fun value(): String = scheduled },
    CLOSED { override fun value(): String = closed };

    abstract fun value(): String

    companion object {

        /**
         * Unrecognised strings map to CLOSED instead of throwing.
         */
        fun from(value: String): MatchStatus = when (value) {
            open -> OPEN
            scheduled -> SCHEDULED
            closed -> CLOSED
            else -> CLOSED
        }

        private const val open = "open"
        private const val scheduled = "scheduled"
        private const val closed = "closed"
    }

}
