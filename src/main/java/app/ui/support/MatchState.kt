/*
 * Names the kinds of match or league flow the UI may handle, with NONE as the fallback. getLabel
 * gives each entry's exact text and fromValue maps that text back, so fromValue(x.getLabel())
 * returns x for every entry. Empty text and any unmatched string, including one that differs only
 * in case, give NONE.
 */
package app.ui.support

import android.text.TextUtils

enum class MatchState {
    NONE {
        override fun getLabel() = "NONE"
    },
    MATCH_OPEN {
        override fun getLabel() = "MATCH_OPEN"
    },
    MATCH_CREATE {
        override fun getLabel() = "MATCH_CREATE"
    },
    LEAGUE_OPEN {
        override fun getLabel() = "LEAGUE_OPEN"
    },
    LEAGUE_PAYMENT_FALLBACK {
        override fun getLabel() = "LEAGUE_PAYMENT_FALLBACK"
    }
    ;

    abstract fun getLabel(): String


    companion object {
        fun fromValue(value: String): MatchState {
            if (TextUtils.isEmpty(value)) {
                return NONE
            }
            // Matching is exact and case-sensitive: "match_open" returns NONE.
            when (value) {
                "MATCH_OPEN" -> return MATCH_OPEN
                "MATCH_CREATE" -> return MATCH_CREATE
                "LEAGUE_OPEN" -> return LEAGUE_OPEN
                "LEAGUE_PAYMENT_FALLBACK" -> return LEAGUE_PAYMENT_FALLBACK
                else -> return NONE
            }
        }

    }
}
