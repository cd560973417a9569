/*
 * Lists, per input field, the reasons a value can be rejected, reached through the outer class,
 * e.g. FailureCause.Email.FORMAT.
 */
package com.quadevik.domain.error

sealed class FailureCause {
    enum class Email {
        EMPTY,
        FORMAT
    }

    enum class Password {
        EMPTY
    }

    /**
     * Unlike Password, which only checks emptiness, these values name composition rules.
     */
    enum class PasswordNew {
        EMPTY,
        LENGTH,
        CONTAIN_SPACE,
        NEED_LOWER_CASE_CHARACTER,
        NEED_UPPER_CASE_CHARACTER,
        NEED_DIGIT_CHARACTER,
        NEED_SPECIAL_CHARACTER
    }

    enum class PasswordConfirm {
        EMPTY,
        NOT_EQUAL
    }

    enum class Nickname {
        EMPTY,
        LENGTH
    }

    enum class ChatTitle {
        EMPTY,
        LENGTH
    }
}
