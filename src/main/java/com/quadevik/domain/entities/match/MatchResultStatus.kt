/*
 * Converts a match's result status to and from the lowercase strings used outside the app. Each
 * constant's value() gives its string, and from() parses it back, so the two round trip.
 */
package com.quadevik.domain.entities.match

enum class MatchResultStatus {
    COMPLETED { override fun value(): String = completed },
    NOT_COMPLETED { override fun value(): String = notCompleted },
    RETIRED { override fun value(): String = retired },
    WALKOVER { override fun value(): String = walkover },
    NOT_STARTED { override fun value(): String = notStarted };

    abstract fun value(): String

    companion object {

        /**
         * Any string not listed falls back to NOT_STARTED; from("unknown") and from("") both give
         * NOT_STARTED rather than throwing.
         */
        fun from(value: String): MatchResultStatus = when (value) {
            notCompleted -> NOT_COMPLETED
            completed -> COMPLETED
            walkover -> WALKOVER
            notStarted -> NOT_STARTED
            retired -> RETIRED
            else -> NOT_STARTED
        }

        /**
         * The value() overrides and from() read these shared constants, so a string changed here
         * changes both directions together.
         */
        private const val completed = "completed"
        private const val notCompleted = "not_completed"
        private const val retired = "retired"
        private const val walkover = "walkover"
        private const val notStarted = "not_started"
    }
}
