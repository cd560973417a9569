/*
 * Maps league type strings to enum constants, and each constant gives its string back through
 * value().
 */
package com.quadevik.domain.entities.leagues

import android.text.TextUtils

enum class LeagueType {
    UNKNOWN {
        override fun value(): String = UNKNOWN_STR
    },
    SINGLES{
        override fun value(): String = SINGLE_STR
    },
    DOUBLES {
        override fun value(): String =DOUBLE_STR
    };
    companion object {
        private const val UNKNOWN_STR = "unknown"
        private const val DOUBLE_STR = "doubles"
        private const val SINGLE_STR = "singles"
        /**
         * Matching is exact and case-sensitive: "doubles" gives DOUBLES, but "Doubles", an empty
         * string or any other text gives UNKNOWN.
         */
        fun from(leagueTypeStr: String): LeagueType {
            return when {
                TextUtils.isEmpty(leagueTypeStr).not() -> {
                    when (leagueTypeStr) {
                        SINGLE_STR -> SINGLES
                        DOUBLE_STR -> DOUBLES
                        else -> UNKNOWN
                    }
                }
                else -> return UNKNOWN
            }
        }
    }
    /**
     * Each constant overrides this, so from(x.value()) returns x for every constant.
     */
    abstract fun value(): String
}
