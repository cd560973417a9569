/*
 * Game formats, each giving a player count and a text value: singles is 2 and "singles", doubles
 * is 4 and "doubles", unknown is 0 and "unknown". from turns a count back into a format, so
 * SINGLE.playersCount() maps back to SINGLE.
 */
package com.quadevik.scala.data.entities.app_new

enum class GameType {

    UNKNOWN {
        override fun playersCount(): Int {
            return 0
        }

        override fun value(): String {
            return unknownStr
        }
    },

    SINGLE {
        override fun playersCount(): Int {
            return single
        }

        override fun value(): String {
            return singleStr
        }
    },

    DOUBLE {
        override fun playersCount(): Int {
            return double_
        }

        override fun value(): String {
            return doubleStr
        }
    };

    abstract fun playersCount(): Int

    abstract fun value(): String

    companion object {
        private const val unknownStr = "unknown"
        private const val singleStr = "singles"
        private const val doubleStr = "doubles"

        private const val single = 2
        private const val double_ = 4

        /**
         * Any count other than 2 or 4, including 0, gives UNKNOWN, so from(3) returns UNKNOWN.
         */
        fun from(playersCount: Int): GameType {
            return when (playersCount) {
                single -> SINGLE
                double_ -> DOUBLE
                else -> UNKNOWN
            }
        }
    }

}
