/*
 * Game states, each tied to a status string.
 */
package com.quadevik.scala.data.entities.app_new

enum class GameStatus (var status: String){

    OPEN("open"),
    SCHEDULED("scheduled"),
    CLOSED("closed");

    companion object {
        /**
         * Matching ignores case, so "Open" gives OPEN. Unmatched text throws
         * NoSuchElementException.
         */
        fun from(status: String) : GameStatus = values().first { it.status.lowercase() == status.lowercase() }
    }

}
