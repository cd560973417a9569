package validation;

import java.util.List;

/**
 * Exposes the errors gathered by a validator such as BaseValidator.
 */
public interface ErrorProvider {

    //returns list of all errors
    List<ValidationError> getErrors();
}
