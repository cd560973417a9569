/*
 * Result kinds, each with an integer code.
 */
package com.quadevik.scala.data.entities.app_new

enum class GameResultType (var value: Int) {

    UNKNOWN(0),
    FRIENDLY(100),
    WIN(200),
    LOSS(300),
    OTHER(400);

    companion object {
        /**
         * Throws NoSuchElementException when no code matches.
         */
        fun from(value: Int) : GameResultType = values().first { it.value == value }
    }

}
