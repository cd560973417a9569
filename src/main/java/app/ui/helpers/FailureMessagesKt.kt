/*
 * Turns validation errors, field failure causes and HTTP failures into user-facing text from
 * string resources, resolved through the passed Context. Each mapper is a when expression with one
 * branch per constant of its cause type and no else branch. Adding a constant to ValidationError
 * or to a FailureCause group therefore stops compilation until a message is chosen for it.
 * firstErrorMessage reduces an ErrorProvider's collected errors to the message of the first one.
 */
package app.ui.helpers

import android.content.Context
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.FailureCause
import com.quadevik.presentation.R
import validation.ErrorProvider
import validation.ValidationError

/**
 * The four empty-field errors share the generic required-field text; only length and format errors
 * get field-specific messages.
 */
fun ValidationError.formErrorMessage(context: Context): String = when(this) {
    ValidationError.FIRST_NAME_EMPTY -> context.getString(R.string.error_field_required)
    ValidationError.FIRST_NAME_WRONG_LENGTH -> context.getString(R.string.error_first_name_short)
    ValidationError.LAST_NAME_EMPTY -> context.getString(R.string.error_field_required)
    ValidationError.LAST_NAME_WRONG_LENGTH -> context.getString(R.string.error_last_name_short)
    ValidationError.EMAIL_EMPTY -> context.getString(R.string.error_field_required)
    ValidationError.EMAIL_WRONG_FORMAT -> context.getString(R.string.error_email_invalid)
    ValidationError.PASSWORD_EMPTY -> context.getString(R.string.error_field_required)
    ValidationError.PASSWORD_WRONG_LENGTH -> context.getString(R.string.error_password_short)
    ValidationError.PASSWORD_WRONG_FORMAT -> context.getString(R.string.error_password_incorrect)
    ValidationError.PASSWORDS_DONT_MATCH -> context.getString(R.string.error_passwords_not_equal)
    ValidationError.CHAT_TITLE_EMPTY -> context.getString(R.string.error_chat_title_empty)
    ValidationError.CHAT_TITLE_WRONG_LENGTH -> context.getString(R.string.error_chat_title_short)
}

/**
 * Unlike the form mapping, an empty email gets its own email-specific text instead of the generic
 * required-field one.
 */
fun FailureCause.Email.emailErrorMessage(context: Context): String = when(this) {
    FailureCause.Email.EMPTY -> context.getString(R.string.error_email_empty)
    FailureCause.Email.FORMAT -> context.getString(R.string.error_email_invalid)
}

fun FailureCause.Password.passwordErrorMessage(context: Context): String = when(this) {
    FailureCause.Password.EMPTY -> context.getString(R.string.error_password_empty)
}

/**
 * Each password rule has its own message, so the user sees which rule the new password broke.
 */
fun FailureCause.PasswordNew.newPasswordErrorMessage(context: Context): String = when(this) {
    FailureCause.PasswordNew.EMPTY -> context.getString(R.string.error_password_empty)
    FailureCause.PasswordNew.LENGTH -> context.getString(R.string.error_password_length)
    FailureCause.PasswordNew.CONTAIN_SPACE-> context.getString(R.string.error_password_format_space)
    FailureCause.PasswordNew.NEED_LOWER_CASE_CHARACTER -> context.getString(R.string.error_password_format_lower_case)
    FailureCause.PasswordNew.NEED_UPPER_CASE_CHARACTER -> context.getString(R.string.error_password_format_upper_case)
    FailureCause.PasswordNew.NEED_DIGIT_CHARACTER -> context.getString(R.string.error_password_format_digit)
    FailureCause.PasswordNew.NEED_SPECIAL_CHARACTER -> context.getString(R.string.error_password_format_special)
}

fun FailureCause.PasswordConfirm.passwordConfirmErrorMessage(context: Context): String = when(this) {
    FailureCause.PasswordConfirm.EMPTY -> context.getString(R.string.error_password_empty)
    FailureCause.PasswordConfirm.NOT_EQUAL -> context.getString(R.string.error_passwords_not_equal)
}

fun FailureCause.ChatTitle.chatTitleErrorMessage(context: Context): String = when(this) {
    FailureCause.ChatTitle.EMPTY -> context.getString(R.string.error_chat_title_empty)
    FailureCause.ChatTitle.LENGTH -> context.getString(R.string.error_chat_title_short)
}

/**
 * A 404 gets the localized not-found text; any other code shows the server's errorMessage, or the
 * unlocalized literal "Fail" when that is null or empty.
 */
fun Failure.HttpError.httpErrorMessage(context: Context): String = when(this.code) {
    404 -> context.getString(R.string.error_not_fount)
    else -> if(errorMessage.isNullOrEmpty()) "Fail" else errorMessage
}

/**
 * Returns null when errors is null or empty; otherwise only the first entry counts, e.g.
 * [EMAIL_EMPTY, PASSWORD_EMPTY] yields the required-field text.
 */
fun ErrorProvider.firstErrorMessage(context: Context): String? =  if (errors != null && errors!!.size > 0) errors!![0].formErrorMessage(context) else null
