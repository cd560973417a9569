/*
 * Lists the supported sports, and each constant supplies its own numeric id and display name. The
 * two from() functions turn stored values back into constants, and any input they do not recognise
 * becomes UNKNOWN. Round trips work, so from(TENNIS.value()) gives TENNIS and from(PADEL.id())
 * gives PADEL.
 */
package com.quadevik.domain.entities.sport

import android.text.TextUtils

enum class SportType {
    UNKNOWN {
        override fun id() = unknown
        override fun value() = unknownStr
    },

    TENNIS {
        override fun id(): Int = tennis
        override fun value(): String = tennisStr
    },

    PADEL {
        override fun id(): Int = padel
        override fun value(): String = padelStr
    },

    ;

    abstract fun id(): Int
    abstract fun value(): String

    companion object {
        private const val unknown = -1
        private const val tennis = 1
        private const val padel = 2

        private const val unknownStr = "Unknown"
        private const val tennisStr = "Tennis"
        private const val padelStr = "Padel"

        /**
         * Matching is exact and case-sensitive, so "tennis" and an empty string both give UNKNOWN.
         */
        fun from(sportName: String): SportType = when {
            TextUtils.isEmpty(sportName) -> UNKNOWN
            sportName == tennisStr -> TENNIS
            sportName == padelStr -> PADEL
            else -> UNKNOWN
        }

        /**
         * UNKNOWN's own id of -1 falls through to else and returns UNKNOWN.
         */
        fun from(sportId: Int): SportType = when (sportId) {
            tennis -> TENNIS
            padel -> PADEL
            else -> UNKNOWN
        }
    }
}
