/*
 * Maps competition type strings to enum constants and back: each constant's value() returns its
 * string, and from() parses one.
 */
package com.quadevik.domain.entities.leagues

import android.text.TextUtils

enum class CompetitionType {
    UNKNOWN {
        override fun value(): String {
            return UNKNOWN_STR
        }
    },
    BOX {
        override fun value(): String {
            return BOX_STR
        }
    },
    LADDER {
        override fun value(): String {
            return LADDER_STR
        }
    };

    abstract fun value(): String

    companion object {

        private const val UNKNOWN_STR = ""
        private const val BOX_STR = "poule"
        private const val LADDER_STR = "ladder"

        /**
         * Matching is exact and case-sensitive, so an empty string or any unrecognised text such
         * as "Poule" yields UNKNOWN, whose value() may not equal the input.
         */
        fun from(competitionTypeStr: String): CompetitionType {
            if (TextUtils.isEmpty(competitionTypeStr)) {
                return UNKNOWN
            } else if (competitionTypeStr == BOX_STR) {
                return BOX
            } else if (competitionTypeStr == LADDER_STR) {
                return LADDER
            }
            return UNKNOWN
        }
    }


}
