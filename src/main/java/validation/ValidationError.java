/*
 * Error codes that validators add when input fails, grouped by field: names, email, password and
 * chat title.
 */
package validation;

public enum ValidationError {

    FIRST_NAME_EMPTY,
    FIRST_NAME_WRONG_LENGTH,

    LAST_NAME_EMPTY,
    LAST_NAME_WRONG_LENGTH,

    EMAIL_EMPTY,
    EMAIL_WRONG_FORMAT,

    PASSWORD_EMPTY,
    PASSWORD_WRONG_LENGTH,
    PASSWORD_WRONG_FORMAT,
    PASSWORDS_DONT_MATCH,

    CHAT_TITLE_EMPTY,
    CHAT_TITLE_WRONG_LENGTH
}
