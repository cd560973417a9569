/*
 * Maps payment status strings to enum constants and back: each constant returns its wire string
 * through value(), and from() turns a string that may be null into a constant.
 */
package com.quadevik.domain.entities.leagues

enum class CyclePaymentStatus {
    NONE {
        override fun value() = ""
    },
    OPEN {
        override fun value() = OPEN_STRING
    },
    EXPIRED {
        override fun value() = EXPIRED_STRING
    },
    PAID {
        override fun value() = PAID_STRING
    },
    FAILED {
        override fun value() = FAILED_STRING
    },
    CANCELED {
        override fun value() = CANCELED_STRING
    };

    abstract fun value(): String

    companion object {
        private const val OPEN_STRING = "open"
        private const val EXPIRED_STRING = "expired"
        private const val PAID_STRING = "paid"
        private const val FAILED_STRING = "failed"
        private const val CANCELED_STRING = "canceled"

        /**
         * Matching is exact and case-sensitive, so "Paid" or " paid" gives NONE; null, empty and
         * unknown strings all fall back to NONE instead of throwing.
         */
        fun from(status: String?): CyclePaymentStatus {
            if (status.isNullOrEmpty()) return NONE
            return when (status) {
                OPEN_STRING -> OPEN
                EXPIRED_STRING -> EXPIRED
                PAID_STRING -> PAID
                FAILED_STRING -> FAILED
                CANCELED_STRING -> CANCELED
                else -> NONE
            }
        }
    }
}
