/*
 * Three match sets, each reporting a 1-based index.
 */
package com.quadevik.domain.entities.players

enum class MatchSet {

    SET_1 {
        override fun index() = 1
    }, SET_2 {
        override fun index() = 2
    }, SET_3 {
        override fun index() = 3
    };

    abstract fun index(): Int

    companion object {
        /**
         * Any index other than 1 or 2, such as 0 or 7, yields SET_3.
         */
        fun from(index: Int) = when(index) {
            1 -> SET_1
            2 -> SET_2
            else -> SET_3
        }
    }

}
