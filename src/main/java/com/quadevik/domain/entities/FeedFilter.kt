/*
 * Lists four feed scopes, each tied to a fixed index, and from turns an index back into its scope.
 */
package com.quadevik.domain.entities

enum class FeedFilter {
    MY_MATCHES {
        override fun index(): Int = 0
    },
    MY_CLUB {
        override fun index(): Int = 1
    },
    MY_CITY {
        override fun index(): Int = 2
    },
    GLOBAL {
        override fun index(): Int = 3
    };

    companion object {
        /**
         * Any index outside 0 to 3, such as -1 or 7, falls back to MY_MATCHES.
         */
        fun from(index: Int): FeedFilter {
            return when (index) {
                0 -> MY_MATCHES
                1 -> MY_CLUB
                2 -> MY_CITY
                3 -> GLOBAL
                else -> MY_MATCHES
            }
        }
    }

    abstract fun index(): Int
}
