/*
 * Rejects blank input as empty, then requires the trimmed name to be 3 to 30 characters. For
 * example, "  Al " trims to 2 characters and fails on length.
 */
package validation;

public class FirstNameValidator extends BaseValidator {

    @Override
    public boolean validateInput(String input) {
        if (isBlank(input)) {
            addError(ValidationError.FIRST_NAME_EMPTY);
            return false;
        }

        input = input.trim();
        if (input.length() < 3 || input.length() > 30) {
            addError(ValidationError.FIRST_NAME_WRONG_LENGTH);
            return false;
        }

        return true;
    }
}
