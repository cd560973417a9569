/*
 * Validation extensions for the credential data types, each returning Result2.Failure with one
 * typed cause or Success(Unit). Each when checks its conditions top to bottom, so only the first
 * broken rule is reported. The emptiness check always comes before any format or strength rule.
 * The cause enums tell an empty field apart from a malformed one.
 */
package com.quadevik.domain.datatypes

import com.quadevik.domain.error.FailureCause
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.ValidationFailure
import app.core.result.Result2
import app.settings2.Validators

//--------------------------------------------------------------------------------------

// ▶ Проверки создания datatypes на консистентность
fun Email.validate(): Result2<IFailure, Unit> =
    when {
        // isBlank also matches whitespace-only input, so "  " is reported as EMPTY rather than
        // FORMAT.
        value.isBlank() -> Result2.Failure(ValidationFailure.WrongEmail(FailureCause.Email.EMPTY))
        !Validators.isValidEmail(value) -> Result2.Failure(ValidationFailure.WrongEmail(FailureCause.Email.FORMAT))
        else -> Result2.Success(Unit)
    }

/**
 * Only emptiness is checked here; unlike PasswordNew, no strength rules apply.
 */
fun Password.validate(): Result2<IFailure, Unit> =
    when {
        value.isBlank() -> Result2.Failure(ValidationFailure.WrongPassword(FailureCause.Password.EMPTY))
        else -> Result2.Success(Unit)
    }

fun PasswordNew.validate(): Result2<IFailure, Unit> =
    when {
        value.isBlank() ->
            Result2.Failure(ValidationFailure.WrongPasswordNew(FailureCause.PasswordNew.EMPTY))

        // A short value that also contains a space is reported as LENGTH, because length is
        // checked before whitespace.
        !Validators.hasMinLength(value) ->
            Result2.Failure(ValidationFailure.WrongPasswordNew(FailureCause.PasswordNew.LENGTH))

        !Validators.hasNoWhitespace(value) ->
            Result2.Failure(ValidationFailure.WrongPasswordNew(FailureCause.PasswordNew.CONTAIN_SPACE))

        !Validators.hasLowercase(value) ->
            Result2.Failure(ValidationFailure.WrongPasswordNew(FailureCause.PasswordNew.NEED_LOWER_CASE_CHARACTER))

        !Validators.hasUppercase(value) ->
            Result2.Failure(ValidationFailure.WrongPasswordNew(FailureCause.PasswordNew.NEED_UPPER_CASE_CHARACTER))

        !Validators.hasDigit(value) ->
            Result2.Failure(ValidationFailure.WrongPasswordNew(FailureCause.PasswordNew.NEED_DIGIT_CHARACTER))

        // a special character is required only in the "production" environment
        !Validators.hasSymbol(value) && "production".equals("production", ignoreCase = true) ->
            Result2.Failure(ValidationFailure.WrongPasswordNew(FailureCause.PasswordNew.NEED_SPECIAL_CHARACTER))

        else -> Result2.Success(Unit)
    }

/**
 * Only the confirmation is checked for blankness, and the new password's own rules are not
 * rechecked here.
 */
fun Passwords.validate(): Result2<IFailure, Unit> =
    when {
        passwordConfirm.value.isBlank() ->
            Result2.Failure(ValidationFailure.WrongPasswordConfirm(FailureCause.PasswordConfirm.EMPTY))

        // The comparison is exact and case-sensitive, so "Abc1!" against "abc1!" gives NOT_EQUAL.
        password.value != passwordConfirm.value ->
            Result2.Failure(ValidationFailure.WrongPasswordConfirm(FailureCause.PasswordConfirm.NOT_EQUAL))

        else -> Result2.Success(Unit)
    }

//--------------------------------------------------------------------------------------
