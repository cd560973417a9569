/*
 * Wraps FailureCause enums in field-specific failures, so the subtype names the field and cause
 * names the failed check; the message always stays empty.
 */
package com.quadevik.domain.error

sealed class ValidationFailure(message: String = "") : Failure(message) {
    class WrongEmail(val cause: FailureCause.Email) : ValidationFailure()
    class WrongPassword(val cause: FailureCause.Password) : ValidationFailure()
    class WrongPasswordNew(val cause: FailureCause.PasswordNew) : ValidationFailure()
    class WrongPasswordConfirm(val cause: FailureCause.PasswordConfirm) : ValidationFailure()
    class WrongChatTitle(val cause: FailureCause.ChatTitle) : ValidationFailure()
}
