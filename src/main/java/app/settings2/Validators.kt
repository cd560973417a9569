/*
 * Checks form input: a title's length, an email's shape and each password rule separately, so a
 * caller can tell which rules a password still fails.
 */
package app.settings2

import java.util.regex.Pattern

class Validators {

    companion object {
        /**
         * Matched case-insensitively after trimming spaces and control characters from both ends;
         * the last label must be two to six letters.
         */
        private val emailPattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE)
        private val strongPasswordPattern = Pattern.compile("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*\\W)(?!.*\\s))")
        /**
         * Each lookahead used with find() succeeds when any single character anywhere matches.
         */
        private val lowercasePattern = Pattern.compile("(?=.*[a-z])")
        private val uppercasePattern = Pattern.compile("(?=.*[A-Z])")
        private val digitPattern = Pattern.compile("(?=.*\\d)")
        private val symbolPattern = Pattern.compile("(?=.*\\W)")
        /**
         * Only the space character counts; tabs and newlines still pass hasNoWhitespace.
         */
        private val whitespacePattern = Pattern.compile("(?=.*[ ])")

        fun isValidTitle(title: String) =
            title.length >= 3

        fun isValidEmail(email: String) =
            emailPattern.matcher(email.trim { it <= ' ' }).matches()

        fun hasDigit(pw: String) =
            digitPattern.matcher(pw).find()

        fun hasMinLength(pw: String) =
            pw.length >= 8

        fun hasLowercase(pw: String) =
            lowercasePattern.matcher(pw).find()

        fun hasNoWhitespace(pw: String) =
            !whitespacePattern.matcher(pw).find()

        fun hasSymbol(pw: String) =
            symbolPattern.matcher(pw).find()

        fun hasUppercase(pw: String) =
            uppercasePattern.matcher(pw).find()
    }

}
