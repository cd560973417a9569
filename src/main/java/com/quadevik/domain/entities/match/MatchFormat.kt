/*
 * Maps each match scoring format to its stored string and back. value() gives a constant's string,
 * and from() parses one, falling back to NORMAL for unknown text so parsing never throws.
 */
package com.quadevik.domain.entities.match

enum class MatchFormat {

    NORMAL {
        override fun value(): String = Companion.normal
    },

    TIE_BREAK {
        override fun value(): String = Companion.tie_break
    },

    FAST4 {
        override fun value(): String = Companion.fast4
    },

    TIMED {
        override fun value(): String = Companion.timed
    };

    abstract fun value(): String

    companion object{

        private const val normal = "normal"
        /**
         * TIE_BREAK's stored string is not its lowercase name, so parse through from() rather than
         * valueOf().
         */
        private const val tie_break = "normal_super_tiebreak"
        private const val fast4 = "fast4"
        private const val timed = "timed"

        /**
         * Matching is exact: "fast4" gives FAST4, but "FAST4" or an empty string matches no case
         * and yields NORMAL.
         */
        fun from(value: String): MatchFormat {
            return when (value) {
                normal -> NORMAL
                tie_break -> TIE_BREAK
                fast4 -> FAST4
                timed -> TIMED
                else -> NORMAL
            }
        }
    }

}
