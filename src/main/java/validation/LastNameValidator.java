/*
 * Rejects blank input as empty, then requires the trimmed name to be 2 to 30 characters, so "Al"
 * passes.
 */
package validation;

public class LastNameValidator extends BaseValidator {

    @Override
    public boolean validateInput(String input) {
        if (isBlank(input)) {
            addError(ValidationError.LAST_NAME_EMPTY);
            return false;
        }

        input = input.trim();
        if (input.length() < 2 || input.length() > 30) {
            addError(ValidationError.LAST_NAME_WRONG_LENGTH);
            return false;
        }

        return true;
    }
}
