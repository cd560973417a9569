/*
 * Maps gender strings to four enum constants and back. from matches case-insensitively, and value
 * returns the lowercase key. NONE instead returns a display word chosen by the device language.
 */
package com.quadevik.domain.entities

import java.util.Locale

enum class Gender {

    NONE {
        // Neither word matches a key in from, so either one still parses back to NONE through the
        // fallback.
        override fun value(): String {
            return if (Locale.getDefault().language == "nl")
                "Alle"
            else
                "Any"
        }
    },
    MALE {
        override fun value(): String {
            return "male"
        }
    },
    FEMALE {
        override fun value(): String {
            return "female"
        }
    },
    OTHER {
        override fun value(): String {
            return "other"
        }
    };

    companion object {

        private const val genderAny = "Any"

        private const val genderFemale = "female"
        private const val genderMale = "male"
        private const val genderOther = "other"

        /**
         * Null and empty input both give NONE before any matching is done.
         */
        fun from(gender: String?): Gender {
            if (gender == null) {
                return NONE
            } else {
                if (gender.isEmpty()) {
                    return NONE
                }
            }

            // Locale.ROOT keeps case folding independent of the device locale. For example,
            // "Female" becomes "female" and maps to FEMALE, while "Any" becomes "any" and maps to
            // NONE.
            return when (gender.lowercase(Locale.ROOT)) {
                genderFemale -> FEMALE
                genderMale -> MALE
                genderOther -> OTHER
                else -> NONE
            }
        }
    }

    abstract fun value(): String

}
