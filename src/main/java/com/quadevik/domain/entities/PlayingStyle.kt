/*
 * Maps a playing-style string to one of three enum constants and back through value(); from()
 * turns null, empty or unrecognised text into UNKNOWN.
 */
package com.quadevik.domain.entities

import android.text.TextUtils

enum class PlayingStyle {

    UNKNOWN {
        override fun value() = unknown
    },

    LEFT {
        override fun value() = left
    },

    RIGHT {
        override fun value() = right
    };

    abstract fun value(): String

    companion object {
        private const val unknown = "unknown"
        private const val left = "left"
        private const val right = "right"
        /**
         * Matching is exact and case-sensitive, so "Left" gives UNKNOWN, and TextUtils.isEmpty
         * treats null and "" alike.
         */
        fun from(playingStyle: String?) = when {
            TextUtils.isEmpty(playingStyle) -> UNKNOWN
            playingStyle == left -> LEFT
            playingStyle == right -> RIGHT
            else -> UNKNOWN
        }
    }
}
