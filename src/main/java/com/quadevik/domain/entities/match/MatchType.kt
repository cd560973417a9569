/*
 * Describes singles or doubles play, converting between each kind, its string name and its player
 * count. Either form can be parsed back to the constant with an overload of from().
 */
package com.quadevik.domain.entities.match

enum class MatchType {
    SINGLE {
        override fun playersCount(): Int = singlePlayersCount
        override fun value(): String = singles
    },
    DOUBLE {
        override fun playersCount(): Int = doublePlayersCount
        override fun value(): String = doubles
    };

    abstract fun playersCount(): Int

    abstract fun value(): String

    companion object {

        fun from(value: String): MatchType = when (value) {
            singles -> SINGLE
            doubles -> DOUBLE
            else -> SINGLE
        }

        /**
         * Parses a total player count: from(2) gives SINGLE and from(4) gives DOUBLE. Any other
         * count, such as 3 or 0, falls back to SINGLE.
         */
        fun from(playersCount: Int): MatchType = when (playersCount) {
            singlePlayersCount -> SINGLE
            doublePlayersCount -> DOUBLE
            else -> SINGLE
        }

        private const val singles = "singles"
        private const val doubles = "doubles"
        /**
         * A singles match counts both players, two in total; a doubles match counts four.
         */
        private const val singlePlayersCount = 2
        private const val doublePlayersCount = 4
    }

}
