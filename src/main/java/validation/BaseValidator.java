package validation;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Errors collect per instance and are cleared at the start of each validate() call, so getErrors
 * describes only the latest input.
 */
public abstract class BaseValidator implements ErrorProvider {

    private List<ValidationError> errors = new ArrayList<>();

    /**
     * Method takes the string and checks if it is empty or if it is containing only white spaces
     *
     * @param toTest string which should be tested
     * @return true if string is empty, or it contains only white spaces
     */
    public static boolean isBlank(String toTest) {
        // toTest is blank when toTest is empty, or consists only of whitespace characters
        if (!TextUtils.isEmpty(toTest)) {
            // Null and "" count as blank without entering this loop.
            for (int i = 0; i < toTest.length(); i++) {
                if (!Character.isWhitespace(toTest.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    private void clearErrors() {
        errors.clear();
    }

    @Override
    public List<ValidationError> getErrors() {
        // Returns the live list, which the next validate() call empties.
        return errors;
    }

    public void addError(ValidationError error) {
        errors.add(error);
    }

    /**
     * Calling validateInput directly skips the clearing and appends to earlier errors.
     */
    public boolean validate(String input) {
        clearErrors();

        return validateInput(input);
    }

    /**
     * This method will be used inside validate() method,
     * so the errors will be cleared before calling this method
     *
     * @param input input for validation
     * @return isInputValid
     */
    public abstract boolean validateInput(String input);
}
